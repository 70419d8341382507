/*
 * Binds one Show into a grid cell: the first image as the picture, a video icon for video shows,
 * and for other shows a badge with the image count when there is more than one image.
 */
package com.quaronia.live.show.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.databinding.ItemGridShowBinding;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;

import unnamed.ShowType;

public final class ShowGridAdapter extends BaseQuickAdapter<Show, BaseViewHolder> {
    public ShowGridAdapter() {
        super(0x7F0D01CA);
    }

    @Override  // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(@NotNull BaseViewHolder holder, @NotNull Show item) {
        ItemGridShowBinding binding = ItemGridShowBinding.bind(holder.itemView);
        Collection images = item.images;
        String imageUrl;
        int imageCount;
        if(images == null || images.isEmpty()) {
            imageUrl = "";
            // With no images the count is 0, so the badge stays hidden.
            imageCount = 0;
        }
        else {
            // The badge counts every image, not only the one displayed.
            imageCount = item.images.size();
            // Prefer the small thumbnail, fall back to the larger picture
            String pic210Url = item.images.get(0).pic210Url;
            imageUrl = pic210Url == null || pic210Url.length() == 0 ? item.images.get(0).pic640Url : pic210Url;
        }
        binding.image.setImageURI(imageUrl);
        // Video shows hide the count badge even when they carry several images.
        if(item.type == ShowType.VIDEO) {
            View shortVideoIcon = binding.shortVideoIcon;
            shortVideoIcon.setVisibility(View.VISIBLE);
            View txtMultiPhoto = binding.txtMultiPhoto;
            txtMultiPhoto.setVisibility(View.GONE);
            return;
        }
        View shortVideoIcon = binding.shortVideoIcon;
        shortVideoIcon.setVisibility(View.GONE);
        // One image or none gives no badge; three images show "3".
        if(imageCount > 1) {
            View txtMultiPhoto = binding.txtMultiPhoto;
            txtMultiPhoto.setVisibility(View.VISIBLE);
            binding.txtMultiPhoto.setText(String.valueOf(imageCount));
            return;
        }
        View txtMultiPhoto = binding.txtMultiPhoto;
        txtMultiPhoto.setVisibility(View.GONE);
    }
}
