/*
 * Maps the login route to a plain Intent for the phone login activity, returning null and printing
 * the stack trace if building it throws.
 */
package com.quaronia.live.router.routers;

import android.content.Intent;
import android.net.Uri;

import com.quaronia.live.login.activities.LoginPhoneActivity;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

/**
 * 登录界面
 */
@Route("/login$")
public class RouteLogin extends RouteHandler {
    @Override
    public Intent handle(Uri data) {
        try {
            return new Intent(this.listener.getContext(), LoginPhoneActivity.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
}
