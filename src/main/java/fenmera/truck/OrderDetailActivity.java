/*
 * Shows one freight order and lets the driver take it, cancel it or open a route. onCreate either
 * fetches the order by key through getDetail or takes a ready OrderVo from the intent, and both
 * paths end in GetOrderDetail, which fills the views, sends a lookup call and starts two geocode
 * requests. StartLocationCallback and DestLocationCallback write coordinates into this activity's
 * fields and call locationAnswered, which posts RouteRunnable once both have arrived so it can
 * replace the distance and time text. The dispatch and cancel handlers read the shared order
 * field, so order must be set before they are clicked.
 */
package fenmera.truck;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tapadoo.alerter.OnHideAlertListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class OrderDetailActivity extends ToolBarActivity {

    @BindView(R.id.btnCall)
    LinearLayout btnCall;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.ivStartTime)
    ImageView ivStartTime;
    @BindView(R.id.llCustomerType)
    LinearLayout llCustomerType;
    @BindView(R.id.llNavi)
    LinearLayout llNavi;
    @BindView(R.id.llOrderTime)
    LinearLayout llOrderTime;
    @BindView(R.id.llRegDate)
    LinearLayout llRegDate;
    @BindView(R.id.llSingo)
    LinearLayout llSingo;

    @BindView(R.id.llTotalAMT)
    LinearLayout llTotalAMT;
    @BindView(R.id.pbCaculate)
    ProgressBar pbCaculate;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarType01)
    TextView tvCarType01;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;
    @BindView(R.id.tvDockcha)
    TextView tvDockcha;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;

    @BindView(R.id.tvHowToPay)
    TextView tvHowToPay;
    @BindView(R.id.tvHowToTotalMoney)
    TextView tvHowToTotalMoney;

    @BindView(R.id.tvLclInfo)
    TextView tvLclInfo;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvRegDate)
    TextView tvRegDate;
    @BindView(R.id.tvRound)
    TextView tvRound;
    @BindView(R.id.tvSingo)
    TextView tvSingo;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvTelnumber)
    TextView tvTelnumber;

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvUnloadType)
    TextView tvUnloadType;
    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;
    @BindView(R.id.tvWeight)
    TextView tvWeight;

    /**
     * Set in onCreate from the "src" extra; when true the customer name is masked with
     * TextUtil.maskMiddle instead of being shown in full.
     */
    Boolean fromOrderList = false;
    /**
     * Order key read as a String from the "order" extra; non-null means the order is fetched from
     * the server in getDetail.
     */
    String orderKey = null;
    /**
     * All four stay 0 until a geocode callback writes them; locationAnswered and clickKakaoMap
     * treat a value that is not above 0 as not yet known.
     */
    float startLatitude, startLongitude, destLatitude, destLongitude;
    /**
     * Filled only by RouteRunnable, as strings that it then parses back to set tvDistance and
     * tvTime.
     */
    String distanceKm, travelTime;
    /**
     * Made in GetOrderDetail; locationAnswered posts it once both coordinates are in.
     */
    RouteRunnable routeRunnable;
    /**
     * The order being shown, set either from getDetail's response or from the Parcelable intent
     * extra; every click handler reads it.
     */
    OrderVo order;

    /**
     * Fills every view from order and starts the network work that follows. isNew is true when the
     * order was just fetched by getDetail and false when it came in as a Parcelable; both branches
     * below apply the same display rules. The field order must be set before this is called.
     */
    @SuppressLint("SetTextI18n")
    private void GetOrderDetail(boolean isNew) {

        // The order sequence is saved and its push code removed on each display, whichever path
        // loaded the order.
        SP.saveOrder(this, order.orderSeq);
        DB.get().deletePushCode(realm, order.orderSeq);

        if (fromOrderList) {
            tvCompany.setText(TextUtil.maskMiddle(order.orderCustName));
        } else {
            tvCompany.setText(order.orderCustName);
        }

        tvUpLoadNm.setText(order.startAddr);

        tvTelnumber.setText(TextUtil.getSecretTel(order.orderTelNo));
        tvDnLoadNm.setText(order.destAddr);
        tvLclInfo.setText(order.goodsName);

        String singoItemName = order.singoItemName;
        // A missing or empty singoItemName hides the whole row rather than leaving an empty label.
        if (singoItemName != null && singoItemName.length() > 0) {
            tvSingo.setText(order.singoItemName);
        } else {
            llSingo.setVisibility(View.GONE);
        }

        // When a location label exists, the address text set above is replaced by the label in
        // parentheses above the address, and the text is enlarged to 17sp; otherwise the plain
        // address stays.
        String startLoc = order.startLoc;
        if (startLoc != null && startLoc.length() > 0) {
            tvUpLoadNm.setText("(" + order.startLoc + ")" + "\n" + order.startAddr);
            tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        String destLoc = order.destLoc;
        if (destLoc != null && destLoc.length() > 0) {
            tvDnLoadNm.setText("(" + order.destLoc + ")" + "\n" + order.destAddr);
            tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // orderCust is compared with two fixed customer codes, the same ones OrderDispatch checks
        // before showing its extra notice; orderCust must be non-null here.
        if (order.orderCust.equalsIgnoreCase("40023")
                || order.orderCust.equalsIgnoreCase("25285")) {
            llCustomerType.setVisibility(View.VISIBLE);
        } else {
            llCustomerType.setVisibility(View.GONE);
        }

        if (isNew) {

            // The status icon comes from the first two characters of header; getOrderStatusImage
            // returns 0 for an unknown prefix, which hides the icon instead of setting a zero
            // resource. header must be non-null and, unless empty, at least two characters long.
            if (!"".equals(order.header)) {
                if (getOrderStatusImage(order.header.substring(0, 2)) == 0) {
                    ivStartTime.setVisibility(View.INVISIBLE);
                } else {
                    ivStartTime.setImageResource(getOrderStatusImage(order.header.substring(0, 2)));
                }
            }

            if (!"".equals(order.destHeader)) {
                if (getOrderStatusImage(order.destHeader.substring(0, 2)) == 0) {
                    ivEndTime.setVisibility(View.INVISIBLE);
                } else {
                    ivEndTime.setImageResource(getOrderStatusImage(order.destHeader.substring(0, 2)));
                }
            }

            // Shown as the date followed by 미정 on a second line in place of a time.
            if (order.uploadDate.length() == 10) { //uploadDate 정보가 '날짜만' 있을경우
                tvStart.setText(order.uploadDate + "\n" + "미정");
            } else {

                // For goods names carrying that tag, a start time not later than the order time is
                // replaced by 미정 under the date part; e.g. "D 08:00" with a later order time shows
                // "D" then 미정. Otherwise the space becomes a line break. uploadDate must contain a
                // space here, or indexOf gives -1 and substring throws.
                if (order.goodsName.contains("[전국화물마당]")) {

                    long upTime = CommonUtil.parseByStringToLong(order.uploadDate);
                    long orderTime = CommonUtil.parseByStringToLong(order.orderDate);

                    if (upTime <= orderTime) {
                        int whiteSpaceIndex = order.uploadDate.indexOf(" ");
                        String today = order.uploadDate.substring(0, whiteSpaceIndex);
                        tvStart.setText(today + "\n" + "미정");
                    } else {
                        tvStart.setText(order.uploadDate.replace(" ", "\n"));
                    }


                }
                else {
                    tvStart.setText(order.uploadDate.replace(" ", "\n"));
                }

            }

            if ((order.unloadDate.length() == 10)) {
                tvEnd.setText(order.unloadDate + "\n" + "미정");
            } else {
                tvEnd.setText(order.unloadDate.replace(" ", "\n"));
            }

            if ((order.unloadDate.length() == 10)) { //unloadDate 정보가 '날짜만' 있을경우
                tvEnd.setText(order.unloadDate + "\n" + "미정");
            } else {

                // For tagged goods, the full unload time is shown only when it is later than both
                // the order time and the upload time; in every other case only the part before the
                // first space is kept, followed by 미정. Example: an unload time after the order
                // time but not after the upload time gives the date and 미정.
                if (order.goodsName.contains("[전국화물마당]")) {

                    long unTime = CommonUtil.parseByStringToLong(order.unloadDate);
                    long upTime = CommonUtil.parseByStringToLong(order.uploadDate);
                    long orderTime = CommonUtil.parseByStringToLong(order.orderDate);
                    if (unTime > orderTime) {
                        if (unTime > upTime) {
                            tvEnd.setText(order.unloadDate.replace(" ", "\n"));
                        } else {
                            int whiteSpaceIndex = order.unloadDate.indexOf(" ");
                            String today = order.unloadDate.substring(0, whiteSpaceIndex);
                            tvEnd.setText(today + "\n" + "미정");
                        }
                    } else {

                        int whiteSpaceIndex = order.unloadDate.indexOf(" ");
                        String today = order.unloadDate.substring(0, whiteSpaceIndex);
                        tvEnd.setText(today + "\n" + "미정");
                    }


                } else {
                    tvEnd.setText(order.unloadDate.replace(" ", "\n"));
                }
            }


        } else {
            // Same rules as the isNew branch, applied to an order that was passed in by the
            // caller.
            if (!"".equals(order.header)) {
                if (getOrderStatusImage(order.header.substring(0, 2)) == 0) {
                    ivStartTime.setVisibility(View.INVISIBLE);
                } else {
                    ivStartTime.setImageResource(getOrderStatusImage(order.header.substring(0, 2)));
                }
            }

            if (!"".equals(order.destHeader)) {
                if (getOrderStatusImage(order.destHeader.substring(0, 2)) == 0) {
                    ivEndTime.setVisibility(View.INVISIBLE);
                } else {
                    ivEndTime.setImageResource(getOrderStatusImage(order.destHeader.substring(0, 2)));
                }
            }


            if ((order.uploadDate.length() == 10)) { //uploadDate 정보가 '날짜만' 있을경우
                tvStart.setText(order.uploadDate + "\n" + "미정");
            } else {
                if (order.goodsName.contains("[전국화물마당]")) {
                    long upTime = CommonUtil.parseByStringToLong(order.uploadDate);
                    long orderTime = CommonUtil.parseByStringToLong(order.orderDate);

                    if (upTime <= orderTime) {
                        int whiteSpaceIndex = order.uploadDate.indexOf(" ");
                        String today = order.uploadDate.substring(0, whiteSpaceIndex);
                        tvStart.setText(today + "\n" + "미정");
                    } else {
                        tvStart.setText(order.uploadDate.replace(" ", "\n"));
                    }
                } else {
                    tvStart.setText(order.uploadDate.replace(" ", "\n"));
                }

            }


            if ((order.unloadDate.length() == 10)) {
                tvEnd.setText(order.unloadDate + "\n" + "미정");
            } else {

                if (order.goodsName.contains("[전국화물마당]")) {

                    long unTime = CommonUtil.parseByStringToLong(order.unloadDate);
                    long upTime = CommonUtil.parseByStringToLong(order.uploadDate);

                    long orderTime = CommonUtil.parseByStringToLong(order.orderDate);
                    if (unTime > orderTime) {
                        if (unTime > upTime) {
                            tvEnd.setText(order.unloadDate.replace(" ", "\n"));

                        } else {
                            int whiteSpaceIndex = order.unloadDate.indexOf(" ");
                            String today = order.unloadDate.substring(0, whiteSpaceIndex);
                            tvEnd.setText(today + "\n" + "미정");
                        }
                    } else {

                        int whiteSpaceIndex = order.unloadDate.indexOf(" ");
                        String today = order.unloadDate.substring(0, whiteSpaceIndex);
                        tvEnd.setText(today + "\n" + "미정");
                    }


                } else {
                    tvEnd.setText(order.unloadDate.replace(" ", "\n"));
                }

            }
        }

        // The multi-load label and its icon are set only when multiGBN has text; otherwise the
        // layout's defaults remain.
        if(!TextUtils.isEmpty(order.multiGBN)) {
            tvDockcha.setText(order.multiGBN);
            iv02.setBackgroundResource(ResourceUtil.getDockcha(order.multiGBN));
        }

        // The fee is the charge minus the take amount; e.g. chargeAMT 100000 and takeAMT 10000
        // give 90000, which is passed through TextUtil.InsertComma with 원 appended. A takeAMT
        // above chargeAMT yields a negative fee.
        int fee = order.chargeAMT - order.takeAMT;
        tvFee.setText(TextUtil.InsertComma(String.valueOf(fee)) + "원");
        tvMoney.setText(TextUtil.InsertComma(order.getTakeAMT()));

        // A non-zero takeAMT shows the total row with the full charge and writes the payment label
        // into tvHowToTotalMoney; a zero takeAMT hides that row, writes the label into tvHowToPay
        // instead and clears tvTotalMoney.
        if(order.takeAMT != 0) {
            llTotalAMT.setVisibility(View.VISIBLE);
            tvTotalMoney.setText(TextUtil.InsertComma(String.valueOf(order.chargeAMT)) + "원");

            // Only payGBNCode "8" appends payDD in a second pair of parentheses.
            if("8".equals(order.payGBNCode)) {
                tvHowToTotalMoney.setText("운임료(" + order.payGBN + ")" + "(" + order.payDD + ")");
            } else {
                tvHowToTotalMoney.setText("운임료(" + order.payGBN + ")");
            }

        } else {
            llTotalAMT.setVisibility(View.GONE);

            if("8".equals(order.payGBNCode)) {
                // When payGBN is 인수증 and payDD is 미정, the second parentheses hold a dash instead
                // of payDD.
                if(order.payGBN.equals("인수증") && order.payDD.equals("미정") ) {
                    tvHowToPay.setText("운임료(" + order.payGBN + ")" + "(-)");
                } else {
                    tvHowToPay.setText("운임료(" + order.payGBN + ")" + "(" + order.payDD + ")");
                }
            } else {
                tvHowToPay.setText("운임료(" + order.payGBN + ")");
            }

            tvTotalMoney.setText(null);
        }

        tvCarType.setText(order.carWeight);
        tvCarType01.setText(order.carTypeName);

        if(!TextUtils.isEmpty(order.weight)) {
            tvWeight.setText(order.weight + "t");
        }

        // goodsType and unloadType must be non-null, since length() is called on them; an empty
        // value shows 미정.
        if(order.goodsType.length() == 0) {
            tvGoodsType.setText("미정");
        } else {
            tvGoodsType.setText(order.goodsType);
        }

        iv01.setBackgroundResource(ResourceUtil.getUploadMethod(order.goodsType));

        if(order.unloadType.length() == 0) {
            tvUnloadType.setText("미정");
        } else {
            tvUnloadType.setText(order.unloadType);
        }

        // getUploadMethod returns 0 for a type it has no image for, and that case hides iv03
        // rather than setting a zero resource.
        if(ResourceUtil.getUploadMethod(order.unloadType) == 0) {
            iv03.setVisibility(View.GONE);
        } else {
            iv03.setBackgroundResource(ResourceUtil.getUploadMethod(order.unloadType));
        }

        // The call button is swapped for the cancel button when the order belongs to the signed-in
        // car: with an orderCust, the user's carCode as a string must equal it; without one,
        // carCode must equal insCarCode by value. Otherwise both buttons keep their layout
        // visibility.
        if(!order.orderCust.isEmpty()) {
            if (String.valueOf(DB.get().getUserDB(realm).carCode).equals(order.orderCust)) {
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
            }
        } else {
            if (DB.get().getUserDB(realm).carCode.intValue() == order.insCarCode.intValue()) {
                btnCall.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
            }
        }

        // Only the round-trip value changes tvRound; any other alloGBN leaves its layout text.
        if (order.alloGBN.equals("왕복")) {
            tvRound.setText("왕복");
        }

        // The order-time row replaces the registration row, though tvRegDate is still filled with
        // orderDate.
        llRegDate.setVisibility(View.GONE);
        llOrderTime.setVisibility(View.VISIBLE);
        tvOrderTime.setText(order.orgOrderTime);
        tvRegDate.setText(order.orderDate);


        // The first distance and time come from the order itself; RouteRunnable overwrites both if
        // its route call succeeds.
        String distance_km = TextUtil.getDistance(order.distance);
        String time = TextUtil.getTimeforAct(order.time);

        tvDistance.setText(distance_km);
        tvTime.setText(time);

        //Lookup 처리.

        RetrofitClient.getRetro().lookup(order.orderSeq, DB.get().getCarCode(realm), order.statusCode).enqueue(new Callback<ResultVo>() {
            // The lookup response and failure are both ignored, so nothing on screen depends on
            // this call.
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
            }
        });

        // The start and destination are geocoded as the order form does. Once both coordinates
        // are in, locationAnswered posts RouteRunnable.
        StartLocationCallback startCallback = new StartLocationCallback();
        // Both callbacks and the runnable are wired to this activity before any request starts, so
        // an early response cannot reach a null activity.
        startCallback.activity = this;
        DestLocationCallback destCallback = new DestLocationCallback();
        destCallback.activity = this;
        // A fresh RouteRunnable is made on each call; locationAnswered clears the field after
        // posting, so a given runnable is posted at most once.
        routeRunnable = new RouteRunnable();
        routeRunnable.activity = this;
        // The two geocode requests run in parallel and may finish in either order;
        // Util.getLocationQuery builds each query from the Sido and Gungu fields of the order.
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(order.startSido, order.startGungu)).enqueue(startCallback);
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(order.destSido, order.destGungu)).enqueue(destCallback);

        // The progress bar is hidden as soon as the requests are queued; RouteRunnable hides it
        // again when its own call ends.
        pbCaculate.setVisibility(View.GONE);
    }

    /**
     * Called by StartLocationCallback and DestLocationCallback when their coordinates arrive. The
     * second of them posts RouteRunnable, once.
     */
    void locationAnswered() {
        // Latitudes above 0 mark the two answers as in; e.g. if the start answer comes first,
        // destLatitude is still 0 and nothing happens, and the destination answer then posts.
        // Clearing routeRunnable keeps a later call from posting again. Posting through pbCaculate
        // queues the run on the view's message queue.
        if (routeRunnable != null && startLatitude > 0 && destLatitude > 0) {
            pbCaculate.post(routeRunnable);
            routeRunnable = null;
        }
    }
    
    /**
     * Fetches the order by orderKey with the codes read from DB. Only an order with a non-empty
     * start address and status 접수 is displayed; every other outcome shows a message where one
     * exists and closes the screen.
     */
    private void getDetail() {
        RetrofitClient.getRetro().getOrderDetail4(DB.get().getMcode(realm), DB.get().getCcode(realm), orderKey, DB.get().getCarCode(realm)).enqueue(new Callback<OrderDetailData>() {
            @Override
            public void onResponse(Call<OrderDetailData> call, Response<OrderDetailData> response) {
                if (response.isSuccessful()) {
                    OrderDetailData result = response.body();
                    // A false result flag carries the server's message in msg, which is shown
                    // before closing.
                    if (result.result) {
                        order = result.data;
                        if (order.startAddr.length() >= 1 && order.status.equals("접수")) {
                            GetOrderDetail(true);
                        } else {
                            Toast.makeText(OrderDetailActivity.this, "해당 화물이 이미 배정되었습니다. 다른 화물정보를 확인해주세요!", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity.this, response.body().msg, Toast.LENGTH_LONG).show();
                        finish();
                    }
                } else {
                    // an unsuccessful response has no body
                    Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_LONG).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<OrderDetailData> call, Throwable t) {
                // A network failure closes the screen without any message.
                finish();
            }
        });
    }

    /**
     * Maps a two-character prefix of a header to a status icon; an unknown prefix returns 0, which
     * callers use to hide the icon.
     */
    private int getOrderStatusImage(String string) {

        switch (string) {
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
     * Takes the order for this car after the driver confirms. Orders from the two fixed customer
     * codes first show a notice, whose confirm opens the same dispatch dialog the other branch
     * opens directly. On a successful dispatch the next screen starts with the order, the
     * customer's number is called and this screen closes; a refused dispatch shows the server
     * message and keeps the screen open.
     */
    @OnClick(R.id.btnCall)
    public void OrderDispatch() {


        if (order.orderCust.equalsIgnoreCase("40023")
                || order.orderCust.equalsIgnoreCase("25285")
                ) {
            DialogFactory.getMsgDialog_OnlyConfirm(OrderDetailActivity.this,
                    "해당화물은 미 가입 고객의 화물입니다. 고객과 통화 시 화물정보 및 운송비 지급 시기를 다시한번 확인하시기 바랍니다.",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            DialogFactory.getBachaDialog(OrderDetailActivity.this, (dialog1, which1) -> RetrofitClient.getRetro()
                                    .dispatchOrder(DB.get().getMcode(realm),
                                            DB.get().getCcode(realm),
                                            order.orderSeq,
                                            DB.get().getCarCode(realm),
                                            order.statusCode).enqueue(new Callback<ResultVo>() {
                                                @Override
                                                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                                    if (response.isSuccessful()) {
                                                        if (response.body().result) {
                                                            // The next screen is started before finish() so that
                                                            // it takes this one's place in the back stack, and its
                                                            // result (626) goes to this one's caller.
                                                            Intent intent = new Intent(OrderDetailActivity.this, OrderDetailBackDiableActivity.class);
                                                            intent.putExtra("order", order);
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                                            startActivity(intent);
                                                            PhoneUtil.callNow(order.orderTelNo);
                                                            finish();

                                                        } else {
                                                            Alert.showNo(OrderDetailActivity.this, response.body().msg);
                                                        }
                                                    } else {
                                                        Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ResultVo> call, Throwable t) {
                                                    Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                                }
                                            })).show();




                        }
                    }).show();
        } else {
            // Same dispatch call and result handling as the notice branch, without the notice.
            DialogFactory.getBachaDialog(OrderDetailActivity.this, (dialog, which) -> RetrofitClient.getRetro()
                    .dispatchOrder(
                            DB.get().getMcode(realm),
                            DB.get().getCcode(realm),
                            order.orderSeq,
                            DB.get().getCarCode(realm),
                            order.statusCode).enqueue(new Callback<ResultVo>() {
                                @Override
                                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                    if (response.isSuccessful()) {
                                        if (response.body().result) {
                                            Intent intent = new Intent(OrderDetailActivity.this, OrderDetailBackDiableActivity.class);
                                            intent.putExtra("order", order);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                            startActivity(intent);
                                            PhoneUtil.callNow(order.orderTelNo);
                                            finish();
                                        } else {
                                            Alert.showNo(OrderDetailActivity.this, response.body().msg);
                                        }
                                    } else {
                                        Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultVo> call, Throwable t) {
                                    Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                }
                            })).show();
        }
    }



    /**
     * Returns true when the load weight is within 110% of the car's tonnage. For a tonnage like
     * "5t", the t is stripped and 5 × 1.1 gives the limit: a catawLoadWeight of "5.5" passes, "6"
     * fails. For 트레일러 or 1톤미만 only an exact match with carWeight passes. Any parse failure,
     * including a null traksWeight reaching replace, returns false through the catch.
     */
    public boolean checkOverload(String traksWeight, String carWeight, String catawLoadWeight) {
        boolean ret = false;
        if (!"트레일러".equals(traksWeight)) {
            if (!"1톤미만".equals(traksWeight)) {
                try {
                    traksWeight = traksWeight.replace("t", "");
                    double mWeight = 0;
                    mWeight = Double.parseDouble(traksWeight) * 1.1d;
                    if (Double.parseDouble(catawLoadWeight) <= mWeight) {
                        ret = true;
                    }
                } catch (Exception e) {
                    ret = false;
                }
            } else if (traksWeight.equals(carWeight)) {
                ret = true;
            } else {
                ret = false;
            }
        } else if (traksWeight.equals(carWeight)) {
            ret = true;
        }
        return ret;
    }


    /**
     * Asks for confirmation, then cancels the order with status code "40" and the driver's name
     * from DB. The screen closes only after the success alert hides; a refusal or failure leaves
     * it open with a message.
     */
    @OnClick(R.id.btnCancel)
    public void clickCancel() {
        DialogFactory.getMsgDialog(OrderDetailActivity.this, "취소하시겠습니까?", (dialog, which) -> {
            RetrofitClient.getRetro().cancelOrder(order.orderSeq, order.statusCode, "40", DB.get().getUserDB(realm).driverName).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {

                        if (response.body().result) {
                            Alert.showYes(OrderDetailActivity.this, response.body().msg, new OnHideAlertListener() {
                                @Override
                                public void onHide() {
                                    finish();
                                }
                            });
                        } else {
                            Alert.showNo(OrderDetailActivity.this, response.body().msg);
                        }
                    } else {
                        Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Toast.makeText(OrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            });
        }).show();
    }

    /**
     * Only shows a toast; no map is opened for the start point.
     */
    @OnClick(R.id.btnStartMap)
    public void clickStartNavi() {

        Toast.makeText(this, "검색할수 없습니다.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Same as clickStartNavi, for the destination.
     */
    @OnClick(R.id.btnEndMap)
    public void clickEndNavi() {

        Toast.makeText(this, "검색할수 없습니다.", Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens a route in an external map app through its URL scheme, with start and destination
     * given as latitude,longitude. All four coordinates must be above 0, which holds only after
     * both geocode callbacks succeeded; until then a toast is shown. If no app handles the scheme,
     * the catch opens the app's store page instead.
     */
    @OnClick(R.id.btnRouteMap)
    public void clickKakaoMap() {
        // 길찾기 시작

        try {
            if (startLatitude > 0 && startLongitude > 0 && destLatitude > 0 && destLongitude > 0){

                // 카카오 원격 실행
                String destURL = String.format("daummaps://route?sp=%s,%s&ep=%s,%s&by=CAR", startLatitude, startLongitude , destLatitude, destLongitude);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(destURL)));
            }
            else {
                Toast.makeText(this, "경로 안내를 할수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        } catch(ActivityNotFoundException e1){
            // 카카오맵 없으니 설치 페이지로
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.daum.android.map")));
        }


    }

    /**
     * The "order" extra is read twice: as a String key it triggers a server fetch, otherwise as a
     * Parcelable OrderVo it is shown as is. getStringExtra gives null when the extra is not a
     * String, which lets the Parcelable branch run. With neither, a toast is shown and the screen
     * closes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keepDefaultFontScale(getResources().getConfiguration());
        setContentView(R.layout.activity_order_detail_new2);
        // Views must be bound before anything below touches them, including every field
        // GetOrderDetail fills.
        ButterKnife.bind(this);
        initToolBar();

        getSupportActionBar().setTitle("화물상세내역");

        orderKey = getIntent().getStringExtra("order");
        fromOrderList = "orderList".equals(getIntent().getStringExtra("src"));

        if (orderKey != null) {
            getDetail();
            DB.get().deletePushCode(realm, orderKey);
        } else if (getIntent().getParcelableExtra("order") != null) {
            order = getIntent().getParcelableExtra("order");
            GetOrderDetail(false);
        } else {
            Toast.makeText(this, "해당 화물이 이미 배정되었습니다. 다른 화물정보를 확인해주세요.", Toast.LENGTH_LONG).show();
            finish();
        }
    }


    /**
     * Response body of getOrderDetail4: ResultVo's result flag and message, plus the order under
     * the "data" key.
     */
    public class OrderDetailData extends ResultVo {
        @SerializedName("data")
        @Expose
        public OrderVo data;
    }
}
