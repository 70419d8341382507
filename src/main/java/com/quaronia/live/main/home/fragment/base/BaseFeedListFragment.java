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
public abstract class BaseFeedListFragment<T extends ViewBinding> extends KtLazyVBFragment<T> implements ReloadableFragment, FeedRefreshListener {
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
