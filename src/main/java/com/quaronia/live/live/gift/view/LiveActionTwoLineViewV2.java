/*
 * Shows a live action as an icon and two plain styled lines, taken in order from a two-entry
 * details list, with no splitting of the first line. setData applies the icon and the lines and
 * remembers the info, so passing the same object again is skipped.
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
public class LiveActionTwoLineViewV2 extends LiveActionItemView {
    @ViewById
    protected TextView line1Text;
    @ViewById
    protected TextView line2Text;
    @ViewById
    protected RemoteDraweeView iconView;

    public LiveActionTwoLineViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(final LiveActionInfo info) {
        // Reference comparison; since info is cleared on failure, a failed object is retried on
        // the next call.
        if (info == null || info == this.info)
            return;
        try {
            iconView.setUri(Uri.parse(info.pic));
            setLineText(info.details);
            this.info = info;
        } catch (Exception e) {
            this.info = null;
            e.printStackTrace();
        }
    }

    public void setLineText(List<LiveActionInfo.ActionDetails> details) {
        // Any other count keeps the old text while setData still records the new info.
        if (details.size() != 2)
            return;
        LiveActionInfo.ActionDetails detail1 = details.get(0);
        // Empty content hides the line with INVISIBLE, so its space is kept; fontSize is applied
        // as scaled pixels.
        if (!TextUtils.isEmpty(detail1.content)) {
            line1Text.setVisibility(View.VISIBLE);
            line1Text.setText(detail1.content);
            line1Text.setTextSize(detail1.fontSize);
            line1Text.setTextColor(detail1.textColor);
            line1Text.setTypeface(null, detail1.fontStyle);

        } else {
            line1Text.setVisibility(View.INVISIBLE);
        }
        LiveActionInfo.ActionDetails detail2 = details.get(1);
        if (!TextUtils.isEmpty(detail2.content)) {
            line2Text.setVisibility(View.VISIBLE);
            line2Text.setText(detail2.content);
            line2Text.setTextSize(detail2.fontSize);
            line2Text.setTextColor(detail2.textColor);
            line2Text.setTypeface(null, detail2.fontStyle);
        } else {
            line2Text.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    public int getType() {
        // Type value 4 separates this view from LiveActionTwoLineView, which reports 2.
        return 4;
    }

}
