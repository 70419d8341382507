/*
 * Notice panel that inflates its layout into itself at construction and keeps the title and
 * message text views; setNoticeText fills both.
 */
package com.quaronia.live.photoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;

public class TagConnectUserNoticeView  extends RelativeLayout {

    public NiceEmojiTextView titleView;
    public NiceEmojiTextView messageView;

    /**
     * This is the only constructor, and it takes attributes, so the view is built by XML
     * inflation. The two lookups work only because inflate runs first.
     */
    public TagConnectUserNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_tag_connect_user_notice_view, this);
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
    }

    public void setNoticeText(String title, String content) {
        messageView.setText(content);
        titleView.setText(title);

    }
}
