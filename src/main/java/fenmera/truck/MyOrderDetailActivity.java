/*
 * Shows one order passed in the launching Intent under "history" and lets the user copy, edit or
 * cancel it. onCreate binds the views, reads that OrderVo into mHistory and calls init, which
 * fills every view from it. The status decides which sections and buttons appear. Copy and edit
 * mark the same OrderVo with isEdit, post it on the BusProvider bus wrapped in OnClickCopy, and
 * close the screen. Cancel asks for confirmation, sends a Retrofit request and closes only after a
 * successful reply's alert is hidden.
 */
package fenmera.truck;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.ResourceUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

public class MyOrderDetailActivity extends ToolBarActivity {

    public static final String STATUS_CODE_WAITING = "10";
    public static final String STATUS_CODE_DRIVING = "12";
    public static final String STATUS_CODE_DONE = "30";
    /**
     * Set once in onCreate before init; init and every click handler dereference it without a null
     * check, so the Intent must carry the "history" extra.
     */
    private OrderVo mHistory;

    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvDriver)
    TextView tvDriver;
    @BindView(R.id.tvTelnumber)
    TextView tvTelnumber;
    @BindView(R.id.tvDockcha)
    TextView tvDockcha;
    @BindView(R.id.tvUpLoadNm)
    TextView tvUpLoadNm;
    @BindView(R.id.tvCarType01)
    TextView tvCarType01;
    @BindView(R.id.tvDnLoadNm)
    TextView tvDnLoadNm;
    @BindView(R.id.tvLclInfo)
    TextView tvLclInfo;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvSingo)
    TextView tvSingo;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;
    @BindView(R.id.tvHowToPay)
    TextView tvHowToPay;
    @BindView(R.id.tvHowToTotalMoney)
    TextView tvHowToTotalMoney;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvWeight)
    TextView tvWeight;
    @BindView(R.id.ivStartTime)
    ImageView ivStartTime;
    @BindView(R.id.ivEndTime)
    ImageView ivEndTime;
    @BindView(R.id.btnTel)
    Button btnTel;
    @BindView(R.id.tvRegDate)
    TextView tvRegDate;
    @BindView(R.id.tvDoneDate)
    TextView tvDoneDate;
    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.iv01)
    ImageView iv01;
    @BindView(R.id.iv02)
    ImageView iv02;
    @BindView(R.id.iv03)
    ImageView iv03;
    @BindView(R.id.btnCopy)
    Button btnCopy;
    @BindView(R.id.llDriver)
    LinearLayout llDriver;
    @BindView(R.id.llSingo)
    LinearLayout llSingo;
    @BindView(R.id.tvRound)
    TextView tvRound;
    @BindView(R.id.tvGoodsType)
    TextView tvGoodsType;
    @BindView(R.id.tvUnloadType)
    TextView tvUnloadType;

    /**
     * isEdit false tells the bus subscriber that the posted order is a copy; clickEdit posts the
     * same object with isEdit true.
     */
    @OnClick(R.id.btnCopy)
    public void clickCopy() {
        mHistory.isEdit = false;
        BusProvider.getInstance().post(new OnClickCopy(mHistory));
        finish();
    }
    @BindView(R.id.btnEdit)
    Button btnEdit;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    @OnClick(R.id.btnEdit)
    public void clickEdit() {
        mHistory.isEdit = true;
        BusProvider.getInstance().post(new OnClickCopy(mHistory));
        finish();
    }

    @OnClick(R.id.btnCancel)
    public void clickCancel() {
        // The request is sent only from the listener handed to the message dialog, so nothing goes
        // to the server until the user confirms.
        DialogFactory.getMsgDialog(this, "취소하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Sends the order's sequence, its current status code, the fixed code "40" and the
                // driverName read from the user database.
                RetrofitClient.getRetro().cancelOrder(mHistory.orderSeq, mHistory.statusCode, "40", DB.get().getUserDB(realm).driverName).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        // There are three outcomes: an HTTP success whose body has result true
                        // shows the server message and closes the screen, result false shows that
                        // message and stays, and a non-success status or a network failure shows
                        // the call_center toast.
                        if (response.isSuccessful()) {
                            if (response.body().result) {
                                Alert.showYes(MyOrderDetailActivity.this, response.body().msg, new OnHideAlertListener() {
                                    @Override
                                    public void onHide() {
                                        // Finishing waits until the alert hides, so the user sees
                                        // the message before the screen closes.
                                        finish();
                                    }
                                });
                            } else {
                                Alert.showNo(MyOrderDetailActivity.this, response.body().msg);
                            }
                        } else {
                            Toast.makeText(MyOrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(MyOrderDetailActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).show();
    }

    /**
     * Maps a two-character prefix to a badge drawable, for example "즉시" to order_status2. Any
     * other prefix returns 0, which callers treat as having no image.
     */
    private int getOrderStatusImage(String s) {
        int result = 0;
        switch (s) {
            case "오늘":
                result = R.drawable.order_status1;
                break;
            case "즉시":
                result = R.drawable.order_status2;
                break;
            case "내일":
                result = R.drawable.order_status3;
                break;
            case "예약":
                result = R.drawable.order_status4;
                break;
        }
        return result;
    }

    @SuppressLint("SetTextI18n")
    private void init() {
        // The driver block is filled only once a driver is set. The mobile number has '-' and ')'
        // removed, and that same string is both displayed and dialed.
        if (mHistory.driver != null) {
            tvDriver.setText(mHistory.driver);
            tvCarNo.setText(mHistory.carNo + "/" + mHistory.alloCarWeight + "/" + mHistory.alloCarType);
            final String driverPhone = mHistory.driverMobile.replace("-", "").replace(")", "");
            tvTelnumber.setText(driverPhone);
            btnTel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhoneUtil.call(driverPhone);
                }
            });
        }
        // Only the default (received) branch shows the edit and cancel buttons. The cancelled and
        // received branches hide the driver section, while completed and driving keep it.
        switch (mHistory.status) {
            case "완료":
                tvState.setText("완료");
                tvState.setBackgroundColor(0xFF0F3D40);
                break;
            case "운행":
                tvState.setText("운행");
                tvState.setBackgroundColor(0xFF157776);
                break;
            case "취소":
                tvState.setText("취소");
                tvState.setBackgroundColor(0xFF973F40);
                llDriver.setVisibility(View.GONE);
                break;
            default:
                tvState.setText("접수");
                tvState.setBackgroundColor(0xFF5E5E5E);
                llDriver.setVisibility(View.GONE);
                btnEdit.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
                break;
        }

        tvDriver.setText(mHistory.driver);
        tvUpLoadNm.setText(mHistory.startAddr);
        tvDnLoadNm.setText(mHistory.destAddr);
        tvLclInfo.setText(mHistory.goodsName);
        // A non-empty location name goes in parentheses on its own line above the address, and the
        // text is set to 17sp.
        if (mHistory.startLoc != null && mHistory.startLoc.length() > 0) {
            tvUpLoadNm.setText("(" + mHistory.startLoc + ")\n" + mHistory.startAddr);
            tvUpLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        }
        if (mHistory.destLoc != null && mHistory.destLoc.length() > 0) {
            tvDnLoadNm.setText("(" + mHistory.destLoc + ")\n" + mHistory.destAddr);
            tvDnLoadNm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
        }

        // A 10-character value is treated as a date without a time and is shown with "미정" on a
        // second line.
        if (mHistory.uploadDate.length() == 10) {
            tvStart.setText(mHistory.uploadDate + "\n" + "미정");
        } else if (mHistory.goodsName.contains("[전국화물마당]")) {
            long uploadTime = CommonUtil.parseByStringToLong(mHistory.uploadDate);
            long orderTime = CommonUtil.parseByStringToLong(mHistory.orderDate);
            if (uploadTime > orderTime) {
                tvStart.setText(mHistory.uploadDate.replace(" ", "\n"));
            } else {
                int spaceIndex = mHistory.uploadDate.indexOf(" ");
                tvStart.setText(mHistory.uploadDate.substring(0, spaceIndex) + "\n" + "미정");
            }
        } else {
            // Replacing the space puts the date and the time on separate lines.
            tvStart.setText(mHistory.uploadDate.replace(" ", "\n"));
        }
        if (mHistory.unloadDate.length() == 10) {
            tvEnd.setText(mHistory.unloadDate + "\n" + "미정");
        } else if (mHistory.goodsName.contains("[전국화물마당]")) {
            long unloadTime = CommonUtil.parseByStringToLong(mHistory.unloadDate);
            long orderTime = CommonUtil.parseByStringToLong(mHistory.orderDate);
            long uploadTime = CommonUtil.parseByStringToLong(mHistory.uploadDate);
            // The unload time is shown only when its parsed value is greater than orderDate and
            // the parsed uploadDate.
            if (unloadTime > orderTime && unloadTime > uploadTime) {
                tvEnd.setText(mHistory.unloadDate.replace(" ", "\n"));
            } else {
                int spaceIndex = mHistory.unloadDate.indexOf(" ");
                tvEnd.setText(mHistory.unloadDate.substring(0, spaceIndex) + "\n" + "미정");
            }
        } else {
            tvEnd.setText(mHistory.unloadDate.replace(" ", "\n"));
        }

        // An empty or null declared-item name hides the whole row instead of leaving a blank
        // label.
        if (mHistory.singoItemName != null && mHistory.singoItemName.length() > 0) {
            tvSingo.setText(mHistory.singoItemName);
        } else {
            llSingo.setVisibility(View.GONE);
        }

        // 도크차 표시
        if (!TextUtils.isEmpty(mHistory.multiGBN)) {
            tvDockcha.setText(mHistory.multiGBN);
            iv02.setBackgroundResource(ResourceUtil.getDockcha(mHistory.multiGBN));
        }

        // The fee is the charge minus the take amount: chargeAMT 500000 and takeAMT 50000 give
        // 450000, passed through TextUtil.InsertComma with "원" appended.
        tvFee.setText(TextUtil.InsertComma(String.valueOf(mHistory.chargeAMT - mHistory.takeAMT)) + "원");
        tvMoney.setText(TextUtil.InsertComma(mHistory.getTakeAMT()));
        // A non-zero take amount shows the total row with chargeAMT and writes the payment label
        // into tvHowToTotalMoney. Otherwise the row is hidden, the label goes to tvHowToPay and
        // the total text is cleared.
        if (mHistory.takeAMT != 0) {
            llTotalAMT.setVisibility(View.VISIBLE);
            tvTotalMoney.setText(TextUtil.InsertComma(String.valueOf(mHistory.chargeAMT)) + "원");
            // Only pay code "8" appends payDD in parentheses. When payGBN is "인수증" and payDD is
            // "미정", "(-)" is shown instead, giving "운임료(인수증)(-)". Writing "8".equals keeps a null
            // code out of the comparison.
            if ("8".equals(mHistory.payGBNCode)) {
                if (mHistory.payGBN.equals("인수증") && mHistory.payDD.equals("미정")) {
                    tvHowToTotalMoney.setText("운임료(" + mHistory.payGBN + ")(-)");
                } else {
                    tvHowToTotalMoney.setText("운임료(" + mHistory.payGBN + ")(" + mHistory.payDD + ")");
                }
            } else {
                tvHowToTotalMoney.setText("운임료(" + mHistory.payGBN + ")");
            }
        } else {
            llTotalAMT.setVisibility(View.GONE);
            if ("8".equals(mHistory.payGBNCode)) {
                if (mHistory.payGBN.equals("인수증") && mHistory.payDD.equals("미정")) {
                    tvHowToPay.setText("운임료(" + mHistory.payGBN + ")(-)");
                } else {
                    tvHowToPay.setText("운임료(" + mHistory.payGBN + ")(" + mHistory.payDD + ")");
                }
            } else {
                tvHowToPay.setText("운임료(" + mHistory.payGBN + ")");
            }
            tvTotalMoney.setText(null);
        }

        tvCarType.setText(mHistory.carWeight);
        tvCarType01.setText(mHistory.carTypeName);
        tvWeight.setText(mHistory.weight + "t");

        if (!"".equals(mHistory.header)) {
            // The first two characters of the header choose the badge. INVISIBLE is used rather
            // than GONE so the icon's space stays in the layout.
            if (getOrderStatusImage(mHistory.header.substring(0, 2)) == 0) {
                ivStartTime.setVisibility(View.INVISIBLE);
            } else {
                ivStartTime.setImageResource(getOrderStatusImage(mHistory.header.substring(0, 2)));
            }
        }

        if (!"".equals(mHistory.destHeader)) {
            if (getOrderStatusImage(mHistory.destHeader.substring(0, 2)) == 0) {
                ivEndTime.setVisibility(View.INVISIBLE);
            } else {
                ivEndTime.setImageResource(getOrderStatusImage(mHistory.destHeader.substring(0, 2)));
            }
        }

        // An empty goods type is shown as "미정", but its icon is still looked up from the empty
        // value.
        if (mHistory.goodsType.length() == 0) {
            tvGoodsType.setText("미정");
        } else {
            tvGoodsType.setText(mHistory.goodsType);
        }
        iv01.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.goodsType));

        if (mHistory.unloadType.length() == 0) {
            tvUnloadType.setText("미정");
        } else {
            tvUnloadType.setText(mHistory.unloadType);
        }
        // The unload icon is hidden when no drawable matches, and the following call then sets a
        // resource id of 0, which removes any background.
        if (ResourceUtil.getUploadMethod(mHistory.unloadType) == 0) {
            iv03.setVisibility(View.GONE);
        }
        iv03.setBackgroundResource(ResourceUtil.getUploadMethod(mHistory.unloadType));

        // The registration row is hidden and the order-time row shown, although tvRegDate is still
        // filled below.
        llRegDate.setVisibility(View.GONE);
        llOrderTime.setVisibility(View.VISIBLE);
        tvOrderTime.setText(mHistory.orgOrderTime);
        tvRegDate.setText(mHistory.orderDate);
        tvDoneDate.setText(mHistory.compDate);
        // The round-trip label is written only for "왕복"; any other value leaves the text from the
        // layout in place.
        if (mHistory.alloGBN.equals("왕복")) {
            tvRound.setText("왕복");
        }
    }

    /**
     * These fields are declared after init but are bound together with all the others by
     * ButterKnife.bind in onCreate, before init reads them.
     */
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.llOrderTime)
    LinearLayout llOrderTime;
    @BindView(R.id.llRegDate)
    LinearLayout llRegDate;
    @BindView(R.id.llTotalAMT)
    LinearLayout llTotalAMT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorder_detail_new2);
        // Binding has to come before init, and mHistory has to be read before init, because init
        // dereferences both.
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("화물상세내역");
        mHistory = getIntent().getParcelableExtra("history");
        init();
    }

    /**
     * The bus event posted by copy and edit; it carries the OrderVo as it is, with isEdit already
     * set. As an inner class, each instance also holds a reference to this activity.
     */
    public class OnClickCopy {
        public OrderVo orderVo;

        public OnClickCopy(OrderVo orderVo) {
            this.orderVo = orderVo;
        }
    }
}
