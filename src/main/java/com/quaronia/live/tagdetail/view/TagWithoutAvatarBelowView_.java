/*
 * Subclass that builds the card's content and fills in its view fields. The constructor registers
 * this view with its own notifier, then puts back the notifier that was current before.
 * onFinishInflate inflates view_tag_avatar_below_view into this view once, then notifies.
 * onViewChanged then looks up the views by id, attaches the title click handler and finally calls
 * setupViews.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import unnamed.ContextCallback;
import unnamed.Router;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWithoutAvatarBelowView_ extends TagWithoutAvatarBelowView implements HasViews, OnViewChangedListener {

    /**
     * Guards against inflating twice, since both create and the framework can call
     * onFinishInflate.
     */
    private boolean hasInflated = false;
    private final OnViewChangedNotifier injectHolder = new OnViewChangedNotifier();

    public TagWithoutAvatarBelowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // replaceNotifier returns the notifier that was current. Registration goes to the current
        // one, so this view lands in injectHolder, and restoring the previous notifier leaves
        // other views' registration unaffected.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(injectHolder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    public static TagWithoutAvatarBelowView create(Context context, AttributeSet attrs) {
        TagWithoutAvatarBelowView_ instance = new TagWithoutAvatarBelowView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        if (!hasInflated) {
            hasInflated = true;
            inflate(getContext(), R.layout.view_tag_avatar_below_view, this);
            // Calls onViewChanged on this view, which assigns the fields before
            // super.onFinishInflate runs.
            injectHolder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @SuppressWarnings("hiding")
    @Override
    public final <T extends View> T internalFindViewById(int id) {
        return (T) this.findViewById(id);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        imageTag = (OneImgTagView) hasViews.internalFindViewById(R.id.img_container);
        descView = (TextView) hasViews.internalFindViewById(R.id.desc);
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        // banner_container is looked up but may be absent; without it there is no title click
        // handling.
        View view = hasViews.internalFindViewById(R.id.banner_container);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logs the tap with card_area "title" and then opens titleUrl, if it is
                    // non-empty.
                    logAction("card","title", tagInfo.statId);
                    if (!TextUtils.isEmpty(tagInfo.titleUrl)) {
                        Router.routeUri(Uri.parse(tagInfo.titleUrl), new ContextCallback(getContext()));
                    }
                }
            });
        }
        // Runs last because setupViews dereferences imageTag, which is assigned just above.
        setupViews();
    }
}
