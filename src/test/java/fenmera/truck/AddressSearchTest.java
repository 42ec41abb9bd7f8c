package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static fenmera.truck.TestSupport.tapAddressRow;
import static fenmera.truck.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import fenmera.truck.objects.AddressVo;

/**
 * The address popups of the order form: keyword/address search on the Kakao local stand-in
 * (ActivityAddrKeyword, and the older ActivityAddress), and the region picker on the app's
 * dongcode lists (ActivityAddrSelect).
 */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {

    @Rule
    public final TestSupport.Screens screens = new TestSupport.Screens();

    @Before
    public void setUp() {
        TestSupport.freshServerAndStore();
    }

    @Test
    public void keywordSearchPagesAndReturnsTheChosenPlace() {
        ActivityController<ActivityAddrKeyword> controller =
                Robolectric.buildActivity(ActivityAddrKeyword.class, new Intent()).setup();
        ActivityAddrKeyword activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        // Address tab: nothing found shows the no-result panel.
        search(activity, "테헤란로 999");
        TestSupport.idleUntil("no result", () -> activity.findViewById(R.id.llNoResult).getVisibility() == View.VISIBLE, 10000);

        // Place tab: 17 logistics centres, 15 a page; scrolling to the end fetches the rest.
        tap(activity.findViewById(R.id.llKeywordTab));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llHelp).getVisibility());
        search(activity, "물류센터");
        TestSupport.idleUntil("first page", () -> list.getAdapter().getItemCount() == 15, 10000);
        assertEquals("장소 검색결과 17 건", text(activity, R.id.tvAddrCount));
        // Text edited without a new search: the next page is still the shown search's.
        ((EditText) activity.findViewById(R.id.etAddress)).setText("물류센터 부산");
        list.scrollBy(0, 100000);
        TestSupport.idleUntil("second page", () -> list.getAdapter().getItemCount() == 17, 10000);

        // A place row is looked up by its address and comes back with its name.
        tapAddressRow(list, "원주 문막 물류센터");
        TestSupport.idleUntil("result", activity::isFinishing, 10000);
        AddressVo vo = (AddressVo) shadowOf(activity).getResultIntent().getSerializableExtra("addressVo");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("원주 문막 물류센터", vo.placeName);
        assertEquals("강원특별자치도 원주시 문막읍 동화리 1100", vo.address);
        assertEquals(0, vo.type);
        assertEquals("강원특별자치도/원주시/문막읍", vo.siNm + "/" + vo.sggNm + "/" + vo.emdNm);
        assertEquals("127.8200,37.3300", vo.lng + "," + vo.lnt);
        controller.pause().stop().destroy();

        // A road address row returns at once, as a road address (type 1) without a place name.
        controller = Robolectric.buildActivity(ActivityAddrKeyword.class, new Intent()).setup();
        ActivityAddrKeyword again = controller.get();
        RecyclerView roads = again.findViewById(R.id.recyclerView);
        search(again, "세종로 2511");
        TestSupport.idleUntil("road result", () -> roads.getAdapter().getItemCount() == 1, 10000);
        assertEquals("주소 검색결과 1 건", text(again, R.id.tvAddrCount));
        tapAddressRow(roads, "세종특별자치시 조치원읍 세종로 2511");
        vo = (AddressVo) shadowOf(again).getResultIntent().getSerializableExtra("addressVo");
        assertEquals(1, vo.type);
        assertEquals("", vo.placeName);
        assertEquals("세종특별자치시//조치원읍", vo.siNm + "/" + vo.sggNm + "/" + vo.emdNm);
        controller.pause().stop().destroy();
    }

    @Test
    public void regionPickerListsEachLevel() {
        // Sido: the fixed list, no request.
        ActivityAddrSelect sido = pick(1, 0, null, null);
        RecyclerView list = sido.findViewById(R.id.recyclerView);
        assertEquals("[상차]", text(sido, R.id.tvPopupType));
        assertEquals(17, list.getAdapter().getItemCount());
        tapAddressRow(list, "경기");
        assertEquals("경기", ((AddressVo) shadowOf(sido).getResultIntent().getSerializableExtra("addressVo")).siNm);

        // Gu/gun of 경기, then the dongs of one.
        ActivityAddrSelect gungu = pick(2, 1, "경기", "");
        RecyclerView gunguList = gungu.findViewById(R.id.recyclerView);
        TestSupport.idleUntil("gungu", () -> gunguList.getAdapter().getItemCount() == 4, 10000);
        assertEquals("[하차]", text(gungu, R.id.tvPopupType));
        tapAddressRow(gunguList, "평택시");
        AddressVo vo = (AddressVo) shadowOf(gungu).getResultIntent().getSerializableExtra("addressVo");
        assertEquals(1, vo.depth);
        assertEquals("평택시", vo.sggNm);
        assertNull(vo.siNm);

        ActivityAddrSelect dong = pick(2, 2, "경기", "평택시");
        RecyclerView dongList = dong.findViewById(R.id.recyclerView);
        TestSupport.idleUntil("dong", () -> dongList.getAdapter().getItemCount() == 3, 10000);
        tapAddressRow(dongList, "포승읍");
        assertEquals("포승읍", ((AddressVo) shadowOf(dong).getResultIntent().getSerializableExtra("addressVo")).emdNm);

        // A gu/gun with no dongs known shows the picker's own message.
        ActivityAddrSelect none = pick(1, 2, "경기", "없는시");
        TestSupport.idleUntil("empty", () -> none.findViewById(R.id.llResultError).getVisibility() == View.VISIBLE, 10000);
        assertEquals("선택할 지역이 없습니다.", text(none, R.id.tvResultErrorMsg));
    }

    @Test
    public void olderAddressSearchFindsAndReturnsAnAddress() {
        ActivityController<ActivityAddress> controller =
                Robolectric.buildActivity(ActivityAddress.class, new Intent()).setup();
        ActivityAddress activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        EditText field = activity.findViewById(R.id.etAddress);
        field.setText("서울 강남구");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestSupport.idleUntil("results", () -> list.getAdapter().getItemCount() == 2, 10000);
        assertEquals("주소 검색결과 2 건", text(activity, R.id.tvAddrCount));
        tapAddressRow(list, "서울 강남구 삼성동 159");
        AddressVo vo = (AddressVo) shadowOf(activity).getResultIntent().getSerializableExtra("addressVo");
        assertEquals("서울 강남구 삼성동 159", vo.address);
        assertEquals("삼성동", vo.emdNm);
        controller.pause().stop().destroy();
    }

    private ActivityAddrSelect pick(int type, int depth, String sido, String gungu) {
        Intent intent = new Intent(KoreaLogis.get(), ActivityAddrSelect.class);
        intent.putExtra("type", type);
        intent.putExtra("depth", depth);
        intent.putExtra("sido", sido);
        intent.putExtra("gungu", gungu);
        return screens.open(ActivityAddrSelect.class, intent);
    }

    private static void search(ActivityAddrKeyword activity, String query) {
        ((EditText) activity.findViewById(R.id.etAddress)).setText(query);
        tap(activity.findViewById(R.id.llSearch));
    }
}
