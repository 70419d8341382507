/*
 * Shows one share channel as an icon over a solid background color taken from a
 * ShareGridViewAdapter.ShareItem, and keeps that item so a click handler can later read which
 * channel the view stands for.
 */
package com.quaronia.live.live.screencapture.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import android.graphics.drawable.ColorDrawable;
import unnamed.ImageUtils2;
import com.quaronia.live.views.ViewWrapper;

@EViewGroup
public class ShareChannelItemViewV2 extends RelativeLayout implements ViewWrapper.ViewBinder {
    /**
     * Assigned by ShareChannelItemViewV2_ once its layout is inflated; it is null before that, so
     * bind must not run earlier.
     */
    @ViewById
    protected ImageView image;

    private ShareGridViewAdapter.ShareItem data;

    /**
     * Throws ClassCastException if item is not a ShareItem; the stored item is what getData later
     * returns.
     */
    @Override
    public final void bind(Object item) {
        data = ((ShareGridViewAdapter.ShareItem) item);
        image.setImageDrawable(data.icon);
        ImageUtils2.setViewBackground(image, new ColorDrawable(data.backgroundColor));
    }

    /**
     * Returns null until bind has run.
     */
    public ShareGridViewAdapter.ShareItem getData() {
        return data;
    }

    public ShareChannelItemViewV2(Context context) {
        super(context);
    }

    public ShareChannelItemViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ShareChannelItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
