/*
 * Subclass that inflates the V4 recommended-user row into itself once and then binds its views.
 * The constructor registers the view with its own notifier. onFinishInflate inflates on its first
 * call and notifies, which runs onViewChanged. That method assigns the checkbox, avatar, text
 * views, thumbnail strip and the four photo and four badge views, and sends row clicks to
 * onItemClick. build creates the view from code and runs the same inflation step.
 */
package com.quaronia.live.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.views.ShowThumbnailFourView;
import com.quaronia.live.views.avatars.Avatar40View;
import com.quaronia.nicestory.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserV4ItemView_
    extends RecommendUserV4ItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set before inflating so a second onFinishInflate call adds no duplicate layout.
     */
    public boolean initialized_ = false;
    public final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public RecommendUserV4ItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public final void init_() {
        // This view's notifier is current only while registering; the previous notifier is
        // restored right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!initialized_) {
            initialized_ = true;
            // The row layout's children become direct content of this view, and the lookups in
            // onViewChanged search them.
            inflate(getContext(), 2131559266, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static RecommendUserV4ItemView build(Context context, AttributeSet attrs) {
        RecommendUserV4ItemView_ instance = new RecommendUserV4ItemView_(context, attrs);
        // A view created in code gets no inflation callback from the system. This call fills the
        // layout and binds the fields before the caller's first setData.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every field below must be assigned before setData, because bindFriend dereferences them
        // without null checks except for thumbnails.
        checkBox = ((CheckBox) hasViews.internalFindViewById(R.id.checkbox));
        avatar = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.name));
        privateIcon = ((ImageView) hasViews.internalFindViewById(R.id.private_icon));
        relationText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.relation));
        thumbnails = ((ShowThumbnailFourView) hasViews.internalFindViewById(R.id.thumbnails));
        // The order thumbnail1 to thumbnail4 matters: bindShows fills slots by index, and each
        // photo must line up with img_video_icon of the same number.
        photoView1 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.thumbnail1));
        photoView2 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.thumbnail2));
        photoView3 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.thumbnail3));
        photoView4 = ((SquareDraweeView) hasViews.internalFindViewById(R.id.thumbnail4));

        badgeView1 = ((ImageView) hasViews.internalFindViewById(R.id.img_video_icon1));
        badgeView2 = ((ImageView) hasViews.internalFindViewById(R.id.img_video_icon2));
        badgeView3 = ((ImageView) hasViews.internalFindViewById(R.id.img_video_icon3));
        badgeView4 = ((ImageView) hasViews.internalFindViewById(R.id.img_video_icon4));

        // If the layout has no item view, row taps are not wired and only the checkbox responds.
        View view_item = hasViews.internalFindViewById(R.id.item);
        if (view_item!= null) {
            view_item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onItemClick(view);
                }

            }
            );
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's expected view type decides what is returned.
        return ((T) findViewById(id));
    }

}
