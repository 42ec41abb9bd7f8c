/*
 * Records one fueling entry for a vehicle. The user types the amount paid, the price per liter and
 * the odometer reading and picks a date, and the activity works out the liters and the fuel
 * efficiency before posting the entry to the server. onCreate binds the views, init attaches the
 * listeners, and getList loads the vehicle's stored entries into mList. Each mileage or date
 * change runs calFuelCost, which picks the stored entries that act as bounds and the earlier entry
 * that efficiency is measured from. clickSave runs valid, which uses those picks, and then sends
 * the shared numeric fields.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.os.Build;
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

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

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

public class CarFuelHistoryRegActivity extends ToolBarActivity {

    @BindView(R.id.et01)
    EditText et01;
    @BindView(R.id.et02)
    EditText et02;
    @BindView(R.id.et03)
    EditText et03;
    @BindView(R.id.et04)
    EditText et04;
    @BindView(R.id.btnDate)
    Button btnDate;
    @BindView(R.id.btnSave)
    TextView btnSave;

    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAverage)
    TextView tvAverage;

    /**
     * Set from TextUtil.getDate and read with Integer.parseInt in calFuelCost, where it is
     * compared as a number with each entry's accountDate, so both must be plain digit strings or
     * the parse throws.
     */
    String dateString;
    private Calendar mCalendar;

    int pendingIndex = 0;
    /**
     * Stays 0 unless the intent carries a CarAccountSummVo; it is passed both to the list request
     * and to the save request.
     */
    int mainSeq = 0;
    private CarAccountSummVo mCarAccountVo;
    float enteredMileage = 0;
    float rawliters = 0;
    float tvAverageFloat = 0;
    float tvAverageRound = 0;
    int fuelAmount = 0;
    int pricePerLiter = 0;
    float liters = 0;
    float FuelCost = 0;
    /**
     * Whole-number odometer value sent on save: Math.round turns 12000.6 into 12001.
     */
    float carMileage = 0;
    int lastFuelAmount = 0;
    int lastPricePerLiter = 0;
    /**
     * Stored entry dated after the chosen date whose mileage is above the typed mileage;
     * calFuelCost sets it, but nothing else here reads it.
     */
    private CarAccountVo mCarAccountMaximumVo;
    /**
     * Entry on or before the chosen date whose mileage is below the typed mileage; valid measures
     * efficiency from it.
     */
    private CarAccountVo mCarAccountLowestVo;
    /**
     * A later-dated entry whose mileage is at or below the typed value; when it is set, valid
     * refuses the input and asks for a value below that entry's mileage.
     */
    private CarAccountVo mCheckCarAccountMaximumVo;
    /**
     * An entry on or before the chosen date whose mileage is at or above the typed value; when it
     * is set, valid asks for a larger mileage.
     */
    private CarAccountVo mCheckCarAccountLowestVo;
    private List<CarAccountVo> mList = new ArrayList<>();

    DecimalFormat df = new DecimalFormat("###,###,###");


    /**
     * Requests the stored entries for the car code kept in realm. A successful response whose
     * result flag is true replaces mList with the returned list, and a false flag empties it. A
     * failed request, or an HTTP error, leaves mList as it was. The request is asynchronous, so a
     * calFuelCost run before the reply arrives still sees the empty starting list.
     */
    private void getList() {
        int carCode = Integer.parseInt(DB.get().getCarCode(realm));

        RetrofitClient.getRetro().getNodateFuelList(carCode,mainSeq,1).enqueue(new Callback<MainActivity.CarAccountData>() {
            @Override
            public void onResponse(Call<MainActivity.CarAccountData> call, Response<MainActivity.CarAccountData> response) {
                if (response.isSuccessful()) {

                    MainActivity.CarAccountData result = response.body();

                    if (result.result) {
                        mList.clear();
                        mList = result.data;
                        Log.e("테스트",String.valueOf(mList));
                    } else {
                        mList.clear();
                    }
                }
            }

            @Override
            public void onFailure(Call<MainActivity.CarAccountData> call, Throwable t) {

            }
        });
    }

    /**
     * Reads et03 and dateString as numbers, so an empty or non-numeric mileage throws
     * NumberFormatException, which only the et03 text watcher catches. Example with a typed 12000:
     * a later-dated entry at 11800 becomes the upper check, an earlier entry at 12300 becomes the
     * lower check, and an earlier entry at 11500 becomes the base for efficiency.
     */
    private void calFuelCost() {
        // Each run sorts the entries afresh for the mileage now entered.
        mCheckCarAccountMaximumVo = null;
        mCheckCarAccountLowestVo = null;
        mCarAccountMaximumVo = null;
        mCarAccountLowestVo = null;
        if(mList != null && mList.size() != 0){
            // Picks the stored entries around the chosen date that the entered mileage is checked against
            for(int i=0; i<mList.size(); i++){
                int entryDate = Integer.parseInt(mList.get(i).accountDate);
                int chosenDate = Integer.parseInt(dateString);
                // Among later-dated entries, the last one in list order wins for each field,
                // because every match overwrites the one before it.
                if(entryDate > chosenDate){
                    if(mList.get(i).carMileage <= Float.parseFloat(et03.getText().toString())){
                        mCheckCarAccountMaximumVo = mList.get(i);
                    }else{
                        enteredMileage=Float.parseFloat(et03.getText().toString());
                        carMileage = (float) Math.round(enteredMileage);
                        mCarAccountMaximumVo = mList.get(i);
                        Log.e("테스트 > ", mList.get(i).toString());
                    }
                }

                if(entryDate < chosenDate){
                    // Once a lower check exists, an earlier-dated entry is considered only if its
                    // mileage exceeds the check's mileage. The check therefore moves up to the
                    // highest such mileage, and the efficiency base is no longer replaced.
                    if(mCheckCarAccountLowestVo != null){
                        if(mList.get(i).carMileage > mCheckCarAccountLowestVo.carMileage ){
                            if(mList.get(i).carMileage >= Float.parseFloat(et03.getText().toString())){
                                mCheckCarAccountLowestVo = mList.get(i);
                            }else{
                                enteredMileage=Float.parseFloat(et03.getText().toString());
                                carMileage = (float) Math.round(enteredMileage);

                                mCarAccountLowestVo = mList.get(i);
                                Log.e("테스트 <  ", mList.get(i).toString());
                            }

                        }
                    }else{
                        if(mList.get(i).carMileage >= Float.parseFloat(et03.getText().toString())){
                            mCheckCarAccountLowestVo = mList.get(i);
                        }else{
                            enteredMileage=Float.parseFloat(et03.getText().toString());
                            carMileage = (float) Math.round(enteredMileage);
                            mCarAccountLowestVo = mList.get(i);
                            Log.e("테스트 <  ", mList.get(i).toString());
                        }
                    }

                }

                // Same-date entries fill the same two fields as earlier-dated ones, but without
                // the filter against the current check entry.
                if(entryDate == chosenDate){
                    if(mList.get(i).carMileage >= Float.parseFloat(et03.getText().toString())){
                        mCheckCarAccountLowestVo  = mList.get(i);
                    }else{
                        Log.e("테스트 == ", mList.get(i).toString());
                        enteredMileage=Float.parseFloat(et03.getText().toString());

                        carMileage = (float) Math.round(enteredMileage);
                        mCarAccountLowestVo = mList.get(i);
                    }
                }
            }
            // Clears any previous efficiency, which is worked out again only inside valid at save
            // time.
            avgFuelEfficiency = 0;
            tvAverage.setText("");

        }else{
            // With no stored entries there are no bounds and no base, so only the rounded mileage
            // is kept and the efficiency stays 0.
            enteredMileage=Float.parseFloat(et03.getText().toString());
            carMileage = (float) Math.round(enteredMileage);
            avgFuelEfficiency = 0;
            tvAverage.setText("");
        }

    }


    /**
     * Divides the amount by the price per liter and rounds the result to one decimal place. For
     * example, 50,000 / 1,650 = 30.30..., Math.round(303.03) = 303, and that shows as 30.3. A
     * field is parsed only when it is not empty, so an emptied field keeps its last parsed value
     * in its field while the display drops to 0. The division is done in double, so a price of 0
     * gives Infinity or NaN instead of throwing.
     */
    private void calAmount() {
        if (et01.getText().toString().length() > 0) {
            fuelAmount = Integer.parseInt(et01.getText().toString().replace(",", ""));
        }
        if (et02.getText().toString().length() > 0) {
            pricePerLiter = Integer.parseInt(et02.getText().toString().replace(",", ""));
        }

        if (et01.getText().toString().length() > 0 && et02.getText().toString().length() > 0) {
            rawliters = (float) (fuelAmount / Double.parseDouble(String.valueOf(pricePerLiter)));
            liters = (float) (Math.round(rawliters * 10) / 10.0);
            tvAmount.setText(String.format("%.1f", liters));
        } else {
            tvAmount.setText(String.valueOf(0));
        }
    }

    private void init() {


        if(getIntent().getParcelableExtra("CarAccountSummVo") != null) {
            mCarAccountVo = getIntent().getParcelableExtra("CarAccountSummVo");
            mainSeq = mCarAccountVo.getMainSeq();
        }

        // Only the amount field gets thousands separators, and calAmount strips the commas again
        // before it parses the text.
        et01.addTextChangedListener(new NumberTextWatcherForThousand(et01));
        // Enter recalculates and consumes the key. The text watcher below also recalculates on
        // every change to the price.
        et02.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    calAmount();
                    return true;
                }
                return false;
            }
        });
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() > 0) {
                    calAmount();
                } else {
                    tvAmount.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        et02.addTextChangedListener(textWatcher);

        et03.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Unlike the text watcher, this call is not wrapped in a try, so a non-numeric
                    // mileage throws here.
                    if (et03.getText().length() > 0) calFuelCost();
                    return true;
                }
                return false;
            }
        });

        TextWatcher textWatcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (String.valueOf(s).length() > 0) {
                    try {
                        // Catching NumberFormatException keeps partial input such as "." from
                        // ending the activity; other exceptions are not caught.
                        calFuelCost();
                    } catch (NumberFormatException e) {
                        Log.e("테스트", "" + s);
                    }
                } else {
                    // An empty field shows 0, but the bound entries from the last run stay set.
                    tvAverage.setText(String.valueOf(0));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };

        et03.addTextChangedListener(textWatcher2);

        mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.set(year, month, day);
        // Gives dateString today's value, so calFuelCost can parse it before the user ever opens
        // the date picker.
        dateString = TextUtil.getDate(mCalendar);
        btnDate.setText(TextUtil.getTextDateYo(mCalendar));
    }




    /**
     * Stays 0 unless valid finds a base entry; the value is sent unchanged with the save request.
     */
    float avgFuelEfficiency = 0;


    /**
     * Runs its checks in order and stops at the first failure, showing a toast and returning
     * false. On success it also sets liters through calAmount and, when there is a base entry, the
     * efficiency. clickSave sends both of these, so valid must run before the request is built.
     */
    private boolean valid() {
        if (et01.getText().toString().length() < 1) {
            Toast.makeText(this, "주유금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Integer.parseInt throws on anything but digits once the commas are gone, for example a
        // decimal point.
        fuelAmount = Integer.parseInt(et01.getText().toString().replace(",", ""));
        if (et02.getText().toString().length() < 1) {
            Toast.makeText(this, "리터당 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }
        pricePerLiter = Integer.parseInt(et02.getText().toString().replace(",", ""));
        if (et03.getText().toString().length() < 1) {
            Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        // The entered mileage must lie below the next stored entry and above the previous one
        if (mCheckCarAccountMaximumVo != null && mCheckCarAccountMaximumVo.carMileage <= Float.parseFloat(et03.getText().toString())) {
            Toast.makeText(this, "누적주행거리 : " + mCheckCarAccountMaximumVo.carMileage + "Km 보다 작은 값을 입력해주세요", Toast.LENGTH_SHORT).show();
            et03.setFocusableInTouchMode(true);
            et03.requestFocus();
            return false;
        }

        if (mCheckCarAccountLowestVo != null && mCheckCarAccountLowestVo.carMileage >= Float.parseFloat(et03.getText().toString())) {
            Toast.makeText(this, "이전주행거리 : " + mCheckCarAccountLowestVo.carMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
            et03.setFocusableInTouchMode(true);
            et03.requestFocus();
            return false;
        }

        calAmount();

        // The efficiency is divided in float, so a base entry whose refuelingAmount is 0 gives
        // Infinity or NaN instead of an exception.
        if(mCarAccountLowestVo != null){
            enteredMileage = Float.parseFloat(et03.getText().toString());
            carMileage = (float) Math.round(enteredMileage);
            // (mileage - previous mileage) / previous refuelingAmount. For example, 12000 - 11500 =
            // 500, and 500 / 40 = 12.5.
            avgFuelEfficiency =  (carMileage - mCarAccountLowestVo.carMileage) / mCarAccountLowestVo.refuelingAmount;
            Log.e("테스트" , avgFuelEfficiency + "");
            // Rounds to one decimal place: 12.46 becomes Math.round(124.6) = 125, which becomes
            // 12.5.
            tvAverageRound = (float) (Math.round(avgFuelEfficiency*10.0)/10.0);
            tvAverage.setText(String.format("%.1f", tvAverageRound));
            Log.e("테스트mCarAccountLowestVo",avgFuelEfficiency + "\n" + carMileage  + "\n" + mCarAccountLowestVo.carMileage);
        }


        return true;
    }




    /**
     * Tap handler for the toolbar back icon; it hands off to the activity's normal back handling.
     */
    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }

    @OnClick(R.id.btnDate)
    protected void clickDate() {
        // The dialog opens on the date currently held in mCalendar, so reopening it starts from
        // the last date picked.
        DatePickerDialog dialog = new DatePickerDialog(CarFuelHistoryRegActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // Changing the date reruns calFuelCost when a mileage is entered, so the bounds
                // follow the chosen date.
                mCalendar.set(year, month, dayOfMonth);
                btnDate.setText(TextUtil.getTextDateYo(mCalendar));
                dateString = TextUtil.getDate(mCalendar);
                if (et03.getText().toString().length() > 0) {
                    calFuelCost();
                }
            }
        }, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        dialog.show();
    }

    @OnClick(R.id.btnSave)
    protected void clickSave() {
        if (valid()) {

            // Sets the mileage only when nothing earlier gave it a value; a typed mileage that
            // rounds to 0 also ends up here.
            if(carMileage == 0){
                enteredMileage = Float.parseFloat(et03.getText().toString());
                carMileage = (float) Math.round(enteredMileage);
            }
            // The button stays disabled while the request is running, so repeated taps cannot send
            // the entry twice. Every failure path enables it again, and success closes the screen.
            btnSave.setEnabled(false);
            btnSave.setClickable(false);
            // Besides the user's values, the request carries the fixed type 1, a fixed category
            // text and empty strings in two slots.
            RetrofitClient.getRetro().regCarData(DB.get().getCarCode(realm), 1, "주유", fuelAmount, pricePerLiter, liters, avgFuelEfficiency, carMileage,"", dateString, mainSeq,"").enqueue(new Callback<ResultVo>() {
                @RequiresApi(api = Build.VERSION_CODES.N)
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if (response.isSuccessful()) {
                        if (response.body().result) {
                            onBackPressed();
                        } else {
                            btnSave.setEnabled(true);
                            btnSave.setClickable(true);
                            Alert.showNo(CarFuelHistoryRegActivity.this, response.body().msg);
                        }
                    } else {
                        btnSave.setEnabled(true);
                        btnSave.setClickable(true);
                        // Retrofit leaves body() null on an unsuccessful response, so this branch
                        // shows the call_manager string.
                        Alert.showNo(CarFuelHistoryRegActivity.this, response.body() != null ? response.body().msg : getResources().getString(R.string.call_manager));
                    }
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Alert.showNo(CarFuelHistoryRegActivity.this, getResources().getString(R.string.call_manager));
                    btnSave.setEnabled(true);
                    btnSave.setClickable(true);
                }
            });
        }
    }


    /**
     * The order matters: init needs the views bound by ButterKnife, and getList runs last so its
     * reply can only ever fill mList after the listeners are in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car3_reg);
        ButterKnife.bind(this);
        init();
        getList();

    }



    // Inserts thousands separators while the amount is typed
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

        @Override
        public void afterTextChanged(Editable s) {


            try {
                // The watcher removes itself while it rewrites the text, so its own setText calls
                // do not call it again. It is added back on both the normal path and the exception
                // path.
                editText.removeTextChangedListener(this);

                String value = editText.getText().toString();

                if (value != null && !value.equals("")) {

                    // A leading "." becomes "0.". A leading 0 that is not followed by "." empties
                    // the field, and that empty text then makes the formatter throw into the catch
                    // below.
                    if (value.startsWith(".")) {
                        editText.setText("0.");
                    }
                    if (value.startsWith("0") && !value.startsWith("0.")) {
                        editText.setText("");

                    }

                    String str = editText.getText().toString().replaceAll(",", "");
                    if (!value.equals(""))
                        editText.setText(getDecimalFormattedString(str));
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
         * Splits off the part after the first "." and walks the integer part from right to left,
         * putting a comma in front of every fourth digit. For example, "1234567.89" becomes
         * "1,234,567.89". "0." has only one token, so its trailing dot is kept and it comes back
         * as "0.". An empty string makes charAt throw.
         */
        public String getDecimalFormattedString(String value) {
            StringTokenizer tokens = new StringTokenizer(value, ".");
            String integerPart = value;
            String fractionPart = "";
            if (tokens.countTokens() > 1) {
                integerPart = tokens.nextToken();
                fractionPart = tokens.nextToken();
            }
            String result = "";
            int i = 0;
            int j = -1 + integerPart.length();
            if (integerPart.charAt(-1 + integerPart.length()) == '.') {
                j--;
                result = ".";
            }
            for (int k = j; ; k--) {
                if (k < 0) {
                    if (fractionPart.length() > 0)
                        result = result + "." + fractionPart;
                    return result;
                }
                if (i == 3) {
                    result = "," + result;
                    i = 0;
                }
                result = integerPart.charAt(k) + result;
                i++;
            }
        }
    }

}
