/*
 * Issues an electronic tax invoice for one order passed in the launching Intent as "history".
 * onCreate binds views and reads that order, then init fills the form: a write date starting at
 * today, the charge with a 10% tax, the user's bank details, and two asynchronous company lookups
 * that fill the shipper fields and the supplier line, or close the screen on failure. Submit
 * checks the write date against today and opens the confirm dialog. Its yes button leads to a
 * second prompt and then the registIssue_V3 request. After a successful issue, the screen returns
 * m_intTaxInvoiceStatus to its caller and finishes.
 */
package fenmera.truck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tapadoo.alerter.OnHideAlertListener;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.CompInfoVo;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class TaxInvoiceMakeActivity extends ToolBarActivity {

    /**
     * Order status codes compared with mHistory.statusCode; the issue request goes ahead only when
     * the status equals STATUS_CODE_DONE.
     */
    public static final String STATUS_CODE_WAITING = "10"; // 배차 (대기)
    public static final String STATUS_CODE_DRIVING = "12"; // 기사님 상차지 이동 중
    public static final String STATUS_CODE_DONE = "30"; // 운행 완료


    /**
     * Bound by ButterKnife.bind in onCreate; setMyCompInfo writes the supplier name, registration
     * number and owner here.
     */
    @BindView(R.id.tvMyBuzInfo)
    TextView tvMyBuzInfo;

    private Button _btnSubmit = null;// 세금계산서 발행
    private Button _btnReset = null; // 취소 종료
    private Button _btnButton_LoadingDate = null;
    private Button _btnButton_LoadingDate_Pre = null;
    private Button _btnButton_LoadingDate_Next = null;

    private EditText _EditText_ShipperName;
    private EditText _EditText_Shipper_BusinessNumber;
    private EditText _EditText_ChargeTotalAmount;
    private EditText _EditText_TaxTotalAmount;
    private EditText _EditText_DescriptionText;
    private EditText _EditText_BankInfo;


    // For Button_LoadingDate
    private int m_Year_Start;    // 일자선택 : 년
    /**
     * Together with m_Year_Start and m_Day_Start, holds the selected write date. The month is
     * zero-based as in Calendar.MONTH, so 0 is January, and both the display and the request
     * string add 1 to it.
     */
    private int m_Month_Start;    // 일자선택 : 월
    private int m_Day_Start;    // 일자선택 : 일
    /**
     * Only the value 1 is ever assigned, and onDateSet stores the picked date only while it is 1.
     */
    private int m_Selected_ButtonIndexForDatePick = 1;    // 1: 작성일자 선택


    private ProgressDialog progressDialog = null;    // 로딩 다이얼로그

    /**
     * Order read from the "history" extra; init dereferences it straight away, so the extra must
     * be present when the screen opens.
     */
    private OrderVo mHistory;
    /**
     * Built once in init with the confirm layout; showConfirmDialog shows it and a successful
     * issue dismisses it.
     */
    private Dialog confirmDialog;
    /**
     * Starts at 0 and is raised by 1 after a successful issue; it is sent back as a string under
     * "sendResultText" both from the home button and after the success alert.
     */
    public int m_intTaxInvoiceStatus = 0;    // 전자세금계산서 입력화면이후 결과 전달 변수


    /**
     * 셋팅시 수행 : 작성일자 버튼을 현재 시스템날짜로 셋팅하고 입력 항목을 채운다
     */

    @SuppressLint("SetTextI18n")
    private void init() {
        Calendar c = Calendar.getInstance();

        this.m_Year_Start = c.get(Calendar.YEAR);
        this.m_Month_Start = c.get(Calendar.MONTH);
        this.m_Day_Start = c.get(Calendar.DAY_OF_MONTH);

        this._btnButton_LoadingDate = (Button) findViewById(R.id.Button_LoadingDate);
        this._btnButton_LoadingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.w("Log", "btnButton_LoadingDate onClick");

                // 플래그를 체크한다. --> '시작'
                m_Selected_ButtonIndexForDatePick = 1;
                // Dialog id 0 is handled by onCreateDialog, which builds the date picker.
                showDialog(0);
            }
        });
        // Must run after the date fields are set and the button is found, since it writes the date
        // into _btnButton_LoadingDate.
        UpdateDisplaySelectedDate();
        this._btnButton_LoadingDate_Pre = (Button) findViewById(R.id.Button_LoadingDate_Pre);
        this._btnButton_LoadingDate_Pre.setOnClickListener(on_Button_LoadingDate_Pre);
        this._btnButton_LoadingDate_Next = (Button) findViewById(R.id.Button_LoadingDate_Next);
        this._btnButton_LoadingDate_Next.setOnClickListener(on_Button_LoadingDate_Next);

        // 버튼
        this._btnSubmit = (Button) findViewById(R.id.Button_Submit);// 세금계산서 발행
        this._btnSubmit.setOnClickListener(on_Button_Submit);

        this._btnReset = (Button) findViewById(R.id.Button_Reset);// 취소 종료
        this._btnReset.setOnClickListener(on_Button_Reset);


        this._EditText_ShipperName = (EditText) findViewById(R.id.EditText_ShipperName);
        this._EditText_Shipper_BusinessNumber = (EditText) findViewById(R.id.EditText_Shipper_BusinessNumber);

        this._EditText_ChargeTotalAmount = (EditText) findViewById(R.id.EditText_ChargeTotalAmount);

        // Recomputes the tax as 10% of the charge, truncated toward zero by the int cast: 123456
        // gives 12345.6 and then 12345. Text that does not parse as a double, such as an empty
        // field, throws, and the catch leaves the tax field unchanged.
        this._EditText_ChargeTotalAmount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                try {
                    double doubleChargeTotalAmount = Double
                            .parseDouble(_EditText_ChargeTotalAmount.getText().toString());
                    double dbTaxTotalAmount = doubleChargeTotalAmount * 0.1;
                    int intTaxTotalAmount = (int) dbTaxTotalAmount;
                    _EditText_TaxTotalAmount.setText("" + intTaxTotalAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

        });

        this._EditText_TaxTotalAmount = (EditText) findViewById(R.id.EditText_TaxTotalAmount);
        this._EditText_DescriptionText = (EditText) findViewById(R.id.EditText_DescriptionText);

        this._EditText_BankInfo = (EditText) findViewById(R.id.EditText_BankInfo);

        // Setting this text fires the watcher above. If the text from TextUtil.InsertComma does
        // not parse as a double, the watcher's exception is caught and nothing is written, so the
        // tax is also set directly below from chargeAMT.
        this._EditText_ChargeTotalAmount.setText("" + TextUtil.InsertComma(String.valueOf(mHistory.chargeAMT)));

        // Same 10% rule as the watcher: a chargeAMT of 55000 gives 5500.0, cast to 5500.
        double doubleChargeTotalAmount = mHistory.chargeAMT.intValue();
        double dbTaxTotalAmount = doubleChargeTotalAmount * 0.1;
        int intTaxTotalAmount = (int) dbTaxTotalAmount;
        this._EditText_TaxTotalAmount.setText("" + intTaxTotalAmount);

        // Fills the bank field as bank name, account and owner; the user may edit it, and the
        // edited text is what the issue request sends.
        _EditText_BankInfo.setText(DB.get().getUserDB(realm).bankNm + " " + DB.get().getUserDB(realm).bankACC + " (예금주) " + DB.get().getUserDB(realm).accOwner);


        Log.d("bankACC", DB.get().getUserDB(realm).bankACC);
        Log.d("bankNm", DB.get().getUserDB(realm).bankNm);


        // Both lookups are asynchronous and run in parallel, and each finishes the activity on any
        // failure. The shipper response arrives after the tax set above and can overwrite it with
        // 0.
        setCompInfo(mHistory.orderCust);
        setMyCompInfo(DB.get().getCarCode(realm));

        //모달 다이얼로그 설정
        confirmDialog = new Dialog(this);
        confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // 타이틀 제거
        // The content must be set here before showConfirmDialog looks up noBtn and yesBtn inside
        // it.
        confirmDialog.setContentView(R.layout.activity_tax_invoice_make_confirm_dialog);

    }

    /**
     * Date 팝업창 이벤트
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Receives the picked date with a zero-based month, the same base the fields use, then
        // redraws the date button.
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            if (m_Selected_ButtonIndexForDatePick == 1) {
                m_Year_Start = year;
                m_Month_Start = monthOfYear;
                m_Day_Start = dayOfMonth;
            }

            UpdateDisplaySelectedDate();
        }
    };

    /**
     * 기능 : 선택된 날짜 화면갱신
     */
    private void UpdateDisplaySelectedDate() {
        // Adds 1 to the zero-based month for display, so a month index of 2 and day 5 show as "3월
        // 5일" after the year.
        StringBuilder strBuffer01 = new StringBuilder();
        strBuffer01.append(m_Year_Start).append("년 ").append(m_Month_Start + 1).append("월 ").append(m_Day_Start).append("일");
        this._btnButton_LoadingDate.setText(strBuffer01);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tax_invoice_make);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Binding must come before init, since the setMyCompInfo callback writes into tvMyBuzInfo.
        ButterKnife.bind(this);
        initToolBar();

        getSupportActionBar().setTitle("전자세금계산서 발행");
        mHistory = getIntent().getParcelableExtra("history");
        init();

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Android's managed dialogs call this on the first showDialog for an id and reuse that
        // dialog afterwards; any id other than 0 returns null.
        switch (id) {
            case 0: // 날짜선택
                return new DatePickerDialog(this, mDateSetListener, this.m_Year_Start, this.m_Month_Start, this.m_Day_Start);
        }
        return null;
    }


    private View.OnClickListener on_Button_Submit = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // c holds the current date and time, and its year, month and day are the reference for
            // every rule below.
            Calendar c = Calendar.getInstance();

            int intYear = c.get(Calendar.YEAR);
            int intMonth = c.get(Calendar.MONTH);
            int intDay_Of_Month = c.get(Calendar.DAY_OF_MONTH);
            Calendar c2 = Calendar.getInstance();
            c2.set(m_Year_Start, m_Month_Start, m_Day_Start);
            // c2 is the chosen date plus one day. It is compared against now; intDaysDiff feeds
            // only the last rule, and intHoursDiff is only logged.
            c2.add(Calendar.DAY_OF_MONTH, 1);

            Log.d("intYear", "" + intYear);
            Log.d("intMonth", "" + intMonth);
            Log.d("intDAY_OF_MONTH", "" + intDay_Of_Month);

            Log.d("m_Year_Start", "" + m_Year_Start);
            Log.d("m_Month_Start", "" + m_Month_Start);
            Log.d("m_Day_Start", "" + m_Day_Start);


            int intDaysDiff = Util.getBetweenDay(c2, c);
            Log.d("intDaysDiff", "" + intDaysDiff);

            // 전달 검사
            int intHoursDiff = Util.getBetweenHour(c2, c);
            Log.d("intHoursDiff", "" + intHoursDiff);

            // Counts whole months from the chosen month to now, positive when the chosen date is
            // earlier. With now in January (index 0) and a chosen December (index 11) of the
            // previous year: 1*12 + (0 - 11) = 1, one month back.
            int intMonthsDiff = (intYear - m_Year_Start) * 12 + (intMonth - m_Month_Start);

            // After the 10th, only the current month and year are accepted. For example, on the
            // 15th a date in any other month is refused, while on the 5th the previous month still
            // passes this rule. Within the current month, a day later than today is refused. A
            // later month, or one before last month, is refused too.
            if (intDay_Of_Month > 10 && (m_Month_Start != intMonth || intYear != m_Year_Start)) {
                Toast.makeText(getApplicationContext(),
                        "10일 이후에는 이전달로 [작성일자]를 지정할 수 없습니다.",
                        Toast.LENGTH_LONG).show();
                return;
            } else if (intMonthsDiff < 0
                    || (intMonthsDiff == 0 && m_Day_Start > intDay_Of_Month)) {
                Toast.makeText(getApplicationContext(),
                        "금일 이후의 [작성일자]를 지정할 수 없습니다.",
                        Toast.LENGTH_LONG).show();
                return;
            } else if (intMonthsDiff > 1) {
                Toast.makeText(getApplicationContext(),
                        "이전달 이전으로 [작성일자]를 지정할 수 없습니다.",
                        Toast.LENGTH_LONG).show();
                return;
            } else if (intDaysDiff > 1 && m_Day_Start > intDay_Of_Month) {
                Toast.makeText(getApplicationContext(),
                        "금일 이후의 [작성일자]를 지정할 수 없습니다.",
                        Toast.LENGTH_LONG).show();
                return;
            }

            //모달 띄우기
            showConfirmDialog();

        }
    };

    /**
     * Shows the dialog first, then looks up its buttons in the shown content. Each call attaches
     * new listeners that replace the previous ones; no only dismisses, and yes starts the issue
     * path without closing this dialog itself.
     */
    public void showConfirmDialog() {
        confirmDialog.show();

        Button noBtn = confirmDialog.findViewById(R.id.noBtn);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });

        View yesBtn = confirmDialog.findViewById(R.id.yesBtn);
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoTaxInvoiceRegistIssue_V3();
            }
        });

    }


    /**
     * Three gates are checked in order: payGBN must equal "인수증", tax_MGTKEY must be empty, and
     * statusCode must equal STATUS_CODE_DONE. Any other payGBN returns with no message, while the
     * other two gates each show a toast. Only when all pass is a second yes/no prompt shown, whose
     * positive button builds the date and sends the request.
     */
    private void DoTaxInvoiceRegistIssue_V3() {
        if ("인수증".equals(mHistory.payGBN)) {
            if ("".equals(mHistory.tax_MGTKEY)) {
                // 운행완료건에만 세금계산서 발행
                if (mHistory.statusCode.equals(STATUS_CODE_DONE)) {
                    DialogFactory.getMsgDialog(this, "전자세금계산서를 발행 하시겠습니까?", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 작성일자 yyyyMMdd
                            String strWriteDate;
                            // Builds yyyyMMdd, padding month and day below 10 with a leading 0: a
                            // month index of 2 and day 5 give "0" + 3 and "0" + 5, so the string
                            // ends in 0305.
                            if (((m_Month_Start + 1) > 9)) {
                                if ((m_Day_Start > 9)) {
                                    strWriteDate = "" + m_Year_Start + (m_Month_Start + 1) + m_Day_Start;
                                } else {
                                    strWriteDate = "" + m_Year_Start + (m_Month_Start + 1) + "0" + m_Day_Start;
                                }
                            } else if ((m_Day_Start > 9)) {
                                strWriteDate = m_Year_Start + "0" + (m_Month_Start + 1) + m_Day_Start;
                            } else {
                                strWriteDate = m_Year_Start + "0" + (m_Month_Start + 1) + "0" + m_Day_Start;
                            }

                            String strBankInfo = _EditText_BankInfo.getText().toString();
                            String strDescription = _EditText_DescriptionText.getText().toString();


                            Toast.makeText(TaxInvoiceMakeActivity.this,
                                    DB.get().getCarCode(realm) + " - " + mHistory.orderSeq + " - " + strWriteDate, Toast.LENGTH_SHORT).show();

                            // A year with other than four digits makes the string some length
                            // other than 8, and then no request is sent.
                            if (strWriteDate.length() != 8) {
                                Toast.makeText(TaxInvoiceMakeActivity.this, "작성일자에 오류가 있습니다.", Toast.LENGTH_SHORT).show();
                            } else {
                                // Car code and order sequence are parsed to int here; a value that
                                // is not a decimal integer throws NumberFormatException inside
                                // this click handler.
                                RetrofitClient.getRetro().registIssue_V3(Integer.parseInt(DB.get().getCarCode(realm)), Integer.parseInt(mHistory.orderSeq),
                                        0, 0, "", strWriteDate, strBankInfo, strDescription).enqueue(new Callback<ResultVo>() {
                                    @Override
                                    public void onFailure(Call<ResultVo> call, Throwable t) {
                                        Toast.makeText(TaxInvoiceMakeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                        // Only a successful HTTP response is handled. The body's
                                        // result flag then selects between the success alert and
                                        // showNo with the server message.
                                        if (response.isSuccessful()) {
                                            Toast.makeText(TaxInvoiceMakeActivity.this, response.body().result + " - " + response.body().msg, Toast.LENGTH_SHORT).show();
                                            if (response.body().result) {
                                                // Closing the dialog and disabling submit blocks
                                                // another issue from this screen; the result goes
                                                // back to the caller only once the alert is hidden.
                                                confirmDialog.dismiss();
                                                _btnSubmit.setEnabled(false);
                                                Alert.showYes(TaxInvoiceMakeActivity.this, response.body().msg, new OnHideAlertListener() {
                                                    @Override
                                                    public void onHide() {
                                                        // Raises the counter from its starting 0, then
                                                        // returns it with RESULT_OK before finishing.
                                                        m_intTaxInvoiceStatus += 1;

                                                        Intent data = new Intent();
                                                        data.putExtra("sendResultText", "" + m_intTaxInvoiceStatus);
                                                        setResult(Activity.RESULT_OK, data);

                                                        finish();
                                                    }
                                                });
                                            } else {
                                                Alert.showNo(TaxInvoiceMakeActivity.this, response.body().msg);
                                            }
                                        }
                                    }
                                });

                            }
                        }
                    }).show();
                } else {
                    Toast.makeText(this, "운행완료건만 전자세금계산서 발행이 가능합니다.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "이미 세금계산서가 발행된 오더입니다 (" + mHistory.tax_MGTKEY + ")", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 기능 : 취소 종료
     */
    private View.OnClickListener on_Button_Reset = new View.OnClickListener() {
        // Finishes without setResult, so the caller receives RESULT_CANCELED and no
        // "sendResultText".
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private View.OnClickListener on_Button_LoadingDate_Pre = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar c2 = Calendar.getInstance();
            c2.set(m_Year_Start, m_Month_Start, m_Day_Start);
            // Calendar.add rolls across month and year ends: from the 1st of March, Pre gives the
            // last day of February.
            c2.add(Calendar.DAY_OF_MONTH, -1);
            m_Year_Start = c2.get(Calendar.YEAR);
            m_Month_Start = c2.get(Calendar.MONTH);
            m_Day_Start = c2.get(Calendar.DAY_OF_MONTH);

            UpdateDisplaySelectedDate();
        }
    };
    private View.OnClickListener on_Button_LoadingDate_Next = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Calendar c2 = Calendar.getInstance();
            c2.set(m_Year_Start, m_Month_Start, m_Day_Start);
            // From 31 December, Next gives 1 January of the following year.
            c2.add(Calendar.DAY_OF_MONTH, +1);
            m_Year_Start = c2.get(Calendar.YEAR);
            m_Month_Start = c2.get(Calendar.MONTH);
            m_Day_Start = c2.get(Calendar.DAY_OF_MONTH);

            UpdateDisplaySelectedDate();
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow returns RESULT_OK with the current counter, "0" if nothing was
                // issued, unlike the reset button, which sets no result.
                Intent data = new Intent();
                data.putExtra("sendResultText", "" + m_intTaxInvoiceStatus);
                setResult(Activity.RESULT_OK, data);

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The name and registration fields are each shown only when the value is non-null and
     * non-empty, and hidden otherwise. A bussType of "면세" sets the tax to 0, but a later edit of
     * the charge amount brings the 10% back through the watcher.
     */
    private void initCompInfo(CompInfoVo vo) {
        String companyName = vo.compName;
        if (companyName != null && !"".equals(companyName))
            this._EditText_ShipperName.setText(vo.compName);
        else
            this._EditText_ShipperName.setVisibility(View.GONE);

        this._EditText_Shipper_BusinessNumber = (EditText) findViewById(R.id.EditText_Shipper_BusinessNumber);
        String businessRegistNo = vo.bussRegNo;
        if (businessRegistNo != null && !"".equals(businessRegistNo))
            this._EditText_Shipper_BusinessNumber.setText(vo.bussRegNo + " (대표 " + vo.owner + ")");
        else
            this._EditText_Shipper_BusinessNumber.setVisibility(View.GONE);

        String bussType = vo.bussType;
        if (bussType != null && !"".equals(bussType))
            if ("면세".equals(vo.bussType))
                _EditText_TaxTotalAmount.setText("0");
    }

    private void setCompInfo(String compCode) {
        // Any failure, whether network, non-2xx response or a false result flag, shows a message
        // and closes the screen. On success, the returned company fills the shipper fields.
        RetrofitClient.getRetro().getCompInfo(compCode).enqueue(new Callback<CompInfoActivity.CompInfoData>() {
            @Override
            public void onFailure(Call<CompInfoActivity.CompInfoData> call, Throwable t) {
                Toast.makeText(TaxInvoiceMakeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                TaxInvoiceMakeActivity.this.finish();
            }

            @Override
            public void onResponse(Call<CompInfoActivity.CompInfoData> call, Response<CompInfoActivity.CompInfoData> response) {
                if (response.isSuccessful()) {
                    CompInfoActivity.CompInfoData res = response.body();
                    if (res.result) {
                        CompInfoVo vo = res.data;
                        initCompInfo(vo);
                    } else {
                        Toast.makeText(TaxInvoiceMakeActivity.this, res.msg, Toast.LENGTH_SHORT).show();
                        TaxInvoiceMakeActivity.this.finish();
                    }
                } else {
                    Toast.makeText(TaxInvoiceMakeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    TaxInvoiceMakeActivity.this.finish();
                }
            }
        });
    }

    private void setMyCompInfo(String compCode) {
        // Same request as setCompInfo but for the car code. The result fills tvMyBuzInfo with the
        // supplier on one line and the registration number on the next, and any failure closes the
        // screen.
        RetrofitClient.getRetro().getCompInfo(compCode).enqueue(new Callback<CompInfoActivity.CompInfoData>() {
            @Override
            public void onFailure(Call<CompInfoActivity.CompInfoData> call, Throwable t) {
                Toast.makeText(TaxInvoiceMakeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                TaxInvoiceMakeActivity.this.finish();
            }

            @Override
            public void onResponse(Call<CompInfoActivity.CompInfoData> call, Response<CompInfoActivity.CompInfoData> response) {
                if (response.isSuccessful()) {
                    CompInfoActivity.CompInfoData res = response.body();
                    if (res.result) {
                        CompInfoVo vo = res.data;
                        tvMyBuzInfo.setText("공급자: " + vo.compName + "\r\n사업자: " + vo.bussRegNo + " (대표 " + vo.owner + ")");

                    } else {
                        Toast.makeText(TaxInvoiceMakeActivity.this, res.msg, Toast.LENGTH_SHORT).show();
                        TaxInvoiceMakeActivity.this.finish();
                    }
                } else {
                    Toast.makeText(TaxInvoiceMakeActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                    TaxInvoiceMakeActivity.this.finish();
                }
            }
        });
    }

}
