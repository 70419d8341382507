/*
 * Runs a visitor login screen: an auto-scrolling, endlessly looping guide carousel plus a register
 * popup that offers login channels. onCreateView builds the carousel and registers with EventBus.
 * onResume and onPause start and stop scrolling, and onDestroy unregisters. A sticky
 * NotificationCenter event opens the popup through PopupUtils, which calls setPopViewClickListener
 * back with the popup's views. clickListener then dispatches on each view's tag: it either
 * forwards the choice to the host activity or opens registration, and it logs the tap.
 * guideViewRef is shared by the page listener and the lifecycle methods so that the current guide
 * page's animation can be stopped.
 */
package com.quaronia.live.login.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.views.autoscrollviewpager.AutoScrollViewPager;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.login.activities.LoginWithVisitorActivity;
import com.quaronia.live.login.views.guides.LoginBaseGuideView;
import com.quaronia.live.login.views.guides.LoginGuideView3;
import com.quaronia.live.register.activities.RegisterActivity_;
import com.quaronia.live.views.LoginWithVisitorButtonView;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.EFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import unnamed.GuideAdapter;
import unnamed.Logger;
import unnamed.PopViewListener;
import unnamed.PopupUtils;
import unnamed.PreferenceUtils;
import unnamed.AppVersionUtils;

/**
 * Fragment that hosts the guide carousel and acts as the PopViewListener for the register popup it
 * asks PopupUtils to show.
 */
@EFragment
public class LoginWithVisitorFragment extends BaseFragment implements PopViewListener {
    private static final String TAG = "LoginWithVisitorFragment";
    /**
     * Wall-clock milliseconds taken at each onResume.
     */
    private long resumeTime;

    /**
     * Builds the fragment and attaches the given arguments, so callers never set them separately.
     */
    public static LoginWithVisitorFragment newInstance(Bundle args) {
        LoginWithVisitorFragment fragment = new LoginWithVisitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    protected View rootView;

    protected ImageView logoView;
    protected LoginWithVisitorButtonView loginButtonView;
    protected AutoScrollViewPager viewPager;
    protected RecycleBlockIndicator indicator;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false), because the fragment manager adds the returned view
        // to container itself.
        rootView = inflater.inflate(R.layout.fragment_login_with_visitor, container, false);
        this.logoView = (ImageView) rootView.findViewById(R.id.nice_logo);
        this.loginButtonView = (LoginWithVisitorButtonView) rootView.findViewById(R.id.loginButtons);

        this.viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewpager);
        this.indicator = (RecycleBlockIndicator) rootView.findViewById(R.id.indicator);

        // The adapter loops infinitely, so the carousel can keep cycling with no end page.
        GuideAdapter adapter = new GuideAdapter(getActivity(), null);
        adapter.callback = new Callback() {};
        adapter.infiniteLoop = true;
        viewPager.setAdapter(adapter);
        indicator.setViewPager(viewPager);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Looks the selected page up by using position as a view id. If it is a
                // LoginGuideView3, it is held weakly so onPause and onDestroy can stop it. Moving
                // to any other page first stops the held one's animation and clears the reference.
                LoginBaseGuideView view = viewPager.findViewById(position);
                if (view != null) {
                    view.startAnim();
                    if (view instanceof LoginGuideView3) {
                        guideViewRef = new WeakReference<>((LoginGuideView3) view);
                    } else {
                        if (guideViewRef != null && guideViewRef.get() != null) {
                            guideViewRef.get().stopAnim();
                            guideViewRef = null;
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Configures auto-scroll to advance every 3000 ms in a cycle, then starts from the first
        // page.
        viewPager.setInterval(3000);
        viewPager.setDirection(1);
        viewPager.setCycle(true);
        viewPager.setSlideBorderMode(2);
        viewPager.setBorderAnimation(false);
        viewPager.setAutoScrollDurationFactor(3.0);
        viewPager.setBorderAnimation(true);
        viewPager.setCurrentItem(0);
        viewPager.startAutoScroll();

        // The guard keeps a second onCreateView from registering twice, because EventBus throws
        // when a subscriber is registered again.
        if (!EventBus.getDefault().isRegistered(this)) {
            Logger.d(TAG, "register event bus");
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        // viewPager is assigned only in onCreateView, so it stays null if no view was created.
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }

        resumeTime = Calendar.getInstance().getTimeInMillis();

        super.onResume();
        setCurrentPage2("LoginWithVisitorActivity");
    }

    @Override
    public void onPause() {
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
        // Stops the guide page's animation while hidden and drops the reference; onPageSelected
        // sets it again on the next page change.
        if (guideViewRef != null && guideViewRef.get() != null) {
            guideViewRef.get().stopAnim();
            guideViewRef = null;
        }
        super.onPause();
        setPreviousPage2("LoginWithVisitorActivity");
    }

    @Override
    public void onDestroy() {
        // Pauses the held guide page's video and unregisters from EventBus, pairing the
        // registration in onCreateView. Exceptions are caught so that super.onDestroy still runs.
        try {
            if (guideViewRef != null && guideViewRef.get() != null) {
                guideViewRef.get().pauseVideo();
                guideViewRef = null;
            }
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Because the subscription is sticky, an event posted before registration is still delivered
     * here on the main thread. Each handled event is removed from the sticky store so it is not
     * delivered again on a later registration. Other type values are ignored and left sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(NotificationCenter notificationCenter) {
        NotificationCenter center = notificationCenter;
        switch (center.type) {
            case "type_show_register_popup_window":
                // Any open popup is dismissed before a new one is shown, so only one is held in
                // popupWindow.
                dismissPopupWindow();
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                showPopupRegisterWindow();
                break;
            case "type_show_facebook_register_popup_window":
                loginWithFacebook();
                EventBus.getDefault().removeStickyEvent(notificationCenter);
                break;
            default:
                break;
        }
    }

    /**
     * Only records the tap for analytics; no login flow is started here.
     */
    public void loginWithFacebook() {
        logLoginTapped("V1", "Facebook");
    }


    private void dismissPopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            Logger.e(TAG, "hide mPopupWindow Error");
        }
    }

    /**
     * Registers this fragment as the listener before prepare and show, so PopupUtils can call
     * setPopViewClickListener with the popup's views. The analytics and the popup each sit in
     * their own try, so a logging failure does not stop the popup.
     */
    public void showPopupRegisterWindow() {
        PopupUtils.setPopViewListener(this);
        PopupUtils.prepare();
        try {
            HashMap<String, String> attr = new HashMap<>();
            NiceLogAgent.onActionEvent(getContext(), "80043", attr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The channel order depends on the flags. With weixin disabled: sina, mobile. With
            // weixin and facebook enabled and the package installed: facebook, weixin, mobile.
            // With weixin enabled, facebook disabled and the package not installed: sina, mobile.
            // mobile is always last.
            List<String> channels = new ArrayList<>();
            if (!NiceApplication.isWeixinLoginEnabled()) {
                channels.add("sina");
                channels.add("mobile");
            } else {
                if (NiceApplication.isFacebookLoginEnabled()) {
                    channels.add("facebook");
                    if (AppVersionUtils.isAppInstalled(NiceApplication.getApplication(), "com.tencent.mm")) {
                        channels.add("weixin");
                    }
                    channels.add("mobile");
                } else {
                    if (AppVersionUtils.isAppInstalled(NiceApplication.getApplication(), "com.tencent.mm")) {
                        channels.add("weixin");
                    }
                    channels.add("sina");
                    channels.add("mobile");
                }
            }
            PopupUtils.showRegisterPopup(getActivity(), channels.toArray(new String[channels.size()]));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Popup handed over by PopupUtils through setPopViewClickListener; dismissPopupWindow closes
     * it.
     */
    private PopupWindow popupWindow;

    @Override
    public void setPopViewClickListener(View sinaLayout, View wechatLayout, View facebookLayout, View mobileVerificationLayout, View wechatTextView, View loginTextView, PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
        if (sinaLayout != null) {
            sinaLayout.setOnClickListener(clickListener);
        }
        if (wechatLayout != null) {
            wechatLayout.setOnClickListener(clickListener);
        }
        if (facebookLayout != null) {
            facebookLayout.setOnClickListener(clickListener);
        }
        if (mobileVerificationLayout != null) {
            mobileVerificationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        if (wechatTextView != null) {
            wechatTextView.setOnClickListener(clickListener);
        }
        if (loginTextView != null) {
            loginTextView.setOnClickListener(clickListener);
        }
    }

    // Handles clicks on the login options of the register popup, keyed by the view's tag.
    private View.OnClickListener clickListener = new View.OnClickListener() {
        // Dismisses the popup first, then dispatches on the view's String tag. Unknown tags do
        // nothing beyond the dismissal.
        @Override
        public void onClick(View v) {
            // getActivity is null once the fragment is detached, so a late click does nothing.
            if (getActivity() == null) {
                return;
            }
            Logger.d(TAG, "onClick:" + v.getTag());
            dismissPopupWindow();
            String tag = (String) v.getTag();
            // A null or empty tag returns after the popup is already dismissed.
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            switch (tag) {
                case "sina":
                    onClickOuter(tag);
                    logLoginTapped("V1", "Weibo");
                    break;
                case "mobile":
                    // Clears the saved reload name and avatar and records mobile as the platform.
                    // It then opens RegisterActivity_ with platform "mobile" and finishes the host
                    // activity, so back does not return here.
                    PreferenceUtils.putString("reload_user_name", "");
                    PreferenceUtils.putString("reload_user_avatar", "");
                    Logger.d(TAG, "btnRegisterOnClickListener click");
                    PreferenceUtils.putString("login_platform", "mobile");
                    startActivity(RegisterActivity_.intent(getActivity()).platform("mobile").get());
                    getActivity().finish();
                    logLoginTapped("V1", "Mobile");
                    break;
                case "weixin":
                    onClickOuter(tag);
                    break;
                case "facebook":
                    onClickOuter(tag);
                    logLoginTapped("V1", "Facebook");
                    break;
                case "xiaomi":
                    onClickOuter(tag);
                    logLoginTapped("V1", "Xiaomi");
                    break;
            }
        }
    };

    /**
     * Forwards the channel tag only when the host is a LoginWithVisitorActivity; under any other
     * host the click is dropped.
     */
    public void onClickOuter(String tag) {
        if (getActivity() != null && getActivity() instanceof LoginWithVisitorActivity) {
            ((LoginWithVisitorActivity) getActivity()).onClick(tag);
        }
    }

    /**
     * Sends a Login_Tapped event whose attributes are the version, the tapped function and
     * From=Register.
     */
    private void logLoginTapped(String version, String function) {
        Map<String, String> v1Attr = new HashMap<>();
        v1Attr.put("Version", version);
        v1Attr.put("Function_Tapped", function);
        v1Attr.put("From", "Register");
        NiceLogAgent.onActionEvent(getActivity(), "Login_Tapped", v1Attr);
    }

    public interface Callback {

    }

    /**
     * Held weakly so that a guide page the pager discards is not kept alive; every use checks
     * get() for null.
     */
    WeakReference<LoginGuideView3> guideViewRef;

}
