/*
 * Base response payload holding an optional dialog title, bound to the JSON key "title" and
 * Serializable.
 */
package com.quaronia.common.http.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * 响应数据基类
 */
@JsonObject
public class BaseRespData implements Serializable {

    @JsonField(name = "title")
    public String dialogTitle;

    public String getDialogTitle() {
        return dialogTitle;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }
}
