/*
 * Gives its subclasses shared lifecycle plumbing. On attach it keeps weak references to the host
 * context and activity and reports the class's simple name, with underscores removed, as the
 * current page to a hosting AbsActivity; on pause it reports the same name as the previous page.
 * Rx subscriptions added through addSubscription are gathered in one CompositeDisposable, which
 * onDestroy disposes. Permissions listed in a RequirePermissions annotation on the concrete class
 * are checked and requested, and both the already-granted path and the system callback end in the
 * list-based onRequestPermissionsResult hook.
 */
package com.quaronia.live.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.ui.activity.RequirePermissions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import unnamed.Logger;
import unnamed.ToastUtils2;

public class BaseFragment extends Fragment {
    /**
     * Request code for the permission request; the framework callback ignores results carrying any
     * other code, so results of other requests made by a subclass never reach the list hook.
     */
    private static final int REQUEST_REQUIRED_PERMISSIONS = 0x4C4E;
    /**
     * Weak so the fragment does not keep the activity alive; cleared in onDetach, after which
     * get() returns null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * True from onAttach until onDetach.
     */
    public boolean attached;
    /**
     * Cleared in onDetach like activityRef; callers that use it after detach must expect get() to
     * return null.
     */
    public WeakReference<Context> contextRef;
    /**
     * Created on the first addSubscription and replaced there once disposed, so it may be null or
     * disposed at any time.
     */
    public CompositeDisposable disposables;
    /**
     * While true, reportCurrentPage does nothing; onPause resets it to false so the next attach or
     * resume reports again.
     */
    public boolean isCurrentIndex = false;
    /** The name the fragment goes by in logs; set by subclasses in onAttach. */
    public String fragmentTag;

    /**
     * Reports the page name without underscores, e.g. a class named "HomeFragment_" is reported as
     * "HomeFragment", the same name as its base class.
     */
    private void reportCurrentPage() {
        if (isCurrentIndex) {
            return;
        }
        setCurrentPage2(getClass().getSimpleName().replace("_", ""));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.contextRef = new WeakReference<>(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        this.activityRef = new WeakReference<>((Activity) context);
        this.attached = true;
        // The page is reported on attach as well as on every resume.
        reportCurrentPage();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        // Disposal happens after the framework's own teardown; any subscription still running is
        // cut off here.
        disposeSubscriptions();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDetach() {
        // References are cleared before super.onDetach, so code running during the detach already
        // sees null from get().
        WeakReference<Activity> weakReference = this.activityRef;
        if (weakReference != null) {
            weakReference.clear();
        }
        WeakReference<Context> weakReference2 = this.contextRef;
        if (weakReference2 != null) {
            weakReference2.clear();
        }
        this.attached = false;
        super.onDetach();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.isCurrentIndex = false;
        if (getActivity() instanceof AbsActivity) {
            // Only a hosting AbsActivity records pages; other hosts are skipped here and again
            // inside setPreviousPage2.
            setPreviousPage2(getClass().getSimpleName().replace("_", ""));
        }
        Logger.verbose("BaseFragment", "Fragment onPause " + getClass().getCanonicalName());
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        reportCurrentPage();
        Logger.verbose("BaseFragment", "Fragment onResume " + getClass().getCanonicalName());
    }

    /**
     * A disposed CompositeDisposable disposes whatever is added to it at once, so a fresh holder
     * is made after disposeSubscriptions instead of reusing the old one.
     */
    public void addSubscription(Disposable disposable) {
        CompositeDisposable disposableHolder = this.disposables;
        if (disposableHolder == null || disposableHolder.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    /**
     * Does nothing when detached, because getActivity() is then null and the instanceof check
     * fails.
     */
    public void setCurrentPage2(String page) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setCurrentPage(page);
        }
    }

    public void setPreviousPage2(String page) {
        if (getActivity() instanceof AbsActivity) {
            ((AbsActivity) getActivity()).setPreviousPage(page);
        }
    }

    public void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void onPauseToBackground() {
    }

    /**
     * Empty hook for subclasses; nothing here calls it.
     */
    public void onResumeFromBackground() {
    }

    /**
     * The holder is left in place but disposed; the next addSubscription replaces it.
     */
    public void disposeSubscriptions() {
        CompositeDisposable disposableHolder = this.disposables;
        if (disposableHolder != null) {
            disposableHolder.dispose();
        }
    }

    /** Asks for the permissions of {@link RequirePermissions} that are not granted yet. */
    public void requestRequiredPermissions() {
        // Read from the runtime class, so the annotation on the concrete subclass is the one used.
        RequirePermissions required = getClass().getAnnotation(RequirePermissions.class);
        // Returns silently when there is no annotation or no attached context; no result hook is
        // called then.
        if (required == null || getContext() == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        List<Pair<String, Boolean>> granted = new ArrayList<>();
        // Splits the declared permissions into already-granted ones and missing ones.
        for (String permission : required.value()) {
            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(new Pair<>(permission, true));
            } else {
                missing.add(permission);
            }
        }
        // All granted: the hook gets the granted pairs at once, with no system dialog. Otherwise
        // only the missing ones are requested, so the later callback lists only those and never
        // the ones already granted.
        if (missing.isEmpty()) {
            onRequestPermissionsResult(granted);
        } else {
            requestPermissions(missing.toArray(new String[0]), REQUEST_REQUIRED_PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are left to the superclass.
        if (requestCode != REQUEST_REQUIRED_PERMISSIONS) {
            return;
        }
        List<Pair<String, Boolean>> results = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant result counts as denied, e.g. two permissions
            // with an empty grantResults array give two false pairs.
            results.add(new Pair<>(permissions[i], i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED));
        }
        onRequestPermissionsResult(results);
    }

    /** Each asked permission with whether it is granted; subclasses act on it, this logs denials. */
    protected void onRequestPermissionsResult(List<Pair<String, Boolean>> results) {
        for (Pair<String, Boolean> result : results) {
            if (!result.second) {
                Logger.log(getClass().getSimpleName(), "permission denied: " + result.first);
            }
        }
    }

    /** The fragment's layout, not attached to container; the saved state plays no part. */
    public View inflateView(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflateView(layoutId, inflater, container, null);
    }

    public View inflateView(int layoutId, LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container still supplies the layout parameters of the root view, but attachToRoot is
        // false so the fragment manager adds the view itself.
        return inflater.inflate(layoutId, container, false);
    }

    /** A short toast of the string resource in the middle of the screen. */
    public void showCentreToast(int resId) {
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), resId, Toast.LENGTH_SHORT);
        // Centred with no x or y offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** A short toast of the text in the middle of the screen; empty text shows nothing. */
    public void showCentreToast(CharSequence text) {
        // getContext() is null once detached.
        ToastUtils2 toast = ToastUtils2.makeText(getContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
