package com.quaronia.live.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.R;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.videoeditor.views.RecordButton;
import com.nicelive.svideo.recorder.view.focus.FocusView;

/**
 * Views of the recording screen layout; all sixteen references, including the root, are fixed at
 * construction.
 */
public final class FragmentRecordBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FocusView focusView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PermissionAllowView permissionAllowView;

    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final RelativeLayout bottomContainer;

    @NonNull
    public final TextView textView;

    /**
     * Keeps references only; it neither checks for null nor verifies that the views share one
     * hierarchy.
     */
    public FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull FocusView focusView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull LinearLayout linearLayout, @NonNull SurfaceView surfaceView, @NonNull View divider,
            @NonNull RecyclerView recyclerView, @NonNull PermissionAllowView permissionAllowView,
            @NonNull RecordButton recordButton, @NonNull RelativeLayout bottomContainer,
            @NonNull TextView textView) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.focusView = focusView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.linearLayout = linearLayout;
        this.surfaceView = surfaceView;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.permissionAllowView = permissionAllowView;
        this.recordButton = recordButton;
        this.bottomContainer = bottomContainer;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves fifteen children of view in declaration order. The first absent one ends the lookup
     * and is named in the exception, so only one missing id is reported per call.
     */
    @NonNull
    public static FragmentRecordBinding bind(@NonNull View view) {
        // Set before each lookup; after a break it still holds the failing id.
        int id;
        missingId: {
            // The field name and the id differ here, so the layout must declare
            // record_frame_layout whatever the field is called.
            id = R.id.record_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.focus_view;
            // The result type is inferred from the variable. If the view with this id is not a
            // FocusView, the assignment throws ClassCastException instead of breaking out.
            FocusView focusView = ViewBindings.findChildViewById(view, id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.image_view_1;
            ImageView imageView1 = ViewBindings.findChildViewById(view, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.image_view_2;
            ImageView imageView2 = ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.image_view_3;
            ImageView imageView3 = ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.image_view_4;
            ImageView imageView4 = ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.image_view_5;
            ImageView imageView5 = ViewBindings.findChildViewById(view, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.surface_view;
            SurfaceView surfaceView = ViewBindings.findChildViewById(view, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.divider;
            // Typed as plain View, so any view with this id satisfies the lookup.
            View divider = ViewBindings.findChildViewById(view, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.record_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.permission_allow_view;
            PermissionAllowView permissionAllowView = ViewBindings.findChildViewById(view, id);
            if (permissionAllowView == null) {
                break missingId;
            }

            id = R.id.record_button;
            RecordButton recordButton = ViewBindings.findChildViewById(view, id);
            if (recordButton == null) {
                break missingId;
            }

            id = R.id.bottom_container;
            RelativeLayout bottomContainer = ViewBindings.findChildViewById(view, id);
            if (bottomContainer == null) {
                break missingId;
            }

            id = R.id.record_text_view;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }

            // The root view must be a RelativeLayout; the cast is not checked beforehand.
            return new FragmentRecordBinding((RelativeLayout) view, frameLayout, focusView, imageView1, imageView2,
                    imageView3, imageView4, imageView5, linearLayout, surfaceView, divider, recyclerView,
                    permissionAllowView, recordButton, bottomContainer, textView);
        }
        // For example "com.quaronia.live:id/record_button" when the record button is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
