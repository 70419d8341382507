/*
 * Renders one map marker for a group of photos: a background chosen by how many shows the point
 * holds, that count as text, and a thumbnail of the first show's current image loaded
 * asynchronously. setData is the only entry point. It reads a PointInfo and writes into the three
 * child views, which must already be bound; the generated subclass binds them when it inflates.
 * The Context is held weakly, so a view whose context has been collected ignores setData. Any
 * exception while filling the views is printed and swallowed, so a failure partway leaves the
 * earlier steps applied.
 */
package com.quaronia.live.tagdetail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import androidx.core.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.tagdetail.bean.PointInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.ref.WeakReference;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import com.nostra13.universalimageloader.core.assist.FailReason;
import android.view.View;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

@EViewGroup
public class PhotoMapView extends RelativeLayout {
    private static final String TAG="PhotoMapView";
    @ViewById
    protected ImageView backgroundImage, sourceImage;
    @ViewById
    protected TextView numberText;
    private PointInfo pointInfo;
    ImageLoadListener imageLoadListener;
    /**
     * Held weakly; setData does nothing once the referent has been collected.
     */
    private WeakReference<Context> contextRef;

    public PhotoMapView(Context context) {
        super(context);
        saveContext(context);
    }

    public PhotoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saveContext(context);
    }

    public PhotoMapView(Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        saveContext(context);
    }

    private void saveContext(Context context){
        contextRef = new WeakReference<Context>(context);
    }

    /**
     * The pointInfo field is stored even when setData then returns early because the data is null
     * or the Context is gone.
     */
    public void setData(PointInfo data){
        this.pointInfo =data;
        if(pointInfo==null || contextRef==null || contextRef.get()==null)
            return;
        try {
            // Background by count: showNum 1 picks the one-picture frame and 2 the two-picture
            // frame. Anything else, including 0 or a negative value, picks the "more" frame.
            if (pointInfo.showNum == 1) {
                backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_one));
            } else if (pointInfo.showNum == 2) {
                backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_two));
            } else {
                backgroundImage.setImageDrawable(contextRef.get().getResources().getDrawable(R.drawable.bg_tags_map_pic_more));
            }
            // The font load has its own catch, so a missing or failing font only skips the
            // typeface and the count is still written.
            try {
                Typeface typeFace = ResourcesCompat.getFont(getContext(), R.font.dinalternatebold);
                if (typeFace != null) {
                    numberText.setTypeface(typeFace);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            numberText.setText(String.valueOf(pointInfo.showNum));
            // Only the first show is used. The guard covers a null or empty shows list, a null
            // first entry, and a null or empty image list.
            if(pointInfo.shows!=null && pointInfo.shows.size()>0 && pointInfo.shows.get(0)!=null
                    && pointInfo.shows.get(0).images!=null && pointInfo.shows.get(0).images.size()>0){
                // imageIndex must lie within the first show's images. An index out of range
                // throws, and the outer catch leaves sourceImage unchanged.
                Image image = pointInfo.shows.get(0).images.get(pointInfo.shows.get(0).imageIndex);
                if (image != null) {
                    // prefer the thumbnail, fall back to the full picture
                    String url = !TextUtils.isEmpty(image.pic210Url)?image.pic210Url:image.picUrl;
                    // No load starts when both URLs are empty, so sourceImage keeps whatever it
                    // showed before.
                    if(!TextUtils.isEmpty(url)) {
                        // The image is loaded with no target view, size or options. The result
                        // reaches sourceImage only through onLoadingComplete; the other callbacks
                        // do nothing.
                        ImageLoader.getInstance().loadImage(url, null, null, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                sourceImage.setImageBitmap(loadedImage);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }
                        }, null);
                    }
                }
            }


        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setImageLoadListener(ImageLoadListener listener){
        this.imageLoadListener =listener;
    }

    public interface ImageLoadListener{
    }

}
