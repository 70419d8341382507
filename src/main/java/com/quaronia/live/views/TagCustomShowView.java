/*
 * Places a tag's icon and label over a picture, scaling positions and sizes given for a
 * 640-pixel-wide reference to the real screen width, and shows the tag only once its icon has
 * loaded. The constructor inflates the layout, finds image and text and computes scale, all of
 * which setData needs. setData stores the tag through the base class, then sizes and offsets the
 * whole view, the icon and the label box. It then attaches a load listener and starts the icon
 * load last.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;

import unnamed.OnImageChangeListener;
import unnamed.DensityUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.ViewTranslationUtils;

public class TagCustomShowView extends TagShowView {

    public RemoteDraweeView image;
    public TextView text;
    public android.widget.FrameLayout.LayoutParams tagLayoutParams;
    public android.widget.RelativeLayout.LayoutParams imageLayoutParams, textLayoutParams;
    /**
     * Screen pixels per reference pixel, set once in the constructor. On a 1080 pixel wide screen
     * it is 1080 / 640 = 1.6875.
     */
    public double scale;

    @Override
    public void setData(final Tag tag) {
        super.setData(tag);

        // Fresh params on each call, so nothing from an earlier tag remains. The tag is placed
        // inside its parent only by left and top margins.
        tagLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // These casts hold because the layout is inflated into this RelativeLayout, so its
        // children carry RelativeLayout params.
        imageLayoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
        textLayoutParams = (RelativeLayout.LayoutParams) text.getLayoutParams();
        // Hidden until the icon loads. onSuccess sets the text and rotation and then shows
        // the view, so a half-built tag is never visible.
        this.setVisibility(View.INVISIBLE);
        // Each product is truncated by the int cast. With scale 1.6875, a picWidth of 200 gives
        // 337 pixels, and a picX of 100 gives a left margin of 168.
        tagLayoutParams.height = (int) (tag.getPicHeight() * scale);
        tagLayoutParams.width = (int) (tag.getPicWidth() * scale);
        tagLayoutParams.setMargins((int) (tag.picX * scale), (int) (tag.picY * scale), 0, 0);
        setLayoutParams(tagLayoutParams);
        // The icon fills the whole tag box.
        imageLayoutParams.height = tagLayoutParams.height;
        imageLayoutParams.width = tagLayoutParams.width;
        image.requestLayout();
        // The label box is sized and offset inside the tag box with the same scale.
        textLayoutParams.height = (int) (tag.getTextHeight() * scale);
        textLayoutParams.width = (int) (tag.getTextWidth() * scale);
        textLayoutParams.setMargins((int) (tag.getTextLeftMargin() * scale), (int) (tag.getTextTopMargin() * scale), 0, 0);
        text.setLayoutParams(textLayoutParams);
        text.requestLayout();
        requestLayout();
        image.setOnImageChangeListener(new OnImageChangeListener() {

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(ImageInfo uri) {
                // The label text is filled in only here. If the icon load fails, onFailure does
                // nothing and the tag stays invisible.
                text.setText(tag.brand.title);
                // rotation angle is stored in radians
                ViewTranslationUtils.setRotation(TagCustomShowView.this, (float) (tag.rotateAngle / Math.PI * 180));
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure() {

            }
        });
        // Loading starts only after the listener is attached, so the load result reaches
        // onSuccess.
        image.setUri(Uri.parse(tag.iconPath));


    }

    public TagCustomShowView(Context context) {
        this(context, null);
    }

    public TagCustomShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_tag_custom_show, this);
        image = (RemoteDraweeView) findViewById(R.id.image);
        text = (TextView) findViewById(R.id.text);
        // tag positions and sizes are given for a 640 pixel wide screen
        scale = DensityUtils.getScreenWidth() / 640d;
    }


}
