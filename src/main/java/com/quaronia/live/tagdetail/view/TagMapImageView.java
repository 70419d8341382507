/*
 * Square image cell that shows the first picture of a Show, bound through ViewWrapper's binder
 * interface. bind keeps the last non-null show, and showImage loads the picUrl of that show's
 * first image. The imageView field is assigned by the subclass after inflation.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Class: view 展示地图图片
 *
*/
@EViewGroup(R.layout.view_map_tag_image_item)
public class TagMapImageView extends LinearLayout implements ViewWrapper.ViewBinder<Show> {
    public WeakReference<Context> contextRef;

    @ViewById(R.id.image_location)
    public SquareDraweeView imageView;
    public Show show;

    public TagMapImageView(Context context) {
        // The constructors chain down to the three-argument one, which alone stores the context
        // weakly.
        this(context, null);
    }

    @Override
    public void bind(Show show) {
        // A null argument keeps the previously bound show, so showImage reloads that one.
        if (show != null) {
            this.show = show;
        }
        showImage();

    }

    public final void showImage() {
        // Only picUrl is used here; a show without images leaves the view showing whatever it had
        // before.
        if (show != null && show.images != null && show.images.size() != 0) {
            imageView.setImageURI(Uri.parse(show.images.get(0).picUrl));
        }
    }

    public TagMapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TagMapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
    }
}
