/*
 * Shows one saved draft as a row in the drafts list. updateViews takes the draft from the bound
 * data, writes its creation time, picks a cover image URI by draft type and passes it to the cover
 * view. The click listener set here is only stored; the DraftsItemView_ subclass binds the views
 * and sends delete, publish and preview taps to it, reading item and coverUri as the last bind
 * left them.
 */
package com.quaronia.live.drafts.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.drafts.adapter.DraftsAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.PublishDraftData;

@EViewGroup
public class DraftsItemView extends BaseItemView {

    /**
     * The draft shown by this row and the cover URI chosen for it; both are set on every
     * updateViews call and read later by the subclass's click handlers.
     */
    PublishDraftData item;
    Uri coverUri;
    DraftsAdapter.ItemClickListener itemClickListener;
    @ViewById
    protected RemoteDraweeView cover;
    @ViewById
    protected ImageView videoPlayIcon;
    @ViewById
    protected TextView createTimeView;

    public DraftsItemView(Context context) {

        super(context);
    }

    public DraftsItemView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public DraftsItemView(Context context, AttributeSet attrs,
                          int defStyle) {

        super(context, attrs, defStyle);
    }

    @Override
    public final void updateViews() {

        // data.data must hold a PublishDraftData, or this cast throws.
        this.item = (PublishDraftData) data.data;
        // Date reads createTime as epoch milliseconds; the text uses year.month.day and a 24-hour
        // clock with seconds, in the device's default time zone.
        createTimeView.setText(new SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(new Date(item.createTime)));

        if ("image".equals(item.type)) {
            // Image drafts use the first image state's URI as cover, so imageStates needs at least
            // one entry here; image drafts also hide the play icon.
            this.coverUri = this.item.imageDraft.operationState.imageStates.get(0).uri;
            videoPlayIcon.setVisibility(View.GONE);
        } else if ("video".equals(item.type)) {
            videoPlayIcon.setVisibility(View.VISIBLE);
            // Use the video's cover when present, otherwise the default one
            if (item.videoDraft.operationState.customCoverUri != null) {
                this.coverUri = item.videoDraft.operationState.customCoverUri;
            } else {
                this.coverUri = item.videoDraft.operationState.coverUri;
            }
        }

        // If the type is neither image nor video, no branch runs and coverUri keeps the value from
        // an earlier bind.
        cover.setUri(this.coverUri);
    }

    public void setItemClickListener(DraftsAdapter.ItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }
}
