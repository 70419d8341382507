/*
 * Shows a full-screen, non-cancellable dialog that points at the area given by targetRect.
 * Weighted mask views are sized around a target image centred on that rectangle, and a line image
 * and the OK block are placed beside it. The guide has two modes. In the default mode, OK calls
 * jumpListener.jumpNext(). After switchToCloseMode, OK dismisses the dialog, the content text
 * changes, and the line and OK block move to the left of the target instead of the right. Layout
 * is posted from onStart and from switchToCloseMode, reading targetRect at that time. If
 * targetRect is still null, nothing is positioned.
 */
package com.quaronia.live.photoeditor.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;

import unnamed.TargetRect;
import unnamed.DensityUtils;

public class TopicGuideOneFragment extends DialogFragment
{
    private ImageView lineImage;
    private View vMaskTop;
    private View vMaskBottom;
    private View hMaskLeft;
    private View hMaskRight;
    /**
     * May stay null. In that case OK does nothing in the default mode.
     */
    public OnJumpListener jumpListener;
    private ImageView targetImage;
    private View rootView;
    private LinearLayout tipLayout;
    /**
     * False until switchToCloseMode sets it. Nothing sets it back to false.
     */
    private boolean closeMode;
    private LinearLayout okButtonLayout;
    private TextView contentText;
    /**
     * Read each time layout runs, so it must be set before onStart or before switchToCloseMode to
     * have an effect.
     */
    public TargetRect targetRect;

    public TopicGuideOneFragment()
    {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The view is inflated with no parent. The dialog's window sizes it once it is set as the
        // content.
        rootView = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_topic_guide_one, null);
        rootView.findViewById(R.id.linear_ok).setOnClickListener((final View view) -> {
                    onOkClicked(view);
                }
        );

        rootView.findViewById(R.id.tv_jump).setOnClickListener((final View view) -> {
                    onSkipClicked(view);
                }
        );
        targetImage = (ImageView)rootView.findViewById(R.id.img_target);
        hMaskLeft = rootView.findViewById(R.id.view_h_one);
        hMaskRight = rootView.findViewById(R.id.view_h_two);
        vMaskTop = rootView.findViewById(R.id.view_v_one);
        vMaskBottom = rootView.findViewById(R.id.view_v_two);
        lineImage = (ImageView)rootView.findViewById(R.id.line);
        contentText = (TextView)rootView.findViewById(R.id.tv_content);
        tipLayout = (LinearLayout)rootView.findViewById(R.id.linearr_tip);
        // This is the same linear_ok view that got the OK click listener above. It is kept so
        // layout can move it.
        okButtonLayout = (LinearLayout)rootView.findViewById(R.id.linear_ok);
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogTransparent);
        dialog.setContentView(rootView);
        // Outside touches and cancel are both turned off. Apart from the key listener, only the OK
        // and skip handlers close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        // Padding is cleared and the size is set to MATCH_PARENT, so the rootView width and height
        // used by layoutGuideViews cover the whole window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        // A dim amount of 0 keeps the window behind the dialog from being darkened.
        wl.dimAmount = 0;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        //设置对话框的宽度和高度
        window.setAttributes(wl);
        //设置返回键无效
        dialog.setOnKeyListener((DialogInterface dialog1, int keyCode, KeyEvent event) -> {
                    return isBackKey(dialog1, keyCode, event);
                }
        );
        return dialog;
    }

    /**
     * Returns true for the back key on both press and release, which consumes it. The dialog and
     * event are ignored, and any other key returns false so normal handling continues.
     */
    private static boolean isBackKey(DialogInterface dialog, int keyCode, KeyEvent event)
    {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    private void onOkClicked(View view)
    {
        // In close mode OK only dismisses the dialog. Otherwise it hands off to the listener and
        // leaves the dialog open.
        if (!closeMode)
        {
            if (jumpListener != null)
            {
                jumpListener.jumpNext();
            }
        }
        else
        {
            this.dismissAllowingStateLoss();
        }
    }

    private void onSkipClicked(View view)
    {
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Layout is posted each time the fragment starts, so it runs after the dialog content is
        // attached.
        scheduleLayout();
    }

    /**
     * Must be called after onCreateDialog, because tipLayout, contentText and targetImage are
     * dereferenced without a null check.
     */
    public final void switchToCloseMode()
    {
        closeMode = true;
        tipLayout.setVisibility(View.GONE);
        contentText.setText(R.string.close_topic);
        targetImage.setBackgroundResource(R.drawable.camera_question_guide_close);
        // Layout runs again so the line and OK block switch to the mode they have in close mode.
        scheduleLayout();
    }

    public interface OnJumpListener
    {
        public abstract void jumpNext();
    }

    private void scheduleLayout()
    {
        // This skips the call when the dialog view was never created.
        if (rootView == null || targetImage == null)
        {
            return;
        }
        // The work goes onto the view's message queue instead of running now. By then the root and
        // target image have sizes to read.
        rootView.post(() -> {
                    layoutGuideViews();
                }
        );
    }

    private void layoutGuideViews()
    {
        int rootWidth = rootView.getWidth();
        int rootHeight = rootView.getHeight();
        try
        {
            // With no targetRect, the masks, line and OK block keep their XML layout.
            if (null != targetRect)
            {
                // An x at or past rootWidth is shifted back by one root width. For example, with
                // rootWidth 1080, an x of 1200 and a width of 100, centerX is 1200-1080+50=170. An
                // x of 300 would give 350.
                int centerX = targetRect.x >= rootWidth ? targetRect.x - rootWidth + targetRect.width / 2 : targetRect.x + targetRect.width / 2;
                int centerY = targetRect.y + targetRect.height / 2;
                // The side masks get width 0 and a weight equal to their pixel span, so their
                // LinearLayout splits its free width in that ratio. For example, with rootWidth
                // 1080, centerX 350 and a 200-wide target, the spans are 250 and 630.
                int hLeftWidth = centerX - targetImage.getWidth() / 2;
                int hRightWidth = rootWidth - hLeftWidth - targetImage.getWidth();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, hLeftWidth);
                hMaskLeft.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, hRightWidth);
                hMaskRight.setLayoutParams(params);
                // Same split vertically. With rootHeight 1920, centerY 500 and a 200-high target,
                // the spans are 400 and 1320.
                int vTopHeight = centerY - targetImage.getHeight() / 2;
                int vBottomHeight = rootHeight - vTopHeight - targetImage.getHeight();
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, vTopHeight);
                vMaskTop.setLayoutParams(params);
                params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, vBottomHeight);
                vMaskBottom.setLayoutParams(params);

                if (closeMode)
                {
                    RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    clp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    // The line's bottom edge ends up 12dp above the target's top edge, at centerY
                    // - height/2 - 12dp from the top.
                    clp.bottomMargin = rootHeight - centerY + targetImage.getHeight() / 2 + DensityUtils.dp2px(12.0f);
                    // Right-aligned with this margin, the line's right edge sits at centerX.
                    clp.rightMargin = rootWidth - centerX;
                    lineImage.setLayoutParams(clp);
                    RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    tlp.topMargin = centerY - targetImage.getHeight() / 2;
                    // The OK block is top-aligned with the target. Its right edge is placed half
                    // the target's width plus 40dp further left than the line's right edge.
                    tlp.rightMargin = clp.rightMargin + targetImage.getWidth() / 2 + DensityUtils.dp2px(40.0f);
                    okButtonLayout.setLayoutParams(tlp);
                }
                else
                {
                    RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    clp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    clp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    clp.bottomMargin = rootHeight - centerY + targetImage.getHeight() / 2 + DensityUtils.dp2px(12.0f);
                    // Left-aligned, the line starts at centerX. Its vertical margin matches close
                    // mode.
                    clp.leftMargin = centerX;
                    lineImage.setLayoutParams(clp);
                    RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    tlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    tlp.topMargin = centerY - targetImage.getHeight() / 2;
                    // The OK block's left edge is centerX plus half the target's width plus 12dp,
                    // which puts it 12dp past the target's right edge.
                    tlp.leftMargin = clp.leftMargin + targetImage.getWidth() / 2 + DensityUtils.dp2px(12.0f);
                    okButtonLayout.setLayoutParams(tlp);
                }
            }
        }
        catch (Exception ex)
        {
            // Any failure during layout closes the guide instead of leaving it partly placed.
            this.dismissAllowingStateLoss();
            ex.printStackTrace();
        }
    }

    public final boolean isDialogShowing()
    {
        // False before the dialog is created, and false whenever the dialog is not on screen.
        return getDialog() != null && getDialog().isShowing();
    }
}
