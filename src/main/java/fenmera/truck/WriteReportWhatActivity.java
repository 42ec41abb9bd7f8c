/*
 * An intro screen that shows a static layout under a toolbar title. Its single bound button opens
 * the report form.
 */
package fenmera.truck;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class WriteReportWhatActivity extends ToolBarActivity {
    public static final int PICK_IMAGE = 1;


    @OnClick(R.id.btnReport)
    public void clickReport() {
        startActivity(new Intent(this, WriteReportActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_report_what);
        ButterKnife.bind(this);
        initToolBar();
        getSupportActionBar().setTitle("물류신고센터");

    }

}
