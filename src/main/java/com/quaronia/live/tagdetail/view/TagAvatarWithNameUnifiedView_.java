/*
 * Binds TagAvatarWithNameUnifiedView to the view_tag_avatar_with_name_unified_view layout and
 * wires its click targets. The constructor registers this view with its own notifier. The first
 * onFinishInflate inflates the layout and fires that notifier; onViewChanged then looks up the
 * child views, attaches click listeners and finally calls setupTagView. Views built in code should
 * come from create, which runs that inflation step itself.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.feed.tagviews.OneImgTagView;
import com.quaronia.live.views.avatars.AvatarView;

public final class TagAvatarWithNameUnifiedView_ extends TagAvatarWithNameUnifiedView implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {


    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once.
     */
    private boolean alreadyInflated_ = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier onViewChangedNotifier_ = new org.androidannotations.api.view.OnViewChangedNotifier();

    public static TagAvatarWithNameUnifiedView create(Context context, AttributeSet attrs) {
        // The instance is built with null attributes, whatever attrs holds. onFinishInflate is
        // called directly because nothing inflates a view created this way.
        TagAvatarWithNameUnifiedView_ instance = new TagAvatarWithNameUnifiedView_(context, null);
        instance.onFinishInflate();
        return instance;
    }

    public TagAvatarWithNameUnifiedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        // While the constructor runs, the static notifier is this instance's own, so the listener
        // registration below goes to it. The previous notifier is restored afterwards.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener((org.androidannotations.api.view.OnViewChangedListener) this);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_tag_avatar_with_name_unified_view, this);
            onViewChangedNotifier_.notifyViewChanged((org.androidannotations.api.view.HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        nameView = (TextView) hasViews.internalFindViewById(R.id.name);
        imageTagView = (OneImgTagView) hasViews.internalFindViewById(R.id.img_container);
        descView = (TextView) hasViews.internalFindViewById(R.id.desc);
        commentButton = (ImageButton) hasViews.internalFindViewById(R.id.iv_comment);
        commentCountView = (TextView) hasViews.internalFindViewById(R.id.tv_comment);
        likeButton = (ImageButton) hasViews.internalFindViewById(R.id.btn_zan);
        likeCountView = (TextView) hasViews.internalFindViewById(R.id.txt_zans_num);
        likeCountBakView = (TextView) hasViews.internalFindViewById(R.id.txt_zans_num_bak);
        // These three containers are looked up only to attach click listeners; no field keeps
        // them.
        View view_container_praise = hasViews.internalFindViewById(R.id.container_praise);
        View view_txt_likes = hasViews.internalFindViewById(R.id.txt_likes);
        View view_container_comment = hasViews.internalFindViewById(R.id.container_comment);
        // Every listener sits behind a null check, so an id missing from the layout just leaves
        // that target without a click.
        if (view_container_praise != null) {
            // Five targets toggle the like: the praise container, the like button, the likes label
            // and both count views.
            view_container_praise.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onLikeClicked();
                        }
                    });
        }
        if (likeButton != null) {
            likeButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onLikeClicked();
                        }
                    });
        }
        if (view_txt_likes != null) {
            view_txt_likes.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onLikeClicked();
                        }
                    });
        }
        if (likeCountView != null) {
            likeCountView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onLikeClicked();
                        }
                    });
        }
        if (likeCountBakView != null) {
            likeCountBakView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onLikeClicked();
                        }
                    });
        }
        // Three targets open comments: the comment button, its count and the comment container.
        if (commentButton != null) {
            commentButton.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onCommentClicked();
                        }
                    });
        }
        if (commentCountView != null) {
            commentCountView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onCommentClicked();
                        }
                    });
        }
        if (view_container_comment != null) {
            view_container_comment.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onCommentClicked();
                        }
                    });
        }
        // The avatar and the name both lead to onUserClicked.
        if (avatarView != null) {
            avatarView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onUserClicked();
                        }
                    });
        }
        if (nameView != null) {
            nameView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onUserClicked();
                        }
                    });
        }
        // A tap on the description counts as a tap on the card content, the same as a single tap
        // on the image.
        if (descView != null) {
            descView.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TagAvatarWithNameUnifiedView_.this.onItemAreaClicked();
                        }
                    });
        }
        // setupTagView is called last because it configures imageTagView, which is only bound
        // above.
        setupTagView();
    }

}
