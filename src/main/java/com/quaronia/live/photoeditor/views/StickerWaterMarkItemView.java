/*
 * A sticker list item that loads a watermark item's image URL into a remote image view.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.photoeditor.views.viewholders.StickerRVItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ListItem;
import unnamed.WatermarkItem;

@EViewGroup
public class StickerWaterMarkItemView extends StickerRVItemView {
    @ViewById
    public RemoteDraweeView imageView;

    public StickerWaterMarkItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void bind(ListItem item) {
        // A null item or any other item type is ignored, and the current image stays.
        if ((item != null) && (item instanceof WatermarkItem)) {
            WatermarkItem waterMarkInfo = (WatermarkItem) item;
            // A null or empty URL skips the load, keeping whatever image was shown before.
            if (!TextUtils.isEmpty(waterMarkInfo.imageUrl)) {
                imageView.setUri(Uri.parse(waterMarkInfo.imageUrl));
            }
        }
    }
}
