/*
 * Builds the profile avatar header by inflating vw_profile_header_avatar into
 * ProfileHeaderAvatarView and binding its fields. Each constructor runs init_, which registers
 * this view on its own OnViewChangedNotifier. onFinishInflate inflates once and fires that
 * notifier, which calls onViewChanged. That method binds the avatar, background, pager, indicator
 * wrapper, indicator, bottom and tag views, attaches the pager click handler, and calls initViews
 * last. Compared with the edit header, avatarWrapper is a FrameLayout and there is an extra
 * indicatorWrapper field.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileHeaderAvatarView_
        extends ProfileHeaderAvatarView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so the layout is inflated and fields are bound once per
     * instance.
     */
    public boolean viewInitialized = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * All three constructors call init_, so the view is registered whichever one is used.
     */
    public ProfileHeaderAvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public ProfileHeaderAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public ProfileHeaderAvatarView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Makes this view's notifier current only long enough to register this view on it, then
        // restores the previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInitialized) {
            viewInitialized = true;
            // Inflates with this view as the parent, so the layout's children are added directly
            // to it.
            inflate(getContext(), R.layout.vw_profile_header_avatar, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // avatarWrapper is looked up by a literal resource id rather than an R.id name; if no view
        // with that id is inflated, the field stays null.
        this.avatarWrapper = (FrameLayout) hasViews.internalFindViewById(2131361963);
        this.avatar = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_avatar);
        this.avatarIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_avatar_icon);
        this.bgFilesWrapper = (RelativeLayout) hasViews.internalFindViewById(R.id.ph_bg_files_wrapper);
        this.bgFiles = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_bg_files);
        this.scrollContainer = (ViewPager) hasViews.internalFindViewById(R.id.ph_scroll_container);
        this.indicatorWrapper = (FrameLayout) hasViews.internalFindViewById(R.id.ph_indicator_wrapper);
        this.indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.ph_indicator);
        this.bottomView = hasViews.internalFindViewById(R.id.vw_bottom);
        this.tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.profile_tag_container);
        // Only scrollContainer is null-checked before a click handler is attached; the other
        // fields are assigned as found.
        if (this.scrollContainer != null) {
            this.scrollContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onScrollContainerClick();
                }
            });
        }

        // Called after every field is bound so initViews can use them.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
