/*
 * Runs the driver's main screen: a tabbed pager of fragments, a side drawer with profile and
 * vehicle details, a bottom ad banner that slides away while lists scroll, and a popup for a
 * tapped ad. onCreate binds the views, registers on the event bus, then runs init, initDrawer,
 * getMatchingData, initAd and initTTS in that order; most of these start asynchronous Retrofit
 * calls whose callbacks update views or save filter state through SP. The GPS service is started
 * from both onCreate and onResume while location is on, and a settings dialog is shown otherwise;
 * onDestroy releases the bus, speech engine, notification channel and service. The adList and
 * selectedAdVo fields are shared by the banner click handler, the popup buttons and the back-press
 * finish dialog, while request codes 98, 444 and 1001 tie launched screens back to
 * onActivityResult.
 */
package fenmera.truck;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.kakao.plusfriend.PlusFriendService;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

import fenmera.truck.adapters.MainPagerAdapter;
import fenmera.truck.dialogs.FinishDialog;
import fenmera.truck.etc.BusProvider;
import fenmera.truck.fragments.FragmentOrderReg;
import fenmera.truck.fragments.FragmentOrderReg2;
import fenmera.truck.objects.AdVo;
import fenmera.truck.objects.BalanceVo;
import fenmera.truck.objects.CarAccountVo;
import fenmera.truck.objects.CarVo;
import fenmera.truck.objects.CodeVo;
import fenmera.truck.objects.HasGongChaVo;
import fenmera.truck.objects.NanuriVo;
import fenmera.truck.objects.NoticeVo;
import fenmera.truck.objects.OrderVo;
import fenmera.truck.objects.ResultVo;
import fenmera.truck.realmObjects.PushCodeVo;
import fenmera.truck.realmObjects.UserVo;
import fenmera.truck.services.GPSService;
import fenmera.truck.tasks.VersionCheckTask;
import fenmera.truck.utils.DB;
import fenmera.truck.utils.PhoneUtil;
import fenmera.truck.utils.RetrofitClient;
import fenmera.truck.utils.SP;
import fenmera.truck.utils.Util;
import fenmera.truck.constants.Const;
import fenmera.truck.constants.URL;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig;
import uk.co.deanwild.materialshowcaseview.shape.OvalShape;

/**
 * Extends BaseActivity, which supplies the realm instance used with DB.get() for the car code and
 * user record throughout.
 */
public class MainActivity extends BaseActivity {

    private final String SCHEMA_KAKAO = "YOUR_PLUS_FRIEND_ID";

    @BindView(R.id.btnDrawer)
    LinearLayout btnDrawer;
    @BindView(R.id.tvCarNum)
    TextView tvCarNum;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.container)
    ViewPager viewPager;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvCarType)
    TextView tvCarType;
    @BindView(R.id.tvCarTon)
    TextView tvCarTon;
    @BindView(R.id.btnProfile)
    ImageView btnProfile;
    @BindView(R.id.pop_ad)
    FrameLayout popAd;
    @BindView(R.id.pop_iv_ad)
    ImageView popIvAd;
    @BindView(R.id.pop_tv_homepage)
    TextView popTvHomepage;
    @BindView(R.id.pop_btn_close)
    LinearLayout popBtnClose;
    @BindView(R.id.pop_btn_homepage)
    LinearLayout popBtnHomepage;
    @BindView(R.id.pop_btn_call)
    LinearLayout popBtnCall;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.fbHasGongCha)
    FloatingTextButton fbHasGongCha;
    @BindView(R.id.fl_ad_block)
    FrameLayout flAdBlock;
    @BindView(R.id.ll_ad_block_close)
    LinearLayout llAdBlockClose;

    @BindView(R.id.tvVersionMsg)
    TextView tvVersionMsg;
    @BindView(R.id.ivUpDateStore)
    ImageView ivUpDateStore;
    @BindView(R.id.ad_slider)
    ImageSlider adSlider;

    /**
     * Created in initTTS and shut down and set to null in onDestroy, so any caller must check it
     * for null first.
     */
    public TextToSpeech tts;

    /**
     * Holds the last matching-filter response whose result flag was true; it is written only in
     * getMatchingData and not read again in this class.
     */
    private NanuriManagerActivity.NMData mNMData;
    /**
     * Request code for the system location settings screen; onActivityResult uses it to check GPS
     * again when the user returns.
     */
    private final int GPS_REQUEST_CODE = 98;
    /**
     * Kept so showSettingsAlert can see whether its dialog is still on screen and avoid stacking a
     * second one.
     */
    private AlertDialog gpsAlertDialog;
    /**
     * Static, so other code can check without a reference whether this screen is alive; it is set
     * true in onCreate and false in onDestroy.
     */
    public static boolean sActivityIsRunning = false;
    private boolean doubleBackToExitPressedOnce;

    /**
     * Set only when a banner slide is tapped, and read by the popup call and homepage buttons,
     * which are reachable only after that tap has opened the popup.
     */
    private AdVo selectedAdVo;
    /**
     * Starts at 1 and becomes 0 once the user closes the ad block; after that, tab changes stop
     * turning the block back on.
     */
    private int m_intShowAd = 1; // 하단 광고 노출 여부

    // 스크롤 중에는 하단 광고를 내리고, 스크롤이 멈추면 다시 올림
    public RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
        // Ensures one slide-down and one slide-up per scroll gesture instead of a new animation
        // thread for every scroll callback.
        boolean isHidden = false;

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The banner comes back only once the list settles into the idle state, and only if
            // this listener hid it before.
            if (isHidden && newState == RecyclerView.SCROLL_STATE_IDLE) {
                showAdBlockAnimation(true);
                isHidden = false;
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any vertical movement hides the banner once; further scroll events are ignored while
            // isHidden stays true.
            if (!isHidden && dy != 0) {
                showAdBlockAnimation(false);
                isHidden = true;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the views are bound and the network calls start, so the flag already reads
        // true while onCreate runs.
        sActivityIsRunning = true;
        ButterKnife.bind(this);
        // Registration lets the two changeTab subscribers below receive order-registration events
        // from the fragments; onDestroy undoes it.
        BusProvider.getInstance().register(this); // eventBus 걸어놓음
        // init must come first because it builds the pager adapter; clickNanuri and the changeTab
        // handlers select tabs that exist only after this.
        init();
        initDrawer();
        getMatchingData();
        initAd();
        initTTS();

        // The same check runs again in onResume, and both paths either start the service or show
        // the dialog; showSettingsAlert guards against stacking dialogs.
        if (Util.isGps(this)) {
            startGPSService();
        } else {
            showSettingsAlert(); // gps 셋팅창 뜨는 함수
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no bus event reaches the activity after its views
        // are torn down.
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
        sActivityIsRunning = false;
        // stop halts any speech in progress before shutdown frees the engine; the field is then
        // set to null so later null checks skip it.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }

        // Removes the GPS service notification channel on API 26 and above, where notification
        // channels exist.
        setDeleteNotificationChannel();

        stopGPSService();
    }


    /**
     * Moves the ad block by changing its bottom margin one pixel at a time from a background
     * thread; slideUp false lowers it, true waits three seconds and raises it by the same
     * distance. Each step is posted to the UI thread, which reads the current margin when the step
     * runs, so a full run changes the margin by exactly distancePx.
     */
    public void showAdBlockAnimation(boolean slideUp) {
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) flAdBlock.getLayoutParams();
        // The distance is the block's current height plus the pixel value Util.dpToPixel returns
        // for 10, so the whole block plus a gap moves. With a 150 px block and 30 px from
        // dpToPixel, this gives 180 steps of 2 ms each, about 360 ms of movement.
        int distancePx = flAdBlock.getHeight() + Float.valueOf(Util.dpToPixel(this, 10F)).intValue();
        int startMargin = layoutParams.bottomMargin;

        // The distance comes from the measured height in pixels rather than a fixed dp value, so
        // the block moves fully off screen whatever its real size.
        if (slideUp) {//dp 의 절대 높이 쓰면안됨!!
            new Thread(() -> {
                try {
                    // The three-second wait keeps the banner down for a moment after scrolling
                    // stops, so it does not jump up between quick flings.
                    Thread.sleep(3000);
                    for (int i = 0; i < distancePx; i++) {
                        // Layout params may only be changed on the UI thread, so each one-pixel
                        // step is posted there while the sleep stays on the worker thread.
                        runOnUiThread(() -> {
                            layoutParams.bottomMargin = layoutParams.bottomMargin + 1;
                            flAdBlock.setLayoutParams(layoutParams);
                        });
                        Thread.sleep(2); //2ms 마다 1px씩 올라가도록 해서 smooth 하게 이동
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }).start();

        } else {
            new Thread(() -> {
                for (int i = 0; i < distancePx; i++) {
                    runOnUiThread(() -> {
                        // Lowering the margin by one each step moves the block down; after
                        // distancePx steps it sits below the visible area.
                        layoutParams.bottomMargin = layoutParams.bottomMargin - 1;
                        flAdBlock.setLayoutParams(layoutParams);
                    });
                    try {
                        Thread.sleep(2); //2ms 마다 1px씩 내려가도록 해서 smooth 하게 이동
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so turning GPS on in system settings and coming back
        // starts the service without a restart.
        if (Util.isGps(this)) {
            startGPSService();
        } else {
            showSettingsAlert(); // gps 셋팅창 뜨는 함수
        }
    }

    /**
     * Called from onCreate, onResume and onActivityResult; on every SDK level it calls
     * startService with the same intent.
     */
    private void startGPSService() {
        Intent intent = new Intent(this, GPSService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startService(intent);
        } else {
            startService(intent);
        }
    }

    /**
     * Public, so it can also be called from outside this activity; onDestroy calls it as the last
     * cleanup step.
     */
    public void stopGPSService() {
        stopService(new Intent(this, GPSService.class));
    }

    /**
     * deleteNotificationChannel exists only from API 26, so older versions skip this and have
     * nothing to remove.
     */
    private void setDeleteNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.deleteNotificationChannel(Const.GPS_SERVICE_CHANNEL_ID);
        }
    }

    private void init() {

        // Reads the last known network location before anything else in init and stores it on the
        // app singleton.
        setNetworkProvider();
        // The token from FirebaseInstanceId.getToken can be null if it has not been generated yet;
        // it is passed on to the server as is.
        String token = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(token);

        scrollView.setFillViewport(true);

        // Linking the tabs to the pager before the adapter is set makes the tabs get their titles
        // from MainPagerAdapter once it is attached.
        tabLayout.setupWithViewPager(viewPager);

        MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Keeps the tab indicator following the page when the user swipes, while the tab listener
        // below covers taps on tabs.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        // Selected and unselected tabs get the same white text, so the selected tab is shown only
        // by the indicator.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moving the pager here makes a tab tap change the page even when the tab was
                // selected from code.
                viewPager.setCurrentItem(tab.getPosition());

                // The ad block shows only on the first tab; once clickAdBlockClose sets
                // m_intShowAd to 0, the block stays hidden on every tab.
                if (m_intShowAd == 1) {
                    if (tab.getPosition() == 0) {
                        flAdBlock.setVisibility(View.VISIBLE);
                    } else {
                        flAdBlock.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // "order" may arrive as a String or as an OrderVo, and both are forwarded under the same
        // key. getStringExtra returns null when the value is an OrderVo, so that case falls
        // through to the second branch. The notice check is skipped whenever an order is opened.
        if (getIntent().getStringExtra("order") != null) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", getIntent().getStringExtra("order"));
            startActivity(intent);

        } else if (getIntent().getParcelableExtra("order") != null) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("order", (Parcelable) getIntent().getParcelableExtra("order"));
            startActivity(intent);

        } else {
            hasNotice();
        }

        //공차 등록완료 관련 부분
        hasGongCha(DB.get().getCarCode(realm));
    }

    /**
     * Filled by initAd with image URLs already prefixed; it stays null until that request
     * succeeds, which onBackPressed checks.
     */
    private List<AdVo> adList; // 배너광고

    /**
     * Loads the ads, rewrites each image path to a full URL, and fills the slider in the same
     * order as adList, so a slide position indexes straight into adList.
     */
    private void initAd() {
        List<SlideModel> slideModels = new ArrayList<>();
        RetrofitClient.getRetro().getAdList().enqueue(new Callback<List<AdVo>>() {
            @Override
            public void onResponse(Call<List<AdVo>> call, Response<List<AdVo>> response) {
                // A failed request or network error leaves adList null and the slider empty;
                // onFailure does nothing.
                if (response.isSuccessful()) {
                    adList = response.body();
                    for (AdVo vo : adList) {
                        // The server sends relative paths; all three images get the AD_IMG_URL
                        // prefix, so a path like "a.png" becomes AD_IMG_URL followed by "a.png".
                        vo.setBannerImgUrl(URL.AD_IMG_URL + vo.getBannerImgUrl());
                        vo.setPopupImgUrl(URL.AD_IMG_URL + vo.getPopupImgUrl());
                        vo.setFinishImgUrl(URL.AD_IMG_URL + vo.getFinishImgUrl());

                        // Each banner is scaled with CENTER_INSIDE, so the whole image fits inside
                        // the slider without cropping.
                        slideModels.add(new SlideModel(vo.getBannerImgUrl(), ScaleTypes.CENTER_INSIDE));
                    }

                    adSlider.setImageList(slideModels);
                    adSlider.setItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemSelected(int position) {
                            // Stores the tapped ad so the popup call and homepage buttons know
                            // which ad they act on.
                            selectedAdVo = adList.get(position);
                            // Reports the banner click with the driver's car code and the ad's
                            // sequence; the result is ignored on both success and failure.
                            RetrofitClient.getRetro().sendAdAction(DB.get().getCarCode(realm), selectedAdVo.getAppAdSeq(), Const.ACTION_AD_CLICK_BANNER).enqueue(new Callback<ResultVo>() {
                                @Override
                                public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

                                }

                                @Override
                                public void onFailure(Call<ResultVo> call, Throwable t) {

                                }
                            });
                            // Picasso loads the popup image asynchronously; if loading fails, the
                            // popup still opens with whatever image the view already held.
                            Picasso.get().load(selectedAdVo.getPopupImgUrl()).into(popIvAd, new com.squareup.picasso.Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.d("Picasso", "onSuccess");
                                }

                                @Override
                                public void onError(Exception e) {
                                    Log.e("Picasso", "onError");
                                    Log.e("Picasso", e.toString());
                                    e.printStackTrace();
                                }
                            });
                            // An ad marked "Y" offers only the homepage button and changes its
                            // label; any other value also shows the call button.
                            if (selectedAdVo.getOnlyHomepage().equals("Y")) {
                                popBtnCall.setVisibility(View.GONE);
                                popTvHomepage.setText(R.string.ad_hompage_move);
                            } else {
                                popBtnCall.setVisibility(View.VISIBLE);
                                popTvHomepage.setText(R.string.ad_hompage);
                            }
                            // The popup appears at once, possibly before its image finishes
                            // loading.
                            popAd.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<List<AdVo>> call, Throwable t) {

            }
        });
    }

    //화물기사 프로필
    private void downloadFile() {
        // Asks the server for the profile picture; on success the msg field of the result holds
        // the image location passed to Glide.
        RetrofitClient.getRetro().downProfile(DB.get().getCarCode(realm)).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                // Both an HTTP success and a true result flag are required; otherwise the profile
                // button keeps its current image.
                if (response.isSuccessful() && response.body().result) {
                    // The application context ties the Glide request to the app rather than this
                    // activity; the image is cropped to a circle and cached on disk.
                    Glide.with(getApplicationContext())
                            .load(response.body().msg)
                            .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(btnProfile);

                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the drawer header from the stored user record, starts the profile download and the
     * version check, and shows the app version name.
     */
    private void initDrawer() {
        // The profile image arrives asynchronously; onActivityResult calls this download again
        // after the photo screen returns with code 444.
        downloadFile();
        // getUserDB is called again for each field, so every field is read from the current stored
        // user record.
        tvName.setText(DB.get().getUserDB(realm).driverName);
        Log.e("테스트", String.valueOf(DB.get().getUserDB(realm).carType));
        tvCarNum.setText(DB.get().getUserDB(realm).carNo);

        String type = "";
        String ton = "";
        // carType is expected as "type/ton", split at its last slash; "Cargo/5t" gives "Cargo" and
        // "5t". Without a slash the ton stays empty; if carType is null, both stay empty.
        try {
            String carType = DB.get().getUserDB(realm).carType;
            int slash = carType.lastIndexOf('/');
            type = slash < 0 ? carType : carType.substring(0, slash);
            if (slash >= 0) ton = carType.substring(slash + 1);
        } catch (Exception e) {
        }

        tvCarType.setText(type);

        tvCarTon.setText(ton);


        // The check runs as an async task; its callback shows the update message and store icon
        // only when an update is available and hides them otherwise.
        new VersionCheckTask(this) {
            @Override
            protected void setUpdateAvailable(boolean isUpdateAvailable) {
                if (isUpdateAvailable) {
                    tvVersionMsg.setVisibility(View.VISIBLE);
                    ivUpDateStore.setVisibility(View.VISIBLE);
                } else {
                    tvVersionMsg.setVisibility(View.GONE);
                    ivUpDateStore.setVisibility(View.GONE);
                }
            }
        }.execute();


        // Shown as "version " followed by the name from Util.getVersionName, for example "version
        // 2.1".
        tvVersion.setText("version " + Util.getVersionName(this));
    }

    /**
     * The Korean locale is set inside the init callback because the engine cannot take a language
     * before it reports back; the status code i is not checked.
     */
    private void initTTS() {
        tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                tts.setLanguage(Locale.KOREAN);
            }
        });


    }

    /**
     * Reads the driver's saved matching filters from the server and copies them into the stored
     * tag lists and preferences. A true result maps each server field onto local state; otherwise
     * it saves a default filter to the server and resets every local list and value to its "all"
     * state. Each stored list is expected to be non-empty, since index 0 is checked as the
     * fallback.
     */
    private void getMatchingData() {
        RetrofitClient.getRetro().getNMData(DB.get().getCarCode(realm)).enqueue(new Callback<NanuriManagerActivity.NMData>() {
            @Override
            public void onResponse(Call<NanuriManagerActivity.NMData> call, Response<NanuriManagerActivity.NMData> response) {
                if (response.isSuccessful()) {

                    // The result flag, not the HTTP status, decides between syncing existing
                    // filters and creating defaults.
                    if (response.body().result) {
                        mNMData = response.body();

                        //상차 태그 저장
                        List<CodeVo> up = SP.loadList(MainActivity.this, "KOREALOGIS_up_status");
                        // "N" means no loading areas are chosen; the search then works by
                        // distance, and the first tag is checked as the default.
                        if (mNMData.data.loadingArea.equals("N")) { // 선택된 상차지가 없을때
                            SP.setData(MainActivity.this, "KOREALOGIS_start_status", false);
                            // The stored distance is one tenth of the server value by integer
                            // division, so 250 is saved as 25 and 259 also as 25.
                            SP.setData(MainActivity.this, "KOREALOGIS_start_distance", mNMData.data.loadingDistance / 10);
                            // The first entry is checked without clearing the others, so entries
                            // checked earlier stay checked.
                            up.get(0).setChecked(true); // 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_up_status", up);
                        } else { //선택된게 있을때
                            // Any value other than "N" is treated as a pipe-separated list of area
                            // codes.
                            SP.setData(MainActivity.this, "KOREALOGIS_start_status", true);
                            // The pipe is escaped because split takes a regex; "11|26" gives "11"
                            // and "26", and each is matched against the code field of a tag.
                            String[] arr = mNMData.data.loadingArea.split("\\|");
                            // Starts true and becomes false on any match, so it ends true only
                            // when no tag code appears in the server list.
                            boolean allCheck = true;
                            // Each item is first unchecked, then checked only if it matches, so
                            // the stored list follows the server filter.
                            for (int i = 0; i < up.size(); i++) {
                                up.get(i).setChecked(false);
                                for (String s : arr) {
                                    if (s.equals(up.get(i).code)) {
                                        up.get(i).setChecked(true);
                                        allCheck = false;
                                    }
                                }
                            }
                            // If none of the server codes matches a stored tag, for example after
                            // the tag list has changed, the first tag is checked so the list never
                            // saves with nothing checked.
                            if (allCheck) up.get(0).setChecked(true); //선택된게 없으면 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_up_status", up);
                        }


                        //하차 태그 저장
                        List<CodeVo> down = SP.loadList(MainActivity.this, "KOREALOGIS_down_status");
                        // Same rules as the loading side, applied to the unloading areas and the
                        // down_status list and end preferences.
                        if (mNMData.data.unloadingArea.equals("N")) { // 선택된 하차지가 없을때
                            SP.setData(MainActivity.this, "KOREALOGIS_end_status", false);
                            // Again stored as one tenth by integer division, so a server value of
                            // 100 becomes 10.
                            SP.setData(MainActivity.this, "KOREALOGIS_end_distance", mNMData.data.unloadingDistance / 10);
                            down.get(0).setChecked(true); // 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_down_status", down);
                        } else { //선택된게 있을때
                            // Unloading codes are matched with the same reset-then-check loop as
                            // the loading codes above.
                            SP.setData(MainActivity.this, "KOREALOGIS_end_status", true);
                            String[] arr = mNMData.data.unloadingArea.split("\\|");
                            boolean allCheck = true;
                            for (int i = 0; i < down.size(); i++) {
                                down.get(i).setChecked(false);
                                for (String s : arr) {
                                    if (s.equals(down.get(i).code)) {
                                        down.get(i).setChecked(true);
                                        allCheck = false;
                                    }
                                }
                            }
                            if (allCheck) down.get(0).setChecked(true); //선택된게 없으면 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_down_status", down);
                        }


                        // Tonnage is matched on codeName rather than code, so the server sends
                        // display names such as "5t" here; any exception leaves the stored ton
                        // list unchanged.
                        try { //톤수 저장
                            List<CodeVo> ton = SP.loadList(MainActivity.this, "KOREALOGIS_ton_status");
                            // A carWeight like "1t|5t" checks the two tags whose names match
                            // exactly; any other spelling matches nothing and falls back to the
                            // first tag.
                            String[] arr = mNMData.data.carWeight.split("\\|");
                            boolean allCheck = true;
                            for (int i = 0; i < ton.size(); i++) {
                                ton.get(i).setChecked(false);
                                for (String s : arr) {
                                    // The comparison is exact and case-sensitive, so a name that
                                    // differs only in spacing or case does not count as a match.
                                    if (s.equals(ton.get(i).codeName)) {
                                        ton.get(i).setChecked(true);
                                        allCheck = false;
                                    }
                                }
                            }
                            if (allCheck) ton.get(0).setChecked(true); //선택된게 없으면 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_ton_status", ton);
                        } catch (Exception e) {
                        }


                        // Vehicle types are matched on code like the areas, and any exception,
                        // such as a null carType or an empty list, skips saving.
                        try { //화물타입 저장
                            List<CodeVo> type = SP.loadList(MainActivity.this, "KOREALOGIS_type_status");
                            String[] arr = mNMData.data.carType.split("\\|");
                            boolean allCheck = true;
                            for (int i = 0; i < type.size(); i++) {
                                type.get(i).setChecked(false);
                                for (String s : arr) {
                                    // Every tag whose code appears in the split carType string is
                                    // checked, so several types can be selected at once.
                                    if (s.equals(type.get(i).code)) {
                                        type.get(i).setChecked(true);
                                        allCheck = false;
                                    }
                                }
                            }
                            if (allCheck) type.get(0).setChecked(true); //선택된게 없으면 첫 항목 선택해줌
                            SP.saveList(MainActivity.this, "KOREALOGIS_type_status", type);
                        } catch (Exception e) {

                        }

                        //혼적 합승 저장

                        if (mNMData.data.multiGBN.equals("1")) {//독차

                            // A multiGBN of "1" saves the first label, "5" saves the second, and
                            // any other value saves both joined with a slash.
                            SP.setData(MainActivity.this, "KOREALOGIS_dockcha", "독차");

                        } else if (mNMData.data.multiGBN.equals("5")) {// 혼적

                            // This label is saved only when multiGBN is exactly "5"; a combined
                            // value such as "1|5" falls through to the last branch.
                            SP.setData(MainActivity.this, "KOREALOGIS_dockcha", "혼적");

                        } else {// 전체

                            // Covers every other multiGBN value, including the "1|5" that the
                            // default filter below sends to the server.
                            SP.setData(MainActivity.this, "KOREALOGIS_dockcha", "독차/혼적");

                        }

                        // The literal is on the left of each comparison, so a null header falls
                        // through to the last branch and saves "전체".
                        if ("오늘".equals(mNMData.data.header)) {
                            //오늘
                            SP.setData(MainActivity.this, "KOREALOGIS_start_type", "오늘");
                        } else if ("내일".equals(mNMData.data.header)) {
                            //내일
                            SP.setData(MainActivity.this, "KOREALOGIS_start_type", "내일");
                        } else if ("예약".equals(mNMData.data.header)) {
                            //예약
                            SP.setData(MainActivity.this, "KOREALOGIS_start_type", "예약");
                        } else {
                            //전체
                            SP.setData(MainActivity.this, "KOREALOGIS_start_type", "전체");
                        }

                        //금액 (만원 단위)
                        int moneyData = mNMData.data.chargeAmt / 10000;
                        // chargeAmt is stored in units of 10,000 by integer division, so 135000 is
                        // saved as 13 and 9999 as 0.
                        SP.setData(MainActivity.this, "KOREALOGIS_money_status", moneyData);

                    } else {
                        // With no filter on the server, a default is created: no areas chosen,
                        // distances and amount zero, both load kinds, and every day and type. The
                        // push flag comes from the stored nanuri push preference, true by default,
                        // and the save result is not used.
                        RetrofitClient.getRetro().saveNMData(DB.get().getCarCode(realm), "N", "N", "0", "0", "0", "1|5", "전체", "전체", SP.getData(MainActivity.this, "KOREALOGIS_settting_nanuri_push", true) ? "Y" : "N", "전체").enqueue(new Callback<ResultVo>() {
                            @Override
                            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                                if (response.isSuccessful()) {
                                    boolean result = response.body().result;
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultVo> call, Throwable t) {

                            }
                        });

                        //상차 태그 저장
                        List<CodeVo> up = SP.loadList(MainActivity.this, "KOREALOGIS_up_status");
                        // Each list gets its first entry checked as the local match for the server
                        // default; index 0 is assumed to be the "all" tag.
                        up.get(0).setChecked(true);
                        SP.saveList(MainActivity.this, "KOREALOGIS_up_status", up);

                        //하차 태그 저장
                        List<CodeVo> down = SP.loadList(MainActivity.this, "KOREALOGIS_down_status");
                        down.get(0).setChecked(true);
                        SP.saveList(MainActivity.this, "KOREALOGIS_down_status", down);

                        //톤수 저장하는곳
                        List<CodeVo> ton = SP.loadList(MainActivity.this, "KOREALOGIS_ton_status");
                        ton.get(0).setChecked(true);
                        SP.saveList(MainActivity.this, "KOREALOGIS_ton_status", ton);


                        //화물 타입 저장

                        List<CodeVo> type = SP.loadList(MainActivity.this, "KOREALOGIS_type_status");
                        type.get(0).setChecked(true);
                        SP.saveList(MainActivity.this, "KOREALOGIS_type_status", type);


                        // These values differ from the sync path above, where "N" areas store the
                        // status as false; here both statuses are stored as true with zero
                        // distances.
                        SP.setData(MainActivity.this,"KOREALOGIS_end_status",true);
                        SP.setData(MainActivity.this,"KOREALOGIS_end_distance",0);

                        SP.setData(MainActivity.this,"KOREALOGIS_start_status",true);
                        SP.setData(MainActivity.this,"KOREALOGIS_start_distance",0);

                        SP.setData(MainActivity.this,"KOREALOGIS_money_status",0);

                        //혼적 합승 저장
                        SP.setData(MainActivity.this, "KOREALOGIS_dockcha", "독차/혼적");

                       // Saves the same "전체" value the header sync uses for an unknown or missing
                       // header.
                       SP.setData(MainActivity.this, "KOREALOGIS_start_type", "전체");

                    }
                }
            }

            @Override
            public void onFailure(Call<NanuriManagerActivity.NMData> call, Throwable t) {

            }
        });
    }

    /**
     * Several independent checks follow, so one return can match more than one block, for example
     * a request-code check and a result-code check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the location settings screen checks GPS again and either starts the
        // service or shows the dialog once more.
        if (requestCode == GPS_REQUEST_CODE) {
            if (Util.isGps(this)) {
                startGPSService();
            } else {
                showSettingsAlert();
            }
        }

        // Result codes 626 and 8950 from any launched screen switch the pager to page 1 and page
        // 0; they are checked without regard to the request code.
        if (resultCode == 626) {

            viewPager.setCurrentItem(1);
        }
        if (resultCode == 8950) {

            viewPager.setCurrentItem(0);
        }

        // The photo screen opened by clickProfile uses 444 as both request and result code, and
        // the drawer then reloads the profile image.
        if (requestCode == 444 && resultCode == 444) {
            downloadFile();
        }

        // Any return from a screen opened with 1001 refreshes the button, whatever its result
        // code.
        if (requestCode == 1001) {
            hasGongCha(DB.get().getCarCode(realm));
        }
    }

    /**
     * Asks the server whether this car has an entry and shows or hides the floating button; any
     * HTTP or network failure shows the call-center toast.
     */
    private void hasGongCha(String carCode) {

        RetrofitClient.getRetro().hasGongcha(carCode).enqueue(new Callback<HasGongChaVo>() {
            @Override
            public void onResponse(Call<HasGongChaVo> call, Response<HasGongChaVo> response) {
                if (response.isSuccessful()) {
                    if (response.body().result) {
                        fbHasGongCha.setVisibility(View.VISIBLE);
                    } else {
                        // INVISIBLE keeps the button's space in the layout, so nothing shifts when
                        // it is hidden.
                        fbHasGongCha.setVisibility(View.INVISIBLE);
                    }
                } else {
                    Toast.makeText(MainActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show(); //실패
                }
            }

            @Override
            public void onFailure(Call<HasGongChaVo> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show(); //실패
            }
        });

    }

    @OnClick(R.id.fbHasGongCha)
    public void clickfbHasGongCha() {
        // The same screen is also reachable from the drawer's empty-truck item with the same
        // request code 1001, so both paths refresh the button on return.
        startActivityForResult(new Intent(this, GongchaActivity.class), 1001);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.ll_ad_block_close)
    public void clickAdBlockClose() {
        flAdBlock.setVisibility(View.GONE);
        // Clearing the flag stops the tab listener from turning the block back on later; nothing
        // in this class sets it back to 1.
        m_intShowAd = 0;
    }

    /**
     * Otto picks the subscriber by parameter type, so each fragment's own event class reaches its
     * own overload; both return to the first tab.
     */
    @Subscribe
    public void changeTab(FragmentOrderReg.OkOrderReg event) {
        tabLayout.getTabAt(0).select();
    }

    @Subscribe
    public void changeTab(FragmentOrderReg2.OkOrderReg event) {
        tabLayout.getTabAt(0).select();
    }

    @OnClick(R.id.btnDrawer)
    public void clickDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Only hides the popup; selectedAdVo keeps the last ad until another banner is tapped.
     */
    @OnClick(R.id.pop_btn_close)
    public void clickPopBtnClose() {
        popAd.setVisibility(View.GONE);
    }

    @OnClick(R.id.pop_btn_call)
    public void clickPopBtnCall() {
        // The click is reported first, then the call is placed only if the ad has a non-empty
        // phone number.
        RetrofitClient.getRetro().sendAdAction(DB.get().getCarCode(realm), selectedAdVo.getAppAdSeq(), Const.ACTION_AD_CLICK_CALL).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });
        if (selectedAdVo.getPhoneNumber() != null && !selectedAdVo.getPhoneNumber().equals("")) {
            // Dashes are removed before dialing, so "12-345-6789" is passed on as "123456789".
            PhoneUtil.call(selectedAdVo.getPhoneNumber().replace("-", ""));
        }
    }

    @OnClick(R.id.pop_btn_homepage)
    public void clickPopBtnHomepage() {
        // The click is always reported, even when the ad has no homepage and nothing opens.
        RetrofitClient.getRetro().sendAdAction(DB.get().getCarCode(realm), selectedAdVo.getAppAdSeq(), Const.ACTION_AD_CLICK_HOMEPAGE).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {

            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {

            }
        });
        if (selectedAdVo.getHomepageUrl() != null && !selectedAdVo.getHomepageUrl().equals("")) {
            // An empty or null homepage URL skips the view intent.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedAdVo.getHomepageUrl())));
        }
    }

    @OnTouch(R.id.pop_ad)
    public boolean touchPopupAd() {
        // Returning true consumes every touch on the popup, so taps do not fall through to the
        // tabs or lists behind it.
        return true;
    }

    @OnClick(R.id.ivUpDateStore)
    public void clickStore() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=fenmera.truck")));
    }

    @OnClick(R.id.btnProfile)
    public void clickProfile() {
        // Request code 444 tells onActivityResult to reload the profile picture if the photo
        // screen also returns 444.
        startActivityForResult(new Intent(this, ActivityPhoto.class), 444);
    }

    /**
     * The back button first closes the drawer, then the ad popup. Only after that does it show the
     * finish dialog, which displays a randomly chosen ad when there is one.
     */
    @Override
    public void onBackPressed() {
        // The back button first closes the open drawer, then the open popup, and only then shows
        // the exit dialog.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (popAd.getVisibility() == View.VISIBLE) {
            popAd.setVisibility(View.GONE);
        } else {
            // The random generator is seeded with the current time, so a different ad can be
            // picked on each back press.
            Random random = new Random(Calendar.getInstance().getTimeInMillis());
            FinishDialog dialog = new FinishDialog(this);

            // With no ads loaded, for example when the ad request failed, the dialog is shown
            // without an image.
            if (adList != null && !adList.isEmpty()) {
                // nextInt(size) returns 0 to size minus 1, so with three ads it picks index 0, 1
                // or 2.
                dialog.setImageVo(adList.get(random.nextInt(adList.size())));
            }

            dialog.setNegativeListener((dialog1, which) -> dialog1.dismiss());
            dialog.setPositiveListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();


                    // Confirming exit deletes the stored user and push-code records before the app
                    // closes or restarts.
                    DB.get().deleteDB(realm, UserVo.class);
                    DB.get().deleteDB(realm, PushCodeVo.class);

                    // With the alarm setting on, which is the default, the activity only finishes;
                    // with it off, the speech engine is shut down and the process restarts.
                    if (SP.getData(MainActivity.this, "KOREALOGIS_setting_alarm", true)) {
                        MainActivity.this.finish();
                    } else {
                        if (tts != null) {
                            tts.shutdown();
                        }
                        // restart ends the process with System.exit, so the later onDestroy
                        // cleanup of tts may never run; the engine is shut down here for that
                        // reason.
                        restart();
                    }
                }
            });
            dialog.show();
        }
    }

    /**
     * Schedules IntroActivity for 100 ms in the future with AlarmManager, then finishes and ends
     * the process, so the app starts fresh from the intro screen.
     */
    private void restart() {
        Intent mStartActivity = new Intent(this, IntroActivity.class);
        // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added;
        // both branches otherwise do the same.
        if (Build.VERSION.SDK_INT >= 31) {
            int mPendingIntentId = 123456;
            // FLAG_CANCEL_CURRENT replaces any pending intent still waiting under the same request
            // id before the new one is made.
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC with a wall-clock time 100 ms ahead gives the process time to end before the
            // alarm fires.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            finish();
            // The process ends right after finish, so nothing after this call runs.
            System.exit(2);
        } else {
            int mPendingIntentId = 123456;
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
            finish();
            System.exit(2);

        }

    }

    @OnClick(R.id.btnBalance)
    public void clickBalance() {
        // Closes the drawer after starting the screen, so it is already shut when the user comes
        // back.
        startActivity(new Intent(this, BalanceActivity.class));
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.btnKaKao)
    public void clickKakao() {
        // Any exception from the chat call is caught and dropped, so nothing is shown if no chat
        // can be opened.
        try {
            // 카카오톡 채널 1:1 채팅 시작
            PlusFriendService.getInstance().chat(this, SCHEMA_KAKAO);
        } catch (Exception e) {
            e.toString();
        }
    }

    @OnClick(R.id.btnPrivacyPolicy)
    public void clickPrivacyPolicy() {
        // An exception, such as no app able to open the link, is caught and dropped.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://freight-app.example/contents/support/privacy/")));
        } catch (Exception e) {
            e.toString();
        }

    }

    @OnClick(R.id.btnCallCenter)
    public void clickCall() {
        // Dials the call center and closes the drawer.
        PhoneUtil.call("00000000");
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.btnSetting)
    public void clickSetting() {
        startActivity(new Intent(this, SettingActivity.class));
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.btnEmpty)
    public void clickEmpty() {
        // Shares request code 1001 with the floating button, so returning from here also refreshes
        // its visibility.
        startActivityForResult(new Intent(this, GongchaActivity.class), 1001);
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @OnClick(R.id.btnNanuri)
    public void clickNanuri() {
        // Index 3 is the fourth pager tab; this only works while MainPagerAdapter supplies at
        // least four pages.
        tabLayout.getTabAt(3).select();
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * Response wrapper for Gson: the ResultVo fields plus a "data" array of orders; the classes
     * below follow the same pattern.
     */
    public class OrderData extends ResultVo {
        @Expose
        @SerializedName("data")
        public List<OrderVo> data;
    }

    public class CarData extends ResultVo {
        @Expose
        @SerializedName("data")
        public List<CarVo> data;
    }

    public class CarAccountData extends ResultVo {
        @Expose
        @SerializedName("data")
        public List<CarAccountVo> data;
    }

    /**
     * Unlike the others, this field has no Expose or SerializedName annotation, so Gson maps it
     * only by its field name "data".
     */
    public class BalanceData extends ResultVo {
        public List<BalanceVo> data;
    }

    public class NanuriData extends ResultVo {
        @Expose
        @SerializedName("data")
        public List<NanuriVo> data;
    }

    /**
     * Maps a single integer "balance" value rather than a "data" list.
     */
    public class BalData extends ResultVo {
        @Expose
        @SerializedName("balance")
        public int balance;
    }

    public class NoticeData extends ResultVo {
        @Expose
        @SerializedName("data")
        public NoticeVo data;
    }

    /**
     * Shows the front notice unless the stored value shows it was already handled today for this
     * notice number.
     */
    private void hasNotice() {
        RetrofitClient.getRetro().hasNotice().enqueue(new Callback<NoticeData>() {
            @Override
            public void onResponse(Call<NoticeData> call, Response<NoticeData> response) {
                if (response.isSuccessful() && response.body().result) {
                    NoticeVo vo = response.body().data;

                    // The default "0" stands for nothing stored; any other value is compared
                    // against the serial number joined to today's date with a pipe.
                    String seq = SP.getData(MainActivity.this, "KOREALOGIS_notice_seq", "0");
                    // With nothing stored, the notice opens whatever the date.
                    if (seq.equals("0")) { //저장된 값이 없을 때
                        Intent intent = new Intent(MainActivity.this, FrontNoticeActivity.class);
                        intent.putExtra("seq", String.valueOf(vo.serialNumber));
                        intent.putExtra("url", vo.url);
                        startActivity(intent);
                    } else {
                        // The date uses the device's default locale and the yyyy-MM-dd pattern, so
                        // the stored value must use the same format to match.
                        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        // For notice 12, a stored "12|" followed by today's yyyy-MM-dd date hides
                        // it; on the next day, or for another notice number, it opens again.
                        if (!seq.equals(vo.serialNumber + "|" + date)) {
                            Intent intent = new Intent(MainActivity.this, FrontNoticeActivity.class);
                            intent.putExtra("seq", String.valueOf(vo.serialNumber));
                            intent.putExtra("url", vo.url);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NoticeData> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the messaging token, the car code and the push preference to the server; any HTTP or
     * network failure shows the call-center toast.
     */
    private void sendRegistrationToServer(String token) {
        String notify_yn;
        // The push preference defaults to true, so a driver who never changed it is sent as "Y".
        if (SP.getData(MainActivity.this, "KOREALOGIS_settting_push", true)) {
            notify_yn = "Y";
        } else {
            notify_yn = "N";
        }
        Log.i("zest", "mainActivity + " + notify_yn);

        RetrofitClient.getRetro().notifyPushYN(DB.get().getCarCode(realm), token, notify_yn).enqueue(new Callback<ResultVo>() {
            @Override
            public void onResponse(Call<ResultVo> call, Response<ResultVo> response) {
                if (response.isSuccessful()) {

                } else {
                    Toast.makeText(MainActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show(); //실패
                }
            }

            @Override
            public void onFailure(Call<ResultVo> call, Throwable t) {
                Toast.makeText(MainActivity.this, R.string.call_center, Toast.LENGTH_SHORT).show(); //실패
            }
        });
    }

    /**
     * Rotates a bitmap 90 degrees clockwise about its center and frees the original; a null input
     * comes back as null.
     */
    public Bitmap GetRotatedBitmap(Bitmap bitmap) {

        if (bitmap != null) {

            Matrix matrix = new Matrix();

            // Rotating about the center keeps the turned image in place; createBitmap below sizes
            // the result to the rotated bounds.
            matrix.setRotate(90, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

            try {

                // The final true turns on filtering, which smooths the pixels while they are
                // transformed.
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

                // createBitmap can return the same object when nothing changes, so the original is
                // recycled only if a new bitmap was made.
                if (bitmap != bitmap2) {

                    // After recycle the caller's old bitmap must not be drawn again; only the
                    // returned one is valid.
                    bitmap.recycle();

                    bitmap = bitmap2;
                }

            } catch (OutOfMemoryError ex) {

            }
        }

        // If memory ran out, the original comes back unrotated and not recycled.
        return bitmap;
    }


    private void showSettingsAlert() {
        // onCreate, onResume and onActivityResult can all reach this, so an open dialog blocks a
        // second one from stacking.
        if (gpsAlertDialog != null && gpsAlertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings");
        // Setting Dialog Message
        alertDialog.setMessage("GPS가 꺼져있습니다. GPS를 켜야 모든 기능을 제대로 이용하실수 있습니다.");
        // On pressing Settings button
        alertDialog.setPositiveButton("설정", new DialogInterface.OnClickListener() { // 네이티브에 설정창을 뜨게함
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Starting with GPS_REQUEST_CODE makes onActivityResult check GPS again when the
                // user comes back from settings.
                startActivityForResult(intent, GPS_REQUEST_CODE);
            }
        });

        alertDialog.setNegativeButton("닫기", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        // show() returns the dialog, which is stored so the guard at the top can check it next
        // time.
        gpsAlertDialog = alertDialog.show();
    }

    /**
     * Takes the last known network-provider location, if one exists, and stores it on the app
     * singleton; it never requests a new fix.
     */
    private void setNetworkProvider() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Either the fine or the coarse permission is enough for the network provider; with
        // neither, the method does nothing.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            // This can be null, for example when no network fix was made since boot, and then
            // nothing is stored.
            Location location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Overwrites any coordinates stored earlier on the singleton.
                KoreaLogis.get().setLat(latitude);
                KoreaLogis.get().setLng(longitude);
                Log.d("Debug", "latitude:" + latitude + " | longitude:" + longitude);
            }
        }

    }

    /**
     * Builds a four-step guided tour, one step per tab, that moves the pager to each tab's page as
     * its step appears.
     */
    private void setShowCase() {

        // The tab strip is the TabLayout's first child, and its children are the tab views in
        // order; this assumes four tabs exist.
        View tabCar = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        View tabBalance = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        View tabOrder = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(2);
        View tabMyPage = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(3);

        // 1
        MaterialShowcaseView.Builder showCase1 = new MaterialShowcaseView.Builder(this);
        // Keeps the colour's RGB and forces the alpha to 0xdd, so 0xff123456 becomes 0xdd123456, a
        // mostly opaque mask.
        showCase1.setMaskColour(ContextCompat.getColor(this, R.color.colorPrimary) & 0xffffff | 0xdd000000);
        showCase1.setTarget(tabCar);
        showCase1.setSkipText("닫기");
        showCase1.setTitleText("화물정보");
        showCase1.setDismissText("다음");
        showCase1.setContentText("화물 정보를 볼수있는 메뉴입니다.");

        // 2
        MaterialShowcaseView.Builder showCase3 = new MaterialShowcaseView.Builder(this);
        showCase3.setMaskColour(ContextCompat.getColor(this, R.color.colorPrimary) & 0xffffff | 0xdd000000);
        showCase3.setTarget(tabBalance);
        showCase3.setSkipText("닫기");
        showCase3.setTitleText("배차내역");
        showCase3.setDismissText("다음");
        showCase3.setContentText("배차내역 정보를 볼수있는 메뉴입니다.");

        // 3
        MaterialShowcaseView.Builder showCase4 = new MaterialShowcaseView.Builder(this);
        showCase4.setMaskColour(ContextCompat.getColor(this, R.color.colorPrimary) & 0xffffff | 0xdd000000);
        showCase4.setTarget(tabOrder);
        showCase4.setSkipText("닫기");
        showCase4.setTitleText("화물등록");
        showCase4.setDismissText("다음");
        showCase4.setContentText("신규화물등록과 등록한  화물정보를 볼수있는 메뉴입니다.");

        // 4
        MaterialShowcaseView.Builder showCase5 = new MaterialShowcaseView.Builder(this);
        showCase5.setMaskColour(ContextCompat.getColor(this, R.color.colorPrimary) & 0xffffff | 0xdd000000);
        showCase5.setTarget(tabMyPage);
        showCase5.setSkipText("닫기");
        showCase5.setTitleText("한마당");
        showCase5.setDismissText("다음");
        showCase5.setContentText("공지사항, 한마당소식, 자유게시판, 차계부 기능을 이용하실수 있습니다.");

        ShowcaseConfig config = new ShowcaseConfig();
        config.setRenderOverNavigationBar(true);
        // setDelay takes milliseconds, so 500 is the pause between steps.
        config.setDelay(500); // half second between each showcase view

        // The sequence config carries its own white-based mask, built with the same 0xdd alpha
        // rule as the step masks.
        config.setMaskColor(ContextCompat.getColor(this, R.color.white) & 0xffffff | 0xdd000000);

        // The second argument is the sequence id under which the library tracks this tour.
        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "1");

        // config : 버튼만 타원
        config.setShape(new OvalShape());
        config.setDismissTextStyle(Typeface.DEFAULT_BOLD);
        sequence.setConfig(config);

        sequence.addSequenceItem(showCase1.build());
        sequence.addSequenceItem(showCase3.build());
        sequence.addSequenceItem(showCase4.build());
        sequence.addSequenceItem(showCase5.build());

        sequence.setOnItemShownListener(new MaterialShowcaseSequence.OnSequenceItemShownListener() {
            @Override
            public void onShow(MaterialShowcaseView itemView, int position) {
                // Step positions 0 to 3 match the tab order, so each step shows the page under its
                // highlighted tab.
                viewPager.setCurrentItem(position);
            }
        });
        sequence.setOnItemDismissedListener(new MaterialShowcaseSequence.OnSequenceItemDismissedListener() {
            @Override
            public void onDismiss(MaterialShowcaseView materialShowcaseView, int i) {
                // After the fourth step, at index 3, is dismissed, the pager goes back to the
                // first page.
                if (i == 3) {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        sequence.start();
    }

}
