package com.quaronia.live.fragments;

import android.content.pm.PackageManager;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;

/**
 * A fragment that loads its content the first time it is shown to the user, not when it is
 * created: {@link #onLazyLoad()} runs once, on the first resume while visible. It also asks for
 * the permissions named by the class's {@link RequirePermissions} and reports each one's result.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private static final int REQUEST_REQUIRED_PERMISSIONS = 0x4C4C;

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

    /** Asks for the permissions of {@link RequirePermissions} that are not granted yet. */
    public void requestRequiredPermissions() {
        RequirePermissions required = getClass().getAnnotation(RequirePermissions.class);
        if (required == null || getContext() == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        List<Pair<String, Boolean>> granted = new ArrayList<>();
        for (String permission : required.value()) {
            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Pair<>(permission, true));
            } else {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onRequestPermissionsResult(granted);
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_REQUIRED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_REQUIRED_PERMISSIONS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            results.add(new Pair<>(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /** Each asked permission with whether it is granted; subclasses act on it, this logs denials. */
    public void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            if (!result.second) {
                Logger.log(getClass().getSimpleName(), "permission denied: " + result.first);
            }
        }
    }
}
