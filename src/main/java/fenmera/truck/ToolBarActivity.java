package fenmera.truck;

import android.content.res.Configuration;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

/**
 * A screen with the toolbar (R.id.toolbar) as its action bar, home-as-up going back. The set-up
 * is called after setContentView under each of the names the screens use.
 */
public class ToolBarActivity extends BaseActivity {

    public Toolbar toolbar;

    public void initToolBar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void initToolbar() {
        initToolBar();
    }

    public void setupToolbar() {
        initToolBar();
    }

    public void setupToolBar() {
        initToolBar();
    }

    /**
     * Keeps the screen's text at the app's own sizes whatever the system font scale; called
     * before setContentView.
     */
    public void keepDefaultFontScale(Configuration configuration) {
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
