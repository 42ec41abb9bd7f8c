package fenmera.truck;

import static fenmera.truck.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import fenmera.stub.Db;
import fenmera.truck.constants.URL;
import fenmera.truck.fragments.FragmentNanuri;
import fenmera.truck.fragments.FragmentNanuriNew;
import fenmera.truck.utils.RetrofitClient;

/**
 * The board menu (tab 3 of MainActivity), the notice and free boards (NanuriActivity), a post's
 * page (WebViewActivity) and the post editor (WriteActivity), against the stand-in BoardApi.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.freshServerAndStore();
        TestSupport.signIn(TestSupport.REGISTERED_PHONE);
    }

    @Test
    public void boardMenuOpensTheBoardsAndFormsAndCountsTheLinks() {
        // Tab 3 of MainActivity, made as MainPagerAdapter makes it (MainActivity itself needs
        // Firebase, which is not to be had here).
        ActivityController<AppCompatActivity> main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = main.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, FragmentNanuriNew.newInstance()).commitNow();
        ImageButton facebook = activity.findViewById(R.id.btnSnsFacebook);
        ImageButton x = activity.findViewById(R.id.btnSnsX);
        // The SNS list marks facebook "Y" (its _n icon) and X "N" (the layout's icon stays).
        TestSupport.idleUntil("the SNS list", () -> sameIcon(facebook, R.drawable.ico_sns_f_n), 10000);
        assertFalse(sameIcon(x, R.drawable.ico_sns_t_n));

        tap(activity.findViewById(R.id.btn01));
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NanuriActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals(FragmentNanuriNew.NOTICE, notice.getStringExtra("board"));
        tap(activity.findViewById(R.id.btn03));
        assertEquals(FragmentNanuriNew.FREE, shadowOf(activity).getNextStartedActivity().getStringExtra("board"));
        tap(activity.findViewById(R.id.btn04));
        assertEquals(CarBookMainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.btnReport));
        assertEquals(WriteReportWhatActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tap(activity.findViewById(R.id.btnRequest));
        assertEquals(WriteRequestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The business introduction opens the server's url and counts the view.
        View introduction = activity.findViewById(R.id.btnBusinessIntroduction);
        TestSupport.idleUntil("the introduction list", introduction::hasOnClickListeners, 10000);
        tap(introduction);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.association.example/mobile/businessIntro.do", page.getDataString());
        tap(facebook);
        assertEquals("https://www.facebook.com/examplepage", shadowOf(activity).getNextStartedActivity().getDataString());
        TestSupport.idleUntil("the view counts", () -> viewCount("url") == 41 && viewCount("facebook") == 13, 10000);
        main.pause().stop().destroy();
    }

    @Test
    public void noticeBoardFiltersSearchesAndOpensAPostPage() throws Exception {
        ActivityController<NanuriActivity> controller = Robolectric.buildActivity(NanuriActivity.class,
                new Intent().putExtra("board", FragmentNanuriNew.NOTICE)).setup();
        NanuriActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvNanuri);
        // Category N: the notices and news only, newest first, tagged by isOpen.
        TestSupport.idleUntil("the notice list", () -> list.getAdapter().getItemCount() == 3, 10000);
        assertEquals(List.of("[공지] 앱 4.10.38 업데이트 안내", "[소식] 12월 화물차 유가보조금 지급 일정",
                "[공지] 연말연시 배차센터 운영 시간 안내"), texts(list, R.id.tvTitle));
        assertEquals(List.of("공지", "소식", "공지"), texts(list, R.id.tvMemo));

        tap(activity.findViewById(R.id.btnNews));
        assertEquals(List.of("[소식] 12월 화물차 유가보조금 지급 일정"), texts(list, R.id.tvTitle));
        activity.clickSort();
        tap(activity.popupButton2);
        assertEquals("공지", activity.btnSort.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        tap(activity.popupButton1);
        assertEquals(3, list.getAdapter().getItemCount());

        // An empty keyword is refused before any request.
        tap(activity.findViewById(R.id.btnSearch));
        assertEquals("검색어를 입력해주세요", ShadowToast.getTextOfLatestToast());
        EditText keyword = activity.findViewById(R.id.etNanuri);
        keyword.setText("유가보조금");
        tap(activity.findViewById(R.id.btnSearch));
        TestSupport.idleUntil("the search", () -> list.getAdapter().getItemCount() == 1, 10000);
        // No match: the empty-state label over an empty list.
        keyword.setText("타이어");
        tap(activity.findViewById(R.id.btnSearch));
        TestSupport.idleUntil("no result", () -> activity.findViewById(R.id.tvNoSearch).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.onRefresh();
        TestSupport.idleUntil("the refresh", () -> list.getAdapter().getItemCount() == 3, 10000);

        // A row opens the post's page, which the server builds from the post and counts.
        tap(rows(list).get(1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(URL.NanuriUrl + "102", open.getStringExtra("url"));
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, open).setup();
        assertEquals(URL.NanuriUrl + "102", shadowOf(web.get().webView).getLastLoadedUrl());
        String html = RetrofitClient.getRetro().getImage(URL.NanuriUrl + "102").execute().body().string();
        assertTrue(html, html.contains("[소식] 12월 화물차 유가보조금 지급 일정") && html.contains("조회 88"));
        web.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void freeBoardPostWrittenInTheEditorShowsInTheList() {
        ActivityController<NanuriActivity> board = Robolectric.buildActivity(NanuriActivity.class,
                new Intent().putExtra("board", FragmentNanuriNew.FREE)).setup();
        NanuriActivity activity = board.get();
        RecyclerView list = activity.findViewById(R.id.rvNanuri);
        TestSupport.idleUntil("the free board", () -> list.getAdapter().getItemCount() == 3, 10000);

        tap(activity.findViewById(R.id.btnWrite));
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(WriteActivity.class.getName(), write.getComponent().getClassName());
        board.pause().stop();

        ActivityController<WriteActivity> editor = Robolectric.buildActivity(WriteActivity.class, write).setup();
        WriteActivity writer = editor.get();
        tap(writer.btnRegister);
        assertEquals("제목을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        writer.etTitle.setText("평택항 컨테이너 야간 반출 시간 변경");
        tap(writer.btnRegister);
        assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        writer.etContent.setText("이번 주부터 야간 반출이 새벽 2시까지로 늘었습니다.");
        // A picture picked in the gallery fills the first preview.
        tap(writer.findViewById(R.id.btnAddFile));
        Intent chooser = shadowOf(writer).getNextStartedActivityForResult().intent;
        shadowOf(writer).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picture(writer)));
        assertEquals(View.VISIBLE, writer.iv01.getVisibility());
        tap(writer.btnRegister);
        TestSupport.idleUntil("the upload", writer::isFinishing, 10000);
        assertEquals("게시글이 등록되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());
        editor.pause().stop().destroy();

        // Back on the board, the list loads again: the new post comes first, new, with its picture.
        board.restart().resume();
        TestSupport.idleUntil("the new post", () -> list.getAdapter().getItemCount() == 4, 10000);
        assertEquals("평택항 컨테이너 야간 반출 시간 변경", texts(list, R.id.tvTitle).get(0));
        assertEquals("신규", texts(list, R.id.tvMemo).get(0));
        assertEquals("김민수", texts(list, R.id.tvName).get(0));
        assertEquals(View.VISIBLE, rows(list).get(0).findViewById(R.id.ivNanuri).getVisibility());
        JsonObject post = Db.find("board", "posts", "serialNumber", "107");
        assertNotNull(Db.file(Db.text(post, "fileName").substring("http://down.cargo.example".length())));
        board.pause().stop().destroy();
    }

    @Test
    public void olderBoardFragmentListsEveryPostAndReloadsOnResume() {
        // Nothing in the app hosts it any more; it opens in a plain activity as written.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentNanuri fragment = FragmentNanuri.newInstance();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.rvNanuri);
        TestSupport.idleUntil("all posts", () -> list.getAdapter().getItemCount() == 6, 10000);
        tap(fragment.getView().findViewById(R.id.btnWrite));
        assertEquals(WriteActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());

        // A post written meanwhile shows when the screen comes back.
        host.pause().stop();
        Db.atomically(() -> {
            JsonObject post = Db.find("board", "posts", "serialNumber", "106").deepCopy();
            post.addProperty("serialNumber", 107);
            return Db.add("board", "posts", post);
        });
        host.restart().resume();
        TestSupport.idleUntil("the new post", () -> list.getAdapter().getItemCount() == 7, 10000);
        host.pause().stop().destroy();
    }

    private static boolean sameIcon(ImageButton button, int drawable) {
        return button.getDrawable().getConstantState()
                .equals(ContextCompat.getDrawable(button.getContext(), drawable).getConstantState());
    }

    private static int viewCount(String item) {
        return Db.atomically(() -> {
            for (String group : new String[]{"BUSINESS_INTRODUCTION", "SNS"}) {
                for (JsonObject entry : Db.findAll("board", "visibility", "groupId", group)) {
                    if (item.equals(Db.text(entry, "item"))) {
                        return entry.get("viewCount").getAsInt();
                    }
                }
            }
            return -1;
        });
    }

    /**
     * A small picture, as the gallery hands one over (a content: Uri). Its bytes are handed to the
     * resolver directly: a uri the app's FileProvider can open takes ImageView.setImageURI into
     * ImageDecoder, which Robolectric's legacy graphics cannot decode (NullPointerException).
     */
    private static Uri picture(Activity activity) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://fenmera.test.gallery/images/31");
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri,
                () -> new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    /** The list's rows, laid out. */
    private static List<View> rows(RecyclerView list) {
        TestSupport.layOut(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
