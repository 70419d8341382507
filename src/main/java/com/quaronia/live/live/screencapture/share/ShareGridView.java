/*
 * Shows the share channels as a horizontal RecyclerView backed by CaptureShareManager.adapter and
 * turns a tap on a channel into an OnShareListener.onShare call. ShareGridView_ binds recyclerView
 * and then runs setupList; a tap reads the ShareItem from the tapped item view, asks
 * CaptureShareManager for that channel's ShareRequest, and passes both with the hosting Activity
 * to the listener.
 */
package com.quaronia.live.live.screencapture.share;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.share.enumerable.ShareRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CaptureShareManager;
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener;
import unnamed.ShareChannel;

@EViewGroup
public class ShareGridView extends RelativeLayout {

    @ViewById
    protected RecyclerView recyclerView;

    public interface OnShareListener {

        void onShare(ShareChannel channel, ShareRequest request, Activity activity);

    }

    private OnShareListener listener;

    /**
     * Expects every child to be a ShareChannelItemViewV2 and the view's context to be an Activity.
     * setListener must have been called first, as listener is used without a null check.
     */
    protected RecyclerItemClickListener.OnItemClickListener itemTouchListener = new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public final void onItemClick(View child, int position) {
            ShareGridViewAdapter.ShareItem item = ((ShareChannelItemViewV2) child).getData();
            //唤起分享
            listener.onShare(item.channel, CaptureShareManager.getShareRequest(item.channel), (Activity) getContext());
        }
    };

    /**
     * Called by ShareGridView_ after recyclerView is bound, because each step here dereferences
     * it.
     */
    @AfterViews
    protected final void setupList() {

        recyclerView.setAdapter(CaptureShareManager.adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), itemTouchListener));
    }

    public void setListener(OnShareListener listener) {
        this.listener = listener;
    }

    public ShareGridView(Context context) {
        super(context);
    }

    public ShareGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
