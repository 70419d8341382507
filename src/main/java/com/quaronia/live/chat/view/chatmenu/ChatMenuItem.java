/*
 * One chat-menu entry: an icon above a label, both inflated from view_chat_menu_item. Only taps on
 * the icon reach the OnMenuItemClickListener. The image and text setters write straight to the
 * icon and the label.
 */
package com.quaronia.live.chat.view.chatmenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.quaronia.live.R;

public class ChatMenuItem extends FrameLayout {
    public ImageView icon;
    public TextView label;
    public OnMenuItemClickListener clickListener;

    public ChatMenuItem(Context context) {
        // Chains to the two-argument constructor, so both paths inflate the layout and bind the
        // icon and label.
        this(context, null);
    }

    public ChatMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_chat_menu_item, this);

        icon = (ImageView) findViewById(R.id.icon);
        // The listener field is read at tap time, so one set after construction still works. Taps
        // on the label or the frame do not reach it.
        icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ChatMenuItem.this.clickListener != null) {
                    clickListener.onItemClick();
                }
            }
        });
        label = (TextView) findViewById(R.id.label);
    }

    /**
     * An overload with a different parameter type. View.setOnClickListener(View.OnClickListener)
     * is still available and puts a listener on the frame itself, not the icon.
     */
    public void setOnClickListener(OnMenuItemClickListener listener) {
        clickListener = listener;
    }

    public void setImageResource(int res) {
        icon.setImageResource(res);
    }

    public void setImageDrawable(Drawable drawable) {
        icon.setImageDrawable(drawable);
    }

    public void setImageBitmap(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }

    /**
     * Sets the icon's background, not this frame's. The inherited setBackground(Drawable) is a
     * separate method and is unaffected.
     */
    public void setBackground(@DrawableRes int drawableId) {
        icon.setBackgroundResource(drawableId);
    }

    public void setText(String text) {
        label.setText(text);
    }

    public void setText(int resId) {
        label.setText(resId);
    }


    public interface OnMenuItemClickListener {
        void onItemClick();
    }
}
