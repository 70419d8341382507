/*
 * A sticker list item that shows a placeholder's title with a bullet and, when present, its
 * subtitle.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BulletSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaronia.live.photoeditor.views.viewholders.StickerRVItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ListItem;
import unnamed.PlaceholderItem;

@EViewGroup
public class StickerTitleView extends StickerRVItemView {
    @ViewById
    public TextView titleView;
    @ViewById
    public TextView subtitleView;

    public StickerTitleView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void bind(ListItem item) {
        // A null item or any other item type is ignored, and the text shown before stays.
        if ((item != null) && (item instanceof PlaceholderItem)) {
            PlaceholderItem titleItem = (PlaceholderItem) item;
            // The leading space separates the bullet from the title. The span covers the whole
            // string, space included.
            SpannableString spanText = new SpannableString(" " + titleItem.title);
            BulletSpan span = new BulletSpan();
            spanText.setSpan(span, 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(spanText);
            // A null or empty subtitle leaves subtitleView showing whatever it already held.
            if (!TextUtils.isEmpty(titleItem.subtitle)) {
                subtitleView.setText(titleItem.subtitle);
            }
        }
    }
}
