package fenmera.truck;

import static fenmera.truck.TestSupport.shows;
import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;

/**
 * The traffic-safety item request (WriteRequestActivity with WebViewAddressSearchActivity) and the
 * dispute report (WriteReportWhatActivity, WriteReportActivity), against the stand-in BoardApi.
 */
@RunWith(RobolectricTestRunner.class)
public class SafetyRequestAndReportTest {

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
    }

    @Test
    public void requestWithTheSearchedAddressIsSentOnceAYear() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        ActivityController<WriteRequestActivity> controller = Robolectric.buildActivity(WriteRequestActivity.class).setup();
        WriteRequestActivity activity = controller.get();
        // 윙바디/5톤: the big reflector, big eyes, top speed-limit and right-turn rows; the server
        // list takes the blind-spot row away (out of stock). Last year's request does not count.
        TestSupport.idleUntil("the sticker list", () -> activity.llBlindSpot.getVisibility() == View.GONE, 10000);
        assertEquals(List.of(true, true, true, true, false, false, false),
                List.of(shown(activity.llRearReflectorBig), shown(activity.llBigEyes), shown(activity.llSpeedLimitTop),
                        shown(activity.llRRightWarn), shown(activity.llRearReflectorSmall), shown(activity.llTowed),
                        shown(activity.llSpeedLimitCargo)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        tap(activity.btnRegister);
        assertEquals("주소를 입력해주세요.", ShadowToast.getTextOfLatestToast());

        // The address page hands back "zip||address".
        tap(activity.btnSearchAddr);
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, search.requestCode);
        ActivityController<WebViewAddressSearchActivity> page =
                Robolectric.buildActivity(WebViewAddressSearchActivity.class, search.intent).setup();
        Object bridge = shadowOf(page.get().webView).getJavascriptInterface("Android");
        Method setAddress = bridge.getClass().getMethod("setAddress", String.class, String.class);
        setAddress.setAccessible(true);
        setAddress.invoke(bridge, "17711", "경기 평택시 포승읍 평택항로 184");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.get().isFinishing());
        Intent address = shadowOf(page.get()).getResultIntent();
        assertEquals("17711||경기 평택시 포승읍 평택항로 184", address.getStringExtra("selected_address"));
        page.pause().stop().destroy();
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, address);
        assertEquals("17711", activity.etZipCode.getText().toString());
        assertEquals("경기 평택시 포승읍 평택항로 184", activity.etAddr.getText().toString());

        tap(activity.btnRegister);
        assertEquals("상세 주소를 입력해주세요.", ShadowToast.getTextOfLatestToast());
        activity.etAddrDetail.setText("물류센터 3동 102호");
        activity.chkRearReflectorBig.setChecked(true);
        activity.chkBigEyes.setChecked(true);
        activity.rdoPromotion1.setChecked(true);
        tap(activity.btnRegister);
        TestSupport.idleUntil("the request", () -> shows(activity, "교통안전물품 신청이 접수되었습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        JsonObject sent = Db.findAll("board", "carItems2", "carCode", "10001").get(1);
        assertEquals(List.of("Y", "Y", "Y", "N", "물류센터 3동 102호"), List.of(Db.text(sent, "reflLargeYn"),
                Db.text(sent, "eyeStickerYn"), Db.text(sent, "promoStickerYn"), Db.text(sent, "rightWarnYn"),
                Db.text(sent, "addressDetail")));
        controller.pause().stop().destroy();

        // Opened again the same year: the earlier request is shown, and the screen closes.
        ActivityController<WriteRequestActivity> again = Robolectric.buildActivity(WriteRequestActivity.class).setup();
        TestSupport.idleUntil("the dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null, 10000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(dialog).getMessage().toString();
        assertTrue(message, message.startsWith("연 1회 물품 신청하신 이력이 있습니다.")
                && message.contains("신청 물품 : " + again.get().tvRearReflectorBig.getText() + ", " + again.get().tvBigEyes.getText() + "\n")
                && message.contains("(17711) 경기 평택시 포승읍 평택항로 184 물류센터 3동 102호"));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
    }

    @Test
    public void cargoTruckRowsAndARequestWithoutItemsIsRefused() throws Exception {
        TestSupport.signIn(TestSupport.OTHER_PHONE);
        ActivityController<WriteRequestActivity> controller = Robolectric.buildActivity(WriteRequestActivity.class).setup();
        WriteRequestActivity activity = controller.get();
        // 카고/11톤: the big reflector, right-turn and cargo speed-limit rows, no big eyes.
        TestSupport.idleUntil("the sticker list", () -> activity.llBlindSpot.getVisibility() == View.GONE, 10000);
        assertEquals(List.of(true, true, true, false, false),
                List.of(shown(activity.llRearReflectorBig), shown(activity.llRRightWarn), shown(activity.llSpeedLimitCargo),
                        shown(activity.llBigEyes), shown(activity.llSpeedLimitTop)));

        activity.etZipCode.setText("48943");
        activity.etAddr.setText("부산 중구 충장대로 20");
        activity.etAddrDetail.setText("2층");
        tap(activity.btnRegister);
        TestSupport.idleUntil("the refusal", () -> shows(activity, "신청하실 물품을 선택해주세요."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.llLoading.getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void disputeReportChecksEachFieldInOrderThenIsSent() throws Exception {
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        ActivityController<WriteReportWhatActivity> what = Robolectric.buildActivity(WriteReportWhatActivity.class).setup();
        tap(what.get().findViewById(R.id.btnReport));
        Intent open = shadowOf(what.get()).getNextStartedActivity();
        assertEquals(WriteReportActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<WriteReportActivity> controller = Robolectric.buildActivity(WriteReportActivity.class, open).setup();
        WriteReportActivity activity = controller.get();

        String[][] fields = {
                {"성함을 입력해주세요.", "김민수"}, {"전화번호를 입력해주세요.", "01012345678"},
                {"톤수를 입력해주세요.", "5"}, {"차종을 입력해주세요.", "윙바디"},
                {"분쟁상대자를 입력해주세요.", "한결주선"}, {"분쟁일자를 입력해주세요.", "2026-12-01"},
                {"분쟁내용을 입력해주세요.", "운송료 45만원 중 15만원이 지급되지 않았습니다."},
                {"진행사항을 입력해주세요.", "두 차례 전화했으나 답이 없습니다."},
                {"요청사항을 입력해주세요.", "미지급 운송료 지급"}};
        android.widget.EditText[] edits = {activity.etName, activity.etPhoneNum, activity.etTonne, activity.etCarType,
                activity.etTarget, activity.etDate, activity.etContent, activity.etProgress, activity.etRequest};
        for (int i = 0; i < fields.length; i++) {
            tap(activity.findViewById(R.id.btnRegister));
            assertEquals(fields[i][0], ShadowToast.getTextOfLatestToast());
            assertTrue(edits[i].hasFocus());
            edits[i].setText(fields[i][1]);
        }
        activity.spnJob.setSelection(1);
        tap(activity.findViewById(R.id.btnRegister));
        TestSupport.idleUntil("the report", () -> shows(activity, "상담 신청이 접수되었습니다. 담당자가 연락드리겠습니다."), 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());

        JsonObject report = Db.find("board", "reports", "car_Code", "10001");
        assertEquals("RP", Db.text(report, "boardID"));
        assertEquals("김민수 / " + activity.etPhoneNum.getText(), Db.text(report, "subject"));
        String contents = Db.text(report, "tcontents");
        assertTrue(contents, contents.contains("톤  수 : 5 톤") && contents.contains("분쟁상대자 업종 : 운송사")
                && contents.contains("▷ 요청사항 : 미지급 운송료 지급"));
        controller.pause().stop().destroy();
        what.pause().stop().destroy();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }
}
