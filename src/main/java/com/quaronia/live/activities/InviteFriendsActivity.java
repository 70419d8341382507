/*
 * Offers four ways to invite friends. Weibo and phone open SearchFriendsDetailActivity with the
 * matching search type and isShowSearchFriends set to false. QQ and WeChat each build a
 * ShareRequest and pass it to ShareRouter. When the views are ready, a request for the invite
 * document is started. Both share builders read a JSON document stored under the preference key
 * "invite_friends_doc" and pick "cn" or "en" text by the app language. Any part that cannot be
 * read falls back to a string resource, and the current user's uid is appended to the share URL.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AppVersionUtils;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.ShareChannel;
import unnamed.ShareRouter;
import unnamed.ShareScene;
import unnamed.UserInfoProvider;

@EActivity(R.layout.activity_invite_friends)
@ActivityCenterTitleRes(R.string.nice_invite_friends)
public class InviteFriendsActivity extends TitledActivity {

    @ViewById(R.id.layout_weibo)
    public RelativeLayout weiboLayout;

    @ViewById(R.id.layout_phone)
    public RelativeLayout phoneLayout;

    @ViewById(R.id.layout_qq)
    public RelativeLayout qqLayout;

    @ViewById(R.id.layout_wechat)
    public RelativeLayout wechatLayout;

    @AfterViews
    public void initViews() {
        // Subscribes with no handlers; nothing here waits for or reads the result.
        preloadInviteData();
    }

    @Click({R.id.layout_weibo, R.id.layout_phone, R.id.layout_qq, R.id.layout_wechat})
    public void onBtnClick(View view) {
        // Stays null for QQ and WeChat, so only weibo and phone reach the launch below.
        SearchFriendsDetailActivity.SearchType searchType = null;
        switch (view.getId()) {
            case R.id.layout_weibo:
                searchType = SearchFriendsDetailActivity.SearchType.WEIBO;
                break;
            case R.id.layout_phone:
                searchType = SearchFriendsDetailActivity.SearchType.PHONE;
                break;
            case R.id.layout_qq: {
                // The reference is read at once while this activity is running, so get() yields
                // this activity as the context for the builder.
                WeakReference<Activity> scanActivity = new WeakReference<Activity>(this);
                ShareRouter.getInstance().share(ShareChannel.QQ, genInviteFriendsFromQQ(scanActivity.get()), null);
            }
            break;
            case R.id.layout_wechat: {
                WeakReference<Activity> weakReference = new WeakReference<Activity>(this);

                // The builder may return null; that value is passed to share unchanged.
                ShareRouter.getInstance().share(ShareChannel.WECHAT_CONTACTS,
                        genInviteFriendFromWechat(weakReference.get()), null);
            }
            break;
        }
        if (searchType != null) {
            Intent intent = new Intent(this, SearchFriendsDetailActivity.class);
            intent.putExtra("searchType", searchType);
            // Tells SearchFriendsDetailActivity not to show its search-friends section.
            intent.putExtra("isShowSearchFriends", false);
            startActivity(intent);
        }

    }

    /**
     * Static so it can be called without an instance; it only triggers the request.
     */
    public static void preloadInviteData() {
        UserInfoProvider.fetchInviteFriendsDoc().subscribe();
    }

    public static ShareRequest genInviteFriendFromWechat(Context context) {
        try {
            // The language key selects the entry inside each JSON object, for example the "en"
            // string under "wechat_contact".
            String lang = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
            String title = "";
            String txt = "";
            String url = "";
            try {
                // A missing or malformed document throws here, leaving all three values empty so
                // every resource fallback below applies.
                JSONObject doc = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
                title = doc.getJSONObject("wechat_contact_title").getString(lang);
                txt = doc.getJSONObject("wechat_contact").getString(lang);
                // Fields read before a failure are kept. If "wechat_contact" lacks "url", title
                // and txt survive and only url falls back.
                url = doc.getJSONObject("wechat_contact").getString("url") + "&uid=" + Me.getCurrentUser().uid;
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            if (TextUtils.isEmpty(title)) {
                // Empty strings from the document are treated like missing ones and also fall
                // back.
                title = context.getString(R.string.share_ic_invite_friends_title);;
            }

            if (TextUtils.isEmpty(txt)) {
                txt = context.getString(R.string.share_ic_invite_friends_txt);
            }

            if (TextUtils.isEmpty(url)) {
                url = context.getString(R.string.share_ic_invite_friends_url) + "&uid=" + Me.getCurrentUser().uid;
            }

            ShareRequest request = ShareRequest.newBuilder()
                    .setText(title)
                    .setDescription(txt)
                    .setUrl(url)
                    .setChannel(ShareScene.INVITE_FRIEND, ShareChannel.WECHAT_CONTACTS)
                    .build();
            return request;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    /**
     * Same lookup as the WeChat builder, but it reads the "qq" object and has no outer catch, so
     * failures outside the inner block propagate to the caller.
     */
    public static ShareRequest genInviteFriendsFromQQ(Context context) {
        String lang = AppVersionUtils.isChinese(NiceApplication.getApplication()) ? "cn" : "en";
        String url = "";
        String txt = "";
        try {
            JSONObject doc = new JSONObject(PreferenceUtils.getString("invite_friends_doc"));
            // Logs the parsed document; this line is skipped when parsing fails.
            Logger.log("InviteFriendsActivity", "inviteDoc " + doc);
            txt = doc.getJSONObject("qq").getString(lang);
            // The "&uid=" suffix is added only when the document URL was read; otherwise the
            // fallback below appends it.
            url = doc.getJSONObject("qq").getString("url") + "&uid=" + Me.getCurrentUser().uid;
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        // the QQ title always comes from the string resource
        String title = "";
        if (TextUtils.isEmpty(txt)) {
            txt = context.getResources().getString(R.string.share_ic_invite_friends_txt);
        }

        if (TextUtils.isEmpty(title)) {
            title = context.getResources().getString(R.string.share_ic_invite_friends_title);
        }

        if (TextUtils.isEmpty(url)) {
            url = context.getString(R.string.share_ic_invite_friends_url) + "&uid=" + Me.getCurrentUser().uid;
        }

        // The channel is set to QQ under the invite-friend scene, which ShareRouter receives
        // together with the QQ channel argument.
        ShareRequest request = ShareRequest.newBuilder()
                .setText(title)
                .setDescription(txt)
                .setUrl(url)
                .setChannel(ShareScene.INVITE_FRIEND, ShareChannel.QQ)
                .build();

        return request;
    }
}
