/*
 * Shows a launch advertisement page. The launcher type and config arrive as intent extras,
 * createFragment turns the type into one of three ad fragments, and initView places that fragment
 * in the ad container, above an optional logo. initView runs only after the content view exists
 * and the extras are injected, which ADLauncherActivity_ arranges inside onCreate. The page
 * finishes at once when either extra or the fragment is missing. The back key does nothing, so
 * finish() is the only way out, and it plays an exit animation.
 */
package com.quaronia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.LauncherConfig;
import com.quaronia.live.fragments.BaseADLauncherFragment;
import com.quaronia.live.fragments.OneGIFADLauncherFragment_;
import com.quaronia.live.fragments.OneImgADLauncherFragment_;
import com.quaronia.live.fragments.TwoImgADLauncherFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.AdLauncherHelper;
import unnamed.PreferenceUtils;

/**
 * 客户端广告启动页
 */

@EActivity(R.layout.activity_adlauncher)
public class ADLauncherActivity extends BaseActivity {
    @Extra
    public AdLauncherHelper.LauncherType adLauncherType;

    @Extra
    public LauncherConfig launcherConfig;

    @ViewById(R.id.logo_stub)
    public ViewStub logoStub;

    @ViewById(R.id.ad_container)
    public FrameLayout adContainer;

    public RelativeLayout logoLayout;

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish(): 0 gives the screen behind no animation, and the page leaves
        // with the named anim.
        overridePendingTransition(0, R.anim.ad_launcher_page_finish_enter_anim);
    }

    /**
     * 初始化视图
     */
    @AfterViews
    public void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Without both extras no fragment can be built, so the page closes instead of staying
        // empty.
        if (adLauncherType == null || launcherConfig == null) {
            finish();
            return;
        }
        //根据传入的信息创建 Fragment
        Fragment displayFragment = createFragment();
        if (displayFragment == null) {
            finish();
            return;
        }
        // Any exception from inflating, casting or committing is printed, and the page then stays
        // open without an ad.
        try {
            if (launcherConfig.showLogo) {
                // A ViewStub can inflate only once, so the inflated layout is kept and reused if
                // initView runs again.
                if (logoLayout == null) {
                    logoLayout = (RelativeLayout) logoStub.inflate();
                    logoLayout.setVisibility(View.VISIBLE);
                }

                // Puts the ad container above the view with id logo_layout, so the ad does not
                // cover the logo.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adContainer.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.logo_layout);
            } else {
                if (logoLayout != null) {
                    logoLayout.setVisibility(View.GONE);
                }
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.ad_container, displayFragment);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            // Kept on the back stack, but the empty onBackPressed means the back key never pops
            // it.
            ft.addToBackStack(null);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Written on every creation before initView runs, so the time is stored even when the page
        // then finishes for missing extras.
        PreferenceUtils.putLong("key_nice_launcher_last_show_time", System.currentTimeMillis());
    }

    /**
     * 根据传入的类型创建对应的fragment
     *
     * @return Fragment
     */
    public final Fragment createFragment() {
        BaseADLauncherFragment baseADLauncherFragment = null;
        // adLauncherType must not be null here, which initView checks first. A type not listed
        // gives null, and initView then finishes the page; each builder gets the same config.
        switch (adLauncherType) {
            case TYPE_DYNAMIC_ONE_GIF:
                baseADLauncherFragment = OneGIFADLauncherFragment_.builder().config(launcherConfig).build();
                break;
            case TYPE_STATIC_ONE_IMG:
                baseADLauncherFragment = OneImgADLauncherFragment_.builder().config(launcherConfig).build();
                break;
            case TYPE_STATIC_TWO_IMG:
                baseADLauncherFragment = TwoImgADLauncherFragment_.builder().config(launcherConfig).build();
                break;
            default:
                break;
        }
        return baseADLauncherFragment;
    }
}
