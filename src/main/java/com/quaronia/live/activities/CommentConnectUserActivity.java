/*
 * Lets the user pick another user. What happens next depends on `type`: mention them, open a chat,
 * return them to a web view, or choose a share target. The screen starts on
 * CommentConnectUserFragment, and a search fragment can be pushed and popped on the back stack.
 * Each pick reaches onViewUser. It first queues saving the user as a recent contact, then,
 * depending on type, posts a sticky event and returns the user, routes to a chat, returns a
 * one-element JSON array, or returns the uid.
 */
package com.quaronia.live.activities;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.fragments.CommentConnectUserFragment;
import com.quaronia.live.fragments.CommentConnectUserFragment_;
import com.quaronia.live.invite.fragments.InviteSearchUserFragment;
import com.quaronia.live.invite.fragments.InviteSearchUserFragment_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import unnamed.ContextCallback;
import unnamed.Router;
import unnamed.UserManager;
import unnamed.ViewUserListener;
import unnamed.WorkerPool;

@EActivity(2131558517)
public class CommentConnectUserActivity extends BaseActivity implements ViewUserListener {

    /**
     * Values accepted in the `type` extra. Any other value makes onViewUser only save the contact.
     */
    public static final int TYPE_AT = 0;
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_WEBVIEW = 2;
    public static final int TYPE_SHARE = 3;


    /**
     * For TYPE_AT, chooses which sticky event type is posted. The default of true selects
     * "TYPE_AT_FRIEND_EVENT".
     */
    @Extra
    public boolean isClick = true;

    @Extra
    public int type = TYPE_AT;

    /**
     * Pushes the search fragment through replaceFragment; exitSearchFragment pops that entry to
     * return.
     */
    public void enterSearchFragment() {
        InviteSearchUserFragment fragment = InviteSearchUserFragment_.builder().build();
        replaceFragment(fragment);
    }

    public void exitSearchFragment() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Every replacement slides in, replaces the container's content and is added to the back
     * stack. This includes the first fragment shown by initViews.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        ft.setCustomAnimations(R.anim.slide_in_right_0048, R.anim.slide_out_left_0047);
        ft.replace(R.id.fragment_container, fragment);

        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.addToBackStack(null);

        ft.commitAllowingStateLoss();
    }

    @AfterViews
    public void initViews() {
        CommentConnectUserFragment fragment = CommentConnectUserFragment_.builder().build();
        replaceFragment(fragment);
    }

    public static void saveUser(User user) {
        UserManager.getInstance().saveRecentContact(user);
    }

    /**
     * Hides the soft keyboard whenever the activity pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void onViewBrandDetail(Brand brand) {

    }

    @Override
    public void onViewUser(User user) {
        // Queued before the switch, so the user is saved as a recent contact even when the share
        // case rejects them or the type matches no case.
        WorkerPool.execute(()->{
            saveUser(user);
        });

        switch (type) {
            case TYPE_AT:
                if (isClick) {
                    // Posted sticky so a subscriber that registers after this activity finishes
                    // still receives the user.
                    EventBus.getDefault().postSticky(NotificationCenter.create().withType("TYPE_AT_FRIEND_EVENT").withData(user));
                } else {
                    EventBus.getDefault().postSticky(NotificationCenter.create().withType("type_at_friend_event_active").withData(user));
                }
                Intent intent = new Intent();
                intent.putExtra("user", user);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case TYPE_CHAT:
                Router.routeUri(Router.buildChatVerifiedUri(user.uid, user.verified), new ContextCallback(this));
                finish();
                break;
            case TYPE_WEBVIEW:
                // A null user leaves the activity open without setting a result.
                if (user == null) {
                    return;
                }
                JSONArray result = new JSONArray();
                result.put(user.toJSONObject());
                Intent intent2 = new Intent();
                intent2.putExtra("result", result.toString());
                setResult(Activity.RESULT_OK, intent2);
                finish();
                break;
            case TYPE_SHARE:
                if(user != null) {
                    // Choosing yourself as a share target shows a toast and keeps the screen open.
                    if(user.uid == UserManager.getInstance().getCurrentUser().uid) {
                        Toaster.show(getResources().getString(2131822277));
                        return;
                    }
                    Intent intent4 = new Intent();
                    // The uid is returned as a string, not a number.
                    intent4.putExtra("shareUid", String.valueOf(user.uid));
                    setResult(Activity.RESULT_OK, intent4);
                    finish();
                }
                break;
        }

    }
}
