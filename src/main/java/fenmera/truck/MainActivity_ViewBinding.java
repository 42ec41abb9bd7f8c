/*
 * Binds MainActivity's views to its fields and wires taps on many of them to the activity's
 * handler methods. The constructor looks up each id under the source view and assigns typed views
 * to the target. For each view that gets a listener, it also keeps a reference in a private field
 * so unbind can detach that listener later. unbind nulls the target's fields, then clears every
 * listener through those kept references and nulls them too; it may run only once, and a second
 * call throws.
 */
package fenmera.truck;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.denzcoskun.imageslider.ImageSlider;
import com.google.android.material.tabs.TabLayout;

import ru.dimorinny.floatingtextbutton.FloatingTextButton;

public class MainActivity_ViewBinding implements Unbinder
{
    /**
     * Null after unbind, and unbind checks this to refuse a second call.
     */
    private MainActivity target;

    /**
     * One kept reference per view that received a listener, including views with no target field,
     * so their listeners can be removed in unbind.
     */
    private View ivUpDateStoreView;
    private View btnProfileView;
    private View btnDrawerView;
    private View fbHasGongChaView;
    private View llAdBlockCloseView;
    private View popAdView;
    private View popBtnCloseView;
    private View popBtnCallView;
    private View popBtnHomepageView;
    private View btnBalanceView;
    private View btnEmptyView;
    private View btnSettingView;
    private View btnCallCenterView;
    private View btnNanuriView;
    private View btnKaKaoView;
    private View btnPrivacyPolicyView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target)
    {
        // Without an explicit root, views are searched for in the whole window decor view, so the
        // activity's content view must already be set.
        this(target, target.getWindow()
                           .getDecorView());
    }

    /**
     * The lint check is suppressed because popAd gets a raw touch listener with no matching
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source)
    {
        this.target = target;

        // Each typed lookup fails with the quoted description if the id is missing or its view is
        // of another class. Ids need not match field names: scrollview feeds scrollView and
        // container feeds viewPager.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R
                .id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", NestedScrollView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tvCarNum, "field 'tvCarNum'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
        target.tvVersionMsg = Utils.findRequiredViewAsType(source, R.id.tvVersionMsg, "field 'tvVersionMsg'", TextView.class);
        // Shared scratch variable for the handled views. Each one is found, cast into its field if
        // it has one, stored in its kept reference, and then given a listener that calls the named
        // activity method.
        View view;
        view = Utils.findRequiredView(source, R.id.ivUpDateStore, "field 'ivUpDateStore' and method 'clickStore'");
        target.ivUpDateStore = Utils.castView(view, R.id.ivUpDateStore, "field 'ivUpDateStore'", ImageView.class);
        ivUpDateStoreView = view;
        // ButterKnife's debouncing listener lets one click through and ignores further debounced
        // clicks until the main thread's next pass, so a rapid double tap calls clickStore once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnProfile, "field 'btnProfile' and method 'clickProfile'");
        target.btnProfile = Utils.castView(view, R.id.btnProfile, "field 'btnProfile'", ImageView.class);
        btnProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickProfile();
            }
        });
        // btnDrawer is cast to LinearLayout, so the layout element must be that class or a
        // subclass for the cast to succeed.
        view = Utils.findRequiredView(source, R.id.btnDrawer, "field 'btnDrawer' and method 'clickDrawer'");
        target.btnDrawer = Utils.castView(view, R.id.btnDrawer, "field 'btnDrawer'", LinearLayout.class);
        btnDrawerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickDrawer();
            }
        });
        target.tvCarTon = Utils.findRequiredViewAsType(source, R.id.tvCarTon, "field 'tvCarTon'", TextView.class);
        // The floating text button comes from its own library; its clicks go to clickfbHasGongCha.
        view = Utils.findRequiredView(source, R.id.fbHasGongCha, "field 'fbHasGongCha' and method 'clickfbHasGongCha'");
        target.fbHasGongCha = Utils.castView(view, R.id.fbHasGongCha, "field 'fbHasGongCha'", FloatingTextButton.class);
        fbHasGongChaView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickfbHasGongCha();
            }
        });
        target.flAdBlock = Utils.findRequiredViewAsType(source, R.id.fl_ad_block, "field 'flAdBlock'", FrameLayout.class);
        target.adSlider = Utils.findRequiredViewAsType(source, R.id.ad_slider, "field 'adSlider'", ImageSlider.class);
        view = Utils.findRequiredView(source, R.id.ll_ad_block_close, "field 'llAdBlockClose' and method 'clickAdBlockClose'");
        target.llAdBlockClose = Utils.castView(view, R.id.ll_ad_block_close, "field 'llAdBlockClose'", LinearLayout.class);
        llAdBlockCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickAdBlockClose();
            }
        });
        // Unlike the others, popAd takes a plain touch listener with no debouncing. Every touch
        // event, including down, move and up, calls touchPopupAd. If it returns true the event is
        // consumed and the view's own onTouchEvent is skipped.
        view = Utils.findRequiredView(source, R.id.pop_ad, "field 'popAd' and method 'touchPopupAd'");
        target.popAd = Utils.castView(view, R.id.pop_ad, "field 'popAd'", FrameLayout.class);
        popAdView = view;
        view.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                return target.touchPopupAd();
            }
        });
        // popBtnClose, popBtnCall and popBtnHomepage are each cast to LinearLayout and get their
        // own debounced handler.
        view = Utils.findRequiredView(source, R.id.pop_btn_close, "field 'popBtnClose' and method 'clickPopBtnClose'");
        target.popBtnClose = Utils.castView(view, R.id.pop_btn_close, "field 'popBtnClose'", LinearLayout.class);
        popBtnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickPopBtnClose();
            }
        });
        // popIvAd and popTvHomepage are bound only as fields and get no listener.
        target.popIvAd = Utils.findRequiredViewAsType(source, R.id.pop_iv_ad, "field 'popIvAd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pop_btn_call, "field 'popBtnCall' and method 'clickPopBtnCall'");
        target.popBtnCall = Utils.castView(view, R.id.pop_btn_call, "field 'popBtnCall'", LinearLayout.class);
        popBtnCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickPopBtnCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.pop_btn_homepage, "field 'popBtnHomepage' and method 'clickPopBtnHomepage'");
        target.popBtnHomepage = Utils.castView(view, R.id.pop_btn_homepage, "field 'popBtnHomepage'", LinearLayout.class);
        popBtnHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickPopBtnHomepage();
            }
        });
        target.popTvHomepage = Utils.findRequiredViewAsType(source, R.id.pop_tv_homepage, "field 'popTvHomepage'", TextView.class);
        // From here on, views are bound only for their click handlers. No target field is set,
        // only the kept reference, so the activity cannot reach these views through fields.
        view = Utils.findRequiredView(source, R.id.btnBalance, "method 'clickBalance'");
        btnBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickBalance();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnEmpty, "method 'clickEmpty'");
        btnEmptyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickEmpty();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSetting, "method 'clickSetting'");
        btnSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickSetting();
            }
        });
        // The btnCallCenter id is wired to clickCall, so the handler name and the id differ here.
        view = Utils.findRequiredView(source, R.id.btnCallCenter, "method 'clickCall'");
        btnCallCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNanuri, "method 'clickNanuri'");
        btnNanuriView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickNanuri();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnKaKao, "method 'clickKakao'");
        btnKaKaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickKakao();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacyPolicy, "method 'clickPrivacyPolicy'");
        btnPrivacyPolicyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.clickPrivacyPolicy();
            }
        });
    }

    /**
     * First nulls the 23 target fields, then detaches listeners through the 16 kept references.
     * The two sets overlap only partly, which is why views like btnBalance appear only in the
     * second half.
     */
    @Override
    @CallSuper
    public void unbind()
    {
        MainActivity target = this.target;
        // A second call finds target null and throws before any kept reference is used, so the
        // already-nulled references are never dereferenced.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.drawerLayout = null;
        target.scrollView = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.tvName = null;
        target.tvCarNum = null;
        target.tvCarType = null;
        target.tvVersion = null;
        target.tvVersionMsg = null;
        target.ivUpDateStore = null;
        target.btnProfile = null;
        target.btnDrawer = null;
        target.tvCarTon = null;
        target.fbHasGongCha = null;
        target.flAdBlock = null;
        target.adSlider = null;
        target.llAdBlockClose = null;
        target.popAd = null;
        target.popBtnClose = null;
        target.popIvAd = null;
        target.popBtnCall = null;
        target.popBtnHomepage = null;
        target.popTvHomepage = null;

        // Passing null removes the listener, so a later click cannot reach the cleared activity.
        ivUpDateStoreView.setOnClickListener(null);
        ivUpDateStoreView = null;
        btnProfileView.setOnClickListener(null);
        btnProfileView = null;
        btnDrawerView.setOnClickListener(null);
        btnDrawerView = null;
        fbHasGongChaView.setOnClickListener(null);
        fbHasGongChaView = null;
        llAdBlockCloseView.setOnClickListener(null);
        llAdBlockCloseView = null;
        // popAd had a touch listener rather than a click listener, so the touch listener is the
        // one removed.
        popAdView.setOnTouchListener(null);
        popAdView = null;
        popBtnCloseView.setOnClickListener(null);
        popBtnCloseView = null;
        popBtnCallView.setOnClickListener(null);
        popBtnCallView = null;
        popBtnHomepageView.setOnClickListener(null);
        popBtnHomepageView = null;
        btnBalanceView.setOnClickListener(null);
        btnBalanceView = null;
        btnEmptyView.setOnClickListener(null);
        btnEmptyView = null;
        btnSettingView.setOnClickListener(null);
        btnSettingView = null;
        btnCallCenterView.setOnClickListener(null);
        btnCallCenterView = null;
        btnNanuriView.setOnClickListener(null);
        btnNanuriView = null;
        btnKaKaoView.setOnClickListener(null);
        btnKaKaoView = null;
        btnPrivacyPolicyView.setOnClickListener(null);
        btnPrivacyPolicyView = null;
    }
}
