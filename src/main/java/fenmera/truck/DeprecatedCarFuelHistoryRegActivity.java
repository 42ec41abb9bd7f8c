/*
 * Records a refuelling entry: the user enters the amount paid, the price per unit and an odometer
 * reading, sees liters and fuel efficiency as they type, picks a date, and posts the entry to the
 * server. onCreate binds the views and calls init(), which sets today's date and attaches
 * listeners that drive calAmount() (amount ÷ unit price) and calFuelCost() (mileage change ÷ the
 * CarAccountVo's refuelingAmount). clickSave() reruns the same checks through valid(), which also
 * refreshes the fields it then sends. It disables the save button during the request and leaves
 * the screen on success. When the intent's CarAccountVo extra is absent, carAccountSummVo supplies
 * the previous mileage and efficiency stays 0.
 */
package fenmera.truck;

import android.app.DatePickerDialog;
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
import java.util.Calendar;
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

@Deprecated
public class DeprecatedCarFuelHistoryRegActivity extends ToolBarActivity {

  @BindView(R.id.btnDate) Button btnDate;
  @BindView(R.id.et01) EditText et01;
  @BindView(R.id.et02) EditText et02;
  @BindView(R.id.et03) EditText et03;
  @BindView(R.id.et04) EditText et04;
  @BindView(R.id.tvAmount) TextView tvAmount;
  @BindView(R.id.tvAverage) TextView tvAverage;
  @BindView(R.id.btnSave) TextView btnSave;

  /**
   * The selected date. init() sets it to today and the picker updates it, and both derive dateText
   * and the btnDate label from it.
   */
  private Calendar mCalendar;
  /**
   * Date string sent by clickSave(), kept in step with mCalendar by init() and the picker
   * listener.
   */
  String dateText;
  private CarAccountSummVo carAccountSummVo;
  private CarAccountVo carAccountVo;
  String previousMileage;
  int seq=0;
  int mainSeq=0;
  float refuelingAmount=0; // 주유량
  float carMileage=0;         // 이전주행거리(km)
  int extraCount=0;
  int extraTotal=0;
  int amount=0;//주유금액
  int unitPrice=0;//리터당금액
  float liters=0;
  float roundedLiters=0;
  float mileageInput=0; //누적주행거리(km)
  float totalMileage=0; //누적주행거리(km)
  float fuelEfficiency = 0; // 연비(km/l)
  float roundedEfficiency = 0; //반올림한 연비
  DecimalFormat decimalFormat = new DecimalFormat("###,###,###");


  /**
   * Derives liters from the two price fields, stripping commas before parsing. For example,
   * "50,000" and "1650" give 30.303..., which Math.round(303.03)/10.0 turns into 30.3, shown as
   * "30.3". An empty field keeps its last parsed value. clickSave sends the unrounded liters, not
   * roundedLiters.
   */
  private void calAmount(){
    if(et01.getText().toString().length()>0){
      amount = Integer.parseInt(et01.getText().toString().replace(",",""));
    }

    if(et02.getText().toString().length()>0){
      unitPrice = Integer.parseInt(et02.getText().toString().replace(",",""));
    }

    if(et01.getText().toString().length()>0 && et02.getText().toString().length()>0){
      liters = (float) amount/unitPrice;
      roundedLiters = (float) (Math.round(liters*10.0)/10.0);
      tvAmount.setText(String.format("%.1f", roundedLiters)); // (Float) 1자리 까지 만 표시
    }else{
      tvAmount.setText(String.valueOf(0));
    }
  }

  /**
   * Live version of the mileage part of valid(), run on each et03 edit and on Enter so tvAverage
   * follows the typed reading. It re-reads the intent extras each time and updates the same fields
   * valid() does.
   */
  private void calFuelCost(){
    carAccountVo = getIntent().getParcelableExtra("CarAccountVo");
    if(carAccountVo == null){
      carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
      mainSeq = carAccountSummVo.mainSeq;
      previousMileage = carAccountSummVo.carMileage;
      Log.e("carAccountSummVo",carAccountSummVo.toString());
      // Without a CarAccountVo, only a strictly smaller reading is rejected, so a reading equal to
      // previousMileage passes. No efficiency is computed on this path.
      if(et03.getText().toString().length()<1){
        Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
      }else if(Float.parseFloat(previousMileage) > (Float.parseFloat(et03.getText().toString()))){
        Toast.makeText(this, "이전주행거리 : " + previousMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
      }else{
        mileageInput = Float.parseFloat(et03.getText().toString()); //누적주행거리(km)
        // Math.round on a float returns an int, so the total is whole km: 12450.6 becomes 12451.
        totalMileage = Math.round(mileageInput);
      }
      fuelEfficiency = 0; // 연비(km/l)
      tvAverage.setText("");
    }else{
      Log.e("carAccountVo",carAccountVo.fuelCost + "");
      seq = carAccountVo.seq;
      mainSeq = carAccountVo.mainSeq;
      refuelingAmount = carAccountVo.refuelingAmount; // 주유량
      carMileage = carAccountVo.carMileage;         // 이전주행거리(km)

      if(et03.getText().toString().length()>0){
        // On this path an equal reading is rejected too (>=), and focus returns to et03 so the
        // user can correct it.
        if(carMileage >= (Float.parseFloat(et03.getText().toString()))){
          Toast.makeText(this, "누적주행거리는 이전주행거리 : " + carMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
          et03.setFocusableInTouchMode(true);
          et03.requestFocus();
        }else{
          mileageInput = Float.parseFloat(et03.getText().toString()); //누적주행거리(km)
          totalMileage = Math.round(mileageInput);
        }

        // Example: carMileage 12000, totalMileage 12451 and refuelingAmount 30 give 15.033...,
        // rounded to 15.0 for tvAverage.
        fuelEfficiency = (totalMileage - carMileage) / refuelingAmount; // 연비(km/l)
        roundedEfficiency = (float) (Math.round(fuelEfficiency * 10.0) / 10.0); //반올림한 연비
        tvAverage.setText(String.format("%.1f", roundedEfficiency));
      }else{
        Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
      }
    }
  }

  private void init() {
    // 날짜 처리, 현재 시스템에 설정된 시각을 가져 옴.
    mCalendar = Calendar.getInstance();
    int year = mCalendar.get(Calendar.YEAR);
    int month = mCalendar.get(Calendar.MONTH);
    int day = mCalendar.get(Calendar.DAY_OF_MONTH);
    mCalendar.set(year, month, day);
    dateText = TextUtil.getDate(mCalendar);
    btnDate.setText(TextUtil.getTextDateYo(mCalendar));
    // 주유금액 입력 후 리터당금액 입력 후 주유량 자동계산
    et01.addTextChangedListener(new NumberTextWatcherForThousand(et01));
    // Enter in et02 recalculates and consumes the key. Other keys return false so normal typing
    // continues.
    et02.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
          calAmount();
          return true;
        }
        return false;
      }
    });
    TextWatcher priceWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An emptied et02 resets tvAmount to 0 without calling calAmount, so unitPrice keeps its
        // last value.
        if(String.valueOf(s).length()>0){
          calAmount();
        }else{
          tvAmount.setText(String.valueOf(0));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    et02.addTextChangedListener(priceWatcher);
    et03.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
          calFuelCost();
          return true;
        }
        return false;
      }
    });
    TextWatcher mileageWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Likewise, an emptied et03 shows 0 in tvAverage without running the mileage checks.
        if(String.valueOf(s).length()>0){
          calFuelCost();
        }else{
          tvAverage.setText(String.valueOf(0));
        }
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    et03.addTextChangedListener(mileageWatcher);
  }

  /**
   * Checks amount, then price, then mileage, and shows a toast for the first problem. Along the
   * way it refreshes amount, unitPrice, liters, mainSeq, totalMileage and fuelEfficiency, which
   * clickSave sends right after.
   */
  private boolean valid() {
    boolean result = true;
    if(et01.getText().toString().length()<1){
      result = false;
      Toast.makeText(this, "주유금액을 입력하세요.", Toast.LENGTH_SHORT).show();
    }else{
      // et01 carries thousands separators from its watcher, so they are removed before parsing.
      amount = Integer.parseInt(et01.getText().toString().replace(",",""));
      if(et02.getText().toString().length()<1){
        result = false;
        Toast.makeText(this, "리터당 금액을 입력하세요.", Toast.LENGTH_SHORT).show();
      }else{
        unitPrice = Integer.parseInt(et02.getText().toString().replace(",",""));
            // Refreshes liters.
            calAmount();

        // Both extras are re-read on every call, so the branch taken follows whatever the intent
        // currently carries.
        carAccountVo = getIntent().getParcelableExtra("CarAccountVo");
        if(carAccountVo == null){
          carAccountSummVo = getIntent().getParcelableExtra("carAccountSummVo");
          mainSeq = carAccountSummVo.mainSeq;
          previousMileage = carAccountSummVo.carMileage;
          if(et03.getText().toString().length()<1){
            result = false;
            Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
          }else if(Float.parseFloat(previousMileage) > (Float.parseFloat(et03.getText().toString()))){
            result = false;
            Toast.makeText(this, "이전주행거리 : " + previousMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
          }else{
              mileageInput = Float.parseFloat(et03.getText().toString()); //누적주행거리(km)
              totalMileage = Math.round(mileageInput);
              // On this path efficiency is sent as 0 and tvAverage is cleared.
              fuelEfficiency = 0; // 연비(km/l)
              tvAverage.setText("");
          }
        }else{
          seq = carAccountVo.seq;
          mainSeq = carAccountVo.mainSeq;
          refuelingAmount = carAccountVo.refuelingAmount; // 주유량
          carMileage = carAccountVo.carMileage;         // 이전주행거리(km)

          if(et03.getText().toString().length()>0){
            if(carMileage >= (Float.parseFloat(et03.getText().toString()))){
              Toast.makeText(this, "누적주행거리는 이전주행거리 : " + carMileage + "Km 보다 큰 값을 입력해주세요", Toast.LENGTH_SHORT).show();
              et03.setFocusableInTouchMode(true);
              et03.requestFocus();
              result = false;
            }else{
              mileageInput = Float.parseFloat(et03.getText().toString()); //누적주행거리(km)
              totalMileage = Math.round(mileageInput);
                // Same formula as in calFuelCost. The unrounded value goes to the server, while
                // tvAverage shows the one-decimal form.
                fuelEfficiency = (totalMileage - carMileage) / refuelingAmount; // 연비(km/l)
                roundedEfficiency = (float) (Math.round(fuelEfficiency * 10.0) / 10.0); //반올림한 연비
                tvAverage.setText(String.format("%.1f", roundedEfficiency));
            }
          }else{
            result = false;
            Toast.makeText(this, "누적주행거리를 입력하세요.", Toast.LENGTH_SHORT).show();
          }
        }
      }
    }

    return result;
  }

  /**
   * Opens the picker at the currently selected date. Its listener writes the choice back into
   * mCalendar and refreshes both the label and dateText, so a cancelled dialog leaves all three
   * unchanged.
   */
  @OnClick(R.id.btnDate)
  protected void clickDate() {
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
      public void onDateSet(DatePicker view, int year, int month, int day) {
        mCalendar.set(year, month, day);
        btnDate.setText(TextUtil.getTextDateYo(mCalendar));
        dateText = TextUtil.getDate(mCalendar);
      }
    };
    // 달력 팝업
    DatePickerDialog dpd =
            new DatePickerDialog(
                    this,
                    listener,
                    mCalendar.get(Calendar.YEAR),
                    mCalendar.get(Calendar.MONTH),
                    mCalendar.get(Calendar.DAY_OF_MONTH));
    dpd.show();
  }

  @OnClick(R.id.btnSave)
  protected void clickSave(){
    if(valid()) {
      // Disabled before the request is queued so a second tap can't post a duplicate while it is
      // pending. Every path other than success re-enables it.
      btnSave.setEnabled(false);
      btnSave.setClickable(false);
      // Sends the values valid() just refreshed, including liters, fuelEfficiency,
      // whole-km totalMileage, dateText and mainSeq.
      RetrofitClient.getRetro().regCarData(DB.get().getCarCode(realm),1,"주유", amount, unitPrice, liters, fuelEfficiency, totalMileage, "", dateText, mainSeq, "").enqueue(new Callback<ResultVo>() {
        @Override
        @RequiresApi(api = 24)
        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
          if(response.isSuccessful()){
            // A successful HTTP response can still carry result false. In that case the server's
            // msg is shown and the user can retry.
            if(response.body().result){
              onBackPressed();
            }else{
              btnSave.setEnabled(true);
              btnSave.setClickable(true);
              Alert.showNo(DeprecatedCarFuelHistoryRegActivity.this, response.body().msg);
            }
          }else{
            btnSave.setEnabled(true);
            btnSave.setClickable(true);
            // 실패 응답에는 body가 없다
            Alert.showNo(DeprecatedCarFuelHistoryRegActivity.this,
                    response.body() != null ? response.body().msg : getResources().getString(R.string.call_manager));
          }
        }

        @Override
        public void onFailure(Call<ResultVo> call, Throwable t) {
          // A network or conversion failure shows the generic R.string.call_manager message.
          Alert.showNo(DeprecatedCarFuelHistoryRegActivity.this, getResources().getString(R.string.call_manager));
          btnSave.setEnabled(true);
          btnSave.setClickable(true);
        }
      });
    }
  }

  /**
   * The capital O means this does not override Activity.onBackPressed(). It is the ivBack click
   * handler and simply delegates to the platform method.
   */
  @OnClick(R.id.ivBack)
  public void OnBackPressed() {
    onBackPressed();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_car3_reg);
    // Binding has to come before init(), which uses the bound views. Swapping the two would throw
    // a NullPointerException.
    ButterKnife.bind(this);
    // 기본 설정
    init();
  }

  /**
   * Regroups an EditText's contents with comma thousands separators after every edit, keeping any
   * fractional part and leaving the cursor at the end.
   */
  public class NumberTextWatcherForThousand implements TextWatcher {

    EditText editText;

    public NumberTextWatcherForThousand(EditText et) {
      editText = et;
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
        // Detached while it edits, because its own setText calls would otherwise fire
        // afterTextChanged again and recurse.
        editText.removeTextChangedListener(this);
        String value = editText.getText().toString();

        if(value != null && !value.equals("")) {
          // A leading "." becomes "0.", and a leading zero not followed by "." clears the field,
          // so "05" is not kept.
          if(value.startsWith(".")) {
            editText.setText("0.");
          }
          if(value.startsWith("0") && !value.startsWith("0.")) {
            editText.setText("");
          }
          // Existing commas are removed and grouping is rebuilt from scratch, so digits typed in
          // the middle still end up grouped correctly.
          String str = editText.getText().toString().replaceAll(",", "");
          if(!value.equals("")) {
            editText.setText(getDecimalFormattedString(str));
          }
          // setText moves the cursor, so it is put back at the end.
          editText.setSelection(editText.getText().toString().length());
        }
        editText.addTextChangedListener(this);
      } catch(Exception ex) {
        ex.printStackTrace();
        editText.addTextChangedListener(this);
      }
    }

    /**
     * Groups the integer part in threes from the right and appends any fractional part.
     * "1234567.89" splits into "1234567" and "89" and becomes "1,234,567.89". "12." is a single
     * token, so its trailing dot is carried over and the result is "12.".
     */
    public String getDecimalFormattedString(String value) {
      StringTokenizer tokens = new StringTokenizer(value, ".");
      String integerPart = value;
      String fractionPart = "";
      if(tokens.countTokens() > 1) {
        integerPart = tokens.nextToken();
        fractionPart = tokens.nextToken();
      }
      String result = "";
      int i = 0;
      int j = -1+ integerPart.length();
      // A trailing "." (text like "12." with no fraction yet) starts the result and is skipped
      // when copying digits.
      if(integerPart.charAt(-1+ integerPart.length()) == '.') {
        j--;
        result = ".";
      }
      int k = j;
      while(true) {
        if(k < 0) {
          if(fractionPart.length() > 0) result += "." + fractionPart;
          return result;
        }
        // After every third digit copied, a comma goes in front before the next digit.
        if(i == 3) {
          result = "," + result;
          i = 0;

        }
        result = integerPart.charAt(k) + result;
        i++;
        k--;
      }
    }
  }

}
