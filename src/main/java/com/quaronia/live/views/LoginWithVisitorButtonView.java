package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.login.activities.LoginWithVisitorActivity;
import com.quaronia.live.share.utils.WXShareHelper;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * The buttons of the visitor screen: log in, register (the visitor fragment opens its register
 * popup) and the quick WeChat, Facebook and VK sign-ins. Facebook is shown outside China, VK in
 * the VK regions, WeChat where its app is installed. LoginWithVisitorButtonView_ binds the views.
 */
public class LoginWithVisitorButtonView extends RelativeLayout {

    public static final String TAG = "LoginWithVisitorButtonView";

    public WeakReference<Context> contextRef;
    public RelativeLayout buttonsContainer;
    public TextView tip;
    public LinearLayout tipsView;
    public Button register;
    public ImageView tipBg;
    public TextView tvWechat;
    public LinearLayout btnWxRegister;
    public ImageView imgWxRegister;
    public LinearLayout btnFbRegisterMook;
    public ImageView imgFbRegister;
    public LinearLayout btnVkRegister;
    public ImageView imgVkRegister;

    public LoginWithVisitorButtonView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public LoginWithVisitorButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public LoginWithVisitorButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    /**
     * Asks the visitor fragment for its register popup; sticky, so a fragment that registers later
     * still gets it.
     */
    public static void startRegister() {
        EventBus.getDefault().postSticky(NotificationCenter.create().withType("type_show_register_popup_window"));
    }

    public static void startFbRegister(View view) {
        startPlatformLogin("facebook");
    }

    public static void startVkRegister() {
        startPlatformLogin("vk");
    }

    /**
     * The sign-in runs in the visitor screen; from any other screen the tap does nothing.
     */
    private static void startPlatformLogin(String platform) {
        Activity current = NiceApplication.getApplication().currentActivity;
        if (current instanceof LoginWithVisitorActivity) {
            ((LoginWithVisitorActivity) current).onClick(platform);
        }
    }

    /**
     * A tap beside the buttons closes the tip.
     */
    public void onClickButtonsContainer() {
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        boolean overseas = NiceApplication.isOverseas();
        if (btnFbRegisterMook != null) {
            btnFbRegisterMook.setVisibility(overseas ? View.VISIBLE : View.GONE);
        }
        if (btnVkRegister != null) {
            btnVkRegister.setVisibility(NiceApplication.isVkRegion() ? View.VISIBLE : View.GONE);
        }
        if (btnWxRegister != null) {
            btnWxRegister.setVisibility(WXShareHelper.isWxAppInstalledNoToast() ? View.VISIBLE : View.GONE);
        }
        if (tipsView != null) {
            tipsView.setVisibility(View.GONE);
        }
    }
}
