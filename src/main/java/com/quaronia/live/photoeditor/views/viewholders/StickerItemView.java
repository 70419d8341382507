/*
 * Shows one sticker cell in the sticker list. bind stores the item, loads the sticker's small
 * picture by URI, and shows or hides a scene marker. The click and long-click handlers pass the
 * stored item on to the listener. That listener is set separately through setListener. It must be
 * set before a click reaches a bound item that has a sticker, because the handlers call it without
 * a check.
 */
package com.quaronia.live.photoeditor.views.viewholders;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Sticker;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.LongClick;
import org.androidannotations.annotations.ViewById;

import unnamed.ListItem;
import unnamed.StickerItem;
import unnamed.PlaceholderItem;
import unnamed.StickerClickListener;

/**
 * Sticker item shown in the sticker list.
 */
@EViewGroup
public class StickerItemView extends StickerRVItemView {

    public Sticker sticker;

    @ViewById
    public RemoteDraweeView picture;
    @ViewById
    public ImageView sceneIcon;

    public StickerClickListener listener;
    public StickerItem item;

    @Override
    public void bind(ListItem item) {
        try {
            // Null and placeholder entries return at once, without touching the fields or the
            // views.
            if (item == null || item instanceof PlaceholderItem) {
                return;
            }
            // Any other item type fails this cast before the field is assigned; the catch below
            // prints the exception and nothing is changed.
            this.item = (StickerItem) item;
            sticker = this.item.sticker;
            // A null or empty small-picture URL skips loading, so the view keeps whatever image it
            // already showed.
            if (!TextUtils.isEmpty(sticker.smallPic)) {
                picture.setUri(Uri.parse(sticker.smallPic));
            }
            // Scene stickers get the marker icon set and made visible; GONE for other stickers
            // also removes the icon from layout.
            if (sticker.isSceneSticker) {
                sceneIcon.setImageResource(R.drawable.sticker_item_textview_icon);
                sceneIcon.setVisibility(VISIBLE);
            } else {
                sceneIcon.setVisibility(GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public StickerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Uses the width spec for both dimensions to keep the item square.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setListener(StickerClickListener listener) {
        this.listener = listener;
    }

    @Click
    public void onItemClicked() {
        // A bound item with no sticker produces no callback.
        if (item.sticker == null) {
            return;
        }
        listener.onStickerClick(item);
    }

    @LongClick
    public void onItemLongClicked() {
        // Same guard as the click handler, forwarding to the long-click callback instead.
        if (item.sticker == null) {
            return;
        }
        listener.onStickerLongClick(item);
    }
}
