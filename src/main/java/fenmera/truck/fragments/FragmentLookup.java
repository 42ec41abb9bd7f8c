/*
 * Shows a refreshing list of freight orders fetched from a remote service, along with a balance
 * label, a sort toggle, and manual or pull-to-refresh. Data arrives through getOrderList and
 * through Otto UpdateList events, and both paths end in updateView. getOrderList is called from
 * onResume, clicks, swipes, activity results and a repeating Timer whose runs are routed through
 * an Rx hop onto the main thread. updateView replaces the shared mList and notifies OrderAdapter,
 * which reads mList and preferences to pick an empty row, a matching placeholder row or a full
 * order row. initView must run after binding and after newestFirst is loaded; the Timer is rebuilt
 * on each onResume and cancelled in onDestroy.
 */
package fenmera.truck.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.BalanceActivity;
import fenmera.truck.Bus.UpdateList;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MainActivity;
import fenmera.truck.NewNanuriActivity;
import fenmera.truck.OrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.etc.FontSet;
import fenmera.truck.etc.ItemAnimator;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.VersionVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class FragmentLookup extends FragmentBase implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.lyMiddle)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_lookup)
    RecyclerView rvLookup;

    /**
     * 3 * 60 * 1000 = 180000 ms. Fetch failures show a toast only once a failure streak has lasted
     * at least this long.
     */
    private static final long TOAST_INTERVAL = 3 * 60 * 1000; // 3분
    /**
     * Start of the current streak of failed fetches, in epoch ms; 0 means no streak. A successful
     * response resets it, and it is reset again each time the toast is shown.
     */
    long errorStartTime = 0;
    private OrderAdapter adapter;
    /**
     * Rows shown by OrderAdapter. The field is always replaced by another list object rather than
     * cleared, and the list may start with a placeholder OrderVo inserted by updateView.
     */
    private List<OrderVo> mList;
    /**
     * Recreated rather than rescheduled in onResume, because a cancelled java.util.Timer cannot
     * accept new tasks.
     */
    private Timer m_TimerCall;
    /**
     * Number of timer runs since setSchdule_ChangeOrder last reset it; doScheduleWork cancels the
     * timer once this reaches 10000.
     */
    private int m_Cnt;

    @BindView(R.id.btn_lookup)
    LinearLayout btnOrder;
    @BindView(R.id.btn_lookup_02)
    LinearLayout btnReflesh;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.ivReflesh)
    ImageView ivReflesh;
    @BindView(R.id.pbReflesh)
    ProgressBar pbReflesh;
    @BindView(R.id.ivOrder)
    ImageView ivOrder;
    @BindView(R.id.tvOrder)
    TextView tvOrder;
    String dockFilter;
    private FontSet fontSet;
    /**
     * Sort choice, loaded from and saved to the "KOREALOGIS_order" preference. true sends order
     * "2" to the server and false sends "1".
     */
    boolean newestFirst;
    TimerTask scheduleTask;

    /**
     * Only updates the toggle's icon and label to match newestFirst; it does not refetch.
     */
    private void changeOrder() {
        if (newestFirst) {
            ivOrder.setImageResource(R.drawable.order_new);
            tvOrder.setText("신규순");
        } else {
            ivOrder.setImageResource(R.drawable.order_distance);
            tvOrder.setText("거리순");
        }
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and leaves the fetch to
     * initRxAsync, which moves to the main thread. When the fragment is detached, getActivity()
     * returns null and both the task and the timer are cancelled.
     */
    private void doScheduleWork() {
        if(getActivity() == null) {
            scheduleTask.cancel();
            m_TimerCall.cancel();
        } else {
            // sec and msec here only feed the log line; the actual period was fixed when the timer
            // was scheduled.
            long sec = SP.getData(getActivity(), "KOREALOGIS_auto_second", 10);
            long msec = sec * 1000;
            Log.d("Timer", m_Cnt + " work!!!" + msec);

            // The check comes before the increment, so the run that sees 10000 still fetches once
            // more. At the default 10 s period, the cap is reached after about 100000 s.
            if (m_Cnt >= 10000) {
                m_TimerCall.cancel();
            }

            m_Cnt++;

            initRxAsync();
        }
    }

    private void getBalance() {
        // The car code from the local database must parse as an int; otherwise parseInt throws
        // before any request is sent. Failures are ignored, so the label keeps its previous text.
        RetrofitClient.getRetro().getBalance(Integer.parseInt(DB.get().getCarCode(realm))).enqueue(new Callback<MainActivity.BalData>() {
            @Override
            public void onResponse(Call<MainActivity.BalData> call, Response<MainActivity.BalData> response) {
                if (response.isSuccessful()) {
                    MainActivity.BalData result = response.body();
                    if (result.result) {
                        // TextUtil.InsertComma formats the balance digits before the currency
                        // suffix is appended.
                        tvBank.setText("적립금\n" + TextUtil.InsertComma(String.valueOf(result.balance)) + "원");
                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.BalData> call, Throwable t) {
            }
        });

    }

    /**
     * The observer exists only to hop to the main thread. onSuccess is delivered after observeOn,
     * so the order fetch it starts updates views on the UI thread.
     */
    private MaybeObserver<String> getObserver() {
        return new MaybeObserver<String>() {
            @Override
            public void onComplete() {
                Log.i("TAG","done");
            }

            @Override
            public void onError(Throwable e) {
                Log.e("TAG", e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                Log.i("TAG","onSubscribe");
            }

            @Override
            public void onSuccess(String result) {
                Log.i("TAG","onSuccess");
                getOrderList();

            }
        };
    }

    /**
     * Disables the refresh button and shows the progress bar until either callback restores them.
     * A successful response with result true passes its data to updateView, while result false
     * clears the list through updateView(null). An HTTP error or a transport failure empties mList
     * directly and shows a toast only when the failure streak reaches TOAST_INTERVAL.
     */
    private void getOrderList() {
        btnReflesh.setEnabled(false);
        ivReflesh.setVisibility(View.GONE);
        pbReflesh.setVisibility(View.VISIBLE);

        String order;
        if (newestFirst) order = "2"; else order = "1";

        RetrofitClient.getRetro().getOrderList2(DB.get().getMcode(realm), DB.get().getCcode(realm), KoreaLogis.get().getLat(), KoreaLogis.get().getLng(), order, DB.get().getCarCode(realm)).enqueue(new Callback<MainActivity.OrderData>() {
            @Override
            public void onResponse(@NonNull Call<MainActivity.OrderData> call, @NonNull Response<MainActivity.OrderData> response) {
                if (response.isSuccessful()) {
                    errorStartTime = 0;
                    MainActivity.OrderData result = response.body();
                    if (result.result) {
                        List<OrderVo> orderVo = result.data;
                        updateView(orderVo);
                    } else {
                        updateView(null);
                    }
                } else {
                    // Replacing mList with an empty list makes getItemCount report 1, so a single
                    // empty or matching row replaces the old orders.
                    mList = new ArrayList<>();
                    adapter.notifyDataSetChanged();

                    if (KoreaLogis.get().isBackgroundCheck() == false) {
                        // Example: failures at t, t+60000 and t+180000 ms record t only once. Only
                        // the third failure reaches 180000 ms and shows the toast, after which the
                        // next failure starts a new streak.
                        if (errorStartTime == 0) {
                            errorStartTime = System.currentTimeMillis();
                        }
                        long currentTime = System.currentTimeMillis();
                        if(currentTime - errorStartTime >= TOAST_INTERVAL) {
                            if (getActivity() != null)
                                Toast.makeText(getActivity(), R.string.error_get_order, Toast.LENGTH_SHORT).show();
                            Log.d("Toast", "[onResponse - isNotSuccessful] The time when failure started : " + errorStartTime);
                            errorStartTime = 0;
                        }
                    }
                }

                btnReflesh.setEnabled(true);
                pbReflesh.setVisibility(View.GONE);
                ivReflesh.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(@NonNull Call<MainActivity.OrderData> call, @NonNull Throwable t) {
                // Unlike onResponse, the whole body sits in a try, so an exception from any view
                // or Toast call here is printed instead of propagated.
                try {
                    mList = new ArrayList<>();
                    adapter.notifyDataSetChanged();
                    if (KoreaLogis.get().isBackgroundCheck() == false) {
                        if (errorStartTime == 0) {
                            errorStartTime = System.currentTimeMillis();
                        }
                        long currentTime = System.currentTimeMillis();
                        if(currentTime - errorStartTime >= TOAST_INTERVAL) {
                            Toast.makeText(getActivity(), R.string.error_get_order, Toast.LENGTH_SHORT).show();
                            Log.d("Toast", "[onFailure] The time when failure started : " + errorStartTime);
                            errorStartTime = 0;
                        }
                    }

                    btnReflesh.setEnabled(true);
                    pbReflesh.setVisibility(View.GONE);
                    ivReflesh.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Maps the four header labels compared here to drawables and anything else to 0.
     * onBindViewHolder uses only the 0 result, to decide whether a time badge is hidden.
     */
    private int getOrderStatusImage(String orderStatus) {
        switch (orderStatus) {
            case "오늘":
                return R.drawable.order_status1;
            case "즉시":
                return R.drawable.order_status2;
            case "내일":
                return R.drawable.order_status3;
            case "예약":
                return R.drawable.order_status4;
            default:
                return 0;
        }
    }

    /**
     * Emits three strings, reduces them to one and delivers that single value on the Android main
     * thread. The value itself is only logged; its arrival triggers getOrderList through
     * getObserver.
     */
    private void initRxAsync() {
        Observable.just("Hello", "rx", "world")
                .reduce((a, b) -> a + " " + b)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserver());
    }

    /**
     * Sets up the list with an empty mList and a fresh adapter. The balance line first shows the
     * locally stored amount; an exception there is printed and the rest still runs. The cast on
     * the scroll listener requires the host activity to be MainActivity, and changeOrder relies on
     * newestFirst having been read already.
     */
    private void initView() {
        try {
            tvBank.setText("적립금\n" + DB.get().getUserDB(realm).getRemainAMT());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvLookup.setLayoutManager(layoutManager);
        rvLookup.setNestedScrollingEnabled(true);

        rvLookup.setItemAnimator(new ItemAnimator());
        adapter = new OrderAdapter();
        rvLookup.setAdapter(adapter);
        rvLookup.addOnScrollListener(((MainActivity)getActivity()).listener);
        errorStartTime = 0;
        changeOrder();
    }

    public static FragmentLookup newInstance(){
        return new FragmentLookup();
    }

    /**
     * Resets the run counter and starts a new Timer. Its first run comes after 500 ms, then it
     * repeats every "KOREALOGIS_auto_second" seconds (default 10, so every 10000 ms).
     */
    private void setSchdule_ChangeOrder() {
        long sec = SP.getData(getActivity(), "KOREALOGIS_auto_second", 10);
        long msec = sec * 1000;
        m_Cnt = 0;
        scheduleTask = new TimerTask() {
            @Override
            public void run() {
                doScheduleWork();
            }
        };
        m_TimerCall = new Timer();
        m_TimerCall.schedule(scheduleTask, 500, msec);
    }

    /**
     * Always sets the label's text, but sets background and text colour only for the four
     * recognised labels. Any other label keeps whatever styling the recycled view already had.
     */
    private void setTvOrderStatus(TextView tvOrderStatus, String orderStatus) {
        if (tvOrderStatus != null && orderStatus != null) {

            if(orderStatus.equals("오늘")) {
                tvOrderStatus.setBackgroundResource(R.drawable.shape_time_border_today);
                tvOrderStatus.setTextColor(Color.parseColor("#983E41"));
            } else if(orderStatus.equals("즉시")) {
                tvOrderStatus.setBackgroundResource(R.drawable.shape_time_border_immediate);
                tvOrderStatus.setTextColor(Color.parseColor("#FFFFFF"));
            } else if(orderStatus.equals("내일")) {
                tvOrderStatus.setBackgroundResource(R.drawable.shape_time_border_tomorrow);
                tvOrderStatus.setTextColor(Color.parseColor("#FFFFFF"));
            } else if(orderStatus.equals("예약")) {
                tvOrderStatus.setBackgroundResource(R.drawable.shape_time_border_future);
                tvOrderStatus.setTextColor(Color.parseColor("#176D68"));
            }
            tvOrderStatus.setText(orderStatus);
        }
    }

    /**
     * Rings the alarm when the new list is longer than the current one and both the matching_all
     * and setting_alarm preferences are on; exceptions there are printed and do not stop the
     * update. The comparison counts the current placeholder row if one is present. For example, 3
     * shown rows and 5 incoming orders ring once.
     */
    private void updateView(List<OrderVo> data) {
        try {
            if (mList != null && data != null) {
                if (mList.size() < data.size()) {
                    if (SP.getData(getActivity(), "KOREALOGIS_matching_all", true)) {
                        try {
                            if (SP.getData(getActivity(), "KOREALOGIS_setting_alarm", true)) {
                                Util.ring(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data != null) {
            // mList now refers to the caller's list, so the placeholder below is inserted into
            // that same list object.
            mList = data;

            try {
                // With matching limited, a placeholder row is placed at index 0 when the first
                // order is not a matching order. An empty list gets none, so tvEmpty shows.
                if(!SP.getData(getActivity(),"KOREALOGIS_matching_all",true) && !data.isEmpty()) {
                    if(!data.get(0).matchingType.equals("Y")) {
                        OrderVo m = new OrderVo();
                        m.isEmpty = true;
                        mList.add(0,m);
                    }
                }
            }catch (NullPointerException e) {
                e.printStackTrace();
            }

        } else {
            // null data, from a result of false or a missing extra, yields an empty list, so the
            // adapter shows its single fallback row.
            mList = new ArrayList<>();
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Strips '-', ':' and spaces from orderDate, then compares those digits, read as a number,
     * with TextUtil.getTime() read as a number. A difference of at most 300 counts as new: for
     * example, 1000350 − 1000100 = 250 gives true. Negative differences also give true. A null
     * orderDate or non-numeric text falls into the catch and gives false.
     */
    private boolean whetherNew(String orderDate) {
        try {
            long oldTime = Long.parseLong(orderDate.replace("-", "").replace(":", "").replace(" ", ""));
            long currentTime = Long.parseLong(TextUtil.getTime());
            long timeResult = currentTime - oldTime;
            if (timeResult > 5*60 ) {
                return false;
            } else {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
    }

    @OnClick(R.id.tv_bank)
    public void clickBank() {
        Intent i = new Intent(getActivity(), BalanceActivity.class);
        // Request code 1080 is matched in onActivityResult, which reads the "money" extra when the
        // result code is also 1080.
        startActivityForResult(i, 1080);
    }

    @OnClick(R.id.btn_lookup)
    public void clickOrder() {
        // The button stays unclickable for 2 s, so repeated taps cannot start overlapping fetches.
        // The toggle is saved before fetching, so a new instance starts with the same sort.
        btnOrder.setClickable(false);
        if (newestFirst) newestFirst = false; else newestFirst = true;
        SP.setData(getActivity(), "KOREALOGIS_order", newestFirst);
        changeOrder();
        getOrderList();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnOrder.setClickable(true);
            }
        }, 2000L);
    }

    @OnClick(R.id.btn_lookup_02)
    public void clickReflesh() {
        // Stops any ringing alarm, refetches orders and balance, and locks the button for 10 s.
        // The lock uses setClickable, which is separate from the setEnabled calls made by
        // getOrderList.
        if (SP.getData(getActivity(), "KOREALOGIS_setting_alarm", true)) {
            Util.ringstop(getActivity());
        }
        btnReflesh.setClickable(false);
        getOrderList();
        getBalance();
        rvLookup.scrollToPosition(0);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnReflesh.setClickable(true);
            }
        }, 10000L);
    }

    @OnClick(R.id.btn_lookup_03)
    public void clickSort() {
        // Request code 18 matches onActivityResult, which scrolls to the top and refetches when
        // the result code is also 18. The version request is sent alongside, and its response is
        // not used.
        Intent i = new Intent(getActivity(), NewNanuriActivity.class);
        startActivityForResult(i,18);
        RetrofitClient.getRetro().getNanuriVersion("M").enqueue(new Callback<VersionVo>() {
            @Override
            public void onResponse(Call<VersionVo> call, Response<VersionVo> response) {

            }

            @Override
            public void onFailure(Call<VersionVo> call, Throwable t) {

            }
        });
    }

    /**
     * Adapter over the fragment's mList. As side effects of choosing and creating row types, it
     * also toggles the fragment's tvEmpty view and the ringPending flag.
     */
    public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

        /**
         * VIEW_EMPTY and VIEW_MATCHING rows use a plain ViewHolder with no bound fields; only
         * VIEW_ORDER uses ViewHolderNor.
         */
        private final int VIEW_EMPTY = 0, VIEW_ORDER = 1, VIEW_MATCHING = 2;

        public class ViewHolder extends RecyclerView.ViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class ViewHolderNor extends ViewHolder {
            @BindView(R.id.ll_item)
            CardView itemLayout;
            @BindView(R.id.tvUpLoadNm)
            TextView tvUpLoadNm;
            @BindView(R.id.tvDnLoadNm)
            TextView tvDnLoadNm;
            @BindView(R.id.tvGoods)
            TextView tvGoods;
            @BindView(R.id.tvFee)
            TextView tvFee;
            @BindView(R.id.tvCarType)
            TextView tvCarType;
            @BindView(R.id.tvTime)
            TextView tvTime;
            @BindView(R.id.tvDistance)
            TextView tvDistance;
            @BindView(R.id.tvMemo)
            TextView tvMemo;
            @BindView(R.id.tvMemoGroup)
            TextView tvMemoGroup;
            @BindView(R.id.tvPay)
            TextView tvPay;
            @BindView(R.id.ivStartTime)
            ImageView ivStartTime;
            @BindView(R.id.tvStartTime)
            TextView tvStartTime;
            @BindView(R.id.ivEndTime)
            ImageView ivEndTime;
            @BindView(R.id.tvEndTime)
            TextView tvEndTime;
            @BindView(R.id.tvMix)
            TextView tvMix;
            @BindView(R.id.ivMix)
            ImageView ivMix;
            @BindView(R.id.ivStart)
            ImageView ivStart;
            @BindView(R.id.ivEnd)
            ImageView ivEnd;
            @BindView(R.id.tvMyLocation)
            TextView tvMyLocation;
            @BindView(R.id.iv_recommend)
            LinearLayout ivRecommend;
            @BindView(R.id.ivLocationArrow)
            ImageView ivLocationArrow;

            /**
             * fontSet must exist before the first holder is created, because each holder applies
             * its text sizes and colours once here rather than on every bind.
             */
            public ViewHolderNor(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                tvUpLoadNm.setTextSize(fontSet.getUpLoadNmSize());
                tvDnLoadNm.setTextSize(fontSet.getDnLoadNmSize());
                tvGoods.setTextSize(fontSet.getGoodsSize());
                tvFee.setTextSize(fontSet.getFeeSize());
                tvPay.setTextSize(fontSet.getPaySize());
                tvCarType.setTextSize(fontSet.getCarTypeSize());
                tvUpLoadNm.setTextColor(fontSet.getUpLoadNmColor());
                tvDnLoadNm.setTextColor(fontSet.getDnLoadNmColor());
                tvGoods.setTextColor(fontSet.getGoodsColor());
                tvFee.setTextColor(fontSet.getFeeColor());
                tvPay.setTextColor(fontSet.getPayColor());
                tvCarType.setTextColor(fontSet.getCarTypeColor());
            }
        }

        @Override
        public int getItemCount() {
            // An empty list still yields one row, so the empty or matching layout can fill the
            // list.
            if (mList.size() == 0) return 1;
            return mList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With an empty list, matching_all off shows tvEmpty together with a matching row,
            // while matching_all on hides tvEmpty and shows the empty row. A non-empty list always
            // hides tvEmpty, and a placeholder OrderVo becomes a matching row.
            if (mList.size() == 0) {
                if (!SP.getData(getActivity(),"KOREALOGIS_matching_all",true)) {
                    tvEmpty.setVisibility(View.VISIBLE);
                    return VIEW_MATCHING;
                }else {
                    tvEmpty.setVisibility(View.GONE);
                    return VIEW_EMPTY;
                }
            } 

            if(mList.get(position).isEmpty) {
                tvEmpty.setVisibility(View.GONE);
                return VIEW_MATCHING;
            } else {
                tvEmpty.setVisibility(View.GONE);
                return VIEW_ORDER;
            }

        }

        @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Only order rows are filled. Every visible property is set or reset on each bind
            // because holders are recycled. An exception anywhere, such as from a null alloGBN or
            // a non-numeric orderCust, is printed and leaves the rest of the row with its previous
            // values.
            if (getItemViewType(position) == VIEW_ORDER) {
                if (holder instanceof ViewHolderNor) {
                    try {
                        final OrderVo order = mList.get(position);
                        ViewHolderNor h = (ViewHolderNor) holder;
                        // For the one sido value compared here, the dong name is shown instead of
                        // the gungu. A non-empty startLoc or destLoc below overrides either one.
                        if ("세종".equals(order.startSido))
                            h.tvUpLoadNm.setText(order.startSido + " " + order.startDong);
                        else
                            h.tvUpLoadNm.setText(order.startSido + " " + order.startGungu);

                        // A time of 0 blanks the travel time; the distance then shows a special
                        // label only when either address contains the compared word.
                        if (order.time == 0) {
                            if (order.startAddr.contains("제주") || order.destAddr.contains("제주")) {
                                h.tvDistance.setText("선편이동");
                            } else {
                                h.tvDistance.setText("");
                            }
                            h.tvTime.setText("");
                        } else {
                            h.tvDistance.setText(TextUtil.getDistance(order.distance));
                            h.tvTime.setText(TextUtil.getTimeforAct(order.time));
                        }

                        if ("세종".equals(order.destSido))
                            h.tvDnLoadNm.setText(order.destSido + " " + order.destDong);
                        else
                            h.tvDnLoadNm.setText(order.destSido + " " + order.destGungu);

                        if (order.startLoc != null && order.startLoc.length() > 0)
                            h.tvUpLoadNm.setText(order.startLoc);
                        if (order.destLoc != null && order.destLoc.length() > 0)
                            h.tvDnLoadNm.setText(order.destLoc);

                        if ("왕복".equals(order.alloGBN)) {
                            h.ivLocationArrow.setImageResource(R.drawable.list_arrow2);
                        } else {
                            h.ivLocationArrow.setImageResource(R.drawable.list_arrow);
                        }

                        h.tvGoods.setText(order.goodsName);
                        h.tvGoods.setSelected(true);

                        // Only payGBNCode "8" adds payDD in parentheses, using "(-)" for the one
                        // payGBN/payDD pair tested. A null payDD falls back to the plain form.
                        if ("8".equals(order.payGBNCode)) {
                            if(order.payDD != null) {
                                if (order.payGBN.equals("인수증") && order.payDD.equals("미정")) {
                                    h.tvPay.setText(order.payGBN + "(-)  " + order.getChargeAMT());
                                } else {
                                    h.tvPay.setText(order.payGBN + "(" + order.payDD + ")  " + order.getChargeAMT());
                                }
                            } else {
                                h.tvPay.setText(order.payGBN + "  " + order.getChargeAMT());
                            }
                        } else {
                            h.tvPay.setText(order.payGBN + "  " + order.getChargeAMT());
                        }
                        h.tvCarType.setText(order.carWeight + " " + order.carTypeName);

                        h.tvFee.setVisibility(View.GONE);
                        if (order.takeAMT != 0) {
                            h.tvFee.setVisibility(View.VISIBLE);
                            h.tvFee.setText("수수료   " + order.getTakeAMT());
                        }

                        h.itemLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent i = new Intent(getActivity(), OrderDetailActivity.class);
                                i.putExtra("order", order);
                                i.putExtra("src", "orderList");
                                Objects.requireNonNull(getActivity()).startActivityForResult(i, 626);
                            }
                        });

                        // The memo badge is resolved in this order: reset; the recommend label
                        // when singoUnit is "01"; the shared label when the user's car code equals
                        // orderCust, otherwise the new label when whetherNew holds; and finally
                        // the round-trip label. Each later match overwrites the earlier text.
                        h.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_green));
                        h.tvMemo.setText("");
                        h.ivRecommend.setVisibility(View.INVISIBLE);
                        try{
                            if(order.singoUnit.equals("01")){
                                h.tvMemo.setText("추천");
                                h.tvMemo.setBackground(getResources().getDrawable(R.drawable.color_recommend));
                                h.ivRecommend.setVisibility(View.VISIBLE);
                            }
                        }catch (Exception e) {

                        }
                        h.tvMemo.setTextColor(getResources().getColor(R.color.white));

                        if (DB.get().getUserDB(realm).carCode == Integer.parseInt(order.orderCust)) {
                            h.tvMemo.setVisibility(View.VISIBLE);
                            h.tvMemo.setText("공유");
                            h.tvMemo.setTextColor(getResources().getColor(R.color.white));
                            h.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_green));
                            h.ivRecommend.setVisibility(View.INVISIBLE);
                            // Speaks the top row only, using QUEUE_FLUSH to drop any speech still
                            // queued, and only when the TTS preference is on and the activity has
                            // an engine.
                            if (position == 0) {
                                try {
                                    if (SP.getData(getActivity(), "KOREALOGIS_setting_tts", false)) {
                                        if(((MainActivity) getActivity()).tts != null) {
                                            ((MainActivity) getActivity()).tts.speak(order.startAddr + "," + order.destAddr + "," + order.chargeAMT + "원,수수료" + order.takeAMT + "원", TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }

                        } else if (whetherNew(order.orderDate)) {
                            h.tvMemo.setVisibility(View.VISIBLE);
                            h.tvMemo.setText("신규");
                            h.tvMemo.setBackgroundColor(getResources().getColor(R.color.list_red));
                            if (position == 0) {
                                try {
                                    if (SP.getData(getActivity(), "KOREALOGIS_setting_tts", false)) {
                                        if(((MainActivity) getActivity()).tts != null) {
                                            ((MainActivity) getActivity()).tts.speak(order.startAddr + "," + order.destAddr + "," + order.chargeAMT + "원,수수료" + order.takeAMT + "원", TextToSpeech.QUEUE_FLUSH, null);
                                        }
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }

                        if(order.alloGBN.equals("왕복")){
                            h.tvMemo.setText("왕복");
                            h.tvMemo.setBackgroundColor(getActivity().getResources().getColor(android.R.color.transparent));
                            h.tvMemo.setTextColor(getActivity().getResources().getColor(R.color.black));

                        }

                        // A matching order rings at most once per armed ringPending.
                        // onCreateViewHolder arms the flag when it creates a matching row, and it
                        // is cleared right after ringing.
                        if(order.matchingType.equals("Y")){
                            if(SP.getData(getActivity(), "KOREALOGIS_setting_alarm", true) && ringPending){
                                // 울리기
                                Util.ring(getActivity());
                                ringPending = false;
                            }
                            h.itemLayout.setBackground(ContextCompat.getDrawable(getActivity(),R.drawable.shape_matching));
                            h.ivRecommend.setVisibility(View.VISIBLE);
                        }else{
                            h.itemLayout.setBackgroundColor(getResources().getColor(R.color.white));

                            h.ivRecommend.setVisibility(View.GONE);

                        }

                        // A group name hides the recommend marker on matching orders, so the group
                        // badge takes its place.
                        if (order.groupName != null && order.groupName.length() > 0) {
                            if(order.matchingType.equals("Y")){
                                h.ivRecommend.setVisibility(View.GONE);
                            }
                            h.tvMemoGroup.setVisibility(View.VISIBLE);
                            h.tvMemoGroup.setText(order.groupName);
                            h.tvMemoGroup.setBackgroundColor(getResources().getColor(R.color.list_green));
                        } else {
                            h.tvMemoGroup.setVisibility(View.GONE);
                        }

                        DB.get().getPushCodeVo(realm);

                        // The first two characters of the header choose the start badge, and
                        // unknown prefixes hide it. For the today header with an uploadDate longer
                        // than 10 characters, the text from index 11 onward is shown, so a
                        // 16-character value yields its last 5 characters.
                        if (!"".equals(order.header)) {
                            if (getOrderStatusImage(order.header.substring(0, 2)) == 0) {
                                h.tvStartTime.setVisibility(View.INVISIBLE);
                            } else {
                                h.tvStartTime.setVisibility(View.VISIBLE);
                                if (order.header.contains("오늘") && order.uploadDate.length() > 10) {
                                    h.tvStartTime.setText(order.uploadDate.substring(11));
                                    h.tvStartTime.setBackgroundResource(R.drawable.shape_time_border_today);
                                    h.tvStartTime.setTextColor(Color.parseColor("#983E41"));
                                } else {
                                    setTvOrderStatus(h.tvStartTime, order.header.substring(0, 2));
                                }
                            }
                        } else {
                            h.tvStartTime.setVisibility(View.INVISIBLE);
                        }

                        // Applies the same rules to the destination badge, using destHeader and
                        // unloadDate.
                        if (!"".equals(order.destHeader)) {
                            if (getOrderStatusImage(order.destHeader.substring(0, 2)) == 0) {
                                h.tvEndTime.setVisibility(View.INVISIBLE);
                            } else {
                                h.tvEndTime.setVisibility(View.VISIBLE);
                                if (order.destHeader.contains("오늘") && order.unloadDate.length() > 10) {
                                    h.tvEndTime.setText(order.unloadDate.substring(11));
                                    h.tvEndTime.setBackgroundResource(R.drawable.shape_time_border_today);
                                    h.tvEndTime.setTextColor(Color.parseColor("#983E41"));
                                } else {
                                    setTvOrderStatus(h.tvEndTime, order.destHeader.substring(0, 2));
                                }
                            }
                        } else {
                            h.tvEndTime.setVisibility(View.INVISIBLE);
                        }

                        h.tvMix.setText(order.multiGBN);
                        h.ivMix.setBackgroundResource(ResourceUtil.getDockchalist(order.multiGBN));
                        h.ivStart.setBackgroundResource(ResourceUtil.getUploadMethod(order.goodsType));
                        h.ivEnd.setBackgroundResource(ResourceUtil.getUploadMethod(order.unloadType));
                        h.tvMyLocation.setText(order.straight + "km");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Reached only when an order type is bound to a non-order holder; the call's
                    // only effect is updating tvEmpty's visibility.
                    getItemViewType(position);
                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_EMPTY) {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_empty, parent, false);
                ViewHolder vh = new ViewHolder(v);
                return vh;
            } else if (viewType == VIEW_MATCHING) {
                // Creating a matching row arms ringPending, so the next bound matching order rings
                // once.
                ringPending = true;
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_matching, parent, false);
                ViewHolder vh = new ViewHolder(v);
                return vh;
            } else {
                View v = LayoutInflater.from(getActivity()).inflate(R.layout.row_a, parent, false);
                ViewHolderNor vh = new ViewHolderNor(v);
                return vh;
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lookup, container, false);
        try {
            // Bus registration failures are printed, so the fragment still builds without
            // receiving Otto events.
            BusProvider.getInstance().register(this);
        }catch(Exception e){
            e.printStackTrace();
        }

        // Binding must come before initView, and fontSet must exist before the first order holder
        // is created. newestFirst is loaded before initView so that changeOrder shows the saved
        // sort.
        ButterKnife.bind(this, v);


        fontSet = new FontSet(getActivity());
        mSwipeRefreshLayout.setOnRefreshListener(this);
        dockFilter = SP.getData(getActivity(), "KOREALOGIS_dockcha", "독차|혼적");

        newestFirst = SP.getData(getActivity(), "KOREALOGIS_order", false);

        initView();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1080 result carries a "money" extra, which replaces the balance label directly without
        // a fetch.
        if (requestCode == 1080 && resultCode == 1080) {
            tvBank.setText("적립금\n" + TextUtil.InsertComma(data.getStringExtra("money")) + "원");
        }

        if(requestCode == 18 && resultCode == 18) {
            rvLookup.scrollToPosition(0);
            getOrderList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the polling timer so no further runs start after destruction. Otto
        // unregistration errors are ignored.
        if (m_TimerCall != null) {
            m_TimerCall.cancel();
        }
        try {
            BusProvider.getInstance().unregister(this);
        }catch(Exception e){

        }

    }

    @Override
    public void onRefresh() {
        getOrderList();
        getBalance();
        // The swipe spinner is stopped at once; progress of the fetch shows through pbReflesh
        // instead.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches immediately, then replaces any existing timer with a fresh Timer and TimerTask,
        // since neither can be reused after cancel. Unlike the first start, this path does not
        // reset m_Cnt, so the run cap counts across resumes.
        getOrderList();

        if (m_TimerCall != null) {
            m_TimerCall.cancel();
            m_TimerCall = null;
            scheduleTask = null;

            scheduleTask = new TimerTask() {
                @Override
                public void run() {
                    doScheduleWork();
                }
            };

            long sec = SP.getData(getActivity(), "KOREALOGIS_auto_second", 10);
            long msec = sec * 1000;

            m_TimerCall = new Timer();
            m_TimerCall.schedule(scheduleTask, 500, msec);
        } else {
            setSchdule_ChangeOrder();
        }
    }

    @Subscribe
    public void update(UpdateList update){

        // An UpdateList event carries an order list in its intent's "orderVo" extra. That list
        // goes through the same updateView path as a fetched list, including the alarm check.
        updateView(update.intent.getParcelableArrayListExtra("orderVo"));
    }

    /**
     * Shared only by the adapter's create and bind steps.
     */
    boolean ringPending;
}
