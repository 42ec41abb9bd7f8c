package fenmera.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensIntroWithTheConsentDialog() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KoreaLogis);
        assertEquals(app, KoreaLogis.get());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(IntroActivity.class.getName(), launch.getComponent().getClassName());

        ActivityController<IntroActivity> controller =
                Robolectric.buildActivity(IntroActivity.class, launch).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent != null && consent.isShowing());
        controller.pause().stop().destroy();
    }
}
