package fenmera.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.realm.Realm;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import fenmera.stub.Db;
import fenmera.stub.LaunchApi;
import fenmera.stub.StubServer;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.tasks.GetCodeTask;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

/**
 * What the tests share: the stand-in servers with fresh data, the device's phone number (the
 * host's part), a driver signed in the way IntroActivity signs one in, waiting on the main
 * Looper for replies that arrive there, a user's taps and picks where Robolectric does not reach
 * (ButterKnife's debounce, popup menus, frames), and the screens a test opens.
 */
public final class TestSupport {

    /** Seeded drivers of stubs/data/launch.json. */
    public static final String REGISTERED_PHONE = "01012345678";
    /** The other registered driver: car code 10002, mcode 12. */
    public static final String OTHER_PHONE = "01023456789";
    public static final String WAITING_PHONE = "01034567890";
    public static final String SHORT_CAR_NO_PHONE = "01045678901";

    private TestSupport() {
    }

    /**
     * Starts the stand-in servers (once per JVM), reloads their seed and empties the app's store.
     * Raw sounds get a length, so the media player the app creates from them can play.
     */
    public static void freshServerAndStore() {
        StubServer.start();
        Db.reset();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Realm realm = Realm.getDefaultInstance();
        realm.deleteAll();
        realm.close();
    }

    /** The device's line-1 number, which PhoneUtil.getPhoneNum reads. */
    public static void setPhoneNumber(String phone) {
        TelephonyManager telephony = (TelephonyManager) KoreaLogis.get().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setLine1Number(phone);
    }

    /**
     * Signs the driver with this phone number in as IntroActivity does on a successful login2:
     * the user in Realm, the token in SP, the code lists fetched. Returns the stored user.
     */
    public static UserVo signIn(String phone) throws Exception {
        setPhoneNumber(phone);
        Context context = KoreaLogis.get();
        IntroActivity.UserData data = RetrofitClient.getRetro()
                .login2(Util.encryption(context, phone)).execute().body();
        assertTrue("login2 refused " + phone, data != null && data.result);
        Realm realm = Realm.getDefaultInstance();
        DB.get().deleteDB(realm, UserVo.class);
        DB.get().saveDB(realm, data.data);
        realm.close();
        SP.setData(context, "KOREALOGIS_login_token", data.token);
        // Then the code lists, as IntroActivity's getCodeData does after a login.
        new GetCodeTask(context, String.valueOf(data.data.mcode)).execute();
        idleUntil("the code lists", () -> SP.loadList(context, "KOREALOGIS_up_status") != null
                && SP.loadList(context, "KOREALOGIS_ton_status") != null
                && SP.loadList(context, "KOREALOGIS_type_status") != null, 10000);
        return data.data;
    }

    /**
     * A user's tap, then what it posts runs. ButterKnife takes one click per main-Looper turn and
     * re-enables clicks from a posted task, which a test that ends right after a click never runs;
     * the tap opens them again first, as that turn would have.
     */
    public static void tap(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Checks the app's question in the latest alert dialog and answers it with its positive button. */
    public static void confirm(String question) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idleFor(50);
    }

    /** Sets the date picker dialog on top to the day and presses its OK, as the user does. */
    public static void pickDate(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        idleFor(20);
    }

    /**
     * Sets the app's time dialog (DialogTimePicker, "timeDialog") as a hand on its clock does,
     * each change reported, then presses 확인.
     */
    public static void pickTime(FragmentActivity activity, int hour, int minute) {
        idleFor(50);
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("timeDialog")).getDialog();
        TimePicker clock = dialog.findViewById(R.id.time_picker);
        clock.setHour((hour + 1) % 24);
        clock.setHour(hour);
        clock.setMinute((minute + 1) % 60);
        clock.setMinute(minute);
        tap(dialog.findViewById(R.id.btnOk));
        idleFor(100);
    }

    /**
     * The item titles of the popup menu on top. A PopupMenu is a window of its own, which no
     * activity's views reach: it is found among the window manager's root views.
     */
    public static List<String> menuTitles() {
        ListAdapter adapter = topMenu().getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.add(String.valueOf(((MenuItem) adapter.getItem(i)).getTitle()));
        }
        return titles;
    }

    /** Picks the item of this title in the popup menu on top. */
    public static void pickMenu(String title) {
        ListView list = topMenu();
        int position = menuTitles().indexOf(title);
        assertNotEquals("no menu item " + title, -1, position);
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        idleFor(100);
    }

    private static ListView topMenu() {
        ListView[] menu = new ListView[1];
        idleUntil("popup menu", () -> {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            String[] names = windows.getViewRootNames();
            for (int w = names.length - 1; w >= 0 && menu[0] == null; w--) {
                ListView list = menuIn(windows.getRootView(names[w]));
                if (list != null) {
                    menu[0] = list;
                }
            }
            return menu[0] != null;
        }, 10000);
        return menu[0];
    }

    private static ListView menuIn(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null
                && ((ListView) view).getAdapter().getCount() > 0
                && ((ListView) view).getAdapter().getItem(0) instanceof MenuItem) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = menuIn(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the activity's TextView of this id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types the text into the activity's EditText of this id. */
    public static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Whether a view on the activity's window (an Alerter banner too) shows exactly this text. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /** Whether this view or one inside it is a TextView showing exactly this text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The text of the Alerter banner, which sits on top of the activity's window. */
    public static String alertText(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View banner = ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0);
        return ((TextView) banner).getText().toString();
    }

    /** The next activity the activity starts, waited for (it may start on a reply). */
    public static Intent nextStarted(Activity activity, String what) {
        idleUntil(what, () -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Lays the list out at a phone's width, as a frame would (Robolectric draws none), and
     * returns how many rows it shows.
     */
    public static int layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.getChildCount();
    }

    /** The text of a view in the row at position, once the list is laid out; null without one. */
    public static String row(RecyclerView list, int position, int id) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        TextView text = holder == null ? null : holder.itemView.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /** The activity's fragment of this type; fails when there is none. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A private field of the target, read by reflection. */
    public static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls the address list to the row showing this address and taps it; fails when there is none. */
    public static void tapAddressRow(RecyclerView list, String shown) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shown.equals(((TextView) row.findViewById(R.id.tvAddr)).getText().toString())) {
                tap(row.findViewById(R.id.llRow));
                return;
            }
        }
        throw new AssertionError("no row " + shown);
    }

    /**
     * Runs display frames of 16 ms. Robolectric draws nothing, so a view that slides as it is
     * drawn (computeScroll: a drawer, a sliding panel) is moved here a frame at a time.
     */
    public static void slide(View sliding, int frames) {
        for (int frame = 0; frame < frames; frame++) {
            if (sliding != null) {
                sliding.computeScroll();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /**
     * The order board (MainActivity's tab 0) of the signed-in driver standing in 인천 서구, once it
     * shows the seven open orders of his company.
     */
    public static MainActivity openBoard(Screens screens) {
        KoreaLogis app = KoreaLogis.get();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(37.5456);
        here.setLongitude(126.6759);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        MainActivity main = screens.open(MainActivity.class, new Intent(app, MainActivity.class));
        RecyclerView rv = main.findViewById(R.id.rv_lookup);
        idleUntil("the board", () -> rv.getAdapter().getItemCount() == 7
                && rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpLoadNm) != null, 10000);
        return main;
    }

    /** A field of driver 10001 as the stand-in server holds it. */
    public static String driverField(String field) {
        return Db.atomically(() -> Db.text(LaunchApi.driverByCarCode("10001"), field));
    }

    /** Writes a plain PNG of this size, as a camera or gallery leaves one. */
    public static void writePng(File file, int width, int height) throws IOException {
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /**
     * A picture picked in the gallery (the host's part): a PNG in the app's cache, handed back as
     * a content uri of the app's own FileProvider, which the content resolver reads.
     */
    public static Uri pickedPicture(String name, int width, int height) throws IOException {
        Context context = KoreaLogis.get();
        File file = new File(context.getCacheDir(), name);
        writePng(file, width, height);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Runs the main Looper until the condition holds; fails after timeoutMillis. The Looper's
     * clock moves on with the real one, so delayed work (postDelayed) comes due too.
     */
    public static void idleUntil(String what, BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main Looper for a while, its clock moving on with the real one. */
    public static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The screens a test opens, taken down (newest first) when it ends, as
     * ProcessLifecycleOwner outlives a test. Use as a JUnit @Rule.
     */
    public static final class Screens extends ExternalResource {
        private final List<ActivityController<?>> opened = new ArrayList<>();

        /** Opens the screen as the system starts it for this intent (created, started, resumed). */
        public <T extends Activity> T open(Class<T> type, Intent intent) {
            return track(Robolectric.buildActivity(type, intent).setup()).get();
        }

        /** Takes a screen opened by the test itself down with the others. */
        public <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
            opened.add(controller);
            return controller;
        }

        /** The controller of an open screen, to move it through its lifecycle. */
        public ActivityController<?> of(Activity activity) {
            for (ActivityController<?> controller : opened) {
                if (controller.get() == activity) {
                    return controller;
                }
            }
            throw new AssertionError("not open: " + activity);
        }

        /** The screen is gone: destroyed now. */
        public void finish(Activity activity) {
            ActivityController<?> controller = of(activity);
            controller.pause().stop().destroy();
            opened.remove(controller);
        }

        @Override
        protected void after() {
            for (int i = opened.size() - 1; i >= 0; i--) {
                opened.get(i).pause().stop().destroy();
            }
        }
    }
}
