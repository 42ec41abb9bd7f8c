/*
 * Edits one stored insurance expense record for a car. The record arrives as a parcelable intent
 * extra, and init() fills the date button and the mileage, price and memo fields from it; the user
 * can then save changes or delete the record. Text watchers and Enter-key listeners keep the
 * mileage, sumPrice and memo fields in step with the inputs, but valid() re-reads the mileage and
 * price text just before saving. Save and delete each disable their button while the Retrofit call
 * runs and re-enable it on every failure path; success closes the screen through onBackPressed().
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

public class CarInsuranceEditActivity extends ToolBarActivity {
    public static final int PICK_IMAGE = 1;
    /**
     * Holds the date the picker opens on; init() moves it to the record's stored date, and each
     * pick overwrites it.
     */
    private Calendar mCalendar = Calendar.getInstance();
    private CarAccountVo carAccountVo;

    /**
     * Set by TextUtil.getDate on each pick and copied into accountDate, which is what the save
     * request sends.
     */
    String selectedDate;
    @BindView(R.id.btnCarDel)
    Button btnCarDel;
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
     * Starts as the record's stored date string, when there is one, and is replaced by each date
     * picked; it is sent unchanged as the record's date on save.
     */
    String accountDate;
    /**
     * Mileage is a float here, so text such as "1234.5" is accepted.
     */
    float mileage;
    /**
     * Whole amounts only: "1200" parses, while "12.5" fails to parse.
     */
    int sumPrice;
    String memo;
    String rawText;

    /**
     * Reparses the mileage on each keystroke: "12.5" gives 12.5, and empty or unparsable text
     * gives 0, so the field never keeps an older value after an edit.
     */
    TextWatcher mileageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (String.valueOf(s).length() > 0) {
                try {
                    mileage = Float.parseFloat(String.valueOf(s));
                } catch (NumberFormatException e) {
                    mileage = 0;
                }
            } else {
                mileage = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher rawTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (String.valueOf(s).length() > 0) {
                rawText = String.valueOf(s);
            } else {
                rawText = "";
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Same pattern for the price as an int: "3000" gives 3000, while "3000.5" or a number beyond
     * int range throws and leaves 0.
     */
    TextWatcher sumPriceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (String.valueOf(s).length() > 0) {
                try {
                    sumPrice = Integer.parseInt(String.valueOf(s));
                } catch (NumberFormatException e) {
                    sumPrice = 0;
                }
            } else {
                sumPrice = 0;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Mirrors the memo text, storing "" rather than null once the field has been edited and
     * cleared.
     */
    TextWatcher memoWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (String.valueOf(s).length() > 0) {
                memo = String.valueOf(s);
            } else {
                memo = "";
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Re-reads the mileage and price text instead of relying on the watchers, because init() fills
     * the fields before the watchers are attached, so a prefilled value never reaches them.
     * Mileage is checked first, so with both fields empty only the mileage message appears. An
     * explicitly typed 0 is rejected the same way as an empty field.
     */
    private boolean valid() {
        // empty fields count as 0 so the messages below are shown
        String mileageText = etCarMileage.getText().toString();
        mileage = mileageText.length() > 0 ? Float.parseFloat(mileageText) : 0;
        String sumPriceText = etSumPrice.getText().toString();
        sumPrice = sumPriceText.length() > 0 ? Integer.parseInt(sumPriceText) : 0;

        if (mileage == 0) {
            Toast.makeText(this, "누적주행거리를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (sumPrice == 0) {
            Toast.makeText(this, "금액을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // memo stays null only if the memo field was never edited; in that case it becomes a
        // single space, and otherwise it is refreshed from the field.
        if (memo == null) {
            memo = " ";
        } else memo = etMemo.getText().toString();
        return true;
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    /**
     * Deletes the record by car code and sequence number. The button is disabled first so that
     * repeat taps cannot send a second delete while the call runs.
     */
    @OnClick(R.id.btnCarDel)
    public void clickCarDel() {
        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);

        RetrofitClient.getRetro().deleteCarData(carAccountVo.getCarCode(), carAccountVo.getSeq()).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()) {
                    ResultVo result = response.body();
                    // A body with result true closes the screen. Otherwise the server's message is
                    // shown and the button is re-enabled for another try.
                    if (result.result) onBackPressed();
                    else {
                        Alert.showNo(CarInsuranceEditActivity.this, result.msg);
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);

                    }
                } else {
                    Toast.makeText(CarInsuranceEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    btnCarDel.setClickable(true);
                    btnCarDel.setEnabled(true);
                }

            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(CarInsuranceEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                btnCarDel.setClickable(true);
                btnCarDel.setEnabled(true);
            }
        });


    }

    /**
     * Opens the picker on mCalendar's current date. DatePicker and Calendar both count months from
     * 0, so monthOfYear passes straight into set().
     */
    @OnClick(R.id.btnDate)
    protected void clickDate() {
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                mCalendar.set(year, monthOfYear, dayOfMonth);

                // The button shows the picked date through getTextDateYo, while getDate produces
                // the string stored for the request.
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                selectedDate = TextUtil.getDate(mCalendar);
                accountDate = selectedDate;
            }

        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    /**
     * Runs valid() first, then keeps the save button disabled until the edit call finishes.
     */
    @OnClick(R.id.btnSave)
    public void clickRegister() {
        if (valid()) {
            btnSave.setEnabled(false);
            btnSave.setClickable(false);

            // Sends the record's sequence number and car code with category code 6 and its label.
            // It also sends the price, three zero-valued fields, the mileage, the current memo
            // text, accountDate and an empty trailing string.
            RetrofitClient.getRetro().editCarData(
                    carAccountVo.getSeq(),
                    carAccountVo.getCarCode(),
                    6,
                    "보험",
                    sumPrice,
                    0,
                    0,
                    0,
                    mileage,
                    etMemo.getText().toString(),
                    accountDate,
                    ""


            ).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                    if (response.isSuccessful()) {
                        // Only an explicit true result closes the screen. A false result shows the
                        // server's msg and lets the user retry.
                        if (response.body().result) {
                            onBackPressed();
                        } else {
                            Alert.showNo(CarInsuranceEditActivity.this, response.body().msg);
                            btnSave.setEnabled(true);
                            btnSave.setClickable(true);
                        }
                    } else {
                        // an unsuccessful response has no body
                        Alert.showNo(CarInsuranceEditActivity.this, getResources().getString(R.string.call_manager));
                        btnSave.setEnabled(true);
                        btnSave.setClickable(true);
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Alert.showNo(CarInsuranceEditActivity.this, getResources().getString(R.string.call_manager));
                    btnSave.setEnabled(true);
                    btnSave.setClickable(true);
                }
            });
        }

    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound views. The local accountDate
     * shadows the field, so this.accountDate is needed to store it. mCalendar is moved to the same
     * date so that the picker opens there. A null mileage, price or memo leaves its field empty.
     */
    public void init() {
        carAccountVo = getIntent().getParcelableExtra("carAccountVo");

        String accountDate = carAccountVo.getAccountDate();
        if (accountDate != null) {
            this.accountDate = accountDate;
            btnDate.setText(CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(accountDate), "요"));
            mCalendar.setTime(CommonUtil.parseByTimeStringToDate(carAccountVo.getAccountDate()));
        }

        if(carAccountVo.getCarMileage() != null) etCarMileage.setText(carAccountVo.getCarMileage() + "");
        if(carAccountVo.getSumPrice() != null) etSumPrice.setText(carAccountVo.getSumPrice() + "");

        String memo = carAccountVo.getMemo();
        if(memo != null) etMemo.setText(memo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car6_edit);
        ButterKnife.bind(this);
        init();

        // On key-down, Enter parses the mileage at once and returns true to consume the key, so
        // the field gets no newline or editor action; other keys pass through.
        etCarMileage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (etCarMileage.getText().toString().length() > 0) {
                        mileage = Float.parseFloat(etCarMileage.getText().toString());
                    } else {
                        mileage = 0;
                    }
                    return true;
                }
                return false;
            }
        });
        // Watchers are attached after init() has filled the fields, so they only see later edits.
        etCarMileage.addTextChangedListener(mileageWatcher);

        // Same Enter handling for the price, parsed as an int.
        etSumPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (etSumPrice.getText().toString().length() > 0) {
                        sumPrice = Integer.parseInt(etSumPrice.getText().toString());
                    } else {
                        sumPrice = 0;
                    }
                    return true;
                }
                return false;
            }
        });
        etSumPrice.addTextChangedListener(sumPriceWatcher);

        // Same Enter handling for the memo; an empty memo is stored as "".
        etMemo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (etMemo.getText().toString().length() > 0) {
                        memo = etMemo.getText().toString();
                    } else {
                        memo = "";
                    }
                    return true;
                }
                return false;
            }
        });
        etMemo.addTextChangedListener(memoWatcher);
    }
}
