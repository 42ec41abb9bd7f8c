/*
 * Edits one stored refuelling record. init loads the CarAccountVo intent extra into the form.
 * Watchers on the inputs then recompute, as the user types, the litres (price divided by unit
 * price) and the fuel efficiency (distance since a baseline record divided by that record's
 * litres). clickRegister sends the edited values through RetrofitClient once valid() passes. The
 * calculations hand their results over through fields rather than return values, so valid() must
 * refresh price, unitPrice, fuelAmount, roundedMileage and averageEfficiency before the request is
 * built.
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
import java.util.StringTokenizer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarAccountSummVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.CommonUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

/**
 * 비용정산 수정.
 */
@Deprecated
public class DeprecatedCarFuelHistoryEditActivity extends ToolBarActivity {
    /**
     * Disabled while a delete request is in flight so a second tap cannot send a duplicate; every
     * failure path turns it back on.
     */
    @BindView(R.id.btnCarDel)
    Button btnCarDel;
    /**
     * Fuel price. NumberTextWatcherForThousand regroups it with commas, so every parse strips them
     * first.
     */
    @BindView(R.id.et01)
    EditText et01;
    /**
     * Price per litre; any change, or pressing Enter, reruns calAmount.
     */
    @BindView(R.id.et02)
    EditText et02;
    /**
     * Cumulative mileage; each change reruns calFuelCost, which compares it with the baseline
     * mileage.
     */
    @BindView(R.id.et03)
    EditText et03;
    @BindView(R.id.et04)
    EditText et04;
    /**
     * Shows the litres as a whole number; its watcher copies that number back into fuelAmount.
     */
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    /**
     * Shows efficiency to one decimal; its watcher copies the whole-number part into mtvAverage.
     */
    @BindView(R.id.tvAverage)
    TextView tvAverage;
    /**
     * Shows the chosen date; clickDate opens a picker seeded from mCalendar.
     */
    @BindView(R.id.btnDate)
    Button btnDate;
    @BindView(R.id.btnSave)
    TextView btnSave;

    /**
     * Sequence of the edited record, copied from CarAccountVo by calFuelCost and valid().
     */
    int accountSeq = 0;
    int mainSeq = 0;
    /**
     * Set by readBaseline; it is the divisor in the efficiency formula.
     */
    float refuelingAmount = 0;//이전 리터량
    /**
     * In the record branch an entered mileage must be strictly greater than this.
     */
    float cumulativeMileage = 0;//이전 누적주행거리
    int savedCount = 0;
    int savedIndex = 0;
    /**
     * Mileage text of the summary object, used only when no CarAccountVo extra is present.
     */
    String prevMileage;
    int price = 0;//주유금액
    int unitPrice = 0;//리터당 금액
    /**
     * Set to price / unitPrice by calAmount, then overwritten with the rounded whole number once
     * tvAmount's watcher fires. That whole number is the litre value sent on save, e.g. 50000 /
     * 1650 = 30.30 becomes 30.
     */
    float fuelAmount = 0;//주입리터
    float currentMileage = 0;//현재누적 주행거리
    /**
     * Entered mileage rounded to whole km; it is sent as the record's mileage and is the minuend
     * of the distance.
     */
    float roundedMileage = 0;
    float fuelEfficiency = 0;//연비
    /**
     * Efficiency rounded to one decimal; this is the value sent on save.
     */
    float averageEfficiency = 0;
    private CarAccountVo carAccountVo;
    private CarAccountVo carAccountVo0;
    /**
     * Whole-number part of tvAverage's text, kept in step by its watcher and its Enter key
     * listener.
     */
    private float mtvAverage;
    private CarAccountSummVo carAccountSummVo;
    /**
     * Seeded from the record's date in init and updated by the picker, so reopening the picker
     * starts at the last chosen day.
     */
    private Calendar mCalendar = Calendar.getInstance();
    /**
     * selectedDate starts as the record's accountDate and is replaced by each picked date; it is
     * the date sent on save.
     */
    String date, selectedDate;

    /**
     * Only delegates to the superclass; no request codes are handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car3_edit);
        // Views must be bound before init, which reads and writes them.
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.btnCarDel)
    public void clickCarDel() {

        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);
        // Deletes the loaded record, identified by its car code and sequence.
        RetrofitClient.getRetro()
                .deleteCarData(carAccountVo.getCarCode(), carAccountVo.getSeq())
                .enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);
                        Toast.makeText(DeprecatedCarFuelHistoryEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if (response.isSuccessful()) {
                            final ResultVo r = response.body();
                            // A successful HTTP response can still carry result false with a
                            // server message, which is shown in a dialog.
                            if (r.result) {
                                // On success the screen is left and the button stays disabled.
                                onBackPressed();
                            } else {
                                Alert.showNo(DeprecatedCarFuelHistoryEditActivity.this, r.msg);
                                btnCarDel.setClickable(true);
                                btnCarDel.setEnabled(true);
                            }
                        } else {
                            btnCarDel.setClickable(true);
                            btnCarDel.setEnabled(true);
                            Toast.makeText(DeprecatedCarFuelHistoryEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Derives litres from price and unit price. Each field is parsed only when it is non-empty, so
     * an empty field keeps its last parsed value. The division runs only when both fields are
     * filled and unitPrice is non-zero; otherwise tvAmount shows 0. Example: '50,000' and '1,650'
     * give 50000 / 1650 = 30.30, displayed as 30.
     */
    private void calAmount() {//리터량 계산
        if (et01.getText().toString().length() > 0) {
            price = Integer.parseInt(et01.getText().toString().replace(",", ""));
        }

        if (et02.getText().toString().length() > 0) {
            unitPrice = Integer.parseInt(et02.getText().toString().replace(",", ""));
        }

        if (et01.getText().toString().length() > 0 && et02.getText().toString().length() > 0 && unitPrice != 0) {
            fuelAmount = (float) price / unitPrice;
            // Setting the text fires tvAmount's watcher, which overwrites fuelAmount with the
            // rounded value.
            tvAmount.setText(String.valueOf(Math.round(fuelAmount)));
        } else {
            tvAmount.setText(String.valueOf(0));
        }
    }

    /**
     * The baseline litres and mileage: the previous record "CarAccountVo0" when present, else this
     * record's own.
     */
    private void readBaseline() {
        if (carAccountVo0 != null) {
            refuelingAmount = carAccountVo0.refuelingAmount;
            cumulativeMileage = carAccountVo0.carMileage;
        } else {
            refuelingAmount = carAccountVo.refuelingAmount;
            cumulativeMileage = carAccountVo.carMileage;
        }
    }

    /**
     * Recomputes efficiency from et03. It rereads the record extras, and the summary extra when
     * needed, from the intent on every call, so it can run from the text watcher at any time.
     * Without a CarAccountVo it only checks the mileage against the summary and clears the
     * efficiency. With one, it divides the distance since the baseline by the baseline litres.
     */
    private void calFuelCost() {//연비계산
        carAccountVo0 = getIntent().getParcelableExtra("CarAccountVo0");
        carAccountVo = getIntent().getParcelableExtra("CarAccountVo");

        if (carAccountVo == null) {
            carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
            Log.e("carAccountVo", "" + carAccountSummVo.toString());
            mainSeq = carAccountSummVo.mainSeq;

            prevMileage = carAccountSummVo.carMileage;
            // A mileage below the summary's leaves currentMileage and roundedMileage at their
            // previous values.
            if (Float.parseFloat(prevMileage) > Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "이전주행거리 : " + prevMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
            } else {
                currentMileage = Float.parseFloat(et03.getText().toString());
                roundedMileage = Math.round(currentMileage);
            }
            // No baseline litres are read in this branch, so efficiency is reset and tvAverage
            // cleared, which also zeroes mtvAverage through its watcher.
            fuelEfficiency = 0;
            tvAverage.setText("");
        } else {
            accountSeq = carAccountVo.seq;
            mainSeq = carAccountVo.mainSeq;
            readBaseline();

            Log.e("carAccountVo", "" + carAccountVo.toString());
            Log.e("carAccountVo", "" + refuelingAmount);
            Log.e("carAccountVo", cumulativeMileage + "\n" + et03.getText().toString());

            // The watcher runs this on every character, so a partly typed number below the
            // baseline shows the toast while the user is still typing.
            if (et03.getText().toString().length() > 0) {
                // A mileage equal to the baseline is also rejected, and roundedMileage then keeps
                // its earlier value.
                if (cumulativeMileage >= Float.parseFloat(et03.getText().toString())) {

                    Toast.makeText(this, "누적주행거리는 이전주행거리 : " + cumulativeMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                    et03.setFocusableInTouchMode(true);
                    et03.requestFocus();
                } else {
                    currentMileage = Float.parseFloat(et03.getText().toString());
                    roundedMileage = Math.round(currentMileage);
                }
                // Example: a baseline of 12000 km and 30 litres with 12460 entered gives (12460 -
                // 12000) / 30 = 15.33, which Math.round(153.3) / 10 turns into 15.3. Zero baseline
                // litres make the float division give Infinity or NaN instead of throwing.
                fuelEfficiency = roundedMileage - cumulativeMileage;
                fuelEfficiency = fuelEfficiency / refuelingAmount;
                averageEfficiency = (float) ((Math.round(fuelEfficiency * 10.0)) / 10.0);
                tvAverage.setText(String.format("%.1f", averageEfficiency));
            } else {
                Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Checks the form and refreshes every field clickRegister sends. Price and unit price must be
     * non-empty. calAmount then updates fuelAmount, and the mileage is checked against the summary
     * or the baseline record. Each rejection shows a toast and returns false before anything is
     * sent.
     */
    private boolean valid() {//총비용정산 저장 유효성검사
        if (et01.getText().toString().length() < 1) {
            Toast.makeText(this, "주유금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        price = Integer.parseInt(et01.getText().toString().replace(",", ""));
        if (et02.getText().toString().length() < 1) {
            Toast.makeText(this, "리터당 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        unitPrice = Integer.parseInt(et02.getText().toString().replace(",", ""));
        // Runs before the mileage checks so fuelAmount and tvAmount match the current price fields
        // even if et02 was never edited.
        calAmount();
        carAccountVo0 = getIntent().getParcelableExtra("CarAccountVo0");
        carAccountVo = getIntent().getParcelableExtra("CarAccountVo");
        if (carAccountVo == null) {
            carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
            mainSeq = carAccountSummVo.mainSeq;
            prevMileage = carAccountSummVo.carMileage;
            Log.e("carAccountVo", Float.parseFloat(prevMileage) + "\n" + Float.parseFloat(et03.getText().toString()));
            // In this branch a mileage above the summary's is rejected; an equal or smaller one is
            // accepted.
            if (Float.parseFloat(prevMileage) < Float.parseFloat(et03.getText().toString())) {
                Toast.makeText(this, "이전주행거리 : " + prevMileage + "Km 보다 작은 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                currentMileage = Float.parseFloat(et03.getText().toString());
                roundedMileage = Math.round(currentMileage);
            }
            fuelEfficiency = 0;
            tvAverage.setText("");
        } else {
            accountSeq = carAccountVo.seq;
            mainSeq = carAccountVo.mainSeq;
            readBaseline();
            if (et03.getText().toString().length() > 0) {
                // Same comparison as in calFuelCost, but here a mileage not above the baseline
                // stops the save.
                if (cumulativeMileage >= Float.parseFloat(et03.getText().toString())) {
                    Log.e("carAccountVo", cumulativeMileage + "\n" + Float.parseFloat(et03.getText().toString()));
                    Log.e("carAccountVo", (cumulativeMileage <= Float.parseFloat(et03.getText().toString())) + "");
                    Toast.makeText(this, "누적주행거리는 이전주행거리 : " + cumulativeMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
                    et03.setFocusableInTouchMode(true);
                    et03.requestFocus();
                    return false;
                } else {
                    currentMileage = Float.parseFloat(et03.getText().toString());
                    roundedMileage = Math.round(currentMileage);
                }
                // Recomputed so averageEfficiency matches the final mileage even if the watcher
                // last ran on an earlier value.
                fuelEfficiency = roundedMileage - cumulativeMileage;
                fuelEfficiency = fuelEfficiency / refuelingAmount;
                averageEfficiency = (float) ((Math.round(fuelEfficiency * 10.0)) / 10.0);
                tvAverage.setText(String.format("%.1f", averageEfficiency));
            } else {
                Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the edit only when valid() returns true. The values come from fields valid() has just
     * refreshed, plus the record's seq and carCode and some fixed literal arguments.
     */
    @OnClick(R.id.btnSave)
    public void clickRegister() {
        if (valid()) {
            // Stays disabled until a response arrives, so repeated taps cannot send the edit
            // twice.
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
            RetrofitClient.getRetro()
                    .editCarData(carAccountVo.seq,
                            carAccountVo.carCode,
                            1,
                            "주유",
                            price,
                            unitPrice,
                            fuelAmount,
                            averageEfficiency,
                            roundedMileage,
                            "수정",
                            selectedDate,
                            "")
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Alert.showNo(DeprecatedCarFuelHistoryEditActivity.this, getResources().getString(R.string.call_manager));
                            btnSave.setEnabled(true);
                            btnSave.setClickable(true);
                        }

                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                // The server may answer with result false and a message; the
                                // message is shown and the button re-enabled.
                                if (response.body().result) {
                                    onBackPressed();
                                } else {
                                    Alert.showNo(DeprecatedCarFuelHistoryEditActivity.this, response.body().msg);
                                    btnSave.setEnabled(true);
                                    btnSave.setClickable(true);
                                }

                            } else {
                                Alert.showNo(DeprecatedCarFuelHistoryEditActivity.this, getResources().getString(R.string.call_manager));
                                btnSave.setEnabled(true);
                                btnSave.setClickable(true);
                            }

                        }
                    });

        }
    }

    /**
     * Opens a date picker at mCalendar's date. Picking a date updates mCalendar, the button label
     * and selectedDate together, while cancelling leaves all three unchanged.
     */
    @OnClick(R.id.btnDate)
    protected void clickDate() {

        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The month arrives zero-based from DatePicker, the same convention Calendar.set
                // uses.
                mCalendar.set(year, month, dayOfMonth);
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                date = TextUtil.getDate(mCalendar);
                selectedDate = date;
            }

        },
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DATE)).show();
    }

    /**
     * Loads the CarAccountVo extra into the form and then attaches the listeners. Values are set
     * before the watchers exist, so loading triggers neither calAmount nor calFuelCost. fuelAmount
     * and mtvAverage therefore stay 0 until the user edits a field or valid() recalculates.
     */
    public void init() {
        carAccountVo = getIntent().getParcelableExtra("CarAccountVo");

        String str = carAccountVo.accountDate;
        // The date is optional; without it selectedDate stays null and mCalendar keeps the current
        // time until the user picks a day.
        if (str != null) {
            Log.e("테스트", str);
            selectedDate = carAccountVo.accountDate;
            btnDate.setText(CommonUtil.parseFullTime(CommonUtil.parseByTimeStringToLong(selectedDate), "요"));
            mCalendar.setTime(CommonUtil.parseByTimeStringToDate(carAccountVo.accountDate));
        }
        if (carAccountVo.sumPrice != null) {
            et01.setText(carAccountVo.sumPrice + "");
        }
        if (carAccountVo.unitPrice != null) {
            et02.setText(carAccountVo.unitPrice + "");
        }
        if (carAccountVo.carMileage != null) {
            et03.setText(carAccountVo.carMileage + "");
        }
        if (carAccountVo.refuelingAmount != null) {
            tvAmount.setText(carAccountVo.refuelingAmount + "");
        }
        if (carAccountVo.fuelCost != null) {
            tvAverage.setText(carAccountVo.fuelCost + "");
        }
        // Only et01 is comma-grouped. Because the watcher is attached after setText, the loaded
        // price stays ungrouped until the next edit.
        et01.addTextChangedListener(new NumberTextWatcherForThousand(et01));

        // Enter recalculates the litres and is consumed; other keys fall through to default
        // handling.
        et02.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            calAmount();
                            return true;
                        default:
                            break;

                    }
                }
                return false;
            }
        });

        // Recalculates on every change; clearing the field shows 0 litres without parsing.
        et02.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (String.valueOf(charSequence).length() > 0) {
                    calAmount();
                } else {
                    tvAmount.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Enter reruns the efficiency check and is consumed.
        et03.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            calFuelCost();
                            return true;
                        default:
                            break;

                    }
                }
                return false;
            }
        });

        // Clearing the mileage shows 0 as the efficiency, which also sets mtvAverage to 0 through
        // tvAverage's watcher.
        et03.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (String.valueOf(charSequence).length() > 0) {
                    calFuelCost();
                } else {
                    tvAverage.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // On Enter, keeps fuelAmount equal to the shown litres; the int cast drops any fraction,
        // e.g. '30.7' becomes 30.
        tvAmount.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (tvAmount.getText().toString().length() > 0) {
                                fuelAmount = (int) Float.parseFloat(tvAmount.getText().toString());
                            } else {
                                fuelAmount = 0f;
                            }
                            return true;
                        default:
                            break;

                    }
                }
                return false;
            }
        });

        // Runs for every setText from calAmount, so the displayed whole number is what fuelAmount
        // finally holds.
        tvAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (String.valueOf(charSequence).length() > 0) {
                    fuelAmount = (int) Float.parseFloat(String.valueOf(charSequence));
                } else {
                    fuelAmount = 0f;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Mirrors tvAverage into mtvAverage as a whole number, e.g. '15.3' becomes 15.
        tvAverage.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_ENTER:
                            if (tvAverage.getText().toString().length() > 0) {
                                mtvAverage = (int) Float.parseFloat(tvAverage.getText().toString());
                            } else {
                                mtvAverage = 0f;
                            }
                            return true;
                        default:
                            break;

                    }
                }
                return false;
            }
        });

        // Fires for each efficiency update, including the empty text set in the summary branch,
        // which gives 0.
        tvAverage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (String.valueOf(charSequence).length() > 0) {
                    mtvAverage = (int) Float.parseFloat(String.valueOf(charSequence));
                } else {
                    mtvAverage = 0f;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    /**
     * After each edit, regroups the digits of the wrapped EditText with commas and keeps the
     * cursor at the end.
     */
    public class NumberTextWatcherForThousand implements TextWatcher {
        EditText editText;

        public NumberTextWatcherForThousand(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * The listener is detached while the text is rewritten, because each setText would
         * otherwise call this method again; the normal path and the catch path both attach it
         * again. A leading '.' becomes '0.', and a leading zero not followed by '.' clears the
         * field. The commas are then stripped and the digits regrouped, e.g. '12345' becomes
         * '12,345'.
         */
        @Override
        public void afterTextChanged(Editable s) {
            try {
                editText.removeTextChangedListener(this);
                String value = editText.getText().toString();
                if (value != null && !value.equals("")) {
                    if (value.startsWith(".")) {
                        editText.setText("0.");
                    }
                    if (value.startsWith("0") && !value.startsWith("0.")) {
                        editText.setText("");
                    }
                    String str = editText.getText().toString().replaceAll(",", "");
                    if (!value.equals("")) editText.setText(getDecimalFormattedString(str));
                    // Rewriting the text moves the cursor, so it is put back at the end.
                    editText.setSelection(editText.getText().toString().length());
                }
                editText.addTextChangedListener(this);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            editText.addTextChangedListener(this);
        }

        /**
         * Splits at the first '.' into integer and fraction parts, groups the integer part and
         * joins the two again, so '1234567.89' gives '1,234,567.89'. With a single token such as
         * '12.', the whole string is grouped and its trailing point kept, giving '12.'.
         */
        public String getDecimalFormattedString(String value) {
            StringTokenizer tokenizer = new StringTokenizer(value, ".");

            String fractionPart;
            String grouped = "";

            if (tokenizer.countTokens() > 1) {
                value = tokenizer.nextToken();
                fractionPart = tokenizer.nextToken();
            } else {
                fractionPart = "";
            }

            int k = value.length() - 1;
            // a trailing decimal point is kept as is
            if (value.charAt(value.length() - 1) == '.') {
                k = value.length() - 2;
                grouped = ".";
            }

            // insert a comma every three digits, walking from the right
            int digitCount = 0;
            for (; k >= 0; k--) {
                if (digitCount == 3) {
                    grouped = "," + grouped;
                    digitCount = 0;
                }
                grouped = value.charAt(k) + grouped;
                digitCount++;
            }
            return (fractionPart.length() > 0 ? grouped + "." + fractionPart : grouped);
        }

        /**
         * Returns the text without commas; text without any is returned as given.
         */
        public String trimCommaOfString(String string) {
            String returnString;
            if (string.contains(",")) {
                returnString = string.replace(",", "");
            } else {
                returnString = string;
            }
            return returnString;
        }
    }
}
