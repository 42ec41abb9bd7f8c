/*
 * Registers, shows and cancels an empty-truck availability entry for the user's car through a form
 * of popup menus, date and time dialogs and a pay field. On start it asks the server whether the
 * car already has an entry. If it does, init fills the form from that record and locks it.
 * Otherwise the form is unlocked for input. Each choice is kept in a string field, and clickReg
 * checks and submits those fields. clickDelete cancels the entry after a confirmation, and
 * setEnable switches between the editable state (register and reset buttons) and the locked state
 * (delete button).
 */
package fenmera.truck;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.dialogs.DialogTimePicker;
import fenmera.truck.dialogs.PopupFactory;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.HasGongChaVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.realmObjects.GongchaVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

public class GongchaActivity extends ToolBarActivity implements View.OnClickListener {
    @BindView(R.id.btnGongchaDate) Button btnGongchaDate;
    @BindView(R.id.btnGongchaDockcha) Button btnGongchaDockcha;
    @BindView(R.id.btnGongchaSidoUp) Button btnGongchaSidoUp;
    @BindView(R.id.btnGongchaSidoUp_) Button btnGongchaSidoUp_;
    @BindView(R.id.btnGongchaSidoDown) Button btnGongchaSidoDown;
    @BindView(R.id.btnGongchaSidoDown_) Button btnGongchaSidoDown_;
    @BindView(R.id.btnGongchaTime) Button btnGongchaTime;
    @BindView(R.id.btn_gongcha) Button btnGongcha;
    @BindView(R.id.btn_reset) Button btnReset;
    @BindView(R.id.btn_gongcha_delete) Button btnGongChaDelete;
    @BindView(R.id.etPay) EditText etPay;

    /**
     * Server copy of the existing entry; it is set only when hasGongCha gets a true result, and
     * init(true) reads it.
     */
    private HasGongChaVo mHasGongChaVo;
    /**
     * Display title of the chosen load type; it is turned into a server code only at submit time,
     * through getCargoTypeCodeByName.
     */
    private String dockcha = "";
    /**
     * Loading province; up_ holds its second-level area. Both are submitted joined as up+up_, and
     * an empty string means nothing has been chosen yet.
     */
    private String up = "";
    String  up_ = "";
    /**
     * Unloading province and area (down, down_), kept the same way as up and up_.
     */
    private String down = "";
    String down_ = "";
    /**
     * Chosen day as a yyyyMMdd string, matching dateFormat, so it can be parsed back into
     * mCalendarGongChaDate and compared with TextUtil.getNowDate.
     */
    private String date = "";
    private String date_text;
    /**
     * Hour as a bare decimal string; time_text is the same hour with the unit suffix, for the
     * button label.
     */
    private String time = "";
    private String time_text = "";
    /**
     * Day the date picker opens on. It is moved to the chosen or loaded day, and reset to today in
     * init(false) and reflesh.
     */
    private Calendar mCalendarGongChaDate = Calendar.getInstance();
    private String pay = "";
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Copies every edit of etPay into pay, so pay follows the field without Enter being pressed;
     * it also fires when init or reflesh call etPay.setText.
     */
    TextWatcher payWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            pay = String.valueOf(s);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_gongcha);
        ButterKnife.bind(this);
        setupToolbar();
        getSupportActionBar().setTitle("공차등록");
        btnGongchaDate.setOnClickListener(this);;
        btnGongchaDockcha.setOnClickListener(this);
        btnGongchaSidoDown.setOnClickListener(this);
        btnGongchaSidoDown_.setOnClickListener(this);
        btnGongchaSidoUp.setOnClickListener(this);
        btnGongchaSidoUp_.setOnClickListener(this);
        btnGongchaTime.setOnClickListener(this);

        // Returning true consumes the Enter key-down so the EditText does not act on it, after
        // copying the text into pay; every other key returns false and is handled normally.
        etPay.setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    pay = etPay.getText().toString();
                    return true;
                }
                return false;
            }
        });

        etPay.addTextChangedListener(payWatcher);

        // The lookup is asynchronous, so until the response arrives the form keeps the enabled and
        // visible states set in the layout.
        hasGongCha(DB.get().getCarCode(realm));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnGongchaDockcha :
                PopupFactory.getDockcha(this, btnGongchaDockcha, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The stored title must be one of the names getCargoTypeCodeByName knows,
                        // otherwise the submitted load-type code is empty.
                        dockcha = String.valueOf(item.getTitle());
                        btnGongchaDockcha.setText(dockcha);
                        return true;
                    }
                }).show();
            break;
            case R.id.btnGongchaSidoUp :
                PopupFactory.getSido(this, btnGongchaSidoUp, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        up = String.valueOf(item.getTitle());
                        btnGongchaSidoUp.setText(up);
                        // A new province clears the sub-area picked for the old one and resets the
                        // second button's prompt; the province titled "세종" gets a different prompt
                        // and, at 151, a different lookup.
                        up_ = "";
                        if(up.equals("세종"))
                            btnGongchaSidoUp_.setText("동/읍,면");
                        else
                            btnGongchaSidoUp_.setText("구/군");
                        return true;
                    }
                }).show();
            break;
            case R.id.btnGongchaSidoUp_ :
                // The second-level list depends on the province, so without one only a toast is
                // shown; "세종" is looked up with clickSidoDetail2 and an empty second argument.
                if(!TextUtils.isEmpty(up))
                    try {
                        if(up.equals("세종"))
                            clickSidoDetail2(up,"",true,btnGongchaSidoUp_);
                        else
                            clickSidoDetail(up, true,btnGongchaSidoUp_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(this,"시도을 먼저 선택하세요.",Toast.LENGTH_SHORT).show();
            break;
            case R.id.btnGongchaSidoDown :
                PopupFactory.getSido(this, btnGongchaSidoDown, new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        down = String.valueOf(item.getTitle());
                        btnGongchaSidoDown.setText(down);
                        down_ = "";
                        if(down.equals("세종"))
                            btnGongchaSidoDown_.setText("동/읍,면");
                        else
                            btnGongchaSidoDown_.setText("구/군");
                        return true;
                    }
                }).show();
            break;
            case R.id.btnGongchaSidoDown_ :
                if(!TextUtils.isEmpty(down))
                    try {
                        if(down.equals("세종"))
                            clickSidoDetail2(down,"",false,btnGongchaSidoDown_);
                        else
                            clickSidoDetail(down, false,btnGongchaSidoDown_);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                else
                    Toast.makeText(this,"시도를 먼저 선택하세요.",Toast.LENGTH_SHORT).show();
            break;
            case R.id.btnGongchaDate :
                DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar cal = Calendar.getInstance();
                        cal.set(year,month,dayOfMonth);
                        // Both sides are yyyyMMdd numbers, whose numeric order matches calendar
                        // order, so any earlier day is rejected with a toast and today or later is
                        // accepted.
                        if(Integer.parseInt(TextUtil.getDate(cal)) < Integer.parseInt(TextUtil.getNowDate()))
                            Toast.makeText(GongchaActivity.this,"예정 날짜를 입력하세요",Toast.LENGTH_SHORT).show();
                        else {
                            // Keeps the picker's start day in step with the accepted choice, so
                            // the picker reopens on it.
                            mCalendarGongChaDate.set(year, month, dayOfMonth);
                            date = TextUtil.getDate(cal);
                            date_text = TextUtil.getTextDate(cal);
                            btnGongchaDate.setText(date_text);
                        }
                    }
                }, mCalendarGongChaDate.get(Calendar.YEAR),mCalendarGongChaDate.get(Calendar.MONTH),mCalendarGongChaDate.get(Calendar.DAY_OF_MONTH));
                // Sets the lower bound one second past now, so the picker does not offer past
                // days; the check at 195 applies the same rule inside the callback.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 1000);
                datePickerDialog.show();
            break;
            case R.id.btnGongchaTime :
                DialogTimePicker.newInstance(new DialogTimePicker.onTimeSelectListenr() {
                    @Override
                    public void onSelect(int hour, int min) {
                        // Only when the chosen day is today must the hour be later than the
                        // current hour. For example, at current hour 14, picking 14 is rejected
                        // and 15 is accepted. Any hour is accepted for other days or when no day
                        // is set.
                        if(TextUtil.getNowDate().equals(date) && hour <= Integer.parseInt(TextUtil.getCurrentHH())){
                            Toast.makeText(GongchaActivity.this,"현재시각보다 빠릅니다.",Toast.LENGTH_SHORT).show();
                        } else {
                            time = String.valueOf(hour);
                            time_text = hour + "시";
                            btnGongchaTime.setText(time_text);
                        }
                    }
                }).show(getSupportFragmentManager(),"timeDialog");
            break;
        }
    }

    /**
     * Fetches the second-level areas of sido and shows them as a popup anchored on button. isUp
     * decides whether the pick goes to up_ or down_. A failed or unsuccessful call shows the
     * call_center toast.
     */
    private void clickSidoDetail(String sido, boolean isUp, Button button) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail(sido).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){
                    List<CodeVo> codeVoList = response.body();
                    PopupFactory.getCode(GongchaActivity.this, button, codeVoList, new PopupMenu.OnMenuItemClickListener() {
                        @Override public boolean onMenuItemClick(MenuItem item) {
                            if(isUp){
                                up_ = String.valueOf(item.getTitle()) ;
                                button.setText(up_);
                            } else {
                                down_ = String.valueOf(item.getTitle()) ;
                                button.setText(down_);
                            }
                            return true;
                        }
                    }).show();
                } else {
                    Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Works like clickSidoDetail but calls the two-argument lookup with gu, and removes the first
     * entry of the returned list before building the menu.
     */
    private void clickSidoDetail2(String sido,String gu, boolean isUp, Button button) throws UnsupportedEncodingException {
        RetrofitClient.getRetro().getLocationDetail2(sido,gu).enqueue(new Callback<List<CodeVo>>() {
            @Override
            public void onResponse(Call<List<CodeVo>> call, Response<List<CodeVo>> response) {
                if(response.isSuccessful()){
                    List<CodeVo> codeVoList = response.body();
                    // The first returned entry is dropped, so it never appears as a choice.
                    codeVoList.remove(0);
                    PopupFactory.getCode(GongchaActivity.this, button, codeVoList, new PopupMenu.OnMenuItemClickListener() {
                        @Override public boolean onMenuItemClick(MenuItem item) {
                            if(isUp){
                                up_ = String.valueOf(item.getTitle()) ;
                                button.setText(up_);
                            } else {
                                down_ = String.valueOf(item.getTitle()) ;
                                button.setText(down_);
                            }
                            return true;
                        }
                    }).show();
                } else {
                    Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<CodeVo>> call, Throwable t) {
                Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Asks the server whether carCode already has an entry; on success it hands off to init with
     * the result flag, and on any failure it shows only a toast, leaving the form unchanged.
     */
    private void hasGongCha(String carCode){
        RetrofitClient.getRetro().hasGongcha(carCode).enqueue(new Callback<HasGongChaVo>() {
            @Override
            public void onResponse(Call<HasGongChaVo> call, Response<HasGongChaVo> response) {
                if(response.isSuccessful()){
                 if(response.body().result){
                     mHasGongChaVo = response.body().getData();
                     init(true);
                 } else {
                     init(false);
                 }
                } else
                    Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<HasGongChaVo> call, Throwable t) {
                Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * With okGongCha true and a loaded record, fills the fields and buttons from it and locks the
     * form; otherwise it unlocks the form and moves the picker's start day to today.
     */
    private void init(boolean okGongCha){
        if(okGongCha){
            if(mHasGongChaVo != null) {
                dockcha = getCargoTypeNameByCode(mHasGongChaVo.getCar_Type());
                // The stored start place is the province and the area joined together, as built by
                // up+up_ at submit; the first two characters are taken as the province. For
                // example, "서울강남구" splits into up "서울" and up_ "강남구".
                up = mHasGongChaVo.getStart_Sido().substring(0,2);
                up_ = mHasGongChaVo.getStart_Sido().substring(2);
                down = mHasGongChaVo.getDest_Sido().substring(0,2);
                down_ = mHasGongChaVo.getDest_Sido().substring(2);
                date = mHasGongChaVo.getDesired_Date();
                time = mHasGongChaVo.getDesired_Time();
                // Loaded time_text holds the bare hour, so the suffix is added only in the label
                // below.
                time_text = mHasGongChaVo.getDesired_Time();
                pay = mHasGongChaVo.getCharge_Amt();

                btnGongchaDate.setText(date);
                btnGongchaDockcha.setText(dockcha);
                btnGongchaSidoDown.setText(down);
                btnGongchaSidoDown_.setText(down_);
                btnGongchaSidoUp.setText(up);
                btnGongchaSidoUp_.setText(up_);

                // An hour of "0" is shown as a blank label instead of "0시".
                if("0".equals(time_text))
                    btnGongchaTime.setText("");
                else
                    btnGongchaTime.setText(time_text+"시");

                // The date button ends up showing TextUtil.getTextDate's formatted form of the
                // stored yyyyMMdd date.
                btnGongchaDate.setText(TextUtil.getTextDate(date));
                etPay.setText(pay);

                // Parses the loaded date into the calendar so the picker would open on that day; a
                // parse failure only logs the stack trace.
                try {
                    if(date != null){
                        mCalendarGongChaDate = Calendar.getInstance();
                        Date date_ = dateFormat.parse(date);
                        mCalendarGongChaDate.setTime(date_);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The form is locked and only the delete button is visible.
                setEnable(false);
            }
        } else {
            setEnable(true);
            mCalendarGongChaDate = Calendar.getInstance();
            // Setting the same year, month and day leaves the calendar at today's date, keeping
            // the current time of day.
            mCalendarGongChaDate.set(mCalendarGongChaDate.get(Calendar.YEAR),mCalendarGongChaDate.get(Calendar.MONTH),mCalendarGongChaDate.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Maps a load-type title to its server code; the input is trimmed first, and any other title
     * gives "".
     */
    private String getCargoTypeCodeByName(String cargoTypeName) {
        switch(cargoTypeName.trim()) {
            case "혼적" :
                return "1";
            case "독차" :
                return "0";

        }
        return "";
    }

    /**
     * Reverse of getCargoTypeCodeByName; a code other than "0" or "1" gives "", which then appears
     * as an empty label.
     */
    private String getCargoTypeNameByCode(String cargoTypeCode) {
        switch(cargoTypeCode.trim()) {
            case "1" :
                return "혼적";
            case "0" :
                return "독차";
        }
        return "";
    }


    /**
     * Clears every form value, restores the prompt labels from resources and moves the picker's
     * start day to today; it does not change whether the form is enabled.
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
        // pay is "" here, and setText fires payWatcher, which writes "" into pay again.
        etPay.setText(pay);

        mCalendarGongChaDate = Calendar.getInstance();
        mCalendarGongChaDate.set(mCalendarGongChaDate.get(Calendar.YEAR),mCalendarGongChaDate.get(Calendar.MONTH),mCalendarGongChaDate.get(Calendar.DAY_OF_MONTH));
    }



    /**
     * After valid passes, submits the car code, the load-type code, the current longitude and
     * latitude from KoreaLogis, the joined loading and unloading places, the date, the hour and
     * the pay. On success the form is locked; a false result shows the server's msg.
     */
    @OnClick(R.id.btn_gongcha)
    public void clickReg() {
        if(valid()){
            Log.e("테스트",dockcha);
            RetrofitClient.getRetro().regGongcha(String.valueOf(DB.get().getUserDB(realm).carCode),getCargoTypeCodeByName(dockcha),String.valueOf(KoreaLogis.get().getLng()),String.valueOf(KoreaLogis.get().getLat()),up+up_,down+down_,date,time,pay).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                    if(response.isSuccessful()){
                        ResultVo resultVo = response.body();
                        if(resultVo.result){
                            // If load type or hour were never chosen, their buttons still show the
                            // prompt text; it is blanked so the locked form does not show a
                            // prompt.
                            if("적재형태".equals(btnGongchaDockcha.getText().toString())){
                                btnGongchaDockcha.setText("");
                            }
                            if("희망예정시".equals(btnGongchaTime.getText().toString())){
                                btnGongchaTime.setText("");
                            }
                            setEnable(false);
                            Alert.showYes(GongchaActivity.this,"등록 되었습니다. 등록된 정보에 맞는 화물정보가 있으면 알려드리겠습니다.^^",null);
                        } else {
                            Alert.showNo(GongchaActivity.this,resultVo.msg);
                        }
                    } else
                        Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {
                    Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(GongchaActivity.this,"빠짐없이 입력하세요.",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only clears the form; nothing is sent to the server.
     */
    @OnClick(R.id.btn_reset)
    public void clickReset(){
        reflesh();
    }

    /**
     * Asks for confirmation and, when confirmed, deletes the car's entry on the server. On success
     * the form is unlocked but keeps the old values, so they can be edited and registered again.
     */
    @OnClick(R.id.btn_gongcha_delete)
    public void clickDelete() {
        DialogFactory.getMsgDialog(this, "공차 등록을 해제하시겠습니까?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RetrofitClient.getRetro().deleteGongcha(String.valueOf(DB.get().getUserDB(realm).carCode)).enqueue(new Callback<ResultVo>() {
                    @Override
                    public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                        if(response.isSuccessful()) {
                            ResultVo resultVo = response.body();
                            if (resultVo.result) {
                                Alert.showYes(GongchaActivity.this,"해제되었습니다.", null);
                                setEnable(true);
                            } else
                                Alert.showNo(GongchaActivity.this, resultVo.msg);
                        } else
                            Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(Call<ResultVo> call, Throwable t) {
                        Toast.makeText(GongchaActivity.this,R.string.call_center,Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).show();
    }

    /**
     * Enables or disables every input. When enabled, register and reset are shown and delete is
     * hidden; when disabled, only delete is shown.
     */
    private void setEnable(boolean enable){
        btnGongchaDate.setEnabled(enable);
        btnGongchaDockcha.setEnabled(enable);
        btnGongchaSidoDown.setEnabled(enable);
        btnGongchaSidoDown_.setEnabled(enable);
        btnGongchaSidoUp.setEnabled(enable);
        btnGongchaSidoUp_.setEnabled(enable);
        btnGongchaTime.setEnabled(enable);
        btnGongchaDate.setEnabled(enable);
        etPay.setEnabled(enable);
        if(enable){
            try {
                // The calendar is replaced before parsing, so an empty or unparsable date leaves
                // it at the current moment after the ParseException is caught.
                if(date != null){
                    mCalendarGongChaDate = Calendar.getInstance();
                    Date date_ = dateFormat.parse(date);
                    mCalendarGongChaDate.setTime(date_);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            btnGongcha.setVisibility(View.VISIBLE);
            btnReset.setVisibility(View.VISIBLE);
            btnGongChaDelete.setVisibility(View.GONE);
        } else {
            btnGongChaDelete.setVisibility(View.VISIBLE);
            btnGongcha.setVisibility(View.GONE);
            btnReset.setVisibility(View.GONE);
        }
    }

    /**
     * Copies the current form values into a GongchaVo, saves it through DB.saveDB with this
     * activity's realm, and then locks the form.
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

        DB.get().saveDB(realm,vo);

        setEnable(false);

    }

    /**
     * Checks in order: loading province, unloading province, date. The first one missing shows its
     * own toast and returns false, and clickReg then also shows its general toast. Sub-areas, load
     * type, hour and pay are not checked, so they may be submitted empty.
     */
    private boolean valid(){
        if(TextUtils.isEmpty(up)) {
            Toast.makeText(this, "상차지를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        } else if(TextUtils.isEmpty(down)) {
            Toast.makeText(this, "하차지를 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        } else if(TextUtils.isEmpty(date)) {
            Toast.makeText(this, "공차예정일을 입력하세요", Toast.LENGTH_SHORT).show();
            return false;
        } else
            return true;
    }
}
