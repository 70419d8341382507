/*
 * Serves as the base for a feed page fragment. It holds the page's Show, the comment input flow,
 * tag-click routing, a set of entry and exit animations, and playback flags, and it forwards
 * FeedItemComponent calls to hooks that subclasses override. The comment flow runs in a loop. An
 * input dialog made by createInputDialog reports to inputCallback. Cancelling that dialog launches
 * a user-picking activity through commentLauncher, and handleCommentResult then opens a fresh
 * input dialog, with the picked user when one came back.
 */
package com.quaronia.live.main.home.fragment.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.live.activities.CommentConnectUserActivity_;
import com.quaronia.live.base.fragment.KtBaseVBFragment;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.main.home.views.FeedVideoSeekBar;
import com.quaronia.live.show.dialog.CommentsInputDialog;
import com.quaronia.live.show.dialog.ShowCommentsDialog;
import com.quaronia.live.views.TagView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.AccountUtils;
import unnamed.CommentInputHelper;
import unnamed.LoginChecker;
import io.reactivex.disposables.Disposable;
import unnamed.FeedItemComponent;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Router;
import unnamed.ShareClickListener;
import unnamed.ShowTextUtils;
import unnamed.TagDataSource;

public abstract class BaseFeedItemFragment<T extends ViewBinding> extends KtBaseVBFragment<T> implements FeedItemComponent {
    @Nullable
    public Disposable firstTask;

    @Nullable
    public Disposable secondTask;

    public boolean ready;

    @NotNull
    public final ScaleAnimation scaleAnimation;

    @NotNull
    public final AlphaAnimation alphaAnimation;

    @NotNull
    public final TranslateAnimation slideInAnimation;

    @NotNull
    public final TranslateAnimation slideOutAnimation;

    /**
     * Holds -1 until setLastTime or resetLastTime stores a value; both setters do the same thing.
     */
    public long lastTime;

    @Nullable
    public TagView.TagClickListener tagListener;

    @NotNull
    public final CommentInputHelper commentController;

    @Nullable
    public ShareClickListener shareClickListener;

    @Nullable
    public ShowCommentsDialog.Listener commentsDialogListener;

    @NotNull
    public final CommentsInputDialog.Callback2 inputCallback;

    @Nullable
    public Show show;

    public void onSeekBarBound(@Nullable FeedVideoSeekBar seekBar) {
    }

    /**
     * Called when the live bar above the feed opens (true) or closes over this page; a page that
     * changes with it overrides this.
     */
    public void onExpendChanged(boolean expend) {
    }

    public boolean dragging;
    public boolean liveExpanded;

    /**
     * The list shows this page and lets it play. The call goes down onVisible, onPageVisible and
     * onShown, so a page overrides whichever step it needs and calls super; hiding goes down
     * onInvisible and onPageInvisible.
     */
    public void resumePlay() {
        onVisible();
    }

    public void onVisible() {
        onPageVisible();
    }

    public void onPageVisible() {
        onShown();
    }

    /** The page is on screen; a page that plays something starts it here. */
    public void onShown() {
    }

    public void onInvisible() {
        onPageInvisible();
    }

    /** The page left the screen; a page that plays something stops it here. */
    public void onPageInvisible() {
    }

    @Override
    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public final boolean isDragging() {
        return this.dragging;
    }

    /** Only the video page plays a video; it overrides this. */
    @Override
    public boolean isVideoFeed() {
        return false;
    }

    @Override
    public void attachSeekBar(@Nullable FeedVideoSeekBar seekBar) {
        onSeekBarBound(seekBar);
    }

    @Override
    public void setLiveExpanded(boolean expanded) {
        this.liveExpanded = expanded;
        // The field is stored first, so an override of onExpendChanged sees the new value through
        // liveExpanded.
        onExpendChanged(expanded);
    }

    /**
     * Hook for a sent comment, called through inputCallback; the base only checks that the
     * argument is not null.
     */
    public void onCommentSent(@NotNull Comment comment, boolean isAt) {
        Intrinsics.checkNotNullParameter(comment, "comment");
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    public boolean enabled = true;
    /**
     * Cleared by onPause and reset, and set only through setPlaying.
     */
    public boolean playing;

    @Nullable
    public CommentsInputDialog inputDialog;

    @Nullable
    public ShowCommentsDialog commentsDialog;
    public int selectedIndex = -1;
    public boolean inputPending;
    public boolean showFlag;
    public boolean touchEnabled = true;

    @NotNull
    public final ActivityResultLauncher<Intent> commentLauncher;

    public BaseFeedItemFragment(@LayoutRes int layoutID) {
        super(layoutID);
        // The shapes are built here, while durations, fill and interpolators are set in onCreate.
        // Starting an animation before onCreate therefore runs it with the Animation defaults.
        scaleAnimation = new ScaleAnimation(1.6f, 1.0f, 1.6f, 1.0f, 1, 0.5f, 1, 0.5f);
        alphaAnimation = new AlphaAnimation(1f, 0f);
        this.slideInAnimation = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
        this.slideOutAnimation = new TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f);
        this.lastTime = -1;
        this.tagListener = new TagView.TagClickListener() {
            @Override
            public void onLongPress(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public void onClick(@NotNull View view) {
                Intrinsics.checkNotNullParameter(view, "view");
                Tag data = null;
                if (view instanceof TagDataSource) {
                    data = ((TagDataSource) view).getData();
                }
                if (data == null) {
                    return;
                }
                Brand brand = data.brand;
                if (BaseFeedItemFragment.this.getShow() != null) {
                    brand.createTime = ShowTextUtils.buildTitle(brand.title, BaseFeedItemFragment.this.getShow());
                    Show show = BaseFeedItemFragment.this.getShow();
                    Intrinsics.checkNotNull(show);
                    brand.updateTime = show.id;
                }
                if (data.isPersonal) {
                    // A personal tag needs show to be set; with show null, checkNotNull throws
                    // here.
                    Show show2 = BaseFeedItemFragment.this.getShow();
                    Intrinsics.checkNotNull(show2);
                    long uid = show2.user.uid;
                    String brandId = String.valueOf(data.brand.id);
                    Brand tagBrand = data.brand;
                    Uri uri = Router.buildPersonalTagUri(uid, brandId, tagBrand.title, tagBrand.type.raw, tagBrand.sense, "");
                    // Example: a USER brand with id 42 skips both personal routes and falls
                    // through to clickUrl or the brand URI, while the same brand with id 0 takes
                    // the personal route.
                    if (brand.type != Brand.PoiType.USER && uri != null) {
                        Router.routeUriWithContext(uri, view.getContext());
                        return;
                    }
                    if (brand.id == 0L && uri != null) {
                        Router.routeUriWithContext(uri, view.getContext());
                        return;
                    }
                }
                CharSequence clickUrl = data.clickUrl;
                if (clickUrl == null || clickUrl.length() == 0) {
                    Router.routeUriWithContext(Router.buildBrandUri(brand), view.getContext());
                } else {
                    Router.routeUriWithContext(Uri.parse(data.clickUrl), view.getContext());
                }
            }
        };

        // Registered in the constructor because AndroidX requires registerForActivityResult to be
        // called before the fragment reaches CREATED; calling it later, for example from a click
        // handler, fails at run time.
        ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleCommentResult(BaseFeedItemFragment.this, result);
        });
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.commentLauncher = registerForActivityResult;
        this.inputCallback = new CommentsInputDialog.Callback2() {
            @Override
            public void onInputChanged(@Nullable CharSequence text) {
                // Copies the typed text into the comments dialog only while that dialog exists and
                // is showing; in any other case the text is dropped here.
                if (BaseFeedItemFragment.this.getCommentsDialog() != null) {
                    ShowCommentsDialog dialog = BaseFeedItemFragment.this.getCommentsDialog();
                    Intrinsics.checkNotNull(dialog);
                    if (dialog.isShowing()) {
                        ShowCommentsDialog commentsDialog = BaseFeedItemFragment.this.getCommentsDialog();
                        Intrinsics.checkNotNull(commentsDialog);
                        commentsDialog.setInputText(text);
                    }
                }
            }

            @Override
            public void onCommentSent(@NotNull Comment comment, boolean isAt) {
                Intrinsics.checkNotNullParameter(comment, "comment");
                BaseFeedItemFragment.this.onCommentSent(comment, isAt);
            }

            @Override
            public void onCancel() {
                // Cancelling input drops the dialog reference and opens the user-picking activity;
                // its result comes back through handleCommentResult, which opens a new input
                // dialog.
                BaseFeedItemFragment.this.setInputDialog(null);
                Intent intent = CommentConnectUserActivity_.intent(BaseFeedItemFragment.this.getContext()).get();
                BaseFeedItemFragment.this.getCommentLauncher().launch(intent);
            }

            @Override
            @NotNull
            public CommentInputHelper getInputState() {
                // Reads the controller at call time, so it gets commentController even though that
                // field is assigned after this callback is built.
                return BaseFeedItemFragment.this.getCommentController();
            }
        };
        this.commentController = new CommentInputHelper();
    }

    /**
     * Does nothing for guests, when the fragment has no activity, or for a null user; otherwise it
     * routes to the user's tab URI built with the value 1.
     */
    public void openUserProfile(@Nullable User user) {
        if (LoginChecker.isGuest()) {
            return;
        }
        if (getActivity() != null) {
            if (user != null) {
                Router.routeUriWithContext(Router.buildUserTabUri(user, 1), requireActivity());
            }
        }
    }

    /**
     * Clears playing, drops the input and comments dialog references without touching the dialogs,
     * and resets the shared comment input state.
     */
    public void reset() {
        this.playing = false;
        this.commentsDialog = null;
        this.inputDialog = null;
        this.commentController.reset();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sets the timings: the scale and the fade run 120 ms and both slides run 500 ms.
        // fillAfter keeps a slid view at its end position; the slide-in decelerates and the
        // slide-out moves at constant speed.
        super.onCreate(savedInstanceState);
        this.scaleAnimation.setDuration(120L);
        this.alphaAnimation.setDuration(120);
        this.slideInAnimation.setDuration(500L);
        this.slideInAnimation.setFillAfter(true);
        this.slideInAnimation.setInterpolator(new DecelerateInterpolator());
        this.slideOutAnimation.setDuration(500L);
        this.slideOutAnimation.setFillAfter(true);
        this.slideOutAnimation.setInterpolator(new LinearInterpolator());
    }

    @Override
    public void onPause() {
        // Each pause clears playing, and nothing in this class sets it again on resume.
        super.onPause();
        this.playing = false;
    }

    /**
     * Bridge for a Kotlin default argument. When bit 0 of i is set, isAt was left out and false is
     * used in place of z; a non-null last argument throws. Example: (f, true, 1, null) calls
     * showCommentInputDialog(false).
     */
    public static void showCommentInputDialog$default(BaseFeedItemFragment baseFeedItemFragment, boolean z, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCommentInputDialog");
        } else if ((i & 1) != 0) {
            baseFeedItemFragment.showCommentInputDialog(false);
        } else {
            baseFeedItemFragment.showCommentInputDialog(z);
        }
    }

    /**
     * Acts only when isAt is true. It tells the comments-dialog listener, if one is set, that an
     * animation is starting, then calls selectComment(null, null) on the shared controller.
     */
    public void showCommentInputDialog(boolean isAt) {
        if (isAt) {
            ShowCommentsDialog.Listener listener = this.commentsDialogListener;
            if (listener != null) {
                listener.onAnimationStart();
            }
            this.commentController.selectComment(null, null);
        }
    }

    /**
     * Handles the result of the user-picking activity. RESULT_OK (-1) with a user in the "user"
     * extra marks a pending send, stores that user and shows a new input dialog; RESULT_OK without
     * a user does nothing. Any other result code clears the pending send and the user, then shows
     * a new input dialog.
     */
    public static final void handleCommentResult(BaseFeedItemFragment this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        User user = null;
        if (result.getResultCode() == -1) {
            Intent data = result.getData();
            if (data != null) {
                user = (User) data.getParcelableExtra("user");
            }
            if (user != null) {
                this$0.commentController.setPendingSend(true);
                this$0.commentController.setUser(user);
                this$0.inputDialog = this$0.createInputDialog();
                CommentsInputDialog commentsInputDialog = this$0.inputDialog;
                Intrinsics.checkNotNull(commentsInputDialog);
                // A new dialog instance is made each time and attached through the child fragment
                // manager with the tag InputDialog.
                commentsInputDialog.show(this$0.getChildFragmentManager(), "InputDialog");
                return;
            }
            return;
        }
        this$0.commentController.setPendingSend(false);
        this$0.commentController.setUser(null);
        this$0.inputDialog = this$0.createInputDialog();
        CommentsInputDialog commentsInputDialog2 = this$0.inputDialog;
        Intrinsics.checkNotNull(commentsInputDialog2);
        commentsInputDialog2.show(this$0.getChildFragmentManager(), "InputDialog");
    }

    /**
     * Runs when an input dialog is destroyed, so inputDialog lets go of a dialog once it is gone.
     */
    public static final void clearInputDialog(BaseFeedItemFragment this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.inputDialog = null;
    }

    @NotNull
    public final CommentsInputDialog createInputDialog() {
        CommentsInputDialog dialog = CommentsInputDialog.Companion.create();
        dialog.setCallback(this.inputCallback);
        dialog.setOnDestroyListener(() -> BaseFeedItemFragment.clearInputDialog(BaseFeedItemFragment.this));
        return dialog;
    }

    /**
     * Returns false when there is no show or no show user, when that user is the current user,
     * when its uid is 64, or when its follow field is set; it returns true in every other case.
     */
    public boolean isFollowable() {
        User currentUser;
        if (this.show == null) {
            return false;
        }
        Show show2 = this.show;
        Intrinsics.checkNotNull(show2);
        if (show2.user == null || (currentUser = this.show.user) == null || currentUser.isMe() || currentUser.uid == 64L || currentUser.follow) {
            return false;
        }
        return true;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z;
    }

    @Nullable
    public final CommentsInputDialog getInputDialog() {
        return this.inputDialog;
    }

    @Nullable
    public final ShowCommentsDialog getCommentsDialog() {
        return this.commentsDialog;
    }

    public final void setInputDialog(@Nullable CommentsInputDialog commentsInputDialog) {
        this.inputDialog = commentsInputDialog;
    }

    public final void setCommentsDialog(@Nullable ShowCommentsDialog showCommentsDialog) {
        this.commentsDialog = showCommentsDialog;
    }

    @NotNull
    public final ActivityResultLauncher<Intent> getCommentLauncher() {
        return this.commentLauncher;
    }

    @Nullable
    public final Disposable getFirstTask() {
        return this.firstTask;
    }

    @Nullable
    public final Disposable getSecondTask() {
        return this.secondTask;
    }

    @NotNull
    public final TranslateAnimation getSlideInAnimation() {
        return this.slideInAnimation;
    }

    @NotNull
    public final TranslateAnimation getSlideOutAnimation() {
        return this.slideOutAnimation;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final long getLastTime() {
        return this.lastTime;
    }

    @NotNull
    public final CommentInputHelper getCommentController() {
        return this.commentController;
    }

    @Nullable
    public final ShareClickListener getShareClickListener() {
        return this.shareClickListener;
    }

    @Nullable
    public final TagView.TagClickListener getTagListener() {
        return this.tagListener;
    }

    @Nullable
    public final ShowCommentsDialog.Listener getCommentsDialogListener() {
        return this.commentsDialogListener;
    }

    @NotNull
    public final AlphaAnimation getAlphaAnimation() {
        return this.alphaAnimation;
    }

    @NotNull
    public final ScaleAnimation getScaleAnimation() {
        return this.scaleAnimation;
    }

    public final void setLastTime(long j) {
        this.lastTime = j;
    }

    @Nullable
    public final Show getShow() {
        return this.show;
    }

    public final boolean isPlaying() {
        return this.playing;
    }

    public final boolean isInputPending() {
        return this.inputPending;
    }

    public final boolean isShowFlag() {
        return this.showFlag;
    }

    public final void setPlaying(boolean z) {
        this.playing = z;
    }

    public final void setFirstTask(@Nullable Disposable disposable) {
        this.firstTask = disposable;
    }

    public final void setSecondTask(@Nullable Disposable disposable) {
        this.secondTask = disposable;
    }

    public final void setReady(boolean z) {
        this.ready = z;
    }

    /**
     * Same effect as setLastTime.
     */
    public final void resetLastTime(long j) {
        this.lastTime = j;
    }

    public final void setInputPending(boolean z) {
        this.inputPending = z;
    }

    /**
     * FeedFragmentAdapter passes its nearbyCity value here when it creates the page.
     */
    public final void setShowFlag(boolean z) {
        this.showFlag = z;
    }

    public final void setShareClickListener(@Nullable ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    public final void setCommentsDialogListener(@Nullable ShowCommentsDialog.Listener listener) {
        this.commentsDialogListener = listener;
    }

    /**
     * Changes what tag clicks and isFollowable read; no view is updated here.
     */
    public final void setShow(@Nullable Show show2) {
        this.show = show2;
    }

    public final boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    public final void setTouchEnabled(boolean z) {
        this.touchEnabled = z;
    }
}
