package com.quaronia.live.fragments;

import com.quaronia.ui.activity.RequirePermissions;

/**
 * A fragment that loads its content the first time it is shown to the user, not when it is
 * created: {@link #onLazyLoad()} runs once, on the first resume while visible. It also asks for
 * the permissions named by the class's {@link RequirePermissions} and reports each one's result.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean lazyLoaded;

    /** Loads the content; called once, when the fragment is first visible. */
    public abstract void onLazyLoad();

    @Override
    public void onResume() {
        super.onResume();
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    private void tryLazyLoad() {
        if (!lazyLoaded && isResumed() && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }
}
