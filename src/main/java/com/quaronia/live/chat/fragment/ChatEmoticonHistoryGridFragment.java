/*
 * Grid of recently used emoticons, built by hand in onCreateView rather than from arguments. It
 * inflates the same grid layout and sizes cells with the same screen-width rule as
 * ChatEmoticonGridFragment, storing the size in itemSize. setupAdapter then fills a fresh
 * ChatEmoticonGroup with the history list from ChatEmoticonManager and binds an adapter to it.
 * Taps go to the listener set through setListener, which ChatEmoticonsMainFragment sets before the
 * pager adds the fragment.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.ChatEmoticonGridAdapter;
import com.quaronia.live.chat.data.ChatEmoticonGroup;

import unnamed.ChatEmoticonManager;
import unnamed.DensityUtils;

public class ChatEmoticonHistoryGridFragment extends Fragment {
    public static final String TAG = ChatEmoticonGridFragment.class.getSimpleName();
    public RecyclerView recyclerView;

    public ChatEmoticonGroup group;

    public GridLayoutManager layoutManager;

    public float itemSize;

    public ChatEmoticonGridAdapter adapter;
    public ChatEmoticonGridFragment.OnEmoticonGridClickListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_chat_emoticon_grid, container, false);
        group = new ChatEmoticonGroup();

        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);

        float screenWidth = DensityUtils.getScreenSize(getActivity()).x;
        float emojiSize = (screenWidth - 24) / 4.0f;
        emojiSize = DensityUtils.dp2px(emojiSize);
        // itemSize is (width − 24) / 4 passed through dp2px; for example, a width of 344 gives 80
        // before conversion. Under 360 the grid is clamped to 4 × 2 cells; otherwise the size is
        // fixed at dp2px(84).
        this.itemSize = emojiSize;
        final float SCREEN_WIDTH = 360.0f;
        if (screenWidth < SCREEN_WIDTH) {
            final ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = ((int) this.itemSize) * 4;
            lp.height = ((int) this.itemSize) * 2;
            recyclerView.setLayoutParams(lp);
        } else {
            this.itemSize = DensityUtils.dp2px(84.0f);
        }

        layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // Must come after itemSize and the layout manager are set, because the adapter is built
        // with itemSize.
        setupAdapter();

        return v;
    }

    public void setupAdapter() {
        // The history is read on every call, so calling this again picks up newer history. The
        // click callback reads group.emoticons at tap time, so it follows the replaced list.
        group.emoticons = ChatEmoticonManager.getInstance().getHistoryEmoticons();

        adapter = new ChatEmoticonGridAdapter(group.emoticons, this.itemSize, new ChatEmoticonGridAdapter.OnEmoticonClickListener() {
            @Override
            public void onEmoticonClick(final int position) {
                if (listener != null) {
                    listener.onEmoticonClicked(group.emoticons.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(ChatEmoticonGridFragment.OnEmoticonGridClickListener listener) {
        this.listener = listener;
    }
}
