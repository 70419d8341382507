/*
 * Shows one pending publish request as a fixed-height list row with a thumbnail, a status line, a
 * progress bar, and refresh and delete buttons. The annotated view fields are bound by the
 * subclass PublishRequestView_ after inflation, so setData must run after that binding. setData
 * chooses which widgets are visible from the request's state and shows the request's first image.
 */
package com.quaronia.live.publish.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.publish.bean.PublishRequest;

import java.util.Map;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ItemType;
import unnamed.ItemListener;
import unnamed.PublishImage;
import unnamed.FeedItemView2;
import unnamed.DensityUtils;

@EViewGroup
public class PublishRequestView extends RelativeLayout implements
        FeedItemView2<PublishRequest> {

    public Object getData() {
        return getRequest();
    }


    @ViewById
    protected SquareDraweeView image;

    @ViewById
    protected TextView statusText;

    @ViewById
    protected ImageButton refreshButton;

    @ViewById
    protected ImageButton deleteButton;

    @ViewById
    protected ProgressBar progressBar;

    /**
     * Null until setData runs; the subclass sends it with its button events.
     */
    PublishRequest request;

    private int position;

    public PublishRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // AbsListView params let the row sit in a list, at a fixed 72 dp height converted to
        // pixels.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(72f)));

        setBackgroundResource(R.color.white);
    }

    public PublishRequest getRequest() {
        return request;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // False tells the framework the content does not overlap, so alpha can be drawn without an
        // offscreen buffer.
        return false;
    }


    @Override
    public void setListener(ItemListener l) {
    }

    int progress = 0;
    private static int fullProgress = 100;

    @Override
    public void setData(PublishRequest data) {
        // Exceptions, for example from a null request or unbound views, are printed and swallowed,
        // and the row may be left half updated.
        try {
            this.request = data;
            switch (this.request.state) {
                case IDLE:
                    statusText.setText(R.string.publish_request_ready);
                    statusText.setVisibility(VISIBLE);
                    deleteButton.setVisibility(GONE);
                    refreshButton.setVisibility(GONE);
                    progressBar.setVisibility(GONE);
                    break;
                case LOADING:
                    statusText.setVisibility(GONE);
                    progressBar.setVisibility(VISIBLE);
                    statusText.setText(R.string.publish_request_ing);
                    deleteButton.setVisibility(GONE);
                    refreshButton.setVisibility(GONE);
                    // Scales request.progress by 80: 0.5 gives 40 and 1.0 gives 80, leaving the
                    // rest of the way to fullProgress (100) for SUCCESS.
                    progress = (int) (request.progress * 80);
                    progressBar.setProgress(progress);

                    break;
                case SUCCESS:
                    progressBar.setProgress(fullProgress);
                    progressBar.setVisibility(GONE);
                    statusText.setText(R.string.publish_request_success);
                    statusText.setVisibility(VISIBLE);
                    deleteButton.setVisibility(GONE);
                    refreshButton.setVisibility(GONE);
                    break;
                case ERROR:
                    statusText.setText(R.string.publish_request_error);
                    statusText.setVisibility(VISIBLE);
                    progressBar.setVisibility(GONE);
                    // Only ERROR shows the delete and refresh buttons, which the subclass turns
                    // into events.
                    deleteButton.setVisibility(VISIBLE);
                    refreshButton.setVisibility(VISIBLE);
                    break;
            }

            // Only the first image is shown
            for (Map.Entry<String, PublishImage> entry : this.request.imageInfos.entrySet())
            {
                // Which entry is first follows the map's iteration order; an empty map keeps the
                // previous image URI.
                image.setUri(entry.getValue().localImageUri);
                break;
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void setType(ItemType type) {
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        // Only stored for getPosition; the row's content does not depend on it.
        this.position = position;
    }

}
