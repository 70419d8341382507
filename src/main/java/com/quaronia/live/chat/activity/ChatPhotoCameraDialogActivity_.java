/*
 * Binds the annotated views and click handlers of the camera activity and runs its permission
 * flow. While super.onCreate runs, onCreate installs this instance's view-change notifier, which
 * registers the activity as a listener, then restores the previous notifier and sets the layout.
 * Each setContentView overload notifies the listener, and onViewChanged looks up the views by id,
 * attaches click handlers and finally calls initViews. The permission flag lets requestPermission
 * tell a first request from the call that arrives once the check passes. IntentBuilder starts this
 * activity from a context or a fragment.
 */
package com.quaronia.live.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.live.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.ChatPhotoCameraDialogActivityPermissionsDispatcher;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ChatPhotoCameraDialogActivity_ extends ChatPhotoCameraDialogActivity implements HasViews, OnViewChangedListener {
    /**
     * Holds the view-change listeners registered for this instance.
     */
    public final OnViewChangedNotifier savedStateHelper = new OnViewChangedNotifier();
    /**
     * True between a first requestPermission call and the next one or a permission result.
     */
    public boolean permissionPending;

    public static ChatPhotoCameraDialogActivity_.IntentBuilder intent(Context context) {
        return new ChatPhotoCameraDialogActivity_.IntentBuilder(context);
    }

    public static ChatPhotoCameraDialogActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new ChatPhotoCameraDialogActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously current notifier. Registration in
        // restoreInstanceState goes to savedStateHelper because it is current during this window.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(this.savedStateHelper);
        this.restoreInstanceState(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
        // This goes through the overridden setContentView, so the views are bound and initViews
        // runs before onCreate returns.
        this.setContentView(R.layout.activity_chat_photo_catch_daialog);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        this.savedStateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        this.savedStateHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.savedStateHelper.notifyViewChanged(this);
    }

    public final void restoreInstanceState(Bundle savedInstanceState) {
        // The bundle is not read; this only registers the activity with the current notifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        this.cancelButton = hasViews.internalFindViewById(R.id.cancel_button);
        this.takePicButton = hasViews.internalFindViewById(R.id.take_pic_button);
        this.topFrame = hasViews.internalFindViewById(R.id.top_frame);
        this.cameraPreview = hasViews.internalFindViewById(R.id.camera_preview);
        this.bottomView = hasViews.internalFindViewById(R.id.bottom_view);
        this.photoPreview = hasViews.internalFindViewById(R.id.photo_preview);
        // The background view is not kept in a field; it only receives a click handler.
        View view = hasViews.internalFindViewById(R.id.btn_background);
        View photo_preview = this.photoPreview;
        if (photo_preview != null) {
            photo_preview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the photo preview calls onTakePic, which has an empty body.
                    ChatPhotoCameraDialogActivity_.this.onTakePic();
                }
            });
        }

        View cancelButton = this.cancelButton;
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatPhotoCameraDialogActivity_.this.onCancel(view);
                }
            });
        }

        View takePicButton = this.takePicButton;
        if (takePicButton != null) {
            takePicButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatPhotoCameraDialogActivity_.this.onViewsClick(view);
                }
            });
        }

        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChatPhotoCameraDialogActivity_.this.btnBackground();
                }
            });
        }

        // initViews runs last, so every field it uses is already assigned.
        this.initViews();
    }

    @Override
    public void requestPermission() {
        // The first call sets the flag and goes through the dispatcher's permission check; a call
        // that arrives while the flag is set clears it and runs the parent's body.
        if (!this.permissionPending) {
            this.permissionPending = true;
            ChatPhotoCameraDialogActivityPermissionsDispatcher.requestPermissionWithPermissionCheck(this);
        } else {
            this.permissionPending = false;
            super.requestPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ChatPhotoCameraDialogActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        // The flag is cleared after the dispatcher handles the result, so the next request starts
        // with a fresh check.
        this.permissionPending = false;
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return this.findViewById(id);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<ChatPhotoCameraDialogActivity_.IntentBuilder> {
        public Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, ChatPhotoCameraDialogActivity_.class);
        }

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity becomes the context, so the fragment must be attached when
            // the builder is created.
            super(fragment.getActivity(), ChatPhotoCameraDialogActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A fragment start sends the result back to the fragment, and an Activity context
            // passes lastOptions through ActivityCompat. A context that is not an Activity uses
            // plain startActivity and drops the request code.
            if (this.fragment != null) {
                this.fragment.startActivityForResult(this.intent, requestCode);
            } else if (this.context instanceof Activity) {
                Activity activity = (Activity) this.context;
                ActivityCompat.startActivityForResult(activity, this.intent, requestCode, this.lastOptions);
            } else {
                this.context.startActivity(this.intent);
            }

            return new PostActivityStarter(this.context);
        }
    }
}
