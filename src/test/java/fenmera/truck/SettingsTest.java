package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.truck.etc.DefaultFont;
import fenmera.truck.etc.FontSet;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;

/**
 * Settings from the drawer: the toggles (push flags sent to the server), auto-refresh seconds,
 * push distance, volume, the two bell pickers, font and layout size; the profile photo; the
 * screens nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();
    private final List<MediaPlayer> players = new ArrayList<>();
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        app = KoreaLogis.get();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void settingsStoreEachChoiceAndSendThePushFlagsAndDistance() {
        // MainActivity's drawer button starts it without extras.
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertTrue(setting.cbPush.isChecked() && setting.cbGroupPush.isChecked());

        tap(setting.cbPush);
        tap(setting.cbGroupPush);
        TestSupport.idleUntil("push flags stored", () -> "N".equals(TestSupport.driverField("pushuseYN"))
                && "N".equals(TestSupport.driverField("grPushuseYN")), 10000);
        assertFalse(SP.getData(app, SP.SETTING_PUSH, true));
        assertFalse(SP.getData(app, SP.SETTING_GROUP_PUSH, true));
        tap(setting.cbSound);
        tap(setting.cbWake);
        assertFalse(SP.getData(app, SP.SETTING_SOUND, true));
        assertFalse(SP.getData(app, SP.SETTING_WAKE, true));

        // Auto-refresh seconds: the dialog starts at the stored 10 s, "20초" is stored as 20.
        tap(setting.btnAuto);
        AlertDialog seconds = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, seconds.getListView().getCheckedItemPosition());
        shadowOf(seconds).clickOnItem(2);
        assertEquals(20, SP.getData(app, SP.AUTO_SECOND, 10));
        assertTrue(setting.btnAuto.getText().toString().contains("20"));

        // Push distance: index 2 is 30 km, stored and sent.
        setting.sbGps.setProgress(2);
        assertEquals("30", SP.getData(app, SP.SETTING_KM, "10"));
        TestSupport.idleUntil("distance stored", () -> "30".equals(TestSupport.driverField("push_Distance")), 10000);

        setting.sbVolume.setProgress(3);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A second visit shows what was stored.
        SettingActivity again = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(again.cbPush.isChecked() || again.cbGroupPush.isChecked()
                || again.cbSound.isChecked() || again.cbWake.isChecked());
        assertEquals(2, again.sbGps.getProgress());
    }

    @Test
    public void alarmToggleIsShownStoredAndReloaded() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals(View.VISIBLE, ((View) setting.cbAlarm.getParent()).getVisibility());
        assertTrue(setting.cbAlarm.isChecked());

        tap(setting.cbAlarm);
        assertFalse(SP.getData(app, SP.SETTING_ALARM, true));
        SettingActivity again = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(again.cbAlarm.isChecked());
        tap(again.cbAlarm);
        assertTrue(SP.getData(app, SP.SETTING_ALARM, false));
    }

    @Test
    public void ttsWithoutTheEngineOffersItsInstallOrTurnsBackOff() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertFalse(setting.cbTTS.isChecked());

        // No TTS engine on this device: turning TTS on asks to install it.
        tap(setting.cbTTS);
        AlertDialog install = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("화물 읽기 엔진이 설치되지 않았습니다.\n설치하시겠습니까?",
                shadowOf(install).getMessage().toString());
        tap(install.getButton(DialogInterface.BUTTON_NEGATIVE));
        TestSupport.idleFor(20);
        assertFalse(setting.cbTTS.isChecked());
        assertFalse(SP.getData(app, SP.SETTING_TTS, true));

        tap(setting.cbTTS);
        install = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(install.getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.idleFor(20);
        Intent store = shadowOf(setting).getNextStartedActivity();
        assertEquals("market://details?id=com.google.android.tts", store.getDataString());
        assertTrue(setting.cbTTS.isChecked());
        assertTrue(SP.getData(app, SP.SETTING_TTS, false));
    }

    @Test
    public void bellPickersPlayTheChosenBellAndStoreItsTitle() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        assertEquals("Point Blank", setting.tvPushBellName.getText().toString());
        assertEquals("Beyond Doubt", setting.tvNewFreightBellName.getText().toString());

        tap(setting.findViewById(R.id.llPushBellSetting));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("bellStatus", -1));
        SettingBellActivity bells = screens.open(SettingBellActivity.class, next);
        RecyclerView list = bells.findViewById(R.id.rvNanuri);
        assertEquals(12, list.getAdapter().getItemCount());
        assertTrue(checkBoxOf(list, "Point Blank").isChecked());

        tap(rowOf(list, "Open Ended"));
        TestSupport.idleFor(100);
        assertEquals("Open Ended", SP.getData(app, SP.SETTING_PUSH_BELL, ""));
        assertTrue(checkBoxOf(list, "Open Ended").isChecked());
        assertFalse(checkBoxOf(list, "Point Blank").isChecked());
        assertEquals(1, players.size());
        assertTrue(players.get(0).isPlaying());
        screens.finish(bells);

        // Back on the settings screen, onResume shows the new name.
        tap(setting.findViewById(R.id.llNewFreightBellSetting));
        next = shadowOf(setting).getNextStartedActivity();
        assertEquals(0, next.getIntExtra("bellStatus", -1));
        bells = screens.open(SettingBellActivity.class, next);
        list = bells.findViewById(R.id.rvNanuri);
        tap(rowOf(list, "Arpeggio"));
        TestSupport.idleFor(100);
        assertEquals("Arpeggio", SP.getData(app, SP.SETTING_FREIGHT_BELL, ""));
        // A new bell stops the one still playing.
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying());
        screens.finish(bells);
        screens.of(setting).pause().resume();
        assertEquals("Open Ended", setting.tvPushBellName.getText().toString());
        assertEquals("Arpeggio", setting.tvNewFreightBellName.getText().toString());

        // The new-freight ring plays the bell chosen here.
        Util.ring(app);
        assertEquals(3, players.size());
        assertTrue(players.get(2).isPlaying());
    }

    @Test
    public void fontScreenPreviewsPresetsAndColourAndSavesThemIntoFontSet() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        tap(setting.findViewById(R.id.btnFontSize));
        FontActivity font = screens.open(FontActivity.class, shadowOf(setting).getNextStartedActivity());
        assertEquals(2, font.seekbar.getProgress());
        assertEquals(DefaultFont.UpLoadNmSize, sp(font.tvUpLoadNm), 0.01);

        // Preset 4 sets all six sizes; the position is stored at once.
        font.seekbar.setProgress(4);
        assertEquals(24, sp(font.tvUpLoadNm), 0.01);
        assertEquals(18, sp(font.tvGoods), 0.01);
        assertEquals(4, SP.getData(app, SP.FONT_SIZE, 2));

        // Picking the goods line, then a colour in the picker.
        tap(font.tvGoods);
        assertEquals("화물정보", font.btnFont.getText().toString());
        tap(font.btnColor);
        Dialog picker = ShadowDialog.getLatestDialog();
        View swatch = picker.getWindow().getDecorView().findViewWithTag(0xFFD32F2F);
        tap(swatch);
        tap(buttonWithText(picker.getWindow().getDecorView(), "확인"));
        assertEquals(0xFFD32F2F, font.tvGoods.getCurrentTextColor());

        // Nothing is saved before Save.
        FontSet fontSet = new FontSet(app);
        assertEquals(DefaultFont.GoodsColor, fontSet.getGoodsColor());
        tap(font.btnSave);
        assertEquals("설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(font.isFinishing());
        assertEquals(0xFFD32F2F, fontSet.getGoodsColor());
        assertEquals(24, fontSet.getUpLoadNmSize(), 0.01);
        assertEquals(22, fontSet.getPaySize(), 0.01);

        // 기본값 restores the colours only.
        FontActivity again = screens.open(FontActivity.class, new Intent(app, FontActivity.class));
        assertEquals(0xFFD32F2F, again.tvGoods.getCurrentTextColor());
        tap(again.btnDefault);
        assertEquals(DefaultFont.GoodsColor, again.tvGoods.getCurrentTextColor());
        assertEquals(24, sp(again.tvUpLoadNm), 0.01);
    }

    @Test
    public void layoutScreenStartsOnNormalAndKeepsTheChosenSize() {
        SettingActivity setting = screens.open(SettingActivity.class, new Intent(app, SettingActivity.class));
        tap(setting.findViewById(R.id.btnLayoutSize));
        LayoutActivity layout = screens.open(LayoutActivity.class, shadowOf(setting).getNextStartedActivity());
        int highlight = app.getResources().getColor(R.color.money);
        // Nothing stored: the bar, the label and the picture all show the normal size.
        assertEquals(0, layout.seekbar.getProgress());
        assertEquals(highlight, layout.tvNormal.getCurrentTextColor());
        assertTrue(highlight != layout.tvBig_.getCurrentTextColor());
        assertEquals(View.VISIBLE, layout.icNormal.getVisibility());
        assertEquals(View.GONE, layout.icBig_.getVisibility());

        layout.seekbar.setProgress(1);
        assertEquals(View.VISIBLE, layout.icBig.getVisibility());
        assertEquals(View.GONE, layout.icNormal.getVisibility());
        assertEquals(1, SP.getData(app, SP.LAYOUT_SIZE, 0));
        tap(layout.btnSave);
        assertEquals("설정이 저장되었습니다. 앱을 다시 실행하시면 적용됩니다.", ShadowToast.getTextOfLatestToast());

        LayoutActivity again = screens.open(LayoutActivity.class, new Intent(app, LayoutActivity.class));
        assertEquals(1, again.seekbar.getProgress());
        assertEquals(highlight, again.tvBig.getCurrentTextColor());
        assertEquals(View.VISIBLE, again.icBig.getVisibility());
    }

    @Test
    public void profilePhotoIsCompressedUploadedAndReported() throws Exception {
        // MainActivity's drawer image starts it for request 444.
        ActivityPhoto photo = screens.open(ActivityPhoto.class, new Intent(app, ActivityPhoto.class));
        // downProfile gives the seeded picture's address, which Glide shows.
        TestSupport.idleUntil("profile shown", () -> photo.ivPhoto.getDrawable() != null, 20000);
        Drawable seeded = photo.ivPhoto.getDrawable();
        tap(photo.findViewById(R.id.btnUpload));
        Intent chooser = shadowOf(photo).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picked = TestSupport.pickedPicture("picked.png", 1600, 200);
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));

        TestSupport.idleUntil("upload answered", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        assertEquals("사진이 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        String url = Db.atomically(() -> Db.text(Db.find("main", "profiles", "car_Code", "10001"), "url"));
        byte[] uploaded = Db.file(Uri.parse(url).getPath());
        // A JPEG, its longer side brought down from 1600 pixels.
        assertEquals(0xFF, uploaded[0] & 0xFF);
        assertEquals(0xD8, uploaded[1] & 0xFF);
        Bitmap sent = android.graphics.BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length);
        assertTrue(Math.max(sent.getWidth(), sent.getHeight()) <= 1280);

        // The screen reloads the picture from its new address.
        TestSupport.idleUntil("new picture", () -> photo.ivPhoto.getDrawable() != seeded, 20000);
        tap(photo.findViewById(R.id.btnClose));
        assertEquals(444, shadowOf(photo).getResultCode());
    }

    @Test
    public void profilePhotoClosedBeforeItsReloadAnswers() throws Exception {
        ActivityPhoto photo = screens.open(ActivityPhoto.class, new Intent(app, ActivityPhoto.class));
        TestSupport.idleUntil("profile shown", () -> photo.ivPhoto.getDrawable() != null, 20000);
        tap(photo.findViewById(R.id.btnUpload));
        Uri picked = TestSupport.pickedPicture("picked.png", 40, 30);
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        TestSupport.idleUntil("upload answered", () -> ShadowToast.getTextOfLatestToast() != null, 10000);
        tap(photo.findViewById(R.id.btnClose));
        screens.finish(photo);
        // The reload's reply reaches a destroyed screen and is dropped.
        TestSupport.idleFor(1000);
    }

    @Test
    public void screensNothingStartsOpenAsWritten() {
        MyInfoActivity info = screens.open(MyInfoActivity.class, new Intent(app, MyInfoActivity.class));
        assertEquals("drv10001", info.tvId.getText().toString());
        assertEquals("신한은행", info.tvValName.getText().toString());
        assertEquals("56201234567890", info.tvValAccount.getText().toString());

        ActivityLicense license = screens.open(ActivityLicense.class, new Intent(app, ActivityLicense.class).putExtra("tag", "1"));
        assertTrue(license.tv_license.getText().length() > 0);
    }

    private static float sp(TextView view) {
        return Util.pixelsToSp(view.getContext(), view.getTextSize());
    }

    private static View rowOf(RecyclerView list, String title) {
        TestSupport.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(((TextView) row.findViewById(R.id.tvBellTitle)).getText().toString())) {
                return row.findViewById(R.id.cvBellRow);
            }
        }
        throw new AssertionError("no row " + title);
    }

    private static CheckBox checkBoxOf(RecyclerView list, String title) {
        View row = rowOf(list, title);
        CheckBox box = row.findViewById(R.id.cbBell);
        return box != null ? box : ((View) row.getParent()).findViewById(R.id.cbBell);
    }

    private static Button buttonWithText(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
