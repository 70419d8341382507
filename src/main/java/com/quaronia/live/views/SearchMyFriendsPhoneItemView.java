/*
 * Renders the contact-friends row with a friend count and up to three avatars, and opens the
 * phone-contacts search screen when tapped. onDataChanged reads a ContactFriendsData from the item
 * kept by BaseItemView and resets the count and every avatar before filling them, so a reused view
 * does not keep avatars from an earlier item. onInviteClicked logs two analytics events, then
 * starts SearchFriendsDetailActivity in PHONE mode.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.SearchFriendsDetailActivity;
import com.quaronia.live.data.enumerable.UserWithRelation;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.views.avatars.Avatar24View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ContactFriendsData;

@EViewGroup
public class SearchMyFriendsPhoneItemView extends BaseItemView {
    @ViewById
    protected RelativeLayout friendsLayout;
    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView countView;
    @ViewById
    protected Avatar24View firstAvatar;
    @ViewById
    protected Avatar24View secondAvatar;
    @ViewById
    protected Avatar24View thirdAvatar;
    /**
     * Cast from item.data on each onDataChanged; the item must hold a ContactFriendsData or the
     * cast throws and is caught.
     */
    private ContactFriendsData data;

    public SearchMyFriendsPhoneItemView(Context context) {
        super(context);
    }

    @Override
    public final void onDataChanged() {
        // With no item nothing is updated.
        if (this.item != null) {
            this.data = (ContactFriendsData) this.item.data;
            try {
                View view = this.countView;
                int i = this.data.friendCount;
                // 0 is VISIBLE and 8 is GONE, so the count shows only when at least one friend was
                // found.
                view.setVisibility(i > 0 ? 0 : 8);
                // The text is set even while hidden, with the count passed as a String.
                this.countView.setText(String.format(contextRef.get().getString(R.string.all_contact_friends), new Object[]{String.valueOf(i)}));
                // All three avatars are hidden first so a reused view starts clean.
                this.firstAvatar.setVisibility(8);
                this.secondAvatar.setVisibility(8);
                this.thirdAvatar.setVisibility(8);
                List<UserWithRelation> highUserList = this.data.highUsers;
                // A null list counts as zero users, so every avatar stays hidden.
                int size = highUserList == null ? 0 : highUserList.size();
                // Show up to three avatars, one per available user
                if (size > 0) {
                    // Example: with 2 users the second and first avatars show and the third stays
                    // hidden; with 5 users only the first three are used.
                    if (size >= 3) {
                        this.thirdAvatar.setVisibility(0);
                        this.thirdAvatar.setData((UserWithRelation) highUserList.get(2));
                    }
                    if (size >= 2) {
                        this.secondAvatar.setVisibility(0);
                        this.secondAvatar.setData((UserWithRelation) highUserList.get(1));
                    }
                    if (size > 0) {
                        this.firstAvatar.setVisibility(0);
                        this.firstAvatar.setData((UserWithRelation) highUserList.get(0));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Click
    protected final void onInviteClicked() {
        // The first event carries no parameters and sits in a try block, so a failure there does
        // not stop the second event or the launch.
        try {
            Map hashMap = new HashMap();
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "discover_mobile_friends", hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map hashMap2 = new HashMap(1);
        hashMap2.put("function_tapped", "contact_friend");
        // This event uses getContext() rather than contextRef.
        NiceLogAgent.onActionEvent(getContext(), "invite_friends_tapped", hashMap2);
        Context context = (Context) this.contextRef.get();
        // The screen is opened only while contextRef still yields a context.
        if (context != null) {
            Intent intent = new Intent(context, SearchFriendsDetailActivity.class);
            // The extras tell the detail screen to search by phone and to show its friend search.
            intent.putExtra("searchType", SearchFriendsDetailActivity.SearchType.PHONE);
            intent.putExtra("isShowSearchFriends", true);
            context.startActivity(intent);
        }
    }
}
