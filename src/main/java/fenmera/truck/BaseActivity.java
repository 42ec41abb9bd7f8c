package fenmera.truck;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import io.realm.Realm;

/**
 * Base of the app's screens: the Realm instance the subclasses read and write, the crash screen
 * handler, and the progress dialog shown while a request runs.
 */
public class BaseActivity extends AppCompatActivity {

    public Realm realm;
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any uncaught throwable then opens AnotherActivity with its report.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        realm = Realm.getDefaultInstance();
        super.onCreate(savedInstanceState);
    }

    /**
     * Shows the progress dialog; paired with dismiss().
     */
    public void loading() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(R.layout.dialog_loading);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void dismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Called when the user denies a permission the app needs: the app cannot go on without it.
     */
    public void handlePermissionDenied() {
        Toast.makeText(this, "권한을 허용하지 않으면 앱을 사용할 수 없습니다.", Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        dismiss();
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }
}
