/*
 * Shows the text passed in the launching intent's "error" extra in a single text view.
 */
package fenmera.truck;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AnotherActivity extends AppCompatActivity {

    @BindView(R.id.tvError)
    TextView tvError;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_another);
        // Binding must follow setContentView because tvError is looked up in the inflated layout.
        ButterKnife.bind(this);
        // A missing extra yields null here.
        tvError.setText(getIntent().getStringExtra("error"));
    }


}
