/*
 * Shows one category's stickers in a four-column grid and reports a tapped sticker to the
 * listener. The host sets the category and listener on the instance before the view is created.
 * onCreateView converts the category with toEntities, fills the adapter and wires the click.
 */
package com.quaronia.live.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.StickerEntity;
import com.quaronia.live.databinding.FragmentStickerItemBinding;
import com.quaronia.live.photoeditor.data.model.PasterCategory;
import com.quaronia.live.videoeditor.views.adapter.StickerGridAdapter;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One page of the sticker sheet: the stickers of one category in a grid. A tap hands the
 * sticker to the listener.
 */
public final class StickerItemFragment extends Fragment {
    @NotNull
    public static final Companion Companion = new Companion();

    /** Four stickers a row. */
    public static final int SPAN_COUNT = 4;

    @Nullable
    public PasterCategory.Pojo category;
    /**
     * Read at tap time, so setting it after the view exists still takes effect; while it is null,
     * taps do nothing.
     */
    @Nullable
    public OnStickerSelectedListener listener;
    /**
     * Created with the fragment, so a view created again reattaches this same adapter and refills
     * it.
     */
    @NotNull
    public final StickerGridAdapter adapter = new StickerGridAdapter();

    public interface OnStickerSelectedListener {
        void onStickerSelected(@NotNull StickerEntity item);
    }

    public final void setCategory(@NotNull PasterCategory.Pojo category) {
        this.category = category;
    }

    public final void setListener(@Nullable OnStickerSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStickerItemBinding binding = FragmentStickerItemBinding.inflate(inflater, container, false);
        binding.stickerRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), SPAN_COUNT));
        binding.stickerRecyclerView.setAdapter(adapter);
        // position indexes the converted list, not category.pasters; the two differ once a null
        // entry has been dropped.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            if (listener != null) {
                listener.onStickerSelected(adapter.getItem(position));
            }
        });
        // The category is read only here. One set after this call shows only when the view is
        // created again, and an unset category gives an empty grid.
        adapter.setList(toEntities(category));
        return binding.getRoot();
    }

    /** The category's stickers as the editors take them; null entries are left out. */
    public static ArrayList<StickerEntity> toEntities(@Nullable PasterCategory.Pojo category) {
        ArrayList<StickerEntity> entities = new ArrayList<>();
        // A missing category or a missing sticker list gives an empty list, never null.
        if (category == null || category.pasters == null) {
            return entities;
        }
        // Example: pasters [a, null, b] gives two entities, so grid position 1 maps to b at index
        // 2. Only id, both pictures and positionInfo are copied.
        for (Sticker sticker : category.pasters) {
            if (sticker == null) {
                continue;
            }
            StickerEntity entity = new StickerEntity();
            entity.id = sticker.id;
            entity.smallPic = sticker.smallPic;
            entity.normalPic = sticker.normalPic;
            entity.positionInfo = sticker.positionInfo;
            entities.add(entity);
        }
        return entities;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final StickerItemFragment newInstance() {
            Bundle args = new Bundle();
            StickerItemFragment fragment = new StickerItemFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
