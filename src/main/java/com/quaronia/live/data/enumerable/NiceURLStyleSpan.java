/*
 * Clickable text span that restyles its text with the bold, underline, size and colour settings
 * held in its fields, and routes its url through Router when tapped. The paint is changed in
 * updateDrawState each time the text is drawn. When url is empty, onClick does nothing beyond
 * clearing the highlight.
 */
package com.quaronia.live.data.enumerable;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import unnamed.Router;

//自定义链接的一些样式。
//isSetColor默认为false时不使用textColor，即默认的urlSpan不改变原来的颜色。
public class NiceURLStyleSpan extends ClickableSpan {
    //判断是否修改了字体颜色属性。
    private boolean isSetColor = false;
    private boolean bold;
    private String typeFace;
    private boolean underline;
    private String url;
    /**
     * Applied to the paint only when isSetColor is true, and only setTextColor sets that flag.
     */
    private int textColor = -1;
    /**
     * At -1 the paint's size is left alone, because updateDrawState applies only positive sizes.
     */
    private int textSize = -1;

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        isSetColor = true;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getTypeFace() {
        return typeFace;
    }

    public void setTypeFace(String typeFace) {
        this.typeFace = typeFace;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderline() {
        return underline;
    }

    public void setUnderline(boolean underline) {
        this.underline = underline;
    }

    @Override
    public void onClick(View widget) {
        // Before routing, the tapped TextView gets a transparent highlight so the span is not
        // tinted on press.
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.TRANSPARENT);
        }
        // A null or empty url makes the tap a no-op after the highlight change.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Router.routeUrl(url, widget.getContext());
        } catch (Exception e) {
            // Routing failures are printed and swallowed, so an exception does not propagate out
            // of the click handler.
            e.printStackTrace();
        }
    }

    public NiceURLStyleSpan() {

    }

    public NiceURLStyleSpan(int color, boolean bold, boolean underline, String url) {
        super();
        this.textColor = color;
        this.bold = bold;
        this.underline = underline;
        this.url = url;
    }

    public NiceURLStyleSpan(int color, int textSize,boolean bold, boolean underline, String url) {
        super();
        this.textColor = color;
        this.textSize = textSize;
        this.bold = bold;
        this.underline = underline;
        this.url = url;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        if (isSetColor) {
            ds.setColor(textColor);
        }
       //字体大小未设置为正数时不修改。
        if(textSize > 0){
            ds.setTextSize(textSize);
        }
        // Bold and underline are written on every draw, so false turns off any bold or underline
        // the paint already had.
        ds.setFakeBoldText(bold);
        ds.setUnderlineText(underline);
       setPaintTypeFace(ds, typeFace);
    }

    private void setPaintTypeFace(TextPaint ds, String typeface) {
    }
}
