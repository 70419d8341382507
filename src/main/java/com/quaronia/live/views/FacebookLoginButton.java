package com.quaronia.live.views;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

/**
 * The Facebook sign-in button. A click starts the Facebook login for the read permissions set on
 * it; the result reaches the callback registered with the screen's CallbackManager, which the
 * screen feeds from onActivityResult. The callback is handed to the login manager on the click,
 * so a screen without a set-up Facebook SDK (no app id) still opens; a click then does nothing.
 */
public class FacebookLoginButton extends AppCompatButton {

    private List<String> readPermissions = new ArrayList<>();
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public FacebookLoginButton(Context context) {
        super(context);
        init();
    }

    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = findActivity(getContext());
                if (activity == null) {
                    return;
                }
                if (!FacebookSdk.isInitialized()) {
                    Logger.warn("FacebookLoginButton", "Facebook SDK is not set up");
                    return;
                }
                LoginManager loginManager = LoginManager.getInstance();
                if (callbackManager != null && callback != null) {
                    loginManager.registerCallback(callbackManager, callback);
                }
                loginManager.logInWithReadPermissions(activity, readPermissions);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions == null ? new ArrayList<String>() : new ArrayList<>(permissions);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
