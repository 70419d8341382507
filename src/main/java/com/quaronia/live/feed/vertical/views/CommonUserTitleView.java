/*
 * Shows one line of title text in a list and remembers the last text it was given. It accepts
 * either a string or a string resource id, and it ignores position and listener calls.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.sdk.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DataView;
import unnamed.ShowListCallback;

@EViewGroup(2131558583)
public class CommonUserTitleView  extends FrameLayout implements DataView<String> {
    @ViewById(R.id.title)
    public TextView titleView;
    public String text;

    @Override
    public String getData() {
        return text;
    }

    @Override
    public int getPosition() {
        // Always 0, because setPosition discards its argument.
        return 0;
    }

    @Override
    public void setData(String data) {
        // titleView must already be bound, which CommonUserTitleView_ does after inflation; before
        // that, setText runs on null.
        text = data;
        titleView.setText(data);
    }

    @Override
    public void setPosition(int position) {

    }

    public void setData(int resourceId) {
        // Resolves the resource to its string and delegates, so text holds the resolved string
        // rather than the id.
        setData(getContext().getResources().getString(resourceId));
    }

    @Override
    public void setListener(ShowListCallback callback) {

    }

    public CommonUserTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
