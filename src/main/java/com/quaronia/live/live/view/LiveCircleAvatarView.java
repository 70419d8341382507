/*
 * A CircleAvatarView marked for AndroidAnnotations view-group processing that adds nothing of its
 * own. Its only constructor takes XML attributes.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;

import com.quaronia.live.views.avatars.CircleAvatarView;

import org.androidannotations.annotations.EViewGroup;

@EViewGroup
public class LiveCircleAvatarView extends CircleAvatarView {
    public LiveCircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
