/*
 * Lists an emoticon group as one header row followed by one row per emoticon. Position 0 is the
 * header, bound from the whole group with cover, title, animated badge, author, description and a
 * download control; later positions bind group.emoticons at position minus one. Download state
 * lives in group.extraInt and is read only when the header binds, so updateDownloadStatus writes
 * it and redraws the list. The download listener is passed to the header holder when it is
 * created, so it must be set before the list first lays out.
 */
package com.quaronia.live.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;
import com.quaronia.live.chat.data.ChatEmoticonGroup;
import com.quaronia.live.chat.view.ChatEmoticonDownloaderView;

public class EmoticonItemInGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnDownloadClickListener clickListener;
    public float itemSize;
    /**
     * Replaced by setChatEmoticonList and read by getItemCount and every bind, so it and its
     * emoticons list must be non-null.
     */
    public ChatEmoticonGroup group;

    public EmoticonItemInGroupAdapter(ChatEmoticonGroup group, float itemSize) {
        this.group = group;
        this.itemSize = itemSize;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // Only two types exist: 100 for the header at position 0 and 101 for every later position.
        if (position == 0) {
            viewType = 100;
        } else {
            viewType = 101;
        }

        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 100) {
            ((HeaderViewHolder) holder).bind(group);
        } else if (viewType == 101) {
            //需要有一个item来显示表情包的封面图，所以要用一个postion-1
            ((ChatEmoticonViewHolder) holder).bind(group.emoticons.get(position - 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 100) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_chat_emoticons_group_header, parent, false);
            holder = new HeaderViewHolder(rootView, clickListener);
        } else if (viewType == 101) {
            View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_chat_emoticon_in_list_view, parent, false);
            holder = new ChatEmoticonViewHolder(rootView, itemSize);
        } else {
            // getItemViewType never yields another type, so the adapter's own calls never reach
            // this branch.
            holder = null;
        }
        return holder;
    }


    /**
     * 刷新数据
     *
     * @param group 新数据
     */
    public void setChatEmoticonList(ChatEmoticonGroup group) {
        this.group = group;
        notifyDataSetChanged();
    }

    /**
     * 更新下载状态
     *
     * @param status
     */
    public void updateDownloadStatus(int status) {
        // The status is written into the group object itself, so a later rebind still sees it;
        // every row is rebound, though only the header reads the value.
        group.extraInt = status;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the header, so an empty group still shows one row, and a group of
        // 12 gives 13 rows, with position 12 binding emoticons.get(11).
        return group.emoticons.size() + 1;
    }

    public boolean isHeader(int pos) {
        return pos == 0;
    }


    public void setOnClickDownloadChatEmoticonListener(OnDownloadClickListener l) {
        this.clickListener = l;
    }

    public interface OnDownloadClickListener {
        void onDownloadClick();
    }

    public static class ChatEmoticonViewHolder extends RecyclerView.ViewHolder {
        public RemoteDraweeView image;

        public LinearLayout container;

        public ChatEmoticonViewHolder(View itemView, float itemSize) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            //设定图片大小
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Both sides get the same value, making the cell square; the float is truncated, so
            // 47.8 becomes 47.
            layoutParams.width = layoutParams.height = (int) itemSize;
            container.setLayoutParams(layoutParams);

        }

        public void bind(ChatEmoticon emoticon) {
            this.image.setUri(Uri.parse(emoticon.fileThumb));
        }


    }

    public static class HeaderViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public RemoteDraweeView cover;
        public TextView titleText;
        public ImageView badge;
        public TextView countText;
        public TextView infoText;
        public ChatEmoticonDownloaderView downloaderView;
        public OnDownloadClickListener listener;

        public HeaderViewHolder(View itemView, OnDownloadClickListener onDownloadClickListener) {
            super(itemView);
            cover = itemView.findViewById(R.id.cover_image_view);
            titleText = itemView.findViewById(R.id.title_text_view);
            badge = itemView.findViewById(R.id.animator_badge);
            countText = itemView.findViewById(R.id.count_text_view);
            infoText = itemView.findViewById(R.id.info_text_view);
            downloaderView = itemView.findViewById(R.id.downloader_view);
            downloaderView.setOnClickListener(this);
            listener = onDownloadClickListener;
        }

        public void bind(ChatEmoticonGroup group) {
            cover.setUri(Uri.parse(group.banner));
            titleText.setText(group.name);

            badge.setVisibility(group.isAnimatedYes() ? View.VISIBLE : View.GONE);

            countText.setText(group.author);

            infoText.setText(group.description);

            // 0 shows the idle state, 100 shows retry, and any other value is passed on as
            // progress; for example, 40 shows progress at 40.
            int downloadStatus = group.extraInt;
            if (downloadStatus == 0) {
                downloaderView.showIdle();
            } else if (downloadStatus == 100) {
                downloaderView.showRetry();
            } else {
                downloaderView.showProgress(downloadStatus);
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Only the downloader view registers this holder as its click listener, so taps on it
            // are the ones that reach the download callback.
            if (id == R.id.downloader_view) {
                listener.onDownloadClick();
            }
        }
    }


}
