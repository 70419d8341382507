/*
 * Calls onLazyLoad once, on the first onResume of the fragment instance, instead of on every
 * resume.
 */
package com.quaronia.live.base.fragment;

import androidx.annotation.LayoutRes;
import androidx.viewbinding.ViewBinding;

public abstract class KtLazyVBFragment<T extends ViewBinding> extends KtBaseVBFragment<T> {
    /**
     * The flag lives on the instance rather than the view, so recreating the view after
     * onDestroyView does not reload.
     */
    public boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        if (this.firstLoad) {
            // The flag is cleared before the callback, so a later resume never repeats it, even if
            // onLazyLoad throws.
            this.firstLoad = false;
            onLazyLoad();
        }
    }

    public final boolean isFirstLoad() {
        return this.firstLoad;
    }

    public void onLazyLoad() {
    }

    public KtLazyVBFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }
}
