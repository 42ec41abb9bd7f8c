/*
 * A screen that collects a freight-dispute report in a form, checks it, and posts it to the server
 * through a Retrofit call. onCreate binds the views, installs a phone-number formatter and fills
 * the job spinner. A tap on the register button runs valid(), builds a subject line and a labelled
 * multi-line body with createContent(), and sends both with fixed category and status parts and
 * the stored login token. The asynchronous callback shows an alert, and then hides the loading
 * overlay that clickWrite showed. When the server reports success, dismissing the alert closes the
 * screen.
 */
package fenmera.truck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tapadoo.alerter.OnHideAlertListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

public class WriteReportActivity extends ToolBarActivity {
    public static final int PICK_IMAGE = 1;
    /**
     * Passed as the attachment-list argument of the report call in clickWrite, in whatever state
     * it holds at that moment.
     */
    List imageParts = new ArrayList();


    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.etTonne)
    EditText etTonne;
    @BindView(R.id.etCarType)
    EditText etCarType;
    @BindView(R.id.etTarget)
    EditText etTarget;
    @BindView(R.id.spnJob)
    Spinner spnJob;
    @BindView(R.id.etDate)
    EditText etDate;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.etProgress)
    EditText etProgress;
    @BindView(R.id.etRequest)
    EditText etRequest;
    /**
     * Overlay shown for the duration of a report request; clickWrite makes it visible, and every
     * callback branch hides it again.
     */
    @BindView(R.id.llLoding)
    LinearLayout llLoading;

    /**
     * Rebuilt from the current field values on every register tap that passes validation; only
     * clickWrite reads these two fields.
     */
    private String mStrSubject;
    private String mStrContent;

    /**
     * Builds one labelled line per form field, then a blank line, a section heading and four
     * labelled event lines. Each line ends with System.lineSeparator(). The tonnage value gets a
     * unit suffix, so entering 5 produces the tonnage label, then 5, then the suffix. The spinner
     * line uses the selected item's toString().
     */
    private String createContent() {
        StringBuffer stringBuffer = new StringBuffer()
        .append("성  함 : ").append(etName.getText().toString()).append(System.lineSeparator())
                .append("연락받으실 번호 : ").append(etPhoneNum.getText().toString()).append(System.lineSeparator())
                .append("톤  수 : ").append(etTonne.getText().toString()).append(" 톤").append(System.lineSeparator())
                .append("차  종 : ").append(etCarType.getText().toString()).append(System.lineSeparator())
                .append("분쟁상대자 업종 : ").append(spnJob.getSelectedItem().toString()).append(System.lineSeparator())
                .append("분쟁상대자(업체명) : ").append(etTarget.getText().toString()).append(System.lineSeparator())
                .append(System.lineSeparator())
        .append("<사건 개요>").append(System.lineSeparator())
                .append("▷ 분쟁일자 : ").append(etDate.getText().toString()).append(System.lineSeparator())
                .append("▷ 분쟁내용 : ").append(etContent.getText().toString()).append(System.lineSeparator())
                .append("▷ 진행사항 : ").append(etProgress.getText().toString()).append(System.lineSeparator())
                .append("▷ 요청사항 : ").append(etRequest.getText().toString()).append(System.lineSeparator());

        return stringBuffer.toString();
    }


    /**
     * Opens the explanatory screen; its own button starts a fresh instance of this form on top of
     * the stack.
     */
    @OnClick(R.id.btnWhat)
    public void clickWhat() {
        startActivity(new Intent(this, WriteReportWhatActivity.class));
    }

    /**
     * Focus is requested first because showSoftInput targets the view that will receive input;
     * SHOW_IMPLICIT only asks the system, which may not open the keyboard.
     */
    private void setFocusAndShowKeypad(EditText editText) {
        editText.requestFocus();
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        im.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The five fixed options use the platform's stock layouts for the closed spinner and its
     * drop-down list. A non-empty adapter leaves the first option selected, so the job line always
     * has a value.
     */
    private void setupSpinner() {
        String[] data = new String[]{"주선사", "운송사", "화주", "개인", "기타"};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, data);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnJob.setAdapter(adapter);
    }

    /**
     * Text fields are checked in on-screen order. At the first empty one, a toast appears, that
     * field gets focus and the keyboard, and the method returns false without looking further.
     * Empty means zero length, so a field that holds only spaces passes.
     */
    private boolean valid() {
        if (etName.getText().toString().length() == 0) {
            Toast.makeText(this, "성함을 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etName);
            return false;
        }

        if (etPhoneNum.getText().toString().length() == 0) {
            Toast.makeText(this, "전화번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etPhoneNum);
            return false;
        }

        if (etTonne.getText().toString().length() == 0) {
            Toast.makeText(this, "톤수를 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etTonne);
            return false;
        }

        if (etCarType.getText().toString().length() == 0) {
            Toast.makeText(this, "차종을 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etCarType);
            return false;
        }

        if (etTarget.getText().toString().length() == 0) {
            Toast.makeText(this, "분쟁상대자를 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etTarget);
            return false;
        }

        if (spnJob.getSelectedItem() == null || spnJob.getSelectedItem().toString().length() == 0) {
            Toast.makeText(this, "분쟁상대자 업종을 선택해주세요.", Toast.LENGTH_SHORT).show();
        }

        if (etDate.getText().toString().length() == 0) {
            Toast.makeText(this, "분쟁일자를 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etDate);
            return false;
        }

        if (etContent.getText().toString().length() == 0) {
            Toast.makeText(this, "분쟁내용을 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etContent);
            return false;
        }

        if (etProgress.getText().toString().length() == 0) {
            Toast.makeText(this, "진행사항을 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etProgress);
            return false;
        }

        if (etRequest.getText().toString().length() == 0) {
            Toast.makeText(this, "요청사항을 입력해주세요.", Toast.LENGTH_SHORT).show();
            setFocusAndShowKeypad(etRequest);
            return false;
        }

        return true;
    }

    @OnClick(R.id.btnRegister)
    public void clickWrite() {
        // Validation runs before the overlay is shown, so a rejected form never leaves the overlay
        // visible.
        if (!valid()) {
            return;
        }

        llLoading.setVisibility(View.VISIBLE);
        // Subject is the name and the phone number joined by " / ". With name A and phone
        // 010-1234-5678 (hyphens inserted by the watcher set in onCreate), the subject is "A /
        // 010-1234-5678".
        mStrSubject = etName.getText().toString() + " / " + etPhoneNum.getText().toString();
        mStrContent = createContent();

        // Each text value is sent as its own multipart form-data part; category and status are
        // fixed literals on every report.
        RequestBody subject = RequestBody.create(MultipartBody.FORM, mStrSubject);
        RequestBody content = RequestBody.create(MultipartBody.FORM, mStrContent);
        RequestBody category = RequestBody.create(MultipartBody.FORM, "RP");
        RequestBody status = RequestBody.create(MultipartBody.FORM, "F");

        // Reads the token saved under this key by the shared-preferences helper, falling back to
        // the given default when nothing is stored.
        String token = SP.getData(this, "KOREALOGIS_login_token", "");
        Call<ResultVo> voCall = RetrofitClient.getRetro().report(token, subject, content, category, status, imageParts);

        // enqueue runs the request off the main thread; on Android, Retrofit delivers both
        // callbacks back on the main thread, so they can touch views.
        voCall.enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                // Only a successful HTTP response is read for its result flag and message.
                if (response.isSuccessful()) {
                    // The server's result flag selects the positive or negative alert, and each
                    // shows the server's msg text.
                    if (response.body().result) {
                        Alert.showYes(WriteReportActivity.this, response.body().msg, new OnHideAlertListener() {
                            @Override
                            public void onHide() {
                                // Runs when the success alert is dismissed, returning to the
                                // previous screen.
                                finish();
                            }
                        });
                    } else {
                        Alert.showNo(WriteReportActivity.this, response.body().msg);
                    }
                } else {
                    // an unsuccessful response carries no parsed body
                    Alert.showNo(WriteReportActivity.this, getResources().getString(R.string.call_manager));
                }
                // Reached after every branch above, so the overlay is cleared whichever alert was
                // shown.
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                // Network errors and exceptions thrown while building the request or reading the
                // response show the same fallback message as an HTTP error.
                Alert.showNo(WriteReportActivity.this, getResources().getString(R.string.call_manager));
                llLoading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // inside it.
        setContentView(R.layout.activity_write_report);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("국토교통부 물류신고센터 상담 신청");

        // Reformats the number as the user types, following Korean numbering conventions.
        etPhoneNum.addTextChangedListener(new PhoneNumberFormattingTextWatcher("KR"));
        setupSpinner();
    }

}
