/*
 * Carries display data for one push entry: a main icon and label, a right-side icon and label, and
 * a flag for showing the time. The JSON mapper fills it, and clone makes a field-by-field copy.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import unnamed.BooleanTypeConverter;

@JsonObject
public class PushInfo implements Serializable {

    @JsonField(name = "icon")
    public String icon;
    @JsonField(name = "label")
    public String label;

    @JsonField(name = "right_icon")
    public String rightIcon;
    @JsonField(name = "right_label")
    public String rightLabel;

    /**
     * Read and written through BooleanTypeConverter rather than as a plain JSON boolean.
     */
    @JsonField(name = "need_show_time",typeConverter = BooleanTypeConverter.class)
    public boolean needShowTime;

    public static final String TAG = PushInfo.class.getSimpleName();

    @Override
    public PushInfo clone() {
        PushInfo info = new PushInfo();
        info.icon = this.icon;
        info.label = this.label;
        info.rightIcon = this.rightIcon;
        info.rightLabel = this.rightLabel;
        info.needShowTime = this.needShowTime;
        return info;
    }
}
