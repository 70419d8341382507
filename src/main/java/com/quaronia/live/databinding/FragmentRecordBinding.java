/*
 * Holds the views of the fragment_record layout. inflate builds the layout and passes its root
 * RelativeLayout to bind, which looks up twenty-seven descendants by id. The first fifteen lookups
 * sit in a labeled block that breaks to a shared throw; the last twelve each throw on their own.
 * Either way a missing view ends in a NullPointerException naming it, and the binding is
 * constructed only after every lookup succeeds. Several ids carry a record_ prefix that the fields
 * drop (record_frame_layout, record_recycler_view, record_text_view), so a field name does not
 * always match its id.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentRecordBinding implements ViewBinding {
    /**
     * The view given to bind, cast to RelativeLayout; all twenty-seven other fields are found
     * beneath it.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Found under id record_frame_layout, not frame_layout, and distinct from
     * contentLoadingContainer, which is also a FrameLayout.
     */
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final FocusView focusView;

    /**
     * imageView1 to imageView5 come from ids image_view_1 to image_view_5 in that order, and they
     * are looked up in that same order.
     */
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

    /**
     * bind only finds this view; nothing in this class touches its surface.
     */
    @NonNull
    public final SurfaceView surfaceView;

    /**
     * Typed as plain View, so any widget carrying id divider satisfies the lookup; the same holds
     * for modeBg.
     */
    @NonNull
    public final View divider;

    /**
     * From id record_recycler_view. A second RecyclerView, modeRv, comes from id mode_rv, so the
     * two are different lists.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * permissionAllowView and noPermissionView share the type PermissionAllowView but come from
     * ids permission_allow_view and no_permission_view, so they are two separate views.
     */
    @NonNull
    public final PermissionAllowView permissionAllowView;

    @NonNull
    public final RecordButton recordButton;

    @NonNull
    public final RelativeLayout bottomContainer;

    /**
     * From id record_text_view; tvVideoTime is a different TextView, found under tv_video_time.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final FrameLayout contentLoadingContainer;

    @NonNull
    public final ImageView ivBeauty;

    @NonNull
    public final ImageView ivCameraChange;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final View modeBg;

    @NonNull
    public final RecyclerView modeRv;

    @NonNull
    public final PermissionAllowView noPermissionView;

    @NonNull
    public final RelativeLayout rlControlView;

    @NonNull
    public final TextView tvVideoTime;

    /**
     * Stores all twenty-eight arguments without checks. Ten of them are ImageView and several
     * other types repeat, so a misordered direct call would still compile and silently bind the
     * wrong views; bind passes them in the right order.
     */
    public FragmentRecordBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
            @NonNull FocusView focusView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull LinearLayout linearLayout, @NonNull SurfaceView surfaceView, @NonNull View divider,
            @NonNull RecyclerView recyclerView, @NonNull PermissionAllowView permissionAllowView,
            @NonNull RecordButton recordButton, @NonNull RelativeLayout bottomContainer,
            @NonNull TextView textView, @NonNull FrameLayout contentLoadingContainer, @NonNull ImageView ivBeauty, @NonNull ImageView ivCameraChange, @NonNull ImageView ivClose, @NonNull ImageView ivFilter, @NonNull ImageView ivFlashlight, @NonNull LinearLayout llActions, @NonNull View modeBg, @NonNull RecyclerView modeRv, @NonNull PermissionAllowView noPermissionView, @NonNull RelativeLayout rlControlView, @NonNull TextView tvVideoTime) {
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
        this.contentLoadingContainer = contentLoadingContainer;
        this.ivBeauty = ivBeauty;
        this.ivCameraChange = ivCameraChange;
        this.ivClose = ivClose;
        this.ivFilter = ivFilter;
        this.ivFlashlight = ivFlashlight;
        this.llActions = llActions;
        this.modeBg = modeBg;
        this.modeRv = modeRv;
        this.noPermissionView = noPermissionView;
        this.rlControlView = rlControlView;
        this.tvVideoTime = tvVideoTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same root RelativeLayout on every call, the one bind received.
        return rootView;
    }


    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only supplies layout params; the explicit
        // addView that follows needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentRecordBinding bind(@NonNull View view) {
        // Updated before each lookup in the labeled block, so after a break it identifies the view
        // that could not be found.
        int id;
        // A failed lookup skips the rest of the block and lands at the shared throw. Trace: with
        // record_frame_layout, focus_view and image_view_1 found but image_view_2 missing, id is
        // R.id.image_view_2 at the break, and no later lookup runs.
        missingId: {
            id = R.id.record_frame_layout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.focus_view;
            // The unchecked generic result of findChildViewById is cast on assignment, so a view
            // of another class under focus_view throws ClassCastException here.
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
            // Any view type under this id passes, since the declared type is View.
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

            // From here to the constructor call, each lookup throws by itself with a message built
            // from its own id constant. id keeps its last value, R.id.record_text_view, but is no
            // longer read.
            FrameLayout contentLoadingContainer = ViewBindings.findChildViewById(view, R.id.content_loading_container);
            if (contentLoadingContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.content_loading_container)));
            }
            ImageView ivBeauty = ViewBindings.findChildViewById(view, R.id.iv_beauty);
            if (ivBeauty == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.iv_beauty)));
            }
            ImageView ivCameraChange = ViewBindings.findChildViewById(view, R.id.iv_camera_change);
            if (ivCameraChange == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.iv_camera_change)));
            }
            ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
            if (ivClose == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.iv_close)));
            }
            ImageView ivFilter = ViewBindings.findChildViewById(view, R.id.iv_filter);
            if (ivFilter == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.iv_filter)));
            }
            ImageView ivFlashlight = ViewBindings.findChildViewById(view, R.id.iv_flashlight);
            if (ivFlashlight == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.iv_flashlight)));
            }
            LinearLayout llActions = ViewBindings.findChildViewById(view, R.id.ll_actions);
            if (llActions == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.ll_actions)));
            }
            View modeBg = ViewBindings.findChildViewById(view, R.id.mode_bg);
            if (modeBg == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.mode_bg)));
            }
            RecyclerView modeRv = ViewBindings.findChildViewById(view, R.id.mode_rv);
            if (modeRv == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.mode_rv)));
            }
            // A second PermissionAllowView, separate from the one under permission_allow_view.
            PermissionAllowView noPermissionView = ViewBindings.findChildViewById(view, R.id.no_permission_view);
            if (noPermissionView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.no_permission_view)));
            }
            RelativeLayout rlControlView = ViewBindings.findChildViewById(view, R.id.rl_control_view);
            if (rlControlView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.rl_control_view)));
            }
            TextView tvVideoTime = ViewBindings.findChildViewById(view, R.id.tv_video_time);
            if (tvVideoTime == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.tv_video_time)));
            }
            // The root cast to RelativeLayout throws ClassCastException if bind was given a view
            // of another type. Arguments follow the constructor's parameter order one for one.
            return new FragmentRecordBinding((RelativeLayout) view, frameLayout, focusView, imageView1, imageView2,
                    imageView3, imageView4, imageView5, linearLayout, surfaceView, divider, recyclerView,
                    permissionAllowView, recordButton, bottomContainer, textView, contentLoadingContainer, ivBeauty, ivCameraChange, ivClose, ivFilter, ivFlashlight, llActions, modeBg, modeRv, noPermissionView, rlControlView, tvVideoTime);
        }
        // For example "com.quaronia.live:id/record_button" when the record button is absent.
        String missingId = view.getResources().getResourceName(id);
        // Reached only through a break, so the id it names is always one of the first fifteen
        // lookups.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
