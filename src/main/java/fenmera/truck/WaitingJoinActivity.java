package fenmera.truck;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Shown instead of the login buttons while the sign-up still waits for approval. IntroActivity
 * finishes itself before starting this screen, so closing it leaves the app.
 */
public class WaitingJoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_waiting);
        // Must follow setContentView, or the btnOk lookup fails.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btnOk)
    public void clickOk() {
        finish();
    }

}
