/*
 * Holds string values read from JSON: desc, two colors, dialog, action and url. On first request
 * it builds a rounded, left-to-right gradient background from the two colors.
 */
package com.quaronia.live.live.gift.data;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.DensityUtils;

@JsonObject
public class GiftPromptBean {
    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "start_color")
    public String startColor;

    @JsonField(name = "end_color")
    public String endColor;

    @JsonField(name = "dialog")
    public String dialog;

    @JsonField(name = "action")
    public String action;

    @JsonField(name = "url")
    public String url;

    /**
     * Cache for getBackgroundDrawable. It has no JSON key, so it is empty on every freshly parsed
     * instance.
     */
    public GradientDrawable gradientDrawable;

    /**
     * Returns the cached drawable once one has been built. A failed build leaves the cache null,
     * so each later call tries again.
     */
    @Nullable
    public GradientDrawable getBackgroundDrawable() {
        if (gradientDrawable != null) {
            return gradientDrawable;
        }
        try {
            // Colors are stored as hex without the leading #, so a startColor of "FF8800" is
            // parsed as "#FF8800". A null or malformed color makes parseColor throw; the exception
            // is printed and null is returned.
            gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{
                    Color.parseColor("#" + startColor), Color.parseColor("#" + endColor)});
            gradientDrawable.setCornerRadius(DensityUtils.dp2px(24.0F));
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gradientDrawable;
    }
}
