/*
 * Base for lazily bound feed pages that tracks whether the page is on screen and holds an optional
 * share listener and an optional comments-dialog listener. The two page callbacks set the flag and
 * then call the overridable onVisible or onInvisible hooks, while setPageVisible and onPause
 * change only the flag.
 */
package com.quaronia.live.main.home.fragment.base;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

import com.quaronia.live.base.fragment.KtLazyVBFragment;
import com.quaronia.live.fragments.ReloadableFragment;
import com.quaronia.live.show.dialog.ShowCommentsDialog;

import org.jetbrains.annotations.Nullable;

import unnamed.ShareClickListener;
import unnamed.PageVisibilityCallback;

public abstract class BaseFeedPageFragment<T extends ViewBinding> extends KtLazyVBFragment<T> implements ReloadableFragment, PageVisibilityCallback {
    /**
     * Read through isPageVisible; onPause clears it, so a paused page reports hidden until the
     * next visibility callback.
     */
    public boolean visible;
    @Nullable
    public ShareClickListener popup;
    @Nullable
    public ShowCommentsDialog.Listener commentsDialog;

    public BaseFeedPageFragment(@LayoutRes int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void onPageVisible() {
        visible = true;
        onVisible();
    }

    @Override
    public void onPageInvisible() {
        visible = false;
        onInvisible();
    }

    /** The page came on screen; a page that plays its current item resumes it here. */
    public void onVisible() {
    }

    /** The page left the screen; a page that plays its current item pauses it here. */
    public void onInvisible() {
    }

    /**
     * Sets the flag without calling onVisible or onInvisible, so nothing is resumed or paused
     * here.
     */
    @Override
    public void setPageVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared after the superclass pause runs; onInvisible is not called here.
        visible = false;
    }

    @Nullable
    public final ShareClickListener getPopup() {
        return popup;
    }

    public final void setPopup(@Nullable ShareClickListener popup) {
        this.popup = popup;
    }

    @Nullable
    public final ShowCommentsDialog.Listener getCommentsDialog() {
        return commentsDialog;
    }

    public final void setCommentsDialog(@Nullable ShowCommentsDialog.Listener commentsDialog) {
        this.commentsDialog = commentsDialog;
    }

    public final boolean isPageVisible() {
        return visible;
    }
}
