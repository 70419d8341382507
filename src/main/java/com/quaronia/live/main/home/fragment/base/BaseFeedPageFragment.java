package com.quaronia.live.main.home.fragment.base;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.show.dialog.ShowCommentsDialog;

import org.jetbrains.annotations.Nullable;

import unnamed.FeedPopup;
import unnamed.PageVisibilityCallback;

/**
 * Base for feed pages that track whether they are on screen and hold an optional popup and
 * comments listener.
 */
public abstract class BaseFeedPageFragment<T extends ViewBinding> extends KtLazyVBFragment<T> implements ReloadableFragment, PageVisibilityCallback {
    public boolean visible;
    @Nullable
    public FeedPopup popup;
    @Nullable
    public ShowCommentsDialog.CommentsListener commentsDialog;

    public BaseFeedPageFragment(@LayoutRes int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onPageVisible() {
        visible = true;
    }

    @Override
    public void onPageInvisible() {
        visible = false;
    }

    @Override
    public void setPageVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Pausing always clears the flag, so a paused page reports itself hidden until a callback or
     * setter marks it visible again.
     */
    @Override
    public void onPause() {
        super.onPause();
        visible = false;
    }

    @Nullable
    public final FeedPopup getPopup() {
        return popup;
    }

    public final void setPopup(@Nullable FeedPopup popup) {
        this.popup = popup;
    }

    @Nullable
    public final ShowCommentsDialog.CommentsListener getCommentsDialog() {
        return commentsDialog;
    }

    public final void setCommentsDialog(@Nullable ShowCommentsDialog.CommentsListener commentsDialog) {
        this.commentsDialog = commentsDialog;
    }

    /**
     * Reads the same flag that the visibility callbacks, the setter and onPause write.
     */
    public final boolean isPageVisible() {
        return visible;
    }
}
