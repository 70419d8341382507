/*
 * Concrete subclass of TagShowItemViewV2 that inflates view_tag_show_item_v2 into itself on the
 * first onFinishInflate. It then fills the eight @ViewById fields from their ids, wires the like
 * icon to onLikeClick and calls setupViews. The constructor attaches this instance to its own
 * OnViewChangedNotifier, which onFinishInflate fires once the layout exists. create builds the
 * view with a null attribute set and calls onFinishInflate itself.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.tagviews.OneImgTagView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagShowItemViewV2_ extends TagShowItemViewV2 implements HasViews, OnViewChangedListener {
    private boolean viewInflated = false;
    private final OnViewChangedNotifier bindingHolder = new OnViewChangedNotifier();

    public TagShowItemViewV2_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Swapping the static notifier around the register call ties this view to bindingHolder
        // and then restores the notifier other views use.
        OnViewChangedNotifier previously = OnViewChangedNotifier.replaceNotifier(bindingHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previously);
    }

    public static TagShowItemViewV2 create(Context context, AttributeSet attributeSet) {
        TagShowItemViewV2_ tagShowItemViewV2_ = new TagShowItemViewV2_(context, null);
        tagShowItemViewV2_.onFinishInflate();
        return tagShowItemViewV2_;
    }

    @Override
    public final void onFinishInflate() {
        // viewInflated stops a second onFinishInflate from inflating and binding again.
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.view_tag_show_item_v2, this);
            this.bindingHolder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public final <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.imageContainer = (OneImgTagView) viewFinder.internalFindViewById(R.id.img_container);
        this.avatar = (TagShowItemAvatarView) viewFinder.internalFindViewById(R.id.img_tag_show_avatar);
        this.userName = (TextView) viewFinder.internalFindViewById(R.id.txt_tag_show_user_name);
        this.description = (TextView) viewFinder.internalFindViewById(R.id.txt_tag_show_user_desc);
        this.likeIcon = (ImageView) viewFinder.internalFindViewById(R.id.img_tag_show_like);
        this.verifiedIcon = (ImageView) viewFinder.internalFindViewById(R.id.img_tag_show_user_v);
        this.nameLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.layout_tag_show_name);
        this.likeLayout = (RelativeLayout) viewFinder.internalFindViewById(R.id.layout_tag_show_zan);
        // Only the like icon gets a listener here; the name, avatar and image listeners are set in
        // setData on every bind.
        ImageView imageView = this.likeIcon;
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagShowItemViewV2_.this.onLikeClick();
                }
            });
        }
        // setupViews needs imageContainer, so it runs after the fields are assigned.
        setupViews();
    }
}
