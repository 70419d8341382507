/*
 * Shows a bottom control sheet for one linked participant's publishing state and turns taps into
 * ActionListener calls. setListener and setPublishOption are meant to be called before the view
 * exists: onViewCreated wires the clicks, then refreshViews paints the icons from publishOption
 * once, and with no option the views keep their layout defaults. firstIcon toggles video,
 * thirdIcon toggles audio and secondIcon reports a cancel, each dismissing the sheet afterwards,
 * while a tap on subtitleText opens a confirm popup whose positive button calls onDelete with this
 * dialog. The popup is kept in a field so onDismiss can close it along with the sheet.
 */
package com.quaronia.live.live.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.quaronia.live.base.dialog.KtBaseVBDialogFragment;
import com.quaronia.live.databinding.DialogAlinkAudienceControlBinding;
import com.quaronia.live.live.data.PublishOption;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CommonDialog;

public final class ALinkAudienceControlDialog extends KtBaseVBDialogFragment<DialogAlinkAudienceControlBinding> {

    @Nullable
    public ActionListener listener;
    @Nullable
    public PublishOption publishOption;
    @Nullable
    public CommonDialog.ConfirmDialogBuilder popup;

    /**
     * Callbacks for the sheet's actions; onDelete receives the sheet itself because the delete
     * path does not dismiss it.
     */
    public interface ActionListener {

        void onMuteAudio();

        void onUnmuteAudio();

        void onStartVideo();

        void onStopVideo();

        void onDelete(@NotNull DialogFragment dialog);

        void onCancel();
    }

    /**
     * Bound to secondIcon, which refreshViews disables when video is off, so this only fires while
     * video is on.
     */
    private static void onCancelClick(ALinkAudienceControlDialog dialog, View it) {
        if (dialog.listener != null) {
            ActionListener listener = dialog.listener;
            if (listener != null) {
                listener.onCancel();
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    /**
     * thirdIcon's selection comes from voiceStatus: voice on (selected) asks to mute, voice off
     * asks to unmute. The selection is not flipped here, so a reopened sheet shows the new state
     * only if it gets an updated option.
     */
    private static void onToggleAudio(ALinkAudienceControlDialog dialog, View it) {
        if (it.isSelected()) {
            if (dialog.listener != null) {
                ActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onMuteAudio();
                }
            }
        } else {
            if (dialog.listener != null) {
                ActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onUnmuteAudio();
                }
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    private static void onToggleVideo(ALinkAudienceControlDialog dialog, View it) {
        // Same rule: firstIcon's selection, set from option.videoStatus, picks stop or start.
        if (it.isSelected()) {
            if (dialog.listener != null) {
                ActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onStopVideo();
                }
            }
        } else {
            if (dialog.listener != null) {
                ActionListener listener = dialog.listener;
                if (listener != null) {
                    listener.onStartVideo();
                }
            }
        }
        dialog.dismissAllowingStateLoss();
    }

    /**
     * Unlike the other actions this one does not dismiss the sheet; the listener gets the dialog
     * and decides when to close it.
     */
    private static void onDeleteClick(ALinkAudienceControlDialog dialog, View it) {
        if (dialog.listener != null) {
            ActionListener listener = dialog.listener;
            if (listener != null) {
                listener.onDelete(dialog);
            }
        }
    }

    private static void onPopupClick(ALinkAudienceControlDialog dialog, View it) {
        dialog.showConfirmPopup();
    }

    public final void initViews() {
        requireBinding().secondIcon.setOnClickListener(it -> onCancelClick(this, it));
        requireBinding().firstIcon.setOnClickListener(it -> onToggleVideo(this, it));
        requireBinding().thirdIcon.setOnClickListener(it -> onToggleAudio(this, it));
        requireBinding().subtitleText.setOnClickListener(it -> onPopupClick(this, it));
    }

    public final void showConfirmPopup() {
        // Kept in popup so onDismiss can close it if the sheet goes away while the confirm is
        // still up.
        popup = CommonDialog.builder(getContext()).setMessage(getString(2131820749)).setOnPositiveClickListener(v -> onDeleteClick(this, v)).setOnNegativeClickListener(new CommonDialog.DialogCallback());
        CommonDialog.ConfirmDialogBuilder builder = popup;
        if (builder != null) {
            builder.show();
        }
    }

    @Override
    public void onDismiss(@NotNull DialogInterface dialog) {
        super.onDismiss(dialog);
        boolean showing = false;
        // popup is null until showConfirmPopup has run, in which case nothing is closed here.
        CommonDialog.ConfirmDialogBuilder current = popup;
        if ((current != null ? current.isShowing() : false)) {
            showing = true;
        }
        if (showing) {
            CommonDialog.ConfirmDialogBuilder builder = popup;
            if (builder != null) {
                builder.dismiss();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lighter dim than the other link dialogs, and an outside tap closes the sheet.
        this.setAnimStyle(2131886883).setShowBottom(true).setDimAmount(0.3f).setOutCancel(true);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached first; refreshViews then needs the binding and a non-null
        // publishOption to change anything.
        initViews();
        refreshViews();
    }

    @Override
    @NotNull
    public DialogAlinkAudienceControlBinding initBinding(@NotNull View view) {
        DialogAlinkAudienceControlBinding binding = DialogAlinkAudienceControlBinding.bind(view);
        return binding;
    }

    @Override
    public int getLayoutId() {
        return 2131558603;
    }

    public final void setListener(@NotNull ActionListener listener) {
        this.listener = listener;
    }

    public final void setPublishOption(@NotNull PublishOption option) {
        this.publishOption = option;
    }

    /**
     * Reads the option set before display, so calling it again after setPublishOption repaints the
     * sheet.
     */
    public final void refreshViews() {
        PublishOption option = publishOption;
        if (option != null) {
            // secondIcon is enabled only with video on and selected for the front camera, and
            // leftText takes the first colour only when both hold.
            requireBinding().secondIcon.setEnabled(option.videoStatus);
            requireBinding().secondIcon.setSelected(option.front);
            requireBinding().leftText.setTextColor(getResources().getColor((option.videoStatus && option.front) ? 2131099834 : 2131099951));
            requireBinding().firstIcon.setSelected(option.videoStatus);
            // Title text and colour switch together on videoStatus; rightText below does the same
            // on voiceStatus with its colour test written negated, which gives the same pairing.
            requireBinding().titleText.setText(getString(option.videoStatus ? 2131820744 : 2131820743));
            requireBinding().titleText.setTextColor(getResources().getColor(option.videoStatus ? 2131099834 : 2131099951));
            requireBinding().thirdIcon.setSelected(option.voiceStatus);
            requireBinding().rightText.setText(getString(option.voiceStatus ? 2131820767 : 2131820766));
            requireBinding().rightText.setTextColor(getResources().getColor(!option.voiceStatus ? 2131099951 : 2131099834));
        }
    }
}
