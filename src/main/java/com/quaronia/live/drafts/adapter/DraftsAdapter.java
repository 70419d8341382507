/*
 * Feeds the drafts list: each AdapterItem's type picks the row view, 0 building a prompt row and 1
 * a draft row. The base class does the binding, and after it draft rows receive the shared
 * ItemClickListener, so their delete, publish and preview actions reach whoever set it. Set the
 * listener before rows bind, because onBindViewHolder hands over whatever the field holds at that
 * moment.
 */
package com.quaronia.live.drafts.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import unnamed.AdapterItem;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.drafts.data.ImagePreviewData;
import com.quaronia.live.drafts.views.DraftsItemView;
import com.quaronia.live.drafts.views.DraftsItemView_;
import com.quaronia.live.drafts.views.DraftsPromptItemView_;

import java.util.List;

import unnamed.DraftHelper;
import com.quaronia.live.views.ViewWrapper;
import unnamed.PublishDraftData;

/**
 * 草稿箱适配器
 */
public class DraftsAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Pushed into each draft row on bind; rows bound before a setter call keep the old value until
     * they are bound again.
     */
    private ItemClickListener itemClickListener;

    private final DraftHelper draftHelper = new DraftHelper();

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks a draft row raises; the adapter only forwards the instance and calls none of them
     * itself.
     */
    public interface ItemClickListener {
        void onDelete(PublishDraftData draft);

        void onPublish(PublishDraftData draft);

        void onVideoPreview(PublishDraftData draft, Rect rect, int originBmpWidth, int originBmpHeight);

        void onImagePreview(ImagePreviewData previewData);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<AdapterItem, BaseItemView> holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        // Only type 1 rows are built as DraftsItemView, so the cast is limited to them; prompt
        // rows of type 0 get no listener.
        if (getItemViewType(position) == 1) {
            DraftsItemView view = (DraftsItemView) holder.itemView;
            view.setItemClickListener(itemClickListener);
        }
    }

    @Override
    public int getItemViewType(int position) {
        AdapterItem itemData = getItem(position);
        // The item's own type field is the view type, so values other than 0 and 1 fall to the
        // default branch of onCreateItemView.
        return itemData.type;
    }

    @Override
    public final BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        switch (viewType) {
            case 0:
                return DraftsPromptItemView_.build(context);
            case 1:
                return DraftsItemView_.build(context);
            default:
                return null;
        }
    }
}
