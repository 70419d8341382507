/*
 * Shows a live action as an icon plus three styled text lines, each taken in order from one entry
 * of the action's details list. setData loads the icon and the lines and remembers the info it
 * applied, so passing the same object again does nothing. The view fields are bound by
 * LiveActionThreeLineView_ after inflation, which must happen before setData is used.
 */
package com.quaronia.live.live.gift.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.gift.data.LiveActionInfo;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LiveActionThreeLineView extends LiveActionItemView {
    @ViewById
    protected RemoteDraweeView iconView;
    @ViewById
    protected TextView line1View;
    @ViewById
    protected TextView line2View;
    @ViewById
    protected TextView line3View;

    public LiveActionThreeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(LiveActionInfo info) {
        // Compares by reference, so an equal but distinct object is applied again.
        if (info == null || info == this.info)
            return;
        try {
            iconView.setUri(Uri.parse(info.pic));
            setLineText(info.details);
            // Set only after both steps succeed; on any exception it is cleared instead, so the
            // next call with the same object retries rather than being skipped.
            this.info = info;
        } catch (Exception e) {
            this.info = null;
            e.printStackTrace();
        }
    }

    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        // Any other count leaves all three lines as they were, though setData still records the
        // new info.
        if (details.size() != 3)
            return;
        LiveActionInfo.ActionDetails detail1 = details.get(0);
        // Null or empty content hides the line with INVISIBLE, which keeps its space so the other
        // lines do not shift. setTextSize reads fontSize as scaled pixels, and a null family in
        // setTypeface applies fontStyle to the default font.
        if (!TextUtils.isEmpty(detail1.content)) {
            line1View.setVisibility(View.VISIBLE);
            line1View.setText(detail1.content);
            line1View.setTextSize(detail1.fontSize);
            line1View.setTextColor(detail1.textColor);
            line1View.setTypeface(null, detail1.fontStyle);
        } else {
            line1View.setVisibility(View.INVISIBLE);
        }

        LiveActionInfo.ActionDetails detail2 = details.get(1);
        if (!TextUtils.isEmpty(detail2.content)) {
            line2View.setVisibility(View.VISIBLE);
            line2View.setText(detail2.content);
            line2View.setTextSize(detail2.fontSize);
            line2View.setTextColor(detail2.textColor);
            line2View.setTypeface(null, detail2.fontStyle);
        } else {
            line2View.setVisibility(View.INVISIBLE);
        }

        LiveActionInfo.ActionDetails detail3 = details.get(2);
        if (!TextUtils.isEmpty(detail3.content)) {
            line3View.setVisibility(View.VISIBLE);
            line3View.setText(detail3.content);
            line3View.setTextSize(detail3.fontSize);
            line3View.setTextColor(detail3.textColor);
            line3View.setTypeface(null, detail3.fontStyle);
        } else {
            line3View.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getType() {
        // Type value for this view; the two-line views report 2 and 4.
        return 3;
    }
}
