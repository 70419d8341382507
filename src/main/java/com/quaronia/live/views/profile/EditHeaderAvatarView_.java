/*
 * Builds the editable avatar header by inflating vw_edit_header_avatar into EditHeaderAvatarView
 * and binding its fields. Each of the three constructors runs init_, which registers this view
 * with its own OnViewChangedNotifier. onFinishInflate then inflates once and fires that notifier.
 * In response, onViewChanged binds the avatar, background, pager, indicator, bottom and tag views,
 * attaches the pager click handler, and finally calls initViews, so initViews runs only after
 * every field has been assigned.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.views.TagContainerLayout;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditHeaderAvatarView_
        extends EditHeaderAvatarView
        implements HasViews, OnViewChangedListener {
    /**
     * Set on the first onFinishInflate, so a repeated call neither inflates the layout twice nor
     * rebinds fields.
     */
    public boolean viewInitialized = false;
    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Every constructor ends in init_, so whichever one is used, the view is registered before
     * onFinishInflate fires the notifier.
     */
    public EditHeaderAvatarView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public EditHeaderAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EditHeaderAvatarView_(Context context) {
        super(context);
        init_();
    }

    public final void init_() {
        // Swaps in this view's notifier just long enough to register this view on it, then puts
        // the previous notifier back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!viewInitialized) {
            viewInitialized = true;
            // Inflates with this view as the parent, so the layout's children become children of
            // this view.
            inflate(getContext(), R.layout.vw_edit_header_avatar, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null; of these fields, only
        // scrollContainer is checked before use here.
        this.avatarWrapper = (RelativeLayout) hasViews.internalFindViewById(R.id.ph_avatar_wrapper);
        this.avatar = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_avatar);
        this.avatarIcon = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_avatar_icon);
        this.bgFilesWrapper = (RelativeLayout) hasViews.internalFindViewById(R.id.ph_bg_files_wrapper);
        this.bgFiles = (RemoteDraweeView) hasViews.internalFindViewById(R.id.ph_bg_files);
        this.scrollContainer = (ViewPager) hasViews.internalFindViewById(R.id.ph_scroll_container);
        this.indicator = (RecycleBlockIndicator) hasViews.internalFindViewById(R.id.ph_indicator);
        this.bottomView = hasViews.internalFindViewById(R.id.vw_bottom);
        this.tagContainer = (TagContainerLayout) hasViews.internalFindViewById(R.id.profile_tag_container);
        if (this.scrollContainer != null) {
            this.scrollContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onScrollContainerClick();
                }
            });
        }
        // Runs last so initViews sees every bound field.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
