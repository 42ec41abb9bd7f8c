package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.truck.fragments.FragmentGongcha;
import fenmera.truck.utils.TextUtil;

/**
 * Empty-truck registration (drawer or the main screen's button, request 1001): the form from
 * hasGongcha, its checks, regGongcha with the current position, delete after confirming.
 */
@RunWith(RobolectricTestRunner.class)
public class GongchaTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();
    private Context app;

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
        app = KoreaLogis.get();
    }

    @Test
    public void emptyTruckIsRegisteredFromTheFormAndDeletedAfterConfirming() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        KoreaLogis.get().setLat(37.4812);
        KoreaLogis.get().setLng(126.8826);
        GongchaActivity gongcha = open();
        assertEquals(View.VISIBLE, gongcha.btnGongcha.getVisibility());
        assertEquals(View.GONE, gongcha.btnGongChaDelete.getVisibility());

        choose(gongcha.btnGongchaDockcha, "혼적");
        choose(gongcha.btnGongchaSidoUp, "서울");
        choose(gongcha.btnGongchaSidoUp_, "금천구");
        // 세종 has no gu/gun: its detail comes from getLocationDetail2.
        choose(gongcha.btnGongchaSidoDown, "세종");
        assertEquals("동/읍,면", gongcha.btnGongchaSidoDown_.getText().toString());
        choose(gongcha.btnGongchaSidoDown_, "보람동");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        tap(gongcha.btnGongchaDate);
        TestSupport.pickDate(tomorrow);
        assertEquals(TextUtil.getTextDate(tomorrow), gongcha.btnGongchaDate.getText().toString());
        tap(gongcha.btnGongchaTime);
        TestSupport.pickTime(gongcha, 9, 0);
        assertEquals("9시", gongcha.btnGongchaTime.getText().toString());
        gongcha.etPay.setText("350000");

        tap(gongcha.btnGongcha);
        TestSupport.idleUntil("registered", () -> gongcha.btnGongChaDelete.getVisibility() == View.VISIBLE, 10000);
        assertTrue(TestSupport.shows(gongcha, "등록 되었습니다. 등록된 정보에 맞는 화물정보가 있으면 알려드리겠습니다.^^"));
        assertFalse(gongcha.btnGongchaSidoUp.isEnabled());
        JsonObject stored = registration("10001");
        assertEquals("1", Db.text(stored, "car_Type"));
        assertEquals("서울금천구", Db.text(stored, "start_Sido"));
        assertEquals("세종보람동", Db.text(stored, "dest_Sido"));
        assertEquals(TextUtil.getDate(tomorrow), Db.text(stored, "desired_Date"));
        assertEquals("9", Db.text(stored, "desired_Time"));
        assertEquals("350000", Db.text(stored, "charge_Amt"));
        assertEquals("37.4812", Db.text(stored, "lat"));
        assertEquals("126.8826", Db.text(stored, "lon"));

        // Opening again shows the registration, locked.
        GongchaActivity again = open();
        assertEquals("서울", again.btnGongchaSidoUp.getText().toString());
        assertEquals("금천구", again.btnGongchaSidoUp_.getText().toString());
        assertEquals("세종", again.btnGongchaSidoDown.getText().toString());
        assertEquals("보람동", again.btnGongchaSidoDown_.getText().toString());
        assertEquals("혼적", again.btnGongchaDockcha.getText().toString());
        assertEquals("9시", again.btnGongchaTime.getText().toString());
        assertFalse(again.etPay.isEnabled());

        // Delete asks first.
        tap(again.btnGongChaDelete);
        TestSupport.confirm("공차 등록을 해제하시겠습니까?");
        TestSupport.idleUntil("deleted", () -> again.btnGongcha.getVisibility() == View.VISIBLE, 10000);
        assertTrue(TestSupport.shows(again, "해제되었습니다."));
        assertNull(registration("10001"));
        assertTrue(again.btnGongchaSidoUp.isEnabled());
    }

    @Test
    public void formChecksRunInOrderAndTodayTakesOnlyLaterHours() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        // The date button opens its picker before hasGongcha has answered.
        GongchaActivity early = screens.open(GongchaActivity.class, new Intent(app, GongchaActivity.class));
        tap(early.btnGongchaDate);
        ShadowDialog.getLatestDialog().dismiss();
        GongchaActivity gongcha = open();

        tap(gongcha.btnGongchaSidoUp_);
        assertEquals("시도을 먼저 선택하세요.", ShadowToast.getTextOfLatestToast());
        assertRegisterRefused(gongcha, "상차지를 입력하세요");
        choose(gongcha.btnGongchaSidoUp, "경기");
        assertRegisterRefused(gongcha, "하차지를 입력하세요");
        choose(gongcha.btnGongchaSidoDown, "부산");
        assertRegisterRefused(gongcha, "공차예정일을 입력하세요");

        // For today, the current hour has begun already; a later one is taken.
        Calendar now = Calendar.getInstance();
        tap(gongcha.btnGongchaDate);
        TestSupport.pickDate(now);
        int hour = Integer.parseInt(TextUtil.getCurrentHH());
        tap(gongcha.btnGongchaTime);
        TestSupport.pickTime(gongcha, hour, 30);
        assertEquals("현재시각보다 빠릅니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.desire_time), gongcha.btnGongchaTime.getText().toString());
        if (hour < 23) {
            tap(gongcha.btnGongchaTime);
            TestSupport.pickTime(gongcha, hour + 1, 0);
            assertEquals((hour + 1) + "시", gongcha.btnGongchaTime.getText().toString());
        }

        // One registration per car: the server's message shows and the form stays open.
        Db.atomically(() -> {
            JsonObject other = new JsonObject();
            other.addProperty("car_code", 10001);
            other.addProperty("start_Sido", "인천중구");
            other.addProperty("dest_Sido", "대구달서구");
            other.addProperty("desired_Date", TextUtil.getNowDate());
            return Db.add("savings", "gongcha", other);
        });
        tap(gongcha.btnGongcha);
        TestSupport.idleUntil("refused", () -> TestSupport.shows(gongcha, "이미 등록된 공차정보가 있습니다."), 10000);
        assertEquals(View.VISIBLE, gongcha.btnGongcha.getVisibility());

        // 초기화 clears the form.
        tap(gongcha.btnReset);
        assertEquals(app.getString(R.string.sido), gongcha.btnGongchaSidoUp.getText().toString());
        assertEquals(app.getString(R.string.desire_date), gongcha.btnGongchaDate.getText().toString());
    }

    @Test
    public void anotherDriversRegistrationOpensFilledAndTheFragmentOpensEmpty() throws Exception {
        TestSupport.signIn(TestSupport.OTHER_PHONE);
        GongchaActivity gongcha = open();
        assertEquals("부산", gongcha.btnGongchaSidoUp.getText().toString());
        assertEquals("강서구", gongcha.btnGongchaSidoUp_.getText().toString());
        assertEquals("경기", gongcha.btnGongchaSidoDown.getText().toString());
        assertEquals("평택시", gongcha.btnGongchaSidoDown_.getText().toString());
        assertEquals("2026.12.28", gongcha.btnGongchaDate.getText().toString());
        assertEquals("450000", gongcha.etPay.getText().toString());
        assertEquals(View.GONE, gongcha.btnGongcha.getVisibility());
        assertEquals(View.VISIBLE, gongcha.btnGongChaDelete.getVisibility());

        // FragmentGongcha, which nothing shows, opens on an empty, open form.
        FragmentGongcha fragment = FragmentGongcha.newInstance();
        gongcha.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        View form = fragment.getView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_gongcha).getVisibility());
        assertTrue(form.findViewById(R.id.btnGongchaSidoUp).isEnabled());
    }

    private void assertRegisterRefused(GongchaActivity gongcha, String message) {
        ShadowToast.reset();
        tap(gongcha.btnGongcha);
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(message));
        assertEquals("빠짐없이 입력하세요.", ShadowToast.getTextOfLatestToast());
    }

    private GongchaActivity open() {
        // MainActivity starts it without extras, for request 1001.
        GongchaActivity gongcha = screens.open(GongchaActivity.class, new Intent(app, GongchaActivity.class));
        // The layout shows all three buttons until hasGongcha answers.
        TestSupport.idleUntil("hasGongcha", () -> (gongcha.btnGongcha.getVisibility() == View.VISIBLE)
                != (gongcha.btnGongChaDelete.getVisibility() == View.VISIBLE), 10000);
        return gongcha;
    }

    private static JsonObject registration(String carCode) {
        return Db.atomically(() -> Db.find("savings", "gongcha", "car_code", carCode));
    }

    /** Taps the button, then the item of that title in the menu it pops up. */
    private static void choose(View button, String title) {
        tap(button);
        TestSupport.pickMenu(title);
        assertEquals(title, ((TextView) button).getText().toString());
    }
}
