/*
 * Screen for requesting traffic-safety stickers and reflectors for the user's vehicle and giving a
 * delivery address. onCreate binds the views, then initUi picks which item rows to show from the
 * stored vehicle type (body type and tonnage) and lets a server visibility list hide rows.
 * checkCarItemRequest then asks the server for an earlier request for this car; if one exists, a
 * dialog explains it and closing the dialog ends the screen. The address comes back from a search
 * screen through onActivityResult, valid checks the address fields, and clickWrite sends every
 * item as a Y/N form part together with the address.
 */
package fenmera.truck;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tapadoo.alerter.OnHideAlertListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.dialogs.Alert;
import fenmera.truck.fragments.FragmentNanuriNew;
import fenmera.truck.objects.AppVisibilityVO;
import fenmera.truck.objects.CarItemVO;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

public class WriteRequestActivity extends ToolBarActivity {

    /**
     * Set by initUi to the part of the stored car type before the last slash, or to the whole
     * value when there is no slash; stays empty if reading the type throws.
     */
    String bodyType = "";
    /**
     * Set by initUi to the part after the last slash. It stays empty when there is no slash, so
     * extractFirstNumber returns null and no tonnage-based rows are shown.
     */
    String tonnage = "";
    public static final int PICK_IMAGE = 1;
    @BindView(R.id.llLoding) LinearLayout llLoading;
    @BindView(R.id.btnRegister) Button btnRegister;
    @BindView(R.id.etAddr) EditText etAddr; // 주소 (검색)
    @BindView(R.id.etAddrDetail) EditText etAddrDetail; // 주소 상세
    @BindView(R.id.etZipCode) EditText etZipCode; // 우편번호
    @BindView(R.id.btnSearchAddr) Button btnSearchAddr; // 주소 검색 버튼

    @BindView(R.id.tvRearReflectorSmall) TextView tvRearReflectorSmall;
    @BindView(R.id.tvRearReflectorBig) TextView tvRearReflectorBig;
    @BindView(R.id.tvBigEyes) TextView tvBigEyes;
    @BindView(R.id.tvTowed) TextView tvTowed;
    @BindView(R.id.chkRearReflectorBig) CheckBox chkRearReflectorBig;
    @BindView(R.id.chkRearReflectorSmall) CheckBox chkRearReflectorSmall;
    @BindView(R.id.chkBigEyes) CheckBox chkBigEyes;
    @BindView(R.id.chkTowed) CheckBox chkTowed;
    @BindView(R.id.tvRightWarn) TextView tvRightWarn;
    @BindView(R.id.tvBlindSpot) TextView tvBlindSpot;
    @BindView(R.id.tvSpeedLimitTop) TextView tvSpeedLimitTop;
    @BindView(R.id.tvSpeedLimitCargo) TextView tvSpeedLimitCargo;
    @BindView(R.id.chkRightWarn) CheckBox chkRightWarn;
    @BindView(R.id.chkBlindSpot) CheckBox chkBlindSpot;
    @BindView(R.id.chkSpeedLimitTop) CheckBox chkSpeedLimitTop;
    @BindView(R.id.chkSpeedLimitCargo) CheckBox chkSpeedLimitCargo;
    @BindView(R.id.tvPromotion1) TextView tvPromotion1;

    @BindView(R.id.llTowed) LinearLayout llTowed;
    @BindView(R.id.llRearReflectorSmall) LinearLayout llRearReflectorSmall;
    @BindView(R.id.llRearReflectorBig) LinearLayout llRearReflectorBig;
    @BindView(R.id.llBigEyes) LinearLayout llBigEyes;
    @BindView(R.id.llBlindSpot) LinearLayout llBlindSpot;
    @BindView(R.id.llRightWarn) LinearLayout llRRightWarn;
    @BindView(R.id.llSpeedLimitTop) LinearLayout llSpeedLimitTop;
    @BindView(R.id.llSpeedLimitCargo) LinearLayout llSpeedLimitCargo;
    @BindView(R.id.rdoPromotion1) RadioButton rdoPromotion1;
    @BindView(R.id.rdoPromotion2) RadioButton rdoPromotion2;

    @BindView(R.id.llPromotion1) LinearLayout llPromotion1;
    @BindView(R.id.llPromotion2) LinearLayout llPromotion2;

    /**
     * Passed as the list of attachment parts in the submit call in clickWrite.
     */
    List<MultipartBody.Part> attachments = new ArrayList<>();

    /**
     * Response wrapper for getCarItem2: result and msg come from ResultVo, and data holds the
     * earlier request's item flags, date and address.
     */
    public class CarItemData extends ResultVo {
        @Expose
        @SerializedName("data")
        public CarItemVO data;
    }

    /**
     * Looks up an earlier item request for the stored car code. It reads label texts from bound
     * TextViews through createItemText, so it must run after ButterKnife.bind. A network failure
     * or an HTTP error status shows a toast and closes the screen.
     */
    private void checkCarItemRequest() {
        RetrofitClient.getRetro()
                .getCarItem2(Integer.parseInt(DB.get().getCarCode(realm)))
                .enqueue(new Callback<CarItemData>() {
                    @Override
                    public void onFailure(Call<CarItemData> call, Throwable t) {
                        Log.e("", t.toString());
                        Toast.makeText(WriteRequestActivity.this, "데이터를 불러오는데 실패했습니다.\n잠시 후 다시 시도해주세요.", Toast.LENGTH_LONG).show();
                        finish();
                    }
                    @Override
                    public void onResponse(Call<CarItemData> call, Response<CarItemData> response) {
                        if (response.isSuccessful()) {
                            CarItemData data = response.body();
                            // A true result means this car already has a request; a false result
                            // leaves the form open so a new request can be made.
                            if (data.result) {
                                // The date is formatted in Seoul time regardless of the device
                                // time zone.
                                DateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                sf.setTimeZone(TimeZone.getTimeZone("Asia/Seoul"));
                                String registerDate = null;
                                // If the date is missing or formatting throws, registerDate stays
                                // null, and string concatenation writes it as the word null in the
                                // message.
                                try {
                                    registerDate = sf.format(data.data.getRegisterDate());
                                } catch (Exception e) { /* null */ }

                                AlertDialog.Builder builder = new AlertDialog.Builder(WriteRequestActivity.this);
                                builder.setTitle("알림");
                                builder.setMessage(
                                        "연 1회 물품 신청하신 이력이 있습니다.\n센터에 문의주시기 바랍니다.\n\n" +
                                        "신청일 : " + registerDate + "\n신청 물품 : " + createItemText(data.data) + "\n신청 주소 : " + createAddressText(data.data) +
                                        "\n\n(전화번호 : 1600-0000)"
                                );
                                // Both the confirm button and a cancel (back press or outside tap)
                                // finish the activity, so the form can't be used once an earlier
                                // request is found.
                                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialogInterface) {
                                        dialogInterface.dismiss();
                                        finish();
                                    }
                                });

                                builder.create().show();
                            }

                        } else {
                            // HTTP error status: the same toast as a network failure, and the
                            // screen is closed.
                            Toast.makeText(WriteRequestActivity.this, "데이터를 불러오는데 실패했습니다.\n잠시 후 다시 시도해주세요.", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                });
    }

    /**
     * Builds "(zip) address detail" from the stored request, for example "(12345) Main road 1 Apt
     * 2". Any exception while building it gives an empty string.
     */
    private String createAddressText(CarItemVO item) {
        try {
            return "(" + item.getZipCode() + ") " + item.getAddress() + " " + item.getAddressDetail();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Joins the on-screen labels of every item flagged "Y", using a fixed order and ", " as the
     * separator. For example, the big reflector and blind spot flags give "bigLabel,
     * blindSpotLabel". The labels come from this screen's TextViews, so the dialog wording matches
     * the checkboxes.
     */
    private String createItemText(CarItemVO item) {
        try {
            StringBuilder stringBuilder = new StringBuilder();

            // A null flag makes equals throw; the catch then returns an empty string for the whole
            // list, not only for that item.
            if (item.getReflLargeYn().equals("Y")) {
                stringBuilder.append(tvRearReflectorBig.getText());
            }

            if (item.getReflSmallYn().equals("Y")) {
                // A separator is added only when something is already in the builder, so the text
                // never starts with ", ".
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvRearReflectorSmall.getText());
            }

            if (item.getEyeStickerYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvBigEyes.getText());
            }

            if (item.getTowedYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvTowed.getText());
            }

            if (item.getRightWarnYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvRightWarn.getText());
            }

            if (item.getBlindSpotYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvBlindSpot.getText());
            }

            if (item.getSpeedLimitTopYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvSpeedLimitTop.getText());
            }

            if (item.getSpeedLimitCargoYn().equals("Y")) {
                if (stringBuilder.length() > 0) stringBuilder.append(", ");
                stringBuilder.append(tvSpeedLimitCargo.getText());
            }

            return stringBuilder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns the first integer or decimal number in the text, with an optional leading minus, as
     * a Double. Examples: "2.5t" gives 2.5, "11 ton" gives 11.0, and text with no digits gives
     * null. Null or empty input also gives null.
     */
    public static Double extractFirstNumber(String line) {
        if (line == null || line.isEmpty()) return null;

        // 정수/소수, 음수 모두 매칭
        Pattern p = Pattern.compile("-?\\d+(\\.\\d+)?");
        Matcher m = p.matcher(line);

        if (m.find()) {
            String numStr = m.group();
            try {
                return Double.parseDouble(numStr);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private void initUi() {

        try {
            String carType = DB.get().getUserDB(realm).carType;
            // The split uses the last slash. For example, "A/B/3.5t" gives body type "A/B" and
            // tonnage "3.5t", so body types that contain a slash, such as the combined top/wing
            // entry, stay whole.
            int slash = carType.lastIndexOf('/');
            bodyType = slash < 0 ? carType : carType.substring(0, slash);
            if (slash >= 0) tonnage = carType.substring(slash + 1);
        } catch (Exception e) {
            // do nothing
        }

        Double tonnageDouble = extractFirstNumber(tonnage);

        // A trailer, matched in either part, gets only the towed-reflector row and never the
        // size-based rear reflector rows.
        if ("트레일러".equals(tonnage) || "트레일러".equals(bodyType)) {
            llTowed.setVisibility(View.VISIBLE);
        } else {
            if (tonnageDouble != null) {
                // Tonnage picks the rear reflector rows: up to 1.4 shows only the small row, 3.5
                // or more shows only the big row, and anything between (for example 2.5) shows
                // both. When no number is found, neither row is shown.
                if (tonnageDouble <= 1.4) {
                    llRearReflectorSmall.setVisibility(View.VISIBLE);
                } else if (tonnageDouble >= 3.5) {
                    llRearReflectorBig.setVisibility(View.VISIBLE);
                } else {
                    llRearReflectorSmall.setVisibility(View.VISIBLE);
                    llRearReflectorBig.setVisibility(View.VISIBLE);
                }
            }
        }

        // Body type must equal a list entry exactly. The combined top/wing entry appears in both
        // the top and wing lists, so it matches either way.
        List<String> topList = Arrays.asList("탑", "냉탑", "탑리프트", "탑/윙바디", "냉장차");
        List<String> wingList = Arrays.asList("윙바디", "윙축", "윙바디리프트", "탑/윙바디", "카고/윙", "윙플러스", "초장축윙");
        List<String> cargoList = Arrays.asList("카고", "카고리프트", "카고축", "초장축카고");

        // Top and wing bodies always get the big-eyes sticker row, and they also get the top
        // speed-limit row from 2.5 tonnes up.
        if (topList.contains(bodyType) || wingList.contains(bodyType)) {
            llBigEyes.setVisibility(View.VISIBLE);
            if (tonnageDouble != null && tonnageDouble >= 2.5) {
                llSpeedLimitTop.setVisibility(View.VISIBLE);
            }
        }

        // Blind-spot and right-turn warning rows need 5 tonnes or more and a body type that is not
        // trailer.
        if (tonnageDouble != null && tonnageDouble >= 5 && !bodyType.equals("트레일러")) {
            llBlindSpot.setVisibility(View.VISIBLE);
            llRRightWarn.setVisibility(View.VISIBLE);
        }

        // The cargo speed-limit row needs a cargo-list body type and 2.5 tonnes or more.
        if (tonnageDouble != null && cargoList.contains(bodyType) && tonnageDouble >= 2.5) {
            llSpeedLimitCargo.setVisibility(View.VISIBLE);
        }

        // Checking the big reflector unchecks the small one, and the reverse, but only when the
        // other row is visible. That way at most one reflector size is chosen when both rows are
        // offered. Unchecking fires the other listener with false, which does nothing, so the
        // listeners don't loop.
        chkRearReflectorBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && llRearReflectorSmall.getVisibility() == View.VISIBLE) {
                    chkRearReflectorSmall.setChecked(false);
                }
            }
        });

        chkRearReflectorSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && llRearReflectorBig.getVisibility() == View.VISIBLE) {
                    chkRearReflectorBig.setChecked(false);
                }
            }
        });

        // The two promotion radio buttons clear each other in their listeners, so at most one of
        // them is checked at a time.
        rdoPromotion1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && rdoPromotion2.isChecked()) {
                    rdoPromotion2.setChecked(false);
                }
            }
        });

        rdoPromotion2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked && rdoPromotion1.isChecked()) {
                    rdoPromotion1.setChecked(false);
                }
            }
        });

        // Request code 1001 must match the check in onActivityResult, which reads the chosen
        // address back.
        btnSearchAddr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WriteRequestActivity.this, WebViewAddressSearchActivity.class);
                startActivityForResult(intent, 1001);
            }
        });

        // Server-side switches for sticker items. They run after the tonnage rules above have set
        // visibility, and the call is asynchronous, so rows can disappear after the screen is
        // already shown.
        RetrofitClient.getRetro().getAppVisibilityList("STICKER_AVAILABILITY",null).enqueue(new Callback<FragmentNanuriNew.AppVisibilityData>() {
            @Override
            public void onResponse(Call<FragmentNanuriNew.AppVisibilityData> call, Response<FragmentNanuriNew.AppVisibilityData> response) {
                if(response.isSuccessful()){
                    FragmentNanuriNew.AppVisibilityData data= response.body();
                    if (data != null && data.result && data.data!=null) {
                        data.data.forEach((AppVisibilityVO o) -> {
                            // Each known item name maps to one row; names not listed here are
                            // ignored.
                            switch (o.getItem()) {
                                case "Rear Reflector (Small)":
                                    // In every case, "Y" only keeps a row visible that initUi
                                    // already showed, and "N" hides it. So the server can hide
                                    // rows but never reveals a row the vehicle rules left hidden.
                                    // Other values leave the row unchanged.
                                    if (o.getValue().equals("Y") && llRearReflectorSmall.getVisibility() == View.VISIBLE) {
                                        llRearReflectorSmall.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llRearReflectorSmall.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Rear Reflector (Large)":
                                    if (o.getValue().equals("Y") && llRearReflectorBig.getVisibility() == View.VISIBLE) {
                                        llRearReflectorBig.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llRearReflectorBig.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Reflective Sticker (Big-Eyes)":
                                    if (o.getValue().equals("Y") && llBigEyes.getVisibility() == View.VISIBLE) {
                                        llBigEyes.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llBigEyes.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Rear Reflector (Towed)":
                                    if (o.getValue().equals("Y") && llTowed.getVisibility() == View.VISIBLE) {
                                        llTowed.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llTowed.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Reflective Sticker (Right Turn Warning)":
                                    if (o.getValue().equals("Y") && llRRightWarn.getVisibility() == View.VISIBLE) {
                                        llRRightWarn.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llRRightWarn.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Reflective Sticker (Blind Spot Warning)":
                                    if (o.getValue().equals("Y") && llBlindSpot.getVisibility() == View.VISIBLE) {
                                        llBlindSpot.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llBlindSpot.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Reflective Sticker (Speed Limit Warning_Top)":
                                    if (o.getValue().equals("Y") && llSpeedLimitTop.getVisibility() == View.VISIBLE) {
                                        llSpeedLimitTop.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llSpeedLimitTop.setVisibility(View.GONE);
                                    }
                                    break;
                                case "Reflective Sticker (Speed Limit Warning_Cargo)":
                                    if (o.getValue().equals("Y") && llSpeedLimitCargo.getVisibility() == View.VISIBLE) {
                                        llSpeedLimitCargo.setVisibility(View.VISIBLE);
                                    } else if (o.getValue().equals("N")) {
                                        llSpeedLimitCargo.setVisibility(View.GONE);
                                    }
                                    break;
                            }
                        });
                    }
                }

            }

            // On failure, the visibility chosen from the vehicle type stays as it is.
            @Override
            public void onFailure(Call<FragmentNanuriNew.AppVisibilityData> call, Throwable t) {

            }
        });

    }

    /**
     * Checks the zip code, then the address, then the detail, and stops at the first empty one
     * with a toast. Zip and address share one message because both are filled together from the
     * search result. For an empty detail, the field also gets focus and the keyboard is requested.
     */
    private boolean valid() {
        if (etZipCode.getText().toString().length() == 0) {
            Toast.makeText(this, "주소를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etAddr.getText().toString().length() == 0) {
            Toast.makeText(this, "주소를 입력해주세요.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (etAddrDetail.getText().toString().length() == 0) {
            Toast.makeText(this, "상세 주소를 입력해주세요.", Toast.LENGTH_SHORT).show();
            etAddrDetail.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(etAddrDetail, InputMethodManager.SHOW_IMPLICIT); // 키보드 열기

            return false;
        }
        return true;
    }

    /**
     * Shows an enlarged preview of the tapped item's image with its size text in a dialog that has
     * a close button. The dialog layout is built in code for each tap.
     */
    @OnClick({
            R.id.imgRearReflectorSmall,
            R.id.imgRearReflectorBig,
            R.id.imgBigEyes,
            R.id.imgTowed,
            R.id.imgRightWarn,
            R.id.imgBlindSpot,
            R.id.imgSpeedLimitTop,
            R.id.imgSpeedLimitCargo,
            R.id.imgPromotion1,
            R.id.imgPromotion2
    })
    public void clickMagnifier(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);

        ImageView imageView = new ImageView(this);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        TextView textView = new TextView(this);
        textView.setTextSize(20);
        textView.setPadding(0, 30, 0, 0);
        textView.setTypeface(null, Typeface.BOLD);

        // Each image id maps to its own drawable and size label.
        switch (view.getId()) {
            case R.id.imgBigEyes:
                imageView.setImageResource(R.drawable.req_big_eyes);
                textView.setText("규격 | 지름 350 mm");
                break;
            case R.id.imgBlindSpot:
                imageView.setImageResource(R.drawable.req_blind_spot);
                textView.setText("규격 | 220 X 300 mm");
                break;
            case R.id.imgPromotion1:
                imageView.setImageResource(R.drawable.req_promo1);
                textView.setText("규격 | 400 X 180 mm");
                break;
            case R.id.imgRearReflectorBig:
                imageView.setImageResource(R.drawable.req_ref_big);
                textView.setText("규격 | 600 X 140 mm");
                break;
            case R.id.imgRearReflectorSmall:
                imageView.setImageResource(R.drawable.req_ref_small);
                textView.setText("규격 | 400 X 60 mm");
                break;
            case R.id.imgRightWarn:
                imageView.setImageResource(R.drawable.req_right_warn);
                textView.setText("규격 | 450 X 150 mm");
                break;
            case R.id.imgSpeedLimitCargo:
                imageView.setImageResource(R.drawable.req_speed_limit_cargo);
                textView.setText("규격 | 지름 250 mm");
                break;
            case R.id.imgSpeedLimitTop:
                imageView.setImageResource(R.drawable.req_speed_limit_top);
                textView.setText("규격 | 지름 300 mm");
                break;
            case R.id.imgTowed:
                imageView.setImageResource(R.drawable.req_towed);
                textView.setText("규격 | 600 X 200 mm");
                break;
            default:
                break;
        }

        // This scale type is set after the image is chosen and is the one in effect when the
        // dialog is shown.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layout.addView(imageView);
        layout.addView(textView);
        builder.setView(layout);
        builder.setPositiveButton("닫기", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Runs only after valid passes. It shows the loading overlay and sends each item as a "Y" or
     * "N" form part together with the three address fields. The checkbox state is sent whether or
     * not its row is visible.
     */
    @OnClick({
            R.id.btnRegister
    })
    public void clickWrite() {
        if (valid()) {
            llLoading.setVisibility(View.VISIBLE);
            RequestBody rearReflectorSmall = RequestBody.create(MultipartBody.FORM, chkRearReflectorSmall.isChecked() ? "Y" : "N");
            RequestBody rearReflectorBig = RequestBody.create(MultipartBody.FORM, chkRearReflectorBig.isChecked() ? "Y" : "N");
            RequestBody bigEyes = RequestBody.create(MultipartBody.FORM, chkBigEyes.isChecked() ? "Y" : "N");
            RequestBody rightWarn = RequestBody.create(MultipartBody.FORM, chkRightWarn.isChecked() ? "Y" : "N");
            RequestBody blindSpot = RequestBody.create(MultipartBody.FORM, chkBlindSpot.isChecked() ? "Y" : "N");
            RequestBody speedLimitTop = RequestBody.create(MultipartBody.FORM, chkSpeedLimitTop.isChecked() ? "Y" : "N");
            RequestBody speedLimitCargo = RequestBody.create(MultipartBody.FORM, chkSpeedLimitCargo.isChecked() ? "Y" : "N");
            RequestBody towed = RequestBody.create(MultipartBody.FORM, chkTowed.isChecked() ? "Y" : "N");
            RequestBody promotion1 = RequestBody.create(MultipartBody.FORM, rdoPromotion1.isChecked() ? "Y" : "N");
            RequestBody promotion2 = RequestBody.create(MultipartBody.FORM, rdoPromotion2.isChecked() ? "Y" : "N");
            RequestBody zipCode = RequestBody.create(MultipartBody.FORM, etZipCode.getText().toString());
            RequestBody addr = RequestBody.create(MultipartBody.FORM, etAddr.getText().toString());
            RequestBody addrDetail = RequestBody.create(MultipartBody.FORM, etAddrDetail.getText().toString());

            // The login token comes from shared preferences and defaults to an empty string when
            // none is stored.
            String token = SP.getData(this, "KOREALOGIS_login_token", "");
            // These arguments are positional, so they must follow the parameter order declared for
            // writeCarItem2. Note that the promotion flags come before the warning stickers here.
            RetrofitClient.getRetro()
                    .writeCarItem2(token,
                            rearReflectorSmall, rearReflectorBig, bigEyes, promotion1, promotion2, rightWarn, blindSpot,
                            speedLimitTop, speedLimitCargo, towed, zipCode, addr, addrDetail, attachments)
                    .enqueue(new Callback<ResultVo>() {
                        @Override
                        public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                            if (response.isSuccessful()) {
                                // The server's result decides the outcome. On success, its message
                                // is shown and the activity finishes when that alert hides. On
                                // failure, its message is shown and the form stays open for
                                // correction.
                                if (response.body().result) {
                                    Alert.showYes(WriteRequestActivity.this, response.body().msg, new OnHideAlertListener() {
                                        @Override
                                        public void onHide() {
                                            finish();
                                        }
                                    });
                                } else {
                                    Alert.showNo(WriteRequestActivity.this, response.body().msg);
                                }
                            } else {
                                // 실패 응답에는 body가 없음
                                Alert.showNo(WriteRequestActivity.this, getResources().getString(R.string.call_manager));
                            }

                            // The loading overlay is hidden after every response branch and on
                            // network failure, so the form becomes usable again.
                            llLoading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<ResultVo> call, Throwable t) {
                            Alert.showNo(WriteRequestActivity.this, getResources().getString(R.string.call_manager));
                            llLoading.setVisibility(View.GONE);
                        }
                    });
        }
    }

    /**
     * Handles the address search started with request code 1001. The result extra is
     * "zip||address", for example "12345||Main road 1", which fills the zip and address fields.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1001 && resultCode == RESULT_OK) {
            String result = data.getStringExtra("selected_address"); // 우편번호||주소 형식
            // The pipes are escaped because split takes a regex and a bare | means alternation.
            // "12345||Main road 1" splits into "12345" and "Main road 1".
            String[] parts = result.split("\\|\\|");

            String zipCode = parts[0];
            String address = parts[1];

            etZipCode.setText(zipCode);
            etAddr.setText(address);

            // 상세주소 입력창에 포커스 및 키보드 열기
            // Focus and keyboard are deferred by 200 ms so they are requested after this screen is
            // showing again, rather than while returning from the search screen.
            etAddrDetail.postDelayed(() -> {
                etAddrDetail.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(etAddrDetail, InputMethodManager.SHOW_IMPLICIT);
            }, 200);
        }
    }

    /**
     * The order matters. The layout is set, then the views are bound, then initUi uses the bound
     * views, and only then does checkCarItemRequest start, since its dialog reads label texts from
     * those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_request);
        ButterKnife.bind(this);

        initToolBar();
        getSupportActionBar().setTitle("교통안전물품 지원");

        // ui 초기화
        initUi();

        // This runs after initUi, so the form can appear first and then be covered by the
        // earlier-request dialog when the server reports one.
        checkCarItemRequest();

    }
}
