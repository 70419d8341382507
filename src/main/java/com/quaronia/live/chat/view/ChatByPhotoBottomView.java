/*
 * Builds a photo-chat bottom bar whose controls switch between two modes: camera, gallery and
 * keyboard shown, or send shown alone. Each click handler passes the tap to a listener the caller
 * registers. A camera click with a listener set switches to send mode, and a send click with a
 * listener set switches back. Camera and gallery clicks also store, under a fixed preference key,
 * whether the camera was the last one picked. The view fields are filled, and clicks routed here,
 * by the generated ChatByPhotoBottomView_ subclass.
 */
package com.quaronia.live.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PreferenceUtils;

@EViewGroup
public class ChatByPhotoBottomView extends RelativeLayout {
    @ViewById
    public ImageView btnCamera;
    @ViewById
    public TextView btnSend;

    @ViewById
    public ImageView btnKeyboard;

    @ViewById
    public ImageView btnGallery;

    public View.OnClickListener cameraClickListener;
    public View.OnClickListener galleryClickListener;
    public View.OnClickListener keyboardClickListener;
    public View.OnClickListener sendClickListener;

    /**
     * Held weakly, so this field alone does not keep the context alive.
     */
    public WeakReference<Context> contextRef;

    public ChatByPhotoBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    /**
     * The switch to send mode only happens when a listener is set, but the preference is written
     * as true in every case.
     */
    @Click
    public void onCameraClick(View view) {
        if (cameraClickListener != null) {
            cameraClickListener.onClick(view);
            setBtnCameraStatus(false);
        }

        PreferenceUtils.putBoolean("chat_by_photo_bottom_camera", true);
    }

    /**
     * Leaves the button visibility as it is and always stores false under the same key the camera
     * click sets to true.
     */
    @Click
    public void onGalleryClick(View v) {
        if (galleryClickListener != null) {
            galleryClickListener.onClick(v);
        }

        PreferenceUtils.putBoolean("chat_by_photo_bottom_camera", false);
    }

    @Click
    public void onKeyboardClick(View v) {
        if (keyboardClickListener != null) {
            keyboardClickListener.onClick(v);
        }
    }

    /**
     * Restores camera mode only when a listener is set; with none, the send button stays visible.
     */
    @Click
    public void onSendClick(View v) {
        if (sendClickListener != null) {
            sendClickListener.onClick(v);
            setBtnCameraStatus(true);
        }

    }

    /**
     * Exactly one side is visible after a call: true shows camera, gallery and keyboard and hides
     * send, false does the reverse. The four views must already be bound, or this throws a
     * NullPointerException.
     */
    public void setBtnCameraStatus(boolean isCamera) {
        if (isCamera) {
            btnCamera.setVisibility(VISIBLE);
            btnSend.setVisibility(GONE);
            btnGallery.setVisibility(VISIBLE);
            btnKeyboard.setVisibility(VISIBLE);
        } else {
            btnCamera.setVisibility(GONE);
            btnSend.setVisibility(VISIBLE);
            btnGallery.setVisibility(GONE);
            btnKeyboard.setVisibility(GONE);
        }
    }

    public View getBtnCamera() {
        return btnCamera;
    }

    public void setOnCameraClickListener(OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setOnGalleryClickListener(OnClickListener galleryClickListener) {
        this.galleryClickListener = galleryClickListener;
    }

    public void setOnKeyboardClickListner(OnClickListener keyboardClickListener) {
        this.keyboardClickListener = keyboardClickListener;
    }

    public void setOnSendClickListner(OnClickListener sendClickListner) {
        this.sendClickListener = sendClickListner;
    }
}
