/*
 * Fills in ProfileItemOneView's view fields and click handling from the profile_item_one_view
 * layout. Construction registers the view on its own notifier. The first onFinishInflate inflates
 * the layout into the view and fires that notifier, which calls onViewChanged. onViewChanged looks
 * up each child, wires the container tap and runs bindFollowClick. Views created in code should
 * come from build, which triggers that inflation itself.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileItemOneView_ extends com.quaronia.live.views.profile.ProfileItemOneView
    implements HasViews, OnViewChangedListener {


    private boolean inflated = false;

    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();


    public ProfileItemOneView_(Context context) {
        super(context);
        init_();
    }

    public ProfileItemOneView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProfileItemOneView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static ProfileItemOneView build(Context context) {
        // A view created with new gets no onFinishInflate from the framework. It is called here so
        // the layout is inflated and the fields bound before the view is returned.
        ProfileItemOneView_ instance = new ProfileItemOneView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // The flag makes any later call skip inflation and binding. The superclass method still
        // runs every time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.profile_item_one_view, this);
            notifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Registration targets whichever notifier is current, so this instance's own notifier is
        // swapped in for the call and the previous one is put back.
        OnViewChangedNotifier previousNotifiers = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifiers);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        // The result is cast to the caller's target type. If that type does not match the view
        // found, the assignment throws a ClassCastException.
        return (T) findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null. Only the container listener below
        // checks for that.
        this.container = (RelativeLayout) hasViews.internalFindViewById(R.id.layout_one_container);
        this.niceIcon = (ImageView) hasViews.internalFindViewById(R.id.nice_n);
        this.verifyInfo = (TextView) hasViews.internalFindViewById(R.id.txt_verify_info);
        this.userInfo = (TextView) hasViews.internalFindViewById(R.id.txt_user_info);
        this.praisedInfo = (TextView) hasViews.internalFindViewById(R.id.txt_praised_info);
        this.livePraisedInfo = (TextView) hasViews.internalFindViewById(R.id.txt_live_praised_info);
        this.userName = (TextView) hasViews.internalFindViewById(R.id.username);
        this.followButton = (LinearLayout) hasViews.internalFindViewById(R.id.follow_btn);
        this.followImage = (ImageView) hasViews.internalFindViewById(R.id.follow_img);
        this.followText = (TextView) hasViews.internalFindViewById(R.id.follow_text);
        this.editButton = (Button) hasViews.internalFindViewById(R.id.profile_edit);
        this.likeGuideImage = (ImageView) hasViews.internalFindViewById(R.id.img_avatar_like_guide);
        this.praiseContainer = (ViewStub) hasViews.internalFindViewById(R.id.praise_container);
        // A tap anywhere in the container goes through the single- and double-tap handling in
        // onAvatarClicked.
        if (this.container != null) {
            this.container.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ProfileItemOneView_.this.onAvatarClicked();
                    }
                });
        }
        // Called last so that followButton is already bound. bindFollowClick uses followButton
        // without checking it for null.
        this.bindFollowClick();
    }

}
