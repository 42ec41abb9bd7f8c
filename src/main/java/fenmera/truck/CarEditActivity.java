/*
 * Lets the user rename, renumber or delete one car, which arrives in the "mainCar" intent extra,
 * and sends the change to the server through RetrofitClient. onCreate sets the layout, binds views
 * and calls init to fill the name and number inputs. Only after that does it attach the text
 * watchers and Enter-key listeners, so the prefilled text never passes through the watchers. Save
 * runs valid against the "carList" extra before calling mainUpdate, while delete calls mainDelete
 * directly. Each request disables its button while in flight and re-enables it on every outcome
 * except success, which closes the screen via onBackPressed.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.RetrofitClient;

public class CarEditActivity extends ToolBarActivity {

    @BindView(R.id.etMainSeq)
    EditText etMainSeq;
    @BindView(R.id.etCarCode)
    EditText etCarCode;
    @BindView(R.id.etCarName)
    EditText etCarName;
    @BindView(R.id.etCarNo)
    EditText etCarNo;
    @BindView(R.id.btnCarDel)
    Button btnCarDel;
    @BindView(R.id.btnRegister)
    TextView btnRegister;

    private int mintMainSeq = 0;
    private int mintCarCode = 0;
    private String mStrCarName;
    private String mStrCarNo;
    private CarVo mcarVo;


    private int mintMainSeq2 =0;
    private int mintCarCode2 =0;

    public static final int PICK_IMAGE = 1;

    List carItems = new ArrayList();


    /**
     * Keeps mStrCarName equal to the name input on every edit. valid rereads the input anyway, so
     * the field is current before any update is sent.
     */
    TextWatcher carNameWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mStrCarName = String.valueOf(s);
        }
    };

    TextWatcher carNoWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mStrCarNo = String.valueOf(s);
        }
    };



    @OnClick(R.id.ivBack)
    public void OnBackPressed(){
        // Makes the toolbar back view behave like the system back key.
        onBackPressed();
    }

    @OnClick(R.id.btnCarDel)
    public void clickCarDel(){

        // Disabling the button stops a second delete request from being sent while the first is
        // pending.
        btnCarDel.setClickable(false);
        btnCarDel.setEnabled(false);

        // mainDelete takes the car code first and the main sequence second, which is the reverse
        // of the argument order used by mainUpdate below.
        RetrofitClient.getRetro().mainDelete(carVo.getCarCode(), carVo.getMainSeq()).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                if(response.isSuccessful()){
                    ResultVo vo = response.body();

                    // A server-side refusal shows the server's msg and allows another try; only a
                    // result of true leaves the screen.
                    if(vo.result) {
                        onBackPressed();
                    } else {
                        Alert.showNo(CarEditActivity.this, vo.msg);
                        btnCarDel.setClickable(true);
                        btnCarDel.setEnabled(true);
                    }

                } else {
                    // An HTTP error status gets a toast here, whereas the save path shows an alert
                    // for the same case.
                    btnCarDel.setClickable(true);
                    btnCarDel.setEnabled(true);
                    Toast.makeText(CarEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

                Toast.makeText(CarEditActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                btnCarDel.setClickable(true);
                btnCarDel.setEnabled(true);
            }
        });
    }

    @OnClick(R.id.btnRegister)
    public void clickRegister(){
        // When validation fails nothing is disabled or sent, so the user can correct the input and
        // press again.
        if(valid()){

            btnRegister.setEnabled(false);
            btnRegister.setClickable(false);


            // The name and number sent are the ones valid just read from the inputs. They are
            // paired with the edited car's unchanged sequence and code.
            RetrofitClient.getRetro().mainUpdate(carVo.mainSeq, carVo.carCode, mStrCarName, mStrCarNo).enqueue(new Callback<ResultVo>() {
                @Override
                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                    if(response.isSuccessful()) {

                        if (response.body().result) {
                            onBackPressed();
                        }
                        else {
                            Alert.showNo(CarEditActivity.this, response.body().msg);
                            btnRegister.setEnabled(true);
                            btnRegister.setClickable(true);
                        }
                    } else {
                        // An unsuccessful response carries no body
                        Alert.showNo(CarEditActivity.this, getResources().getString(R.string.call_manager));
                        btnRegister.setEnabled(true);
                        btnRegister.setClickable(true);
                    }

                }

                @Override
                public void onFailure(Call<ResultVo> call, Throwable t) {

                    Alert.showNo(CarEditActivity.this, getResources().getString(R.string.call_manager));
                    btnRegister.setEnabled(true);
                    btnRegister.setClickable(true);

                }
            });


        }
    }


    /**
     * Rejects an empty name first, then an empty number. It then rejects a name or number equal to
     * any other car in the "carList" extra. Whitespace-only text counts as non-empty.
     */
    private boolean valid() {
        mStrCarName = etCarName.getText().toString();
        mStrCarNo = etCarNo.getText().toString();

        if(mStrCarName.length()==0) {
            Toast.makeText(this, "차량이름을 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }

        if(mStrCarNo.length()==0) {
            Toast.makeText(this, "차량번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        }





        // For example, when editing mainSeq 5 with a list holding car 5 ("Big", "11") and car 7
        // ("Small", "22"), typing "Small" skips car 5, matches car 7 by name and fails. Keeping
        // "Big" and "11" passes, because only car 5 holds those values.
        ArrayList<CarVo> carList = getIntent().getParcelableArrayListExtra("carList");


        if(carList!=null) {
            for (int i = 0; i < carList.size(); i++) {
                // The first matching car decides. Within one car, a name match is reported before
                // a number match. The car being edited is skipped.
                if (carList.get(i).mainSeq.equals(carVo.mainSeq)) {
                    continue;
                }
                if (mStrCarName.equals(carList.get(i).carName)) {
                    Toast.makeText(this, "차량이름 중복입니다 다르게 입력해주세요.", Toast.LENGTH_LONG).show();
                    return false;
                } else if (mStrCarNo.equals(carList.get(i).carNo)) {
                    Toast.makeText(this, "차량번호 중복입니다 다른차량번호를 입력해주세요.", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }


        return true;
    }

    /**
     * Set once by init from the "mainCar" extra and read by delete, save and valid. If that extra
     * is absent, init throws on its first field read.
     */
    private CarVo carVo;
    public void init() {
        carVo = getIntent().getParcelableExtra("mainCar");

        String carName = carVo.carName;
        String carNo = carVo.carNo;


        // A null name or number leaves the input empty, which valid then rejects on save.
        if (carName != null) {
            etCarName.setText(carName);
        }

        if (carNo != null) {
            etCarNo.setText(carNo);
        }



    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caredit);
        // Binding must come before init, because init writes into etCarName and etCarNo.
        ButterKnife.bind(this);
        init();



        etCarName.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning true consumes the Enter key-down, so the input never handles that key
                // itself. The field is refreshed from the current text instead.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    mStrCarName = etCarName.getText().toString();

                    return true;
                } return false;
            }
        });

        // Added after init, so the prefilled text does not trigger it. Until the user types,
        // mStrCarName stays null, and valid reloads it before any use.
        etCarName.addTextChangedListener(carNameWatcher);

        etCarNo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Same Enter handling as the name input, applied to the car number.
                if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
                    mStrCarNo = etCarNo.getText().toString();

                    return true;
                } return false;
            }
        });

        etCarNo.addTextChangedListener(carNoWatcher);

    }


}
