package fenmera.truck;

import static fenmera.truck.TestSupport.alertText;
import static fenmera.truck.TestSupport.confirm;
import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.OrderApi;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.utils.AmtUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.TextUtil;

/**
 * The dispatch history detail of driver 10001 (stubs/data/orders-history.json): the status panel,
 * company, route and buttons of HistoryActivity, the tax invoice (TaxInvoiceMakeActivity,
 * TaxInvoiceWebViewActivity), the receipt photo (ActivityPhotoInvoice), CompInfoActivity and the
 * insurance deduction of AmtUtil. The seed's dates are moved so that its 2026-12-17 is today.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryDetailTest {

    /** The day the seed's dates are written for. */
    static final LocalDate SEED_DAY = LocalDate.of(2026, 12, 17);

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        shiftSeedToToday();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
    }

    @Test
    public void drivingOrderShowsItsCompanyAndRouteAndIsCompletedThenPaid() throws Exception {
        // 12, [전국화물마당], unloading after loading: the unload time is shown.
        HistoryActivity detail = open(HistoryActivity.class, history("261215001"));
        assertEquals("배차", text(detail, R.id.tvState));
        assertEquals("운행완료", text(detail, R.id.btnState));
        assertEquals("0215771234", text(detail, R.id.tvTelnumber));
        assertEquals(shifted("2026-12-15") + "\n17:00", text(detail, R.id.tvEnd));
        assertEquals("1,760원", text(detail, R.id.tvInsurance));
        assertEquals("398,240원", text(detail, R.id.tvFee));
        TestSupport.idleUntil("company", () -> "대한유통(주)".equals(text(detail, R.id.tv_subject)), 10000);
        assertEquals("tax@daehan.example", text(detail, R.id.tv_email));
        assertEquals("업태 도매", label(detail, R.id.tv_business_type));

        // The geocoded ends, then the route service's distance.
        TestSupport.idleUntil("route", () -> detail.distanceKm != null, 10000);
        assertTrue(detail.startLatitude > 37 && detail.destLatitude < 37);
        assertEquals(TextUtil.getDistance(Float.parseFloat(detail.distanceKm)), text(detail, R.id.tvDistance));
        tap(detail.findViewById(R.id.btnRouteMap));
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals(String.format("daummaps://route?sp=%s,%s&ep=%s,%s&by=CAR", detail.startLatitude,
                detail.startLongitude, detail.destLatitude, detail.destLongitude), route.getDataString());
        tap(detail.findViewById(R.id.btn_call));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0215771234", dial.getDataString());

        // Not done yet: no tax invoice.
        tap(detail.findViewById(R.id.btnTaxInvoiceInsert));
        assertEquals("운행완료건만 전자세금계산서 발행이 가능합니다.", ShadowToast.getTextOfLatestToast());

        // 운행 완료: stateOrder F.
        tap(detail.findViewById(R.id.btnState));
        confirm("운행 완료 하셨나요?");
        TestSupport.idleUntil("done", () -> "완료".equals(text(detail, R.id.tvState)), 10000);
        assertEquals("30", Db.text(OrderApi.order("261215001"), "statusCode"));
        assertEquals("운행이 완료되었습니다.", alertText(detail));
        TestSupport.idleUntil("closed", detail::isFinishing, 10000);

        // 입금 확인 on a done order: sendAmt, then the button gives way to the label.
        HistoryActivity done = open(HistoryActivity.class, history("261210001"));
        assertEquals("입금확인", text(done, R.id.btnState));
        tap(done.findViewById(R.id.btnState));
        confirm("입금 확인 하셨나요?");
        TestSupport.idleUntil("paid", () -> done.findViewById(R.id.tvSendAmt).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, done.findViewById(R.id.btnState).getVisibility());
        assertEquals("Y", Db.text(OrderApi.order("261210001"), "sendAmtGbn"));
    }

    @Test
    public void cancelledOrderShowsTheCallCenterAndAnUnknownShipperClosesTheScreen() throws Exception {
        HistoryActivity cancelled = open(HistoryActivity.class, history("261125001"));
        assertEquals("취소", text(cancelled, R.id.tvState));
        assertEquals(View.GONE, cancelled.findViewById(R.id.btnState).getVisibility());
        assertEquals(shifted("2026-11-25") + "\n미정", text(cancelled, R.id.tvEnd));
        TestSupport.idleUntil("call center", () -> "한빛물류 서울센터".equals(text(cancelled, R.id.tv_subject)), 10000);
        assertEquals("한상우", text(cancelled, R.id.tv_owner));

        OrderVo unknown = history("261210001");
        unknown.orderCust = "99999";
        HistoryActivity closing = open(HistoryActivity.class, unknown);
        TestSupport.idleUntil("closed", closing::isFinishing, 10000);
        assertEquals("업체 정보를 찾을 수 없습니다.", ShadowToast.getTextOfLatestToast());

        // CompInfoActivity, which nothing starts: a shipper by "seq", else the call center.
        Intent shipper = new Intent(RuntimeEnvironment.getApplication(), CompInfoActivity.class).putExtra("seq", "20031");
        CompInfoActivity comp = screens.open(CompInfoActivity.class, shipper);
        assertEquals("화주정보", comp.getSupportActionBar().getTitle().toString());
        TestSupport.idleUntil("shipper", () -> "대한유통(주)".equals(text(comp, R.id.tv_subject)), 10000);
        assertEquals("0215771235", text(comp, R.id.tv_fax_num));
        CompInfoActivity center = screens.open(CompInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), CompInfoActivity.class));
        assertEquals("콜센터", center.getSupportActionBar().getTitle().toString());
        TestSupport.idleUntil("center", () -> "0215880101".equals(text(center, R.id.tv_tel_num)), 10000);
        assertEquals("종목 화물운송주선", label(center, R.id.tv_bussiness));

        // The confirm dialog's own screen.
        Activity dialog = screens.open(TaxInvoiceMakeConfirmDialogActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TaxInvoiceMakeConfirmDialogActivity.class));
        assertNotNull(dialog.findViewById(R.id.yesBtn));
        assertNotNull(dialog.findViewById(R.id.noBtn));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void taxInvoiceIsIssuedShownAndCancelled() throws Exception {
        HistoryActivity detail = open(HistoryActivity.class, history("261210001"));
        assertEquals("전자세금계산서\n(발행하기)", text(detail, R.id.btnTaxInvoiceInsert));
        tap(detail.findViewById(R.id.btnTaxInvoiceInsert));
        Intent make = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TaxInvoiceMakeActivity.class.getName(), make.getComponent().getClassName());

        TaxInvoiceMakeActivity form = screens.open(TaxInvoiceMakeActivity.class, make);
        assertEquals("500,000", text(form, R.id.EditText_ChargeTotalAmount));
        assertEquals("50000", text(form, R.id.EditText_TaxTotalAmount));
        assertEquals("국민은행 61230104123456 (예금주) 김민수", text(form, R.id.EditText_BankInfo));
        TestSupport.idleUntil("companies", () -> "대한유통(주)".equals(text(form, R.id.EditText_ShipperName))
                && text(form, R.id.tvMyBuzInfo).startsWith("공급자: 민수운송"), 10000);
        assertEquals("214-81-12345 (대표 박대한)", text(form, R.id.EditText_Shipper_BusinessNumber));
        // The date reads on one line at the 320dp screen.
        assertEquals(1, ((TextView) form.findViewById(R.id.Button_LoadingDate)).getLineCount());

        // Tomorrow is refused; so is last month after the 10th.
        LocalDate today = LocalDate.now();
        tap(form.findViewById(R.id.Button_LoadingDate_Next));
        tap(form.findViewById(R.id.Button_Submit));
        assertEquals(today.plusDays(1).getMonth() == today.getMonth() ? "금일 이후의 [작성일자]를 지정할 수 없습니다."
                : "10일 이후에는 이전달로 [작성일자]를 지정할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.Button_LoadingDate));
        LocalDate lastMonth = today.minusMonths(1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                lastMonth.getYear(), lastMonth.getMonthValue() - 1, lastMonth.getDayOfMonth());
        ShadowToast.reset();
        tap(form.findViewById(R.id.Button_Submit));
        if (today.getDayOfMonth() > 10) {
            assertEquals("10일 이후에는 이전달로 [작성일자]를 지정할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        } else {
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.noBtn));
        }

        // Today: the confirm dialog, the question, then registIssue_V3.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                today.getYear(), today.getMonthValue() - 1, today.getDayOfMonth());
        tap(form.findViewById(R.id.Button_Submit));
        Dialog confirmDialog = ShadowDialog.getLatestDialog();
        assertTrue(confirmDialog.isShowing());
        tap(confirmDialog.findViewById(R.id.yesBtn));
        confirm("전자세금계산서를 발행 하시겠습니까?");
        TestSupport.idleUntil("issued", form::isFinishing, 10000);
        assertEquals("1", shadowOf(form).getResultIntent().getStringExtra("sendResultText"));
        JsonObject order = OrderApi.order("261210001");
        assertEquals("NANURI-261210001", Db.text(order, "tax_MGTKEY"));
        assertEquals(today.toString(), Db.text(order, "tax_WriteDate"));
        assertEquals("50000", Db.text(order, "taxAMT"));
        shadowOf(detail).receiveResult(make, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("전자세금계산서\n(발행완료)", text(detail, R.id.btnTaxInvoiceInsert));

        // With the key: the view page, which can cancel it.
        tap(detail.findViewById(R.id.btnTaxInvoiceInsert));
        TestSupport.idleUntil("view url", () -> shadowOf(detail).peekNextStartedActivityForResult() != null, 10000);
        Intent view = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(TaxInvoiceWebViewActivity.class.getName(), view.getComponent().getClassName());
        String url = view.getStringExtra("taxinvoiceweburl");
        String page = get(url);
        assertTrue(page, page.contains("공급받는자 대한유통(주)") && page.contains("세액 50000원"));
        TaxInvoiceWebViewActivity web = screens.open(TaxInvoiceWebViewActivity.class, view);
        assertEquals(url, shadowOf(web.webView).getLastLoadedUrl());
        tap(web.findViewById(R.id.Button_TaxInvoice_OrderCancel));
        confirm("전자세금계산서를 계약의 해제로 취소 하시겠습니까?");
        TestSupport.idleUntil("cancelled", web::isFinishing, 10000);
        assertEquals("계약의 해제로 수정세금계산서가 발행되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("4", Db.text(order, "tax_MODIFYCODE"));
        assertTrue(get(url).contains("(계약의 해제)"));
        shadowOf(detail).receiveResult(view, Activity.RESULT_OK, shadowOf(web).getResultIntent());
        assertEquals("전자세금계산서\n(계약의해제)", text(detail, R.id.btnTaxInvoiceInsert));

        // Cancelling again is refused and the page stays.
        TaxInvoiceWebViewActivity again = screens.open(TaxInvoiceWebViewActivity.class, view);
        tap(again.findViewById(R.id.Button_TaxInvoice_OrderCancel));
        confirm("전자세금계산서를 계약의 해제로 취소 하시겠습니까?");
        TestSupport.idleUntil("refused", () -> "이미 계약의 해제로 취소된 세금계산서입니다.".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(again.isFinishing());

        // A 면세 shipper: no tax.
        TaxInvoiceMakeActivity exempt = open(TaxInvoiceMakeActivity.class, history("261122001"));
        TestSupport.idleUntil("면세", () -> "0".equals(text(exempt, R.id.EditText_TaxTotalAmount)), 10000);
    }

    @Test
    public void receiptPhotoIsPickedShotShownAndDeleted() throws Exception {
        HistoryActivity detail = open(HistoryActivity.class, history("261210001"));
        assertEquals("인수증 전송\n(미전송)", text(detail, R.id.btnInvoiceSend));
        tap(detail.findViewById(R.id.btnInvoiceSend));
        Intent photoIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPhotoInvoice.class.getName(), photoIntent.getComponent().getClassName());
        ActivityPhotoInvoice photo = screens.open(ActivityPhotoInvoice.class, photoIntent);

        // A picked image: the system hands back a content uri.
        tap(photo.findViewById(R.id.Button_ImageSelect));
        Intent chooser = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri pickedUri = TestSupport.pickedPicture("picked.png", 40, 30);
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(pickedUri));
        TestSupport.idleUntil("uploaded", () -> photo.m_intUploadImages == 1, 10000);
        assertEquals("인수증 사진이 전송되었습니다.", ShadowToast.getTextOfLatestToast());
        String name = Db.text(OrderApi.order("261210001"), "invoice_FileName");
        byte[] stored = Db.file("/invoice/" + name);
        assertTrue(name, (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);

        // A camera shot, written where the FileProvider uri points.
        tap(photo.findViewById(R.id.Button_Camera));
        Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(photo.getPackageName() + ".provider", shot.getAuthority());
        File shotFile = new File(photo.getExternalFilesDir(Environment.DIRECTORY_PICTURES), shot.getLastPathSegment());
        assertTrue(shotFile.exists());
        TestSupport.writePng(shotFile, 40, 30);
        shadowOf(photo).receiveResult(camera, Activity.RESULT_OK, null);
        TestSupport.idleUntil("shot uploaded", () -> photo.m_intUploadImages == 2, 10000);
        assertFalse(name.equals(Db.text(OrderApi.order("261210001"), "invoice_FileName")));

        // Delete after confirming.
        tap(photo.findViewById(R.id.Button_ImageClear));
        confirm("등록된 인수증 사진을 삭제 하시겠습니까?");
        TestSupport.idleUntil("deleted", () -> photo.m_intUploadImages == 1, 10000);
        assertEquals("인수증 사진이 삭제되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("", Db.text(OrderApi.order("261210001"), "invoice_FileName"));

        tap(photo.findViewById(R.id.btnClose));
        assertEquals(Activity.RESULT_OK, shadowOf(photo).getResultCode());
        shadowOf(detail).receiveResult(photoIntent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        assertEquals("인수증 전송\n(전송완료)", text(detail, R.id.btnInvoiceSend));
    }

    @Test
    public void receiptPhotoClosedBeforeItsReloadAnswers() throws Exception {
        ActivityPhotoInvoice photo = open(ActivityPhotoInvoice.class, history("261210001"));
        tap(photo.findViewById(R.id.Button_ImageSelect));
        Uri pickedUri = TestSupport.pickedPicture("picked.png", 40, 30);
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(pickedUri));
        TestSupport.idleUntil("uploaded", () -> photo.m_intUploadImages == 1, 10000);
        screens.finish(photo);
        // The reload's reply reaches a destroyed screen and is dropped.
        TestSupport.idleFor(1000);
    }

    @Test
    public void insuranceIsHalfOfTheRateOnHalfTheChargeRoundedToTensFrom2025() {
        // 1,000,000: 8818 cut to 8810 from 2025, else 70% rounded up to 6180; half of either.
        assertEquals(4405, AmtUtil.calInsurance(1000000, true));
        assertEquals(3090, AmtUtil.calInsurance(1000000, false));
        assertTrue(AmtUtil.check2025("2025-01-01 00:00:00"));
        assertFalse(AmtUtil.check2025("2024-12-31 23:59:59"));
        assertFalse(AmtUtil.check2025("2025-01-01"));
        assertFalse(AmtUtil.check2025(null));
        assertEquals("995,595원", AmtUtil.calPayApplyInsuranceInWon(1000000, "2026-01-05 10:00:00"));
        assertEquals(1000000 - 3090, AmtUtil.calPayApplyInsurance(1000000, ""));
    }

    // --- helpers

    private <T extends Activity> T open(Class<T> type, OrderVo order) {
        return screens.open(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("history", order));
    }

    /** One of driver 10001's dispatched orders as the app receives it (getHistory_V4). */
    static OrderVo history(String orderSeq) throws Exception {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        List<OrderVo> orders = RetrofitClient.getRetro().getHistory_V4("9", "901", "10001",
                LocalDate.now().minusDays(179).format(day), LocalDate.now().format(day), "1", "").execute().body().data;
        for (OrderVo order : orders) {
            if (orderSeq.equals(order.orderSeq)) {
                return order;
            }
        }
        throw new AssertionError("no order " + orderSeq);
    }

    /** Moves every date of the order store by the days from SEED_DAY to today. */
    public static void shiftSeedToToday() {
        Db.atomically(() -> {
            for (JsonElement element : Db.list("orders", "orders")) {
                JsonObject order = element.getAsJsonObject();
                for (String field : new String[] {"orderDate", "uploadDate", "unloadDate", "compDate",
                        "orgOrderTime", "orderTime", "tax_WriteDate"}) {
                    String value = Db.text(order, field);
                    if (value != null && value.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                        order.addProperty(field, shifted(value));
                    }
                }
            }
            return null;
        });
    }

    /** A seed date or date-time, moved to today's frame. */
    public static String shifted(String value) {
        long days = ChronoUnit.DAYS.between(SEED_DAY, LocalDate.now());
        return LocalDate.parse(value.substring(0, 10)).plusDays(days) + value.substring(10);
    }

    private static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The label on a value's row, then the value. */
    private static String label(Activity activity, int id) {
        View value = activity.findViewById(id);
        return ((TextView) ((ViewGroup) value.getParent()).getChildAt(0)).getText() + " " + ((TextView) value).getText();
    }
}
