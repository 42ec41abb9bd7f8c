/*
 * Runs a freight-order form that starts blank or is filled from an OrderVo in its arguments, then
 * checks the input and sends it to the server as a new or edited order. Most widget choices are
 * written into plain String or int fields of this fragment, and those fields, not the widget
 * texts, are what valid() checks and clickReg() sends. Regions come from server code lists in
 * three levels (sido, gungu, dong), while the address search returns a full address with
 * coordinates; once both ends have coordinates, calculate() fetches route distance and time. Load
 * and unload times are kept both as display text and as a number string (hour followed by a
 * half-hour flag) used for ordering checks. After a save succeeds and the alert is confirmed, an
 * OkOrderReg event is posted on the bus and initData() returns the form to its defaults.
 */
package fenmera.truck.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.ActivityAddrKeyword;
import fenmera.truck.KoreaLogis;
import fenmera.truck.MyOrderDetailActivity;
import fenmera.truck.OrderDetailActivity;
import fenmera.truck.R;
import fenmera.truck.constants.Const;
import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.dialogs.DialogTimePicker;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.objects.AddressVo;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.FindRouteVo;
import fenmera.truck.objects.LocationVo;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.RetrofitGcen;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;
import fenmera.truck.widgets.CleardEditText;

/**
 * 화물등록 화면
 */

public class FragmentOrderReg extends FragmentBase {
    /**
     * Views bound by ButterKnife in onCreateView; they are null until bind runs, so copy() and
     * initData(), which write straight into them, can only run after the view exists.
     */
    @BindView(R.id.scrollView) NestedScrollView scrollView;
    @BindView(R.id.etFreightInfo) CleardEditText etFreightInfo;
    @BindView(R.id.etFreightWeigt) CleardEditText etFreightWeigt;
    @BindView(R.id.btnDockcha) Button btnDockcha;
    @BindView(R.id.btnHowPay) Button btnHowPay;
    @BindView(R.id.btnPayDDay) Button btnPayDDay;
    @BindView(R.id.etPhoneNum) CleardEditText etPhoneNum;
    @BindView(R.id.btnSingoitem) Button btnSingoitem;
    @BindView(R.id.btnSidoStrat) Button btnSidoStrat;
    @BindView(R.id.btnSidoStart_) Button btnSidoStart_;
    @BindView(R.id.btnSidoStart__) Button btnSidoStart__;
    @BindView(R.id.tvStartAddr) TextView tvStartAddr;
    @BindView(R.id.btnSidoEnd) Button btnSidoEnd;
    @BindView(R.id.btnSidoEnd_) Button btnSidoEnd_;
    @BindView(R.id.btnSidoEnd__) Button btnSidoEnd__;
    @BindView(R.id.tvEndAddr) TextView tvEndAddr;
    @BindView(R.id.btnStartDate) Button btnStartDate;
    @BindView(R.id.btnEndDate) Button btnEndDate;
    @BindView(R.id.btnStartTime) Button btnStartTime;
    @BindView(R.id.btnEndTime) Button btnEndTime;
    @BindView(R.id.btnTon) Button btnTon;
    @BindView(R.id.btnType) Button btnType;
    @BindView(R.id.etFreightFee) CleardEditText etFreightFee;
    @BindView(R.id.btnHowStart) Button btnHowStart;
    @BindView(R.id.btnHowEnd) Button btnHowEnd;
    @BindView(R.id.cbRound) CheckBox cbRound;
    @BindView(R.id.btnStartSearch) Button btnStartSearch;
    @BindView(R.id.btnEndSearch) Button btnEndSearch;
    @BindView(R.id.btnReg) Button btnReg;

    private final String[] filter = {"오늘", "내일", "예약", "즉시"};
    /**
     * Form state copied from the widgets; an empty string means not chosen yet. phoneNum,
     * freigtInfo, freigtWeight and fee are only read from their edit texts inside valid().
     */
    private String phoneNum = "", freigtInfo = "", freigtWeight = "", dockcha = "";
    private String startSido = "", startGungu = "", startDong = "", destSido = "", destGungu = "", destDong = "", header = "", destHeader = "", fee = "";
    private String howPay = "", payDDay = "", carTon = "", carType = "", carTonType = "";
    /**
     * Latitude (names ending in Lnt) and longitude (names ending in Lng) of the start and end
     * points as strings; calculate() runs only when both longitudes are non-empty.
     */
    private String sLnt = "", sLng = "", eLnt = "", eLng = "";
    /**
     * Route results from calculate() or from a copied order; both are sent as text with the order.
     */
    private String distance = "", time = "";
    /**
     * Display text of the chosen times, such as "14시" or "9시30분"; clickReg empties them when their
     * buttons still show the placeholder.
     */
    private String startTime = "", destTime = "";
    /**
     * Times encoded as hour followed by a half-hour flag digit, so the number equals hour * 10 +
     * flag: 14:00 is "140", 9:30 is "91". "00" means no start chosen; "231" (23:30, the latest
     * slot) means no end chosen, so a start checked against it on the same day passes.
     */
    private String startT = "00", endT = "231";
    /**
     * Loading and unloading method; "미정" is shown and sent while nothing was picked.
     */
    private String howStart = "미정", howEnd = "미정";
    private String singoItem = "0";

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell which end of
     * the route a returned address belongs to.
     */
    private final int request_address_up = 100;           // 상차지 주소 검색
    private final int request_address_down = 101;        // 하차지 주소 검색
    /**
     * Side selectors for runSearch, initSearch, setSidoFillData and setAddrText; any value other
     * than address_up is treated as the destination side.
     */
    private final int address_up = 1;
    private final int address_down = 2;

    /**
     * Order being edited or copied; clickReg reads its orderSeq when isEdit is true.
     */
    private OrderVo mOrderVo;      // 수정 또는 재콜 가지고 있는 객체
    private String startAddr = "", destAddr = "";
    /**
     * Jibun and road-name forms of the start address; only the one matching startKind is filled
     * and the other is empty.
     */
    private String startJibun = "", startRoad = "";
    private int startKind = 0;
    private String destJibun = "", destRoad = "";
    private int destKind = 0;
    /**
     * Place names from the address search; setAddrText shows them instead of the address whenever
     * they are non-empty.
     */
    private String startLoc = "", destLoc = "";
    /**
     * Chooses between editOrder and regOrder in clickReg; set from the isEdit flag of a copied or
     * fetched order.
     */
    boolean isEdit;

    /**
     * An arguments Bundle is set in every case, so getArguments() in init() is never null; the
     * order is put in only when click is non-null, and otherwise init() shows the blank form.
     */
    public static FragmentOrderReg newInstance(MyOrderDetailActivity.OnClickCopy click){
        Bundle bundle = new Bundle();
        if(click != null) bundle.putParcelable("order", click.orderVo);
        FragmentOrderReg f = new FragmentOrderReg();
        f.setArguments(bundle);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before init(), because init() and copy() write into the bound views.
        View v = inflater.inflate(R.layout.activity_order_reg, container, false);
        ButterKnife.bind(this, v);
        init();
        return v;
    }

    /**
     * Fetches the gungu list for a sido and shows it as a popup anchored on b; the pick goes to
     * startGungu or destGungu depending on isStart. Responses that are not successful, and
     * failures, show nothing.
     */
    private void clickSidoDetail(String Sido,
                                 boolean isStart,
                                 final Button b) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail(Sido).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){

                    List<CodeVo> list = response.body();
                    // On a pick, the district is kept beside the sido and a route recalculation
                    // is tried.
                    PopupMenu pp = PopupFactory.getCode(getActivity(), b, list, item -> {
                        if(isStart) {
                            startGungu = String.valueOf(item.getTitle());
                            calculate();
                        } else {
                            destGungu = String.valueOf(item.getTitle());
                            calculate();
                        }
                        b.setText(item.getTitle());
                        return true;
                    });
                    // PopupFactory.getCode may hand back null, checked here, in which case no
                    // popup appears.
                    if(pp != null) pp.show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    /**
     * Same flow as clickSidoDetail one level down: fetches dong names for the sido and gungu and
     * stores the pick as startDong or destDong. Picking a dong does not call calculate().
     */
    private void clickSidoDetail2(final String Sido,
                                  final String Gungu,
                                  final boolean isStart,
                                  final Button b) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail2(Sido, Gungu).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){

                    List<CodeVo> list = response.body();
                    PopupMenu pp = PopupFactory.getCode(getActivity(), b, list, item -> {
                        if(isStart){
                            startDong = String.valueOf(item.getTitle());
                        } else {
                            destDong = String.valueOf(item.getTitle());
                        }

                        b.setText(String.valueOf(item.getTitle()));
                        return true;
                    });
                    if(pp != null) pp.show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    /**
     * Asks the route service for distance and time between the two stored points. It returns at
     * once when either longitude is empty, for example after initSearch cleared one side. The
     * answer lands in distance and time later, on the callback, so a save made before it arrives
     * sends the values held at that moment.
     */
    private void calculate(){
        if(sLng.length() == 0 || eLng.length() == 0) return;
        // Points are sent as "longitude,latitude", e.g. sLng "127.0" and sLnt "37.5" give
        // "127.0,37.5".
        String s = sLng + "," + sLnt;
        String d = eLng + "," + eLnt;

        RetrofitGcen.get().getDistanceTime(2, s, d).enqueue(new Callback<FindRouteVo>() {
            @Override
            public void onResponse(Call<FindRouteVo> call, Response<FindRouteVo> response) {
                if(response.isSuccessful()){
                    FindRouteVo vo = response.body();
                    // Example: a distance of 12345 becomes "12.345"; the travel time goes through
                    // TextUtil.getTimeFormatMin before being stored as text.
                    distance = String.valueOf(vo.getDistance() / 1000d);
                    time = String.valueOf(TextUtil.getTimeFormatMin(vo.getTraveltime()));
                    Log.d("Debug", "distance:" + distance);
                    Log.d("Debug", "time:" + time);
                }
            }

            @Override
            public void onFailure(Call<FindRouteVo> call, Throwable t) {

            }
        });
    }

    /**
     * Looks up coordinates for the chosen start region by name and stores them in sLnt and sLng.
     * For "세종" the full name "세종특별자치시" is queried alone, as that region has no gungu; otherwise
     * the query is sido and gungu joined by a space, e.g. "경기 수원시".
     */
    final void calculateStart(){
        String start;
        if(startSido.equals("세종")){
            start = "세종특별자치시";
        } else {
            start = startSido + " " + startGungu;
        }
        RetrofitClient.getRetro().getLocation(start).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if(response.isSuccessful()){
                    LocationVo vo = response.body();
                    sLnt = vo.latitude;
                    sLng = vo.longitude;
                    Log.d("Debug", "sLnt:" + sLnt);
                    Log.d("Debug", "sLng:" + sLng);
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {

            }
        });

    }

    /**
     * Destination twin of calculateStart, filling eLnt and eLng from the destSido and destGungu
     * query.
     */
    final void calculateEnd(){
        String end;
        if(destSido.equals("세종")){
            end = "세종특별자치시";
        } else {
            end = destSido + " " + destGungu;
        }
        RetrofitClient.getRetro().getLocation(end).enqueue(new Callback<LocationVo>() {
            @Override
            public void onResponse(Call<LocationVo> call, Response<LocationVo> response) {
                if(response.isSuccessful()){
                    LocationVo vo = response.body();
                    eLnt = vo.latitude;
                    eLng = vo.longitude;
                    Log.d("Debug", "eLnt:" + eLnt);
                    Log.d("Debug", "eLng:" + eLng);
                }
            }

            @Override
            public void onFailure(Call<LocationVo> call, Throwable t) {

            }
        });

    }

    /**
     * Runs calculate() only when a load type (dockcha) is set.
     */
    final void calculateCheck(){
        if(dockcha.length() > 0) calculate();
    }

    /**
     * Fills every form field and widget from an order, for editing or re-using it. The view must
     * be bound, and the string fields of vo must be non-null, because equals and length are called
     * on them directly.
     */
    public void copy(OrderVo vo){
        this.mOrderVo = vo;
        freigtInfo = vo.goodsName;
        freigtWeight = vo.weight;
        dockcha = vo.multiGBN;
        startSido = vo.startSido;
        startGungu = vo.startGungu;
        startDong = vo.startDong;
        destSido = vo.destSido;
        destGungu = vo.destGungu;
        destDong = vo.destDong;
        fee = String.valueOf(vo.chargeAMT);
        howPay = vo.payGBNCode;
        // payDD arrives as display text and is turned into its code here; the text itself is put
        // on btnPayDDay further down.
        payDDay = KoreaLogis.get().getCodeFromPayDD(vo.payDD);
        carTon = vo.carWeight;
        carType = vo.carType;

        if(vo.goodsType.equals("")){
            howStart = "미정";
        } else {
            howStart = vo.goodsType;
        }

        if(vo.unloadType.equals("")){
            howEnd = "미정";
        } else {
            howEnd = vo.unloadType;
        }

        // Sejong has no gungu level, so its gungu button is hidden and the gungu cleared; any
        // other sido shows the button again.
        if("세종".equals(vo.startSido)) {
            btnSidoStart_.setVisibility(View.GONE);
            startGungu = "";
        } else {
            btnSidoStart_.setVisibility(View.VISIBLE);
        }

        if("세종".equals(vo.destSido)) {
            btnSidoEnd_.setVisibility(View.GONE);
            destGungu = "";
        } else {
            btnSidoEnd_.setVisibility(View.VISIBLE);
        }

        startTime = vo.startTime;
        destTime = vo.destTime;

        // Runs only while startT is still "00". It turns "14시" into "140", and "9시30분" into "91"
        // ("930분" with "30분" replaced by "1"). A time without "30분" has no half flag yet, so "0"
        // is appended.
        if(!"".equals(startTime) && startT.equals("00")){
            startT = startTime.replace("시", "");
            startT = startT.replace("30분", "1");
            if(!startTime.contains("30분")) startT += "0";
        }

        if(!"".equals(destTime) && endT.equals("231")){
            endT = destTime.replace("시", "");
            endT = endT.replace("30분", "1");
            if(!destTime.contains("30분")) endT += "0";
        }

        // An empty code becomes "미정" both in the field and on the button; otherwise the code is
        // kept and its name shown.
        if(vo.singoItem.equals("")){
            singoItem = "미정";
            btnSingoitem.setText(singoItem);
        } else {
            singoItem = vo.singoItem;
            btnSingoitem.setText(vo.singoItemName);
        }

        // Only the first two characters of each date header are kept, e.g. a header starting with
        // "내일" becomes "내일", the same two-character form used by the date popups.
        if(vo.header.length() > 0) header = vo.header.substring(0, 2);
        if(vo.destHeader.length() > 0) destHeader = vo.destHeader.substring(0, 2);
        distance = String.valueOf(vo.distance);
        time = String.valueOf(vo.time);

        etFreightFee.setText(fee);
        etFreightInfo.setText(freigtInfo);
        etFreightWeigt.setText(freigtWeight);
        btnSidoStrat.setText(startSido);
        btnSidoStart_.setText(startGungu);
        btnSidoStart__.setText(startDong);
        btnSidoEnd.setText(destSido);
        btnSidoEnd_.setText(destGungu);
        btnSidoEnd__.setText(destDong);
        btnHowStart.setText(howStart);
        btnHowEnd.setText(howEnd);
        btnStartDate.setText(header);
        btnEndDate.setText(destHeader);

        // An upload date of exactly 10 characters shows the placeholder "상차시간"; startTime keeps
        // its text here, and clickReg empties it because the button shows the placeholder.
        if(vo.uploadDate.length() == 10){
            btnStartTime.setText("상차시간");
        } else {
            btnStartTime.setText(startTime);
        }

        if(vo.unloadDate.length() == 10){
            btnEndTime.setText("하차시간");
        } else {
            btnEndTime.setText(destTime);
        }

        // Only "왕복" checks the round-trip box; this method never unchecks it.
        if(vo.alloGBN.equals("왕복")){
            cbRound.setChecked(true);
        }

        // Payment code "8" is the only one with a due date, so the due-date button is shown only
        // for it.
        if("8".equals(howPay)){
            btnPayDDay.setText(vo.payDD);
            btnPayDDay.setVisibility(View.VISIBLE);
        } else {
            btnPayDDay.setVisibility(View.GONE);
        }

        btnHowPay.setText(vo.payGBN);
        btnTon.setText(carTon);
        btnType.setText(vo.carTypeName);
        btnDockcha.setText(dockcha);

        scrollView.scrollTo(0,0);

        // The button label and isEdit both follow vo.isEdit, so clickReg later sends either an
        // edit or a new registration.
        if(vo.isEdit){
            btnReg.setText("수정");
            isEdit = true;
        } else {
            btnReg.setText("등록");
            isEdit = false;
        }

        startLoc = vo.startLoc;
        destLoc = vo.destLoc;

        startAddr = vo.startAddr;
        // setAddrText prefers the place name, falling back to the address when the place name is
        // null or empty.
        setAddrText(address_up, startLoc, startAddr);

        destAddr = vo.destAddr;
        setAddrText(address_down, destLoc, destAddr);

        startJibun = vo.startJibun;
        startRoad = vo.startRoad;
        startKind = vo.startKind;

        destJibun = vo.destJibun;
        destRoad = vo.destRoad;
        destKind = vo.destKind;
    }

    /**
     * Shortens a full province name from the address search to the short form used by the region
     * lists. Seven provinces are mapped one by one; any other name has a metropolitan or special
     * suffix removed, e.g. "서울특별시" becomes "서울" and "부산광역시" becomes "부산". A name matching neither
     * is returned unchanged.
     */
    private String getSimpleSido(final String address){
        String sido;
        switch (address){
            case "경기도":
                sido = "경기";
                break;
            case "전라남도":
                sido = "전남";
                break;
            case "전라북도":
                sido = "전북";
                break;
            case "경상북도":
                sido = "경북";
                break;
            case "경상남도":
                sido = "경남";
                break;
            case "충청남도":
                sido = "충남";
                break;
            case "충청북도":
                sido = "충북";
                break;
            default:
                sido = address.replaceAll("(특별시|광역시|특별자치시|특별자치도)", "");
                break;
        }

        return sido;
    }

    /**
     * Receives the address chosen in ActivityAddrKeyword. Only RESULT_OK is handled, and then the
     * extras must hold an AddressVo under "addressVo". The request code picks the side; storing
     * the coordinates directly lets calculate() run at once when the other side already has its
     * point.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if(resultCode == Activity.RESULT_OK) {
            AddressVo addressVo = (AddressVo)intent.getExtras().getSerializable("addressVo");
            if (requestCode == request_address_up) {
                // Region names go into the fields only; the region buttons keep whatever text they
                // had.
                setSidoFillData(address_up, getSimpleSido(addressVo.siNm), addressVo.sggNm, addressVo.emdNm);
                startKind = addressVo.type;
                // Exactly one of the jibun and road forms is kept, matching the type of the
                // returned address; the other is emptied.
                if(startKind == Const.ADDR_TYPE_JIBUN){
                    // 지번
                    startJibun = addressVo.address;
                    startRoad = "";
                } else {
                    // 도로명
                    startJibun = "";
                    startRoad = addressVo.address;
                }

                startAddr = addressVo.address;
                sLnt = addressVo.lnt;
                sLng = addressVo.lng;

                startLoc = addressVo.placeName;
                setAddrText(address_up, startLoc, startAddr);
                calculate();
            } else if (requestCode == request_address_down) {

                setSidoFillData(address_down, getSimpleSido(addressVo.siNm), addressVo.sggNm, addressVo.emdNm);

                destKind = addressVo.type;
                if(destKind == Const.ADDR_TYPE_JIBUN){
                    // 지번
                    destJibun = addressVo.address;
                    destRoad = "";
                } else {
                    // 도로명
                    destJibun = "";
                    destRoad = addressVo.address;
                }

                destAddr = addressVo.address;
                eLnt = addressVo.lnt;
                eLng = addressVo.lng;

                destLoc = addressVo.placeName;
                setAddrText(address_down, destLoc, destAddr);
                calculate();
            }
        }
    }

    /**
     * Puts the phone number in, makes the Done key store the freight text and hide the keyboard,
     * then either fills the form from the "order" argument or sets the blank defaults "독차", "오늘"
     * and "오늘".
     */
    private void init(){
        etPhoneNum.setText(PhoneUtil.getPhoneNum());
        etFreightInfo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true for every action, so actions other than Done are
                // consumed as well.
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    freigtInfo = v.getText().toString();
                    Util.hideKeyboard(getActivity());
                }
                return true;
            }
        });

        // getParcelable gives null when newInstance got no order, which selects the blank defaults
        // below.
        OrderVo vo = getArguments().getParcelable("order");
        if(vo != null){
            copy(vo);
        } else {
            dockcha = "독차";
            header = "오늘";
            destHeader = "오늘";

            btnStartDate.setText("오늘");
            btnEndDate.setText("오늘");
            btnDockcha.setText("독차");
        }
    }

    /**
     * Shows loc when it is non-null and non-empty, else addr, on the start text view for
     * address_up and on the end text view otherwise.
     */
    private void setAddrText(int type, String loc, String addr){
        String str = "";
        if(loc != null && loc.length() > 0){
            str = loc;
        } else {
            str = addr;
        }
        if(type == address_up){
            tvStartAddr.setText(str);
        } else {
            tvEndAddr.setText(str);
        }
    }

    /**
     * Clears focus from the edit texts, resets the chosen side with initSearch, then opens the
     * address search. Because the reset comes first, cancelling the search leaves that side empty.
     */
    private void runSearch(int type){
        etPhoneNum.clearFocus();
        etFreightInfo.clearFocus();
        etFreightWeigt.clearFocus();
        etFreightFee.clearFocus();

        initSearch(type);
        startActivityForResult(new Intent(getActivity(), ActivityAddrKeyword.class), type == address_up ? request_address_up : request_address_down);

    }

    /**
     * Stores region names only; widgets and coordinates are left to the caller.
     */
    private void setSidoFillData(int type, String sido, String gungu, String dong){
            if(type == address_up){
                startSido = sido;
                startGungu = gungu;
                startDong = dong;
            } else {
                destSido = sido;
                destGungu = gungu;
                destDong = dong;
            }
    }

    @OnClick(R.id.btnStartSearch)
    public void clickBtnStartSearch(){
        runSearch(address_up);
    }

    @OnClick(R.id.btnEndSearch)
    public void clickBtnEndSearch(){
        runSearch(address_down);
    }

    /**
     * Clears every address and coordinate field of one side so an old point is never paired with a
     * new address; calculate() returns early until the search result fills the coordinates again.
     */
    private void initSearch(int type){
        if(type == address_up){
            startSido = "";
            startGungu = "";
            startDong = "";
            sLnt = "";
            sLng = "";
            startJibun = "";
            startRoad = "";
            startKind = 0;
            startAddr = "";
            startLoc = "";
            tvStartAddr.setText("");
        } else {
            destSido = "";
            destGungu = "";
            destDong = "";
            eLnt = "";
            eLng = "";
            destJibun = "";
            destRoad = "";
            destKind = 0;
            destAddr = "";
            destLoc = "";
            tvEndAddr.setText("");
        }
    }

    /**
     * Returns the form to its defaults: "독차", "오늘" for both dates, "미정" for the load methods and
     * placeholders on the buttons. startT and endT go back to "00" and "231" so the time checks
     * treat both times as unset. Called after a confirmed save and by the reset button.
     */
    private void initData(){
        freigtInfo = "";
        freigtWeight = "";
        dockcha = "독차";
        startSido = "";
        startGungu = "";
        destSido = "";
        destGungu = "";
        header = "오늘";
        destHeader = "오늘";
        fee = "";
        howPay = "";
        payDDay = "";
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
        howStart = "미정";
        howEnd = "미정";
        singoItem = "0";

        etFreightFee.setText("");
        etFreightInfo.setText("");
        etFreightWeigt.setText("");
        btnSidoStrat.setText(R.string.sido);
        btnSidoStart_.setText(R.string.sido_);
        // An earlier "세종" pick may have hidden the gungu buttons; they are shown again for the
        // next order.
        if(btnSidoStart_.getVisibility() == View.GONE) btnSidoStart_.setVisibility(View.VISIBLE);
        btnSidoStart__.setText(R.string.sido__);
        tvStartAddr.setText("");
        btnSidoEnd.setText(R.string.sido);
        btnSidoEnd_.setText(R.string.sido_);
        if(btnSidoEnd_.getVisibility() == View.GONE) btnSidoEnd_.setVisibility(View.VISIBLE);
        btnSidoEnd__.setText(R.string.sido__);
        tvEndAddr.setText("");
        btnStartDate.setText("오늘");
        btnEndDate.setText("오늘");
        btnStartTime.setText("상차시간");
        btnEndTime.setText("하차시간");
        btnHowPay.setText("결제방법");
        btnPayDDay.setText("결제기한");
        btnTon.setText("톤");
        btnType.setText("차종");
        btnHowStart.setText("미정");
        btnHowEnd.setText("미정");
        btnDockcha.setText("독차");
        btnSingoitem.setText("미정");
        cbRound.setChecked(false);

        scrollView.scrollTo(0,0);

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
    }

    /**
     * Round-trip flag sent with the order: "3" when cbRound is checked, else "1".
     */
    private String getRound(){
        String round = "1";
        if(cbRound.isChecked()){
            round = "3";
        }

        return round;
    }

    /**
     * Fetches the user's last order, identified by the mcode, ccode and car code read from DB, and
     * fills the form from it much like copy(). Unlike copy(), it leaves a region button's text
     * alone when the name is empty, clears startTime and destTime when the matching date is 10
     * characters long, and shows the addresses without place names. A null data field leaves the
     * form unchanged.
     */
    private void getMyLastOrderDetail(){
        RetrofitClient.getRetro().getOrderLastMyOrder2(DB.get().getMcode(realm), DB.get().getCcode(realm), DB.get().getCarCode(realm)).enqueue(new Callback<OrderDetailActivity.OrderDetailData>() {
            @Override
            public void onResponse(Call<OrderDetailActivity.OrderDetailData> call, Response<OrderDetailActivity.OrderDetailData> response) {
                if(response.isSuccessful()){
                    OrderVo vo = response.body().data;
                    if(vo != null){
                        freigtInfo = vo.goodsName;
                        freigtWeight = vo.weight;
                        dockcha = vo.multiGBN;
                        startSido = vo.startSido;
                        startGungu = vo.startGungu;
                        startDong = vo.startDong;
                        destSido = vo.destSido;
                        destGungu = vo.destGungu;
                        destDong = vo.destDong;
                        fee = String.valueOf(vo.chargeAMT);
                        howPay = vo.payGBNCode;
                        payDDay = KoreaLogis.get().getCodeFromPayDD(vo.payDD);
                        carTon = vo.carWeight;
                        carType = vo.carType;

                        if(vo.goodsType.equals("")){
                            howStart = "미정";
                        } else {
                            howStart = vo.goodsType;
                        }

                        if(vo.unloadType.equals("")){
                            howEnd = "미정";
                        } else {
                            howEnd = vo.unloadType;
                        }

                        if("세종".equals(vo.startSido)) {
                            btnSidoStart_.setVisibility(View.GONE);
                            startGungu = "";
                        } else {
                            btnSidoStart_.setVisibility(View.VISIBLE);
                        }

                        if("세종".equals(vo.destSido)) {
                            btnSidoEnd_.setVisibility(View.GONE);
                            destGungu = "";
                        } else {
                            btnSidoEnd_.setVisibility(View.VISIBLE);
                        }

                        startTime = vo.startTime;
                        destTime = vo.destTime;

                        // Same encoding as in copy(): "14시" gives "140" and "9시30분" gives "91".
                        if(!"".equals(startTime) && startT.equals("00")){
                            startT = startTime.replace("시", "");
                            startT = startT.replace("30분", "1");
                            if(!startTime.contains("30분")) startT += "0";
                        }

                        if(!"".equals(destTime) && endT.equals("231")){
                            endT = destTime.replace("시", "");
                            endT = endT.replace("30분", "1");
                            if(!destTime.contains("30분")) endT += "0";
                        }

                        if(vo.singoItem.equals("")){
                            singoItem = "미정";
                            btnSingoitem.setText(singoItem);
                        } else {
                            singoItem = vo.singoItem;
                            btnSingoitem.setText(vo.singoItemName);
                        }

                        if(vo.header.length() > 0) header = vo.header.substring(0, 2);
                        if(vo.destHeader.length() > 0) destHeader = vo.destHeader.substring(0, 2);
                        distance = String.valueOf(vo.distance);
                        time = String.valueOf(vo.time);

                        etFreightFee.setText(fee);
                        etFreightInfo.setText(freigtInfo);
                        etFreightWeigt.setText(freigtWeight);
                        if(!startSido.equals("")) btnSidoStrat.setText(startSido);
                        if(!startGungu.equals("")) btnSidoStart_.setText(startGungu);
                        if(!startDong.equals("")) btnSidoStart__.setText(startDong);
                        if(!destSido.equals("")) btnSidoEnd.setText(destSido);
                        if(!destGungu.equals("")) btnSidoEnd_.setText(destGungu);
                        if(!destDong.equals("")) btnSidoEnd__.setText(destDong);
                        btnHowStart.setText(howStart);
                        btnHowEnd.setText(howEnd);
                        btnStartDate.setText(header);
                        btnEndDate.setText(destHeader);

                        // Unlike copy(), the stored time is emptied too, so the placeholder and
                        // the value sent agree.
                        if(vo.uploadDate.length() == 10){
                            btnStartTime.setText("상차시간");
                            startTime = "";
                        } else {
                            btnStartTime.setText(startTime);
                        }

                        if(vo.unloadDate.length() == 10){
                            btnEndTime.setText("하차시간");
                            destTime = "";
                        } else {
                            btnEndTime.setText(destTime);
                        }

                        if(vo.alloGBN.equals("왕복")){
                            cbRound.setChecked(true);
                        }

                        if("8".equals(howPay)){
                            btnPayDDay.setText(vo.payDD);
                            btnPayDDay.setVisibility(View.VISIBLE);
                        } else {
                            btnPayDDay.setVisibility(View.GONE);
                        }

                        btnHowPay.setText(vo.payGBN);
                        btnTon.setText(carTon);
                        btnType.setText(vo.carTypeName);
                        btnDockcha.setText(dockcha);

                        scrollView.scrollTo(0,0);

                        if(vo.isEdit){
                            btnReg.setText("수정");
                            isEdit = true;
                        } else {
                            btnReg.setText("등록");
                            isEdit = false;
                        }

                        startAddr = vo.startAddr;
                        tvStartAddr.setText(startAddr);

                        destAddr = vo.destAddr;
                        tvEndAddr.setText(destAddr);

                        startJibun = vo.startJibun;
                        startRoad = vo.startRoad;
                        startKind = vo.startKind;

                        destJibun = vo.destJibun;
                        destRoad = vo.destRoad;
                        destKind = vo.destKind;
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderDetailActivity.OrderDetailData> call, Throwable t) {

            }
        });
    }

    /**
     * Retries the route calculation when no distance is stored, e.g. "0.0" after copying an order
     * with distance 0, then shows the payment choices. The pick is stored as a code through
     * KoreaLogis.getCodeFromPay and shown by its title.
     */
    @OnClick(R.id.btnHowPay)
    public void clickbtnHowPay(){
        if(distance == null || distance.equals("0.0"))calculate();
        PopupMenu pp = PopupFactory.getHowPay(getActivity(), btnHowPay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                howPay = KoreaLogis.get().getCodeFromPay(String.valueOf(item.getTitle()));
                btnHowPay.setText(String.valueOf(item.getTitle()));
                // Payment code "8" is the only one with a due date. Every pick clears payDDay so
                // that an earlier due date is not sent.
                if(howPay.equals("8")){
                    payDDay = "";
                    btnPayDDay.setVisibility(View.VISIBLE);
                    btnPayDDay.setText("결제기한");
                } else {
                    payDDay = "";
                    btnPayDDay.setVisibility(View.GONE);
                }

                return true;
            }
        });

        pp.show();
    }

    /**
     * Stores the chosen due date as a code and shows its title on the button.
     */
    @OnClick(R.id.btnPayDDay)
    public void clickPayDDay(){
        PopupMenu pp = PopupFactory.getPayDDay(getActivity(), btnPayDDay, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                payDDay = KoreaLogis.get().getCodeFromPayDD(String.valueOf(item.getTitle()));
                btnPayDDay.setText(String.valueOf(item.getTitle()));
                return true;
            }
        });

        pp.show();
    }

    /**
     * Checks the form in a fixed order and stops at the first problem with a toast or dialog,
     * returning false. On the way it copies phone, freight text, weight and fee from the edit
     * texts into their fields, so clickReg must call it before sending. Some time failures also
     * reset that time to its placeholder.
     */
    private boolean valid(){
        if(etPhoneNum.getText().toString().length() < 1){
            Toast.makeText(getActivity(), "전화번호를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        phoneNum = etPhoneNum.getText().toString();

            if(TextUtils.isEmpty(startSido)){
                Toast.makeText(getActivity(), "상차지를 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }

            if(TextUtils.isEmpty(header)){
                Toast.makeText(getActivity(), "상차일을 입력하세요", Toast.LENGTH_SHORT).show();
                return false;
            }

            // Time checks run only when a start time was chosen, i.e. the button no longer shows
            // its placeholder. For "오늘" or "즉시", a start at or before the current slot is refused,
            // except that a start equal to the current slot passes up to minute 30 of the hour.
            if(!"상차시간".equals(btnStartTime.getText().toString())) {
                if( (header.equals("오늘") || header.equals("즉시")) && Integer.parseInt(startT) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                    Log.d("kgw", "1: " + Integer.parseInt(startT) + ", 2: " +  Integer.parseInt(TextUtil.getCurrentHH_()));
                    if(Integer.parseInt(startT) == Integer.parseInt(TextUtil.getCurrentHH_())) {
                        int currTime = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                        Log.d("kgw", "currTime: " + currTime);
                        if(currTime > 30) {
                            Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                            return false;
                        }
                    } else {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                }

                // With the same date header, a start at or after the end is refused and the start
                // reset. The one exception is an end still at "231" while the end button shows its
                // placeholder, meaning no end was chosen; then any start passes.
                if( header.equals(destHeader) && Integer.parseInt(endT) <= Integer.parseInt(startT)){
                    if(Integer.parseInt(endT) == 231){
                        if(!btnEndTime.getText().equals("하차시간")){
                            Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                            btnStartTime.setText("상차시간");
                            startTime = "";
                            startT = "00";
                            return false;
                        }
                    } else {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";
                        return false;
                    }
                }
            }

        if(TextUtils.isEmpty(destSido)){
            Toast.makeText(getActivity(), "하차지를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(destHeader)){
            Toast.makeText(getActivity(), "하차일을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(destHeader)){
            Toast.makeText(getActivity(), "하차 시간을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The same two checks for the end time: not before the current slot when the end date is
        // "오늘" or "즉시", and strictly after the start when both date headers match.
        if(!"하차시간".equals(btnEndTime.getText().toString())) {
            if((destHeader.equals("오늘") || destHeader.equals("즉시"))  && Integer.parseInt(endT) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                Log.d("kgw", "1: " + Integer.parseInt(endT) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                if(Integer.parseInt(endT) == Integer.parseInt(TextUtil.getCurrentHH_())){
                    int currTime = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                    Log.d("kgw", "currTime: " + currTime);
                    if(currTime > 30) {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                } else {
                    Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            if(  destHeader.equals(header)  && Integer.parseInt(endT) <= Integer.parseInt(startT)){
                if(Integer.parseInt(endT) == 231){
                    if(!btnEndTime.getText().equals("하차시간")){
                        Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnEndTime.setText("하차시간");
                        destTime = "";
                        endT = "231";
                        return false;
                    }
                } else {
                    Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                    btnEndTime.setText("하차시간");
                    destTime = "";
                    endT = "231";
                    return false;
                }
            }
        }

        // Freight text is required and is then screened for weight words below.
        if(etFreightInfo.getText().toString().length() < 1){
            Toast.makeText(getActivity(), "화물정보를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        freigtInfo = etFreightInfo.getText().toString();


        List<String> matchList = new ArrayList<String>();

        // 화물정보에 중량 단위나 무게 관련 단어가 들어가면 등록을 막는다
        Pattern regex = Pattern.compile("TON|ton|Ton|tOn|toN|TOn|tON|ToN|GR|Gr|gR|gr|KG|Kg|kG|kg|LB|Lb|lB|lb|OZ|Oz|oZ|oz|그레인|파운드|그램|그렘|무게|온스|중량|키로|킬로|톤수|냥|돈|톤|퉁", Pattern.CASE_INSENSITIVE);
        // Every match is collected and joined with commas, e.g. "쌀 10kg 무게" gives "kg,무게", which
        // the dialog shows in brackets; any match blocks the save.
        Matcher regexMatcher = regex.matcher(etFreightInfo.getText().toString());
        String result = "";
        while (regexMatcher.find()) {
            matchList.add(regexMatcher.group());
        }
        String[] array = matchList.toArray(new String[matchList.size()]);

        for(int i=0;i<array.length;i++) {
            if(i==0) {
                result += array[i];
            } else {
                result +=  "," + array[i];
            }
        }

        if(result.length() > 0){
            etFreightInfo.requestFocus();
            DialogFactory.getMsgDialog(getActivity(), "[" + result + "] 이라는 정보는 화물정보 입력란에 작성할 수 없습니다. 수정바랍니다.").show();
            return false;
        }


        // A payment method is always required; a due date is also required, but only for payment
        // code "8".
        if(TextUtils.isEmpty(howPay) || "".equals(howPay)){
            Toast.makeText(getActivity(), "지불방식을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if( ( TextUtils.isEmpty(payDDay) || "".equals(payDDay)) && "8".equals(howPay) ){
            Toast.makeText(getActivity(), "결제기한을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(carTon) || "".equals(carTon)){
            Toast.makeText(getActivity(), "차량 톤수를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(carType) || "".equals(carType)){
            Toast.makeText(getActivity(), "차량 타입을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(TextUtils.isEmpty(dockcha) || "".equals(dockcha)){
            Toast.makeText(getActivity(), "적재 형태를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }

        // Weight must be non-empty; for a tonnage without "t", clickbtnTon already set it to "0".
        if(etFreightWeigt.getText().toString().length() < 1){
            Toast.makeText(getActivity(), "화물중량을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        freigtWeight = etFreightWeigt.getText().toString();

        // 톤 단위 차량은 차량 톤수의 110%까지 허용
        if(carTon.contains("t")){
            // Example: carTon "5t" gives index 1 and a limit of 5 * 1.10, about 5.5; a weight of
            // 5.6 is refused, the field cleared and the dialog shows 5.5 after roundDown1. Weight
            // text that is not a number makes Double.parseDouble throw.
            double weight = Double.parseDouble(freigtWeight);
            int index = carTon.indexOf('t');
            double maxWeight = Double.parseDouble(carTon.substring(0, index)) * 1.10;

            if(weight > maxWeight){
                freigtWeight = "";
                etFreightWeigt.setText("");
                etFreightWeigt.requestFocus();
                double d = roundDown1(maxWeight);
                DialogFactory.getMsgDialog(getActivity(), "과적입니다." + "현재 배차할 수 있는 최대 화물중량은 " + d + "톤 입니다.").show();
                return false;
            }
        }

        // The fee is the last check, so it is stored only when every earlier check passed.
        if(etFreightFee.getText().toString().length() < 1){
            Toast.makeText(getActivity(), "운송료를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        fee = etFreightFee.getText().toString();

        return true;
    }

    /**
     * Truncates to one decimal place for positive values: 5.59 becomes 5.5, so the shown limit
     * never exceeds the real one.
     */
    private double roundDown1(double d){

        return Math.floor(10.0 * d) / 10.0;

    }


    /**
     * Empty event type posted on BusProvider after a save; subscribers learn only that a save
     * succeeded.
     */
    public class OkOrderReg{}

    /**
     * Hides the keyboard, validates, then sends either editOrder, with the copied order's
     * orderSeq, or regOrder, with the same field values. On a positive result the server message
     * is shown, and after confirmation the event is posted and the form reset; a negative result
     * shows the server message and keeps the form as it is.
     */
    @OnClick(R.id.btnReg)
    public void clickReg(){

        Util.hideKeyboardForce(getActivity());

        if(valid()){
            if(isEdit){
                // A time button still showing its placeholder means no time was chosen, so the
                // stored text is emptied before sending; this also covers copy(), which keeps the
                // text while showing the placeholder.
                if("상차시간".equals(btnStartTime.getText().toString())) startTime = "";
                if("하차시간".equals(btnEndTime.getText().toString())) destTime = "";

                // Arguments are positional and must match the server interface order exactly; the
                // literals "10", "0" and "" are sent as they are, and startSido appears twice.
                RetrofitClient.getRetro().editOrder(mOrderVo.orderSeq,
                        "10",
                        DB.get().getCarCode(realm),
                        DB.get().getUserDB(realm).centerName,
                        phoneNum,
                        howPay,
                        startAddr,
                        startSido,
                        startGungu,
                        startDong,
                        destAddr,
                        destSido,
                        destGungu,
                        destDong,
                        DB.get().getUserDB(realm).centerTelno,
                        freigtInfo,
                        carType,
                        carTon,
                        fee,
                        "0",
                        "",
                        startSido,
                        header,
                        destHeader,
                        freigtWeight,
                        Util.getCodeFromDockcha(dockcha),
                        distance,
                        time, startTime, destTime, howStart, howEnd, singoItem, getRound(), payDDay, startJibun, startRoad, String.valueOf(startKind), destJibun, destRoad, String.valueOf(destKind), startLoc, destLoc).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if(response.isSuccessful()){
                            if(response.body().result){
                                // The form is reset only after the user confirms the alert, so the
                                // entered data stays visible until then.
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

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(getActivity(), "에러 입니다. 로그를 확인하세요", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                if("상차시간".equals(btnStartTime.getText().toString())) startTime = "";
                if("하차시간".equals(btnEndTime.getText().toString())) destTime = "";

                RetrofitClient.getRetro().regOrder(DB.get().getCarCode(realm),
                        DB.get().getUserDB(realm).centerName,
                        phoneNum,
                        howPay,
                        startAddr,
                        startSido,
                        startGungu,
                        startDong,
                        destAddr,
                        destSido,
                        destGungu,
                        destDong,
                        DB.get().getUserDB(realm).centerTelno,
                        freigtInfo,
                        carType,
                        carTon,
                        fee,
                        "0",
                        "",
                        startSido,
                        header,
                        destHeader,
                        freigtWeight,
                        Util.getCodeFromDockcha(dockcha),
                        distance,
                        time, startTime, destTime, howStart, howEnd, singoItem, getRound(), payDDay, startJibun, startRoad, String.valueOf(startKind), destJibun, destRoad, String.valueOf(destKind), startLoc, destLoc).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if(response.isSuccessful()){
                            if(response.body().result){
                                Alert.showYes(getActivity(), response.body().msg, ()->{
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

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }
                });
            }

        }
    }

    /**
     * Loads this field's code list from the server and stores the chosen item's code, showing its
     * name. The item id is used as an index into codes, so each popup item's id has to be its list
     * position.
     */
    @OnClick(R.id.btnSingoitem)
    public void clickbtnSingoitem(){
        RetrofitClient.getRetro().getSingoCode("0", "SINGO_ITEM_NEW").enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){
                    final List<CodeVo> codes = response.body();
                    PopupMenu pm = PopupFactory.getCode(getActivity(), btnSingoitem, codes, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            singoItem = codes.get(item.getItemId()).code;
                            btnSingoitem.setText(codes.get(item.getItemId()).codeName);
                            return true;
                        }
                    });

                    pm.show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    /**
     * Choosing a sido clears gungu and dong and puts the placeholders back on their buttons,
     * because the lower lists depend on the sido; "세종" also hides the gungu button.
     */
    @OnClick(R.id.btnSidoStrat)
    public void clickbtnSidoStrat(){
        PopupFactory.getSido(getActivity(), btnSidoStrat, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                startSido = String.valueOf(item.getTitle());
                btnSidoStrat.setText(startSido);
                if(startSido.equals("세종")) {
                    btnSidoStart_.setVisibility(View.GONE);
                    startGungu = "";
                } else {
                    btnSidoStart_.setVisibility(View.VISIBLE);
                }
                startGungu = "";
                btnSidoStart_.setText(R.string.sido_);
                startDong = "";
                btnSidoStart__.setText(R.string.sido__);
                return true;
            }
        }).show();
    }

    /**
     * The gungu list needs a sido first; otherwise a toast asks for one.
     */
    @OnClick(R.id.btnSidoStart_)
    public void clickbtnSidoStart_(){
        if(!TextUtils.isEmpty(startSido)) {
            try {
                clickSidoDetail(startSido, true, btnSidoStart_);
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The dong list normally needs a gungu. For "세종", which has no gungu, the request is sent with
     * an empty gungu instead.
     */
    @OnClick(R.id.btnSidoStart__)
    public void clickbtnSidoStart__(){
        if(!TextUtils.isEmpty(startGungu)) {
            try {
                clickSidoDetail2(startSido, startGungu, true, btnSidoStart__);
            } catch (UnsupportedEncodingException e) {
                Toast.makeText(getActivity(), startSido + startGungu, Toast.LENGTH_SHORT).show();
            }
        } else {
            if(startSido.equals("세종")){
                if("".equals(startGungu)){
                    try {
                        clickSidoDetail2(startSido, startGungu, true, btnSidoStart__);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(getActivity(), startSido + startGungu, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Destination twin of clickbtnSidoStrat, resetting destGungu and destDong.
     */
    @OnClick(R.id.btnSidoEnd)
    public void clickbtnSidoEnd(){
        PopupFactory.getSido(getActivity(), btnSidoEnd, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                destSido = String.valueOf(item.getTitle());
                btnSidoEnd.setText(destSido);
                if(destSido.equals("세종")) {
                    btnSidoEnd_.setVisibility(View.GONE);
                    destGungu = "";
                } else {
                    btnSidoEnd_.setVisibility(View.VISIBLE);
                }
                destGungu = "";
                btnSidoEnd_.setText(R.string.sido_);
                destDong = "";
                btnSidoEnd__.setText(R.string.sido__);
                return true;
            }
        }).show();
    }

    /**
     * Destination twin of clickbtnSidoStart_, asking for a sido first.
     */
    @OnClick(R.id.btnSidoEnd_)
    public void clickbtnSidoEnd_(){
        if(!TextUtils.isEmpty(destSido)) {
            try {
                clickSidoDetail(destSido, false, btnSidoEnd_);
            } catch (UnsupportedEncodingException e) {
            }

        } else {
            Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Destination twin of clickbtnSidoStart__, with the same empty-gungu request for "세종".
     */
    @OnClick(R.id.btnSidoEnd__)
    public void clickbtnSidoEnd__(){
        if(!TextUtils.isEmpty(destGungu)) {
            try {
                clickSidoDetail2(destSido, destGungu, false, btnSidoEnd__);
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            if(destSido.equals("세종")){
                if("".equals(destGungu)){
                    try {
                        clickSidoDetail2(destSido, destGungu, false, btnSidoEnd__);
                    } catch (UnsupportedEncodingException e) {
                        Toast.makeText(getActivity(), destSido + destGungu, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(getActivity(), "군구를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Tapping an address text also starts a new search, which first clears that side.
     */
    @OnClick(R.id.tvStartAddr)
    public void clickTvStartAddr(){
        runSearch(address_up);
    }

    @OnClick(R.id.tvEndAddr)
    public void clickTvEndAddr(){
        runSearch(address_down);
    }

    /**
     * Picks the load date header. "내일" and "예약" are copied to the unload date as well; "오늘" and
     * "즉시" leave the unload date as it was.
     */
    @OnClick(R.id.btnStartDate)
    public void clickbtnStartDate(){
        PopupMenu pm = PopupFactory.getStartTime(getActivity(), btnStartTime, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                header = String.valueOf(item.getTitle());
                btnStartDate.setText(header);

                if(header.equals("내일")){
                    destHeader = header;
                    btnEndDate.setText(destHeader);
                } else if(header.equals("예약")){
                    destHeader = header;
                    btnEndDate.setText(destHeader);
                }

                return true;
            }
        });

        pm.show();
    }

    /**
     * The unload-date choices depend on the load date header: one popup for "내일", another for "예약"
     * and a third for any other header.
     */
    @OnClick(R.id.btnEndDate)
    public void clickbtnEndDate(){
        PopupMenu pm = null;
        if(header.equals("내일")){
            pm = PopupFactory.getEndTime_(getActivity(), btnEndTime, item -> {
                destHeader = String.valueOf(item.getTitle());
                btnEndDate.setText(destHeader);
                return true;
            });
        } else if(header.equals("예약")) {
            pm = PopupFactory.getEndTime__(getActivity(), btnEndTime, item -> {
                destHeader = String.valueOf(item.getTitle());
                btnEndDate.setText(destHeader);
                return true;
            });
        } else {
            pm = PopupFactory.getEndTime(getActivity(), btnEndTime, item -> {
                destHeader = String.valueOf(item.getTitle());
                btnEndDate.setText(destHeader);
                return true;
            });
        }

        pm.show();
    }

    /**
     * Stores the chosen load type as its title; clickReg turns it into a code with
     * Util.getCodeFromDockcha.
     */
    @OnClick(R.id.btnDockcha)
    public void clickbtnDockcha(){
        PopupMenu pm = PopupFactory.getDockcha(getActivity(), btnDockcha, item -> {
            dockcha = String.valueOf(item.getTitle());
            btnDockcha.setText(dockcha);
            return true;
        });

        pm.show();
    }

    /**
     * Loads tonnage choices for the user's mcode. The chosen item's code goes to carTonType, which
     * clickbtnType uses to filter vehicle types, so any earlier type is cleared here.
     */
    @OnClick(R.id.btnTon)
    public void clickbtnTon(){
        RetrofitClient.getRetro().getTon(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){
                    final List<CodeVo> list = response.body();
                    PopupMenu pp = PopupFactory.getCode(getActivity(), btnTon, list, item -> {
                        carTon = String.valueOf(item.getTitle());
                        carTonType = list.get(item.getItemId()).code;
                        btnTon.setText(carTon);

                        // A tonnage containing "t" opens the weight field, which valid() later
                        // checks against 110% of that tonnage; any other tonnage fixes the weight
                        // to "0" and disables the field.
                        if(carTon.contains("t")){
                            etFreightWeigt.setText("");
                            etFreightWeigt.setEnabled(true);
                        } else {
                            etFreightWeigt.setText("0");
                            etFreightWeigt.setEnabled(false);
                        }

                        carType = "";
                        btnType.setText("차종");
                        return true;
                    });

                    pp.show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    /**
     * Vehicle types are filtered by carTonType: for "001" only codes 86, 87, 89 and 97 are
     * offered; for any other value codes 00, 86, 87 and 89 are removed. The popup index refers to
     * the filtered list temp, so carType is read from it.
     */
    @OnClick(R.id.btnType)
    public void clickbtnType(){
        RetrofitClient.getRetro().getType(DB.get().getMcode(realm)).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){
                    List<CodeVo> list = response.body();
                    final List<CodeVo> temp = new ArrayList<>();
                    for (CodeVo codeVo : list){
                        String code = codeVo.code;
                        if(carTonType.equals("001")){
                            if(code.equals("86") || code.equals("87") || code.equals("89") || code.equals("97")) temp.add(codeVo);
                        } else {
                            if(code.equals("00") || code.equals("86") || code.equals("87") || code.equals("89")) continue;
                            else temp.add(codeVo);
                        }
                    }

                    PopupMenu pp = PopupFactory.getCode(getActivity(), btnType, temp, item -> {
                        carType = temp.get(item.getItemId()).code;
                        btnType.setText(String.valueOf(item.getTitle()));
                        return true;
                    });

                    pp.show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {

            }
        });
    }

    /**
     * Choosing the loading method copies it to the unloading method; clickHowEnd can then change
     * the unloading method alone.
     */
    @OnClick(R.id.btnHowStart)
    public void clickHowStart(){
        PopupMenu pp = PopupFactory.getHowStart(getActivity(), btnHowStart, item -> {
            howStart = String.valueOf(item.getTitle());
            howEnd = String.valueOf(item.getTitle());
            btnHowStart.setText(howStart);
            btnHowEnd.setText(howEnd);
            return true;
        });

        pp.show();
    }

    @OnClick(R.id.btnHowEnd)
    public void clickHowEnd(){
        PopupMenu pp = PopupFactory.getHowStart(getActivity(), btnHowEnd, item -> {
            howEnd = String.valueOf(item.getTitle());
            btnHowEnd.setText(howEnd);
            return true;
        });

        pp.show();
    }

    /**
     * Rounds the picked minute down to a half-hour flag (0–29 gives 0, 30–59 gives 1) and encodes
     * the start as hour followed by that flag, e.g. 14:45 gives "141". The same today and same-day
     * checks as in valid() run before anything is stored, so a refused pick either leaves startT
     * as it was or resets it to "00".
     */
    @OnClick(R.id.btnStartTime)
    public void clickStartTime(){

        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int minute) {

                int min = 0;
                if(minute >= 0 && minute < 30){
                    min = 0;
                } else {
                    min = 1;
                }

                Log.d("kgw", "Header: " + header + ", destHeader: " + destHeader);
                Log.d("kgw", "endT: " + endT + ", hour: " + hour + ", minute: " + min + ", HH_: " + TextUtil.getCurrentHH_());
                if( (header.equals("오늘") || header.equals("즉시")) && Integer.parseInt("" + hour + min) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                    Log.d("kgw", "1: " + Integer.parseInt("" + hour + min) + ", 2: " +  Integer.parseInt(TextUtil.getCurrentHH_()));
                    if(Integer.parseInt("" + hour + min) == Integer.parseInt(TextUtil.getCurrentHH_())) {
                        int currTime = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                        Log.d("kgw", "currTime: " + currTime);
                        if(currTime > 30) {
                            Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // With the same date header, a start at or after endT is refused. A start of "231"
                // passes only while the end button shows its placeholder, which is when endT still
                // holds its default.
                if( header.equals(destHeader) && Integer.parseInt(endT) <= Integer.parseInt("" + hour + min)){
                    Log.d("kgw", "1: " + Integer.parseInt("" + hour + min) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH()));
                    if(Integer.parseInt("" + hour + min) == 231){
                        if(!btnEndTime.getText().equals("하차시간")){
                            Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                            btnStartTime.setText("상차시간");
                            startTime = "";
                            startT = "00";
                            return;
                        }
                    } else {
                        Toast.makeText(getActivity(), "상차시간이 하차시간보다 늦을수 없습니다.", Toast.LENGTH_SHORT).show();
                        btnStartTime.setText("상차시간");
                        startTime = "";
                        startT = "00";
                        return;
                    }
                }

                // Stored only after both checks pass; the text reads like "14시" or "14시30분".
                startT = "" + hour + min;

                StringBuilder newDate = new StringBuilder();
                if(hour == 0){
                    newDate.append(hour);
                } else {
                    newDate.append(hour);
                }
                newDate.append("시");
                if(min == 1)newDate.append("30분");
                startTime = newDate.toString();
                btnStartTime.setText(startTime);
            }
        }).show(getActivity().getSupportFragmentManager(), "timeDialog");

    }

    /**
     * End-time twin of clickStartTime. Here any end at or before startT on the same date header is
     * refused with no exception, and the end is reset to "231" and the placeholder.
     */
    @OnClick(R.id.btnEndTime)
    public void clidkEndTime(){
        DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
            @Override
            public void onSelect(int hour, int minute) {
                int min = 0;
                if(minute >= 0 && minute < 30){
                    min = 0;
                } else {
                    min = 1;
                }

                Log.d("kgw", "Header: " + header + ", destHeader: " + destHeader);
                Log.d("kgw", "endT: " + endT + ", hour: " + hour + ", minute: " + min + ", HH_: " + TextUtil.getCurrentHH_());

                if( (destHeader.equals("오늘") || destHeader.equals("즉시")) && Integer.parseInt("" + hour + min) <= Integer.parseInt(TextUtil.getCurrentHH_())){
                    Log.d("kgw", "1: " + Integer.parseInt("" + hour + min) + ", 2: " + Integer.parseInt(TextUtil.getCurrentHH_()));
                    if(Integer.parseInt("" + hour + min) == Integer.parseInt(TextUtil.getCurrentHH_())) {
                        int currTime = Integer.parseInt(new SimpleDateFormat("mm").format(new Date()));
                        Log.d("kgw", "currTime: " + currTime);
                        if(currTime > 30){
                            Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(getActivity(), "현재시각보다 빠릅니다.", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if(destHeader.equals(header) && Integer.parseInt("" + hour + min) <= Integer.parseInt(startT)){
                    Toast.makeText(getActivity(), "하차시간이 상차시간보다 빠를수 없습니다.", Toast.LENGTH_SHORT).show();
                    btnEndTime.setText("하차시간");
                    destTime = "";
                    endT = "231";
                    return;
                }

                endT = "" + hour + min;

                StringBuilder newDate = new StringBuilder();
                if(hour == 0){
                    newDate.append(0);
                } else {
                    newDate.append(hour);
                }

                newDate.append("시");

                if(min == 1)newDate.append("30분");

                destTime = newDate.toString();

                btnEndTime.setText(destTime);
            }
        }).show(getActivity().getSupportFragmentManager(), "timeDialog");
    }

    /**
     * Reset button: clears the whole form through initData().
     */
    @OnClick(R.id.btnReset)
    public void clickReset(){
        initData();
    }
}
