/*
 * Opens a user's profile from a /user/<digits> link. handle reads the numeric id from the path
 * match, plus the optional name, remark, avatar, moduleId and tab_index parameters, and
 * buildIntent passes them to ProfileActivityV2_. It returns null, so nothing opens, when the gate
 * flag is set or when building the intent throws.
 */
package com.quaronia.live.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hjq.toast.Toaster;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.activities.ProfileActivityV2_;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.router.core.Route;

import unnamed.RouteHandler;

@Route("/user/(\\d+)")
public class RouteUser extends RouteHandler {
    @Override
    public Intent handle(Uri uri) {

        // While NiceApplication.isPrivacyAgreed is true, the link only shows a toast and yields
        // null.
        if(NiceApplication.isPrivacyAgreed){
            Toaster.show("正在直播，无法跳转");
            return null;
        }

        User data = new User();
        data.setUid(getMatchResult(uri));
        data.name = uri.getQueryParameter("name");
        data.remarkName = uri.getQueryParameter("remark");
        data.avatar = uri.getQueryParameter("avatar");
        data.moduleId = uri.getQueryParameter("moduleId");

        // The tab defaults to 0; a non-numeric tab_index such as "abc" is logged and leaves 0 in
        // place.
        int tabIndex = 0;
        try {
            String str = uri.getQueryParameter("tab_index");
            if (!TextUtils.isEmpty(str)) {
                tabIndex = Integer.parseInt(str);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            Context context = this.listener.getContext();
            return buildIntent(context, data, tabIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static Intent buildIntent(Context context, User data, int tabIndex) {
        return ProfileActivityV2_.intent(context).uid(data.uid).name(data.getName()).avatar(data.avatar).preModuleId(data.moduleId).tabIndex(tabIndex).get();
    }
}
