package fenmera.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.utils.SP;

/**
 * The matching manager (NewNanuriActivity with FragmentStart, FragmentEnd, FragmentTon and
 * FragmentType in its sliding panel), saved with MainApi's saveNMData, and the older matching
 * screens nothing starts.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchingManagerTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    private Context app;
    private List<CodeVo> tons;
    private List<CodeVo> types;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
        app = KoreaLogis.get();
        // The code lists IntroActivity loads at every start, each with "전체" first.
        tons = SP.loadList(app, "KOREALOGIS_ton_status");
        types = SP.loadList(app, "KOREALOGIS_type_status");
    }

    @Test
    public void filtersSetInThePanelsAreSavedAndReturn18() {
        ActivityController<NewNanuriActivity> controller = Robolectric.buildActivity(NewNanuriActivity.class,
                new Intent(app, NewNanuriActivity.class)).setup();
        NewNanuriActivity activity = controller.get();

        // Loading areas: three at most, "전체" clears the others.
        click(activity.btnManager01);
        assertEquals(PanelState.EXPANDED, activity.mLayout.getPanelState());
        click(activity.findViewById(R.id.btnLocation));
        RecyclerView list = activity.findViewById(R.id.rv_location);
        click(row(list, 1));
        click(row(list, 2));
        click(row(list, 0));
        assertEquals(List.of(0), checked(list));
        click(row(list, 1));
        click(row(list, 2));
        click(row(list, 3));
        click(row(list, 4));
        assertEquals("3개를 초과할수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(1, 2, 3), checked(list));
        assertEquals("서울", ((TextView) row(list, 1).findViewById(R.id.tv_ton)).getText().toString());
        click(activity.btnManager01);
        assertEquals(PanelState.COLLAPSED, activity.mLayout.getPanelState());
        assertEquals("서울\n경기\n인천", activity.tvStart.getText().toString());

        // Unloading by distance: 3 steps of 10 km; back closes the panel.
        click(activity.btnManager02);
        click(activity.findViewById(R.id.btnDistance));
        ((SeekBar) activity.findViewById(R.id.seekbar)).setProgress(3);
        activity.onBackPressed();
        frames(activity.tvEnd);
        assertEquals("30km", activity.tvEnd.getText().toString());

        // Tonnage and car type close with their own close button.
        click(activity.btnManager05);
        RecyclerView tonList = activity.findViewById(R.id.rv_ton);
        click(row(tonList, 2));
        click(row(tonList, 4));
        click(activity.findViewById(R.id.btnClose));
        assertEquals(PanelState.COLLAPSED, activity.mLayout.getPanelState());
        assertEquals(tons.get(2).codeName + "\n" + tons.get(4).codeName, activity.tvTon.getText().toString());
        click(activity.btnManager06);
        click(row(activity.findViewById(R.id.rv_type), 2));
        click(activity.findViewById(R.id.btnClose));
        assertEquals(types.get(2).codeName, activity.tvType.getText().toString());

        // Fee up twice and down once, mix/solo and date type one step each, push off.
        click(activity.btnManager03);
        click(activity.btnManager03);
        click(activity.btnMinus);
        assertEquals("1", activity.tvMoney.getText().toString());
        click(activity.btnManager04);
        assertEquals("독차", activity.tvHow.getText().toString());
        click(activity.findViewById(R.id.btnManager07));
        assertEquals("오늘", activity.tvStartType.getText().toString());
        activity.cbPush.setChecked(false);

        click(activity.findViewById(R.id.btnSave));
        TestSupport.idleUntil("the save", activity::isFinishing, 10000);
        assertEquals(18, shadowOf(activity).getResultCode());
        JsonObject saved = Db.find("main", "matchings", "car_Code", "10001");
        assertEquals("서울|경기|인천", Db.text(saved, "loadingArea"));
        assertEquals("N", Db.text(saved, "unloadingArea"));
        assertEquals("30", Db.text(saved, "unloadingDistance"));
        assertEquals("10000", Db.text(saved, "chargeAmt"));
        assertEquals("1", Db.text(saved, "multiGBN"));
        assertEquals(tons.get(2).codeName + "|" + tons.get(4).codeName, Db.text(saved, "carWeight"));
        assertEquals(types.get(2).code, Db.text(saved, "carType"));
        assertEquals("오늘", Db.text(saved, "header"));
        assertEquals("N", Db.text(saved, "pushMatchingYn"));
        controller.pause().stop().destroy();

        // Opened again from the order board, the screen shows what was saved.
        ActivityController<NewNanuriActivity> again = Robolectric.buildActivity(NewNanuriActivity.class,
                new Intent(app, NewNanuriActivity.class)).setup();
        assertEquals("30km", again.get().tvEnd.getText().toString());
        assertEquals("1", again.get().tvMoney.getText().toString());
        assertFalse(again.get().cbPush.isChecked());
        assertEquals("서울\n경기\n인천", again.get().tvStart.getText().toString());

        // Saved again untouched, the push setting stays off.
        click(again.get().findViewById(R.id.btnSave));
        TestSupport.idleUntil("the second save", again.get()::isFinishing, 10000);
        assertEquals("N", Db.text(Db.find("main", "matchings", "car_Code", "10001"), "pushMatchingYn"));
        again.pause().stop().destroy();
    }

    @Test
    public void resetAsksFirstThenSavesTheDefaults() {
        ActivityController<NewNanuriActivity> controller = Robolectric.buildActivity(NewNanuriActivity.class,
                new Intent(app, NewNanuriActivity.class)).setup();
        NewNanuriActivity activity = controller.get();
        click(activity.btnManager03);

        click(activity.findViewById(R.id.btnAll));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("나누리매니저 설정을 초기화 하시겠습니까?", shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("1", activity.tvMoney.getText().toString());
        assertFalse(activity.isFinishing());

        click(activity.findViewById(R.id.btnAll));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0", activity.tvMoney.getText().toString());
        assertEquals("전체", activity.tvStart.getText().toString());
        TestSupport.idleUntil("the save", activity::isFinishing, 10000);
        assertEquals(18, shadowOf(activity).getResultCode());
        JsonObject saved = Db.find("main", "matchings", "car_Code", "10001");
        assertEquals("전체", Db.text(saved, "loadingArea"));
        assertEquals("전체", Db.text(saved, "carWeight"));
        assertEquals("1|5", Db.text(saved, "multiGBN"));
        assertTrue(SP.getData(app, "KOREALOGIS_matching_all", false));
        controller.pause().stop().destroy();
    }

    @Test
    public void theBoardMarksTheOrdersTheSavedFilterTakesIn() {
        MainActivity main = TestSupport.openBoard(screens);
        RecyclerView board = main.findViewById(R.id.rv_lookup);
        // The board has copied the seeded filter: 서울|경기 to within 50 km, 5t 윙바디 독차, today.
        TestSupport.idleUntil("the saved filter", () -> "오늘".equals(SP.getData(app, "KOREALOGIS_start_type", "")), 10000);

        // Unloading in 부산 instead takes in 261217001 (서울 강남구 → 부산, 650,000원): it comes first, marked.
        NewNanuriActivity nanuri = openNanuri(main);
        click(nanuri.btnManager02);
        click(nanuri.findViewById(R.id.btnLocation));
        click(row(nanuri.findViewById(R.id.rv_location), 7));
        click(nanuri.btnManager02);
        assertEquals("부산", nanuri.tvEnd.getText().toString());
        saveAndReturn(main, nanuri);
        TestSupport.idleUntil("the matched order", () -> "서울 강남구".equals(TestSupport.row(board, 0, R.id.tvUpLoadNm)), 10000);
        assertEquals(7, board.getAdapter().getItemCount());
        assertEquals(List.of(0), marked(board));

        // Loading tomorrow leaves it out: no order is marked, and the board says so above them.
        nanuri = openNanuri(main);
        click(nanuri.findViewById(R.id.btnManager07));
        assertEquals("내일", nanuri.tvStartType.getText().toString());
        saveAndReturn(main, nanuri);
        TestSupport.idleUntil("the placeholder", () -> board.getAdapter().getItemCount() == 8, 10000);
        assertTrue(TestSupport.shows(board.findViewHolderForAdapterPosition(0).itemView, "매칭된 화물이 없습니다."));
        assertEquals(List.of(), marked(board));
    }

    private NewNanuriActivity openNanuri(MainActivity main) {
        TestSupport.tap(main.findViewById(R.id.btn_lookup_03));
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        return screens.open(NewNanuriActivity.class, intent);
    }

    /** Saves, and hands the screen's result back to the board as the system does. */
    private void saveAndReturn(MainActivity main, NewNanuriActivity nanuri) {
        click(nanuri.findViewById(R.id.btnSave));
        TestSupport.idleUntil("the save", nanuri::isFinishing, 10000);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(nanuri).getResultCode(), null);
        screens.finish(nanuri);
    }

    /** Positions of the board's rows shown as matched. */
    private static List<Integer> marked(RecyclerView board) {
        List<Integer> marked = new ArrayList<>();
        TestSupport.layOut(board);
        for (int i = 0; i < board.getAdapter().getItemCount(); i++) {
            View recommend = board.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_recommend);
            if (recommend != null && recommend.getVisibility() == View.VISIBLE) {
                marked.add(i);
            }
        }
        return marked;
    }

    @Test
    public void olderMatchingScreensOpen() {
        for (Class<? extends android.app.Activity> screen : List.of(NanuriManagerActivity.class,
                NMStartActivity.class, NMEndActivity.class, NMTonActivity.class, NMTypeActivity.class)) {
            ActivityController<? extends android.app.Activity> opened = Robolectric.buildActivity(screen).setup();
            assertFalse(screen.getSimpleName(), opened.get().isFinishing());
            opened.pause().stop().destroy();
        }
    }

    /** Taps, then runs the display's frames for half a second so the panel can slide. */
    private static void click(View view) {
        TestSupport.tap(view);
        frames(view);
    }

    private static void frames(View view) {
        TestSupport.slide(view.getRootView().findViewById(R.id.sliding_layout), 30);
    }

    /** The row at position, the list laid out. */
    private static View row(RecyclerView list, int position) {
        TestSupport.layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<Integer> checked(RecyclerView list) {
        List<Integer> checked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((CheckBox) row(list, i).findViewById(R.id.cb_ton)).isChecked()) {
                checked.add(i);
            }
        }
        return checked;
    }
}
