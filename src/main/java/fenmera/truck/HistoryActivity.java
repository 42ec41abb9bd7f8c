/*
 * Shows the details of one freight order received as a parcelable extra, and lets the user
 * complete a trip, confirm payment, cancel a dispatch, issue or view a tax invoice, send a receipt
 * photo and open a route in a map app. onCreate binds the views and calls init. init renders every
 * row from mHistory and starts several network calls: a status lookup, two geocoding requests
 * whose callbacks write the shared coordinate fields, and a company or call-center info fetch.
 * locationAnswered posts HistoryRouteRunnable only after both coordinates are set, and the
 * runnable then refreshes distance and time. Results from the server or from returning screens are
 * written back into mHistory, then shown by re-running init or by patching the affected buttons.
 */
package fenmera.truck;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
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

import com.tapadoo.alerter.OnHideAlertListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.constants.Const;
import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.CallCenterVo;
import fenmera.truck.objects.CompInfoVo;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.AmtUtil;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class HistoryActivity extends ToolBarActivity {
    /**
     * Request codes route results in onActivityResult.
     */
    public static final int REQUEST_CODE_TaxInvoice = 100;
    public static final int REQUEST_CODE_InvoiceImage = 101;
    /**
     * Values of mHistory.statusCode that init and the click handlers branch on; init renders any
     * other value, including STATUS_CODE_WAITING, with the cancelled layout.
     */
    public static final String STATUS_CODE_CANCEL = "40";
    public static final String STATUS_CODE_DONE = "30";
    public static final String STATUS_CODE_DRIVING = "12";
    public static final String STATUS_CODE_WAITING = "10";

    /**
     * The order being shown. It is read from the launching intent and changed in place by
     * clickState and onActivityResult (statusCode, sendAmtGbn, tax_MGTKEY) so that a later init or
     * button tap sees the new state.
     */
    private OrderVo mHistory;
    @BindView(R.id.ivStartTime)
    ImageView ivStartTime;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.btnState)
    Button btnState;
    @BindView(R.id.btnTaxInvoiceInsert)
    Button btnTaxInvoiceInsert;
    @BindView(R.id.btnTaxInvoiceInsert_2)
    Button btnTaxInvoiceInsert_2;
    @BindView(R.id.btnInvoiceSend)
    Button btnInvoiceSend;
    @BindView(R.id.btnInvoiceSend_2)
    Button btnInvoiceSend_2;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.tvHowToTotalMoney)
    TextView tvHowToTotalMoney;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCompany)
    TextView tvCompany;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;
    @BindView(R.id.tvRound)
    TextView tvRound;
    @BindView(R.id.tvLclInfo)
    TextView tvLclInfo;
    @BindView(R.id.tvDockcha)
    TextView tvDockcha;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvHowToPay)
    TextView tvHowToPay;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarType01)
    TextView tvCarType01;
    @BindView(R.id.tvTelnumber)
    TextView tvTelnumber;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvUnloadType)
    TextView tvUnloadType;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.tvDoneDate)
    TextView tvDoneDate;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tvRegDate)
    TextView tvRegDate;
    @BindView(R.id.tvTaxWriteDate)
    TextView tvTaxWriteDate;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    @BindView(R.id.tvSendAmt)
    TextView tvSendAmt;
    @BindView(R.id.llRegDate)
    LinearLayout llRegDate;
    @BindView(R.id.llOrderTime)
    LinearLayout llOrderTime;
    @BindView(R.id.llTaxWriteDate)
    LinearLayout llTaxWriteDate;
    @BindView(R.id.llTaxWriteButton)
    LinearLayout llTaxWriteButton;
    @BindView(R.id.llInsurance)
    LinearLayout llInsurance;
    @BindView(R.id.llTotalAMT)
    LinearLayout llTotalAMT;
    /* 기업고객 정보 */
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_bussiness)
    LinearLayout ll_bussiness;
    @BindView(R.id.ll_bussiness_type)
    LinearLayout ll_bussiness_type;
    @BindView(R.id.ll_email)
    LinearLayout ll_email;
    @BindView(R.id.ll_owner)
    LinearLayout ll_owner;
    @BindView(R.id.ll_subject)
    LinearLayout ll_subject;
    @BindView(R.id.ll_subject_num)
    LinearLayout ll_subject_num;
    @BindView(R.id.ll_zipcode)
    LinearLayout ll_zipcode;

    /**
     * Divider views that are hidden together with their row whenever the matching company value is
     * null or empty.
     */
    @BindView(R.id.v_address)
    View v_address;
    @BindView(R.id.v_bussiness)
    View v_bussiness;
    @BindView(R.id.v_bussiness_type)
    View v_bussiness_type;
    @BindView(R.id.v_email)
    View v_email;
    @BindView(R.id.v_owner)
    View v_owner;
    @BindView(R.id.v_subject)
    View v_subject;
    @BindView(R.id.v_subject_num)
    View v_subject_num;
    @BindView(R.id.v_zipcode)
    View v_zipcode;

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_bussiness)
    TextView tv_bussiness;
    @BindView(R.id.tv_business_type)
    TextView tv_business_type;
    @BindView(R.id.tv_email)
    TextView tv_email;
    @BindView(R.id.tv_owner)
    TextView tv_owner;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_subject_num)
    TextView tv_subject_num;
    @BindView(R.id.tv_zipcode)
    TextView tv_zipcode;

    /**
     * Filled by HistoryRouteRunnable as strings: the distance in kilometres and the travel time as
     * returned by the route service.
     */
    String distanceKm, travelTime;
    /**
     * Written by HistoryStartLocationCallback and HistoryDestLocationCallback. Zero means the
     * value is not known yet, so locationAnswered and clickKakaoMap treat any value that is not
     * positive as missing.
     */
    float startLatitude, startLongitude, destLatitude, destLongitude;
    /**
     * Made in init; locationAnswered posts it once both coordinates are in.
     */
    HistoryRouteRunnable routeRunnable;
    /**
     * Besides showing progress, this view's message queue is used to run routeRunnable on the UI
     * thread.
     */
    @BindView(R.id.pbCaculate)
    ProgressBar pbCaculate;
    @BindView(R.id.llNavi)
    LinearLayout llNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because it looks up every @BindView id
        // in this layout.
        setContentView(R.layout.activity_history_detail_test_tax2);
        ButterKnife.bind(this);

        initToolBar();
        getSupportActionBar().setTitle("화물상세내역");

        // init dereferences mHistory and its string fields without null checks, so the launching
        // intent must carry a complete order under "history".
        mHistory = getIntent().getParcelableExtra("history");
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Runs from onCreate and again after a successful state change in clickState. Each run resets
     * and re-renders all rows, re-sends the lookup, geocoding and company-info requests, and
     * creates a fresh routeRunnable.
     */
    @SuppressLint("SetTextI18n")
    private void init() {
        // Both action buttons are made visible first, so each status branch only hides what it
        // needs to, also when init runs a second time.
        btnCancel.setVisibility(View.VISIBLE);
        btnState.setVisibility(View.VISIBLE);
        tvSendAmt.setVisibility(View.GONE);

        Log.e(getClass().getSimpleName(), ": payCode = " + mHistory.payGBNCode);
        // For a completed order, sendAmtGbn "Y" means payment is already confirmed: the button
        // gives way to the tvSendAmt notice. Otherwise the button is relabelled so that
        // clickState's done branch sends the payment confirmation.
        if (mHistory.statusCode.equals(STATUS_CODE_DONE)) {
            tvState.setText("완료");
            tvState.setBackgroundColor(getResources().getColor(R.color.list_blue));
            getSupportActionBar().setTitle("화물상세내역 - 완료상태 " + mHistory.orderSeq);
            btnCancel.setVisibility(View.GONE);
            if ("Y".equals(mHistory.sendAmtGbn)) {
                btnState.setVisibility(View.GONE);
                tvSendAmt.setVisibility(View.VISIBLE);
            } else {
                btnState.setText("입금확인");
            }

            // The phone number is masked by TextUtil.getSecretTel for completed and cancelled
            // orders, and shown in full only while driving.
            tvTelnumber.setText(TextUtil.getSecretTel(mHistory.orderTelNo));
        } else if (mHistory.statusCode.equals(STATUS_CODE_DRIVING)) {
            tvState.setText("배차");
            tvState.setBackgroundColor(getResources().getColor(R.color.list_green));
            getSupportActionBar().setTitle("화물상세내역 - 배차상태 " + mHistory.orderSeq);
            btnCancel.setText("배차취소");
            btnCancel.setVisibility(View.GONE);
            btnState.setText("운행완료");

            tvTelnumber.setText(mHistory.orderTelNo);
        } else {
            tvState.setText("취소");
            tvState.setBackgroundColor(getResources().getColor(R.color.list_red));
            getSupportActionBar().setTitle("화물상세내역 - 취소상태 " + mHistory.orderSeq);
            btnCancel.setVisibility(View.GONE);
            btnState.setVisibility(View.GONE);

            tvTelnumber.setText(TextUtil.getSecretTel(mHistory.orderTelNo));
        }

        tvCompany.setText(mHistory.orderCustName);
        tvUpLoadNm.setText(mHistory.startAddr);
        tvDnLoadNm.setText(mHistory.destAddr);
        tvLclInfo.setText(mHistory.goodsName);//화물정보


        // When a place name is present, it is put in parentheses on a line above the address and
        // the text size is fixed at 17sp. An empty or null name leaves the plain address set
        // above.
        if (mHistory.startLoc != null && mHistory.startLoc.length() > 0) {
            tvUpLoadNm.setText("(" + mHistory.startLoc + ")\n" + mHistory.startAddr);
            tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        if (mHistory.destLoc != null && mHistory.destLoc.length() > 0) {
            tvDnLoadNm.setText("(" + mHistory.destLoc + ")\n" + mHistory.destAddr);
            tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }

        // A value of exactly ten characters is treated as having no time part and is shown with
        // "미정" on a second line. Longer values are expected to hold a space between the date and
        // the time, which becomes a line break.
        if (mHistory.uploadDate.length() == 10) {
            tvStart.setText(mHistory.uploadDate + "\n미정");
        } else {
            // Only for goods names containing "[전국화물마당]" is the upload time checked against the
            // order date, both as parsed by CommonUtil.parseByStringToLong. A time that is not
            // later than the order date is replaced by "미정" after the date part.
            if (mHistory.goodsName.contains("[전국화물마당]")) {
                long longUpLoadDate = CommonUtil.parseByStringToLong(mHistory.uploadDate);
                long longOrderDate = CommonUtil.parseByStringToLong(mHistory.orderDate);
                if (longUpLoadDate > longOrderDate) {
                    tvStart.setText(mHistory.uploadDate.replace(" ", "\n"));
                } else {
                    // This branch needs a space in uploadDate; without one indexOf returns -1 and
                    // substring throws.
                    int pos = mHistory.uploadDate.indexOf(" ");
                    tvStart.setText(mHistory.uploadDate.substring(0, pos) + "\n미정");
                }
            } else {
                tvStart.setText(mHistory.uploadDate.replace(" ", "\n"));
            }
        }

        if (mHistory.unloadDate.length() == 10) {
            tvEnd.setText(mHistory.unloadDate + "\n미정");
        } else {
            if (mHistory.goodsName.contains("[전국화물마당]")) {
                long longUnLoadDate = CommonUtil.parseByStringToLong(mHistory.unloadDate);
                long longUpLoadDate = CommonUtil.parseByStringToLong(mHistory.uploadDate);
                long longOrderDate = CommonUtil.parseByStringToLong(mHistory.orderDate);
                // The unload time is shown only when it is later than both the order date and the
                // upload date. Otherwise the date part is kept with 미정.
                if (longUnLoadDate > longOrderDate && longUnLoadDate > longUpLoadDate) {
                    tvEnd.setText(mHistory.unloadDate.replace(" ", "\n"));
                } else {
                    // Same as the upload branch: unloadDate must contain a space here, or
                    // substring throws.
                    int pos = mHistory.unloadDate.indexOf(" ");
                    tvEnd.setText(mHistory.unloadDate.substring(0, pos) + "\n미정");
                }
            } else {
                tvEnd.setText(mHistory.unloadDate.replace(" ", "\n"));
            }
        }
        // alloGBN must not be null here. tvRound is set only for round trips and is otherwise left
        // unchanged.
        if (mHistory.alloGBN.equals("왕복")) {
            tvRound.setText("왕복");
        }
        // A non-empty header must be at least two characters long, or substring throws. Its first
        // two characters pick an icon through getOrderStatusImage, and a result of 0 (an unknown
        // prefix) hides the icon. An empty header also hides it.
        if (!"".equals(mHistory.header)) {
            if (getOrderStatusImage(mHistory.header.substring(0, 2)) == 0) {
                ivStartTime.setVisibility(View.INVISIBLE);
            } else {
                ivStartTime.setVisibility(View.VISIBLE);
                ivStartTime.setImageResource(getOrderStatusImage(mHistory.header.substring(0, 2)));
            }
        } else {
            ivStartTime.setVisibility(View.INVISIBLE);
        }

        // The destination icon follows the same two-character rule as the start icon, using
        // destHeader.
        if (!"".equals(mHistory.destHeader)) {
            if (getOrderStatusImage(mHistory.destHeader.substring(0, 2)) == 0) {
                ivEndTime.setVisibility(View.INVISIBLE);
            } else {
                ivEndTime.setVisibility(View.VISIBLE);
                ivEndTime.setImageResource(getOrderStatusImage(mHistory.destHeader.substring(0, 2)));
            }
        } else {
            ivEndTime.setVisibility(View.INVISIBLE);
        }

        // With no multiGBN value, both the text and the iv02 icon keep their earlier state.
        if (!TextUtils.isEmpty(mHistory.multiGBN)) {
            tvDockcha.setText(mHistory.multiGBN);
            iv02.setBackgroundResource(ResourceUtil.getDockcha(mHistory.multiGBN));
        }

        // The fee row shows chargeAMT minus takeAMT. For example, chargeAMT 100000 and takeAMT
        // 8000 give "92000" before TextUtil.InsertComma formats it and "원" is appended. The
        // zero-takeAMT branch below may replace this.
        tvFee.setText(TextUtil.InsertComma(String.valueOf(mHistory.chargeAMT.intValue() - mHistory.takeAMT.intValue())) + "원");
        tvMoney.setText(TextUtil.InsertComma(mHistory.getTakeAMT()));
        // A non-zero takeAMT shows the total row with the full chargeAMT. With zero takeAMT the
        // total row is hidden and the pay label goes to tvHowToPay instead.
        if (mHistory.takeAMT.intValue() != 0) {
            llTotalAMT.setVisibility(View.VISIBLE);
            tvTotalMoney.setText(TextUtil.InsertComma(String.valueOf(mHistory.chargeAMT)) + "원");

            // Pay code "8" adds payDD as a second parenthesised part of the label.
            if ("8".equals(mHistory.payGBNCode)) {
                tvHowToTotalMoney.setText("운임료(" + mHistory.payGBN + ")(" + mHistory.payDD + ")");
            } else {
                tvHowToTotalMoney.setText("운임료(" + mHistory.payGBN + ")");
            }
        } else {
            llTotalAMT.setVisibility(View.GONE);

            // With pay code "8" and no takeAMT, the insurance row appears. tvFee is overwritten
            // with AmtUtil.calPayApplyInsuranceInWon, and tvInsurance with
            // AmtUtil.calInsuranceInWon, both computed from chargeAMT and orderTime.
            if ("8".equals(mHistory.payGBNCode)) {
                String payLabel = "운임료(" + mHistory.payGBN + ")(" + mHistory.payDD + ")";
                tvHowToPay.setMovementMethod(new ScrollingMovementMethod());
                tvHowToPay.setText(payLabel);
                llInsurance.setVisibility(View.VISIBLE);
                tvFee.setText(AmtUtil.calPayApplyInsuranceInWon(mHistory.chargeAMT.intValue(), mHistory.orderTime));
                tvInsurance.setText(AmtUtil.calInsuranceInWon(mHistory.chargeAMT.intValue(), mHistory.orderTime));
            } else {
                tvHowToPay.setText("운임료(" + mHistory.payGBN + ")");
                llInsurance.setVisibility(View.GONE);
            }
            tvTotalMoney.setText(null);
        }

        tvCarType.setText(mHistory.carWeight);
        tvCarType01.setText(mHistory.carTypeName);

        if (!TextUtils.isEmpty(mHistory.weight)) {
            tvWeight.setText(mHistory.weight + "t");
        }

        tvDoneDate.setText(mHistory.compDate);

        tvGoodsType.setText(mHistory.goodsType);
        // An empty goods type is shown as "미정". The icon is still chosen by
        // ResourceUtil.getUploadMethod from the raw value, including the empty one.
        if (mHistory.goodsType.length() == 0) {
            tvGoodsType.setText("미정");
        } else {
            tvGoodsType.setText(mHistory.goodsType);
        }
        iv01.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.goodsType));

        // The unload type uses the same "미정" rule, and its icon comes from the same
        // ResourceUtil.getUploadMethod lookup.
        if (mHistory.unloadType.length() == 0) {
            tvUnloadType.setText("미정");
        } else {
            tvUnloadType.setText(mHistory.unloadType);
        }
        iv03.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.unloadType));

        // The registration row is hidden and the order-time row shown; tvRegDate is still filled,
        // so making the row visible is enough to show it.
        llRegDate.setVisibility(View.GONE);
        llOrderTime.setVisibility(View.VISIBLE);
        tvOrderTime.setText(mHistory.orgOrderTime);
        tvRegDate.setText(mHistory.orderDate);

        // Tax-invoice controls exist only when payGBN is "인수증". An empty tax_MGTKEY means not yet
        // issued: a red button plus the extra write-button row. Any other value, null included,
        // counts as issued and shows the write date. Modify code "4" then switches the label and
        // date suffix to "계약의해제" in red.
        if ("인수증".equals(mHistory.payGBN)) {
            btnTaxInvoiceInsert.setVisibility(View.VISIBLE);
            llTaxWriteDate.setVisibility(View.VISIBLE);

            if ("".equals(mHistory.tax_MGTKEY)) {
                btnTaxInvoiceInsert.setText("전자세금계산서\n(발행하기)");
                btnTaxInvoiceInsert.setBackgroundColor(getResources().getColor(R.color.list_red));
                llTaxWriteButton.setVisibility(View.VISIBLE);
            } else {
                btnTaxInvoiceInsert.setText("전자세금계산서\n(발행완료)");
                btnTaxInvoiceInsert.setBackgroundColor(getResources().getColor(R.color.color2));
                tvTaxWriteDate.setText(mHistory.tax_WriteDate);
                llTaxWriteButton.setVisibility(View.GONE);

                if ("4".equals(mHistory.tax_MODIFYCODE)) {
                    btnTaxInvoiceInsert.setText("전자세금계산서\n(계약의해제)");
                    tvTaxWriteDate.setText(mHistory.tax_WriteDate + " (계약의해제)");
                    btnTaxInvoiceInsert.setBackgroundColor(getResources().getColor(R.color.list_red));
                }
            }
        } else {
            btnTaxInvoiceInsert.setVisibility(View.GONE);
            llTaxWriteButton.setVisibility(View.GONE);
            llTaxWriteDate.setVisibility(View.GONE);
        }

        // An empty invoice_FileName marks the receipt as not sent. Any other value, including
        // null, shows it as sent.
        if ("".equals(mHistory.invoice_FileName)) {
            btnInvoiceSend.setText("인수증 전송\n(미전송)");
            btnInvoiceSend.setBackgroundColor(getResources().getColor(R.color.list_red));
        } else {
            btnInvoiceSend.setText("인수증 전송\n(전송완료)");
            btnInvoiceSend.setBackgroundColor(getResources().getColor(R.color.color2));
        }

        // These are the stored distance and time of the order. HistoryRouteRunnable overwrites
        // both views if the route service answers.
        String dis = TextUtil.getDistance(mHistory.distance);
        String time = TextUtil.getTimeforAct(mHistory.time);
        tvDistance.setText(dis);
        tvTime.setText(time);

        // A status lookup for this order, car code and status. Both outcomes are ignored, and it
        // is sent again on every init.
        RetrofitClient.getRetro().lookup(mHistory.orderSeq, DB.get().getCarCode(realm), mHistory.statusCode).enqueue(new Callback<ResultVo>() {

            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });

        // The start and destination are geocoded as OrderDetailActivity does. Once both
        // coordinates are in, locationAnswered posts HistoryRouteRunnable.
        HistoryStartLocationCallback startCallback = new HistoryStartLocationCallback();
        // The two callbacks and the runnable reach back into this activity through their
        // package-visible activity fields. Because the coordinate fields keep values from an
        // earlier init, on a repeat run the first geocoding answer can already satisfy
        // locationAnswered.
        startCallback.activity = this;
        HistoryDestLocationCallback destCallback = new HistoryDestLocationCallback();
        destCallback.activity = this;
        routeRunnable = new HistoryRouteRunnable();
        routeRunnable.activity = this;
        // Each query is built by Util.getLocationQuery from the province and district names of
        // that end of the trip. The responses arrive in either order.
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(mHistory.startSido, mHistory.startGungu)).enqueue(startCallback);
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(mHistory.destSido, mHistory.destGungu)).enqueue(destCallback);

        // Hidden here and again by the route callback in HistoryRouteRunnable, whichever runs.
        pbCaculate.setVisibility(View.GONE);

        // An order with no customer code shows the call-center info for the stored code from
        // DB.getCcode; otherwise it shows the customer's company info. Both fill the same rows,
        // and a failure closes the activity.
        String orderCustCode = mHistory.orderCust;
        if (orderCustCode == null) {
            setCallCenter();
        } else {
            setCompInfo(orderCustCode);
        }
    }

    /**
     * Called by HistoryStartLocationCallback and HistoryDestLocationCallback when their
     * coordinates arrive. The second of them posts HistoryRouteRunnable, once.
     */
    void locationAnswered() {
        // The callback that arrives first finds the other latitude still at 0 and does nothing;
        // the second one posts the route request. Clearing routeRunnable turns later calls into
        // no-ops until init creates a new one.
        if (routeRunnable != null && startLatitude > 0 && destLatitude > 0) {
            pbCaculate.post(routeRunnable);
            routeRunnable = null;
        }
    }

    /**
     * Each value that is null or empty hides its row and divider. Nothing in this class shows
     * those rows again. The email row is never touched here, since only initCompInfo fills it.
     */
    private void initCallCenter(CallCenterVo vo) {
        if (vo.compName == null || "".equals(vo.compName)) {
            ll_subject.setVisibility(View.GONE);
            v_subject.setVisibility(View.GONE);
        } else {
            tv_subject.setText(vo.compName);
        }

        if (vo.bussRegNo == null || "".equals(vo.bussRegNo)) {
            ll_subject_num.setVisibility(View.GONE);
            v_subject_num.setVisibility(View.GONE);
        } else {
            tv_subject_num.setText(vo.bussRegNo);
        }

        if (vo.owner == null || "".equals(vo.owner)) {
            ll_owner.setVisibility(View.GONE);
            v_owner.setVisibility(View.GONE);
        } else {
            tv_owner.setText(vo.owner);
        }

        if (vo.bussZipcode == null || "".equals(vo.bussZipcode)) {
            ll_zipcode.setVisibility(View.GONE);
            v_zipcode.setVisibility(View.GONE);
        } else {
            tv_zipcode.setText(vo.bussZipcode);
        }

        if (vo.bussAddr == null || "".equals(vo.bussAddr)) {
            ll_address.setVisibility(View.GONE);
            v_address.setVisibility(View.GONE);
        } else {
            tv_address.setText(vo.bussAddr);
        }

        if (vo.bussItem == null || "".equals(vo.bussItem)) {
            ll_bussiness.setVisibility(View.GONE);
            v_bussiness.setVisibility(View.GONE);
        } else {
            tv_bussiness.setText(vo.bussItem);
        }

        if (vo.bussType == null || "".equals(vo.bussType)) {
            ll_bussiness_type.setVisibility(View.GONE);
            v_bussiness_type.setVisibility(View.GONE);
        } else {
            tv_business_type.setText(vo.bussType);
        }
    }

    /**
     * Works like initCallCenter, but also handles the email row, which CompInfoVo provides.
     */
    private void initCompInfo(CompInfoVo vo) {
        if (vo.compName == null || "".equals(vo.compName)) {
            ll_subject.setVisibility(View.GONE);
            v_subject.setVisibility(View.GONE);
        } else {
            tv_subject.setText(vo.compName);
        }

        if (vo.bussRegNo == null || "".equals(vo.bussRegNo)) {
            ll_subject_num.setVisibility(View.GONE);
            v_subject_num.setVisibility(View.GONE);
        } else {
            tv_subject_num.setText(vo.bussRegNo);
        }

        if (vo.owner == null || "".equals(vo.owner)) {
            ll_owner.setVisibility(View.GONE);
            v_owner.setVisibility(View.GONE);
        } else {
            tv_owner.setText(vo.owner);
        }

        if (vo.bussZipcode == null || "".equals(vo.bussZipcode)) {
            ll_zipcode.setVisibility(View.GONE);
            v_zipcode.setVisibility(View.GONE);
        } else {
            tv_zipcode.setText(vo.bussZipcode);
        }

        if (vo.bussAddr == null || "".equals(vo.bussAddr)) {
            ll_address.setVisibility(View.GONE);
            v_address.setVisibility(View.GONE);
        } else {
            tv_address.setText(vo.bussAddr);
        }

        if (vo.email == null || "".equals(vo.email)) {
            ll_email.setVisibility(View.GONE);
            v_email.setVisibility(View.GONE);
        } else {
            tv_email.setText(vo.email);
        }

        if (vo.bussItem == null || "".equals(vo.bussItem)) {
            ll_bussiness.setVisibility(View.GONE);
            v_bussiness.setVisibility(View.GONE);
        } else {
            tv_bussiness.setText(vo.bussItem);
        }

        if (vo.bussType == null || "".equals(vo.bussType)) {
            ll_bussiness_type.setVisibility(View.GONE);
            v_bussiness_type.setVisibility(View.GONE);
        } else {
            tv_business_type.setText(vo.bussType);
        }
    }

    /**
     * Opens the receipt-photo screen with the whole order. Its result comes back to
     * onActivityResult under REQUEST_CODE_InvoiceImage.
     */
    private void DoInvoiceSend() {
        Intent thisIntent = new Intent(this, ActivityPhotoInvoice.class);
        thisIntent.putExtra("history", mHistory);

        startActivityForResult(thisIntent, REQUEST_CODE_InvoiceImage);
        "인수증".equals(mHistory.payGBN);
    }

    private void DoTaxInvoiceRegistIssue_V3() {
    }

    /**
     * Acts only for "인수증" payments. An unissued invoice (empty tax_MGTKEY) can be issued only when
     * the order is completed, and then TaxInvoiceMakeActivity opens. An issued one instead fetches
     * a view URL through getTaxInvoiceViewURL.
     */
    private void DoTaxInvoiceRegistIssue_V4() {
        if ("인수증".equals(mHistory.payGBN)) {
            if ("".equals(mHistory.tax_MGTKEY)) {
                if (mHistory.statusCode.equals(STATUS_CODE_DONE)) {
                    Toast.makeText(this, "세금계산서 발행", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(this, TaxInvoiceMakeActivity.class);
                    intent.putExtra("history", mHistory);
                    startActivityForResult(intent, REQUEST_CODE_TaxInvoice);
                } else {
                    Toast.makeText(this, "운행완료건만 전자세금계산서 발행이 가능합니다.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "세금계산서 보기", Toast.LENGTH_SHORT).show();
                getTaxInvoiceViewURL();
            }
        }
    }

    /**
     * The car code from DB must be numeric, since Integer.parseInt throws on anything else. The
     * server returns the viewer URL in msg; a non-success response or a false result does nothing.
     * The web view is started with REQUEST_CODE_TaxInvoice, so its result goes through the same
     * handler as issuing.
     */
    private void getTaxInvoiceViewURL() {
        RetrofitClient.getRetro().getTaxInvoiceViewURL(Integer.parseInt(DB.get().getCarCode(realm)), mHistory.tax_MGTKEY)
                .enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if (response.isSuccessful()) {
                            Log.d("response.body().msg", response.body().toString());
                            if (response.body().result) {
                                Log.d("response.body().msg", response.body().msg);

                                Intent intent = new Intent(HistoryActivity.this, TaxInvoiceWebViewActivity.class);
                                intent.putExtra("taxinvoiceweburl", response.body().msg);
                                intent.putExtra("history", mHistory);
                                startActivityForResult(intent, REQUEST_CODE_TaxInvoice);

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(HistoryActivity.this, "계산서보기 처리실패", Toast.LENGTH_SHORT)
                                .show();
                    }
                });
    }

    /**
     * Both request codes read "sendResultText" from the result extras. "0" changes nothing, "-1"
     * sets the failed or cancelled look, and any other value (null included) sets the done look. A
     * RESULT_OK with no data throws inside the try and is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            Log.d("requestCode", "" + requestCode);
            Log.d("resultCode", "" + resultCode);
            if (requestCode == REQUEST_CODE_TaxInvoice) {
                if (resultCode == RESULT_OK) {
                    String sendResultText = data.getExtras().getString("sendResultText");
                    Log.d("sendResultText", "" + sendResultText);
                    if (!"0".equals(sendResultText)) {
                        if ("-1".equals(sendResultText)) {
                            btnTaxInvoiceInsert.setBackgroundColor(getResources().getColor(R.color.list_red));
                            btnTaxInvoiceInsert.setText("전자세금계산서\n(계약의해제)");
                            tvTaxWriteDate.setText(mHistory.tax_WriteDate + " (계약의해제)");
                        } else {
                            btnTaxInvoiceInsert.setBackgroundColor(getResources().getColor(R.color.color2));
                            // Setting a non-empty key makes the next tap on the invoice button
                            // take the view branch of DoTaxInvoiceRegistIssue_V4. The key is the
                            // fixed prefix plus orderSeq, so orderSeq 123 gives the prefix
                            // followed by "123".
                            mHistory.tax_MGTKEY = "NANURI-" + mHistory.orderSeq;
                            btnTaxInvoiceInsert.setText("전자세금계산서\n(발행완료)");
                        }
                    }
                }
            }
            if (requestCode == REQUEST_CODE_InvoiceImage) {

                if (resultCode == RESULT_OK) {
                    String sendResultText = data.getExtras().getString("sendResultText");
                    Log.d("sendResultText", "" + sendResultText);
                    if (!"0".equals(sendResultText)) {
                        if ("-1".equals(sendResultText)) {
                            btnInvoiceSend.setBackgroundColor(getResources().getColor(R.color.list_red));
                            btnInvoiceSend.setText("인수증 전송\n(미전송)");
                        } else {
                            btnInvoiceSend.setBackgroundColor(getResources().getColor(R.color.color2));
                            btnInvoiceSend.setText("인수증 전송\n(전송완료)");
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("Exception", "" + e.getMessage());
        }
    }

    /**
     * Any non-success HTTP status, network failure or false result shows a message and finishes
     * the activity, so the screen never stays open without its info block.
     */
    private void setCallCenter() {
        RetrofitClient.getRetro().getCallCenterList(DB.get().getCcode(realm)).enqueue(new Callback<CompInfoActivity.CallCenterData>() {
            @Override
            public void onResponse(Call<CompInfoActivity.CallCenterData> call, Response<CompInfoActivity.CallCenterData> response) {
                if (response.isSuccessful()) {
                    CompInfoActivity.CallCenterData body = response.body();
                    if (body.result) {
                        CallCenterVo callCenterVo = body.data;
                        initCallCenter(callCenterVo);
                    } else {
                        Toast.makeText(HistoryActivity.this, body.msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CompInfoActivity.CallCenterData> call, Throwable t) {
                Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Loads the company info for the given customer code. Its failure handling matches
     * setCallCenter: every error path toasts and finishes the activity.
     */
    private void setCompInfo(String ccode) {
        RetrofitClient.getRetro().getCompInfo(ccode).enqueue(new Callback<CompInfoActivity.CompInfoData>() {
            @Override
            public void onResponse(Call<CompInfoActivity.CompInfoData> call, Response<CompInfoActivity.CompInfoData> response) {
                if (response.isSuccessful()) {
                    CompInfoActivity.CompInfoData body = response.body();
                    if (body.result) {
                        CompInfoVo compInfoVo = body.data;
                        initCompInfo(compInfoVo);
                    } else {
                        Toast.makeText(HistoryActivity.this, body.msg, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } else {
                    Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<CompInfoActivity.CompInfoData> call, Throwable t) {
                Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Maps the first two characters of a header to an icon resource. Any other prefix returns 0,
     * which init treats as "no icon" and hides the view.
     */
    private int getOrderStatusImage(String status) {
        switch (status) {
            case "오늘":
                return R.drawable.order_status1;
            case "즉시":
                return R.drawable.order_status2;
            case "내일":
                return R.drawable.order_status3;
            case "예약":
                return R.drawable.order_status4;
        }
        return 0;
    }

    @OnClick(R.id.btnTaxInvoiceInsert)
    public void clickTaxInvoiceInsert() {
        DoTaxInvoiceRegistIssue_V4();
    }

    /**
     * The second issue button runs the same path as the first.
     */
    @OnClick(R.id.btnTaxInvoiceInsert_2)
    public void clickTaxInvoiceInsert_2() {
        DoTaxInvoiceRegistIssue_V4();
    }

    @OnClick(R.id.btnInvoiceSend)
    public void clickInvoiceSend() {
        DoInvoiceSend();
    }

    /**
     * The second send button runs the same path as the first.
     */
    @OnClick(R.id.btnInvoiceSend_2)
    public void clicknvoiceSend_2() {
        DoInvoiceSend();
    }

    @OnClick(R.id.llNavi)
    public void clickKakaoMap() {
        try {
            // All four coordinates must be positive, which means both geocoding answers arrived.
            // The floats are formatted with %s as latitude,longitude pairs into the map app's
            // route URI for car travel.
            if (startLatitude > 0 && startLongitude > 0 && destLatitude > 0 && destLongitude > 0) {
                String url =
                        String.format("daummaps://route?sp=%s,%s&ep=%s,%s&by=CAR", startLatitude, startLongitude, destLatitude, destLongitude);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else {
                Toast.makeText(HistoryActivity.this, "경로를 안내할 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            // no map app installed: open its store page instead
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.daum.android.map"));
            // If no app handles the route URI, ActivityNotFoundException leads to the map app's
            // store page instead.
            startActivity(intent);
        }
    }

    /**
     * Acts only for a driving order. After confirmation, stateOrder sends Const.STATE_ERROR as the
     * new state. On success the alert closes the activity when it hides; any failure shows a
     * message and keeps the screen open.
     */
    @OnClick(R.id.btnCancel)
    public void clickCancel() {
        if (mHistory.statusCode.equals(STATUS_CODE_DRIVING)) {
            DialogFactory.getMsgDialog(this, "정말 배차를 취소하실건가요?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RetrofitClient.getRetro().stateOrder(mHistory.orderSeq, DB.get().getCarCode(realm), Const.STATE_ERROR).enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                if (response.body().result) {
                                    Alert.showYes(HistoryActivity.this, response.body().msg, new OnHideAlertListener() {
                                        @Override
                                        public void onHide() {
                                            finish();
                                        }
                                    });
                                } else {
                                    Alert.showNo(HistoryActivity.this, response.body().msg);
                                }
                            } else {
                                Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).show();
        }
    }

    @OnClick(R.id.btn_call)
    public void call() {
        // Dials the unmasked number even when the screen shows the masked one.
        PhoneUtil.call(mHistory.orderTelNo);
    }

    /**
     * While driving, confirmation sends Const.STATE_DONE. Once completed, confirmation sends
     * sendAmt instead. Other statuses do nothing. A non-success HTTP response shows nothing in
     * either branch; only a network failure shows a toast.
     */
    @OnClick(R.id.btnState)
    public void clickState() {
        if (mHistory.statusCode.equals(STATUS_CODE_DRIVING)) {
            DialogFactory.getMsgDialog(this, "운행 완료 하셨나요?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RetrofitClient.getRetro().stateOrder(mHistory.orderSeq, DB.get().getCarCode(realm), Const.STATE_DONE).enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                if (response.body().result) {
                                    // The local status is updated before init, so the screen
                                    // re-renders in the completed layout while the success alert
                                    // is up, and the activity closes when the alert hides.
                                    mHistory.statusCode = STATUS_CODE_DONE;
                                    init();
                                    Alert.showYes(HistoryActivity.this, response.body().msg, new OnHideAlertListener() {
                                        @Override
                                        public void onHide() {
                                            finish();
                                        }
                                    });
                                } else {
                                    Alert.showNo(HistoryActivity.this, response.body().msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).show();
        } else if (mHistory.statusCode.equals(STATUS_CODE_DONE)) {
            DialogFactory.getMsgDialog(this, "입금 확인 하셨나요?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    RetrofitClient.getRetro().sendAmt(mHistory.orderSeq, DB.get().getCarCode(realm)).enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                if (response.body().result) {
                                    // With sendAmtGbn set to "Y", init hides btnState and shows
                                    // the tvSendAmt notice before the alert closes the screen.
                                    mHistory.sendAmtGbn = "Y";
                                    init();
                                    Alert.showYes(HistoryActivity.this, response.body().msg, new OnHideAlertListener() {
                                        @Override
                                        public void onHide() {
                                            finish();
                                        }
                                    });
                                } else {
                                    Alert.showNo(HistoryActivity.this, response.body().msg);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Toast.makeText(HistoryActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }).show();
        }
    }
}
