/*
 * Holds a piece of text, an optional background colour and a list of UiListItem ranges, filled
 * from JSON or a Parcel, and renders them into a TextView. buildStyleText turns each item into
 * spans over its character range and, while doing so, sets needLink when any item has a URL.
 * setText(TextView) reads that flag only after calling buildStyleText, so the two steps must stay
 * in that order. leadingMargin is not set by the JSON mapper and reaches the object only through
 * its setter or the Parcel.
 */
package com.quaronia.live.data.enumerable;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.LeadingMarginSpan;
import android.widget.TextView;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.List;

import unnamed.NiceUrlStyleSpan;
import unnamed.DensityUtils;

@JsonObject
public class TextUiStyle implements Parcelable {
    @JsonField(name = "bg_color")
    private String bgColor;

    @JsonField(name = "ui_list")
    private List<UiListItem> uiList;

    @JsonField(name = "text")
    private String text;

    public TextUiStyle() {
    }

    /**
     * Adds the spans for one item; any exception, such as an end index that falls before the
     * start, is printed and swallowed so one bad item does not stop the others.
     */
    private void buildItemStyle(SpannableString sp, UiListItem item) {
        try {
            // Both bounds are clamped into the text, start to 0..length-1 and end to 0..length;
            // for a 10-character text and an item from -3 to 40, the span covers 0 to 10.
            int start = Math.min(Math.max(item.getStartIndex(), 0), text.length() - 1);
            int end = Math.min(Math.max(item.getEndIndex(), 0), text.length());
            NiceUrlStyleSpan italicSpan = new NiceUrlStyleSpan(item);
            sp.setSpan(italicSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan absoluteSizeSpan = null;
            // textSize takes priority over fontSize and is halved before the dp conversion, so a
            // textSize of 28 gives the same size as a fontSize of 14; with neither positive, no
            // size span is added.
            if (item.getTextSize() > 0) {
                absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(item.getTextSize() * 1.0f / 2));
            }else if (item.getFontSize() > 0) {
                absoluteSizeSpan = new AbsoluteSizeSpan(DensityUtils.dp2px(item.getFontSize()));
            }
            if(absoluteSizeSpan != null) {
                sp.setSpan(absoluteSizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for empty text, the plain String when there are no items, and otherwise a
     * SpannableString; needLink is only ever set to true here and is never reset.
     */
    public CharSequence buildStyleText() {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // With no items the plain text is returned, so a non-zero leadingMargin has no effect in
        // that case.
        if (uiList == null || uiList.isEmpty()) {
            return text;
        } else {
            SpannableString sp = new SpannableString(text);
            for (UiListItem item : uiList) {
                // Every item in uiList must be non-null, since this call runs outside the try in
                // buildItemStyle.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    needLink = true;
                }
                buildItemStyle(sp, item);
            }
            // The margin indents only the first line, because the rest margin is 0, and the span
            // covers the whole text.
            if (leadingMargin != 0) {
                LeadingMarginSpan leadingMarginSpan = new LeadingMarginSpan.Standard(leadingMargin, 0);
                sp.setSpan(leadingMarginSpan, 0, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return sp;
        }
    }
    private boolean needLink = false;
    private int leadingMargin = 0;

    public void setText(String text) {
        this.text = text;
    }

    public String getBgColor() {
        return bgColor;
    }

    public List<UiListItem> getUiList() {
        return uiList;
    }

    public void setUiList(List<UiListItem> uiList) {
        this.uiList = uiList;
    }

    public String getText() {
        return text;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public boolean isNeedLink() {
        return needLink;
    }

    public void setNeedLink(boolean needLink) {
        this.needLink = needLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of fields here must match the Parcel constructor exactly; a new field has to
        // be added at the same position in both.
        dest.writeTypedList(this.uiList);
        dest.writeString(this.text);
        dest.writeString(this.bgColor);
        dest.writeByte(needLink ? (byte) 0x01 : (byte) 0x00);
        dest.writeInt(leadingMargin);
    }

    public void setLeadingMargin(int leadingMargin) {
        this.leadingMargin = leadingMargin;
    }

    public int getLeadingMargin() {
        return leadingMargin;
    }

    public TextUiStyle(Parcel in) {
        this.uiList = in.createTypedArrayList(UiListItem.CREATOR);
        this.text = in.readString();
        this.bgColor = in.readString();
        this.needLink = in.readByte() != 0x00;
        this.leadingMargin = in.readInt();
    }

    public static final Parcelable.Creator<TextUiStyle> CREATOR = new Parcelable.Creator<TextUiStyle>() {
        @Override
        public TextUiStyle createFromParcel(Parcel source) {
            return new TextUiStyle(source);
        }

        @Override
        public TextUiStyle[] newArray(int size) {
            return new TextUiStyle[size];
        }
    };

    /**
     * Empty text clears the view and returns before the background and link handling, so a colour
     * set on the view earlier stays in place.
     */
    public void setText(TextView view) {
        if(view == null){
            return;
        }
        if(TextUtils.isEmpty(text)){
            view.setText("");
            return;
        }
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                // bgColor is expected without the leading '#', as hex such as FF0000 or 80FF0000;
                // a value that cannot be parsed is printed and the background is left unchanged.
                view.setBackgroundColor(Color.parseColor("#" + bgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        view.setText(buildStyleText());
        // The highlight colour is made transparent so no tint shows while a link is pressed, and
        // LinkMovementMethod is what lets clickable spans in the text receive taps.
        if (isNeedLink()) {
            view.setHighlightColor(Color.TRANSPARENT);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    @Override
    public String toString() {
        return "TextUiStyle{" +
                "uiList=" + uiList +
                ", text='" + text + '\'' +
                ", bgColor='" + bgColor + '\'' +
                ", needLink=" + needLink +
                ", leadingMargin=" + leadingMargin+
                '}';
    }
}
