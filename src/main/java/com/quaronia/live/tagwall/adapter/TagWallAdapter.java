/*
 * Drives the tag wall list, building each item view through TagWallViewFactory from the item's
 * getType. For album types 1 and 2, binding attaches a click listener that opens the album detail
 * through TagWallActivity.toAlbumDetailAty, and a long-click listener that passes the position,
 * item and view to the registered listener. The context is held weakly and cast to TagWallActivity
 * at event time, so the adapter must be built with that activity; once the activity has been
 * collected, both gestures do nothing. Other types get only the base binding.
 */
package com.quaronia.live.tagwall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.discovery.views.BaseItemView;
import com.quaronia.live.tagwall.activity.TagWallActivity;
import com.quaronia.live.tagwall.bean.TagAlbumV2;
import com.quaronia.live.views.ViewWrapper;

import java.lang.ref.WeakReference;

import unnamed.AdapterItem;
import unnamed.TagWallViewFactory;

public class TagWallAdapter extends RecyclerViewAdapterBase<AdapterItem, BaseItemView> {
    public static final String TAG = "TagWallAdapter";
    public OnItemLongClickListener itemLongClickListener;
    /**
     * Weak so the adapter does not keep the activity alive; get() can return null, and both
     * listeners check for that.
     */
    public WeakReference<Context> contextRef;
    public TagWallViewFactory viewFactory;

    public interface OnItemLongClickListener {
        void onItemLongClick(int i, AdapterItem adapterItem, View view);
    }

    public TagWallAdapter(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.viewFactory = new TagWallViewFactory();
    }

    @Override
    public BaseItemView onCreateItemView(ViewGroup viewGroup, int i) {
        return this.viewFactory.createView(viewGroup.getContext(), i);
    }

    @Override
    public int getItemViewType(int i) {
        return getItem(i).getType();
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.itemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewWrapper<AdapterItem, BaseItemView> viewWrapper, int i) {
        int itemViewType = viewWrapper.getItemViewType();
        // Only types 1 and 2 get gesture handling, and their data is expected to be a TagAlbumV2.
        if (itemViewType == 1 || itemViewType == 2) {
            BaseItemView view = viewWrapper.getView();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view2) {
                    // A value of -1 is RecyclerView's NO_POSITION, meaning the holder is not
                    // currently laid out, so the tap is dropped.
                    int layoutPosition = viewWrapper.getLayoutPosition();
                    if (layoutPosition != -1) {
                        // The cast throws ClassCastException if the adapter was built with any
                        // context other than TagWallActivity.
                        TagWallActivity tagWallActivity = (TagWallActivity) TagWallAdapter.this.contextRef.get();
                        AdapterItem adapterItem;
                        if (tagWallActivity != null && (adapterItem = TagWallAdapter.this.getItem(layoutPosition)) != null) {
                            tagWallActivity.toAlbumDetailAty((TagAlbumV2) adapterItem.getData());
                        }
                    }
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view2) {
                    AdapterItem item;
                    // Returning false leaves the press unconsumed, so releasing it can still fire
                    // the click listener and open the album.
                    if (TagWallAdapter.this.itemLongClickListener == null) {
                        return false;
                    }
                    int layoutPosition = viewWrapper.getLayoutPosition();
                    // The activity is checked even though it is not used, so a long press is
                    // ignored once the activity is gone, matching the click path.
                    if (layoutPosition == -1 || ((TagWallActivity) TagWallAdapter.this.contextRef.get()) == null || (item = TagWallAdapter.this.getItem(layoutPosition)) == null) {
                        return false;
                    }
                    TagWallAdapter.this.itemLongClickListener.onItemLongClick(layoutPosition, item, view2);
                    // Returning true consumes the long press, so no click follows it.
                    return true;
                }
            });
        }
        super.onBindViewHolder(viewWrapper, i);
    }
}
