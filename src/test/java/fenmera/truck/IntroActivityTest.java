package fenmera.truck;

import static fenmera.truck.TestSupport.nextStarted;
import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;

import com.google.gson.JsonObject;
import com.gun0912.tedpermission.TedPermissionActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import io.realm.Realm;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.stub.LaunchApi;
import fenmera.truck.constants.Const;
import fenmera.truck.constants.URL;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;

/**
 * The launch as a user meets it (consent, TedPermission, version check, phone-number login), the
 * join page and the waiting screen, and the pinned certificate of the app's API clients.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    private KoreaLogis app;
    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
        app = (KoreaLogis) RuntimeEnvironment.getApplication();
    }

    @Test
    public void registeredDriverReachesMainScreen() {
        IntroActivity intro = launch(TestSupport.REGISTERED_PHONE);
        assertEquals("Y", SP.getData(app, "WITHONES_auth_agree", "N"));

        TestSupport.idleUntil("login", () -> storedUser() != null, 10000);
        assertEquals("서울12가3456", storedUser().carNo);
        assertFalse(SP.getData(app, "KOREALOGIS_login_token", "").isEmpty());
        TestSupport.idleUntil("code lists", () -> SP.loadList(app, "KOREALOGIS_type_status") != null
                && SP.loadList(app, "KOREALOGIS_ton_status") != null
                && SP.loadList(app, "KOREALOGIS_down_status") != null, 10000);
        List<CodeVo> areas = SP.loadList(app, "KOREALOGIS_up_status");
        assertEquals("전체", areas.get(0).code);
        assertEquals("서울", areas.get(1).codeName);

        // MainActivity opens 800 ms after the login answer.
        assertNull(shadowOf(intro).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void waitingDriverReachesWaitingScreen() {
        IntroActivity intro = launch(TestSupport.WAITING_PHONE);
        Intent next = nextStarted(intro, "waiting screen");
        assertEquals(WaitingJoinActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertNull(storedUser());

        WaitingJoinActivity waiting = screens.open(WaitingJoinActivity.class, next);
        tap(waiting.findViewById(R.id.btnOk));
        assertTrue(waiting.isFinishing());
    }

    /**
     * An unknown number gets the server's message and the login buttons; the call button dials
     * the call center; joining on the join page and backing out logs in again, which now finds
     * the new driver waiting for approval.
     */
    @Test
    public void unknownNumberShowsMessageAndLoginButtonsThenJoins() throws Exception {
        String phone = "01099998888";
        IntroActivity intro = launch(phone);
        TestSupport.idleUntil("login answer", () -> intro.llLogin.getVisibility() == View.VISIBLE, 10000);
        assertEquals("등록되지 않은 회원입니다. 회원 가입을 해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(intro.isFinishing());

        tap(intro.findViewById(R.id.btn_call));
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + Const.CALL_NUMBER, dial.getDataString());

        tap(intro.findViewById(R.id.btn_join_member));
        ShadowActivity.IntentForResult joinRequest = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(100, joinRequest.requestCode);
        Intent joinIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(MemberJoinActivity.class.getName(), joinIntent.getComponent().getClassName());
        MemberJoinActivity join = screens.open(MemberJoinActivity.class, joinIntent);
        assertEquals(URL.JoinMemberUrl, shadowOf(join.webView).getLastLoadedUrl());

        // What the page's form sends when the driver fills it in.
        postJoinForm("driver_Name=" + enc("한지호") + "&phone=" + phone + "&car_No=" + enc("경기81자4321")
                + "&car_Type=" + enc("카고") + "&car_Weight=" + enc("5톤"));

        join.onBackPressed();
        assertTrue(join.isFinishing());
        assertEquals(100, shadowOf(join).getResultCode());
        shadowOf(intro).receiveResult(joinIntent, shadowOf(join).getResultCode(), null);
        Intent next = nextStarted(intro, "waiting screen after joining");
        assertEquals(WaitingJoinActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shortCarNumberShowsJoinPrompt() {
        IntroActivity intro = launch(TestSupport.SHORT_CAR_NO_PHONE);
        TestSupport.idleUntil("login answer", () -> intro.llLogin.getVisibility() == View.VISIBLE, 10000);
        assertEquals("회원 가입을 해주세요.", ShadowToast.getTextOfLatestToast());
        assertNull(storedUser());
        assertNull(shadowOf(intro).peekNextStartedActivity());
    }

    @Test
    public void decliningConsentOrAPermissionFinishes() {
        ActivityController<IntroActivity> declined = screens.track(Robolectric.buildActivity(IntroActivity.class).setup());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        assertTrue(declined.get().isFinishing());
        assertEquals("N", SP.getData(app, "WITHONES_auth_agree", "N"));

        // The camera left ungranted: TedPermission asks, the user denies and closes its notice.
        TestSupport.setPhoneNumber(TestSupport.REGISTERED_PHONE);
        grantAllBut(android.Manifest.permission.CAMERA);
        SP.setData(app, "WITHONES_auth_agree", "Y");
        ActivityController<IntroActivity> intro = screens.track(Robolectric.buildActivity(IntroActivity.class).setup());
        TedPermissionActivity ted = screens.open(TedPermissionActivity.class, shadowOf(app).getNextStartedActivity());
        ted.onRequestPermissionsResult(TedPermissionActivity.REQ_CODE_PERMISSION_REQUEST,
                new String[]{android.Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        androidx.appcompat.app.AlertDialog deny = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        tap(deny.getButton(DialogInterface.BUTTON_NEGATIVE));

        assertEquals("권한을 허용하지 않으면 앱을 사용할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(intro.get().isFinishing());
        assertNull(storedUser());
    }

    /**
     * A newer server version offers the store: updateCode "1" forces it (declining leaves the
     * app), any other lets the driver decline and log in.
     */
    @Test
    public void newerServerVersionOffersTheStore() {
        setServerVersion("4.10.39", "1");
        IntroActivity forced = launch(TestSupport.REGISTERED_PHONE);
        AlertDialog offer = latestAlert("forced update offer");
        tap(offer.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("앱을 업데이트 하시고 실행하세요.", ShadowToast.getTextOfLatestToast());
        assertTrue(forced.isFinishing());
        assertNull(storedUser());

        setServerVersion("4.10.39", "0");
        IntroActivity optional = launch(TestSupport.REGISTERED_PHONE);
        AlertDialog second = latestAlert("update offer");
        tap(second.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(optional).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=fenmera.truck", store.getDataString());
        assertTrue(optional.isFinishing());

        IntroActivity declined = launch(TestSupport.REGISTERED_PHONE);
        tap(latestAlert("update offer").getButton(DialogInterface.BUTTON_NEGATIVE));
        TestSupport.idleUntil("login after declining", () -> storedUser() != null, 10000);
        assertFalse(declined.isFinishing());
    }

    /** The app's API clients accept only the pinned certificate. */
    @Test
    public void anotherCertificateThanThePinnedOneIsRefused() throws Exception {
        SSLSocketFactory pinned = RetrofitClient.getPinnedCertSslSocketFactory(app);
        try (SSLSocket socket = (SSLSocket) pinned.createSocket(LaunchApi.APP, 443)) {
            socket.startHandshake();
        }

        KeyStore other = otherKeyStore();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(other, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
        tls.init(kmf.getKeyManagers(), null, null);
        try (SSLServerSocket server = (SSLServerSocket) tls.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("localhost"))) {
            Thread serving = new Thread(() -> {
                try (SSLSocket accepted = (SSLSocket) server.accept()) {
                    accepted.startHandshake();
                } catch (Exception e) {
                    // the client refuses: expected
                }
            });
            serving.start();
            try (SSLSocket socket = (SSLSocket) pinned.createSocket(LaunchApi.APP, server.getLocalPort())) {
                socket.startHandshake();
                fail("a certificate other than the pinned one was accepted");
            } catch (SSLException expected) {
                // refused
            }
            serving.join(5000);
        }
    }

    /**
     * The join page's SSL errors: only the pinned certificate goes on. Its file chooser answers
     * the page with the picked image.
     */
    @Test
    public void joinPageChecksCertificateAndAnswersFileChooser() throws Exception {
        MemberJoinActivity join = screens.open(MemberJoinActivity.class, new Intent(app, MemberJoinActivity.class));
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        X509Certificate pinnedCert;
        try (InputStream in = app.getResources().openRawResource(R.raw.app_fenmera_net)) {
            pinnedCert = (X509Certificate) cf.generateCertificate(in);
        }
        KeyStore other = otherKeyStore();
        X509Certificate otherCert = (X509Certificate) other.getCertificate("other");

        RecordingHandler pinnedHandler = new RecordingHandler();
        join.webViewClient.onReceivedSslError(join.webView, pinnedHandler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(pinnedCert), URL.JoinMemberUrl));
        assertEquals("proceed", pinnedHandler.answer);
        RecordingHandler otherHandler = new RecordingHandler();
        join.webViewClient.onReceivedSslError(join.webView, otherHandler,
                new SslError(SslError.SSL_UNTRUSTED, new SslCertificate(otherCert), URL.JoinMemberUrl));
        assertEquals("cancel", otherHandler.answer);

        Uri[][] chosen = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> chosen[0] = value;
        assertTrue(join.webChromeClient.onShowFileChooser(join.webView, callback, null));
        Intent chooser = shadowOf(join).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A photo taken with the camera comes back without an intent: the page gets its file.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        shadowOf(join).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), Arrays.asList(chosen[0]));
    }

    /** Records what the join page's WebViewClient answers to an SSL error. */
    private static final class RecordingHandler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /** Sets the version entry the server answers for appKind "M". */
    private static void setServerVersion(String versionCode, String updateCode) {
        Db.atomically(() -> {
            JsonObject version = Db.find("launch", "versions", "appKind", "M");
            version.addProperty("versionCode", versionCode);
            version.addProperty("updateCode", updateCode);
            return null;
        });
    }

    /**
     * Opens IntroActivity from the launcher with the device's number set and every permission
     * granted, agrees to the terms (first launch only) and lets TedPermission's screen report the
     * grant, as the system would.
     */
    private IntroActivity launch(String phone) {
        TestSupport.setPhoneNumber(phone);
        grantAllBut();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        IntroActivity intro = screens.open(IntroActivity.class, launcher);
        if (SP.getData(app, "WITHONES_auth_agree", "N").equals("N")) {
            Dialog consent = ShadowDialog.getLatestDialog();
            assertTrue(consent.isShowing());
            tap(consent.findViewById(R.id.btn_positive));
        }
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(TedPermissionActivity.class.getName(), ask.getComponent().getClassName());
        screens.open(TedPermissionActivity.class, ask);
        return intro;
    }

    private void grantAllBut(String... left) {
        List<String> permissions = new ArrayList<>(Arrays.asList(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_PHONE_NUMBERS,
                android.Manifest.permission.POST_NOTIFICATIONS));
        permissions.removeAll(Arrays.asList(left));
        shadowOf(app).grantPermissions(permissions.toArray(new String[0]));
    }

    private AlertDialog latestAlert(String what) {
        TestSupport.idleUntil(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 10000);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private UserVo storedUser() {
        Realm realm = Realm.getDefaultInstance();
        try {
            return DB.get().getUserDB(realm);
        } finally {
            realm.close();
        }
    }

    /**
     * A key store (password "changeit") with another self-signed certificate for the same host
     * name, kept as Base64 text (test resources are filtered).
     */
    private static KeyStore otherKeyStore() throws Exception {
        KeyStore other = KeyStore.getInstance("PKCS12");
        try (InputStream in = IntroActivityTest.class.getResourceAsStream("/fenmera/truck/other.p12.txt")) {
            other.load(new java.io.ByteArrayInputStream(Base64.getMimeDecoder().decode(in.readAllBytes())),
                    "changeit".toCharArray());
        }
        return other;
    }

    private static void postJoinForm(String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new java.net.URL(
                "https://www.cargo.example/mobile/join/Default.aspx?type=1").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String page = new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("가입 신청이 접수되었습니다"));
    }

    private static String enc(String text) throws Exception {
        return java.net.URLEncoder.encode(text, "UTF-8");
    }
}
