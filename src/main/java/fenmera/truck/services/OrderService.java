package fenmera.truck.services;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;
import android.text.format.Time;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.realm.Realm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.Bus.UpdateList;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.constants.IntentFilters;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

/**
 * Fetches the order list for the given codes and current position. It rings for newly matched
 * orders, posts the list to MainActivity, and reschedules itself while MainActivity runs.
 */
public class OrderService extends IntentService {

    SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    Realm mRealm;

    public OrderService() {
        super("orderService");
    }

    /**
     * Returns the order with the latest orderDate, keeping the earlier one on ties, or null for an
     * empty list. A parse error stops the scan and returns the best order found so far.
     */
    private OrderVo getLastOrderDate(List<OrderVo> list) {
        OrderVo order = null;

        try {
            for (int i = 0; i < list.size(); i++) {
                if (order != null) {
                    Date date1 = mDateFormat.parse(list.get(i).orderDate);
                    Date date2 = mDateFormat.parse(order.orderDate);

                    if (date1.getTime() > date2.getTime()) {
                        order = list.get(i);
                    }
                } else {
                    order = list.get(i);
                }
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        return order;
    }

    /**
     * Compares orderSeq numerically, so "10" beats "9". Returns null for an empty list. A
     * non-numeric seq throws NumberFormatException.
     */
    private OrderVo getLastOrderSeq(List<OrderVo> list) {
        OrderVo order = null;

        for (int i = 0; i < list.size(); i++) {
            if (order != null) {
                if (Integer.parseInt(list.get(i).orderSeq)> Integer.parseInt(order.orderSeq)) {
                    order = list.get(i);
                }
            } else {
                order = list.get(i);
            }
        }

        return order;
    }

    /**
     * True only when the order is newer than the stored date, the alarm is on and matchingType is
     * "Y". The stored date advances only in that case. With no stored date, parsing "" throws
     * ParseException and false is returned.
     */
    private boolean isLastOrderDate(OrderVo order) {
        try {
            Date date1 = mDateFormat.parse(SP.getData(this, "KOREA_LOGIS_last_order_date", ""));
            Date date2 = mDateFormat.parse(order.orderDate);

            if (date1.getTime() < date2.getTime()) {
                if (SP.getData(this, "KOREALOGIS_setting_alarm", true)
                        && order.matchingType.equals("Y")) {
                    SP.setData(this, "KOREA_LOGIS_last_order_date", order.orderDate);
                    return true;
                }
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * The stored seq must be non-empty, because Integer.parseInt("") throws. It advances only when
     * this returns true.
     */
    private boolean isLastOrderSeq(OrderVo order) {
        if (Integer.parseInt(SP.getData(this, "KOREA_LOGIS_last_order_check", "")) < Integer.parseInt(order.orderSeq)) {
            if (SP.getData(this, "KOREALOGIS_setting_alarm", true)
                    && order.matchingType.equals("Y")) {
                SP.setData(this, "KOREA_LOGIS_last_order_check", order.orderSeq);
                return true;
            }
        }
        return false;
    }

    private void scheduleNextUpdate(String mCode, String ccCode) {

        Intent intent = new Intent(this, getClass());
        intent.putExtra("mCode", mCode);
        intent.putExtra("ccCode", ccCode);
        Log.e("OrderService","scheduleNextUpdate");
        PendingIntent.getService(this, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        /** api 31 이상부터 PendingIntent 가변성 플래그 지정 필요 **/
        PendingIntent alarmIntent;
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ) { //// api 31 이상
            // CANCEL_CURRENT replaces the previous pending alarm with request code 0, so only one
            // refresh is pending.
            alarmIntent  = PendingIntent.getService(this, 0, intent,PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
        } else { //// api 31 미만
            alarmIntent = PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }

        // The delay comes from KOREALOGIS_auto_second, default 10, e.g. 10 gives now + 10000 ms.
        long timeToRefresh = System.currentTimeMillis()
                + (SP.getData(this, "KOREALOGIS_auto_second", 10) * 1000);

        Time time = new Time();
        time.set(timeToRefresh);
        AlarmManager alarmManager =
                (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake the device. The alarm is delivered when the device next wakes.
        alarmManager.set(AlarmManager.RTC, timeToRefresh, alarmIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("check","onDestroy()");
    }
    @Override
    protected void onHandleIntent(Intent intent) {
        // Opened on the worker thread and reused for later intents on that thread.
        if(mRealm==null){
            mRealm = Realm.getDefaultInstance();
        }
        KoreaLogis.get().getStartSido();
        KoreaLogis.get().getDestSido();

        KoreaLogis.get().getCodeFromDockcha();
        KoreaLogis.get().getCarType();
        KoreaLogis.get().getCarTon();

        String mCode = intent.getStringExtra("mCode");
        String ccCode = intent.getStringExtra("ccCode");
        // kindGbn is "2" when KOREALOGIS_order is set, otherwise "1".
        String kindGbn = SP.getData(KoreaLogis.get(),"KOREALOGIS_order",false) ? "2":"1";


        RetrofitClient.getRetro().getOrderList(mCode, ccCode, KoreaLogis.get().getLat(),KoreaLogis.get().getLng(),kindGbn,DB.get().getCarCode(mRealm)).enqueue(new Callback<fenmera.truck.MainActivity.OrderData>() {
            @Override
            public void onResponse(Call<fenmera.truck.MainActivity.OrderData> call, Response<fenmera.truck.MainActivity.OrderData> response) {
                Intent intent = new Intent(IntentFilters.INTENT_FILTER_UPDATE);

                if(!response.isSuccessful()) {
                    return;
                };

                fenmera.truck.MainActivity.OrderData data = response.body();

                // When result is false the list is posted without any ring check.
                if (!data.result) {
                    List<OrderVo> list = data.data;

                    // The cast requires data.data to be an ArrayList.
                    intent.putParcelableArrayListExtra("orderVo", (ArrayList<? extends Parcelable>) list);
                    if (MainActivity.sActivityIsRunning) {
                        BusProvider.getInstance().post(new UpdateList(intent));
                    }

                }else{
                    List<OrderVo> list = data.data;
                      // If the newest seq equals the stored one, the method returns early and the
                      // list is not posted.
                      if(!list.isEmpty() && SP.getData(OrderService.this,"KOREA_LOGIS_last_order_check","").equals(getLastOrderSeq(list).orderSeq)){
                        return;
                    }
                    if (list.size() != 0) {
                        // The first non-empty response only records its newest seq as the
                        // baseline, without ringing. Later responses ring only for a higher seq.
                        if(!"".equals(SP.getData(OrderService.this,"KOREA_LOGIS_last_order_check",""))){
                            if(isLastOrderSeq(getLastOrderSeq(list))){
                                Util.ring(OrderService.this);
                            }
                        }else{
                            SP.setData(OrderService.this,"KOREA_LOGIS_last_order_check",getLastOrderSeq(list).orderSeq);
                        }


                    }

                    intent.putParcelableArrayListExtra("orderVo", (ArrayList<? extends Parcelable>) list);
                    if (MainActivity.sActivityIsRunning) {
                        BusProvider.getInstance().post(new UpdateList(intent));
                    }
                }

            }

            @Override
            public void onFailure(Call<fenmera.truck.MainActivity.OrderData> call, Throwable t) {

                Intent intent = new Intent(IntentFilters.INTENT_FILTER_UPDATE);
                // On failure an empty update goes out through LocalBroadcastManager rather than
                // the Bus.
                LocalBroadcastManager.getInstance(OrderService.this).sendBroadcast(intent);
            }
        });

        // This runs right after enqueue, not after the response, so the next run is scheduled
        // whether or not this call succeeds. Nothing is scheduled while MainActivity is not
        // running.
        if (MainActivity.sActivityIsRunning) {
            scheduleNextUpdate(mCode, ccCode);
        } else {
            if (!SP.getData(this, "KOREALOGIS_setting_alarm", true)) {
                stopSelf();
            }
        }
    }
}
