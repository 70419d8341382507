/*
 * Feeds a RecyclerView that lists store emoticon groups, optionally preceded by a banner row built
 * from bannerData. Whether bannerData is null decides every position rule: the view type at
 * position 0, the item count, and the one-row offset in getChatEmoticonListPosition. Group rows
 * show a cover, name, author, an animated badge and a download control driven by each group's
 * extraInt. Clicks reach OnEmoticonStoreActionListener as layout positions. Because the list is
 * held by reference, appending to it and then calling updateEmoticonGroupList animates only the
 * new rows.
 */
package com.quaronia.live.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.chat.view.ChatEmoticonDownloaderView;
import com.quaronia.live.views.CarouselImagesView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.Logger;

public class NiceChatEmoticonStoreListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final static String TAG = NiceChatEmoticonStoreListItemAdapter.class.getSimpleName();

    /**
     * Copied into each group holder when the holder is created, so set it through
     * setOnClickShopListItem before rows exist.
     */
    public OnEmoticonStoreActionListener actionListener;

    public List<ChatEmoticonGroup> emoticonGroups = new ArrayList<>();
    /**
     * Null means no banner row; any non-null object adds one at position 0.
     */
    public JSONObject bannerData;


    public NiceChatEmoticonStoreListItemAdapter(List<ChatEmoticonGroup> emoticonGroups, JSONObject bannerData) {
        this.emoticonGroups = emoticonGroups;
        this.bannerData = bannerData;
    }

    // The banner row, when present, occupies position 0
    public int getChatEmoticonListPosition(int position) {
        // With a banner and three groups, positions 1-3 map to indices 0-2; position 0 would give
        // -1 but is bound as the banner, never as a group.
        return (null != bannerData) ? (position - 1) : position;
    }

    @Override
    public int getItemViewType(int position) {
        if (null == bannerData) {
            return 100;
        } else {
            if (position == 0) {
                return 101;
            } else {
                return 100;
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, three groups plus a banner give 4 rows, and without a banner they give 3.
        return emoticonGroups.size() + ((null != bannerData) ? 1 : 0);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type picks the holder cast, so it has to agree with the type that
        // onCreateViewHolder built for this position.
        switch (getItemViewType(position)) {
            case 100:
                EmoticonGroupViewHolder emoticonViewHolder = (EmoticonGroupViewHolder) holder;
                emoticonViewHolder.bind(emoticonGroups.get(getChatEmoticonListPosition(position)));
                break;
            case 101:
                BannersViewHolder bannersViewHolder = (BannersViewHolder) holder;
                bannersViewHolder.bindBanners(bannerData);
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger.log(TAG, "onCreateViewHolder()");
        switch (viewType) {
            case 100:
                View emoticonView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nicechat_shop_emoticon, parent, false);
                return new EmoticonGroupViewHolder(emoticonView, actionListener);
            case 101:
                View bannersView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nicechat_emoticon_banners, parent, false);
                return new BannersViewHolder(bannersView);
            default:
                break;
        }
        return null;
    }

    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList, JSONObject emoticonBannerData) {
        this.emoticonGroups = emoticonGroupList;
        this.bannerData = emoticonBannerData;
        notifyDataSetChanged();
    }

    public void setEmoticonGroupList(List<ChatEmoticonGroup> emoticonGroupList) {
        // Leaves bannerData as it was, so the banner row stays present or absent.
        this.emoticonGroups = emoticonGroupList;
        notifyDataSetChanged();
    }

    public void updateEmoticonGroupList(List<ChatEmoticonGroup> newGroups) {
        // The caller has already appended newGroups to the list it shares with this adapter, so
        // they are the last rows; positionStart is the adapter position of the first of them.
        int positionStart = getItemCount() - newGroups.size();
        notifyItemRangeInserted(positionStart, newGroups.size());
    }

    public void updateDownloadStatus(int position, int percentage) {
        // position counts the banner row when there is one; extraInt is the percentage that bind
        // turns into the download control state.
        emoticonGroups.get(getChatEmoticonListPosition(position)).extraInt = percentage;
        notifyDataSetChanged();
    }

    public void setOnClickShopListItem(OnEmoticonStoreActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Both methods receive layout positions, which include the banner row when it is present.
     */
    public interface OnEmoticonStoreActionListener {
        void onItemClick(int position);
        void onDownloadClick(int position);
    }

    public static class BannersViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CarouselImagesView carouselView;

        public BannersViewHolder(View itemView) {
            super(itemView);
            carouselView = itemView.findViewById(R.id.banner_layout);
        }

        public void bindBanners(JSONObject banners) {
            carouselView.setEmoticonBannerData(banners);
        }
        @Override
        public void onClick(View v) {

        }
    }

    public static class EmoticonGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RelativeLayout itemLayout;
        public SquareDraweeView coverView;
        public TextView nameView;
        public TextView subtitleView;
        public ImageView badgeView;
        public ChatEmoticonDownloaderView downloaderView;
        public OnEmoticonStoreActionListener actionListener;

        public EmoticonGroupViewHolder(View itemView, OnEmoticonStoreActionListener actionListener) {
            super(itemView);

            this.actionListener = actionListener;

            itemLayout = itemView.findViewById(R.id.shop_item_layout);
            itemLayout.setOnClickListener(this);
            coverView = (SquareDraweeView) itemView.findViewById(R.id.image_view);
            nameView = (TextView) itemView.findViewById(R.id.title_view);
            subtitleView = (TextView) itemView.findViewById(R.id.subtitle_view);
            badgeView = (ImageView) itemView.findViewById(R.id.badge_view);
            downloaderView = (ChatEmoticonDownloaderView) itemView.findViewById(R.id.downloader_view);
            downloaderView.setOnClickListener(this);
        }

        public void bind(ChatEmoticonGroup emoticonGroup) {
            coverView.setUri(Uri.parse(emoticonGroup.groupIcon));

            subtitleView.setText(emoticonGroup.author);
            nameView.setText(emoticonGroup.name);
            badgeView.setVisibility(emoticonGroup.isAnimatedYes() ? View.VISIBLE : View.GONE);


            int percentage = emoticonGroup.extraInt;
            // 0 shows idle, 100 shows retry, and anything else is drawn as progress.
            if (percentage == 0) {
                downloaderView.showIdle();
            } else if (percentage == 100) {
                downloaderView.showRetry();
            } else {
                downloaderView.showProgress(percentage);
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.shop_item_layout) {
                // With a banner present, the first group reports position 1, so
                // getChatEmoticonListPosition is needed to index emoticonGroups.
                actionListener.onItemClick(getLayoutPosition());
            } else if (v.getId() == R.id.downloader_view) {
                actionListener.onDownloadClick(getLayoutPosition());
            }
        }
    }
}
