/*
 * Runs a freight order form in a fragment. ButterKnife binds the views, and click handlers fill
 * string fields from popups, dialogs and picker activities: addresses, day headers, time slots,
 * vehicle codes and payment codes. clickReg checks those fields with valid() and sends them to the
 * server, either as a new order or as an edit of mOrderVo. Address results come back through
 * onActivityResult, which stores region names and coordinates and then asks a navigation service
 * for route distance and time through calculate. Time slots are stored as hour*10+halfHour strings
 * in startT and endT, and the day headers and picked dates decide when start and end times must be
 * compared. After a successful save an OkOrderReg event is posted and initData resets the form.
 */
package fenmera.truck.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.internal.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.ActivityAddrKeyword;
import fenmera.truck.ActivityAddrSelect;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.constants.Const;
import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.dialogs.DialogTimePicker;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.AddressVo;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.KakaoNaviResultVo;
import fenmera.truck.objects.LocationVo;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.GpsAdjuster;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.RetrofitKakaoNavi;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;
import fenmera.truck.widgets.CleardEditText;

/**
 * Form state lives twice: in the fields below and in the button labels. Several checks read a
 * label back, for example '상차시간' meaning that no start time was chosen. A field and its label must
 * therefore be changed together, or the checks and the sent values drift apart.
 */
public class FragmentOrderReg2 extends FragmentBase {
    /**
     * Empty marker event posted on BusProvider after the server accepts a registration or an edit.
     * Subscribers can only react to its type, since it carries no data.
     */
    public class OkOrderReg {
    }

    @BindView(R.id.etPhoneNum)
    CleardEditText etPhoneNum;
    @BindView(R.id.etFreightFee)
    CleardEditText etFreightFee;
    @BindView(R.id.etFreightInfo)
    CleardEditText etFreightInfo;
    @BindView(R.id.etFreightWeigt)
    CleardEditText etFreightWeigt;
    @BindView(R.id.tvFreightFeeChk)
    TextView tvFreightFeeChk;
    @BindView(R.id.ivFreightFeeClear)
    ImageView ivFreightFeeClear;
    @BindView(R.id.cbRound)
    CheckBox cbRound;
    @BindView(R.id.tvStartAddr)
    TextView tvStartAddr;
    @BindView(R.id.btnSidoStrat)
    Button btnSidoStrat;
    @BindView(R.id.btnSidoStart_)
    Button btnSidoStart_;
    @BindView(R.id.btnSidoStart__)
    Button btnSidoStart__;
    @BindView(R.id.btnHowStart)
    Button btnHowStart;
    @BindView(R.id.btnStartDate)
    Button btnStartDate;
    @BindView(R.id.btnStartTime)
    Button btnStartTime;
    @BindView(R.id.tvEndAddr)
    TextView tvEndAddr;
    @BindView(R.id.btnSidoEnd)
    Button btnSidoEnd;
    @BindView(R.id.btnSidoEnd_)
    Button btnSidoEnd_;
    @BindView(R.id.btnSidoEnd__)
    Button btnSidoEnd__;
    @BindView(R.id.btnHowEnd)
    Button btnHowEnd;
    @BindView(R.id.btnEndDate)
    Button btnEndDate;
    @BindView(R.id.btnEndTime)
    Button btnEndTime;
    @BindView(R.id.btnHowPay)
    Button btnHowPay;
    @BindView(R.id.btnPayDDay)
    Button btnPayDDay;
    @BindView(R.id.btnTon)
    Button btnTon;
    @BindView(R.id.btnType)
    Button btnType;
    @BindView(R.id.btnDockcha)
    Button btnDockcha;
    @BindView(R.id.btnSingoitem)
    Button btnSingoitem;
    @BindView(R.id.btnReg)
    Button btnReg;
    @BindView(R.id.btnStartSearch)
    Button btnStartSearch;
    @BindView(R.id.btnEndSearch)
    Button btnEndSearch;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    /**
     * Order passed to copy. Its orderSeq identifies the order in editOrder, so copy must have run
     * before clickReg is used with isEdit true.
     */
    private OrderVo mOrderVo;

    /**
     * Selects editOrder over regOrder in clickReg. Only copy sets it from orderVo.isEdit, and
     * initData clears it.
     */
    boolean isEdit;
    /**
     * Storage format for uploadDate and unloadDate. A complete value has 10 characters, which the
     * many length()==10 tests rely on to mean that a date is set.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final String filter[] =
            {"오늘", "내일", "예약", "즉시"};

    /**
     * Filled from etPhoneNum only inside valid, right before sending; edits to the field are not
     * tracked live.
     */
    private String phoneNum = ""; // 등록된 전화번호

    private String freigtInfo = ""; // 화물정보
    private String freigtWeight = ""; // 화물중량
    /**
     * Loading form title sent through Util.getCodeFromDockcha. calculateCheck only requests a
     * route while it is non-empty.
     */
    private String dockcha = "";        // 적재 형태
    /**
     * Start region in three levels: up, up_ and up__. setAddrValue joins the non-empty levels with
     * spaces into startAddr, and runSelect passes up and up_ to the picker so it can list the next
     * level.
     */
    private String up = ""; // 상차지 시도

    String up_ = "";

    String up__ = ""; // 읍면동

    private String down = ""; // 하차지 시도
    String down_ = "";
    String down__ = ""; // 읍면동

    /**
     * Start day as the popup title, compared against '오늘', '내일', '예약' and '즉시'. After a
     * reservation date is picked the field still holds '예약' while the button shows the date, so
     * checks must read this field, not the label.
     */
    private String header = ""; // 상차일 분류

    /**
     * End day, holding the same values as header. Several branches copy header into it, so that
     * both ends start on the same day.
     */
    private String destHeader = "";
    /**
     * Fee text in thousands, as typed. valid turns it into feeValue for sending, and copy fills it
     * from chargeAMT.
     */
    private String fee = ""; // 운송요금
    private String feeValue = ""; // 거래비용
    private String howPay = ""; // 결재방법
    private String payDDay = ""; // 결제기한
    private String carTon = ""; // 톤수
    private String carType = ""; // 차종
    private String carTonType = "";
    /**
     * Vehicle class for the route request, from getCarTypeByWeight (1 to 5). A value of 0 means
     * that no tonnage has been chosen, and calculate() then returns without a request.
     */
    private int carType_navi = 0; // 네비 길찾기 차량타입
    /**
     * Start coordinates as strings. calculate() sends them as 'sLng,sLnt' and does nothing while
     * sLng is empty. They are filled by a keyword search result or by calculateStart.
     */
    private String sLnt = ""; // 출발지 위도
    private String sLng = ""; // 출발지 경도
    private String eLnt = ""; // 도착지 위도
    private String eLng = ""; // 도착지 경도

    /**
     * Filled by setDistanceTimeData from the first route summary and sent with the order. The
     * value is empty until a route request succeeds.
     */
    private String distance = ""; // driving distance(km)
    private String time = ""; // driving time(min)

    /**
     * Label text of the chosen start slot, for example '14시30분'. clickReg blanks it when the
     * button still shows '상차시간'.
     */
    private String startTime = ""; // 상차시간

    private String destTime = "";
    /**
     * Start slot encoded as hour*10 + halfHour, so 14:30 gives '141' and 9:00 gives '90', and the
     * number compares in time order. '00' is the unset value and the lowest slot, so an unset
     * start only blocks an end of 0시 on the same day.
     */
    private String startT = "00";
    /**
     * End slot in the same encoding. '231' is the unset value and equals 23시30분, the highest slot,
     * so an unset end never makes a start look too late. The one exception is a start of 23시30분
     * itself, which clickStartTime and valid handle by reading the end label.
     */
    private String endT = "231";

    private String howStart = ""; // 상차방법

    private String howEnd = ""; // 하차방법
    /**
     * Code from the SINGO_ITEM_NEW list. It is '0' after a reset, while copy uses '미정' when the
     * order has no item.
     */
    private String singoItem = "0";

    /**
     * Distance handed to GpsAdjuster on each route retry. The retries stop once the retry count
     * passes GPS_MOVE_MAX_RETRY_COUNT.
     */
    private final int GPS_MOVE_DISTANCE = 500;
    private final int GPS_MOVE_MAX_RETRY_COUNT = 10;

    /**
     * Request codes for startActivityForResult, and onActivityResult branches on them. 100 and 101
     * belong to the keyword search, and 110 and 111 to the region picker.
     */
    private final int request_address_up = 100;
    private final int request_address_down = 101;

    private final int request_select_up = 110;
    private final int request_select_down = 111;

    /**
     * Says which end a call concerns: address_up is the loading side and address_down the
     * unloading side. runSelect also sends this value to the picker as the 'type' extra.
     */
    private final int address_up = 1;
    private final int address_down = 2;

    private String startAddr = "";
    private String destAddr = "";

    /**
     * Only one of startJibun and startRoad is filled, chosen by startKind against
     * Const.ADDR_TYPE_JIBUN. A kind of 0 means that no keyword result is held.
     */
    private String startJibun = "";
    private String startRoad = "";
    private int startKind = 0;

    private String destJibun = "";
    private String destRoad = "";
    private int destKind = 0;


    /**
     * Place name from the keyword search. setAddrText shows it instead of the address whenever it
     * is non-empty.
     */
    private String startLoc = "";
    private String destLoc = "";

    /**
     * Parts of the picked reservation dates. The month is zero-based as in Calendar, so the
     * pickers treat a year of 0, not a month of 0, as 'no date picked' when choosing their
     * starting date.
     */
    private int uploadYear = 0;
    private int uploadMonth = 0;
    private int uploadDay = 0;
    private int unloadYear = 0;
    private int unloadMonth = 0;
    private int unloadDay = 0;

    /**
     * 'yyyy-MM-dd' text of the picked date, or '' when none is picked. Sent as is with the order.
     */
    private String uploadDate = "";
    private String unloadDate = "";

    /**
     * Shows the start-day popup. '내일' drops any start date, forces the end day to '내일' and drops
     * the end date as well. '예약' copies itself to the end day only when no end date exists, then
     * opens the date picker. Any other choice only drops the start date and leaves destHeader as
     * it was.
     */
    @OnClick(R.id.btnStartDate)
    public void clickbtnStartDate() {
        PopupFactory.getStartTime(getActivity(), btnStartTime, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                header = String.valueOf(item.getTitle());
                btnStartDate.setText(header);

                if (header.equals("내일")) {
                    clearUploadPick();

                    destHeader = header;
                    btnEndDate.setText(destHeader);

                    clearUnloadPick();

                } else if (header.equals("예약")) {
                    // An end date that is already chosen is kept, so a later end reservation
                    // survives picking the start day again.
                    if (unloadDate.length() == 0) {
                        destHeader = header;
                        btnEndDate.setText(destHeader);

                        clearUnloadPick();
                    }

                    setUploadPick();
                } else {
                    clearUploadPick();
                }

                return true;
            }
        }).show();
    }

    /**
     * The end-day menu depends on the start day: getEndTime_ after '내일', getEndTime__ after '예약',
     * and getEndTime otherwise. All three handlers do the same work. They store the title, then
     * open the end date picker for '예약' or drop the end date for anything else.
     */
    @OnClick(R.id.btnEndDate)
    public void clickbtnEndDate() {
        if (header.equals("내일")) {
            PopupFactory.getEndTime_(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    destHeader = String.valueOf(item.getTitle());
                    btnEndDate.setText(destHeader);

                    if (destHeader.equals("예약")) {
                        setUnloadPick();
                    } else {
                        clearUnloadPick();
                    }

                    return true;
                }
            }).show();
        } else if (header.equals("예약")) {
            PopupFactory.getEndTime__(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    destHeader = String.valueOf(item.getTitle());
                    btnEndDate.setText(destHeader);

                    if (destHeader.equals("예약")) {
                        setUnloadPick();
                    } else {
                        clearUnloadPick();
                    }

                    return true;
                }
            }).show();
        } else {
            PopupFactory.getEndTime(getActivity(), btnEndTime, new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {

                    destHeader = String.valueOf(item.getTitle());
                    btnEndDate.setText(destHeader);

                    if (destHeader.equals("예약")) {
                        setUnloadPick();
                    } else {
                        clearUnloadPick();
                    }

                    return true;
                }
            }).show();
        }
    }

    /**
     * Picks the end slot. Minutes 0–29 map to halfHour 0 and minutes 30–59 to 1, so 14:45 becomes
     * slot 141, shown as 14시30분. For an end day of '오늘' or '즉시', a slot below
     * TextUtil.getCurrentHH_() is refused. A slot equal to it is refused only after minute 30 of
     * the current hour.
     */
    @OnClick(R.id.btnEndTime)
    public void clidkEndTime() {
        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int minute) {
                int halfHour = (minute >=0 && minute <30)? 0 : 1;

                // 시간관련 Logic
                Log.d("kgw", "Header: " + header + ", destHeader: " + destHeader);
                Log.d("kgw", "endT: " + endT + ", hour: " + hour + ", minute: " + halfHour + ", HH_: " + TextUtil.getCurrentHH_());
                if ((destHeader.equals("오늘") || destHeader.equals("즉시"))) {

                    if(Integer.parseInt("" + hour + halfHour) <= Integer.parseInt(TextUtil.getCurrentHH_())) {
                        Log.d("kgw", "1: "+Integer.parseInt("" + hour + halfHour) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                        if(Integer.parseInt("" + hour + halfHour) != Integer.parseInt(TextUtil.getCurrentHH_())) {
                            Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            int currentMinute = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                            Log.d("kgw", "currTime: " + currentMinute);
                            if(currentMinute > 30) {
                                Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }

                    }
                }
                // Start and end count as the same day when the headers match and one of three
                // holds: they are not reservations, neither date is a full 10-character date, or
                // both dates are equal. Only then must the end be later than startT. For example,
                // with both days '오늘' and startT 141, an end of 14시 (140) is refused.
                if (destHeader.equals(header)
                        && (!"예약".equals(destHeader)
                        || uploadDate.length() != 10 && unloadDate.length() != 10
                        || uploadDate.equals(unloadDate))
                        && Integer.parseInt("" + hour + halfHour) <= Integer.parseInt(startT)) {
                    Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                    // A refused end is reset to the unset state (label, text and '231') rather
                    // than keeping the previous choice.
                    btnEndTime.setText("하차시간");
                    destTime = "";
                    endT = "231";
                    return;
                }

                // The code is stored before the label is built. The label shows the hour as a
                // number plus '시', and adds '30분' for the second half, so hour 9 with halfHour 1
                // gives '9시30분'.
                endT = "" + hour + halfHour;
                StringBuilder str = new StringBuilder();
                if (hour == 0) str.append(0);
                else str.append(hour);
                str.append("시");
                if(halfHour == 1) str.append("30분");
                destTime = str.toString();
                btnEndTime.setText(destTime);
            }
        }).show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    /**
     * Counterpart of clidkEndTime for the start slot. It applies the same current-time rule
     * against header. Then, when both ends fall on the same day, the slot must come before endT.
     */
    @OnClick(R.id.btnStartTime)
    public void clickStartTime() {
        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int minute) {
                int halfHour = (minute >=0 && minute <30)? 0 : 1;

                // 시간관련 Logic
                Log.d("kgw", "Header: " + header + ", destHeader: " + destHeader);
                Log.d("kgw", "endT: " + endT + ", hour: " + hour + ", minute: " + halfHour + ", HH_: " + TextUtil.getCurrentHH_());
                if ((header.equals("오늘") || header.equals("즉시"))) {

                    if(Integer.parseInt("" + hour + halfHour) <= Integer.parseInt(TextUtil.getCurrentHH_())) {
                        Log.d("kgw", "1: "+Integer.parseInt("" + hour + halfHour) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                        if(Integer.parseInt("" + hour + halfHour) != Integer.parseInt(TextUtil.getCurrentHH_())) {
                            Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            int currentMinute = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                            Log.d("kgw", "currTime: " + currentMinute);
                            if(currentMinute > 30) {
                                Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                }

                // The failing case here is endT <= slot. With endT at its unset value 231, a start
                // of 23시30분 (231) is still accepted as long as the end button shows '하차시간',
                // meaning no end time was chosen. Any chosen end time that is not later refuses
                // the start and resets it.
                if (header.equals(destHeader)
                        && (!"예약".equals(header)
                        || uploadDate.length() != 10 && unloadDate.length() != 10
                        || uploadDate.equals(unloadDate))
                        && Integer.parseInt(endT) <= Integer.parseInt("" + hour + halfHour)) {
                    Log.d("kgw", "1: "+Integer.parseInt("" + hour + halfHour) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH()));
                    if(Integer.parseInt("" + hour + halfHour) != 231) {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";
                        return;
                    }
                    if (!btnEndTime.getText().equals("하차시간")) {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";
                        return;
                    }
                }

                startT = "" + hour + halfHour;

                StringBuilder str = new StringBuilder();
                if (hour == 0) str.append(0);
                else str.append(hour);
                str.append("시");
                if(halfHour == 1) str.append("30분");
                startTime = str.toString();
                btnStartTime.setText(startTime);
            }
        }).show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    /**
     * Choosing the loading method also sets the unloading method to the same title. clickHowEnd
     * can then change the unloading method alone.
     */
    @OnClick(R.id.btnHowStart)
    public void clickHowStart() {
        PopupFactory.getHowStart(getActivity(), btnHowStart, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                howStart = String.valueOf(item.getTitle());
                howEnd = String.valueOf(item.getTitle());
                btnHowStart.setText(howStart);
                btnHowEnd.setText(howEnd);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnHowEnd)
    public void clickHowEnd() {
        // Reuses the getHowStart menu, so both ends offer the same choices; only howEnd and its
        // button change.
        PopupFactory.getHowStart(getActivity(), btnHowEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                howEnd = String.valueOf(item.getTitle());
                btnHowEnd.setText(howEnd);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnHowPay)
    public void clickbtnHowPay() {

        // Before the payment menu opens, a route is requested again when distance is null or
        // '0.0'. calculate() itself still returns early without coordinates or a vehicle class.
        if (distance == null || distance.equals("0.0"))
            calculate();

        PopupFactory.getHowPay(getActivity(), btnHowPay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The stored value is the code looked up from the shown title, while the button
                // keeps the title.
                howPay = KoreaLogis.get().getCodeFromPay(String.valueOf(item.getTitle()));
                btnHowPay.setText(String.valueOf(item.getTitle()));

                // Only payment code "8" uses a due date. Every pick clears payDDay so a stale due
                // date is not sent; only code "8" shows the due-date button again.
                if (howPay.equals("8")) {
                    payDDay = "";
                    btnPayDDay.setVisibility(View.VISIBLE);
                    btnPayDDay.setText("결제기한");
                } else {
                    payDDay = "";
                    btnPayDDay.setVisibility(View.GONE);
                }

                return true;
            }
        }).show();
    }

    @OnClick((R.id.btnPayDDay))
    public void clickPayDDay() {
        // Stores the due-date code for the picked title, while the button shows the title. valid
        // requires this code only when howPay is '8'.
        PopupFactory.getPayDDay(getActivity(), btnPayDDay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                payDDay = KoreaLogis.get().getCodeFromPayDD(String.valueOf(item.getTitle()));
                btnPayDDay.setText(String.valueOf(item.getTitle()));
                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnTon)
    public void clickbtnTon() {
        // Loads the tonnage list from the server on every click. A failed call or an unsuccessful
        // response shows no menu and no message.
        RetrofitClient.getRetro().getTon(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {

                    List<CodeVo> codes = response.body();
                    PopupFactory.getCode(getActivity(), btnTon, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            carTon = String.valueOf(item.getTitle());
                            int newCarTypeNavi = getCarTypeByWeight(carTon);

                            // The menu item id is used as an index into codes, so the popup must
                            // assign ids by list position. carTonType later chooses the vehicle
                            // type filter in clickbtnType.
                            carTonType = codes.get(item.getItemId()).code;
                            btnTon.setText(carTon);

                            // For titles that contain 't', the weight is prefilled as the number
                            // before 't' times 1.1, rounded down to one decimal: '5t' gives 5.5,
                            // and '2.5t' gives 2.75, then 2.7. Other titles set weight '0' and
                            // lock the field.
                            if (carTon.contains("t")) {
                                int end = carTon.indexOf('t');
                                double carWeightDouble = Double.parseDouble(carTon.substring(0, end));
                                carWeightDouble = carWeightDouble * 1.1;
                                carWeightDouble = roundDown1(carWeightDouble);
                                etFreightWeigt.setText(carWeightDouble + "");
                                etFreightWeigt.setEnabled(true);
                            } else {
                                etFreightWeigt.setText("0");
                                etFreightWeigt.setEnabled(false);
                            }

                            // 톤수 선양택후에는 차종은 다시 선택받도록 함. 전에 선택한 차종이랑 연계안되도록
                            carType = "";
                            btnType.setText(R.string.reg_chk_car);

                            // A new route is requested only when the vehicle class really changes.
                            // For example, 5t to 8t (class 2 to 3) requests one, while 5t to 3.5t
                            // (both class 2) does not.
                            if (carType_navi != newCarTypeNavi) {
                                carType_navi = newCarTypeNavi;
                                calculate();
                            }

                            return true;
                        }

                    }).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.btnType)
    public void clickbtnType() {

        // Filters the server's vehicle types by the chosen tonnage code. For carTonType '001' only
        // codes 86, 87, 89 and 97 are offered. For any other tonnage, including none, every type
        // except 00, 86, 87 and 89 is offered.
        RetrofitClient.getRetro().getType(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    List<CodeVo> codes = response.body();
                    List<CodeVo> allowedTypes = new ArrayList<>();

                    for (CodeVo code : codes) {
                        String s = code.code;
                        if (carTonType.equals("001")) {
                            if (s.equals("86") || s.equals("87") || s.equals("89") || s.equals("97")) {
                                allowedTypes.add(code);
                            }
                        } else {
                            if (!s.equals("00") && !s.equals("86") && !s.equals("87") && !s.equals("89")) {
                                allowedTypes.add(code);
                            }
                        }
                    }

                    PopupFactory.getCode(getActivity(), btnType, allowedTypes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {

                            // The menu item id is used as an index into allowedTypes, so the popup
                            // has to be built from allowedTypes in this same order.
                            carType = allowedTypes.get(item.getItemId()).code;
                            btnType.setText(String.valueOf(item.getTitle()));

                            return true;
                        }
                    }).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.btnSidoStrat)
    public void clickbtnSidoStrat() {
        // Clears the whole start address, including search results and coordinates, then opens the
        // region picker at its top level, depth 0.
        initSearch(address_up);
        runSelect(address_up, 0);
    }

    @OnClick(R.id.btnSidoEnd)
    public void clickbtnSidoEnd() {
        initSearch(address_down);
        runSelect(address_down, 0);
    }

    @OnClick(R.id.btnSidoStart_)
    public void clickbtnSidoStart_() {
        // Each lower level needs the level above it to be chosen first, otherwise only a toast is
        // shown.
        if (!TextUtils.isEmpty(up))
            runSelect(address_up, 1);
        else
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoStart__)
    public void clickbtnSidoStart__() {
        // The third level normally needs up_. '세종' has its second level hidden and kept empty, so
        // for it the third level opens directly with depth 2.
        if (!TextUtils.isEmpty(up_))
            runSelect(address_up, 2);
        else if (up.equals("세종")) {
            if ("".equals(up_)) {
                runSelect(address_up, 2);
            }
        } else
            Toast.makeText(getActivity(), "시군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }


    @OnClick(R.id.btnSidoEnd_)
    public void clickbtnSidoEnd_() {
        // Same level rules as the start side, applied to the end address.
        if (!TextUtils.isEmpty(down))
            runSelect(address_down, 1);
        else
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnSidoEnd__)
    public void clickbtnSidoEnd__() {
        if (!TextUtils.isEmpty(down_))
            runSelect(address_down, 2);
        else if (down.equals("세종")) {
            if ("".equals(down_)) {
                runSelect(address_down, 2);
            }
        } else
            Toast.makeText(getActivity(), "시군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btnDockcha)
    public void clickbtnDockcha() {
        // Stores the shown title; at submit Util.getCodeFromDockcha turns it into the code that is
        // sent.
        PopupFactory.getDockcha(getActivity(), btnDockcha, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                dockcha = String.valueOf(item.getTitle());
                btnDockcha.setText(dockcha);

                return true;
            }
        }).show();
    }

    @OnClick(R.id.btnSingoitem)
    public void clickbtnSingoitem() {

        // Loads the item list on every click. A pick stores that item's code and shows its
        // codeName, indexing the list by menu item id.
        RetrofitClient.getRetro().getSingoCode("0", "SINGO_ITEM_NEW").enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {

                    List<CodeVo> codes = response.body();

                    PopupFactory.getCode(getActivity(), btnSingoitem, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            singoItem = codes.get(item.getItemId()).code;
                            btnSingoitem.setText(codes.get(item.getItemId()).codeName);
                            return true;
                        }
                    }).show();

                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
            }
        });
    }

    /**
     * Adds to the fee field in thousands, so '12' plus 50 gives '62'. An empty field counts as 0.
     * Text that Integer.parseInt rejects leaves the field unchanged, and the exception is only
     * printed.
     */
    private void addFee(int money) {

        try {
            String feeText = etFreightFee.getText().toString();
            if (feeText == null || feeText.length() == 0)
                feeText = "0";
            etFreightFee.setText(String.valueOf(Integer.parseInt(feeText) + money));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btnFee10)
    public void clickFee10() {
        addFee(10);
    }

    @OnClick(R.id.btnFee50)
    public void clickFee50() {
        addFee(50);
    }

    @OnClick(R.id.btnFee100)
    public void clickFee100() {
        addFee(100);
    }

    @OnClick(R.id.ivFreightFeeClear)
    public void clickFeeReset() {
        // Clearing the text also brings back tvFreightFeeChk through the TextWatcher set in init.
        etFreightFee.setText("");
    }

    /**
     * Hides the keyboard and runs valid(), which also copies input into fields and computes
     * feeValue. Then it sends the fields either to editOrder with mOrderVo.orderSeq and '10', or
     * to regOrder. After those leading arguments both calls pass the same values in the same
     * order.
     */
    @OnClick(R.id.btnReg)
    public void clickReg() {

        Util.hideKeyboardForce(getActivity());

        if (!valid()) return;

        if(isEdit) { // 수정
            // The time labels decide here: if a button still shows its placeholder, that time is
            // sent blank even when the field kept a value.
            if ("상차시간".equals(btnStartTime.getText().toString()))  {
                startTime = "";
            }

            if ("하차시간".equals(btnEndTime.getText().toString()))  {
                destTime = "";
            }

            // The arguments are positional and must match the service method's order. up is passed
            // a second time after the fixed '0' and ''.
            RetrofitClient.getRetro().editOrder(mOrderVo.orderSeq, "10",
                    DB.get().getCarCode(realm),
                    DB.get().getUserDB(realm).centerName,
                    phoneNum,
                    howPay,
                    startAddr, up, up_, up__,//출발지
                    destAddr, down, down_, down__,//하차지
                    DB.get().getUserDB(realm).centerTelno,
                    freigtInfo,
                    carType,
                    carTon,//차종 톤수
                    feeValue,
                    "0", "",
                    up,
                    header,
                    destHeader,
                    freigtWeight,
                    Util.getCodeFromDockcha(dockcha),
                    distance,
                    time,
                    startTime,
                    destTime,
                    howStart,
                    howEnd,
                    singoItem,
                    getRound(),
                    payDDay,
                    startJibun,
                    startRoad,
                    startKind + "",
                    destJibun,
                    destRoad,
                    destKind + "",
                    startLoc,
                    destLoc,
                    uploadDate,
                    unloadDate).enqueue(new Callback<ResultVo>() {
                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    // The reply can arrive after the fragment has left its activity. Returning
                    // early keeps the Toast from getting a null context.
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), "에러 입니다. 로그를 확인하세요", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        // A successful HTTP reply can still carry result false with a server
                        // message, which Alert.showNo shows. Only result true posts OkOrderReg and
                        // resets the form, inside the callback passed to Alert.showYes.
                        if (response.body().result) {

                            Alert.showYes(getActivity(), response.body().msg, () -> {
                                BusProvider.getInstance().post(new OkOrderReg());
                                initData();
                            });

                        } else {
                            Alert.showNo(getActivity(), response.body().msg);
                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else { //--- 등록
            if ("상차시간".equals(btnStartTime.getText().toString()))  {
                startTime = "";
            }

            if ("하차시간".equals(btnEndTime.getText().toString()))  {
                destTime = "";
            }

            RetrofitClient.getRetro().regOrder(DB.get().getCarCode(realm),
                    DB.get().getUserDB(realm).centerName,
                    phoneNum,
                    howPay,
                    startAddr, up, up_, up__,//출발지
                    destAddr, down, down_, down__,//하차지
                    DB.get().getUserDB(realm).centerTelno,
                    freigtInfo,
                    carType,
                    carTon,//차종 톤수
                    feeValue,
                    "0", "",
                    up,
                    header,
                    destHeader,
                    freigtWeight,
                    Util.getCodeFromDockcha(dockcha),
                    distance,
                    time,
                    startTime,
                    destTime,
                    howStart,
                    howEnd,
                    singoItem,
                    getRound(),
                    payDDay,
                    startJibun,
                    startRoad,
                    startKind + "",
                    destJibun,
                    destRoad,
                    destKind + "",
                    startLoc,
                    destLoc,
                    uploadDate,
                    unloadDate).enqueue(new Callback<ResultVo>() {
                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    if (getActivity() == null) return;
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (getActivity() == null) return;
                    if (response.isSuccessful()) {
                        if (response.body().result) {

                            Alert.showYes(getActivity(), response.body().msg, () -> {
                                BusProvider.getInstance().post(new OkOrderReg());
                                initData();
                            });

                        } else {
                            Alert.showNo(getActivity(), response.body().msg);
                        }

                    } else {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @OnClick(R.id.btnReset)
    public void clickRegGongCha() {
        // Resets the form without sending anything; this also leaves edit mode, since initData
        // clears isEdit.
        initData();
    }

    /**
     * Maps a tonnage title to the navigation vehicle class. Titles not listed get 1; 2.5t to the
     * 5t variants get 2; 8t and 9.5t get 3; 11t, 14t and 18t get 4; 22t and above and '트레일러' get
     * 5. Matching is exact, so '5.0t' and '5t' are separate cases.
     */
    private int getCarTypeByWeight(String s) {
        int v = 1;
        switch (s) {
            case "2.5t":
            case "3.5t":
            case "5.0t":
            case "5t":
            case "5t축":
            case "5t플러스":
            case "5t플러스축":
                v = 2;
                break;
            case "8t":
            case "9.5t":
                v = 3;
                break;
            case "14t":
            case "14t축":
                v = 4;
                break;
            case "11t":
            case "18t":
                v = 4;
                break;
            case "22t":
            case "25t":
            case "29.5t":
            case "트레일러":
                v = 5;
                break;
        }

        return v;
    }

    /**
     * Returns '3' when the round-trip box is checked and '1' otherwise. The value is sent with the
     * order.
     */
    private String getRound() {
        String s = "1";
        if (cbRound.isChecked()) s = "3";
        return s;
    }

    @OnClick(R.id.btnStartSearch)
    public void clickBtnStartSearch() {
        // The search button and the address text both open the keyword search for the same end.
        runSearch(address_up);
    }

    @OnClick(R.id.tvStartAddr)
    public void clickTvStartAddr() {
        runSearch(address_up);
    }

    @OnClick(R.id.btnEndSearch)
    public void clickBtnEndSearch() {
        runSearch(address_down);
    }

    @OnClick(R.id.tvEndAddr)
    public void clickTvEndAddr() {
        runSearch(address_down);
    }

    /**
     * A null item gives an empty bundle. The bundle is set in either case, so init can read
     * arguments and finds no 'order'.
     */
    public static FragmentOrderReg2 newInstance(MyOrderDetailActivity.OnClickCopy item) {

        Bundle bundle = new Bundle();
        if (item != null) bundle.putParcelable("order", item.orderVo);
        FragmentOrderReg2 fragment = new FragmentOrderReg2();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_order_reg2_border, container, false);
        ButterKnife.bind(this, v);

        // init uses the bound views, so it must run after ButterKnife.bind.
        init();

        return v;
    }

    /**
     * Prefills the phone number, wires the freight-info done key and the fee watcher, then fills
     * the form. It copies from the 'order' argument when there is one, or sets the new-order
     * defaults.
     */
    private void init() {

        etPhoneNum.setText(PhoneUtil.getPhoneNum());

        etFreightInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The value stored here is only provisional, since valid reads the field text
                // again at submit. Returning true consumes every editor action, not just DONE.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    freigtInfo = v.getText().toString();
                    Util.hideKeyboard(getActivity());
                }
                return true;
            }
        });

        etFreightFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s != null) {

                    // The hint view shows only while the fee field is empty, and the clear icon
                    // switches to its 'on' image when there is text.
                    tvFreightFeeChk.setVisibility((s.length() > 0) ? View.GONE : View.VISIBLE);
                    ivFreightFeeClear.setImageResource((s.length() > 0) ? R.drawable.text_delete3_on : R.drawable.text_delete3);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
        });

        OrderVo orderVo = getArguments().getParcelable("order");
        if(orderVo != null) {
            copy(orderVo);
        }else{
            // Defaults for a new order. The end-day and loading form labels are set from the
            // fields just assigned.
            header = "오늘";
            destHeader = "오늘";
            dockcha = "독차";

            btnStartDate.setText("오늘");
            btnEndDate.setText(destHeader);
            btnDockcha.setText(dockcha);

        }
    }

    /**
     * Loads an existing order into the fields and views, normalising several values on the way.
     * Payment code '2' becomes empty, so payment must be chosen again. Empty loading and unloading
     * methods become '미정', and '세종' empties the second level. The payment change is written into
     * the passed orderVo itself.
     */
    public void copy(OrderVo orderVo) {

        mOrderVo = orderVo;

        freigtInfo = orderVo.goodsName;
        freigtWeight = orderVo.weight;
        dockcha = orderVo.multiGBN;
        up = orderVo.startSido;
        up_ = orderVo.startGungu;
        up__ = orderVo.startDong;

        down = orderVo.destSido;
        down_ = orderVo.destGungu;
        down__ = orderVo.destDong;

        // The form works in thousands, so the amount is divided by 1000 with integer division.
        // 35000 shows as '35', and 35500 also shows as '35'.
        fee = String.valueOf(orderVo.chargeAMT.intValue() / 1000);

        if (orderVo.payGBNCode.equals("2")) {
            orderVo.payGBNCode = "";
            orderVo.payGBN = getString(R.string.reg_chk_pay);
        }

        howPay = orderVo.payGBNCode;
        payDDay = KoreaLogis.get().getCodeFromPayDD(orderVo.payDD);
        carTon = orderVo.carWeight;
        carType = orderVo.carType;

        // goodsType and unloadType must be non-null here because .equals is called on them. Empty
        // values become '미정', the same default valid applies.
        if (orderVo.goodsType.equals("")) {
            howStart = "미정";
        } else {
            howStart = orderVo.goodsType;
        }

        if (orderVo.unloadType.equals("")) {
            howEnd = "미정";
        } else {
            howEnd = orderVo.unloadType;
        }

        // 세종 감춤.
        if ("세종".equals(orderVo.startSido)) {
            btnSidoStart_.setVisibility(View.GONE);
            up_ = "";
        } else {
            btnSidoStart_.setVisibility(View.VISIBLE);
        }

        // 세종 감춤.
        if ("세종".equals(orderVo.destSido)) {
            btnSidoEnd_.setVisibility(View.GONE);
            down_ = "";
        } else {
            btnSidoEnd_.setVisibility(View.VISIBLE);
        }

        startTime = orderVo.startTime;
        destTime = orderVo.destTime;

        // Rebuilds the slot code from the stored text, e.g. "14시30분" -> "141", "14시" -> "140" and
        // "9시" -> "90". This runs only while the code still holds its default, so a slot picked in
        // this fragment is kept.
        if (!"".equals(startTime) && startT.equals("00")) {
            startT = startTime.replace("시30분", "1").replace("시", "0");
        }

        if (!"".equals(destTime) && endT.equals("231")) {
            endT = destTime.replace("시30분", "1").replace("시", "0");
        }

        // A reset uses '0', but an order without a report item gets '미정' both as its value and as
        // its label.
        if (orderVo.singoItem.equals("")) {
            singoItem = "미정";
            btnSingoitem.setText("미정");
        } else {
            singoItem = orderVo.singoItem;
            btnSingoitem.setText(orderVo.singoItemName);
        }

        // Only the first two characters of a stored header are kept, matching the two-character
        // day values that the popups and checks compare against.
        if(orderVo.header.length() > 0) header = orderVo.header.substring(0, 2);
        if(orderVo.destHeader.length() > 0) destHeader = orderVo.destHeader.substring(0, 2);

        // The route values from the order are kept, so the copy is sent with them unless a later
        // route request replaces them.
        distance = String.valueOf(orderVo.distance);
        time = String.valueOf(orderVo.time);

        etFreightFee.setText(fee);
        etFreightInfo.setText(freigtInfo);
        etFreightWeigt.setText(freigtWeight);

        btnSidoStrat.setText(up);
        btnSidoStart_.setText(up_);
        btnSidoStart__.setText(up__);

        btnSidoEnd.setText(down);
        btnSidoEnd_.setText(down_);
        btnSidoEnd__.setText(down__);

        btnHowStart.setText(howStart);

        btnHowEnd.setText(howEnd);

        btnStartDate.setText(header);
        btnEndDate.setText(destHeader);
        // With a full reservation date the time buttons show their placeholders. clickReg then
        // sends no start or end time unless a time is picked again.
        if(orderVo.uploadDate.length() == 10) {
            btnStartTime.setText("상차시간");
        } else {
            btnStartTime.setText(startTime);
        }

        if(orderVo.unloadDate.length() == 10) {
            btnEndTime.setText("하차시간");
        } else {
            btnEndTime.setText(destTime);
        }

        // Only '왕복' sets the round-trip box; any other value leaves its current state.
        if (orderVo.alloGBN.equals("왕복")) {
            cbRound.setChecked(true);
        }

        // The due-date button shows the stored text, while payDDay holds the code from
        // getCodeFromPayDD.
        if ("8".equals(howPay)) {
            btnPayDDay.setText(orderVo.payDD);
            btnPayDDay.setVisibility(View.VISIBLE);
        } else {
            btnPayDDay.setVisibility(View.GONE);
        }

        btnHowPay.setText(orderVo.payGBN);

        btnTon.setText(carTon);
        btnType.setText(orderVo.carTypeName);

        btnDockcha.setText(dockcha);

        // Scrolls back to the top so the copied form is seen from its first field.
        scrollView.scrollTo(0, 0);

        // The order's own isEdit flag decides the button label and whether clickReg edits or
        // registers.
        if (orderVo.isEdit) {
            btnReg.setText("수정");
            isEdit = true;
        } else {
            btnReg.setText("등록");
            isEdit = false;
        }

        // Addresses are stored before setAddrText so the place name or address text can be shown.
        // Coordinates are not taken from the order, so calculate() keeps whatever sLng and eLng
        // already held.
        startLoc = orderVo.startLoc;
        destLoc = orderVo.destLoc;
        startAddr = orderVo.startAddr;
        destAddr = orderVo.destAddr;
        setAddrText(address_up, startLoc, startAddr);
        setAddrText(address_down, destLoc, destAddr);

        startJibun = orderVo.startJibun;
        startRoad = orderVo.startRoad;
        startKind = orderVo.startKind;
        destJibun = orderVo.destJibun;
        destRoad = orderVo.destRoad;
        destKind = orderVo.destKind;

        // carType_navi goes back to 0, so no route is requested until a tonnage is picked again.
        carType_navi = 0;

        // The date-argument pick methods parse the stored date and show it as M월d일 on the day
        // buttons, replacing the header text set above.
        if (orderVo.header.contains("예약")
                && orderVo.uploadDate.length() == 10) {
            setUploadPick(orderVo.uploadDate);
        }

        if(orderVo.destHeader.contains("예약")
                && orderVo.unloadDate.length() == 10) {
            setUnloadPick(orderVo.unloadDate);
        }
    }

    /**
     * Returns the form to the new-order defaults used by init. That means '오늘' for both days,
     * '독차', empty addresses and codes, placeholder labels, the unset slot codes and register mode.
     * The date parts are cleared last.
     */
    private void initData() {
        freigtInfo = "";
        freigtWeight = "";
        dockcha = "독차";
        up = "";
        up_ = "";
        down = "";
        down_ = "";
        header = "오늘";
        destHeader = "오늘";
        fee = "";
        howPay = "";
        carTon = "";
        carType = "";
        carTonType = "";
        sLnt = "";
        sLng = "";
        eLnt = "";
        eLng = "";
        distance = "";
        time = "";
        startTime = "";
        destTime = "";
        howStart = "";
        howEnd = "";
        singoItem = "0";

        etFreightFee.setText("");
        etFreightInfo.setText("");
        etFreightWeigt.setText("");

        btnSidoStrat.setText(R.string.sido);
        btnSidoStart_.setText(R.string.sido_);

        // A previous '세종' selection may have hidden the second-level button, so it is shown again.
        if (btnSidoStart_.getVisibility() == View.GONE) {
            btnSidoStart_.setVisibility(View.VISIBLE);
        }
        btnSidoStart__.setText(R.string.sido__);

        tvStartAddr.setText("");

        btnSidoEnd.setText(R.string.sido);
        btnSidoEnd_.setText(R.string.sido_);
        if (btnSidoEnd_.getVisibility() == View.GONE) {
            btnSidoEnd_.setVisibility(View.VISIBLE);
        }
        btnSidoEnd__.setText(R.string.sido__);
        tvEndAddr.setText("");

        btnStartDate.setText("오늘");
        btnEndDate.setText("오늘");

        btnStartTime.setText("상차시간");
        btnEndTime.setText("하차시간");

        btnHowPay.setText(R.string.reg_chk_pay);
        btnPayDDay.setText("결제기한");
        btnTon.setText(R.string.reg_chk_ton);
        btnType.setText(R.string.reg_chk_car);

        btnHowStart.setText("상차방법");

        btnHowEnd.setText("하차방법");

        btnDockcha.setText("독차");

        btnSingoitem.setText("미정");
        cbRound.setChecked(false);

        scrollView.scrollTo(0, 0);

        // The unset slot codes must be restored along with the labels, because the time checks
        // compare these codes.
        startT = "00";
        endT = "231";

        startJibun = "";
        startRoad = "";
        startKind = 0;
        destJibun = "";
        destRoad = "";
        destKind = 0;

        startAddr = "";
        destAddr = "";
        startLoc = "";
        destLoc = "";
        tvStartAddr.setText("");
        tvEndAddr.setText("");

        carType_navi = 0;

        isEdit = false;
        btnReg.setText("등록");

        clearUploadPick();
        clearUnloadPick();
    }

    /**
     * Called before leaving for a picker activity so that no text field keeps focus.
     */
    private void clearFocus() {
        etPhoneNum.clearFocus();
        etFreightInfo.clearFocus();
        etFreightWeigt.clearFocus();
        etFreightFee.clearFocus();
    }

    /**
     * Clears that end's address before opening the keyword search, so a cancelled search still
     * leaves it empty.
     */
    private void runSearch(int gbn) {
        clearFocus();
        initSearch(gbn);
        Intent intent = new Intent(getActivity(), ActivityAddrKeyword.class);
        startActivityForResult(intent, (gbn == address_up) ? request_address_up : request_address_down);
    }

    /**
     * Sends the end, the level and the current upper levels so the picker can list the right
     * children. The request code tells onActivityResult which end to update.
     */
    public void runSelect(int type, int depth) {
        clearFocus();

        Intent intent = new Intent(getActivity(), ActivityAddrSelect.class);
        intent.putExtra("type", type);
        intent.putExtra("depth", depth);
        if (type == address_up) {
            intent.putExtra("sido", up);
            intent.putExtra("gungu", up_);
        } else {
            intent.putExtra("sido", down);
            intent.putExtra("gungu", down_);
        }
        startActivityForResult(intent, (type == address_up) ? request_select_up : request_select_down);
    }

    /**
     * Clears one end completely: the three region levels, coordinates, jibun or road address and
     * kind, place name and labels. It also shows the second-level button again in case '세종' hid
     * it. distance and time are left as they were.
     */
    private void initSearch(int gbn) {
        if (gbn == address_up) {
            up = "";
            up_ = "";
            up__ = "";

            sLnt = "";
            sLng = "";

            startJibun = "";
            startRoad = "";
            startKind = 0;
            startAddr = "";
            startLoc = "";
            tvStartAddr.setText("");

            btnSidoStrat.setText(R.string.sido);
            btnSidoStart_.setText(R.string.sido_);

            if (btnSidoStart_.getVisibility() == View.GONE) {
                btnSidoStart_.setVisibility(View.VISIBLE);
            }
            btnSidoStart__.setText(R.string.sido__);
        } else {
            down = "";
            down_ = "";
            down__ = "";

            eLnt = "";
            eLng = "";

            destJibun = "";
            destRoad = "";
            destKind = 0;
            destAddr = "";
            destLoc = "";
            tvEndAddr.setText("");

            btnSidoEnd.setText(R.string.sido);
            btnSidoEnd_.setText(R.string.sido_);

            if (btnSidoEnd_.getVisibility() == View.GONE) {
                btnSidoEnd_.setVisibility(View.VISIBLE);
            }
            btnSidoEnd__.setText(R.string.sido__);
        }
    }

    /**
     * Shortens a full province name from a search result to the short form used in the region
     * fields, so '경상남도' becomes '경남'. Other names lose a suffix such as '특별시' or '광역시': '서울특별시'
     * becomes '서울', and '세종특별자치시' becomes '세종', matching the '세종' checks.
     */
    private String getSimpleSido(String sido) {
        switch (sido) {
            case "경기도":
                sido = "경기";
                break;
            case "경상남도":
                sido = "경남";
                break;
            case "경상북도":
                sido = "경북";
                break;
            case "전라남도":
                sido = "전남";
                break;
            case "전라북도":
                sido = "전북";
                break;
            case "충청남도":
                sido = "충남";
                break;
            case "충청북도":
                sido = "충북";
                break;
            default:
                sido = sido.replaceAll("(특별시|광역시|특별자치시|특별자치도)","");
                break;
        }

        return sido;
    }

    /**
     * Retry path for route codes 102 and 103. GpsAdjuster moves the points by GPS_MOVE_DISTANCE
     * according to the code, and the moved points are requested with retry_count one higher. When
     * the reply is again 102 or 103, the points and the count are read back from the sent URL.
     * Each retry therefore starts from the previously moved points. Starting at 1, at most ten
     * moved requests are sent.
     */
    private void calculate(final String beforeLng, final String beforeLnt, final String afterLng, final String afterLnt,
                           int naviResultCode, int retryCount) {
        if(StringUtil.isBlank(beforeLng) || StringUtil.isBlank(beforeLnt) ||
                StringUtil.isBlank(afterLng) || StringUtil.isBlank(afterLnt) ) {
            return;
        }

        // The count stops the chain once it passes 10. If reading the URL failed, both the null
        // coordinates and the fallback count of 11 also end it.
        if(retryCount > GPS_MOVE_MAX_RETRY_COUNT) return;

        // 재시도 로직이므로, 목적지와 도착지를 임의로 조정한다.
        double[] adjustedCoords = GpsAdjuster.getAdjustedCoordinates(
                Double.parseDouble(beforeLng),
                Double.parseDouble(beforeLnt),
                Double.parseDouble(afterLng),
                Double.parseDouble(afterLnt),
                naviResultCode,
                GPS_MOVE_DISTANCE
        );
        String adjBeforeLng = String.valueOf(adjustedCoords[0]);
        String adjBeforeLnt = String.valueOf(adjustedCoords[1]);
        String adjAfterLng = String.valueOf(adjustedCoords[2]);
        String adjAfterLnt = String.valueOf(adjustedCoords[3]);

        RetrofitKakaoNavi.get().getNavigationData(
                adjBeforeLng + "," + adjBeforeLnt,
                adjAfterLng + "," + adjAfterLnt,
                2,
                carType_navi,
                retryCount + 1)
                .enqueue(new Callback<KakaoNaviResultVo>() {
                    @Override
                    public void onResponse(Call<KakaoNaviResultVo> call, Response<KakaoNaviResultVo> response) {
                        if (response.isSuccessful()) {

                            KakaoNaviResultVo naviResult = response.body();
                            // Only the first route is read. Code 0 with a summary is a success,
                            // 102 and 103 retry, and any other code leaves distance and time
                            // unchanged.
                            if(naviResult.routes.get(0).resultCode == 0 && naviResult.routes.get(0).summary != null) {
                                setDistanceTimeData(naviResult);
                            } else if(naviResult.routes.get(0).resultCode == 102 || naviResult.routes.get(0).resultCode == 103) {

                                String newBeforeLng = null;
                                String newBeforeLnt = null;
                                String newAfterLng = null;
                                String newAfterLnt = null;
                                int sentRetryCount = GPS_MOVE_MAX_RETRY_COUNT + 1;
                                try {
                                    sentRetryCount = Integer.parseInt(call.request().url().queryParameter("retry_count"));
                                    String[] originCoords = call.request().url().queryParameter("origin").split(",");
                                    String[] destCoords = call.request().url().queryParameter("destination").split(",");
                                    newBeforeLng = originCoords[0];
                                    newBeforeLnt = originCoords[1];
                                    newAfterLng = destCoords[0];
                                    newAfterLnt = destCoords[1];
                                } catch (Exception ex) {
                                }

                                calculate(newBeforeLng,
                                        newBeforeLnt,
                                        newAfterLng,
                                        newAfterLnt,
                                        naviResult.routes.get(0).resultCode,
                                        sentRetryCount);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KakaoNaviResultVo> call, Throwable t) {
                    }
                });
    }

    /**
     * Requests a route from the start to the end coordinates for carType_navi with retry_count 1.
     * It needs both longitudes and a vehicle class, otherwise nothing happens. Network failures
     * are silent and keep the previous distance and time.
     */
    private void calculate() {
        if ((sLng.length() == 0) || (eLng.length() == 0)) return;
        if (carType_navi == 0) return;

        RetrofitKakaoNavi.get().getNavigationData(
                sLng + "," + sLnt,
                eLng + "," + eLnt,
                2,
                carType_navi,
                1)
                .enqueue(new Callback<KakaoNaviResultVo>() {
                    @Override
                    public void onResponse(Call<KakaoNaviResultVo> call, Response<KakaoNaviResultVo> response) {
                        if (response.isSuccessful()) {

                            KakaoNaviResultVo naviResult = response.body();
                            if(naviResult.routes.get(0).resultCode == 0 && naviResult.routes.get(0).summary != null) {
                                setDistanceTimeData(naviResult);
                            }else if(naviResult.routes.get(0).resultCode == 102 || naviResult.routes.get(0).resultCode == 103){

                                // The first retry starts from the unmoved field values; later
                                // retries take their points from each request's URL.
                                calculate(sLng, sLnt, eLng, eLnt,
                                        naviResult.routes.get(0).resultCode, 1);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<KakaoNaviResultVo> call, Throwable t) {
                    }
                });
    }

    /**
     * Looks up coordinates for the start region from up and up_, then chains to calculateEnd.
     * calculateEnd does the same for the end and then calls calculateCheck. A failed lookup at any
     * step stops the chain. These region-level coordinates replace any that came from a keyword
     * search.
     */
    void calculateStart() {
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(up, up_)).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if (response.isSuccessful()) {

                    LocationVo location = response.body();

                    sLnt = location.latitude;
                    sLng = location.longitude;

                    Log.d("Debug", "sLnt:" + sLnt);
                    Log.d("Debug", "sLng:" + sLng);
                    calculateEnd();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {
            }
        });
    }

    void calculateEnd() {
        RetrofitClient.getRetro().getLocation(Util.getLocationQuery(down, down_)).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if (response.isSuccessful()) {

                    LocationVo location = response.body();

                    eLnt = location.latitude;
                    eLng = location.longitude;

                    Log.d("Debug", "eLnt:" + eLnt);
                    Log.d("Debug", "eLng:" + eLng);
                    calculateCheck();
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {
            }
        });
    }

    /**
     * Asks for a route only when a loading form is set. dockcha defaults to '독차', but copy can
     * bring in an empty value.
     */
    void calculateCheck() {

        if (dockcha.length() > 0) {
            calculate();
        }
    }

    /**
     * Rounds down at one decimal, for example 5.500000000000001 gives 5.5 and 2.75 gives 2.7, so
     * the prefilled weight never exceeds the limit that valid checks.
     */
    private double roundDown1(double d) {
        return Math.floor(d * 10) / 10;
    }

    /**
     * Callers have already checked that summary is non-null. distance is summary.distance divided
     * by 1000, and time is the duration passed through TextUtil.getTimeFormatMin.
     */
    private void setDistanceTimeData(KakaoNaviResultVo naviResult) {
        distance = String.valueOf(naviResult.routes.get(0).summary.distance / 1000);
        time = String.valueOf(TextUtil.getTimeFormatMin(naviResult.routes.get(0).summary.duration));

        Log.d("Debug", "carType:" + carType_navi);
        Log.d("Debug", "distance:" + distance + " km");
        Log.d("Debug", "time:" + time + " min");
    }

    /**
     * Applies the three region levels from a keyword result to one end. For '세종' the second level
     * is hidden and its field emptied, but the button text is still set from gungu.
     */
    private void setSidoFillData(int type, String sido, String gungu, String eupmyun) {
        if (type == address_up) {
            up = sido;
            up_ = gungu;
            up__ = eupmyun;

            if ("세종".equals(up)) {
                btnSidoStart_.setVisibility(View.GONE);
                up_ = "";
            } else {
                btnSidoStart_.setVisibility(View.VISIBLE);
            }

            btnSidoStrat.setText(sido);
            btnSidoStart_.setText(gungu);
            btnSidoStart__.setText(eupmyun);

        } else {
            down = sido;
            down_ = gungu;
            down__ = eupmyun;

            if ("세종".equals(down)) {
                btnSidoEnd_.setVisibility(View.GONE);
                down_ = "";
            } else {
                btnSidoEnd_.setVisibility(View.VISIBLE);
            }

            btnSidoEnd.setText(sido);
            btnSidoEnd_.setText(gungu);
            btnSidoEnd__.setText(eupmyun);
        }
    }

    /**
     * Joins the non-empty levels with single spaces, so '경기', '수원시' and '' give '경기 수원시'. When the
     * first level is empty the result starts with a space.
     */
    private void setAddrValue(int type) {
        if (type == address_up) {
            startAddr = "";
            if (up.length() > 0) startAddr = up;
            if (up_.length() > 0) startAddr += " " + up_;
            if (up__.length() > 0) startAddr += " " + up__;
        } else {
            destAddr = "";
            if (down.length() > 0) destAddr = down;
            if (down_.length() > 0) destAddr += " " + down_;
            if (down__.length() > 0) destAddr += " " + down__;
        }
    }

    /**
     * Shows the place name and falls back to the address text when the name is null or empty.
     */
    private void setAddrText(int type, String name, String addr) {
        String s = (name != null && name.length() > 0) ? name : addr;
        if (type == address_up) {
            tvStartAddr.setText(s);
        } else {
            tvEndAddr.setText(s);
        }
    }

    /**
     * Only RESULT_OK is handled. Keyword results (100 and 101) fill all three region levels, the
     * address kind, the coordinates and the place name, then try a route directly. Picker results
     * (110 and 111) set one level by depth and clear the levels below it. They then rebuild the
     * address text and, from the second level on, look up coordinates.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // data and its extras are used without a null check. Any activity that reports
            // RESULT_OK must therefore return an AddressVo under 'addressVo'.
            AddressVo addressVo = (AddressVo) data.getExtras().getSerializable("addressVo");

            if (requestCode == request_address_up) {
                setSidoFillData(address_up, getSimpleSido(addressVo.siNm), addressVo.sggNm, addressVo.emdNm);

                startKind = addressVo.type;
                // The address goes to startJibun or startRoad by kind, and the other field is
                // cleared, so only one is ever sent.
                if (startKind == Const.ADDR_TYPE_JIBUN) {
                    startJibun = addressVo.address;
                    startRoad = "";
                } else {
                    startJibun = "";
                    startRoad = addressVo.address;
                }

                startAddr = addressVo.address;
                sLnt = addressVo.lnt;
                sLng = addressVo.lng;
                startLoc = addressVo.placeName;

                setAddrText(address_up, startLoc, startAddr);

                // Keyword results carry coordinates, so the route can be requested at once,
                // provided the other end and a vehicle class are already set.
                calculate();

            } else if (requestCode == request_address_down) {
                setSidoFillData(address_down, getSimpleSido(addressVo.siNm), addressVo.sggNm, addressVo.emdNm);

                destKind = addressVo.type;
                if (destKind == Const.ADDR_TYPE_JIBUN) {
                    destJibun = addressVo.address;
                    destRoad = "";
                } else {
                    destJibun = "";
                    destRoad = addressVo.address;
                }

                destAddr = addressVo.address;
                eLnt = addressVo.lnt;
                eLng = addressVo.lng;
                destLoc = addressVo.placeName;

                setAddrText(address_down, destLoc, destAddr);

                calculate();
            } else if (requestCode == request_select_up) {

                // Depth 0 sets only the top level and shows the placeholders below it. No
                // coordinates are looked up until a lower level is chosen.
                int depth = addressVo.depth;
                if (depth == 0) {
                    up = addressVo.siNm;
                    btnSidoStrat.setText(up);
                    if (up.equals("세종")) {
                        btnSidoStart_.setVisibility(View.GONE);
                        up_ = "";
                    } else {
                        btnSidoStart_.setVisibility(View.VISIBLE);
                    }
                    up_ = "";
                    btnSidoStart_.setText(R.string.sido_);
                    up__ = "";
                    btnSidoStart__.setText(R.string.sido__);
                    setAddrValue(address_up);
                } else if (depth == 1) {
                    up_ = addressVo.sggNm;
                    btnSidoStart_.setText(up_);
                    up__ = "";
                    btnSidoStart__.setText(R.string.sido__);
                    setAddrValue(address_up);

                    // The area picker gives no coordinates, so they are looked up for both ends,
                    // one after the other; calculateEnd's reply asks the route (calculateCheck
                    // only requests a route when a loading form is set).
                    calculateStart();
                } else if (depth == 2) {
                    up__ = addressVo.emdNm;
                    btnSidoStart__.setText(up__);
                    setAddrValue(address_up);

                    calculateStart();
                }
            } else if (requestCode == request_select_down) {

                // The end side runs the same steps. calculateStart is called here too, because
                // that chain looks up coordinates for both ends.
                int depth = addressVo.depth;
                if (depth == 0) {
                    down = addressVo.siNm;
                    btnSidoEnd.setText(down);
                    if (down.equals("세종")) {
                        btnSidoEnd_.setVisibility(View.GONE);
                        down_ = "";
                    } else {
                        btnSidoEnd_.setVisibility(View.VISIBLE);
                    }
                    down_ = "";
                    btnSidoEnd_.setText(R.string.sido_);
                    down__ = "";
                    btnSidoEnd__.setText(R.string.sido__);
                    setAddrValue(address_down);
                } else if (depth == 1) {
                    down_ = addressVo.sggNm;
                    btnSidoEnd_.setText(down_);
                    down__ = "";
                    btnSidoEnd__.setText(R.string.sido__);
                    setAddrValue(address_down);

                    calculateStart();
                } else if (depth == 2) {
                    down__ = addressVo.emdNm;
                    btnSidoEnd__.setText(down__);
                    setAddrValue(address_down);

                    calculateStart();
                }
            }
        }
    }

    /**
     * Restores a stored reservation date. It parses 'yyyy-MM-dd' into the parts the picker reuses,
     * keeps the string, and shows it as M월d일 on the start-day button. A date that does not parse
     * leaves everything unchanged.
     */
    private void setUploadPick(String date) {

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));

            uploadYear = c.get(Calendar.YEAR);
            uploadMonth = c.get(Calendar.MONTH);
            uploadDay = c.get(Calendar.DAY_OF_MONTH);
            uploadDate = date;

            date = reFormatDate(date);
            btnStartDate.setText(date);

        } catch (ParseException e) {}
    }

    /**
     * Opens a date picker whose earliest date is two days from now. It starts on the previous pick
     * if there is one, otherwise on that earliest date. Cancelling rewrites the button from
     * uploadDate, which shows '예약' when no date was ever picked.
     */
    private void setUploadPick() {

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 2);

        DatePickerDialog dlg = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                uploadYear = year;
                uploadMonth = month;
                uploadDay = dayOfMonth;
                uploadDate = convertDateToYmd(uploadYear, uploadMonth, uploadDay);
                Log.d("Debug", "uploadDate:" + uploadDate);

                btnStartDate.setText(reFormatDate(uploadDate));

                // Called only while header is '예약', so the end day also becomes '예약'. Its date is
                // cleared and has to be picked again.
                destHeader = header;
                btnEndDate.setText(destHeader);

                clearUnloadPick();
            }
        }, uploadYear == 0 ? c.get(Calendar.YEAR) : uploadYear,
                // January is month 0, so the year tells whether a date was picked
                uploadYear == 0 ? c.get(Calendar.MONTH) : uploadMonth,
                uploadDay == 0 ? c.get(Calendar.DAY_OF_MONTH) : uploadDay);

        dlg.getDatePicker().setMinDate(c.getTimeInMillis());
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnStartDate.setText(reFormatDate(uploadDate));
            }
        });

        dlg.show();
    }

    /**
     * End-side counterpart of setUploadPick(String); it fills the unload parts and shows the date
     * on the end-day button.
     */
    private void setUnloadPick(String date) {

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(dateFormat.parse(date));

            unloadYear = c.get(Calendar.YEAR);
            unloadMonth = c.get(Calendar.MONTH);
            unloadDay = c.get(Calendar.DAY_OF_MONTH);
            unloadDate = date;

            date = reFormatDate(date);
            btnEndDate.setText(date);

        } catch (ParseException e) {}
    }

    /**
     * The earliest end date is the picked start date when there is one, otherwise two days from
     * now. The picker opens on the previous end date or on that earliest date. A pick shows M월d일
     * on the end-day button, and cancelling restores the previous label.
     */
    private void setUnloadPick() {

        Calendar c = Calendar.getInstance();
        // January is month 0, so the year tells whether an upload date was picked
        if (uploadYear != 0 && uploadDay != 0) {
            c.set(uploadYear, uploadMonth, uploadDay);
        } else {
            c.add(Calendar.DAY_OF_MONTH, 2);
        }

        DatePickerDialog dlg = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                unloadYear = year;
                unloadMonth = month;
                unloadDay = dayOfMonth;
                unloadDate = convertDateToYmd(unloadYear, unloadMonth, unloadDay);
                Log.d("Debug", "unloadDate:" + unloadDate);

                btnEndDate.setText(reFormatDate(unloadDate));
            }
        }, unloadYear == 0 ? c.get(Calendar.YEAR) : unloadYear,
                unloadYear == 0 ? c.get(Calendar.MONTH) : unloadMonth,
                unloadDay == 0 ? c.get(Calendar.DAY_OF_MONTH) : unloadDay);

        dlg.getDatePicker().setMinDate(c.getTimeInMillis());
        dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                btnEndDate.setText(reFormatDate(unloadDate));
            }
        });

        dlg.show();
    }

    /**
     * Zeroed parts and an empty string mark 'no date'. The pickers read the zeros, and valid and
     * the time checks read the string.
     */
    private void clearUploadPick() {
        uploadYear = 0;
        uploadMonth = 0;
        uploadDay = 0;
        uploadDate = "";
    }

    private void clearUnloadPick() {
        unloadYear = 0;
        unloadMonth = 0;
        unloadDay = 0;
        unloadDate = "";
    }

    /**
     * The month is zero-based, as DatePicker supplies it, so month 0 is written as '01'.
     */
    private String convertDateToYmd(int year, int month, int day) {

        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        return dateFormat.format(date.getTime());
    }

    /**
     * Turns 'yyyy-MM-dd' into the short M월d일 label. Null, empty or unparsable input gives '예약',
     * which is why a cancelled picker with no date falls back to that label.
     */
    private String reFormatDate(String sDate) {

        DateFormat df = new SimpleDateFormat("M월d일");
        String date = "예약";
        if (sDate != null && sDate.length() != 0) {
            try {
                date = df.format(dateFormat.parse(sDate));
            } catch (Exception e) {
            }
        }

        return date;
    }

    /**
     * Checks the form from top to bottom and stops at the first problem with a toast or dialog.
     * Along the way it copies phoneNum, freigtInfo, freigtWeight and fee from the text fields and
     * fills '미정' for empty methods. It also computes feeValue. Time checks only run for a time
     * label that is not its placeholder.
     */
    private boolean valid() {
        if (etPhoneNum.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        phoneNum = etPhoneNum.getText().toString();

        //----------------------------------------------------- 상차지 관련
        if (TextUtils.isEmpty(up)) {
            Toast.makeText(getActivity(), "상차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(header)) {
            Toast.makeText(getActivity(), "상차일을 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        // A '예약' day needs a picked date; other day values need none.
        if("예약".equals(header)){
            if(TextUtils.isEmpty(uploadDate)){
                Toast.makeText(getActivity(), "상차 예약날짜를 선택하세요", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        String startTimeLabel = btnStartTime.getText().toString();

        if (!"상차시간".equals(startTimeLabel)) {
            // 시간관련 Logic
            if ((header.equals("오늘") || header.equals("즉시"))) {
                // Repeats the current-time rule from clickStartTime, because time passes between
                // picking a slot and submitting the form.
                if(Integer.parseInt(startT) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                    Log.d("kgw", "1: "+Integer.parseInt(startT) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                    if(Integer.parseInt(startT) != Integer.parseInt(TextUtil.getCurrentHH_())) {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    int currentMinute = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                    Log.d("kgw", "currTime: " + currentMinute);
                    if(currentMinute > 30) {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }

            // Same-day order check as in clickStartTime; here a failure resets the start time.
            if (header.equals(destHeader)
                    && (!"예약".equals(header)
                    || uploadDate.length() != 10 && unloadDate.length() != 10
                    || uploadDate.equals(unloadDate))) {
                if(Integer.parseInt(endT) <= Integer.parseInt(startT)) {
                    if (Integer.parseInt(endT) != 231) {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";

                        return false;
                    }
                    if (!btnEndTime.getText().equals("하차시간")) {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";

                        return false;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(howStart)) {
            howStart = "미정";
        }

        //----------------------------------------------------- 하차지 관련
        if (TextUtils.isEmpty(down)) {
            Toast.makeText(getActivity(), "하차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (TextUtils.isEmpty(destHeader)) {
            Toast.makeText(getActivity(), "하차일을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        //하차예약이면, 하차 예약날짜 선택해야만 한다.
        if("예약".equals(destHeader)){
            if(TextUtils.isEmpty(unloadDate)){
                Toast.makeText(getActivity(), "하차 예약날짜를 선택하세요", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        String endTimeLabel = btnEndTime.getText().toString();

        if (!"하차시간".equals(endTimeLabel)) {
            // 시간관련 Logic
            if ((destHeader.equals("오늘") || destHeader.equals("즉시"))) {
                if(Integer.parseInt(endT) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                    Log.d("kgw", "1: "+Integer.parseInt(endT) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                    if(Integer.parseInt(endT) != Integer.parseInt(TextUtil.getCurrentHH_())) {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    int currentMinute = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                    Log.d("kgw", "currTime: " + currentMinute);
                    if(currentMinute > 30) {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }
            }

            // The end side repeats the same comparison, but a failure resets the end time instead.
            if (destHeader.equals(header)
                    && (!"예약".equals(destHeader)
                    || uploadDate.length() != 10 && unloadDate.length() != 10
                    || uploadDate.equals(unloadDate))) {
                if(Integer.parseInt(endT) <= Integer.parseInt(startT)) {
                    if (Integer.parseInt(endT) != 231) {
                        Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnEndTime.setText("하차시간");
                        destTime = "";
                        endT = "231";
                        return false;
                    }
                    if (!btnEndTime.getText().equals("하차시간")) {
                        Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnEndTime.setText("하차시간");
                        destTime = "";
                        endT = "231";
                        return false;
                    }
                }
            }
        }

        if (TextUtils.isEmpty(howEnd)) {
            howEnd = "미정";
        }

        //----------------------------------------------------- 화물 정보 관련
        if (etFreightInfo.getText().toString().length() < 1) {
            Toast.makeText(getActivity(), "화물정보를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        freigtInfo = etFreightInfo.getText().toString();

        List<String> matchList = new ArrayList<>();

        // Freight info may not contain weight units or weight words. The pattern ignores case, so
        // '철근 5톤' matches '톤' and the dialog lists it.
        Matcher regexMatcher = Pattern.compile("TON|ton|Ton|tOn|toN|TOn|tON|ToN|GR|Gr|gR|gr|KG|Kg|kG|kg|LB|Lb|lB|lb|OZ|Oz|oZ|oz|그레인|파운드|그램|그렘|무게|온스|중량|키로|킬로|톤수|냥|돈|톤|퉁", Pattern.CASE_INSENSITIVE)
             .matcher(etFreightInfo.getText().toString()); // 대소문자 무시
        while (regexMatcher.find()) matchList.add(regexMatcher.group());

        String[] matchStr = matchList.toArray(new String[matchList.size()]);
        String errStr = "";

        // Joins every match with commas, duplicates included, so 'kg kg' gives 'kg,kg'.
        for (int i = 0; i < matchStr.length; i++) {
            if (i == 0) {
                errStr += matchStr[i];
            } else {
                errStr += ("," + matchStr[i]);
            }
        }

        if (errStr.length() > 0) {
            etFreightInfo.requestFocus();
            DialogFactory.getMsgDialog(getActivity(),
                    "[" + errStr + "] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다."
            ).show();

            return false;
        }

        //----------------------------------------------------- 금액, 이외 여러가지 관련
        if (TextUtils.isEmpty(howPay) || "".equals(howPay)) {
            Toast.makeText(getActivity(), "결제방법을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The remaining checks run unless howPay is '8' with no payDDay. That one case falls
        // through to the due-date toast at the end.
        if (!(TextUtils.isEmpty(payDDay) || "".equals(payDDay))
                || !"8".equals(howPay)) {

            if (TextUtils.isEmpty(carTon) || "".equals(carTon)) {
                Toast.makeText(getActivity(), "톤수를 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(carType) || "".equals(carType)) {
                Toast.makeText(getActivity(), "차종을 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (TextUtils.isEmpty(dockcha) || "".equals(dockcha)) {
                Toast.makeText(getActivity(), "적재 형태를 입력하세요", Toast.LENGTH_SHORT).show();
                return false;
            }

            if (etFreightWeigt.getText().toString().length() < 1) {
                Toast.makeText(getActivity(), "화물중량을 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }

            freigtWeight = etFreightWeigt.getText().toString();


            // Overload check: the weight may be at most the tonnage number times 1.1, so '5t'
            // allows 5.5. A larger weight is cleared, and the dialog shows the limit rounded down
            // to one decimal. Tonnage titles without 't' skip this check.
            if (carTon.contains("t")) {
                double frieght = Double.parseDouble(freigtWeight);
                int end = carTon.indexOf('t');
                double limitedWeight = Double.parseDouble(carTon.substring(0, end));
                limitedWeight = limitedWeight * 1.1;

                if (frieght > limitedWeight) {
                    freigtWeight = "";
                    etFreightWeigt.setText("");
                    etFreightWeigt.requestFocus();

                    limitedWeight = roundDown1(limitedWeight);
                    DialogFactory.getMsgDialog(getActivity(),
                            "과적입니다." + String.format("현재 배차할 수 있는 최대 화물중량은 %s톤 입니다.", limitedWeight)).show();
                    return false;
                }
            }

            if (etFreightFee.getText().toString().length() < 1) {
                Toast.makeText(getActivity(), "운송료를 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }

            fee = etFreightFee.getText().toString();

            // fee is in thousands, so '35' is sent as '35000', while '0' stays '0' instead of
            // becoming '0000'.
            if (fee.equals("0")) {
                feeValue = fee;
            } else {
                feeValue = fee + "000";
            }

            return true;
        }

        Toast.makeText(getActivity(), "결제기한을 입력하세요.", Toast.LENGTH_SHORT).show();
        return false;
    }
}
