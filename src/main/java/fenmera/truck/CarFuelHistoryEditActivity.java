/*
 * Edits one saved refuelling record passed in the launching Intent, and can update or delete it on
 * the server. onCreate binds the views, then init fills the inputs from the record and attaches
 * the listeners, then getList loads the car's other fuel records into carAccountList in the
 * background. As the user types, calAmount turns total price and unit price into liters, and
 * calFuelCost compares the typed mileage and the chosen date with the other records to find an
 * earlier record for the efficiency base and any record whose mileage conflicts. Saving runs
 * calFuelCost, then valid, and then sends the values these methods left in the shared fields; save
 * and delete both close the screen when the server reports success.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

/**
 * The numeric fields below carry parsed input from calAmount, calFuelCost and valid into the
 * editCarData request built in clickRegister.
 */
public class CarFuelHistoryEditActivity extends ToolBarActivity
{
    /**
     * NumberTextWatcherForThousand adds comma grouping to this field's text, so every reader
     * strips "," before Integer.parseInt.
     */
    @BindView(R.id.et01)                EditText et01;      // 주유금액
    @BindView(R.id.et02)                EditText et02;      // 리터단가
    /**
     * Read with Float.parseFloat on every change; each edit reruns calFuelCost through the watcher
     * set up in init.
     */
    @BindView(R.id.et03)                EditText et03;      // 차량 누적거리
    @BindView(R.id.et04)                EditText et04;      // 주유방법

    @BindView(R.id.btnCarDel)           Button btnCarDel;   // 삭제버튼
    @BindView(R.id.btnDate)             Button btnDate;
    /**
     * Disabled while a save request is in flight and enabled again on any failure.
     */
    @BindView(R.id.btnSave)              TextView btnSave;

    @BindView(R.id.tvAmount)            TextView tvAmount;  // 주유리터
    @BindView(R.id.tvAverage)           TextView tvAverage; // 연비

    /**
     * The record being edited, read from the "CarAccountVo" extra; init and the request methods
     * dereference it, so it must be present.
     */
    private CarAccountVo mCarAccountVo;
    /**
     * Starts as the record's date and is replaced by the date picker; calFuelCost reads it with
     * Integer.parseInt, so it must hold digits only.
     */
    String accountDate;
    String selectedDate;                        //텍스트 입력용

    int     sortIndex     = 0;
    int     resultCount   = 0;
    int     digitCount    = 0;
    int     tempIndex     = 0;
    /**
     * Set by valid and calAmount from et01 with the commas removed, and sent unchanged in the save
     * request.
     */
    int     sumPrice      = 0;                  // 주유금액
    int     unitPrice     = 0;                  // 단가
    /**
     * calAmount sets the exact quotient, but its write to tvAmount fires the tvAmount watcher,
     * which replaces this value with its whole-number part.
     */
    float   refuelingAmount = 0;                // 주유량
    /**
     * This rounded value, not refuelingAmount, is the liters figure sent in the save request.
     */
    float   refuelingAmountRounded = 0;         // 주유량 계산 소수점 첫번째 자리 반올림
    float   mileageInput = 0;                   // 주행거리
    /**
     * Math.round(float) returns an int, so this holds a whole number stored as a float; it is the
     * mileage sent in the save request.
     */
    float   mileageRounded  = 0;                // 주행거리 정수만 반올림
    /**
     * The unrounded value is sent in the save request, while the one-decimal copy below is only
     * shown in tvAverage.
     */
    float   fuelCostAverage = 0;                // 연비
    float   fuelCostAverageRounded = 0;         // 연비
    private float   mtvAverage;
    /**
     * These bases come from the earlier neighbour when calFuelCost found one, otherwise from the
     * edited record itself.
     */
    float   refuelingAmountBase = 0;            // 주유량(비교)
    float   mileageBase = 0;                    // 주행거리(비교)

    /**
     * Seeded from the optional "LowestVo" extra in init and recomputed by calFuelCost whenever
     * carAccountList is non-empty.
     */
    private CarAccountVo mCarAccountLowestVo;       // 주행거리 끝단에서의 전건
    private CarAccountVo mCarAccountMaximumVo;      // 주행거리 끝단에서의 차건


    /**
     * Raw list that getList fills; until its response arrives it stays empty, so calFuelCost takes
     * its empty-list branch.
     */
    List carAccountList = new ArrayList<>();     // 주유 기록 목록
    /**
     * Records whose mileage conflicts with the typed mileage, found by calFuelCost and rejected by
     * valid(). They are cleared at the start of each calFuelCost call.
     */
    private CarAccountVo mCheckCarAccountMaximumVo, mCheckCarAccountLowestVo;


    /**
     * Seeded from the record's date in init; it supplies the picker's initial date and receives
     * the picked date.
     */
    private Calendar mCalendar = Calendar.getInstance();

    /**
     * Bound to the toolbar back icon and simply forwards to the normal back handling.
     */
    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car3_edit);
        // Binding must come before init, because init writes into the bound views straight away.
        ButterKnife.bind(this);

        init();
        // Runs after init because the request reads mCarAccountVo.mainSeq, which init loads.
        getList();

    }

    /**
     * Scans every other record and sorts it by date against accountDate. A later record whose
     * mileage is at or below the typed value is a conflict (mCheckCarAccountMaximumVo); if its
     * mileage is higher it becomes mCarAccountMaximumVo. An earlier or same-day record at or above
     * the typed value is a conflict (mCheckCarAccountLowestVo); if its mileage is lower it becomes
     * mCarAccountLowestVo. Example: typed 12345, an earlier record at 12000 becomes the base, and
     * a later record at 12300 is flagged, so valid rejects the save.
     */
    private void calFuelCost() {
        mCheckCarAccountMaximumVo = null;
        mCheckCarAccountLowestVo = null;
        if (carAccountList !=null) {
            if (carAccountList.size() != 0) {
                // The neighbours are reset only when the list has entries; with an empty list, the
                // neighbours passed in the Intent and kept by init stay in use.
                mCarAccountLowestVo = null;
                mCarAccountMaximumVo = null;
                for (int i = 0; i < carAccountList.size(); i++) {
                    // Dates are compared as integers, so a later date must give a larger number; a
                    // non-numeric date throws NumberFormatException.
                    int recordDate = Integer.parseInt(((CarAccountVo) carAccountList.get(i)).accountDate);
                    int accDate = Integer.parseInt(accountDate);

                    // Skips the record being edited, so its own old mileage never counts as a
                    // neighbour or a conflict.
                    if (!((CarAccountVo) carAccountList.get(i)).seq.equals(mCarAccountVo.getSeq())) {   // 자기자신 제외 ....
                        if (recordDate > accDate) {
                            if (((CarAccountVo) carAccountList.get(i)).carMileage <= Float.parseFloat(et03.getText().toString())) {
                                mCheckCarAccountMaximumVo = ((CarAccountVo) carAccountList.get(i));
                            } else {
                                // mileageInput is assigned inside the Math.round argument, so it
                                // keeps the unrounded typed mileage.
                                mileageRounded = Math.round(mileageInput = Float.parseFloat(et03.getText().toString()));
                                mCarAccountMaximumVo = ((CarAccountVo) carAccountList.get(i));
                            }

                        }

                        if (recordDate < accDate) {
                            // Once an earlier conflict exists, only earlier records with still
                            // higher mileage are looked at. Until then, every earlier record below
                            // the typed value overwrites mCarAccountLowestVo, so the last one in
                            // list order wins.
                            if (mCheckCarAccountLowestVo != null) {
                                if (((CarAccountVo) carAccountList.get(i)).carMileage > mCheckCarAccountLowestVo.carMileage) {

                                    if (((CarAccountVo) carAccountList.get(i)).carMileage >= Float.parseFloat(et03.getText().toString())) {
                                        mCheckCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                                    } else {
                                        mileageRounded = Math.round(mileageInput = Float.parseFloat(et03.getText().toString()));
                                        mCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                                        Log.e("테스트 <  ", "" + ((CarAccountVo) carAccountList.get(i)).toString());
                                    }
                                }
                            } else {
                                if (((CarAccountVo) carAccountList.get(i)).carMileage >= Float.parseFloat(et03.getText().toString())) {
                                    mCheckCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                                } else {
                                    mileageRounded = Math.round(mileageInput = Float.parseFloat(et03.getText().toString()));
                                    mCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                                    Log.e("테스트 <  ", "" + ((CarAccountVo) carAccountList.get(i)).toString());
                                }
                            }
                        }
                        // Same-day records follow the earlier-record rule; this branch does not
                        // check whether an earlier conflict was already found.
                        if (recordDate == accDate) { // 같은 날짜의 기록
                            if (((CarAccountVo) carAccountList.get(i)).carMileage >= Float.parseFloat(et03.getText().toString())) {
                                mCheckCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                            } else {
                                Log.e("테스트 == ", "" + ((CarAccountVo) carAccountList.get(i)).toString());
                                mileageRounded = Math.round(mileageInput = Float.parseFloat(et03.getText().toString()));
                                mCarAccountLowestVo = ((CarAccountVo) carAccountList.get(i));
                            }
                        }

                    }
                }
            } else {
                // With no other records, the efficiency is cleared here; the block below can still
                // fill tvAverage if init kept a "LowestVo" neighbour.
                mileageRounded = Math.round(mileageInput = Float.parseFloat (et03.getText().toString()));
                fuelCostAverage = 0;
                tvAverage.setText("");
            }
        }

        // The base comes from mCarAccountLowestVo, the earlier neighbour, and the average is only
        // computed when that neighbour exists.
        if (mCarAccountVo!=null) {
            // This fallback fills the base fields only; the average below is still skipped.
            if (mCarAccountLowestVo == null) {
                refuelingAmountBase = mCarAccountVo.refuelingAmount;
                mileageBase = mCarAccountVo.carMileage;
            } else {
                refuelingAmountBase = mCarAccountLowestVo.refuelingAmount;
                mileageBase = mCarAccountLowestVo.carMileage;
            }

            // Float.parseFloat throws NumberFormatException on empty or non-numeric text; the et03
            // watcher catches it, and the Enter-key path runs this only when the field is not
            // empty.
            mileageRounded = Math.round(mileageInput = Float.parseFloat(et03.getText().toString()));
            if (mCarAccountLowestVo != null) {
                Log.e("테스트", "" + mCarAccountVo.fuelCost);
                // Distance since the base record divided by the base record's liters. Example:
                // typed 12345, base mileage 12000 and base 30 liters give 345 / 30 = 11.5.
                fuelCostAverage = (mileageRounded - mileageBase) / refuelingAmountBase;
                Log.e("테스트", "" + fuelCostAverage);
                if (mCarAccountMaximumVo != null) {
                    Log.e("테스트", "" + fuelCostAverage);
                }
                // Rounds to one decimal place: 11.53 becomes 115.3, then 115, then 11.5.
                fuelCostAverageRounded = (float) (Math.round(fuelCostAverage * 10.0) / 10.0);
                tvAverage.setText(String.format("%.1f", fuelCostAverageRounded));
            }
        }
    }

    /**
     * Asks the server for this car's fuel records, using the car code stored locally and the
     * record's mainSeq. Retrofit delivers the callback on the main thread, so carAccountList is
     * replaced there and calFuelCost sees the new list on its next run.
     */
    private void getList(){
        int CarCode = Integer.parseInt(DB.get().getCarCode(realm));
        RetrofitClient.getRetro().getNodateFuelList(CarCode, mCarAccountVo.mainSeq, 1).enqueue(new Callback<MainActivity.CarAccountData>() {
                @Override
                public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response)
                {
                    if (response.isSuccessful()) {
                        MainActivity.CarAccountData data = response.body();
                        if(data.result){
                            carAccountList.clear();
                            // The old list is emptied and then replaced by the response list; if
                            // data.data is null, calFuelCost's null check skips the scan.
                            carAccountList = data.data;
                            Log.e("테스트", "" + carAccountList.toString());

                        }   else {
                            // A response with result false leaves the list empty, so later
                            // calculations treat the car as having no other records.
                            carAccountList.clear();
                        }

                    }
                }

                @Override
                public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {
                }
            });
    }

    /**
     * Checks that the three inputs are filled in, then rejects the flagged conflicts and the
     * neighbours that calFuelCost left in the shared fields, so calFuelCost must run first. It
     * also stores sumPrice and unitPrice, refreshes the liters through calAmount and recomputes
     * the efficiency. Each rejection shows a toast and returns false, and the mileage checks also
     * move focus to et03.
     */
    private boolean valid()
    {
        if(et01.getText().toString().length() < 1)
        {
            Toast.makeText(this, "주유금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            // Commas from the thousands watcher are removed before parsing, so "50,000" becomes
            // 50000.
            sumPrice = Integer.parseInt(et01.getText().toString().replace(",", ""));
        }

        if(et02.getText().toString().length() < 1)
        {
            Toast.makeText(this, "리터당 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            unitPrice = Integer.parseInt(et02.getText().toString().replace(",", ""));
        }

        if (et03.getText().toString().length() < 1) {
            Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (mCheckCarAccountMaximumVo != null) {
            if (mCheckCarAccountMaximumVo.carMileage <= Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "누적주행거리 : " + mCheckCarAccountMaximumVo.carMileage + "Km 보다 작은 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                et03.setFocusableInTouchMode(true);
                et03.requestFocus();
                return false;
            }
        }

        // Covers earlier and same-day records that are at or above the typed mileage.
        if (mCheckCarAccountLowestVo != null) {
            if (mCheckCarAccountLowestVo.carMileage >= Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "이전주행거리 : " + mCheckCarAccountLowestVo.carMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                et03.setFocusableInTouchMode(true);
                et03.requestFocus();
                return false;
            }
        }

        // Recomputes refuelingAmountRounded so the request sends liters that match the current
        // price fields.
        calAmount();

        // A neighbour chosen by calFuelCost is always below the typed mileage, but one kept from
        // the Intent when the list is empty may not be, and this check catches that case.
        if (mCarAccountLowestVo != null) {                                          // 이전주유거리, 누적거리 에러 체크
            if (mCarAccountLowestVo.carMileage >= Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "누적주행거리는 이전주행거리 : " + mCarAccountLowestVo.carMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                et03.setFocusableInTouchMode(true);
                et03.requestFocus();
                return false;
            } else {
                mileageRounded = Math.round(mileageInput = Float.parseFloat (et03.getText().toString()));
                // Same formula as calFuelCost, using the neighbour directly: (12600 − 12000) / 40
                // liters gives 15.0.
                fuelCostAverage = (mileageRounded - mCarAccountLowestVo.carMileage) / mCarAccountLowestVo.refuelingAmount;
                fuelCostAverageRounded = (float) (Math.round(fuelCostAverage * 10.0) / 10.0);
                tvAverage.setText(String.format("%.1f", fuelCostAverageRounded));
            }
        } else {
            mileageRounded = Math.round(mileageInput = Float.parseFloat (et03.getText().toString()));
        }

        // The later neighbour must stay above the typed mileage; this rejection shows a toast only
        // and does not move focus.
        if (mCarAccountMaximumVo != null) {
            if (mCarAccountMaximumVo.carMileage <= Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "누적주행거리 : " + mCarAccountMaximumVo.carMileage + "Km 보다 작은 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        return true;
    }

    @OnClick(R.id.btnCarDel)
    public void clickCarDel()
    {
        // Disabled before the request so repeated taps cannot send several deletes; every failure
        // path enables it again.
        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);

        RetrofitClient.getRetro().deleteCarData(mCarAccountVo.getCarCode(), mCarAccountVo.getSeq()).enqueue(new Callback<ResultVo>()
        {
            @Override
            public void onFailure(Call<ResultVo> call, Throwable t)
            {
                btnCarDel.setClickable(true);
                btnCarDel.setEnabled(true);
                Toast.makeText(CarFuelHistoryEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response)
            {
                if (response.isSuccessful())
                {
                    ResultVo vo = response.body();
                    if(vo.result){
                        // After a successful delete the screen closes through the normal back
                        // handling.
                        onBackPressed();
                    }else{
                        Alert.showNo(CarFuelHistoryEditActivity.this, vo.msg);
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);
                    }
                } else {
                    btnCarDel.setClickable(true);
                    btnCarDel.setEnabled(true);
                    Toast.makeText(CarFuelHistoryEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @OnClick(R.id.btnDate)
    protected void clickDate()
    {
        // Calendar months run from 0, and the listener passes them straight back to mCalendar.set,
        // so no offset is needed.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
        {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day)
            {
                mCalendar.set(year, month, day);

                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                selectedDate = TextUtil.getDate(mCalendar);
                // The new date takes effect only on the next calFuelCost run, which happens when
                // the mileage is edited or when the user saves.
                accountDate = selectedDate;

            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    @OnClick(R.id.btnSave)
    public void clickRegister(){

        // calFuelCost must run before valid, because valid reads the conflict and neighbour fields
        // that it sets.
        calFuelCost();
        if (valid()){
            // The button stays disabled until the request fails; on success the screen closes.
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
            // Sends the rounded liters, the unrounded efficiency, the whole-number mileage and the
            // current accountDate, together with the fixed type values used for a fuel edit.
            RetrofitClient.getRetro().editCarData(mCarAccountVo.seq, mCarAccountVo.carCode, 1, "주유", sumPrice, unitPrice, refuelingAmountRounded, fuelCostAverage, mileageRounded, "수정", accountDate, "")
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Alert.showNo(CarFuelHistoryEditActivity.this,getResources().getString(R.string.call_manager));
                            btnSave.setEnabled(true);
                            btnSave.setClickable(true);

                        }

                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                // On a successful HTTP response the body is read without a null
                                // check.
                                if (response.body().result) {
                                    onBackPressed();

                                } else {
                                    Alert.showNo(CarFuelHistoryEditActivity.this, response.body().msg);
                                    btnSave.setEnabled(true);
                                    btnSave.setClickable(true);
                                }
                            } else {
                                // 실패 응답에는 본문이 없으므로 공통 안내 메시지 표시
                                Alert.showNo(CarFuelHistoryEditActivity.this, getResources().getString(R.string.call_manager));
                                btnSave.setEnabled(true);
                                btnSave.setClickable(true);
                            }
                        }
                    });
        }

    }


    // 주유금액 / 리터단가 로 주유량 계산
    private void calAmount(){

        // Each field is parsed only when it has text; the liters are computed only when both
        // fields are filled in and the unit price is not zero.
        if(et01.getText().toString().length() > 0) {
            sumPrice    = Integer.parseInt(et01.getText().toString().replace(",", ""));
        }
        if(et02.getText().toString().length() > 0) {
            unitPrice   = Integer.parseInt(et02.getText().toString().replace(",", ""));
        }

        if(et01.getText().toString().length() > 0 && et02.getText().toString().length() > 0 ){
            if(unitPrice != 0) {
                // Dividing as a double avoids integer division: 50000 / 1650 gives 30.303….
                refuelingAmount = (float) (sumPrice / (double) unitPrice);         // 주유량 구하기
                // Math.round(float) returns an int, so 303.03 becomes 303, and dividing by 10.0
                // gives 30.3.
                refuelingAmountRounded = (float) (Math.round(refuelingAmount * 10) / 10.0);     // 주유량 반올림
                tvAmount.setText(String.format("%.1f", refuelingAmountRounded)); // 주유량 소수점 1자리
            }
        } else {
            // If either field is empty the liters display shows 0; a unit price of 0 leaves the
            // display as it was.
            tvAmount.setText(String.valueOf(0));
        }
    }

    public void init()
    {
        // The "LowestVo" and "MaximumVo" extras are optional starting neighbours; calFuelCost
        // replaces them once the list has entries.
        mCarAccountVo = getIntent().getParcelableExtra("CarAccountVo");
        if (getIntent().getParcelableExtra("LowestVo") !=null) {
            mCarAccountLowestVo = getIntent().getParcelableExtra("LowestVo");   // 주행거리 끝단에서의 전건
        }
        if (getIntent().getParcelableExtra("MaximumVo") !=null) {
            mCarAccountMaximumVo = getIntent().getParcelableExtra("MaximumVo");
        }
        if(mCarAccountVo.accountDate != null)
        {
            accountDate = mCarAccountVo.accountDate;
            // Shows the stored date with the day marker and moves mCalendar to the same date, so
            // the picker opens on it.
            btnDate.setText(CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(accountDate),"요"));
            mCalendar.setTime(CommonUtil.parseByTimeStringToDate(mCarAccountVo.accountDate));

        }

        if (mCarAccountVo.sumPrice != null) {
            // All fields are filled before any listener is attached, so these writes do not start
            // calAmount, calFuelCost or the comma formatting; stored values appear unformatted
            // until the user edits them.
            et01.setText(""+mCarAccountVo.sumPrice);
        }

        if (mCarAccountVo.unitPrice != null) {
            et02.setText(""+mCarAccountVo.unitPrice);
        }

        if (mCarAccountVo.carMileage != null) {
            et03.setText(""+mCarAccountVo.carMileage);
        }

        if (mCarAccountVo.refuelingAmount != null) {
            // The tvAmount watcher is attached later, so refuelingAmount stays 0 until calAmount
            // first rewrites this text.
            tvAmount.setText(""+mCarAccountVo.refuelingAmount);
        }

        if (mCarAccountVo.fuelCost != null ) {
            tvAverage.setText(""+mCarAccountVo.fuelCost);
        }

        // 주유금액 : 실시간 1000 단위로 , 표시
        et01.addTextChangedListener(new NumberTextWatcherForThousand(et01));

        // 리터단가 : 엔터로 주유리터값 표시
        et02.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter recalculates the liters and consumes the key, so no newline or default
                // action follows.
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    calAmount();
                    return true;
                }
                return false;
            }
        });

        // 리터단가 : 실시간으로 주유량 표시
        TextWatcher price01TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                if (String.valueOf(cs).length() > 0) {
                    // calAmount checks both price fields itself, so only an empty et02 needs the
                    // explicit 0 here.
                    calAmount();
                } else {
                    tvAmount.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        };
        et02.addTextChangedListener(price01TextWatcher);

        // 누적거리
        et03.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    // Enter recalculates only when the field has text and consumes the key in
                    // either case.
                    if (et03.getText().length() > 0) calFuelCost();
                    return true;
                }
                return false;
            }
        });

        // 연비계산
        TextWatcher price02TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each keystroke reruns calFuelCost, which parses the whole field. Text that
                // Float.parseFloat rejects, such as a lone ".", is skipped until it parses.
                if (String.valueOf(cs).length() > 0) {
                    try {
                        calFuelCost();
                    } catch (NumberFormatException e) {
                        Log.e("테스트", "" + cs);
                    }
                } else {
                    // Clearing the mileage shows 0 as the efficiency without changing the stored
                    // neighbours.
                    tvAverage.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        };
        et03.addTextChangedListener(price02TextWatcher);

        // 주유량
        tvAmount.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if(tvAmount.getText().toString().length() > 0) {
                        // Keeps only the whole-number part of the shown liters: 30.3 becomes 30.
                        refuelingAmount = Float.parseFloat(tvAmount.getText().toString());
                        refuelingAmount = (int) refuelingAmount;
                    } else {
                        refuelingAmount = 0;
                    }
                    return true;
                }
                return false;
            }
        });

        // 주유량 - 실시간으로 주유량을 정수로 저장
        TextWatcher tvAmountTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (String.valueOf(cs).length() > 0) {
                    // Fires on every write by calAmount, so refuelingAmount ends up as the
                    // whole-number part of the displayed liters.
                    refuelingAmount = Float.parseFloat(String.valueOf(cs));
                    refuelingAmount = (int) refuelingAmount;
                } else {
                    refuelingAmount = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        };
        tvAmount.addTextChangedListener(tvAmountTextWatcher);

        // 연비
        tvAverage.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER))
                {
                    if(tvAverage.getText().toString().length() > 0) {
                        // Same truncation as the liters field: a shown 11.5 is stored as 11.
                        mtvAverage = Float.parseFloat(tvAverage.getText().toString());
                        mtvAverage = (int) mtvAverage;
                    } else {
                        mtvAverage = 0;
                    }
                    return true;
                }
                return false;
            }
        });

        // 연비 - 실시간으로 연비를 정수로 저장
        TextWatcher tvAverageTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {

                if (String.valueOf(cs).length() > 0) {
                    // Runs on each tvAverage write from calFuelCost or valid, keeping only the
                    // whole-number part.
                    mtvAverage = Float.parseFloat(String.valueOf(cs));
                    mtvAverage = (int) mtvAverage;
                } else {
                    mtvAverage = 0;
                }

            }

            @Override
            public void afterTextChanged(Editable edit) {
            }
        };
        tvAverage.addTextChangedListener(tvAverageTextWatcher);



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rewrites the watched field with thousands separators after each edit, keeping any part after
     * a decimal point.
     */
    public class NumberTextWatcherForThousand implements TextWatcher {

        EditText editText;


        public NumberTextWatcherForThousand(EditText editText) {
            this.editText = editText;

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {

            try {

                // The watcher is detached while it rewrites the text, because its own setText
                // calls would otherwise start afterTextChanged again without end.
                editText.removeTextChangedListener(this);

                String value = editText.getText().toString();


                if (value != null && !value.equals("")) {

                    // Text that starts with "." is turned into "0.", and that replacement is what
                    // gets formatted below.
                    if (value.startsWith(".")) {
                        editText.setText("0.");
                    }
                    // A leading zero not followed by "." clears the field, so "05" becomes empty.
                    if (value.startsWith("0") && !value.startsWith("0.")) {
                        editText.setText("");

                    }


                    String str = editText.getText().toString().replaceAll(",", "");
                    if (!value.equals(""))
                        editText.setText(getDecimalFormattedString(str));
                    // Moves the cursor to the end, since setText would otherwise leave it at the
                    // start.
                    editText.setSelection(editText.getText().toString().length());


                }
                editText.addTextChangedListener(this);

            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception during the rewrite still re-attaches the watcher, so later edits
                // keep being formatted.
                editText.addTextChangedListener(this);
            }


        }


        /**
         * Splits at the decimal point and groups the integer digits in threes from the right:
         * "1234567.89" becomes "1,234,567.89". StringTokenizer drops empty tokens, so "1234."
         * gives one token; the integer part then ends in ".", which is kept, giving "1,234.". Only
         * the first two tokens are used, so "1.2.3" becomes "1.2".
         */
        public String getDecimalFormattedString(String value) {
            StringTokenizer tokenizer = new StringTokenizer(value, ".");
            String integerPart = value;
            String fractionPart = "";
            if (tokenizer.countTokens() > 1) {
                integerPart = tokenizer.nextToken();
                fractionPart = tokenizer.nextToken();
            }
            String formatted = "";
            int i = 0;
            int j = integerPart.length();

            if (integerPart.charAt(integerPart.length() - 1) == '.') {
                j--;
                formatted = ".";
            }
            for (int k = j - 1; k >= 0; k--) {
                if (i == 3) {
                    formatted = "," + formatted;
                    i = 0;
                }
                formatted = integerPart.charAt(k) + formatted;
                i++;
            }
            if (fractionPart.length() > 0)
                formatted = formatted + "." + fractionPart;
            return formatted;
        }


        /**
         * Returns the text with every comma removed, or the same string when it contains none.
         */
        public String trimCommaOfString(String string) {

            if (string.contains(",")) {
                return string.replace(",", "");
            }
            return string;
        }
    }





}
