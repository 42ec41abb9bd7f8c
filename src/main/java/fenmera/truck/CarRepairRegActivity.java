/*
 * Records one repair expense for a car. The date defaults to today, and the user can change it
 * with a picker. The user enters a part name, a price, an optional mileage and a memo. Saving
 * posts the entry through Retrofit and leaves the screen on success. init seeds mCalendar and the
 * date string before any click, and clickDate keeps mCalendar, the button label and date in step.
 * clickSave validates the fields, disables the save button, parses the numbers and enqueues the
 * request. Each failure path turns the button back on so the user can retry.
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

public class CarRepairRegActivity extends ToolBarActivity {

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
     * Shared by init, the picker dialog and its listener, so the dialog reopens on the last chosen
     * day.
     */
    private Calendar mCalendar;

    /**
     * date holds the request-format string from TextUtil.getDate, kept apart from the display text
     * on btnDate. Both are refreshed together whenever mCalendar changes.
     */
    String date, partName, memo;

    /**
     * carMainSeq, carMileage and sumPrice are filled in by clickSave just before the request is
     * built.
     */
    int spareIndex = 0, carMainSeq = 0, carMileage = 0, sumPrice=0, spareMark = 0, spareTotal = 0;

    private CarAccountVo carAccountVo;
    private CarAccountSummVo carAccountSummVo;

    DecimalFormat priceFormat = new DecimalFormat("###,###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car4_reg);

        ButterKnife.bind(this);

        init();
    }

    /**
     * Sets mCalendar to today and writes both the request date and the button label, so a save
     * made without opening the picker still sends a date.
     */
    private void init() {
        mCalendar = Calendar.getInstance();

        // 현재날짜로 설정
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day);
        date = TextUtil.getDate(mCalendar);
        btnDate.setText(TextUtil.getTextDateYo(mCalendar));

    }

    /**
     * Only the part name and price are required, and they are checked in that order, so with both
     * empty only the part-name toast appears. A non-empty but non-numeric price passes here and is
     * caught by the parse in clickSave.
     */
    private boolean valid() {

        if(etPartName.getText().toString().length() < 1) {
            Toast.makeText(this, "부품명을 입력하세요.", Toast.LENGTH_SHORT).show();

            return false;
        }

        if(etSumPrice.getText().toString().length() < 1) {
            Toast.makeText(this, "부품금액을 입력하세요.", Toast.LENGTH_SHORT).show();

            return false;
        }

        return true;
    }

    /**
     * Bound to the ivBack view, and behaves the same as the system back action.
     */
    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    /**
     * Month values are zero-based, as Calendar uses them, so the picker and mCalendar.set exchange
     * them without conversion. Confirming a date updates mCalendar, the button label and date
     * together.
     */
    @OnClick(R.id.btnDate)
    protected void clickDate()
    {
        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mCalendar.set(year, month, dayOfMonth);

                btnDate.setText(TextUtil.getTextDateYo(mCalendar));

                date = TextUtil.getDate(mCalendar);

            }
        };

        DatePickerDialog dialog = new DatePickerDialog(this
                , dateListener
                , mCalendar.get(Calendar.YEAR)
                , mCalendar.get(Calendar.MONTH)
                , mCalendar.get(Calendar.DAY_OF_MONTH));


        dialog.show();
    }

    @OnClick(R.id.btnSave)
    protected void clickSave()
    {
        if(valid()) {

            // Disabled before the request so a second tap can't post a duplicate entry. Every
            // failure branch below turns it back on, while success leaves the screen instead.
            btnSave.setClickable(false);
            btnSave.setEnabled(false);

            // The CarAccountVo extra is preferred, and the summary extra is read for the main
            // sequence only when it is absent.
            carAccountVo = getIntent().getParcelableExtra("CarAccountVo");

            if(carAccountVo == null) {
                carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
                carMainSeq = carAccountSummVo.mainSeq;
            }
            else
                carMainSeq = carAccountVo.mainSeq;

            // mileage is optional, an empty field counts as 0
            String mileageText = etCarMileage.getText().toString();
            try {
                // Text like "12a", or a number above 2147483647, throws NumberFormatException and
                // is handled below.
                carMileage = mileageText.length() > 0 ? Integer.parseInt(mileageText) : 0;
                sumPrice = Integer.parseInt(etSumPrice.getText().toString());
            } catch (NumberFormatException e) {
                // Re-enables the button and returns without sending, because the field values
                // can't be used.
                Toast.makeText(this, "숫자를 올바르게 입력하세요.", Toast.LENGTH_SHORT).show();
                btnSave.setClickable(true);
                btnSave.setEnabled(true);
                return;
            }
            memo = etMemo.getText().toString();
            partName = etPartName.getText().toString();

            // The values 4, "정비", 0, 0f and 0f are sent with every entry from this screen. date is
            // whatever init or the picker last set.
            RetrofitClient.getRetro().regCarData(
                    DB.get().getCarCode(realm), 4, "정비", sumPrice, 0, 0f, 0f
                    , carMileage, memo, date, carMainSeq, partName).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                    if(response.isSuccessful()) {
                        // The server can accept the HTTP call but reject the entry. Its msg is
                        // then shown and the form stays open for correction.
                        if (response.body().result) {
                            onBackPressed();
                        } else {
                            Alert.showNo(CarRepairRegActivity.this, response.body().msg);
                            btnSave.setClickable(true);
                            btnSave.setEnabled(true);
                        }
                    } else {
                        // an unsuccessful response carries no body
                        Alert.showNo(CarRepairRegActivity.this, getResources().getString(R.string.call_manager));
                        btnSave.setClickable(true);
                        btnSave.setEnabled(true);
                    }

                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    // A network or conversion failure shows the same message as the HTTP error
                    // branch.
                    Alert.showNo(CarRepairRegActivity.this, getResources().getString(R.string.call_manager));

                    btnSave.setClickable(true);
                    btnSave.setEnabled(true);
                }
            });

        }

    }
}
