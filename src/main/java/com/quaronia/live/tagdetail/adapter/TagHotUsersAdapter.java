/*
 * Each TagHotUserItemView row gets a click handler that opens HotUserAlbumActivity_ for the
 * clicked user. The tag id, name, sense and type passed to the constructor go along, with
 * preModuleId set to an empty string. The Context is held weakly and used both to build and to
 * start the Intent.
 */
package com.quaronia.live.tagdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagdetail.activity.HotUserAlbumActivity_;
import com.quaronia.live.tagdetail.view.TagHotUserItemView;
import com.quaronia.live.tagdetail.view.TagHotUserItemView_;
import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;

/**
 * @Description: tag详情页热门列表
 **/
public class TagHotUsersAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    /**
     * Weak, so the adapter does not keep the Context alive.
     */
    public WeakReference<Context> contextRef;
    public long tagId;
    public String tagName;
    public String sense;
    public String tagType;

    public TagHotUsersAdapter(Context context, long tagId, String tagName, String sense, String tagType) {
        this.contextRef = new WeakReference<>(context);
        this.tagId = tagId;
        this.tagName = tagName;
        this.sense = sense;
        this.tagType = tagType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewWrapper<AdapterItem, BaseItemView> holder,
            int position) {

        // Only rows of this view type get the click handler. Other views are bound without one.
        if (holder.itemView instanceof TagHotUserItemView) {
            TagHotUserItemView itemView = (TagHotUserItemView) holder.itemView;
            // A new handler is created on every bind, replacing the one from the previous bind of
            // this view.
            itemView.setListener(new TagHotUserItemView.OnTalentClickListener() {

                @Override
                public void onTalentClick(long talentUid, String talentName, String vcover) {
                    // Combines the adapter's tag fields with the clicked user's uid. talentName
                    // and vcover are not forwarded.
                    Intent intent = HotUserAlbumActivity_.intent(contextRef.get())
                            .tagId(tagId)
                            .tagName(tagName)
                            .tagSense(sense)
                            .tagType(tagType)
                            .uid(talentUid)
                            .preModuleId("")
                            .get();
                    contextRef.get().startActivity(intent);
                }
            });
        }

        // Item data is bound after the handler is attached.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup parent, int viewType) {
        // Every row is a TagHotUserItemView, whatever the viewType.
        return TagHotUserItemView_.build(parent.getContext());
    }
}
