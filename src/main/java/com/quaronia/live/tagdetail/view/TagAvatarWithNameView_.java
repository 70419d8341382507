/*
 * Concrete subclass of TagAvatarWithNameView that builds its own content. It inflates
 * view_tag_avatar_with_name_view into itself once, fills every @ViewById field by id, attaches
 * click listeners and finally calls setupViews. The constructor registers this instance with its
 * own OnViewChangedNotifier, and onFinishInflate fires that notifier. Binding therefore happens
 * just when the layout exists, whether the view comes from XML inflation or from create.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.views.avatars.MicroAvatar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagAvatarWithNameView_ extends TagAvatarWithNameView implements HasViews, OnViewChangedListener {
    /**
     * This flag is set on the first onFinishInflate, so later calls skip inflation and binding.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier bindingHolder = new OnViewChangedNotifier();

    public TagAvatarWithNameView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // replaceNotifier is static. Swapping in bindingHolder makes the register call attach this
        // view to its own holder, and restoring the previous notifier leaves other registrations
        // as they were.
        OnViewChangedNotifier previously = OnViewChangedNotifier.replaceNotifier(bindingHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previously);
    }

    public static TagAvatarWithNameView create(Context context, AttributeSet attributeSet) {
        // The attributeSet argument is not passed on: the view is built with null, and
        // onFinishInflate is called here because no layout inflater will call it.
        TagAvatarWithNameView_ tagAvatarWithNameView_ = new TagAvatarWithNameView_(context, null);
        tagAvatarWithNameView_.onFinishInflate();
        return tagAvatarWithNameView_;
    }

    @Override
    public final void onFinishInflate() {
        if (!this.viewInflated) {
            this.viewInflated = true;
            inflate(getContext(), R.layout.view_tag_avatar_with_name_view, this);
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
        // Ids missing from the layout leave null fields, and the null checks below then skip their
        // listeners.
        this.imageContainer = (OneImgTagView) viewFinder.internalFindViewById(R.id.img_container);
        this.avatar = (MicroAvatar) viewFinder.internalFindViewById(R.id.avatar);
        this.description = (TextView) viewFinder.internalFindViewById(R.id.desc);
        this.userName = (TextView) viewFinder.internalFindViewById(R.id.name);
        this.commentText = (TextView) viewFinder.internalFindViewById(R.id.txt_comment);
        this.likeText = (TextView) viewFinder.internalFindViewById(R.id.txt_like);
        View userContainer = viewFinder.internalFindViewById(R.id.user_container);
        // Taps on the avatar, the name and the user container all go to onCardClick, the title
        // target.
        MicroAvatar microAvatar = this.avatar;
        if (microAvatar != null) {
            microAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onCardClick();
                }
            });
        }
        TextView nameView = this.userName;
        if (nameView != null) {
            nameView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onCardClick();
                }
            });
        }
        if (userContainer != null) {
            userContainer.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onCardClick();
                }
            });
        }
        // Taps on the description, the comment counter and the like counter go to onContentClick,
        // which opens the show or routes contentUrl.
        TextView descView = this.description;
        if (descView != null) {
            descView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onContentClick();
                }
            });
        }
        TextView commentView = this.commentText;
        if (commentView != null) {
            commentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onContentClick();
                }
            });
        }
        TextView likeView = this.likeText;
        if (likeView != null) {
            likeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    TagAvatarWithNameView_.this.onContentClick();
                }
            });
        }
        // setupViews runs last because it configures imageContainer, which is only assigned above.
        setupViews();
    }
}
