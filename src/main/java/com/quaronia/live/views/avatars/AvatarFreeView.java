/*
 * Sizes an avatar from layout attributes, using the smaller of two dimensions read from the
 * AvatarFreeView styleable. A view created without attributes never calls setupViews here.
 */
package com.quaronia.live.views.avatars;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quaronia.live.R;

/**
 * 任意大小的头像
 *
*/
public class AvatarFreeView extends BaseAvatarView {
    private final static String TAG = "AvatarFreeView";

    public AvatarFreeView(Context context) {
        this(context, null);
    }

    public AvatarFreeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarFreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (attrs != null) {
            try {
                Context context1 = contextRef.get();
                TypedArray array = context1.obtainStyledAttributes(attrs, R.styleable.AvatarFreeView);
                // Both dimensions default to 0, so an unset index makes the smaller value 0. For
                // example, size 48px with maxSize 40px gives 40, but size 48px with no maxSize
                // gives 0.
                float size = array.getDimension(1, 0.0F);
                float maxSize = array.getDimension(0, 0.0F);
                array.recycle();
                float viewSize = size > maxSize ? maxSize : size;

                if (viewSize > 0) {
                    this.setupViews((int) viewSize);
                } else {
                    // The exception is caught just below and printed. Construction still
                    // completes, but setupViews is not called.
                    throw new Exception(TAG + ": the size of AvatarFreeView is 0");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
