package com.quaronia.live.tagwall.view;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.R;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.discovery.views.BaseItemView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A section title row whose item is a plain String.
 */
@EViewGroup(2131559104)
public class TagWallTitleView extends BaseItemView {
    @ViewById(R.id.text)
    public NiceEmojiTextView titleText;

    public String title;

    public TagWallTitleView(Context context) {
        super(context);
    }

    @Override
    public void updateViews() {
        // The item must be a String. A null or empty title clears the previous text on a reused
        // view.
        title = (String) data.getData();

        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        } else {
            titleText.setText("");
        }
    }
}
