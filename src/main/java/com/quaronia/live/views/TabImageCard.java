/*
 * A square card that shows the first image of each of up to four shows. One to three shows give a
 * single inset image. Four or more give a large image above a row of three small ones. setData
 * turns the list size into layoutMode and creates that many RemoteDraweeView children. onMeasure
 * sizes them from the card's width with a fixed 10px gap, and onLayout places them and sets each
 * image URI. The card always measures as width by width.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Show;

import java.util.List;

public class TabImageCard extends ViewGroup {
    List<Show> shows;
    /**
     * 0 for no shows, 1 for one to three, 4 for four or more; only setData sets it.
     */
    int layoutMode = 0;

    public TabImageCard(Context context) {
        super(context);
    }

    public TabImageCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabImageCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutMode == 1) {
            RemoteDraweeView image = (RemoteDraweeView) getChildAt(0);
            // The URI is set again on every layout pass, so shows must still hold this item with
            // at least one image.
            image.setUri(Uri.parse(shows.get(0).images.get(0).picUrl));
            image.layout(padding, padding, padding + image.getMeasuredWidth(), padding + image.getMeasuredHeight());
        } else if (layoutMode == 4) {
            RemoteDraweeView image = (RemoteDraweeView) getChildAt(0);
            image.layout(padding, padding, padding + image.getMeasuredWidth(), padding + image.getMeasuredHeight());
            image.setUri(Uri.parse(shows.get(0).images.get(0).picUrl));

            // Example: width 700 gives small side (700-40)/3 = 220 and big height 700-30-220 =
            // 450, so the row starts at y 10*2 + 450 = 470. Child i spans x from 10*i + 220*(i-1)
            // to 230*i, so child 3 spans 470 to 690, leaving a 10px gap on the right.
            int margin = padding * 2 + image.getMeasuredHeight();
            for (int i = 1; i < getChildCount(); i++) {
                image = (RemoteDraweeView) getChildAt(i);
                image.setUri(Uri.parse(shows.get(i).images.get(0).picUrl));
                image.layout(padding * i + image.getMeasuredWidth() * (i - 1), margin, (image.getMeasuredWidth() + padding) * i, margin + image.getMeasuredHeight());
            }
        }
    }

    int padding = 10;

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets the card's own width from the spec; the children are sized from
        // that width before they are measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();

        // Children from index 1 are the small images. Each is a square of (width - 4 gaps) / 3.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams linearLayoutParams = child.getLayoutParams();
            int smallSize = (width - padding * 4) / 3;
            linearLayoutParams.width = smallSize;
            linearLayoutParams.height = smallSize;
            child.setLayoutParams(linearLayoutParams);
        }

        View child = getChildAt(0);
        if (child != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // In mode 4 the big image is shortened to leave room for the small row and three gaps,
            // so the total stays square. Otherwise it is a square inset by 10px on each side.
            if (layoutMode == 4) {
                params.width = width - padding * 2;
                params.height = width - padding * 3 - (width - padding * 4) / 3;
            } else {
                params.width = width - padding * 2;
                params.height = width - padding * 2;
            }
            child.setLayoutParams(params);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View chil1d = getChildAt(i);
            measureChild(chil1d, widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(width, width);
    }

    public void setData(List<Show> shows) {
        this.shows = shows;
        // Example: 2 shows give mode 1; 4 or 7 shows give mode 4, and only the first four are
        // used; an empty list gives 0 and no children.
        layoutMode = shows.size();
        if (layoutMode < 4 && layoutMode > 0) {
            layoutMode = 1;
        }
        if (layoutMode > 4) {
            layoutMode = 4;
        }
        // Old children are removed first, so the child count always equals layoutMode, which
        // onLayout relies on.
        removeAllViews();
        for (int i = 0; i < layoutMode; i++) {
            ImageView image = new RemoteDraweeView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(image);
        }

        invalidate();
    }
}
