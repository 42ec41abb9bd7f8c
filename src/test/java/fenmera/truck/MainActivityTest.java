package fenmera.truck;

import static fenmera.truck.TestSupport.nextStarted;
import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import fenmera.stub.Db;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.fragments.FragmentOrderReg;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.services.GPSService;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.SP;

/**
 * The main screen as IntroActivity opens it for a signed-in driver: drawer, tabs, ads and their
 * popup, the front notice, the matching filter, the exit dialog; and the crash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private KoreaLogis app;
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
        app = (KoreaLogis) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void mainScreenShowsDriverAdsNoticeAndFilter() throws Exception {
        MainActivity main = openMain(TestSupport.REGISTERED_PHONE);

        assertEquals(4, main.tabLayout.getTabCount());
        assertEquals("김민수", main.tvName.getText().toString());
        assertEquals("서울12가3456", main.tvCarNum.getText().toString());
        assertEquals("윙바디", main.tvCarType.getText().toString());
        assertEquals("5톤", main.tvCarTon.getText().toString());
        assertEquals("version 4.10.38", main.tvVersion.getText().toString());
        assertEquals(GPSService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // The newest notice opens once.
        Intent notice = nextStarted(main, "front notice");
        assertEquals(FrontNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("12", notice.getStringExtra("seq"));
        assertEquals("https://app.cargo.example/app/board/notice/12", notice.getStringExtra("url"));

        // The driver's filter on the server: 서울 and 경기 for loading, 50 km for unloading.
        TestSupport.idleUntil("matching filter", () -> "오늘".equals(SP.getData(app, "KOREALOGIS_start_type", "")), 10000);
        assertTrue(SP.getData(app, "KOREALOGIS_start_status", false));
        assertEquals("[서울, 경기]", checkedCodes("KOREALOGIS_up_status").toString());
        assertFalse(SP.getData(app, "KOREALOGIS_end_status", true));
        assertEquals(5, SP.getData(app, "KOREALOGIS_end_distance", 0));
        assertEquals("[전체]", checkedCodes("KOREALOGIS_down_status").toString());
        assertEquals("[005]", checkedCodes("KOREALOGIS_ton_status").toString());
        assertEquals("[02]", checkedCodes("KOREALOGIS_type_status").toString());
        assertEquals("독차", SP.getData(app, "KOREALOGIS_dockcha", ""));
        assertEquals(15, SP.getData(app, "KOREALOGIS_money_status", 0));

        // A tap on the ad opens its popup; its call and homepage buttons are logged too.
        TestSupport.idleUntil("ads", () -> adsArrived(main), 10000);
        tap(main.adSlider);
        assertEquals(View.VISIBLE, main.popAd.getVisibility());
        assertEquals(View.VISIBLE, main.popBtnCall.getVisibility());
        assertEquals("홈페이지", main.popTvHomepage.getText().toString());
        tap(main.popBtnCall);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:15882345", dial.getDataString());
        tap(main.popBtnHomepage);
        assertEquals("https://www.daehan-tire.example/", shadowOf(main).getNextStartedActivity().getDataString());
        TestSupport.idleUntil("ad actions", () -> adActions().size() == 3, 10000);
        List<String> actions = adActions();
        Collections.sort(actions);
        assertEquals("[10001 101 10, 10001 101 11, 10001 101 12]", actions.toString());
        tap(main.popBtnClose);
        assertEquals(View.GONE, main.popAd.getVisibility());

        // The slider moves on by itself: tapped now and then, it comes to the second ad.
        for (int i = 0; i < 10 && !adActions().contains("10001 102 10"); i++) {
            TestSupport.idleFor(1000);
            tap(main.adSlider);
        }
        TestSupport.idleUntil("the second ad's tap", () -> adActions().contains("10001 102 10"), 10000);
    }

    /**
     * "오늘 하루 보지 않기" hides that notice for today; closing does not; a newer notice shows
     * again the same day.
     */
    @Test
    public void frontNoticeShowsOncePerDayPerNotice() {
        MainActivity main = openMain(TestSupport.REGISTERED_PHONE);
        Intent intent = nextStarted(main, "front notice");
        FrontNoticeActivity notice = screens.open(FrontNoticeActivity.class, intent);
        assertEquals("https://app.cargo.example/app/board/notice/12", shadowOf(notice.webView).getLastLoadedUrl());
        tap(notice.findViewById(R.id.btnClose));
        assertTrue(notice.isFinishing());
        assertEquals("0", SP.getData(app, SP.NOTICE_SEQ, "0"));

        notice = screens.open(FrontNoticeActivity.class, intent);
        tap(notice.findViewById(R.id.btnNo));
        assertTrue(notice.isFinishing());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertEquals("12|" + today, SP.getData(app, SP.NOTICE_SEQ, "0"));

        MainActivity again = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        TestSupport.idleUntil("main screen's replies", () -> adsArrived(again), 10000);
        TestSupport.idleFor(500);
        assertNull(shadowOf(again).peekNextStartedActivity());

        JsonObject newer = new JsonObject();
        newer.addProperty("SerialNumber", 13);
        newer.addProperty("title", "동절기 안전 운행 안내");
        newer.addProperty("contents", "결빙 구간에서는 감속 운행해 주세요.");
        Db.add("main", "notices", newer);
        MainActivity third = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        assertEquals("13", nextStarted(third, "newer notice").getStringExtra("seq"));
    }

    /**
     * A driver with no filter on the server gets the default one, saved there and in SP; one with
     * an empty truck registered sees the empty-truck button.
     */
    @Test
    public void defaultFilterIsSavedWhenTheServerHasNone() {
        MainActivity main = openMain(TestSupport.OTHER_PHONE);
        // This driver has an empty truck registered.
        TestSupport.idleUntil("empty-truck button", () -> main.fbHasGongCha.getVisibility() == View.VISIBLE, 10000);
        TestSupport.idleUntil("default filter saved", () -> Db.find("main", "matchings", "car_Code", "10002") != null, 10000);
        JsonObject saved = Db.find("main", "matchings", "car_Code", "10002");
        assertEquals("N", Db.text(saved, "loadingArea"));
        assertEquals("N", Db.text(saved, "unloadingArea"));
        assertEquals("1|5", Db.text(saved, "multiGBN"));
        assertEquals("전체", Db.text(saved, "header"));
        assertEquals("Y", Db.text(saved, "pushMatchingYn"));

        assertTrue(SP.getData(app, "KOREALOGIS_start_status", false));
        assertTrue(SP.getData(app, "KOREALOGIS_end_status", false));
        assertEquals(0, SP.getData(app, "KOREALOGIS_money_status", -1));
        assertEquals("독차/혼적", SP.getData(app, "KOREALOGIS_dockcha", ""));
        assertEquals("전체", SP.getData(app, "KOREALOGIS_start_type", ""));
        assertEquals("[전체]", checkedCodes("KOREALOGIS_up_status").toString());
        assertEquals("[전체]", checkedCodes("KOREALOGIS_type_status").toString());
    }

    /**
     * The drawer's items; the tab switches by event and by result code; a return from the
     * empty-truck screen refreshes its button.
     */
    @Test
    public void drawerItemsAndTabSwitches() {
        MainActivity main = openMain(TestSupport.REGISTERED_PHONE);
        nextStarted(main, "front notice");

        openDrawer(main);
        tap(main.findViewById(R.id.btnBalance));
        assertEquals(BalanceActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.slide(main.drawerLayout, 60);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        tap(main.findViewById(R.id.btnSetting));
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        tap(main.findViewById(R.id.btnCallCenter));
        assertEquals("tel:00000000", shadowOf(app).getNextStartedActivity().getDataString());
        tap(main.findViewById(R.id.btnKaKao));
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("https://pf.kakao.com/"));
        tap(main.findViewById(R.id.btnPrivacyPolicy));
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());

        tap(main.findViewById(R.id.btnNanuri));
        assertEquals(3, main.tabLayout.getSelectedTabPosition());
        BusProvider.getInstance().post(new FragmentOrderReg().new OkOrderReg());
        assertEquals(0, main.tabLayout.getSelectedTabPosition());

        // Results from the empty-truck screen (any screen) switch to the history or first tab.
        tap(main.findViewById(R.id.btnEmpty));
        ShadowActivity.IntentForResult empty = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(GongchaActivity.class.getName(), empty.intent.getComponent().getClassName());
        assertEquals(1001, empty.requestCode);
        // What registering an empty truck there leaves on the server: the button shows on return.
        JsonObject gongcha = new JsonObject();
        gongcha.addProperty("car_code", 10001);
        gongcha.addProperty("start_Sido", "서울금천구");
        gongcha.addProperty("dest_Sido", "경기이천시");
        gongcha.addProperty("desired_Date", "20261230");
        Db.add("savings", "gongcha", gongcha);
        shadowOf(main).receiveResult(empty.intent, 626, null);
        assertEquals(1, main.viewPager.getCurrentItem());
        TestSupport.idleUntil("empty-truck button", () -> main.fbHasGongCha.getVisibility() == View.VISIBLE, 10000);
        shadowOf(main).receiveResult(empty.intent, 8950, null);
        assertEquals(0, main.viewPager.getCurrentItem());
    }

    /**
     * Back closes the drawer, then the ad popup, then asks to exit with an ad's finish image;
     * confirming forgets the driver and the push codes.
     */
    @Test
    public void backClosesDrawerAndPopupThenExitDialogForgetsTheDriver() {
        Db.list("main", "ads").remove(0);  // the homepage-only ad first
        MainActivity main = openMain(TestSupport.REGISTERED_PHONE);
        Realm realm = Realm.getDefaultInstance();
        PushCodeVo push = new PushCodeVo();
        push.seq = "5001";
        DB.get().saveDB(realm, push);

        openDrawer(main);
        main.onBackPressed();
        TestSupport.slide(main.drawerLayout, 60);
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        TestSupport.idleUntil("ads", () -> adsArrived(main), 10000);
        tap(main.adSlider);
        assertEquals(View.GONE, main.popBtnCall.getVisibility());
        assertEquals("홈페이지 이동", main.popTvHomepage.getText().toString());
        main.onBackPressed();
        assertEquals(View.GONE, main.popAd.getVisibility());

        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        tap(exit.findViewById(R.id.btn_negative));
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_positive));
        assertTrue(main.isFinishing());
        assertNull(DB.get().getUserDB(realm));
        assertTrue(DB.get().getPushCodeVo(realm).isEmpty());
        realm.close();
    }

    /** Without ads (none yet, or none at all) back still asks to exit. */
    @Test
    public void backWithoutAdsStillShowsTheExitDialog() {
        MainActivity early = openMainNow(TestSupport.REGISTERED_PHONE);
        early.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        Db.area("main").add("ads", new JsonArray());
        MainActivity none = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        TestSupport.idleUntil("ads", () -> adsArrived(none), 10000);
        ShadowAlertDialog.reset();
        none.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Every screen installs the crash handler, which hands the report to the crash screen. */
    @Test
    @SuppressWarnings("removal")  // a security manager keeps the handler's System.exit from ending the JVM
    public void uncaughtExceptionOpensTheCrashScreen() {
        FrontNoticeActivity screen = screens.open(FrontNoticeActivity.class, new Intent(app, FrontNoticeActivity.class)
                .putExtra("seq", "12").putExtra("url", "https://app.cargo.example/app/board/notice/12"));
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof ExceptionHandler);

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("배차 처리 실패"));
        } catch (SecurityException exit) {
            // the handler ends the process after handing the report over
        } finally {
            System.setSecurityManager(before);
        }

        Intent crash = shadowOf(screen).getNextStartedActivity();
        assertEquals(AnotherActivity.class.getName(), crash.getComponent().getClassName());
        AnotherActivity another = screens.open(AnotherActivity.class, crash);
        String report = another.tvError.getText().toString();
        assertTrue(report, report.contains("java.lang.IllegalStateException: 배차 처리 실패"));
        assertTrue(report, report.contains("DEVICE INFORMATION"));
    }

    /** Lets everything through but ending the JVM. */
    @SuppressWarnings("removal")
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    /**
     * Signs the driver in and fills the code lists as IntroActivity does, then opens the main
     * screen as IntroActivity opens it and lets its first replies arrive.
     */
    private MainActivity openMain(String phone) {
        MainActivity main = openMainNow(phone);
        TestSupport.idleUntil("matching filter", () -> SP.getData(app, "KOREALOGIS_start_type", (String) null) != null, 10000);
        return main;
    }

    private MainActivity openMainNow(String phone) {
        try {
            TestSupport.signIn(phone);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return screens.open(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private List<String> checkedCodes(String key) {
        List<String> codes = new ArrayList<>();
        for (CodeVo code : SP.loadList(app, key)) {
            if (code.isChecked()) {
                codes.add(code.code);
            }
        }
        return codes;
    }

    private List<String> adActions() {
        return Db.atomically(() -> {
            List<String> actions = new ArrayList<>();
            for (JsonElement element : Db.list("main", "adActions")) {
                JsonObject action = element.getAsJsonObject();
                actions.add(Db.text(action, "carCode") + " " + Db.text(action, "adSeq") + " " + Db.text(action, "action"));
            }
            return actions;
        });
    }

    /** Whether getAdList has answered (the screen keeps the list it got). */
    private static boolean adsArrived(MainActivity main) {
        return TestSupport.field(main, "adList") != null;
    }

    /** Opens the drawer with its button and lets it slide open. */
    private static void openDrawer(MainActivity main) {
        tap(main.btnDrawer);
        TestSupport.slide(main.drawerLayout, 60);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }
}
