/*
 * Runs the launch sequence of the app. On first start a consent dialog must be accepted; then the
 * runtime permissions are requested, then the store version is checked, and finally the driver is
 * logged in by phone number. Each step starts the next one from its own callback, so the order is
 * always consent, checkPermission, nanuriVersionCheck, login. A successful login with a car number
 * replaces the cached UserVo in Realm, saves the token, starts the code fetch and opens
 * MainActivity after a short delay. Other outcomes either reveal llLogin with a toast or route to
 * WaitingJoinActivity, and returning from the join screen with result 100 retries the login.
 */
package fenmera.truck;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import fenmera.truck.constants.Const;
import fenmera.truck.dialogs.AuthDialog;
import fenmera.truck.dialogs.DialogFactory;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.objects.VersionVo;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.tasks.GetCodeTask;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.RetrofitClientNoFile;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

public class IntroActivity extends BaseActivity {

    @BindView(R.id.ll_login)
    LinearLayout llLogin;

    private VersionVo mVersion;

    /**
     * Builds the permission list for the running API level and asks for all of them in one
     * request. The flow continues to the version check only when every permission is granted; any
     * refusal hands over to handlePermissionDenied.
     */
    public void checkPermission() {

        PermissionListener permissionlistener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                nanuriVersionCheck();
            }

            @Override
            public void onPermissionDenied(List<String> arrayList) {
                handlePermissionDenied();
            }
        };


        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
        permissionList.add(Manifest.permission.CALL_PHONE);
        permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);

        // The list size depends on the API level. Below API 30 it holds 7 entries (5 + 2 storage
        // permissions), on API 30 to 32 it holds 8 (5 + READ_PHONE_NUMBERS + 2 storage), and on
        // API 33 and up it holds 7 (5 + READ_PHONE_NUMBERS + POST_NOTIFICATIONS, with no storage
        // permissions).
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissionList.add(Manifest.permission.READ_PHONE_NUMBERS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.POST_NOTIFICATIONS);
        }else{
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        // The denied message, in Korean, says that the permissions must be granted to use the app.
        TedPermission.create()
                .setPermissionListener(permissionlistener)
                .setDeniedMessage("앱을 이용하시려면 권한을 허가하셔야 합니다.")
                .setPermissions(permissionList.toArray(new String[permissionList.size()]))
                .check();
    }

    @OnClick(R.id.btn_call)
    public void clickCall() {
        PhoneUtil.call(Const.CALL_NUMBER);
    }

    @OnClick(R.id.btn_join_member)
    public void clickJoinMember() {
        Intent intent = new Intent(this, MemberJoinActivity.class);
        // Request code 100 is matched in onActivityResult. The join screen must also return result
        // code 100 for the login to be retried.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both codes must be 100. Any other result, including a cancelled join, leaves the intro
        // screen unchanged.
        if(requestCode == 100 && resultCode == 100) {
            login();
        }
    }

    /**
     * Called only after the new UserVo has been written to Realm. It starts GetCodeTask with the
     * mcode read from Realm and records the current version string under "KOREALOGIS_version".
     */
    private void getCodeData() {
        new GetCodeTask(this, DB.get().getMcode(realm)).execute();

        SP.setData(this, "KOREALOGIS_version", Util.getVersionS(this));
    }

    /**
     * Broadcasts a badge count of 0 that names this activity's package and class.
     */
    private void initBadge() {
        // 배지 초기화
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count_package_name", getComponentName().getPackageName());
        intent.putExtra("badge_count_class_name", getComponentName().getClassName());
        intent.putExtra("badge_count", Integer.parseInt("0"));
        sendBroadcast(intent);
    }

    /**
     * Shows the loading indicator, then sends the encrypted phone number to login2 asynchronously.
     * Everything after that is decided in the callback.
     */
    private void login() {
        loading();

        final String phoneNum = PhoneUtil.getPhoneNum();

        Call<UserData> call = RetrofitClient.getRetro().login2(Util.encryption(IntroActivity.this, phoneNum));
        call.enqueue(new Callback<UserData>() {
            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                if (response.isSuccessful()) {
                    UserData userData = response.body();

                    if (userData.result) {
                        final UserVo user = userData.data;

                        // The account counts as usable only when carNo has at least two
                        // characters. A null, empty or one-character carNo (for example "1")
                        // reveals the join area instead.
                        if(user.carNo != null && user.carNo.length() > 1 ) {
                            SP.setData(IntroActivity.this, "KOREALOGIS_login_token", userData.token);

                            // The stored UserVo rows are cleared before the server's user is
                            // saved, so the new login replaces the previous cached user.
                            DB.get().deleteDB(realm, UserVo.class);
                            DB.get().saveDB(realm, user);

                            getCodeData();

                            // MainActivity opens 800 ms after the code task has started. finish()
                            // removes the intro screen from the back stack.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(IntroActivity.this, MainActivity.class);

                                    // Forwards the "order" extra, an order seq String or an
                                    // OrderVo.
                                    if(getIntent().getStringExtra("order") != null)
                                        intent.putExtra("order", getIntent().getStringExtra("order"));

                                    // When the extra holds a Parcelable, getStringExtra returns
                                    // null and this branch supplies it instead. If both branches
                                    // ran, this put would overwrite the String put.
                                    if(getIntent().getParcelableExtra("order") != null)
                                        intent.putExtra("order", (Parcelable) getIntent().getParcelableExtra("order"));

                                    startActivity(intent);
                                    finish();
                                }
                            }, 800);
                        } else {
                            llLogin.setVisibility(View.VISIBLE);
                            Toast.makeText(IntroActivity.this, "회원 가입을 해주세요.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A failed result whose message contains "가입대기" (pending sign-up) goes to
                        // the waiting screen. Any other message is shown as it is, and the join
                        // area is revealed.
                        if(userData.msg != null && userData.msg.contains("가입대기")) {
                            Intent intent = new Intent(IntroActivity.this, WaitingJoinActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(IntroActivity.this, userData.msg, Toast.LENGTH_SHORT).show();
                            llLogin.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A non-2xx HTTP response lands here and shows the call-center text.
                    llLogin.setVisibility(View.VISIBLE);
                    Toast.makeText(IntroActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                }

                // dismiss() follows every branch of the result handling above, which pairs it with
                // the loading() call at the start of login.
                dismiss();
            }

            @Override
            public void onFailure(Call<UserData> call, Throwable t) {
                // Network or parsing failures end the same way as an HTTP error.
                llLogin.setVisibility(View.VISIBLE);
                Toast.makeText(IntroActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    /**
     * Fetches the latest version for "M" and compares it with the installed version. Every outcome
     * that does not end in an update prompt falls through to login(), including a false result, an
     * HTTP error or a network failure.
     */
    private void nanuriVersionCheck() {
        RetrofitClientNoFile.get().getNanuriVersion("M").enqueue(new Callback<VersionVo>() {
            @Override
            public void onResponse(Call<VersionVo> call, Response<VersionVo> response) {
                if (response.isSuccessful()) {
                    final VersionVo versionData = response.body();

                    if (versionData.result) {
                        // The dots are stripped and the rest is parsed as an integer, so "1.2.3"
                        // becomes 123 and is compared with the int from Util.getVersion. As a
                        // worked case, "1.10" gives 110, which counts as newer than 109.
                        int serverVersion = Integer.parseInt(versionData.versionCode.replace(".", ""));
                        int localVersion = Util.getVersion(IntroActivity.this);

                        if (serverVersion > localVersion) {
                            // With updateCode "1", both buttons finish the activity. Accepting
                            // opens the store; declining shows a toast asking the user to update
                            // first. The app cannot continue without updating.
                            if (versionData.updateCode.equals("1")) {    // 강제 업데이트
                                DialogFactory.getMsgDialog(IntroActivity.this, "업데이트된 새로운 앱이 있습니다. 업데이트 하시겠습니까?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + IntroActivity.this.getPackageName())));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + IntroActivity.this.getPackageName())));
                                        }
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Toast.makeText(IntroActivity.this, "앱을 업데이트 하시고 실행하세요.", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                }).show();
                            } else {
                                // Any other updateCode makes the update optional. Declining
                                // continues to login().
                                DialogFactory.getMsgDialog(IntroActivity.this, "업데이트된 새로운 앱이 있습니다. 업데이트 하시겠습니까?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + IntroActivity.this.getPackageName())));
                                        } catch (ActivityNotFoundException anfe) {
                                            startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + IntroActivity.this.getPackageName())));
                                        }
                                        finish();
                                    }
                                }, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        login();
                                    }
                                }).show();
                            }
                        } else {
                            login();
                        }
                    } else {
                        login();
                    }
                } else {
                    login();
                }
            }

            @Override
            public void onFailure(Call<VersionVo> call, Throwable t) {
                login();
            }
        });
    }


    /**
     * Binds the views and removes the notification channel named by Const.CHANNEL_ID. It then
     * starts the flow at the consent dialog, or goes straight to the permission check if consent
     * was given earlier.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        ButterKnife.bind(this);

        // Notification channels exist only from API 26 (O), hence the guard.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.deleteNotificationChannel(Const.CHANNEL_ID);
        }

        AuthDialog authDialog = new AuthDialog(this);
        // Declining consent closes the intro screen without going further.
        authDialog.setNegativeListener((dialog, which) -> {
            dialog.dismiss();

            finish();
        });

        authDialog.setPositiveListener((dialog, which) -> {
            // Consent is stored as "Y", so later launches skip the dialog. The default "N" means
            // consent was never given.
            SP.setData(this, "WITHONES_auth_agree", "Y");
            dialog.dismiss();

            checkPermission();
        });

        if(SP.getData(this, "WITHONES_auth_agree", "N").equals("N")) {
            authDialog.show();
        } else {
            checkPermission();
        }
    }

    /**
     * Login response body. It adds the user under "data" and the session token under "token" to
     * the result and message fields of ResultVo.
     */
    public class UserData extends ResultVo {
        @Expose
        @SerializedName("data")
        public UserVo data;

        @Expose
        @SerializedName("token")
        public String token;
    }

    /**
     * Same shape as UserData, but carries a VersionVo under "data".
     */
    public class VersionData extends ResultVo {
        @Expose
        @SerializedName("data")
        public VersionVo data;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
