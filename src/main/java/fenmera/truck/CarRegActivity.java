/*
 * Collects a new vehicle's name and number, checks them against the vehicles the caller passed in,
 * and registers the vehicle through the remote insert call. Clicking register runs valid(), which
 * fills the mStr fields from the inputs and intent extras. clickRegister then sends those fields.
 * The button stays disabled while a request is in flight, and the screen closes once the server
 * reports success.
 */
package fenmera.truck;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.objects.CarVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.FileUtil;
import fenmera.truck.utils.RetrofitClient;

public class CarRegActivity extends ToolBarActivity {

    /**
     * Reports whether Double.parseDouble accepts the string; a NumberFormatException gives false,
     * while a null argument makes parseDouble throw NullPointerException, which is not caught
     * here.
     */
    public static boolean isStringDouble(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }


    @BindView(R.id.etCarCode)
    EditText etCarCode;
    @BindView(R.id.etCarName)
    EditText etCarName;
    @BindView(R.id.etCarNo)
    EditText etCarNo;

    /**
     * Builds a multipart form part named partName from a compressed copy of the image at fileUri,
     * using the content resolver's MIME type for that URI and the compressed file's own name as
     * the sent file name.
     */
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        // use the FileUtil to get the compressed file for the uri
        File file = FileUtil.getCompressFile(this, fileUri);

        // create RequestBody instance from file
        RequestBody requestFile = RequestBody.create(MediaType.parse(getContentResolver().getType(fileUri)), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    @BindView(R.id.btnRegister)
    Button btnRegister;

    @OnClick(R.id.btnRegister)
    public void clickRegister() {
        // valid() must run first because it fills mStrCarName, mStrCarNo and mStrCarImg, which the
        // request below sends.
        if (valid()) {
            // Disabling the button before the request blocks a second insert from repeated taps;
            // every non-success path below turns it back on, while success leaves the screen
            // instead.
            btnRegister.setEnabled(false);
            btnRegister.setClickable(false);

            // The car code sent with the insert comes from local storage, not from the etCarCode
            // input.
            String carCode = DB.get().getCarCode(realm);
            RetrofitClient.getRetro().mainInsert(carCode, mStrCarName, mStrCarNo, mStrCarImg).enqueue(
                    new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                // A 2xx reply can still carry result false, in which case the
                                // server's msg is shown and the user may try again.
                                if (response.body().result) {
                                    onBackPressed();

                                } else {
                                    Alert.showNo(CarRegActivity.this, response.body().msg);
                                    btnRegister.setEnabled(true);
                                    btnRegister.setClickable(true);
                                }
                            } else {
                                Alert.showNo(CarRegActivity.this, getResources().getString(R.string.call_manager));
                                btnRegister.setEnabled(true);
                                btnRegister.setClickable(true);
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Alert.showNo(CarRegActivity.this, getResources().getString(R.string.call_manager));
                            btnRegister.setEnabled(true);
                            btnRegister.setClickable(true);
                        }
                    }
            );
        }
    }

    List carListCache = new ArrayList<>();

    private String mStrCarCode;
    private String mStrCarName;
    private String mStrCarNo;
    private String mStrCarImg;

    private Integer mIntCarImgNo = 0;
    private String cntCar;

    /**
     * Returns true only when both inputs are non-empty and neither matches an existing vehicle's
     * name or number; it stops at the first problem found and shows a toast for it.
     */
    private boolean valid() {

        mStrCarName = etCarName.getText().toString();
        mStrCarNo = etCarNo.getText().toString();
        Intent intent = getIntent();
        // The cntCar extra must be an integer string; a missing or non-numeric value makes
        // Integer.parseInt throw.
        cntCar = intent.getStringExtra("cntCar");

        // Picks an image number from the vehicle count: counts up to 9 give count plus one, so 3
        // gives 4 and 9 gives 10, while larger counts wrap into 1..9, so 10 gives 10 % 9 + 1 = 2
        // and 18 gives 1.
        if (Integer.parseInt(cntCar) > 9) {

            mIntCarImgNo = Integer.parseInt(cntCar) % 9 + 1;
        } else {
            mIntCarImgNo = Integer.parseInt(cntCar) + 1;
        }

        // Pads single-digit numbers with a zero, so 4 becomes truck04 and 10 becomes truck10; this
        // runs before the input checks, so it is set even when validation fails.
        mStrCarImg = (mIntCarImgNo < 10 ? "truck0" : "truck") + mIntCarImgNo;

        if (mStrCarName.length() == 0) {
            Toast.makeText(this, "차량이름을 입력해주세요.", Toast.LENGTH_LONG).show();
            return false;
        }

        if (mStrCarNo.length() == 0) {
            Toast.makeText(this, "차량번호를 입력해주세요.", Toast.LENGTH_LONG).show();
            return false;
        }


        // Without a carList extra the duplicate checks are skipped; name and number matches are
        // exact, case-sensitive string comparisons.
        ArrayList carList = getIntent().getParcelableArrayListExtra("carList");

        if (carList != null) {
            for (int i = 0; i < carList.size(); i++) {
                if (mStrCarName.equals(((CarVo) carList.get(i)).carName)) {
                    Toast.makeText(this, "차량이름 중복입니다 다르게 입력해주세요.", Toast.LENGTH_LONG).show();
                    return false;
                }
                if (mStrCarNo.equals(((CarVo) carList.get(i)).carNo)) {
                    Toast.makeText(this, "차량번호 중복입니다 다른차량번호를 입력해주세요.", Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }


        return true;
    }




    public static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_carreg);
        // Views must be bound here before either click handler can run, since both read the bound
        // fields.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.ivBack)
    public void OnBackPressed() {
        onBackPressed();
    }
}
