package com.quaronia.live.main.home.fragment.base;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.show.dialog.ShowCommentsDialog;

import org.jetbrains.annotations.Nullable;

import unnamed.FeedRefreshListener;
import unnamed.ShareClickListener;

/**
 * Base for lazily loaded feed lists. It holds the listeners to pass on to item pages and a
 * refreshing flag driven by the refresh callbacks.
 */
public abstract class BaseFeedListFragment<T extends ViewBinding> extends KtLazyVBFragment<T> implements ReloadableFragment, FeedRefreshListener, FeedListComponent {
    @Nullable
    public ShowCommentsDialog.Listener showCommentDialogListener;

    @Nullable
    public ShareClickListener shareClickListener;
    public boolean refreshing;

    public BaseFeedListFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    /**
     * Pausing clears refreshing, so a refresh whose end was never reported does not leave the flag
     * stuck.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.refreshing = false;
    }

    /**
     * The home page shows or hides this tab. The call goes down onVisible, onPageVisible and
     * onFeedResume (and likewise for hiding), so a list overrides whichever step it needs and
     * calls super.
     */
    @Override
    public void onShown() {
        onVisible();
    }

    @Override
    public void onHidden() {
        onInvisible();
    }

    public void onVisible() {
        // The list is on screen: its pages may play (isRefreshing, cleared again by onPause).
        this.refreshing = true;
        onPageVisible();
    }

    public void onInvisible() {
        this.refreshing = false;
        onPageInvisible();
    }

    public void onPageVisible() {
        onFeedResume();
    }

    public void onPageInvisible() {
        onFeedPause();
    }

    /** The tab came on screen: a list that plays its current page resumes it here. */
    public void onFeedResume() {
    }

    /** The tab left the screen: a list that plays its current page pauses it here. */
    public void onFeedPause() {
    }

    /**
     * The list may scroll up when its current page is ready, that is when that page uses the seek
     * bar; a list overrides one of these steps.
     */
    @Override
    public boolean canScrollUp() {
        return isCurrentItemComponentReady();
    }

    public boolean isCurrentItemComponentReady() {
        return isCurrentSeekBarBound();
    }

    /** A list whose pages never use the seek bar keeps this. */
    public boolean isCurrentSeekBarBound() {
        return false;
    }

    /** A list with a live bar above its pages opens or closes it here. */
    @Override
    public void updateLiveExpanded(boolean expanded) {
    }

    /**
     * The column count is fixed at 3 for every subclass.
     */
    public final int getSpanCount() {
        return 3;
    }

    public final void setCommentsDialogListener(@Nullable ShowCommentsDialog.Listener listener) {
        this.showCommentDialogListener = listener;
    }

    public final void setShareClickListener(@Nullable ShareClickListener listener) {
        this.shareClickListener = listener;
    }

    @Nullable
    public final ShowCommentsDialog.Listener getCommentsDialogListener() {
        return this.showCommentDialogListener;
    }

    @Nullable
    public final ShareClickListener getShareClickListener() {
        return this.shareClickListener;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    @Override
    public void onRefreshStart() {
        this.refreshing = true;
    }

    @Override
    public void onRefreshEnd() {
        this.refreshing = false;
    }

    @Override
    public void setRefreshing(boolean value) {
        this.refreshing = value;
    }
}
