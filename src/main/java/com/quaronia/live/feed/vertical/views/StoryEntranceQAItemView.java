/*
 * Shows a question-and-answer story tile whose child views are bound from a layout by the
 * generated subclass; setData fills in the name and avatar and toggles the verified and QA badges.
 */
package com.quaronia.live.feed.vertical.views;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.live.feed.views.RoundAnimImageView;
import com.quaronia.live.story.data.StoryScene;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 问答 单元
 */
@EViewGroup
public class StoryEntranceQAItemView extends RelativeLayout {

    @ViewById
    protected RelativeLayout headerPicLayout;
    @ViewById
    protected RoundSquareBgView bgView;
    @ViewById
    protected RoundAnimImageView headerDrawee;
    @ViewById
    protected View verifiedView;
    @ViewById
    protected View qaFlag;
    @ViewById
    protected TextView nicknameText;

    private StoryScene scene;

    public StoryEntranceQAItemView(Context context) {
        super(context);
    }

    public StoryEntranceQAItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public StoryEntranceQAItemView(Context context, AttributeSet attributeSet, int defaultAttrs) {
        super(context, attributeSet, defaultAttrs);
    }

    /**
     * The scene is stored before the null check, so a null argument clears the stored scene but
     * leaves the views unchanged.
     */
    public void setData(StoryScene scene) {
        this.scene = scene;
        if (this.scene == null) {
            return;
        }
        // Exceptions are caught and printed, e.g. a NullPointerException if this runs before the
        // views are bound.
        try {
            nicknameText.setText(this.scene.name);
            // An empty avatar keeps the previous image; reset() runs only before a new URI.
            if (!TextUtils.isEmpty(this.scene.avatar)) {
                headerDrawee.reset();
                headerDrawee.setUri(Uri.parse(this.scene.avatar));
            }
            verifiedView.setVisibility(this.scene.isVerified ? VISIBLE : GONE);
            qaFlag.setVisibility(this.scene.isQa ? VISIBLE: GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
