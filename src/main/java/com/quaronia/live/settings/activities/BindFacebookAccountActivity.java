/*
 * Starts a Facebook login as soon as the screen is created and links the resulting Facebook
 * account to the user's account on the server. An AccessTokenTracker sees each token change, asks
 * for the next missing permission, and fetches the user's id and name with a Graph "me" request.
 * The id, name and token are then sent through FollowActionHelper.requestBind. On success the id
 * and token are stored in preferences and an event is posted on EventBus before the screen closes;
 * on failure the screen closes after an optional toast.
 */
package com.quaronia.live.settings.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.views.FacebookLoginButton;

import java.util.Collections;

import org.json.JSONObject;

import unnamed.DialogHelper;
import org.greenrobot.eventbus.EventBus;
import unnamed.FollowActionHelper;
import unnamed.Logger;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils2;

public class BindFacebookAccountActivity extends BaseActivity {

    private static final String tag = "BindFacebookAccountActivity";

    /**
     * Receives login results forwarded from onActivityResult; without it the Facebook SDK would
     * not learn the outcome of the login screens it opens.
     */
    private CallbackManager callbackManager;

    /**
     * Created in onCreate and stopped in onDestroy; it stays null if construction throws, which
     * the null check in onDestroy allows for.
     */
    private AccessTokenListener accessTokenListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DialogHelper.Builder) null).setup();
        DialogHelper.reset();

        // Must exist before the login starts below, because the login result arrives later through
        // onActivityResult.
        callbackManager = new CallbackManagerImpl();
        try {
            accessTokenListener = new AccessTokenListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The button is never added to a layout; performClick starts the login at once with the
        // read permissions from DialogHelper.
        FacebookLoginButton btn = new FacebookLoginButton(this);
        ((DialogHelper.Builder) null).setup();
        btn.setReadPermissions(DialogHelper.getReadPermissions());
        btn.performClick();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the tracker keeps later token changes from calling back into a destroyed
        // activity.
        if (accessTokenListener != null) {
            accessTokenListener.stopTracking();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every result to the Facebook callback manager so that the login and permission
        // requests started by this screen complete.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs when the bind request succeeds; it shows the success toast, records the account,
     * notifies listeners, then closes the screen.
     */
    private void bindAccount(String userId, String accessToken) throws Exception {

        ToastUtils2.makeText(BindFacebookAccountActivity.this, R.string.fb_bind_sucs,
                Toast.LENGTH_SHORT).show();

        // The same token is stored under both facebook_token and facebook_share_token, and
        // facebook_share_to_id is reset to "0".
        PreferenceUtils.putString("facebook_id", userId);
        PreferenceUtils.putString("facebook_token", accessToken);
        PreferenceUtils.putString("facebook_share_token", accessToken);
        PreferenceUtils.putString("facebook_share_to_id", "0");

        // Posting a NotificationCenter of type TYPE_BIND_FACEBOOK_ACCOUNT_SUC on the default
        // EventBus lets any subscriber react to the new binding.
        EventBus eventBus = EventBus.getDefault();
        NotificationCenter notification = NotificationCenter.create();
        notification.type = "TYPE_BIND_FACEBOOK_ACCOUNT_SUC";
        eventBus.post(notification);
        hideProgressDialog();
        finish();
    }

    /**
     * Runs when the bind request fails; the progress dialog from the Graph callback is hidden
     * first.
     */
    private void onBindError(Throwable t) throws Exception {
        hideProgressDialog();
        // The error message is compared as a string; only "200105" and "200104" show the
        // bind_failed_other toast, and every error, matched or not, finishes the screen.
        if ("200105".equals(t.getMessage()) || "200104".equals(t.getMessage())) {
            ToastUtils2.makeText(this, R.string.bind_failed_other,
                    Toast.LENGTH_SHORT).show();
            ((DialogHelper.Builder) null).setup();
            DialogHelper.reset();
        }
        finish();
    }

    /**
     * Reacts to each access token change: a missing or expired token does nothing; otherwise it
     * requests at most one missing permission per call, checked in the order user_photos,
     * publish_actions, manage_pages.
     */
    final class AccessTokenListener extends AccessTokenTracker {
        @Override
        public final void onCurrentAccessTokenChanged(
                final AccessToken oldAccessToken,
                final AccessToken currentAccessToken) {
            Logger.d(tag, "oldAccessToken=" + (oldAccessToken == null ? "NULL" : oldAccessToken.toString())
                    + ";\tcurrentAccessToken=" + (currentAccessToken == null ? "NULL" : currentAccessToken.toString()));
            boolean isLoggedIn = currentAccessToken != null;
            if (isLoggedIn) {
                if (currentAccessToken != null && !currentAccessToken.isExpired()) {

                    // Each logInWith call leads to a new token, which calls this method again, so
                    // the permissions are collected one per round.
                    if (!currentAccessToken.getPermissions().contains("user_photos")) {
                        LoginManager loginManager = LoginManager.getInstance();
                        ((DialogHelper.Builder) null).setup();
                        loginManager.logInWithReadPermissions(
                                BindFacebookAccountActivity.this,
                                DialogHelper.getReadPermissions());
                        Logger.d(tag, "request permission >>> read permissions ");
                    } else if (!currentAccessToken.getPermissions().contains("publish_actions")) {
                        LoginManager.getInstance()
                                .logInWithPublishPermissions(
                                        BindFacebookAccountActivity.this,
                                        Collections.singletonList("publish_actions"));
                        Logger.d(tag, "request permission >>> publish_actions");
                    } else if (!currentAccessToken.getPermissions().contains("manage_pages")) {
                        LoginManager.getInstance()
                                .logInWithPublishPermissions(
                                        BindFacebookAccountActivity.this,
                                        Collections.singletonList("manage_pages"));
                        Logger.d(tag, "request permission >>> manage_pages");
                    }
                    // The "me" request is sent whenever the token string is non-empty, including
                    // rounds in which a permission request was just started.
                    if (!currentAccessToken.getToken().isEmpty()) {
                        GraphRequest request = GraphRequest.newMeRequest(
                                currentAccessToken,
                                new GraphRequest.GraphJSONObjectCallback() {
                                    @Override
                                    public final void onCompleted(JSONObject data, GraphResponse response) {
                                        // A null data object, as when the Graph request fails,
                                        // ends the flow silently with no dialog and no bind.
                                        if (data != null) {
                                            final String userId = data.optString("id");
                                            String userName = data.optString("name");
                                            final String accessToken = currentAccessToken.getToken();

                                            showProgressDialog();

                                            // A put that throws is only logged, so the bind
                                            // request is still sent with the fields added before
                                            // the failure.
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("bind_id", userId);
                                                json.put("platform", "facebook");
                                                json.put("bind_name", userName);
                                                json.put("token", accessToken);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // The success path runs bindAccount with the id and
                                            // token captured above; the error path runs
                                            // onBindError with the throwable.
                                            FollowActionHelper.requestBind(json)
                                                    .subscribe(
                                                            () -> BindFacebookAccountActivity.this.bindAccount(userId, accessToken),
                                                            (t) -> BindFacebookAccountActivity.this.onBindError(t));
                                        }
                                    }
                                });
                        // Limits the "me" response to id, name, locale and updated_time; only id
                        // and name are read in the callback.
                        Bundle parameters = new Bundle();
                        parameters.putString("fields", "id,name,locale,updated_time");
                        request.setParameters(parameters);
                        // Runs the single request in an async batch, so onCompleted is called
                        // later and not on this call stack.
                        GraphRequest.executeBatchAsync(new GraphRequest[]{request});
                    }
                }
            }
        }
    }
}
