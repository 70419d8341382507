/*
 * Panel view that shows a title, intro text and intro image, and hides each one whose value is
 * empty. It shows or hides itself by changing its own visibility. A DialogListener is stored here
 * for the close control that StoryDialog_ wires up.
 */
package com.quaronia.live.storyeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class StoryDialog extends RelativeLayout {
    @ViewById
    protected View closeView;
    @ViewById
    protected TextView titleView;
    @ViewById
    protected TextView introView;
    @ViewById
    protected RemoteDraweeView introImage;

    public StoryDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three views must already be bound, because they are used without null checks. Null and
     * "" both count as empty and hide the matching view.
     */
    public final void setInfo(String title, String intro, String imgUrl) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(intro)) {
            introView.setVisibility(View.VISIBLE);
            introView.setText(intro);
        } else {
            introView.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(imgUrl)) {
            introImage.setVisibility(View.GONE);
        } else {
            introImage.setVisibility(VISIBLE);
            introImage.setUri(Uri.parse(imgUrl));
        }
    }

    /**
     * Shows info as the title only and hides the intro text and image.
     */
    public void setData(String info) {
        setInfo(info, null, null);
    }

    DialogListener dialogListener;

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    public interface DialogListener {
        void onClose();
    }

    /**
     * Returns true only when the panel was visible and has just been hidden. It does not notify
     * dialogListener.
     */
    public final boolean hideIfVisible() {

        if (isShowing()) {
            setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    public final boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

}
