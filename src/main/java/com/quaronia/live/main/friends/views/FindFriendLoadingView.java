/*
 * Search-in-progress screen that exposes two circle images, the user's avatar and a location text
 * as public fields, so other code can animate or update them directly. These fields stay null
 * until the layout is inflated and bound.
 */
package com.quaronia.live.main.friends.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup
public class FindFriendLoadingView extends RelativeLayout {

    /**
     * Public and unset until binding, so read it only after onFinishInflate has run.
     */
    @ViewById
    public ImageView outCircle;
    @ViewById
    public ImageView innerCircle;
    @ViewById
    public SquareDraweeView userHead;
    @ViewById
    public TextView searchingLocation;

    public FindFriendLoadingView(Context context) {
        super(context);
    }

    public FindFriendLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindFriendLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FindFriendLoadingView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }


}
