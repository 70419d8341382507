/*
 * Renders one pending video publish request as a list row. It chooses the status text, progress
 * bar and button visibility from the request's phase and shows a cover image. setData does all the
 * binding. The @ViewById fields are filled in by PublishVideoRequestView_.onViewChanged, so they
 * must be injected before setData runs. Position and data are stored for the feed item contract,
 * while the listener and type setters do nothing.
 */
package com.quaronia.live.publish.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.publish.video.bean.PublishVideoRequest;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.FeedItemView2;
import unnamed.ItemListener;
import unnamed.ItemType;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.PublishPhase;

@EViewGroup
public class PublishVideoRequestView extends RelativeLayout implements FeedItemView2<PublishVideoRequest> {
    /**
     * Shared scale for the progress bar; the phase arithmetic below assumes 100, with 90 as the
     * ceiling until publishing succeeds.
     */
    private static int maxProgress = 100;
    @ViewById
    protected SquareDraweeView picView;
    @ViewById
    protected TextView statusText;
    @ViewById
    protected ImageButton refreshButton;
    @ViewById
    protected ImageButton deleteButton;
    @ViewById
    protected ProgressBar progressBar;
    private int position;
    private int progress = 0;
    PublishVideoRequest request;

    public PublishVideoRequestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Row height is fixed at 72dp converted to pixels for the current density, with
        // AbsListView params so the row fits a list.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(72.0f)));
        setBackgroundResource(R.color.white);
    }

    @Override
    public PublishVideoRequest getData() {
        return this.request;
    }

    @Override
    public void setListener(ItemListener listener) {
    }

    @Override
    public void setData(PublishVideoRequest pr) {
        // The request is stored before the try, so getData and the button click events see it even
        // if binding then fails.
        this.request = pr;
        // Any exception during binding, such as a null phase or a view not yet injected, is caught
        // and only printed, leaving the row as far as it got.
        try {
            this.progressBar.setMax(maxProgress);
            PublishPhase status = this.request.phase;
            Logger.log("lll",
                    status.name() + "--" + this.request.composeProgress + "--" + this.request.uploadPercent);
            // A phase listed in no case leaves every view as the previous binding set it.
            switch (status) {
                case IDLE:
                    this.statusText.setText(R.string.publish_request_ready);
                    this.statusText.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.GONE);
                    break;
                case FILE_COMPOSE_ING:
                case FILE_COMPOSE_SUCCESS:
                case GET_TOKEN_ING:
                case GET_TOKEN_SUCCESS:
                case UPLOAD_ING:
                case UPLOAD_SUCCESS:
                case PUBLISH_ING:
                    // composing fills 0-40, token 40-50, upload 50-90
                    if (status == PublishPhase.FILE_COMPOSE_ING) {
                        // composeProgress is treated as a 0–1 fraction: 0.5 gives 20, and the cast
                        // truncates, so 0.99 gives 39.
                        this.progress = (int) (this.request.composeProgress * 40);
                    } else if (status == PublishPhase.FILE_COMPOSE_SUCCESS) {
                        this.progress = 40;
                    } else if (status == PublishPhase.GET_TOKEN_ING) {
                        this.progress = 40;
                    } else if (status == PublishPhase.GET_TOKEN_SUCCESS) {
                        this.progress = 50;
                    } else if (status == PublishPhase.UPLOAD_ING) {
                        // uploadPercent is also a fraction: 0.25 gives 0.25 * 40 + 50 = 60, and
                        // 1.0 reaches 90.
                        this.progress = (int) (this.request.uploadPercent * 40.0 + 50.0);
                    } else if (status == PublishPhase.UPLOAD_SUCCESS || status == PublishPhase.PUBLISH_ING) {
                        this.progress = 90;
                    }
                    // Every phase here sets its own progress, so a rebound row never shows
                    // the progress of an earlier binding.
                    this.progressBar.setProgress(progress);
                    // The in-progress text is set but hidden; in these phases only the bar shows
                    // state.
                    this.statusText.setText(R.string.publish_request_ing);
                    this.statusText.setVisibility(View.GONE);
                    this.progressBar.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    break;
                case PUBLISH_SUCCESS:
                    // Full progress is stored even though the bar is hidden right after, so its
                    // value matches completion.
                    this.progressBar.setProgress(maxProgress);
                    this.statusText.setVisibility(View.VISIBLE);
                    this.statusText.setText(R.string.publish_request_success);
                    this.progressBar.setVisibility(View.GONE);
                    deleteButton.setVisibility(View.GONE);
                    refreshButton.setVisibility(View.GONE);
                    break;
                case FILE_COMPOSE_ERROR:
                case GET_TOKEN_ERROR:
                case UPLOAD_ERROR:
                case PUBLISH_ERROR:
                    // Error phases leave the bar's value untouched. They are the only phases that
                    // show delete and refresh, so only they can post operate events.
                    this.statusText.setText(R.string.publish_request_error);
                    this.progressBar.setVisibility(View.GONE);
                    this.statusText.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.VISIBLE);
                    break;
            }
            // A non-empty local cover URI takes priority; otherwise the row shows picUri.
            if (this.request.coverLocalUri != null && !TextUtils.isEmpty(this.request.coverLocalUri.toString())) {
                picView.setUri(this.request.coverLocalUri);
            } else {
                picView.setUri(this.request.picUri);
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void setType(ItemType type) {
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returning false tells Android the row has no overlapping content, so alpha changes can skip
     * an offscreen buffer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }
}
