/*
 * Shows a list of media buckets, each as a thumbnail and a "name (count)" title, and reports a
 * tapped bucket to the listener. update() swaps in a new list and refreshes every row. getItem and
 * getItemCount treat a null or empty list as having no rows. Binding takes the thumbnail source
 * from the bucket's cover item, or else from its cover path, and loads it through a Fresco request
 * scaled to 120 by 120.
 */
package com.quaronia.live.views.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.PopupPhotoBucketsView;

import java.io.File;
import java.util.List;

import com.facebook.imagepipeline.common.ResizeOptions;
import unnamed.Logger;
import unnamed.MediaSetItem;
import unnamed.OnViewClickListener;

public class PhotoBucketAdapter extends RecyclerView.Adapter<PhotoBucketAdapter.PhotoBucketViewHolder> {

    // 相册列表
    public List<MediaSetItem> buckets;
    public PopupPhotoBucketsView.BucketSelectListener listener  = null;

    /**
     * Returns null only for a missing or empty list. Any other position is passed straight to
     * List.get.
     */
    public final MediaSetItem getItem(int position) {
        if (buckets == null || buckets.isEmpty()) {
            return null;
        }
        return buckets.get(position);
    }

    @Override
    public int getItemCount() {
        if (buckets == null || buckets.isEmpty()) {
            return 0;
        }
        return buckets.size();
    }

    public void update(List<MediaSetItem> buckets) {
        // Keeps the given list object itself and redraws every row, with no per-item change
        // tracking.
        this.buckets = buckets;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoBucketViewHolder holder, int position) {
        // Uses the holder's layout position rather than the position argument. If no bucket is
        // found, binding stops and the row keeps its old contents.
        final MediaSetItem bucket = getItem(holder.getLayoutPosition());
        if (bucket == null) {
            return;
        }
        // For a bucket named Camera with count 12, the title reads "Camera (12)".
        holder.title.setText(String.format("%s (%s)", bucket.name, bucket.count));

        Uri uri = null;
        if (bucket.cover != null) {
            uri = bucket.cover.getUri();
            // A video with a local path loads from the file instead of its URI. coverPath is read
            // only when cover is null.
            if (bucket.cover.isVideo() && !TextUtils.isEmpty(bucket.cover.path)) {
                uri = Uri.fromFile(new File(bucket.cover.path));
            }
        } else if (!TextUtils.isEmpty(bucket.coverPath)) {
            uri = Uri.parse(bucket.coverPath);
        }
        // With no URI the thumbnail is cleared.
        if (uri == null) {
            holder.thumbnail.clearUri();
            holder.thumbnail.setUri("");
        } else {
            Logger.log("PhotoBucketAdapter", uri.toString());
            // Resizing to 120 by 120 keeps decoded bitmaps small. Local thumbnail previews let an
            // early low-resolution image show first, and rotation from image metadata is turned
            // off.
            final ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(120, 120))
                .setLocalThumbnailPreviewsEnabled(true)
                .setRotationOptions(RotationOptions.disableRotation())
                .build();
            holder.thumbnail.setUri(request);
        }
        // A new click listener is set on each bind. It reads the listener field at tap time, so
        // calling setListener after binding still takes effect, and a null listener makes taps do
        // nothing.
        holder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                if (listener != null) {
                    listener.onBucketSelected(bucket);
                }
            }
        });
    }

    @NonNull
    @Override
    public PhotoBucketViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the row root's layout parameters are not resolved against
        // the RecyclerView.
        final View convertView = View.inflate(parent.getContext(), 2131559233, null);
        return new PhotoBucketViewHolder(convertView);
    }

    public static class PhotoBucketViewHolder extends RecyclerView.ViewHolder {

        public final SquareDraweeView thumbnail;

        public final NiceEmojiTextView title;

        /**
         * Looks up both child views once, so binding does not repeat findViewById.
         */
        public PhotoBucketViewHolder(@NonNull View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.thumbnail);
            this.title = itemView.findViewById(R.id.title);
        }
    }

    public void setListener(PopupPhotoBucketsView.BucketSelectListener listener) {
        this.listener = listener;
    }
}
