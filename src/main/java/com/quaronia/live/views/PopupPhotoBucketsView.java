/*
 * Popup that lists photo buckets in a vertical RecyclerView backed by a PhotoBucketAdapter.
 * setupViews runs after the list view is bound and creates the adapter, so calling setPhotoBuckets
 * before then would hit a null adapter. Selections from the adapter are forwarded to the
 * BucketSelectListener set with setListener, if one is set.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.views.adapter.PhotoBucketAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.MediaSetItem;

@EViewGroup(2131558796)
public class PopupPhotoBucketsView extends RelativeLayout {

    @ViewById(2131363133)
    public RecyclerView bucketList;

    public PhotoBucketAdapter adapter;
    public BucketSelectListener listener;

    public interface BucketSelectListener {

        void onBucketSelected(MediaSetItem setItem);
    }

    public PopupPhotoBucketsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @AfterViews
    public void setupViews() {
        adapter = new PhotoBucketAdapter();
        // The adapter calls back through dispatchBucketSelected, so a listener set after setup
        // still receives selections.
        adapter.setListener(this::dispatchBucketSelected);
        // With no item animator, updates to the bucket list apply without change animations.
        bucketList.setItemAnimator(null);
        bucketList.setLayoutManager(new LinearLayoutManager(getContext()));
        bucketList.setAdapter(adapter);
    }

    private void dispatchBucketSelected(MediaSetItem item) {
        if (listener != null) {
            listener.onBucketSelected(item);
        }
    }

    public void setListener(BucketSelectListener listener) {
        this.listener = listener;
    }

    public void setPhotoBuckets(List<MediaSetItem> buckets) {
        // The adapter is handed the whole list each time the buckets change.
        adapter.update(buckets);
    }


}
