/*
 * Binds a three-column grid of photos and videos, each a square cell sized from the screen width,
 * and tracks an ordered selection in selectImages matched by id. A photo shows a check badge,
 * numbered with its 1-based position in the selection once selected. A video shows a formatted
 * duration instead and gets a light mask whenever anything is selected. Every selection change
 * (add, remove, swap, sync) mutates selectImages and then redraws the whole grid, since any
 * numbered badge can shift.
 */
package com.quaronia.live.editor.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.databinding.ItemGalleryPhotoVideoBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DensityUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("NotifyDataSetChanged")
public final class GalleryAdapter extends BaseQuickAdapter<MediaData, BaseViewHolder> {
    /**
     * Cell side is the screen width minus two 2dp gaps, divided by three. For example, at width
     * 1080 with dp2px(2)=6: (1080-12)/3 = 356.
     */
    public final int itemSize = ((DensityUtils.getScreenWidth() - (DensityUtils.dp2px(2) * 2)) / 3);
    @NotNull
    public final ArrayList<MediaData> selectImages = new ArrayList<>();

    public GalleryAdapter() {
        super(R.layout.item_gallery_photo_video, null);
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void convert(@NotNull BaseViewHolder baseViewHolder, @NotNull MediaData mediaData) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(mediaData, "item");
        ItemGalleryPhotoVideoBinding bind = ItemGalleryPhotoVideoBinding.bind(baseViewHolder.itemView);
        Intrinsics.checkNotNullExpressionValue(bind, "bind(...)");
        ViewGroup.LayoutParams layoutParams = bind.getRoot().getLayoutParams();
        layoutParams.height = this.itemSize;
        layoutParams.width = this.itemSize;
        bind.getRoot().setLayoutParams(layoutParams);
        Uri uri = mediaData.getUri();
        // Videos are loaded from their file path instead of getUri.
        if (mediaData.isVideo) {
            uri = Uri.fromFile(new File(mediaData.path));
        }
        // Requests are resized to the cell size, with local thumbnail previews and auto-rotation,
        // so full-size images are not decoded into small cells.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(new ResizeOptions(this.itemSize, this.itemSize)).setLocalThumbnailPreviewsEnabled(true).setRotationOptions(RotationOptions.autoRotate()).build();
        bind.image.setUri(request);
        if (mediaData.isVideo) {
            // The duration is divided by 1000 and truncated to whole seconds; for example, 65400
            // becomes 65, shown as "01:05".
            String formatDuration = formatDuration((int) (mediaData.duration / 1000.0f));
            bind.secondaryText.setText(formatDuration);
            View videoInfo = bind.videoInfo;
            Intrinsics.checkNotNullExpressionValue(videoInfo, "videoInfo");
            videoInfo.setVisibility(View.VISIBLE);
            View selectContainer = bind.selectTextviewContainer;
            Intrinsics.checkNotNullExpressionValue(selectContainer, "selectTextviewContainer");
            selectContainer.setVisibility(View.GONE);
            // Videos never show a check badge. When any item is selected, they are covered with
            // the translucent light mask.
            if (isSelectImage()) {
                bind.mask.setBackgroundColor(Color.parseColor("#99ffffff"));
                View mask = bind.mask;
                Intrinsics.checkNotNullExpressionValue(mask, "mask");
                mask.setVisibility(View.VISIBLE);
                return;
            }
            View mask = bind.mask;
            Intrinsics.checkNotNullExpressionValue(mask, "mask");
            mask.setVisibility(View.GONE);
            return;
        }
        View selectContainer = bind.selectTextviewContainer;
        Intrinsics.checkNotNullExpressionValue(selectContainer, "selectTextviewContainer");
        selectContainer.setVisibility(View.VISIBLE);
        View videoInfo = bind.videoInfo;
        Intrinsics.checkNotNullExpressionValue(videoInfo, "videoInfo");
        videoInfo.setVisibility(View.GONE);
        // Photos use a dark translucent mask, and it is shown only when the photo is selected.
        bind.mask.setBackgroundColor(Color.parseColor("#99000000"));
        // With an empty selection, the index lookup is skipped and every photo gets a plain check.
        if (!isSelectImage()) {
            View mask = bind.mask;
            Intrinsics.checkNotNullExpressionValue(mask, "mask");
            mask.setVisibility(View.GONE);
            bind.primaryText.setBackgroundResource(R.drawable.ic_btn_check);
            bind.primaryText.setText("");
            return;
        }
        // For example, the third item in selectImages shows "3" on a selected check background.
        int indexOfSelected = indexOfSelected(mediaData);
        if (indexOfSelected >= 0) {
            View mask = bind.mask;
            Intrinsics.checkNotNullExpressionValue(mask, "mask");
            mask.setVisibility(View.VISIBLE);
            bind.primaryText.setText(String.valueOf(indexOfSelected + 1));
            bind.primaryText.setBackgroundResource(R.drawable.ic_btn_check_selected);
            return;
        }
        View mask = bind.mask;
        Intrinsics.checkNotNullExpressionValue(mask, "mask");
        mask.setVisibility(View.GONE);
        bind.primaryText.setBackgroundResource(R.drawable.ic_btn_check);
        bind.primaryText.setText("");
    }

    /**
     * Linear scan by id that returns the position in selection order, or -1 when the item is
     * absent or the selection is empty.
     */
    public final int indexOfSelected(MediaData mediaData) {
        if (this.selectImages.isEmpty()) {
            return -1;
        }
        int index = 0;
        for (MediaData selected : this.selectImages) {
            int next = index + 1;
            if (selected.id == mediaData.id) {
                return index;
            }
            index = next;
        }
        return -1;
    }

    public final boolean isSelected(MediaData mediaData) {
        if (this.selectImages.isEmpty()) {
            return false;
        }
        for (MediaData mediaData2 : this.selectImages) {
            if (mediaData2.id == mediaData.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Examples: 0 or less gives "00:00", 59 gives "00:59", and 3599 gives "59:59". 3661 gives 61
     * minutes, so 1 hour, 1 minute and 3661-3600-60=1 second, shown as "01:01:01". More than 99
     * hours is capped at "99:59:59".
     */
    public final String formatDuration(int totalSeconds) {
        if (totalSeconds <= 0) {
            return "00:00";
        }
        int totalMinutes = totalSeconds / 60;
        if (totalMinutes < 60) {
            int seconds = totalSeconds % 60;
            return padTwoDigits(totalMinutes) + ":" + padTwoDigits(seconds);
        }
        int hours = totalMinutes / 60;
        if (hours > 99) {
            return "99:59:59";
        }
        int minutes = totalMinutes % 60;
        return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":" + padTwoDigits((totalSeconds - (hours * 3600)) - (minutes * 60));
    }

    /**
     * Pads only 0 through 9 with a leading zero; negatives and values of 10 or more are returned
     * unchanged.
     */
    public final String padTwoDigits(int value) {
        if (value >= 0 && 9 >= value) {
            return "0" + value;
        }
        return String.valueOf(value);
    }

    /**
     * Duplicate ids are ignored, and no redraw happens in that case.
     */
    public final void addSelectImage(@NotNull MediaData mediaData) {
        Intrinsics.checkNotNullParameter(mediaData, "mediaItem");
        boolean alreadySelected = false;
        if (!this.selectImages.isEmpty()) {
            Iterator<MediaData> it = this.selectImages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().id == mediaData.id) {
                    alreadySelected = true;
                    break;
                }
            }
        }
        if (!alreadySelected) {
            this.selectImages.add(mediaData);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes only the first entry with a matching id, and redraws only when something was
     * removed.
     */
    public final void removeSelectImage(@NotNull MediaData mediaData) {
        Intrinsics.checkNotNullParameter(mediaData, "mediaItem");
        if (!this.selectImages.isEmpty()) {
            Iterator<MediaData> it = this.selectImages.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            MediaData mediaData2 = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                MediaData mediaData3 = (MediaData) next;
                if (mediaData3.id == mediaData.id) {
                    it.remove();
                    mediaData2 = mediaData3;
                    break;
                }
            }
            if (mediaData2 != null) {
                notifyDataSetChanged();
            }
        }
    }

    public final boolean isSelectImage() {
        return !this.selectImages.isEmpty();
    }

    public final int getSelectNum() {
        return this.selectImages.size();
    }

    /**
     * Reordering changes the badge numbers. Both indexes must be valid in selectImages, or
     * Collections.swap throws IndexOutOfBoundsException.
     */
    public final void swap(int from, int to) {
        Collections.swap(this.selectImages, from, to);
        notifyDataSetChanged();
    }

    /**
     * Replaces the selection wholesale. It then sets each grid item's select flag from the new
     * list before redrawing.
     */
    public final void syncSelectChange(@NotNull List<? extends MediaData> list) {
        Intrinsics.checkNotNullParameter(list, "originalList");
        this.selectImages.clear();
        this.selectImages.addAll(list);
        for (MediaData next : getData()) {
            next.setSelect(isSelected(next));
        }
        notifyDataSetChanged();
    }

    @NotNull
    public final ArrayList<MediaData> getSelectImages() {
        return this.selectImages;
    }
}
