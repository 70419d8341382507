/*
 * Tag editing surface built on RotateScaleLayout that only adds a record of the tag being worked
 * on, held in currentOperateTag with a plain getter and setter. It also declares a one-method
 * TagEditCallback.
 */
package com.quaronia.live.views;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.common.data.enumerable.Tag;

public class TagEditView extends RotateScaleLayout {

    public interface TagEditCallback {
        public void onEdit();
    }

    public Tag currentOperateTag;

    public Tag getCurrentOperateTag() {
        return currentOperateTag;
    }

    public void setCurrentOperateTag(Tag currentOperateTag) {
        this.currentOperateTag = currentOperateTag;
    }

    public TagEditView(Context context) {
        this(context, null);
    }

    public TagEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
