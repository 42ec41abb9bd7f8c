/*
 * Lets the user register a new parts expense entry. init sets the date to today, and the picker
 * can change it. clickSave checks that a part name and price are present, then takes mainSeq from
 * one of two intent extras. It parses mileage and price as ints and sends regCarData with the car
 * code looked up through DB. The save button stays disabled while the request runs, and a true
 * result closes the screen.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

public  class CarConsumablesRegActivity extends ToolBarActivity {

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

    /**
     * Created in init, and clickDate reads it, so init must run before the date button is used.
     */
    private Calendar mCalendar;
    private CarAccountVo carAccountVo;
    private CarAccountSummVo carAccountSummVo;



    String partName;
    String memo;
    /**
     * The date string sent on save. It holds today after init and the picked date after the picker
     * is used.
     */
    String date;

    int spareCount = 0;
    int mainSeq = 0;
    int carMileage = 0;
    int sumPrice = 0;
    int spareAmount = 0;
    int spareIndex = 0;

    DecimalFormat priceFormat = new DecimalFormat("###,###,###");



    /**
     * Sets the date string and the button label to today's date, so an entry saved without opening
     * the picker is dated today.
     */
    private void init() {
        mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day);
        date = TextUtil.getDate(mCalendar);
        btnDate.setText(TextUtil.getTextDateYo(mCalendar));
    }

    /**
     * Only checks presence, showing a toast and returning false for an empty part name or price.
     * The mileage is optional, and number format is checked later in clickSave.
     */
    private boolean valid() {


        if (etPartName.getText().toString().length() < 1) {
            Toast.makeText(this, "기타부품명을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (etSumPrice.getText().toString().length() < 1) {
            Toast.makeText(this, "기타부품금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed(){
        super.onBackPressed();
    }

    /**
     * Opens on mCalendar's current date, and on set updates the calendar, the button label and the
     * date string.
     */
    @OnClick(R.id.btnDate)
    protected void clickDate() {
        DatePickerDialog dateDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                date = TextUtil.getDate(mCalendar);
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));

        dateDlg.show();
    }

    @OnClick(R.id.btnSave)
    protected void clickSave() {
        if (valid()) {
            btnSave.setClickable(false);
            btnSave.setEnabled(false);
            // The intent key here starts with a capital C. When that extra is absent, mainSeq
            // comes from the "carAccountSummVo" extra instead.
            carAccountVo = getIntent().getParcelableExtra("CarAccountVo");
            if (carAccountVo == null){
                carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
                mainSeq = carAccountSummVo.mainSeq;
            }else {
                mainSeq = carAccountVo.mainSeq;
            }
            // Mileage is parsed as an int here, unlike the float on the edit screen. It is
            // optional: an empty field counts as 0.
            String mileageText = etCarMileage.getText().toString();
            // A parse failure stops the save before any request. For example, a mileage of "12.5"
            // or a price of "3000000000" throws, shows the toast, and re-enables the button.
            try {
                carMileage = mileageText.length() > 0 ? Integer.parseInt(mileageText) : 0;
                sumPrice = Integer.parseInt(etSumPrice.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "숫자를 올바르게 입력하세요.", Toast.LENGTH_SHORT).show();
                btnSave.setClickable(true);
                btnSave.setEnabled(true);
                return;
            }
            memo = etMemo.getText().toString();
            partName = etPartName.getText().toString();



            // Sends the car code read through DB, the same fixed values 5 and "기타" as the edit
            // screen, and zeros in the remaining numeric slots, followed by the parsed numbers,
            // memo, date, mainSeq and part name.
            RetrofitClient.getRetro().regCarData(DB.get().getCarCode(realm), 5,"기타", sumPrice, 0, 0.0f, 0.0f, carMileage, memo, date, mainSeq, partName)
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()){
                                // A false result keeps the user on the form with the server's msg,
                                // and the button is re-enabled.
                                if (response.body().result)
                                    onBackPressed();
                                else {
                                    Alert.showNo(CarConsumablesRegActivity.this, response.body().msg);
                                    btnSave.setClickable(true);
                                    btnSave.setEnabled(true);
                                }
                            }else {
                                // an unsuccessful response carries no body
                                Alert.showNo(CarConsumablesRegActivity.this, getResources().getString(R.string.call_manager));
                                btnSave.setClickable(true);
                                btnSave.setEnabled(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            // Network-level failures such as no connection land here and re-enable
                            // the button so the user can retry.
                            Alert.showNo(CarConsumablesRegActivity.this, getResources().getString(R.string.call_manager));
                            btnSave.setClickable(true);
                            btnSave.setEnabled(true);
                        }
                    });
        }
    }


    /**
     * The layout must be set and bound before init writes to btnDate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_car5_reg);
        ButterKnife.bind(this);
        init();
    }
}
