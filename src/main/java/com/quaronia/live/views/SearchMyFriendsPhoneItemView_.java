/*
 * A view that inflates its layout into itself once, binds the child views to fields of its
 * superclass and sends clicks on the contact-friends container to onInviteClicked. The constructor
 * registers the instance as the listener on its own notifier. build creates the instance and calls
 * onFinishInflate. Inflation then calls notifyViewChanged, which runs onViewChanged to look up
 * each child by id. Fields stay null until that has happened.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar24View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchMyFriendsPhoneItemView_ extends SearchMyFriendsPhoneItemView implements HasViews, OnViewChangedListener {
    private boolean alreadyInflated;
    private final OnViewChangedNotifier viewChangedNotifier;

    public SearchMyFriendsPhoneItemView_(Context context) {
        super(context);
        this.alreadyInflated = false;
        this.viewChangedNotifier = new OnViewChangedNotifier();
        // The global notifier is swapped for this instance's one so that the registration on the
        // next line goes to it, and the old notifier is put back afterwards; without the restore,
        // later views would register on this one.
        OnViewChangedNotifier viewChangeNotifierWhenCreated = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(viewChangeNotifierWhenCreated);
    }

    public static SearchMyFriendsPhoneItemView build(Context context) {
        SearchMyFriendsPhoneItemView_ instance = new SearchMyFriendsPhoneItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation, for example when build and the framework both call
        // this, which would add the children twice.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            inflate(getContext(), R.layout.view_recommend_friends_header, this);
            // Runs onViewChanged through the listener registered in the constructor, so the fields
            // are bound before super.onFinishInflate.
            this.viewChangedNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.contactFriendsContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.contact_friends_container);
        this.txtContactFriends = (TextView) hasViews.internalFindViewById(R.id.txt_contact_friends);
        this.contactFriendsNumTip = (TextView) hasViews.internalFindViewById(R.id.contact_friends_num_tip);
        this.avatarPic1 = (Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic1);
        this.avatarPic2 = (Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic2);
        this.avatarPic3 = (Avatar24View) hasViews.internalFindViewById(R.id.avatar_pic3);
        // The layout may lack this id, so the click listener is only attached when the lookup
        // found a view.
        if (this.contactFriendsContainer != null) {
            this.contactFriendsContainer.setOnClickListener(new OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SearchMyFriendsPhoneItemView_.this.onInviteClicked();
                }
            });
        }
    }
}
