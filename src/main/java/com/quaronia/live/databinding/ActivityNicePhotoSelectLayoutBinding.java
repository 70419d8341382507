/*
 * Binds the activity_nice_photo_select_layout layout: a RelativeLayout root plus eleven child
 * views, among them three text views, two progress bars, three tab views and their containers.
 * bind looks the children up one by one below the root and builds the binding only once every
 * lookup has succeeded, so each public field is non-null after construction. The first six lookups
 * share one failure path that reports the resource name held in id. The last five each throw on
 * their own with their own name. Both inflate overloads end in bind.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import android.widget.ProgressBar;

public final class ActivityNicePhotoSelectLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final View cameraTabView;

    @NonNull
    public final ProgressBar contentLoadingProgressbar;

    @NonNull
    public final View galleryTabView;

    @NonNull
    public final View liveTabView;

    @NonNull
    public final LinearLayout llTabContainer;

    /**
     * Public, so code outside bind can build an instance; it stores each reference as given
     * without checking it.
     */
    public ActivityNicePhotoSelectLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView firstText, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull FrameLayout frameContainer, @NonNull TextView secondText,
            @NonNull TextView thirdText, @NonNull LinearLayout contentLayout, @NonNull View cameraTabView, @NonNull ProgressBar contentLoadingProgressbar, @NonNull View galleryTabView, @NonNull View liveTabView, @NonNull LinearLayout llTabContainer) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.progressBar = progressBar;
        this.frameContainer = frameContainer;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.contentLayout = contentLayout;
        this.cameraTabView = cameraTabView;
        this.contentLoadingProgressbar = contentLoadingProgressbar;
        this.galleryTabView = galleryTabView;
        this.liveTabView = liveTabView;
        this.llTabContainer = llTabContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNicePhotoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNicePhotoSelectLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_nice_photo_select_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNicePhotoSelectLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any of the first six lookups jump straight to the shared error at
        // the end. id is updated before each lookup, so after a break it still holds the one that
        // failed. For example, if the progress bar is absent, id is R.id.progress_bar when the
        // block is left, and the message names that resource.
        missingId: {
            id = 2131362112;
            // findChildViewById searches the descendants of rootView but never matches rootView
            // itself, and it returns null when nothing matches.
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131362503;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131362517;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = 2131363141;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = 2131363353;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // From here each missing view throws at once and names its own id; id is no longer
            // assigned, so these failures never reach the shared message below.
            View cameraTabView = ViewBindings.findChildViewById(rootView, R.id.camera_tab_view);
            if (cameraTabView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.camera_tab_view)));
            }
            // This is a plain ProgressBar, separate from the ContentLoadingProgressBar bound above
            // under another id.
            ProgressBar contentLoadingProgressbar = ViewBindings.findChildViewById(rootView, R.id.content_loading_progressbar);
            if (contentLoadingProgressbar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.content_loading_progressbar)));
            }
            View galleryTabView = ViewBindings.findChildViewById(rootView, R.id.gallery_tab_view);
            if (galleryTabView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.gallery_tab_view)));
            }
            View liveTabView = ViewBindings.findChildViewById(rootView, R.id.live_tab_view);
            if (liveTabView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.live_tab_view)));
            }
            LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, R.id.ll_tab_container);
            if (llTabContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_tab_container)));
            }
            // Reached only when all eleven lookups found a view; the root itself must be a
            // RelativeLayout or the cast throws ClassCastException.
            return new ActivityNicePhotoSelectLayoutBinding((RelativeLayout) rootView, firstText,
                    progressBar, frameContainer, secondText, thirdText, contentLayout, cameraTabView, contentLoadingProgressbar, galleryTabView, liveTabView, llTabContainer);
        }
        // getResourceName turns the failed id into its package:type/name form for the message; an
        // id unknown to the resources throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
