/*
 * Shows a gift ranking list fragment for one of two cases: the signed-in user, or a profile uid
 * passed in the intent. The `type` extra chooses the case. It also opens a ranked user's page when
 * a RankingShowUserInfoEvent arrives. It listens on the default EventBus only between onResume and
 * onStop, so events posted while the activity is stopped are not handled here.
 */
package com.quaronia.live.coin.activities;

import android.text.TextUtils;

import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.coin.fragments.GiftRankingListFragment;
import com.quaronia.live.coin.fragments.GiftRankingListFragment_;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.live.event.RankingShowUserInfoEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import unnamed.BillType;
import unnamed.Router;

@EActivity(2131558459)
public class GiftRankingListActivity extends TitledActivity  {
    /**
     * The profile branch is taken only when `type` equals this value exactly; null, empty or any
     * other value falls back to the current user.
     */
    public static final String PROFILE_TYPE = "profile";
    @Extra
    public String type;

    @Extra
    public long uid;

    @Extra
    public StarLevel starLevel;

    @AfterViews
    public void initViews() {
        setCenterTitleRes(R.string.rank_list);
        GiftRankingListFragment fragment= null;
        // Example: type "profile" with uid 42 builds a profile list for 42, marked self only when
        // 42 is the current user's uid. With type null, the uid and starLevel extras are ignored
        // entirely.
        if(TextUtils.isEmpty(type)||!type.equals(PROFILE_TYPE)) {
            fragment = GiftRankingListFragment_.builder().uid(Me.getCurrentUser().uid).isProfile(false).starLevel(Me.getCurrentUser().starLevel).isSelf(true).billType(BillType.USER).build();
        } else {
            fragment = GiftRankingListFragment_.builder().uid(uid).isProfile(true).starLevel(starLevel).isSelf(uid==Me.getCurrentUser().uid).billType(BillType.PROFILE).build();
        }
        replaceFragment(2131362502, fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check matters because onResume can run many times, and EventBus throws if the same
        // subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering here pairs with the registration in onResume, so only a visible activity
        // reacts to ranking events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    // Opens the profile of a ranked user unless that user is hidden
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankingShowUserInfoEvent event) {
        if (event.user == null||event.user.topHidden) {
            return;
        }
        // Only USER and PROFILE events route to the user page; events tagged with any other bill
        // type are dropped.
        if(event.info==BillType.USER||event.info==BillType.PROFILE){
            Router.routeUri(Router.buildUserUri(event.user), new ContextCallback(this));
        }
    }

}
