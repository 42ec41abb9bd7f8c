/*
 * Registers a new insurance expense for the current car. init() sets the picker calendar and
 * selectedDate to today. clickSave() checks that a price was entered, takes mainSeq from whichever
 * record object the intent carries, parses mileage and price, and sends them with the memo and
 * date through Retrofit. The save button is disabled during the call and re-enabled on every
 * failure path, while success closes the screen via onBackPressed().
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

public class CarInsuranceRegActivity extends ToolBarActivity {
    @BindView(R.id.btnDate)
    Button btnDate;
    @BindView(R.id.btnSave)
    TextView btnSave;
    @BindView(R.id.etCarMileage)
    EditText etCarMileage;
    @BindView(R.id.etMemo)
    EditText etMemo;
    @BindView(R.id.etSumPrice)
    EditText etSumPrice;

    /**
     * Created in init(), so clickDate relies on onCreate having run.
     */
    private Calendar mCalendar;

    private CarAccountSummVo carAccountSummVo;
    private CarAccountVo carAccountVo;

    int count = 0;
    DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    String memo;
    String selectedDate;

    int mainSeq = 0;
    int mileage = 0;
    int sumPrice = 0;
    int extraCount = 0;
    int extraValue = 0;

    /**
     * set(year, month, day) leaves the time of day unchanged. Only the date matters, because
     * getDate and getTextDateYo format it for the request and the button.
     */
    private void init() {
        mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day);
        selectedDate = TextUtil.getDate(mCalendar);
        btnDate.setText(TextUtil.getTextDateYo(mCalendar));
    }

    /**
     * Only the price is required, and mileage may be empty. Non-numeric price text passes here and
     * is caught when clickSave parses it.
     */
    private boolean valid() {
        boolean valid = true;

        if (etSumPrice.getText().toString().length() < 1) {
            Toast.makeText(this, "금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            valid = false;
        }
        return valid;
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.btnDate)
    protected void clickDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(year, monthOfYear, dayOfMonth);

                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                selectedDate = TextUtil.getDate(mCalendar);
            }

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @OnClick(R.id.btnSave)
    protected void clickSave() {
        if (valid()) {
            btnSave.setClickable(false);
            btnSave.setEnabled(false);

            // mainSeq comes from the "CarAccountVo" extra when present; otherwise it comes from
            // the "carAccountSummVo" extra. The keys are looked up exactly as written.
            carAccountVo = getIntent().getParcelableExtra("CarAccountVo");

            if (carAccountVo == null) {
                carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
                mainSeq = carAccountSummVo.mainSeq;
            } else {
                mainSeq = carAccountVo.mainSeq;
            }

            // mileage is optional, an empty field counts as 0
            String mileageText = etCarMileage.getText().toString();
            // Mileage is parsed as an int here, unlike the edit screen, so "1234.5" lands in the
            // catch. The catch shows a message and re-enables the button, then returns without
            // sending a request.
            try {
                mileage = mileageText.length() > 0 ? Integer.parseInt(mileageText) : 0;
                sumPrice = Integer.parseInt(etSumPrice.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "숫자를 올바르게 입력하세요.", Toast.LENGTH_SHORT).show();
                btnSave.setClickable(true);
                btnSave.setEnabled(true);
                return;
            }
            memo = etMemo.getText().toString();


            // The car code comes from DB using realm. Category code 6 and its label match those
            // used when editing, and the three zero fields and the trailing empty string are sent
            // the same way.
            RetrofitClient.getRetro().regCarData(
                    DB.get().getCarCode(realm),
                    6, //보험
                    "보험",
                    sumPrice,
                    0,
                    0,
                    0,
                    mileage,
                    memo,
                    selectedDate,
                    mainSeq,
                    ""
            ).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                    if (response.isSuccessful()) {
                        // A true result closes the screen; false shows the server's message and
                        // allows a retry.
                        if (response.body().result) {
                            onBackPressed();
                        } else {
                            Alert.showNo(CarInsuranceRegActivity.this, response.body().msg);
                            btnSave.setClickable(true);
                            btnSave.setEnabled(true);
                        }
                    } else {
                        // an unsuccessful response has no body
                        Alert.showNo(CarInsuranceRegActivity.this, getResources().getString(R.string.call_manager));
                        btnSave.setClickable(true);
                        btnSave.setEnabled(true);
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Alert.showNo(CarInsuranceRegActivity.this, getResources().getString(R.string.call_manager));
                    btnSave.setClickable(true);
                    btnSave.setEnabled(true);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car6_reg);
        // Binding must come before init(), which writes to btnDate.
        ButterKnife.bind(this);
        init();
    }
}
