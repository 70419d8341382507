/*
 * Draws the voice-recording overlay in one of two modes, kept in the releaseToSend flag.
 * switchToRelease and switchToRecording each flip the flag and redraw the duration text. They also
 * show one of the two animated images, start its animation and stop the other's, and swap the
 * backgrounds, icons and hint text. setDuration reads the same flag to choose the text format, so
 * every mode switch sets the flag before it redraws the text. getCancelGlobalRect gives callers
 * the mic icon's screen bounds to test a touch point against.
 */
package com.quaronia.live.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.databinding.ViewChatAudioRecordBinding;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;

public final class ChatAudioRecordView extends LinearLayout {
    /**
     * False by field default, so the constructor's call to switchToRelease gets past that method's
     * guard and applies release mode as the starting state.
     */
    public boolean releaseToSend;
    @NotNull
    public ViewChatAudioRecordBinding binding;
    @NotNull
    public final ImageRequest recordImageRequest;
    @NotNull
    public final AbstractDraweeController recordController;
    @NotNull
    public final ImageRequest cancelImageRequest;
    @NotNull
    public final AbstractDraweeController cancelController;
    /**
     * Last seconds value shown, kept so that a mode switch can redraw the text in the new format
     * without the caller passing it again.
     */
    public int duration;

    @JvmOverloads
    public ChatAudioRecordView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public ChatAudioRecordView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        // Each request and controller pair is built once per view with autoplay on; the mode
        // switches then start and stop the animations by hand.
        this.recordImageRequest = ImageRequestBuilder.newBuilderWithResourceId(2131231202).build();
        this.recordController = Fresco.newDraweeControllerBuilder().setImageRequest(this.recordImageRequest).setAutoPlayAnimations(true).build();
        this.cancelImageRequest = ImageRequestBuilder.newBuilderWithResourceId(2131231205).build();
        this.cancelController = Fresco.newDraweeControllerBuilder().setImageRequest(this.cancelImageRequest).setAutoPlayAnimations(true).build();
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // binding refers to them.
        ViewChatAudioRecordBinding viewChatAudioRecordBinding = ViewChatAudioRecordBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = viewChatAudioRecordBinding;
        this.duration = 0;
        viewChatAudioRecordBinding.imgPlayRecord.setController(this.recordController);
        this.binding.imgPlayCancel.setController(this.cancelController);
        // Applies release mode at startup; this relies on releaseToSend still being false here, or
        // the guard would return early.
        this.switchToRelease();
    }

    /**
     * setDuration(0) first writes the text in the current mode; if that mode was the other one,
     * switchToRelease writes it again with the prefix.
     */
    public final void reset() {
        this.setDuration(0);
        this.switchToRelease();
    }

    @SuppressLint({"SetTextI18n"})
    public final void setDuration(int duration) {
        // Stored before formatting. For example, a value of 5 shows the fixed prefix, a space and
        // 5″ in release mode, and just 5″ in the other mode.
        this.duration = duration;
        if(this.releaseToSend) {
            this.binding.timeText.setText("\u677E\u624B\u53D1\u9001 " + duration + "″");
            return;
        }
        this.binding.timeText.setText(duration + "″");
    }

    /**
     * Leaves visibility and mode unchanged and stops both animations; the null checks let the call
     * pass when a view has no controller or its controller has no animatable yet.
     */
    public final void stopAnimations() {
        DraweeController recordViewController = this.binding.imgPlayRecord.getController();
        if(recordViewController != null) {
            Animatable recordAnimatable = recordViewController.getAnimatable();
            if(recordAnimatable != null) {
                recordAnimatable.stop();
            }
        }
        DraweeController cancelViewController = this.binding.imgPlayCancel.getController();
        if(cancelViewController != null) {
            Animatable cancelAnimatable = cancelViewController.getAnimatable();
            if(cancelAnimatable != null) {
                cancelAnimatable.stop();
            }
        }
    }

    /**
     * Returns early when already in this mode, so repeated calls neither restart the cancel
     * animation nor reapply the resources.
     */
    public final void switchToRecording() {
        if(!this.releaseToSend) {
            return;
        }
        this.releaseToSend = false;
        // Runs after the flag is cleared, so the time text loses its prefix.
        this.setDuration(this.duration);
        View imgPlayRecord = this.binding.imgPlayRecord;
        imgPlayRecord.setVisibility(View.GONE);
        DraweeController recordViewController = this.binding.imgPlayRecord.getController();
        if(recordViewController != null) {
            Animatable recordAnimatable = recordViewController.getAnimatable();
            if(recordAnimatable != null) {
                recordAnimatable.stop();
            }
        }
        View imgPlayCancel = this.binding.imgPlayCancel;
        imgPlayCancel.setVisibility(View.VISIBLE);
        DraweeController cancelViewController = this.binding.imgPlayCancel.getController();
        if(cancelViewController != null) {
            Animatable cancelAnimatable = cancelViewController.getAnimatable();
            if(cancelAnimatable != null) {
                cancelAnimatable.start();
            }
        }
        this.binding.recordLayout.setBackgroundResource(2131230892);
        this.binding.playIcon.setImageResource(2131231196);
        this.binding.waveLayout.setBackgroundResource(2131231203);
        this.binding.hintText.setText(2131822156);
        this.binding.micIcon.setImageResource(2131231199);
    }

    /**
     * Mirror of switchToRecording: the flag is set, the prefix returns, the record animation is
     * shown and started, the cancel animation is hidden and stopped, and the other set of
     * resources is applied.
     */
    public final void switchToRelease() {
        if(this.releaseToSend) {
            return;
        }
        this.releaseToSend = true;
        this.setDuration(this.duration);
        View imgPlayCancel = this.binding.imgPlayCancel;
        imgPlayCancel.setVisibility(View.GONE);
        DraweeController cancelViewController = this.binding.imgPlayCancel.getController();
        if(cancelViewController != null) {
            Animatable cancelAnimatable = cancelViewController.getAnimatable();
            if(cancelAnimatable != null) {
                cancelAnimatable.stop();
            }
        }
        View imgPlayRecord = this.binding.imgPlayRecord;
        imgPlayRecord.setVisibility(View.VISIBLE);
        DraweeController recordViewController = this.binding.imgPlayRecord.getController();
        if(recordViewController != null) {
            Animatable recordAnimatable = recordViewController.getAnimatable();
            if(recordAnimatable != null) {
                recordAnimatable.start();
            }
        }
        this.binding.recordLayout.setBackgroundResource(2131230891);
        this.binding.playIcon.setImageResource(2131231197);
        this.binding.waveLayout.setBackgroundResource(2131231204);
        this.binding.hintText.setText(2131822446);
        this.binding.micIcon.setImageResource(2131231198);
    }

    @NotNull
    public final Rect getCancelGlobalRect() {
        // A new Rect on each call, filled by getGlobalVisibleRect with the mic icon's visible
        // bounds in screen coordinates.
        Rect rect = new Rect();
        this.binding.micIcon.getGlobalVisibleRect(rect);
        return rect;
    }
}
