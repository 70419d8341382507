/*
 * Inflates the visitor login-button layout into this view once, fills the inherited view fields
 * from it and wires their click handlers. Each constructor registers the view with its own
 * notifier; the first onFinishInflate call then inflates the layout and fires that notifier, which
 * calls back into onViewChanged. onViewChanged looks up every child, attaches listeners only to
 * children that were found, and ends by calling initViews, so initViews always sees the fields
 * already bound.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.login.activities.LoginActivity_;
import com.quaronia.live.login.activities.LoginWithVisitorActivity;
import com.quaronia.live.share.utils.WXShareHelper;

import unnamed.Logger;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginWithVisitorButtonView_ extends LoginWithVisitorButtonView implements HasViews, OnViewChangedListener
{
    /**
     * Set on the first onFinishInflate so a repeated call neither inflates the layout a second
     * time nor re-runs the view binding.
     */
    private boolean initialized;
    /**
     * Holds the listeners registered in setupBinding, which is only this view, and is fired once
     * after the layout is inflated.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    
    public LoginWithVisitorButtonView_(final Context context) {
        super(context);
        this.initialized = false;
        this.setupBinding();
    }
    
    public LoginWithVisitorButtonView_(final Context context, final AttributeSet set) {
        super(context, set);
        this.initialized = false;
        this.setupBinding();
    }
    
    public LoginWithVisitorButtonView_(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.initialized = false;
        this.setupBinding();
    }
    
    @Override
    public final void onFinishInflate() {
        if (!this.initialized) {
            this.initialized = true;
            inflate(this.getContext(), R.layout.login_with_visitor_button_view, this);
            // Calls onViewChanged on this view, passing itself as the finder, so lookups search
            // the children just inflated.
            this.binder.notifyViewChanged(this);
        }
        // Runs on every call, including repeats, and after the first binding so the superclass
        // sees filled fields.
        super.onFinishInflate();
    }
    
    private void setupBinding() {
        // The static current notifier is swapped for this view's binder, the view registers itself
        // into it, and the previous notifier is restored, so the registration lands only in this
        // binder and other views building at the same time are unaffected.
        final OnViewChangedNotifier swapBinder = OnViewChangedNotifier.replaceNotifier(this.binder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(swapBinder);
    }
    
    @Override
    public final <T extends View> T internalFindViewById(final int n) {
        // The cast is unchecked; a wrong view type only fails where the caller assigns the result.
        return (T)this.findViewById(n);
    }
    
    @Override
    public final void onViewChanged(final HasViews viewFinder) {
        // Any lookup returns null when the layout lacks that id, and the null checks below then
        // skip that view's listener.
        this.buttonsContainer = (RelativeLayout)viewFinder.internalFindViewById(R.id.buttonsContainer);
        this.tip = (TextView)viewFinder.internalFindViewById(R.id.tip);
        this.tipsView = (LinearLayout)viewFinder.internalFindViewById(R.id.tipsView);
        this.register = (Button)viewFinder.internalFindViewById(R.id.register);
        this.tipBg = (ImageView)viewFinder.internalFindViewById(R.id.tipBg);
        this.tvWechat = (TextView)viewFinder.internalFindViewById(R.id.tv_wechat);
        this.btnWxRegister = (LinearLayout)viewFinder.internalFindViewById(R.id.btn_wx_register);
        this.imgWxRegister = (ImageView)viewFinder.internalFindViewById(R.id.img_wx_register);
        this.btnFbRegisterMook = (LinearLayout)viewFinder.internalFindViewById(R.id.btn_fb_register_mook);
        this.imgFbRegister = (ImageView)viewFinder.internalFindViewById(R.id.img_fb_register);
        this.btnVkRegister = (LinearLayout)viewFinder.internalFindViewById(R.id.btn_vk_register);
        this.imgVkRegister = (ImageView)viewFinder.internalFindViewById(R.id.img_vk_register);
        // The login view is not kept in a field; it only receives a click handler.
        final View internalFindViewById = viewFinder.internalFindViewById(R.id.login);
        if (internalFindViewById != null) {
            internalFindViewById.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    final LoginWithVisitorButtonView buttonView = LoginWithVisitorButtonView_.this;
                    Logger.d(LoginWithVisitorButtonView.TAG, "start login");
                    // Opens the login screen using the context held by contextRef, not this view's
                    // own context.
                    final Intent intent = new Intent(buttonView.contextRef.get(), LoginActivity_.class);
                    buttonView.contextRef.get().startActivity(intent);
                }
            });
        }
        if (this.register != null) {
            this.register.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    LoginWithVisitorButtonView_.startRegister();
                }
            });
        }
        if (this.btnWxRegister != null) {
            this.btnWxRegister.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    final LoginWithVisitorButtonView buttonView = LoginWithVisitorButtonView_.this;
                    // Logs whether the click arrived with a null view.
                    Logger.d(LoginWithVisitorButtonView.TAG, "startWxRegister:" + (view == null));
                    // WeChat sign-up is handed to the current activity only when it is a
                    // LoginWithVisitorActivity and the WeChat app is installed; in every other
                    // case the click does nothing.
                    if (NiceApplication.getApplication().currentActivity instanceof LoginWithVisitorActivity
                            && WXShareHelper.isWxAppInstalled()) {
                        ((LoginWithVisitorActivity) NiceApplication.getApplication().currentActivity).onClick("weixin");
                    }
                }
            });
        }
        if (this.btnFbRegisterMook != null) {
            this.btnFbRegisterMook.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    LoginWithVisitorButtonView_.startFbRegister(view);
                }
            });
        }
        if (this.btnVkRegister != null) {
            this.btnVkRegister.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    LoginWithVisitorButtonView_.startVkRegister();
                }
            });
        }
        if (this.buttonsContainer != null) {
            this.buttonsContainer.setOnClickListener((View.OnClickListener)new View.OnClickListener() {
                public final void onClick(final View view) {
                    LoginWithVisitorButtonView_.this.onClickButtonsContainer();
                }
            });
        }
        // Called last so that all fields and listeners are in place before initViews runs.
        this.initViews();
    }
}
