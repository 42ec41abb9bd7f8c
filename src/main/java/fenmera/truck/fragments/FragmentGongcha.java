/*
 * Lets a driver pick the fields of a single gongcha entry (up/up_, down/down_, date, time,
 * dockcha, pay), register it with the server over Retrofit, and delete it again. Each picker
 * writes its choice into a String field and shows a label on its button; those fields are the
 * shared state that valid, clickReg and saveGongcha read. On view creation, init reloads the Realm
 * copy and, if one loads, locks the form. A successful register saves the fields locally and locks
 * the form; a confirmed delete runs reflesh, which clears the fields, deletes the local copy and
 * unlocks the form.
 */
package fenmera.truck.fragments;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.BaseActivity;
import fenmera.truck.KoreaLogis;
import fenmera.truck.R;
import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.dialogs.DialogTimePicker;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.realmObjects.GongchaVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;
import fenmera.truck.utils.Util;

public class FragmentGongcha extends FragmentBase implements View.OnClickListener {

    /**
     * The date and time fields hold the values sent to the server; date_text and time_text hold
     * the button labels. All start as "" except date_text, which is null until init or a date pick
     * sets it.
     */
    private String                  dockcha = "", up = "", down = "", date = "", time = "", time_text = "", date_text, pay = "";
    /**
     * Detail picked from the server list for the sido in up or down; cleared whenever that sido
     * changes, so it never refers to another sido.
     */
    String                          up_ = "", down_ = "";


    @BindView(R.id.btnGongchaDockcha)       Button              btnGongchaDockcha;
    @BindView(R.id.btnGongchaSidoUp)        Button              btnGongchaSidoUp;
    @BindView(R.id.btnGongchaSidoUp_)       Button              btnGongchaSidoUp_;
    @BindView(R.id.btnGongchaSidoDown)      Button              btnGongchaSidoDown;
    @BindView(R.id.btnGongchaSidoDown_)     Button              btnGongchaSidoDown_;
    @BindView(R.id.btnGongchaDate)          Button              btnGongchaDate;
    @BindView(R.id.btnGongchaTime)          Button              btnGongchaTime;
    @BindView(R.id.btn_gongcha)             Button              btnGongcha;
    @BindView(R.id.btn_reset)               Button              btnReset;
    @BindView(R.id.btn_gongcha_delete)      Button              btnGongChaDelete;
    @BindView(R.id.etPay)                   EditText            etPay;

    /**
     * Borrowed from the hosting BaseActivity in init; this fragment never opens or closes it, so
     * it is only valid while that activity's instance is.
     */
    private Realm realm;


    /**
     * Must run after ButterKnife.bind, since it writes to the bound views. If getGongchaDB throws,
     * or returns null so the first field read throws, the catch leaves every field at its default
     * and the form editable.
     */
    private void init(){
        realm = ((BaseActivity)getActivity()).realm;
        try{
            GongchaVo vo = DB.get().getGongchaDB(realm);
            dockcha = vo.dockcha;
            up = vo.up;
            up_ = vo.up_;
            down = vo.down;
            down_ = vo.down_;
            date = vo.date;
            date_text = vo.date_;
            time_text = vo.time_;
            time = vo.time;
            pay = vo.pay;

            btnGongchaDate.setText(date);
            btnGongchaDockcha.setText(dockcha);
            btnGongchaSidoDown.setText(down);
            btnGongchaSidoDown_.setText(down_);
            btnGongchaSidoUp.setText(up);
            btnGongchaSidoUp_.setText(up_);
            btnGongchaTime.setText(time_text);
            btnGongchaDate.setText(date_text);
            etPay.setText(pay);
            setEable(false);                                                    // 공차정보가 있을 경우 수정불가 (수정하려면 삭제하고 다시 등록)
        }catch(Exception e){
            // Reached when no stored entry could be read, so the user may fill in a new one.
            setEable(true);
        }
    }



    /**
     * Arguments are an empty Bundle; the fragment takes all its state from Realm and user input.
     */
    public static FragmentGongcha newInstance() {
        Bundle args = new Bundle();
        FragmentGongcha fragment = new FragmentGongcha();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Called only after the server confirms deletion, so the local record is dropped only when the
     * server no longer holds one. Restores the placeholder labels, deletes every GongchaVo through
     * DB.deleteDB, and unlocks the form.
     */
    private void reflesh() {
        dockcha = "";
        up = "";
        up_ = "";
        down = "";
        down_ = "";
        date = "";
        date_text = "";
        time = "";
        time_text = "";
        pay = "";
        btnGongchaDate.setText(getString(R.string.desire_date));
        btnGongchaDockcha.setText(getString(R.string.type_dockcha));
        btnGongchaSidoDown.setText(getString(R.string.sido));
        btnGongchaSidoDown_.setText(getString(R.string.sido_));
        btnGongchaSidoUp.setText(getString(R.string.sido));
        btnGongchaSidoUp_.setText(getString(R.string.sido_));
        btnGongchaTime.setText(getString(R.string.desire_time));
        // Setting "" fires payTextWatcher, which writes "" back into pay, so pay stays empty.
        etPay.setText(pay);
        DB.get().deleteDB(realm, GongchaVo.class);
        setEable(true);
    }


    /**
     * Called only from a successful register response, so the stored copy matches what was sent.
     * Both the raw and label forms of date and time are kept so init can restore the buttons.
     */
    private void saveGongcha(){
        GongchaVo vo = new GongchaVo();
        vo.up = up;
        vo.up_ = up_;
        vo.down = down;
        vo.down_ = down_;
        vo.date = date;
        vo.date_ = date_text;
        vo.time = time;
        vo.time_ = time_text;
        vo.dockcha = dockcha;
        vo.pay = pay;
        DB.get().saveDB(realm, vo);
        setEable(false);
    }


    /**
     * Locks or unlocks every input at once. The delete button is not touched here, so its state
     * comes from the layout.
     */
    private void setEable(boolean eable){
        btnGongchaDate.setEnabled(eable);
        btnGongchaDockcha.setEnabled(eable);
        btnGongchaSidoDown.setEnabled(eable);
        btnGongchaSidoDown_.setEnabled(eable);
        btnGongchaSidoUp.setEnabled(eable);
        btnGongchaSidoUp_.setEnabled(eable);
        btnGongchaTime.setEnabled(eable);
        btnGongchaDate.setEnabled(eable);
        etPay.setEnabled(eable);
        // Locked means an entry is registered: the register and reset buttons are hidden so it
        // cannot be sent again until it is deleted.
        if(eable){
            btnGongcha.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.VISIBLE);
        } else {
            btnGongcha.setVisibility(View.GONE);
            btnReset.setVisibility(View.GONE);
        }
    }


    /**
     * Checks run in this order: up, down, date, time, dockcha, pay. The first empty one shows its
     * own toast and stops the check. up_ and down_ are not checked, so an entry can be sent
     * without them.
     */
    private boolean valid(){
        if(TextUtils.isEmpty(up)){
            Toast.makeText(getActivity(), "상차지를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(down)){
            Toast.makeText(getActivity(), "하차지를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(date)){
            Toast.makeText(getActivity(), "공차예정일을 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(time)){
            Toast.makeText(getActivity(), "공차예정시를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(dockcha)){
            Toast.makeText(getActivity(), "적재형태를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        if(TextUtils.isEmpty(pay)){
            Toast.makeText(getActivity(), "희망운임을 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    // 공차정보 등록
    @OnClick(R.id.btn_gongcha)
    public void clickReg(){
        // On failure this adds a generic toast after the specific one from valid, so a failed
        // check shows two toasts.
        if(valid()){
            // Sends the car code from the stored user record, dockcha turned into a code by Util,
            // and the current longitude then latitude from KoreaLogis. Each place is joined with
            // no separator: up "A" and up_ "B" become "AB". time is the hour only.
            RetrofitClient.getRetro().regGongcha(
                    String.valueOf(DB.get().getUserDB(realm).carCode),                                               // 차량코드
                    Util.getCodeFromDockcha(dockcha),                                          // 적재형태
                    String.valueOf(KoreaLogis.get().getLng()),
                    String.valueOf(KoreaLogis.get().getLat()),
                    up + up_,                                                                                                   // 상차지명 + 상차지역
                    down + down_,                                                                                               // 하차지명 + 하차지역
                    date,
                    time,
                    pay)
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            // Checked because the reply may arrive after the fragment has left its
                            // activity.
                            if (getActivity() != null) Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            // isSuccessful covers only the HTTP status; the body's result flag
                            // decides between saving and showing the server's msg.
                            if (response.isSuccessful()) {
                                ResultVo vo = response.body();
                                if (vo.result) {
                                    saveGongcha();
                                    Alert.showYes(getActivity(), "등록 되었습니다. 등록된 정보에 맞는 화물정보가 있으면 알려드리겠습니다.^^", null);
                                } else {
                                    Alert.showNo(getActivity(), vo.msg);
                                }
                            } else {
                                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            Toast.makeText(getActivity(), "빠짐없이 입력하세요.", Toast.LENGTH_SHORT).show();
        }

    }



    // 공차삭제
    @OnClick(R.id.btn_gongcha_delete)
    public void clickDelete(){
        // The network call runs only when the dialog's listener fires. Local state is cleared only
        // when the server's result is true; on any failure the form stays locked as it was.
        DialogFactory.getMsgDialog(getActivity(), "공차 등록을 해제하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                RetrofitClient.getRetro().deleteGongcha(String.valueOf(DB.get().getUserDB(realm).carCode)).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if(response.isSuccessful()){
                            ResultVo vo = response.body();
                            if(vo.result){
                                Alert.showYes(getActivity(), "해제되었습니다.", null);
                                // Runs after the alert is queued. Clearing fields and unlocking
                                // happen here, not before the request.
                                reflesh();
                            } else {
                                Alert.showNo(getActivity(), vo.msg);
                            }
                        }else {
                            Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).show();
    }




    @Override
    public void onClick(View v) {
        // Handles the seven picker views wired in onCreateView; register and delete come through
        // the @OnClick methods instead.
        switch(v.getId()){
            case R.id.btnGongchaSidoUp :
                PopupFactory.getSido(getActivity(), btnGongchaSidoUp, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Picking a new sido clears any earlier up_, since it belongs to the
                        // previous sido.
                        up = String.valueOf(menuItem.getTitle());
                        btnGongchaSidoUp.setText(up);
                        up_ = "";
                        btnGongchaSidoUp_.setText(getString(R.string.sido_));
                        return true;
                    }
                }).show();
                break;
            case R.id.btnGongchaDockcha :
                PopupFactory.getDockcha(getActivity(), btnGongchaDockcha, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        dockcha = String.valueOf(menuItem.getTitle());
                        btnGongchaDockcha.setText(dockcha);
                        return true;
                    }
                }).show();
                break;
            // Mirrors the up case: a new sido clears down_ and restores its placeholder.
            case R.id.btnGongchaSidoDown :
                PopupFactory.getSido(getActivity(), btnGongchaSidoDown, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        down = String.valueOf(item.getTitle());
                        btnGongchaSidoDown.setText(down);
                        down_ = "";
                        btnGongchaSidoDown_.setText(getString(R.string.sido_));
                        return true;
                    }
                }).show();
                break;

            // The detail list is fetched by sido name, so a sido must be chosen first; otherwise
            // only a toast is shown.
            case R.id.btnGongchaSidoUp_ :
                if(!TextUtils.isEmpty(up)){
                    try {
                        clickSidoDetail(up, true, btnGongchaSidoUp_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "시도을 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.btnGongchaSidoDown_ :
                if(!TextUtils.isEmpty(down)){
                    try {
                        clickSidoDetail(down, false, btnGongchaSidoDown_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "시도를 먼저 선택하세요.", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btnGongchaDate :
                DialogFactory.getDatePickerPastDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        // DatePicker gives a 0-based month, the same base Calendar.set expects, so
                        // month is passed through unchanged.
                        cal.set(year, month, dayOfMonth);

                        if(Integer.parseInt(TextUtil.getDate(cal)) < Integer.parseInt(TextUtil.getNowDate())){   // 이전날짜 예외처리
                            Toast.makeText(getActivity(), "예정 날짜를 입력하세요", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // date and date_text come from the same Calendar, so the sent value and
                        // the label always describe one day.
                        date = TextUtil.getDate(cal);
                        date_text = TextUtil.getTextDate(cal);
                        btnGongchaDate.setText(date_text);
                    }
                }).show();
                break;

            case R.id.btnGongchaTime :
                // Only the hour is kept and the minute is dropped: hour 14, minute 30 gives time
                // "14" and label "14시".
                DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
                    @Override
                    public void onSelect(int hour, int min) {
                        time = String.valueOf(hour);
                        time_text = hour+"시";
                        btnGongchaTime.setText(time_text);
                    }
                }).show(getActivity().getSupportFragmentManager(), "timeDialog");
                break;
        }
    }


    /**
     * Fetches the detail list for sido and shows it in a popup anchored on button. isUp decides
     * whether the pick goes into up_ or down_.
     */
    private void Detail(String sido, boolean isUp, Button button) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail(sido).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    List<CodeVo> list = response.body();
                    // The popup is built only after a successful reply, so nothing opens while the
                    // request is pending or after it fails.
                    PopupFactory.getCode(getActivity(), button, list, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if(isUp) {
                                up_ = String.valueOf(menuItem.getTitle());
                                button.setText(up_);
                            } else {
                                down_ = String.valueOf(menuItem.getTitle());
                                button.setText(down_);
                            }
                            return true;
                        }
                    }).show();
                }else {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Same flow as Detail: fetches the list for sido, and the picked title goes into up_ when isUp
     * is true, otherwise into down_. The title is also shown on the button.
     */
    private void clickSidoDetail(String sido, boolean isUp, Button button) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail(sido).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if (response.isSuccessful()) {
                    List<CodeVo> list = response.body();
                    // The list passed here is the response body as received from the server.
                    PopupFactory.getCode(getActivity(), button, list, new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            if(isUp) {
                                up_ = String.valueOf(menuItem.getTitle());
                                button.setText(up_);
                            } else {
                                down_ = String.valueOf(menuItem.getTitle());
                                button.setText(down_);
                            }
                            return true;
                        }
                    }).show();
                }else {
                    Toast.makeText(getActivity(), R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bind the views first: the listeners below and init all use the bound fields.
        View v = inflater.inflate(R.layout.fragment_gongcha, null);
        ButterKnife.bind(this, v);
        btnGongchaDate.setOnClickListener(this);
        btnGongchaDockcha.setOnClickListener(this);
        btnGongchaSidoDown.setOnClickListener(this);
        btnGongchaSidoDown_.setOnClickListener(this);
        btnGongchaSidoUp.setOnClickListener(this);
        btnGongchaSidoUp_.setOnClickListener(this);
        btnGongchaTime.setOnClickListener(this);

        // Enter copies the text into pay and consumes the key, so the field gets no Enter. Other
        // keys return false and pass through.
        etPay.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    pay = etPay.getText().toString();
                    return true;
                }
                return false;
            }
        });

        // Added before init, so init's etPay.setText(pay) passes through the watcher and writes
        // the same value back into pay.
        etPay.addTextChangedListener(payTextWatcher);
        init();
        return v;
    }

    /**
     * Keeps pay equal to the field's text after every change, typed or set in code, so valid and
     * clickReg never need to read etPay directly.
     */
    TextWatcher payTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pay = String.valueOf(s);
        }

        @Override
        public void afterTextChanged(Editable s) {}
    };
}
