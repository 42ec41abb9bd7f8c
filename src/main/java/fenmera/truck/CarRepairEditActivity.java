/*
 * Lets the user edit or delete one repair record that the launching intent passes in as
 * "carAccountVo". onCreate binds the views, and init copies the record into the form and the date
 * button. Key and text listeners then keep carMileage, partName, sumPrice and memo in step with
 * the edit boxes. On save, valid() reads the boxes again and rejects a missing mileage, part name
 * or price with a toast; otherwise the record goes to editCarData. Delete calls deleteCarData with
 * the record's car code and seq. Each call disables its button while it runs, re-enables it on any
 * failure, and closes the screen on success.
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

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

public class CarRepairEditActivity extends ToolBarActivity {


    /**
     * Set in init from the intent. Both server calls read seq and car code from it, so init must
     * run before any click handler.
     */
    private CarAccountVo carAccountVo;
    /**
     * Holds the chosen date. It starts at the current time, is moved to the record's date in init,
     * and sets the picker's starting day.
     */
    private Calendar mCalendar = Calendar.getInstance();
    public static final int PICK_IMAGE = 1;
    @BindView(R.id.btnDate)
    Button btnDate;
    @BindView(R.id.etCarMileage)
    EditText etCarMileage;
    @BindView(R.id.etPartName)
    EditText etPartName;
    @BindView(R.id.etSumPrice)
    EditText etSumPrice;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.btnCarDel)
    Button btnCarDel;
    /**
     * accountDate starts as the record's date and is replaced each time a date is picked; it is
     * the date value editCarData receives.
     */
    String partName, memo, accountDate, date;
    /**
     * carMileage and sumPrice hold 0 for empty or unparsable text, and valid() treats 0 as not
     * entered.
     */
    float carMileage;
    int sumPrice;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    @OnClick(R.id.ivBack)
    public void OnBackPressed(){
        onBackPressed();
    }
    @OnClick(R.id.btnDate)
    protected void clickDate(){
        // The picker opens on mCalendar's day. Calendar.MONTH and the picker's month are both
        // zero-based, so the month passes straight through in both directions.
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                // TextUtil gives the button one text form of the date and the date field another,
                // both built from the same calendar.
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                date = TextUtil.getDate(mCalendar);
                accountDate = date;
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }
    /**
     * Updates carMileage on every change, so typing "12.5" leaves 12.5f in the field.
     */
    TextWatcher mileageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Empty text maps to 0, which valid() treats as not entered.
            // Partial text such as "." is not yet a number and also maps to 0.
            try {
                if (String.valueOf(charSequence).length() > 0)
                    carMileage = Float.parseFloat(String.valueOf(charSequence));
                else
                    carMileage = 0;
            } catch (NumberFormatException e) {
                carMileage = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Mirrors the box into partName; an empty box gives "" rather than null.
     */
    TextWatcher partNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (String.valueOf(charSequence).length() > 0)
                partName = String.valueOf(charSequence);
            else
                partName = "";
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Updates sumPrice on every change; for example "12000" gives 12000.
     */
    TextWatcher sumPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The price is kept as a whole number. Empty text maps to 0.
            // Text that does not fit a whole number also maps to 0.
            try {
                if (String.valueOf(charSequence).length() > 0)
                    sumPrice = Integer.parseInt(String.valueOf(charSequence));
                else
                    sumPrice = 0;
            } catch (NumberFormatException e) {
                sumPrice = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (String.valueOf(charSequence).length() > 0)
                memo = String.valueOf(charSequence);
            else
                memo = "";
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    @OnClick(R.id.btnSave)
    public void clickRegister() {
        // valid() re-reads every box itself, so saving does not depend on which listener fired
        // last.
        if (valid()) {
            // Disabling the button before enqueueing stops a second tap from sending a duplicate
            // edit while the first is in flight. Each failure path below turns it back on.
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
            // Arguments in order: seq, car code, the constant 4, a fixed label, price, three
            // zeros, mileage, memo, accountDate and part name. Memo and part name come straight
            // from the boxes, the same text valid() just read.
            RetrofitClient.getRetro().editCarData(carAccountVo.getSeq(), carAccountVo.getCarCode(), 4,
                    "정비", sumPrice, 0, 0, 0, carMileage, etMemo.getText().toString(), accountDate, etPartName.getText().toString()).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        // The body's result flag decides the outcome. True closes the screen;
                        // false shows the server's message and allows another try.
                        if (response.body().result)
                            onBackPressed();
                        else {
                            Alert.showNo(CarRepairEditActivity.this, response.body().msg);
                            btnSave.setEnabled(true);
                            btnSave.setClickable(true);
                        }
                    } else {
                        // an unsuccessful response carries no body
                        Alert.showNo(CarRepairEditActivity.this, getResources().getString(R.string.call_manager));
                        btnSave.setEnabled(true);
                        btnSave.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    // Retrofit calls this on a network error or when the request or response could
                    // not be processed, so no server result exists here.
                    Alert.showNo(CarRepairEditActivity.this, getResources().getString(R.string.call_manager));
                    btnSave.setEnabled(true);
                    btnSave.setClickable(true);
                }
            });
        }
    }
    /**
     * Refreshes all four fields from the boxes, then checks mileage, part name and price in that
     * order and returns false at the first gap, so only one toast shows. Zero counts as missing: a
     * mileage of "0" is rejected just like an empty box.
     */
    private boolean valid() {
        String mileageText = etCarMileage.getText().toString();
        carMileage = mileageText.length() > 0 ? Float.parseFloat(mileageText) : 0;
        partName = etPartName.getText().toString();
        String sumPriceText = etSumPrice.getText().toString();
        sumPrice = sumPriceText.length() > 0 ? Integer.parseInt(sumPriceText) : 0;
        memo = etMemo.getText().toString();

        if (carMileage == 0) {
            Toast.makeText(this, "누적주행거리를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(partName == null || partName.isEmpty()){
            Toast.makeText(this, "부품명을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // A price that parses to 0 is reported as not entered.
        if(sumPrice == 0){
            Toast.makeText(this, "부품금액을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (memo == null) {
            memo = " ";
        }
        return true;
    }

    @OnClick(R.id.btnCarDel)
    public void clickCarDel() {
        // The button stays disabled for the whole delete call and is re-enabled only when the call
        // fails or the server refuses.
        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);
        RetrofitClient.getRetro().deleteCarData(carAccountVo.getCarCode(), carAccountVo.getSeq()).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()) {
                    ResultVo vo = response.body();
                    // On a successful response the body's result flag decides the outcome; false
                    // shows the server's message.
                    if(vo.result){
                        onBackPressed();
                    }else{
                        Alert.showNo(CarRepairEditActivity.this, vo.msg);
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);
                    }
                } else {
                    // Unlike the save path, an HTTP error here shows a short toast with the
                    // call_center string rather than an alert.
                    Toast.makeText(CarRepairEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    btnCarDel.setClickable(true);
                    btnCarDel.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(CarRepairEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                btnCarDel.setClickable(true);
                btnCarDel.setEnabled(true);
            }
        });
    }

    /**
     * Writes into bound views, so it must run after ButterKnife.bind. Each record field is checked
     * for null on its own, so missing values leave their box blank.
     */
    public void init() {
        // The launching intent must carry this extra, because its fields are read right away.
        carAccountVo = getIntent().getParcelableExtra("carAccountVo");
        if (carAccountVo.accountDate != null) {
            Log.e("테스트", carAccountVo.accountDate);

            accountDate = carAccountVo.accountDate;

            // The button text and mCalendar are both set from the stored date string, so the
            // picker opens on the record's day.
            btnDate.setText(CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(accountDate), "요"));
            mCalendar.setTime(CommonUtil.parseByTimeStringToDate(carAccountVo.accountDate));
        }
        if (carAccountVo.carMileage != null)
            etCarMileage.setText("" + carAccountVo.carMileage);
        if (carAccountVo.partName != null)
            etPartName.setText(carAccountVo.partName);
        if (carAccountVo.sumPrice != null)
            etSumPrice.setText("" + carAccountVo.sumPrice);
        if (carAccountVo.memo != null)
            etMemo.setText(carAccountVo.memo);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car4_edit);
        // Binding has to come before init and the listener setup, which all use the bound views.
        ButterKnife.bind(this);
        init();
        // On Enter key-down this stores the parsed mileage and returns true, which consumes the
        // press; other keys and Enter key-up return false and pass through.
        etCarMileage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    if (etCarMileage.getText().toString().length() > 0)
                        carMileage = Float.parseFloat(etCarMileage.getText().toString());
                    else
                        carMileage = 0;
                    return true;
                }
                return false;
            }
        });
        // Watchers are added after init, so the text that init fills in does not pass through
        // them; valid() reads the boxes directly anyway.
        etCarMileage.addTextChangedListener(mileageWatcher);
        etPartName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    if (etPartName.getText().toString().length() > 0)
                        partName = etPartName.getText().toString();
                    else
                        partName = "";
                    return true;
                }
                return false;
            }
        });
        etPartName.addTextChangedListener(partNameWatcher);
        etSumPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    if (etSumPrice.getText().toString().length() > 0)
                        sumPrice = Integer.parseInt(etSumPrice.getText().toString());
                    else
                        sumPrice = 0;
                    return true;
                }
                return false;
            }
        });
        etSumPrice.addTextChangedListener(sumPriceWatcher);
        etMemo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                    if (etMemo.getText().toString().length() > 0)
                        memo = etMemo.getText().toString();
                    else
                        memo = "";
                    return true;
                }
                return false;
            }
        });
        etMemo.addTextChangedListener(memoWatcher);
    }
}
