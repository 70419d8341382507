/*
 * Shows one page of chat emoticons in a four-column grid and forwards taps to an optional
 * listener. The emoticons arrive as a fragment argument. Once views are bound, initViews sizes the
 * cells from the screen width, attaches a GridLayoutManager, and builds an adapter whose click
 * callback maps the clicked position back into the same chatEmoticons list. The listener is not
 * kept in the arguments, so the creator must call setListener. Taps are dropped while the listener
 * is null.
 */
package com.quaronia.live.chat.fragment;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.chat.adapter.ChatEmoticonGridAdapter;
import com.quaronia.live.chat.data.ChatEmoticon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EFragment(R.layout.fragment_chat_emoticon_grid)
public class ChatEmoticonGridFragment extends Fragment {
    public static final String TAG = ChatEmoticonGridFragment.class.getSimpleName();
    public OnEmoticonGridClickListener listener;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @FragmentArg
    public ArrayList<ChatEmoticon> chatEmoticons;

    public ChatEmoticonGridAdapter adapter;

    @AfterViews
    public void initViews() {
        final float SCREEN_MIN_WIDTH = 360.0f;
        final float screenWidth = DensityUtils.getScreenSize(getActivity()).x;
        // Cell size is (width − 24) / 4, then passed through dp2px. For example, a width of 320
        // gives (320 − 24) / 4 = 74 before conversion. Below 360 the RecyclerView is resized to
        // exactly 4 × 2 cells, so a page of eight fits. At 360 and above the size is fixed at 84,
        // which is what the formula yields at exactly 360: (360 − 24) / 4 = 84.
        float emojiSize = (screenWidth - 24) / 4.0f;
        emojiSize = DensityUtils.dp2px(emojiSize);
        if (screenWidth < SCREEN_MIN_WIDTH) {
            final ViewGroup.LayoutParams lp = recyclerView.getLayoutParams();
            lp.width = ((int) emojiSize) * 4;
            lp.height = ((int) emojiSize) * 2;
            recyclerView.setLayoutParams(lp);
        } else {
            emojiSize = DensityUtils.dp2px(84.0f);
        }

        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(layoutManager);

        // The position indexes chatEmoticons directly, so the adapter must be built over this same
        // list in the same order.
        adapter = new ChatEmoticonGridAdapter(chatEmoticons, emojiSize, new ChatEmoticonGridAdapter.OnEmoticonClickListener() {
            @Override
            public void onEmoticonClick(final int position) {
                if (listener != null) {
                    listener.onEmoticonClicked(chatEmoticons.get(position));
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setListener(OnEmoticonGridClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped emoticon. ChatEmoticonsMainFragment implements this, and both grid
     * fragment types accept it through setListener.
     */
    public interface OnEmoticonGridClickListener {
        void onEmoticonClicked(ChatEmoticon emoticon);
    }
}
