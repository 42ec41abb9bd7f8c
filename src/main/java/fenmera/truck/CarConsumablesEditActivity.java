/*
 * Lets the user edit or delete one existing parts expense record, which arrives as the
 * "carAccountVo" parcelable in the launching intent. onCreate binds the views and calls init to
 * fill the form and date button from that record, then attaches key listeners and text watchers.
 * These keep the fields carMileage, partName, sumPrice and memo in step with the text boxes. Save
 * runs valid() and sends editCarData keyed by the record's seq and carCode, while delete sends
 * deleteCarData for the same record. Each button is disabled while its request runs and re-enabled
 * on every failure path, and a successful result closes the screen through onBackPressed.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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

public  class CarConsumablesEditActivity extends ToolBarActivity {

    public static final int PICK_IMAGE = 1;
    @BindView(R.id.btnDate)
    Button btnDate;
    /**
     * The record being edited, set by init from the intent. Its seq and carCode identify the row
     * for both save and delete, so init must run before any click handler can fire.
     */
    private CarAccountVo carAccountVo;
    /**
     * Starts at the current date and is replaced by the record's date in init. The date picker
     * opens on it and writes the chosen date back into it.
     */
    private Calendar mCalendar = Calendar.getInstance();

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
     * Mirror the text boxes. They are written by the watchers, the Enter key listeners and
     * valid(). Save takes sumPrice and carMileage from here, but reads the memo and part name
     * straight from the edit texts.
     */
    int sumPrice;
    float carMileage;
    String partName;
    String memo;
    /**
     * The date string sent on save. It starts as the record's accountDate and is replaced whenever
     * the picker sets a date. If the record has no date and the picker is never used, it stays
     * null.
     */
    String accountDate;
    String selectedDate;

    /**
     * Re-reads mileage, part name and price from the boxes rather than trusting the mirrored
     * fields. It stops at the first failing check with a toast and returns false. An empty box
     * counts as 0, so an empty or "0.0" mileage and an empty or "0" price are both rejected.
     */
    private boolean valid(){
        // Mileage may be fractional here, e.g. "1234.5" becomes 1234.5f.
        carMileage = etCarMileage.getText().toString().length() > 0 ? Float.parseFloat(etCarMileage.getText().toString()) : 0f;
        partName = etPartName.getText().toString();
        sumPrice = etSumPrice.getText().toString().length() > 0 ? Integer.parseInt(etSumPrice.getText().toString()) : 0;

        if(carMileage == 0){
            Toast.makeText(this, "누적주행거리를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }else if(partName == null || partName.isEmpty()){
            Toast.makeText(this, "부품명을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }else if(sumPrice == 0){
            Toast.makeText(this, "부품금액을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }else if(memo == null){
            memo = " ";
            return true;
        }else{
            memo = etMemo.getText().toString();
            return true;
        }
    }

    /**
     * Bound to the toolbar ivBack icon and only performs the default back navigation. The capital
     * O keeps it apart from the Activity's own onBackPressed.
     */
    @OnClick(R.id.ivBack)
    public void OnBackPressed(){
        super.onBackPressed();
    }

    /**
     * Disables the delete button before enqueueing so a second tap cannot send a duplicate
     * request. A true result closes the screen. A false result shows the server's msg, while an
     * HTTP error or a network failure shows the call_center toast, and each of these paths
     * re-enables the button.
     */
    @OnClick(R.id.btnCarDel)
    public void clickCarDel(){
        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);
        RetrofitClient.getRetro().deleteCarData(carAccountVo.getCarCode(), carAccountVo.getSeq()).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if(response.isSuccessful()){
                    ResultVo vo = response.body();
                    // A successful HTTP response can still carry result == false, and msg then
                    // holds the server's reason.
                    if(vo.result){
                        onBackPressed();
                    }else{
                        Alert.showNo(CarConsumablesEditActivity.this, vo.msg);
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);
                    }
                }else{
                    Toast.makeText(CarConsumablesEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    btnCarDel.setClickable(true);
                    btnCarDel.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(CarConsumablesEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                btnCarDel.setClickable(true);
                btnCarDel.setEnabled(true);
            }
        });
    }

    /**
     * Opens the picker on mCalendar's date. DatePicker months are zero-based like Calendar's, so
     * they pass straight through to set().
     */
    @OnClick(R.id.btnDate)
    protected void clickDate() {
        DatePickerDialog dateDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                // The button shows the display form of the date, while selectedDate and
                // accountDate hold the string form that is sent on save.
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                selectedDate = TextUtil.getDate(mCalendar);
                accountDate = selectedDate;
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        dateDlg.show();
    }

    /**
     * Validates first, then disables the save button, then sends the request. Every failure path
     * re-enables the button, and success leaves the screen.
     */
    @OnClick(R.id.btnSave)
    public void clickRegister(){

        if (!valid()){
            return;
        }
        btnSave.setEnabled(false);
        btnSave.setClickable(false);
        // Sends the record's seq and carCode, the fixed values 5 and "기타", the validated sumPrice
        // and carMileage, and zeros in the remaining numeric slots. The memo and part name are
        // read fresh from the edit texts, and accountDate comes from init or the picker.
        RetrofitClient.getRetro().editCarData(carAccountVo.seq, carAccountVo.carCode, 5, "기타", sumPrice, 0, 0f, 0f, carMileage, etMemo.getText().toString(), accountDate, etPartName.getText().toString()).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()){
                    if (response.body().result)
                        onBackPressed();
                    else {
                        Alert.showNo(CarConsumablesEditActivity.this, response.body().msg);
                        btnSave.setEnabled(true);
                        btnSave.setClickable(true);
                    }
                }else {
                    // an unsuccessful response carries no body
                    Alert.showNo(CarConsumablesEditActivity.this, getResources().getString(R.string.call_manager));
                    btnSave.setEnabled(true);
                    btnSave.setClickable(true);
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // Network-level failures such as no connection land here, with no response at all.
                Alert.showNo(CarConsumablesEditActivity.this, getResources().getString(R.string.call_manager));
                btnSave.setEnabled(true);
                btnSave.setClickable(true);
            }
        });
    }

    /**
     * Copies each optional value from the record into its box only when it is non-null, so missing
     * values leave the box empty. This runs before the watchers are attached, so the prefill does
     * not update the mirrored fields; valid() re-reads the boxes anyway.
     */
    public void init(){
        carAccountVo = getIntent().getParcelableExtra("carAccountVo");

        // The raw accountDate string is kept so an unchanged date is resent as it was received.
        // mCalendar is moved to that date so the picker opens on it.
        if (carAccountVo.accountDate != null){
            accountDate = carAccountVo.accountDate;
            btnDate.setText(CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(accountDate), "요"));
            mCalendar.setTime(CommonUtil.parseByTimeStringToDate(carAccountVo.accountDate));
        }

        if (carAccountVo.carMileage != null)
            etCarMileage.setText(carAccountVo.carMileage+"");
        if (carAccountVo.partName != null)
            etPartName.setText(carAccountVo.partName);
        if (carAccountVo.sumPrice != null)
            etSumPrice.setText(carAccountVo.sumPrice+"");
        if (carAccountVo.memo != null)
            etMemo.setText(carAccountVo.memo);
    }

    /**
     * Only delegates to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * The order matters: the layout must exist before ButterKnife.bind, and the bound views must
     * exist before init writes into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car5_edit);
        ButterKnife.bind(this);

        init();

        // On an Enter key-down the box is parsed into carMileage and the event is consumed by
        // returning true. Key-ups and other keys return false, so they keep their default
        // handling.
        etCarMileage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == event.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_ENTER:
                            if(etCarMileage.getText().toString().length() > 0){
                                carMileage = Float.parseFloat(etCarMileage.getText().toString());
                            }else{
                                carMileage = 0f;
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        etCarMileage.addTextChangedListener(mileageWatcher);
        // Same Enter handling as the mileage box, copying the text into partName, or "" when the
        // box is empty.
        etPartName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == event.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_ENTER:
                            if(etPartName.getText().toString().length() > 0){
                                partName = etPartName.getText().toString();
                            }else{
                                partName = "";
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        etPartName.addTextChangedListener(partNameWatcher);
        // Same Enter handling, parsing the price as an int, or 0 when the box is empty.
        etSumPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == event.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_ENTER:
                            if(etSumPrice.getText().toString().length() > 0){
                                sumPrice = Integer.parseInt(etSumPrice.getText().toString());
                            }else{
                                sumPrice = 0;
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        etSumPrice.addTextChangedListener(sumPriceWatcher);
        // Same Enter handling, copying the text into memo, or "" when the box is empty.
        etMemo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction() == event.ACTION_DOWN){
                    switch (keyCode){
                        case KeyEvent.KEYCODE_ENTER:
                            if(etMemo.getText().toString().length() > 0){
                                memo = etMemo.getText().toString();
                            }else{
                                memo = "";
                            }
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        etMemo.addTextChangedListener(memoWatcher);

    }
    /**
     * Reparses the mileage on every edit. Text that is not yet a valid number, such as "." or "-",
     * gives 0f instead of throwing.
     */
    TextWatcher mileageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(String.valueOf(charSequence).length() > 0){
                try {
                    carMileage = Float.parseFloat(String.valueOf(charSequence));
                } catch (NumberFormatException e) {
                    carMileage = 0f;
                }
            }else{
                carMileage = 0f;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Mirrors the part name on every edit, with empty text stored as "".
     */
    TextWatcher partNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (String.valueOf(charSequence).length() > 0){
                partName = String.valueOf(charSequence);
            }else{
                partName = "";
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Reparses the price as an int on every edit. Out-of-range input such as "3000000000" throws
     * NumberFormatException and is stored as 0.
     */
    TextWatcher sumPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(String.valueOf(charSequence).length() > 0){
                try {
                    sumPrice = Integer.parseInt(String.valueOf(charSequence));
                } catch (NumberFormatException e) {
                    sumPrice = 0;
                }
            }else{
                sumPrice = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Mirrors the memo on every edit, with empty text stored as "".
     */
    TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if(String.valueOf(charSequence).length() > 0){
                memo = String.valueOf(charSequence);
            }else{
                memo = "";
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
}
