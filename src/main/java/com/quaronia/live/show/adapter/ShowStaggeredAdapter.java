/*
 * Binds one Show into a staggered-grid card: the first image fills avatarImage with its aspect
 * ratio snapped to one of three shapes, a video marker appears when the show has a short video,
 * the text shows only when non-empty, the user's avatar and name fill coverImage and nameText, and
 * a like count is colored by zaned and hidden at zero.
 */
package com.quaronia.live.show.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.databinding.ItemStaggeredShowBinding;

import java.util.Arrays;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class ShowStaggeredAdapter extends BaseQuickAdapter<Show, BaseViewHolder> {
    public ShowStaggeredAdapter() {
        super(0x7F0D0208, null);
    }

    @Override  // com.chad.library.adapter.base.BaseQuickAdapter
    public void convert(@NotNull BaseViewHolder holder, @NotNull Show item) {
        ItemStaggeredShowBinding binding = ItemStaggeredShowBinding.bind(holder.itemView);
        Collection images = item.images;
        String picUrl;
        float imageRatio;
        if(images == null || images.isEmpty()) {
            picUrl = "";
            // With no images the picture is drawn square.
            imageRatio = 1.f;
        }
        else {
            picUrl = item.images.get(0).picUrl;
            imageRatio = item.images.get(0).imageRatio;
        }
        binding.avatarImage.setImageURI(picUrl);
        // The video marker depends only on shortVideo, not on the images.
        boolean hasVideo = item.shortVideo != null;
        View ivVideo = binding.ivVideo;
        ivVideo.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        // Snap the cover to landscape, portrait or square
        if(imageRatio > 1.f) {
            // A ratio of 1.5 becomes 1.33 and 0.6 becomes 0.75; only a ratio of exactly 1 stays
            // square.
            binding.avatarImage.setAspectRatio(1.33f);
        }
        else if(imageRatio < 1.f) {
            binding.avatarImage.setAspectRatio(0.75f);
        }
        else {
            binding.avatarImage.setAspectRatio(1.f);
        }
        View tvContent = binding.tvContent;
        tvContent.setVisibility(item.content == null || item.content.length() == 0 ? View.GONE : View.VISIBLE);
        binding.tvContent.setText(item.content);
        // item.user is read without a check, so every show bound here must carry a user.
        binding.coverImage.setImageURI(item.user.avatar);
        binding.nameText.setText(item.user.name);
        // shareIcon's selected state and the count's color both follow zaned.
        binding.shareIcon.setSelected(item.zaned);
        binding.tvZanNum.setText(this.formatZanNum(item));
        binding.tvZanNum.setTextColor(binding.getRoot().getContext().getColor((item.zaned ? 0x7F0600BA : 0x7F060052)));
        View tvZanNum = binding.tvZanNum;
        // A count of zero or less hides the number.
        tvZanNum.setVisibility((item.zanNum > 0 ? View.VISIBLE : View.GONE));
    }

    // Counts above 10000 are shown in units of 万 with one decimal place
    public final String formatZanNum(Show show) {
        String result;
        int zanNum = show.zanNum;
        // Exactly 10000 stays "10000"; 12345 gives 1.2345, formatted as "1.2" followed by 万.
        if(zanNum <= 10000) {
            result = String.valueOf(zanNum);
        }
        else {
            // String.format here uses the default locale, so the decimal separator follows it.
            String formatted = String.format("%.1f", Arrays.copyOf(new Object[]{(((float)show.zanNum)) / 10000.f}, 1));
            result = formatted + "万";
        }
        return result;
    }
}
