/*
 * Shows one tab icon per emoticon group and keeps a single tab marked as selected. Each holder
 * stores the click listener and the adapter itself at creation. On a tap it asks the listener
 * first, and only when the listener returns true does it move the selection through
 * setSelectedItem, which redraws every tab so onBindViewHolder can set each tab's selected state.
 * The listener must be set before holders are created, because existing holders keep the one they
 * captured.
 */
package com.quaronia.live.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.chat.fragment.ChatEmoticonsMainFragment;

import java.util.List;

public class ChatEmoticonTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Index of the highlighted tab; it starts at 1, so the second group is shown selected until
     * setSelectedItem picks another.
     */
    public int selectedPosition = 1;
    public List<ChatEmoticonsMainFragment.EmoticonGroup> groups;


    public OnTabClickListener clickListener;


    public ChatEmoticonTabAdapter(List<ChatEmoticonsMainFragment.EmoticonGroup> groups) {
        this.groups = groups;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ChatEmoticonGroupTabViewHolder) holder).updateSelected(position == selectedPosition);
        ((ChatEmoticonGroupTabViewHolder) holder).bind(groups.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_chat_emoticons_group_tab, parent, false);
        return new ChatEmoticonGroupTabViewHolder(view, clickListener, this);
    }

    /**
     * A repeat of the current index is ignored; otherwise the index is stored and
     * notifyDataSetChanged is called, since both the old and the new tab must rebind to change
     * their selected look.
     */
    public void setSelectedItem(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }


    public void setChatEmoticonGroupTabViewHolderClickListener(OnTabClickListener chatEmoticonGroupTabViewHolderClickListener) {
        clickListener = chatEmoticonGroupTabViewHolderClickListener;
    }

    public interface OnTabClickListener {
        boolean onTabClick(int position);
    }


    /**
     * view holder for an emoticon group tab
     */
    public static class ChatEmoticonGroupTabViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RemoteDraweeView image;
        public View tabView;
        public OnTabClickListener clickListener;
        public ChatEmoticonTabAdapter adapter;

        public ChatEmoticonGroupTabViewHolder(View itemView, OnTabClickListener l, ChatEmoticonTabAdapter adapter) {
            super(itemView);
            this.tabView = itemView;
            this.clickListener = l;
            this.adapter = adapter;
            image = itemView.findViewById(R.id.color_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int pos = getLayoutPosition();
            // A null listener or a false return leaves the selection unchanged, so a tap on tab 3
            // that the listener rejects keeps tab 1 highlighted.
            if (clickListener != null && clickListener.onTabClick(pos)) {
                //如果点击消费了(返回了true)，那么开始改变自己选中状态
                adapter.setSelectedItem(pos);
            }
        }

        public void bind(ChatEmoticonsMainFragment.EmoticonGroup group) {
            // The group's iconUri is passed straight to the image view, with no parsing here.
            image.setUri(group.iconUri);
        }


        public void updateSelected(boolean selected) {
            tabView.setSelected(selected);
        }
    }

}
