/*
 * Shows one vehicle's cost summary (fuel, repairs, other items, insurance and fees) for a chosen
 * date range, and sends taps on each summary row to a detail screen. onCreate binds the views and
 * seeds the range through setDate. After that, each onResume, accepted date pick or onRefresh
 * calls init, which fetches a CarAccountSummVo over Retrofit and hands it to GetCarData to fill
 * the text views. The carSummary field links these steps: a successful fetch sets it, some
 * failures clear it, and the cost buttons check it before launching an activity with it plus the
 * startDate and endDate strings.
 */
package fenmera.truck;

import android.annotation.TargetApi;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

@TargetApi(Build.VERSION_CODES.N)
@RequiresApi(api = Build.VERSION_CODES.N)
public class CarBookMainActivity extends ToolBarActivity implements View.OnClickListener {

    public static final String CAR = "CAR";

    @BindView(R.id.btnStartDate)
    Button btnStartDate;

    @BindView(R.id.btnEndDate)
    Button btnEndDate;

    @BindView(R.id.tvCar)
    TextView tvCar;

    @BindView(R.id.tvCarNum)
    TextView tvCarNum;

    @BindView(R.id.tvDistance)
    TextView tvDistance;

    @BindView(R.id.tvOil)
    TextView tvOil;

    @BindView(R.id.tvAvr)
    TextView tvAvr;

    @BindView(R.id.tvFix)
    TextView tvFix;

    @BindView(R.id.tvOther)
    TextView tvOther;

    @BindView(R.id.tvIns)
    TextView tvIns;

    @BindView(R.id.tvAll)
    TextView tvAll;

    @BindView(R.id.btnAcc07)
    ImageButton btnAcc07;

    @BindView(R.id.llCarAdd)
    LinearLayout llCarAdd;

    @BindView(R.id.llCarInfo)
    LinearLayout llCarInfo;

    @BindView(R.id.btnAcc01)
    LinearLayout btnAcc01;

    private CarVo mcarVo;

    CarAccountSummVo carSummary;

    /**
     * setDate uses this to parse startDate and endDate back into Date objects; the pick handlers
     * compare the same strings with Integer.parseInt, which orders them correctly only while they
     * stay fixed-width year, month, day digits.
     */
    SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * The (E) part appends the day-of-week name in the default locale; only setDate uses this
     * format, while accepted picks label the buttons through TextUtil.getTextDateYo.
     */
    SimpleDateFormat displayDateFormat = new SimpleDateFormat("yyyy.MM.dd(E)");

    /**
     * Both calendars seed the initial selection of their date picker and change in place only when
     * a pick passes the range check; setDate creates them, so neither picker can open before
     * onCreate has run.
     */
    private Calendar mCalendarStartDate;
    private Calendar mCalendarEndDate;

    /**
     * The query range sent to the server and forwarded to every detail screen; each is rewritten
     * together with its calendar.
     */
    String startDate;
    String endDate;

    /**
     * Re-parsed from carSummary.fuelAvg on every GetCarData call.
     */
    float fuelAverage;

    private CarVo carVo;

    /**
     * Copies carSummary into the views, so carSummary must be non-null. A null image name falls
     * back to truck01. A name outside truck01..truck10 leaves the previous image in place.
     */
    private void GetCarData(){
        String carImg;
        if(carSummary.getCarImg() == null){
            carImg = "truck01";
        }else{
            carImg = carSummary.getCarImg();
        }

        if(carImg.equals("truck01")){
            btnAcc07.setImageResource(R.drawable.truck01);
        }else if(carImg.equals("truck02")){
            btnAcc07.setImageResource(R.drawable.truck02);
        }else if(carImg.equals("truck03")){
            btnAcc07.setImageResource(R.drawable.truck03);
        }else if(carImg.equals("truck04")){
            btnAcc07.setImageResource(R.drawable.truck04);
        }else if(carImg.equals("truck05")){
            btnAcc07.setImageResource(R.drawable.truck05);
        }else if(carImg.equals("truck06")){
            btnAcc07.setImageResource(R.drawable.truck06);
        }else if(carImg.equals("truck07")){
            btnAcc07.setImageResource(R.drawable.truck07);
        }else if(carImg.equals("truck08")){
            btnAcc07.setImageResource(R.drawable.truck08);
        }else if(carImg.equals("truck09")){
            btnAcc07.setImageResource(R.drawable.truck09);
        }else if(carImg.equals("truck10")){
            btnAcc07.setImageResource(R.drawable.truck10);
        }

        String carNm = carSummary.getCarName();
        if(carNm == null){
            carNm = "차량등록";
        }

        tvCar.setText(carNm);
        String carNo = carSummary.getCarNo();

        if(carNo == null){
            carNo = "서울88바1234";
        }
        tvCarNum.setText(carNo);

        String strfuelPrice = Integer.toString(carSummary.fuelPrice);
        tvOil.setText(carSummary.fuelCnt + "건" + " / " + TextUtil.InsertComma(strfuelPrice) + "원");

        // fuelAvg arrives as a string, and Float.parseFloat throws NumberFormatException when it
        // is not numeric.
        fuelAverage = Float.parseFloat(carSummary.fuelAvg);

        // A zero average prints the label with no number, so a car with no fuel records shows no
        // misleading 0.
        if( fuelAverage == 0) {
            tvAvr.setText("평균연비 : ");
        } else{
            // Rounds to two decimals: 12.3456 becomes 1234.56, rounds to 1235 and divides back to
            // 12.35.
            tvAvr.setText("평균연비 : " + Math.round(fuelAverage * 100.0) / 100.0 + "Km/L");
        }

        tvDistance.setText(TextUtil.InsertComma(carSummary.carMileage)+"Km 주행 중");

        String fixPrice = Integer.toString(carSummary.fixPrice);
        tvFix.setText(carSummary.fixCnt + "건" + " / " + TextUtil.InsertComma(fixPrice) + "원");

        String etcPrice = Integer.toString(carSummary.etcPrice);
        tvOther.setText(carSummary.etcCnt + "건" + " / " + TextUtil.InsertComma(etcPrice) + "원");

        String perPrice = Integer.toString(carSummary.personPrice);
        tvIns.setText(carSummary.personCnt + "건" + " / " + TextUtil.InsertComma(perPrice) + "원");

        // The total cost is the int sum of the four category prices, formatted the same way as
        // each row.
        String total = Integer.toString(carSummary.fuelPrice+carSummary.fixPrice+carSummary.etcPrice+carSummary.personPrice);
        tvAll.setText(carSummary.fuelCnt+carSummary.fixCnt+carSummary.etcCnt+carSummary.personCnt+"건" + " / "+ TextUtil.InsertComma(total) + "원");

    }

    @OnClick(R.id.btnEndDate)
    public void ClickEndDate() {
        // Opens a picker preset to mCalendarEndDate; an accepted pick updates the calendar, the
        // button text and endDate, then refetches.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                // A separate Calendar holds the candidate, so a rejected pick leaves
                // mCalendarEndDate and endDate unchanged.
                Calendar pickedEnd = Calendar.getInstance();
                pickedEnd.set(year, month, day);

                // Equal start and end dates pass; only an end earlier than startDate is refused.
                if(Integer.parseInt(startDate) > Integer.parseInt(TextUtil.getDate(pickedEnd))) {
                    Toast.makeText(CarBookMainActivity.this, "종료일이 시작일보다 과거일수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                CarBookMainActivity.this.mCalendarEndDate.set(year, month, day);
                CarBookMainActivity.this.btnEndDate.setText(TextUtil.getTextDateYo(CarBookMainActivity.this.mCalendarEndDate));
                CarBookMainActivity.this.endDate = TextUtil.getDate(CarBookMainActivity.this.mCalendarEndDate);

                init();

            }
        }, mCalendarEndDate.get(Calendar.YEAR), mCalendarEndDate.get(Calendar.MONTH), mCalendarEndDate.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Mirrors ClickEndDate. The local pickedStart holds the candidate start date, and it is
     * rejected only when it is later than endDate.
     */
    @OnClick(R.id.btnStartDate)
    public void ClickStartDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {

                Calendar pickedStart = Calendar.getInstance();
                pickedStart.set(year, month, day);

                if(Integer.parseInt(TextUtil.getDate(pickedStart)) > Integer.parseInt(endDate)) {
                    Toast.makeText(CarBookMainActivity.this, "시작일이 종료일보다 미래일수 없습니다.", Toast.LENGTH_SHORT).show();
                    return;
                }

                CarBookMainActivity.this.mCalendarStartDate.set(year, month, day);
                CarBookMainActivity.this.btnStartDate.setText(TextUtil.getTextDateYo(CarBookMainActivity.this.mCalendarStartDate));
                CarBookMainActivity.this.startDate = TextUtil.getDate(CarBookMainActivity.this.mCalendarStartDate);

                // Refetches the summary for the new range.
                init();

            }
        }, mCalendarStartDate.get(Calendar.YEAR), mCalendarStartDate.get(Calendar.MONTH), mCalendarStartDate.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Chooses the endpoint by the stored main sequence: with none (null or 0) it queries by car
     * code alone through getCarData, and a successful answer stores mainSeq. Later calls then go
     * through getCarData2 with that sequence.
     */
    private void init() {
        if(KoreaLogis.get().getCarMainSeq() == null || KoreaLogis.get().getCarMainSeq() == 0) {
            RetrofitClient.getRetro().getCarData(DB.get().getCarCode(realm), this.startDate, this.endDate)
                    .enqueue(new Callback<CarData>() {
                        @Override
                        public void onFailure(Call<CarData> call, Throwable t) {
                            // Any transport failure closes this screen rather than showing stale
                            // figures.
                            finish();
                        }
                        @Override
                        public void onResponse(Call<CarData> call, Response<CarData> response) {
                            if (response.isSuccessful()){
                                CarData carData = response.body();
                                if(carData.result){
                                    CarBookMainActivity.this.carSummary = carData.data;
                                    // Switches from the add-car panel to the info panel once data
                                    // exists.
                                    llCarInfo.setVisibility(View.VISIBLE);
                                    llCarAdd.setVisibility(View.GONE);
                                    // Storing the sequence here routes every later init call to
                                    // the second branch.
                                    KoreaLogis.get().setCarMainSeq(carSummary.mainSeq);

                                    GetCarData();

                                }else{
                                    llCarAdd.setVisibility(View.VISIBLE);
                                    llCarInfo.setVisibility(View.GONE);
                                    setCarInfoInitialize();
                                }
                            }else{
                                Toast.makeText(CarBookMainActivity.this, getResources().getString(R.string.call_manager), Toast.LENGTH_LONG).show();
                                // Clearing carSummary makes the cost buttons show their toast
                                // instead of opening a detail screen.
                                CarBookMainActivity.this.carSummary = null;
                            }
                        }
                    });

        }else{
            RetrofitClient.getRetro().getCarData2(DB.get().getCarCode(realm),KoreaLogis.get().getCarMainSeq(), this.startDate, this.endDate)
                    .enqueue(new Callback<CarData>() {
                        @Override
                        public void onFailure(Call<CarData> call, Throwable t) {
                            finish();
                        }
                        @Override
                        public void onResponse(Call<CarData> call, Response<CarData> response) {
                            if (response.isSuccessful()){
                                CarData carData = response.body();
                                if(carData.result){
                                    CarBookMainActivity.this.carSummary = carData.data;
                                    GetCarData();

                                    llCarInfo.setVisibility(View.VISIBLE);
                                    llCarAdd.setVisibility(View.GONE);
                                }else {
                                    llCarAdd.setVisibility(View.VISIBLE);
                                    llCarInfo.setVisibility(View.GONE);
                                    setCarInfoInitialize();


                                    // This branch also shows the server's message and drops the
                                    // old summary.
                                    Toast.makeText(CarBookMainActivity.this, response.body().msg, Toast.LENGTH_LONG).show();
                                    CarBookMainActivity.this.carSummary = null;
                                }
                            }else{
                                Toast.makeText(CarBookMainActivity.this, getResources().getString(R.string.call_manager), Toast.LENGTH_LONG).show();
                                CarBookMainActivity.this.carSummary = null;
                            }


                        }
                    });

        }
    }

    /**
     * Blanks the summary rows, leaving tvCar, tvIns and the car image as they were.
     */
    private void setCarInfoInitialize(){
        tvCarNum.setText("");
        tvOil.setText("");
        tvAvr.setText("");
        tvDistance.setText("");
        tvFix.setText("");
        tvOther.setText("");
        tvAll.setText("");
    }

    /**
     * Sets the default range from the first day of the current month to today.
     */
    private void setDate() {

        this.mCalendarStartDate = Calendar.getInstance();
        int syear = mCalendarStartDate.get(Calendar.YEAR);
        int smonth = mCalendarStartDate.get(Calendar.MONTH);
        // Day 1 of the current month; the time of day stays as Calendar.getInstance() returned it.
        mCalendarStartDate.set(syear, smonth, 1);
        startDate = TextUtil.getDate(mCalendarStartDate);

        Date sdt = null;
        try {
            sdt = compactDateFormat.parse(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Round-trips the string through compactDateFormat so the button shows the display format.
        btnStartDate.setText(displayDateFormat.format(sdt));


        this.mCalendarEndDate = Calendar.getInstance();
        int eyear = mCalendarEndDate.get(Calendar.YEAR);
        int emonth = mCalendarEndDate.get(Calendar.MONTH);
        int eday = mCalendarEndDate.get(Calendar.DAY_OF_MONTH);
        mCalendarEndDate.set(eyear, emonth, eday);
        endDate = TextUtil.getDate(mCalendarEndDate);

        Date edt = null;
        try {
            edt = compactDateFormat.parse(endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        btnEndDate.setText(displayDateFormat.format(edt));
    }

    /**
     * Handles btnAcc01, whose listener onCreate sets. It passes carSummary without a null check,
     * so the management screen may receive null.
     */
    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnAcc01){
            Intent intent = new Intent(this, CarManagementActivity.class);
            intent.putExtra("car","CAR");
            intent.putExtra("CarAccountSummVo", carSummary);
            startActivity(intent);

        }
    }

    /**
     * Opens the management screen with only the "car" extra and no summary.
     */
    @OnClick(R.id.llCarInfo)
    protected void clickDistance1() {
        Intent intent = new Intent(this, CarManagementActivity.class);
        intent.putExtra("car","CAR");
        startActivity(intent);
    }

    /**
     * Every detail button below follows this pattern: with no summary it shows a toast, otherwise
     * it passes the summary and both range strings.
     */
    @OnClick(R.id.btnTotal)
    protected void clickTotal(){
        if(this.carSummary == null){
            Toast.makeText(CarBookMainActivity.this, "합계 내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, CarSumActivity.class);
            intent.putExtra("CarAccountSummVo", carSummary);
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnAcc04)
    protected void clickFix() {

        if(this.carSummary == null){
            Toast.makeText(CarBookMainActivity.this, "정비&수리 내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, CarRepairActivity.class);
            intent.putExtra("CarAccountSummVo", carSummary);
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnAcc03)
    protected void clickOil() {
        if(carSummary == null){
            Toast.makeText(CarBookMainActivity.this, "주유 내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, CarFuelHistoryActivity.class);
            intent.putExtra("CarAccountSummVo", carSummary);
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            startActivity(intent);
        }

    }

    /**
     * Shows the mileage only as a toast and falls back to 0 when there is no summary.
     */
    @OnClick(R.id.btnAcc02)
    protected void clickDistance2() {
        if(carSummary == null){

            Toast.makeText(CarBookMainActivity.this, "주행거리 : " + 0 + "Km", Toast.LENGTH_SHORT).show();
        }else{

            Toast.makeText(CarBookMainActivity.this, "주행거리 : " + TextUtil.InsertComma(this.carSummary.carMileage) + "Km", Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btnAcc05)
    protected void clickOther() {
        if(carSummary == null){
            Toast.makeText(CarBookMainActivity.this, "기타&소모품 내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, CarConsumablesActivity.class);
            intent.putExtra("CarAccountSummVo", carSummary);
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnAcc06)
    protected void clickPerson() {
        if(carSummary == null){
            Toast.makeText(CarBookMainActivity.this, "보험&공과금 내역이 없습니다.", Toast.LENGTH_SHORT).show();
        }else{
            Intent intent = new Intent(this, CarInsuranceActivity.class);
            intent.putExtra("CarAccountSummVo", carSummary);
            intent.putExtra("startDate",startDate);
            intent.putExtra("endDate",endDate);
            startActivity(intent);
        }

    }

    /**
     * Opens the management screen with cntCar "0" when the add-car panel is tapped.
     */
    @OnClick(R.id.tvAddCar)
    public void clickWrite() {
        Intent intent = new Intent(this, CarManagementActivity.class);
        intent.putExtra("cntCar", "0");
        startActivity(intent);
    }

    /**
     * Sends the ivBack tap to the system back handling.
     */
    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }


    /**
     * Response envelope for both endpoints: ResultVo supplies the result flag and msg read in
     * init, and data holds the summary.
     */
    public class CarData extends ResultVo {
        @SerializedName("data") @Expose public CarAccountSummVo data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_activity_about_car);
        ButterKnife.bind(this);
        btnAcc01.setOnClickListener(this);
        setDate();
    }

    /**
     * Refetches each time this screen returns to the foreground, including after a detail activity
     * closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    public void onRefresh() {
        init();
    }

    @Override
    public void onPointerCaptureChanged(boolean b) {

    }
}
