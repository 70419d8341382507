/*
 * Inflates a layout holding a row of frame thumbnails with a CoverChoiceView overlay, and forwards
 * the cover-time listener to that overlay.
 */
package com.quaronia.live.videoeditor.views.cover;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CoverChoiceListener;
import unnamed.DensityUtils;

public class CoverFrameClipView extends FrameLayout {
    public static final String TAG = CoverFrameClipView.class.getSimpleName();
    public static final int MIN_FRAME_WIDTH = DensityUtils.dp2px(30.0f);
    public static final int MAX_FRAME_WIDTH = DensityUtils.dp2px(40.0f);
    public final List<Bitmap> frames = new ArrayList<>();
    public LinearLayout frameContainer;
    public CoverChoiceView choiceView;
    public int frameWidth;

    public CoverFrameClipView(Context context) {
        super(context);
        initView(context);
    }

    public CoverFrameClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CoverFrameClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Appends one centre-cropped ImageView per bitmap, each frameWidth wide and as tall as the
     * row; existing thumbnails are kept, so a second call adds to the row.
     */
    private void setCoverData(List<Bitmap> coverList) {
        for (Bitmap bitmap : coverList) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(frameWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(lp);
            imageView.setImageBitmap(bitmap);
            frameContainer.addView(imageView);
        }
    }

    /**
     * Relies on choiceView being found in initView, which every constructor calls.
     */
    public void setOnCoverChoiceListener(CoverChoiceListener listener) {
        choiceView.setOnCoverChoiceListener(listener);
    }

    public final void initView(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so the two
        // lookups search the inflated tree.
        View view = inflate(context, R.layout.live_video_cover_clip_view, this);
        frameContainer = view.findViewById(R.id.id_frame_container);
        choiceView = view.findViewById(R.id.id_video_cover_choice);
    }
}
