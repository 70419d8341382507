/*
 * Bottom-sheet dialog that lists topic items in a RecyclerView and forwards item clicks to a
 * listener supplied by the caller. newInstance puts the list into the arguments under "list",
 * onCreate reads it back and sets the dialog's animation, cancel-on-outside, dim and size,
 * convertView finds the RecyclerView, and onViewCreated configures it and fills a
 * TopicSelectAdapter. The click listener is only handed to the adapter in onViewCreated, so it has
 * to be set before the view is created.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.quaronia.live.R;
import com.quaronia.live.data.adapters.TopicSelectAdapter;
import com.quaronia.live.data.enumerable.TopicItemData;

import java.util.ArrayList;

import unnamed.DensityUtils;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import unnamed.ViewHolder;

public class TopicSelectDialogFragment extends BaseDialogFragment{
    public static final String TAG = "TopicSelectDialogFragment";

    protected RecyclerView recyclerView;
    ArrayList<TopicItemData> topics;

    public static TopicSelectDialogFragment newInstance(ArrayList<TopicItemData> data) {
        TopicSelectDialogFragment f = new TopicSelectDialogFragment();
        Bundle args = new Bundle();
        // Stored under the same "list" key that onCreate reads.
        args.putParcelableArrayList("list", data);
        f.setArguments(args);
        return f;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The height is fixed at 450 dp converted to pixels.
        setAnimStyle(R.style.anim_menu_bottombar).setOutCancel(true).setDimAmout(0.0F).setShowBottom(true)
                .setSize(0, DensityUtils.dpToPx(450.0F));
        if(getArguments() != null) {
            // When no arguments are present, topics stays null and is passed as-is to the adapter.
            topics = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public int setUpLayoutId() {
        return R.layout.topic_select_dialog_fragment;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialogFragment dialog) {
        // onViewCreated uses this field, so it relies on this lookup having happened first.
        recyclerView = (RecyclerView) holder.findView(R.id.rv_topic_list);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(getContext(), R.color.split_line_color,
                0, DensityUtils.dpToPx(50.0F)));
        TopicSelectAdapter adapter = new TopicSelectAdapter();
        // Copies the listener as it is now; a listener set after this point never reaches the
        // adapter.
        adapter.setItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        adapter.update(topics);

    }

    /**
     * Stays null until setItemClickListener is called.
     */
    private TopicSelectAdapter.OnTopicItemClickListener itemClickListener;

    // only the first listener set is kept
    public void setItemClickListener(TopicSelectAdapter.OnTopicItemClickListener clickListener) {
        if(itemClickListener == null) {
            this.itemClickListener = clickListener;
        }
    }


}
