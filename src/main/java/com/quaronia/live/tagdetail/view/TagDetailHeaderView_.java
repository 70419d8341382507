/*
 * Builds a TagDetailHeaderView in code: it inflates tag_header_item_view into itself, fills the
 * parent's view fields by id, and attaches the description and banner click handlers. The
 * constructor registers the instance with its own view-changed notifier. onFinishInflate then
 * inflates once and fires that notifier, which calls onViewChanged to do the binding. Callers use
 * build, which triggers onFinishInflate right after construction.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.avatars.Avatar48View;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagDetailHeaderView_ extends TagDetailHeaderView implements HasViews, OnViewChangedListener {
    /**
     * Guards against a second inflation when onFinishInflate runs more than once, for example from
     * build and again from the framework.
     */
    public boolean alreadyInflated = false;

    public final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public TagDetailHeaderView_(Context context) {
        super(context);
        initNotifier();
    }

    public static TagDetailHeaderView build(Context context) {
        TagDetailHeaderView_ instance = new TagDetailHeaderView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public final void initNotifier() {
        // Briefly makes this view's notifier the current one so the registration lands on it, then
        // restores the previous notifier so other views under construction are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.tag_header_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = (Avatar48View) hasViews.internalFindViewById(R.id.avatar_view);
        titleView = (TextView) hasViews.internalFindViewById(R.id.tv_fans_num);
        descView = (TextView) hasViews.internalFindViewById(R.id.tv_desc);
        tagNameView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_tag_name);
        iconView = (ImageView) hasViews.internalFindViewById(R.id.iv_icon);
        descLayout = (LinearLayout) hasViews.internalFindViewById(R.id.layout_desc);
        msgLayout = (LinearLayout) hasViews.internalFindViewById(R.id.msg_layout);
        bannerView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_banner);
        {
            // A listener is attached only when the view exists in the layout; a missing id leaves
            // the field null and no handler set.
            if (descLayout != null) {
                descLayout.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onDescClick();
                    }
                });
            }
        }
        {
            if (bannerView != null) {
                bannerView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBannerClick();
                    }
                });
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
