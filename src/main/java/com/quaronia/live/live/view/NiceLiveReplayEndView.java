/*
 * Shows the panel that appears when a replay ends: the live's cover, the host's avatar, name and
 * live count, a follow button, and back and next buttons. setupViews fills these from the live
 * field once the child views are bound, so live must be set before binding, as the three-argument
 * constructor does. When live is null, only the two buttons get listeners. Follow taps go through
 * onFollowClick to FollowPresenter, whose results in followListener update the cached user and
 * redraw the button through updateFollowState.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import unnamed.ContextCallback;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.avatars.BaseAvatarView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CommonDialog;
import unnamed.ApiCallback;
import unnamed.Router;
import unnamed.FollowListener;
import unnamed.FollowPresenter;
import com.facebook.imagepipeline.common.Priority;
import unnamed.ToastUtils2;
import unnamed.BlockHelper;

@EViewGroup
public class NiceLiveReplayEndView extends RelativeLayout {
    /**
     * Receives the panel's two button taps: leftButton maps to onBackClick and rightButton maps to
     * onNextClick.
     */
    public static interface ReplayEndListener {
        void onNextClick();
        void onBackClick();
    }

    /**
     * Child views stay null until the subclass's onViewChanged binds them from the inflated
     * layout, right before setupViews runs.
     */
    @ViewById
    public SquareDraweeView coverImage;
    @ViewById
    public BaseAvatarView avatarView;
    @ViewById
    public TextView nameText;
    @ViewById
    public TextView statsText;
    @ViewById
    public ImageButton followButton;
    @ViewById
    public Button leftButton;
    @ViewById
    public Button rightButton;

    /**
     * Source of everything the panel shows; setupViews, the follow code and updateFollowState all
     * read live.user from it.
     */
    public Live live;
    public ReplayEndListener listener;

    /**
     * Held weakly, so the panel does not keep its Context reachable; the avatar route and the
     * unfollow dialog read it back with get().
     */
    public WeakReference<Context> contextRef;

    public NiceLiveReplayEndView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public NiceLiveReplayEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public NiceLiveReplayEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        contextRef = new WeakReference<>(context);
    }

    public void setNiceLiveReplayEndViewListener(ReplayEndListener listener) {
        this.listener = listener;
    }

    @AfterViews
    public void setupViews() {
        // The listener is attached before the follow button gets its click handler below, so every
        // follow result reaches followListener.
        followPresenter.setListener(followListener);
        if (live != null) {
            coverImage.setWebPEnabled(true);
            // parseUri turns a null pic into an empty Uri rather than passing null to Uri.parse;
            // the request asks for high priority so the cover loads ahead of other images.
            ImageRequest cover = ImageRequestBuilder.newBuilderWithSource(parseUri(live.pic))
                    .setRequestPriority(Priority.HIGH).build();
            coverImage.setUri(cover);
            avatarView.setData(live.user);
            nameText.setText(live.user.getName());
            String statsTextFormat = getContext().getResources().getString(2131821482);
            // liveNum is turned into text by string concatenation before formatting, so a liveNum
            // of 12 is passed to the format string as "12".
            String statistics = String.format(statsTextFormat, live.user.liveNum+"");
            statsText.setText(statistics);

            avatarView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Tapping the avatar opens the host's user page through the router, using the
                    // weakly held Context.
                    Router.routeUri(Router.buildUserUri(live.user), new ContextCallback(contextRef.get()));
                }
            });
            // The button is hidden when the host is the current user; updateFollowState still runs
            // and sets the icon even when the button is hidden.
            followButton.setVisibility(live.user.isMe() ? View.GONE : View.VISIBLE);
            updateFollowState();
            followButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onFollowClick();
                }
            });
        }
        // The back and next listeners are set whether or not live is present, so the panel can
        // always be left or skipped.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNextClick();
                }
            }
        });
    }

    /**
     * Shared by the follow and unfollow paths; setupViews connects followListener to it.
     */
    public FollowPresenter followPresenter = new FollowPresenter();

    /**
     * Handles FollowPresenter results by editing the cached User in place. For example,
     * followersNum goes from 40 to 41 after a follow and back to 40 after an unfollow, and each
     * change redraws the button.
     */
    public FollowListener followListener = new FollowListener() {
        @Override
        public void onError(Throwable e) {
            // The error message is compared with three numeric code strings, and each code gets
            // its own response. Any other error is ignored.
            if (String.valueOf(100305).equals(e.getMessage())) {
                ToastUtils2.show(2131820625);
            }
            if (String.valueOf(100304).equals(e.getMessage())) {
                ToastUtils2.show(2131822583);
            }
            if (String.valueOf(200802).equals(e.getMessage())) {
                // This code routes by the host's uid and the view's own Context, unlike the avatar
                // tap, which uses the weakly held one.
                Router.routeUri(Router.buildUserUri(live.user.uid), getContext());
            }
        }

        @Override
        public void onFollowed() {
            if (live.user != null) {
                live.user.follow = true;
                live.user.followersNum++;
                updateFollowState();
            }
        }

        @Override
        public void onUnfollowed() {
            if (live.user != null) {
                live.user.follow = false;
                live.user.followersNum--;
                updateFollowState();
            }
        }
    };

    /**
     * The checks run in order: first whether the current account is blocked, then whether the host
     * has blocked the current user. Either one stops the action with a tip before any request is
     * sent. Otherwise, a host who is not followed is followed at once, after a tap event is
     * logged. A host who is already followed is unfollowed only after the user confirms in a
     * dialog.
     */
    public final void onFollowClick() {
        final User user = live.user;
        if(BlockHelper.isBlocked()){
            BlockHelper.showAccountBlockedTip(getContext());
            return;
        }

        if (user.blockMe) {
            BlockHelper.showBlockedByUserTip(getContext());
            return;
        }
        if (!user.follow) {
            // Any exception from building or sending the log event is caught and printed, so the
            // follow request below still runs.
            try {
                HashMap<String, String> attr = new HashMap<>();
                attr.put("live_id", String.valueOf(live.liveId));
                attr.put("live_creator_id", String.valueOf(live.user.uid));
                attr.put("type", "player_follow_recorder");
                attr.put("page", "replay");
                NiceLogAgent.onActionDelayEventByWorker(getContext(), "live_follow_tapped", attr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            followPresenter.follow(user);
        } else {
            // The dialog cannot be cancelled, so it closes only through its buttons, and only the
            // positive button calls unfollow.
            new CommonDialog.ConfirmDialogBuilder(contextRef.get())
                    .setTitle(contextRef.get().getResources().getString(2131820936))
                    .setMessage(contextRef.get().getString(2131821834)).setPositiveText(contextRef.get().getString(2131820999))
                    .setOnPositiveClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            followPresenter.unfollow(user);
                        }
                    }).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(false).show();
        }
    }

    /**
     * The icon shows one of three states: not following, following, and following while the host
     * also follows back. The last state replaces the icon set just before it. The button is
     * selected in both following states. live.user must be non-null here.
     */
    public void updateFollowState() {
        if (live.user.follow) {
            followButton.setSelected(true);
            followButton.setImageResource(2131231257);

            if (live.user.followMe) {
                followButton.setSelected(true);
                followButton.setImageResource(2131231309);
            }
        } else {
            followButton.setSelected(false);
            followButton.setImageResource(2131231256);
        }
    }

    /**
     * Used by the create factory. It stores live after the base constructor and before the layout
     * is inflated and setupViews reads it.
     */
    public NiceLiveReplayEndView(Context context, AttributeSet attrs, Live live) {
        this(context, attrs);
        this.live = live;
    }

    /**
     * Null becomes an empty string, so Uri.parse always gets a non-null argument.
     */
    public static Uri parseUri(String url) {
        return Uri.parse(url == null ? "" : url);
    }
}
