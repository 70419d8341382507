/*
 * Renders one row of a letter list. It inflates live_edit_letter_item, shows a bound
 * LiveLetterItem's content and selected state, and passes the bound item to an optional listener
 * when the row is clicked.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveLetterContent;
import com.quaronia.live.live.dialog.LiveEditLetterDialog;
import com.quaronia.live.views.ViewWrapper;

public class LiveLetterItemView extends RelativeLayout implements ViewWrapper.ViewBinder<LiveLetterContent.LiveLetterItem> {
    public LiveLetterContent.LiveLetterItem item;
    public LiveEditLetterDialog.LetterItemListener itemListener;
    public ImageView imageView;
    public TextView titleView;

    public LiveLetterItemView(Context context) {
        super(context);
        View.inflate(context, R.layout.live_edit_letter_item, this);
        this.titleView = findViewById(R.id.tag_text);
        this.imageView = findViewById(R.id.image_mark);
        setOnClickListener(view -> {
            LiveLetterItemView.this.onItemClick(view);
        });
    }

    private void onItemClick(View view) {
        // Without a listener the click is ignored. Before any bind, the listener receives null.
        LiveEditLetterDialog.LetterItemListener letterItemListener = this.itemListener;
        if (letterItemListener != null) {
            letterItemListener.onItemSelected(this.item);
        }
    }

    @Override
    public void bind(LiveLetterContent.LiveLetterItem letterItem) {
        // A null item is skipped, so the previous item and its display stay as they were.
        if (letterItem == null) {
            return;
        }
        this.item = letterItem;
        this.titleView.setText(letterItem.content);
        this.imageView.setSelected(this.item.selected);
    }

    public void setItemListener(LiveEditLetterDialog.LetterItemListener itemListener) {
        this.itemListener = itemListener;
    }
}
