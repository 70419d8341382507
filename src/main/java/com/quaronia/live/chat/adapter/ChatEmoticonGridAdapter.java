/*
 * Shows a grid of emoticon thumbnails from a list and reports taps by position. onCreateViewHolder
 * inflates a cell and hands it the fixed cell size and the click listener, so both must be set
 * before cells are created. onBindViewHolder loads the thumbnail of the emoticon at the holder's
 * layout position, and a tap on a cell's container calls the listener with that cell's position,
 * which the caller maps back into the same emoticon list.
 */
package com.quaronia.live.chat.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.data.ChatEmoticon;

import java.util.List;

public class ChatEmoticonGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<ChatEmoticon> emoticons;
    /**
     * Side length in pixels for each square cell; it is truncated to int when applied, so 47.8
     * becomes 47.
     */
    public float itemSize;
    public OnEmoticonClickListener clickListener;

    public ChatEmoticonGridAdapter(List<ChatEmoticon> emoticons, float itemSize, OnEmoticonClickListener clickListener) {
        this.emoticons = emoticons;
        this.itemSize = itemSize;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_chat_emoticon_in_grid_view, parent, false);
        return new ChatEmojiconViewHolder(view, itemSize, clickListener);
    }

    @Override
    public int getItemCount() {
        return emoticons.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChatEmojiconViewHolder) holder).bind(emoticons.get(holder.getLayoutPosition()));
    }

    public static class ChatEmojiconViewHolder
            extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public RemoteDraweeView image;
        public FrameLayout container;
        public OnEmoticonClickListener clickListener;

        public ChatEmojiconViewHolder(View itemView, float itemSize, OnEmoticonClickListener clickListener) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            container = itemView.findViewById(R.id.container);
            //设定图片大小
            ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
            // Width and height get the same value, so every cell is square whatever the layout
            // file declares.
            layoutParams.width = layoutParams.height = (int) itemSize;
            container.setLayoutParams(layoutParams);
            container.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        public void bind(ChatEmoticon emoticon) {
            // fileThumb is parsed as a URI and handed to the image view, which loads it.
            this.image.setUri(Uri.parse(emoticon.fileThumb));
        }

        @Override
        public void onClick(View v) {
            clickListener.onEmoticonClick(getPosition());
        }
    }

    public interface OnEmoticonClickListener {
        void onEmoticonClick(int position);
    }
}
