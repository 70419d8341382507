/*
 * Shows a live action as an icon, a first line split into left, separator and right pieces, and a
 * plain second line, all drawn from a two-entry details list. The first entry's subContent is the
 * separator, and its first occurrence in content cuts the text. The pieces share that entry's font
 * size, color and style, while the separator uses subFontSize. setData remembers the applied info
 * so the same object is not redrawn.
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
import java.util.regex.Pattern;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class LiveActionTwoLineView extends LiveActionItemView {
    @ViewById
    protected RemoteDraweeView iconView;
    @ViewById
    protected View detailContainer;
    @ViewById
    protected TextView leftText;
    @ViewById
    protected TextView separatorText;
    @ViewById
    protected TextView rightText;
    @ViewById
    protected TextView line2Text;

    public LiveActionTwoLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(final LiveActionInfo info) {
        // Reference comparison only; a failed apply clears info below so the same object can be
        // retried.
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
        // Any other count leaves all views unchanged while setData still records the info.
        if (details.size() != 2)
            return;
        LiveActionInfo.ActionDetails detail1 = details.get(0);
        // The whole first line is hidden with INVISIBLE, keeping its space, unless both content
        // and subContent are non-empty.
        if (!TextUtils.isEmpty(detail1.content) && !TextUtils.isEmpty(detail1.subContent)) {
            detailContainer.setVisibility(View.VISIBLE);
            // The separator is matched literally, and the content is cut at its first match only,
            // so "5x" split on "x" yields "5" and "".
            String[] parts = detail1.content.split(Pattern.quote(detail1.subContent), 2);
            // With any other part count, the left takes the whole content and the right is cleared,
            // and the separator is still updated.
            if (parts.length == 2) {
                // For content "10 + 20" with subContent "+", left becomes "10 " and right " 20",
                // spaces kept.
                String leftString = parts[0];
                String rightString = parts[1];

                leftText.setText(leftString);
                leftText.setTextSize(detail1.fontSize);
                leftText.setTextColor(detail1.textColor);
                leftText.setTypeface(null, detail1.fontStyle);

                rightText.setText(rightString);
                rightText.setTextSize(detail1.fontSize);
                rightText.setTextColor(detail1.textColor);
                rightText.setTypeface(null, detail1.fontStyle);
            } else {
                // Reached when subContent does not occur in content, e.g. content "10" with "+",
                // which yields a single part.
                leftText.setText(detail1.content);
                leftText.setTextSize(detail1.fontSize);
                leftText.setTextColor(detail1.textColor);
                leftText.setTypeface(null, detail1.fontStyle);

                rightText.setText("");
            }
            // Set in both branches, so the separator shows even when it was not found in content.
            separatorText.setText(detail1.subContent);
            separatorText.setTextSize(detail1.subFontSize);
            separatorText.setTextColor(detail1.textColor);
            separatorText.setTypeface(null, detail1.fontStyle);

        } else {
            detailContainer.setVisibility(View.INVISIBLE);
        }
        // The second line does not depend on the first and is hidden on its own when its content
        // is empty.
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
        // Type value for this view; the three-line view reports 3 and V2 reports 4.
        return 2;
    }

}
