/*
 * RelativeLayout for a recommended live item that holds a story view, a cover, a rounded
 * background and a name, all assigned by id once its subclass inflates the layout. It has no
 * binding logic of its own. Its fields are package-private, so other classes in the package can
 * reach them.
 */
package com.quaronia.live.discovery.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.story.view.RoundSquareBgView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;
import unnamed.LanguageUtils;

@EViewGroup
public class DiscoverLiveRecommendItemView extends RelativeLayout {
    @ViewById
    View feedStoryLiveView;
    @ViewById
    SquareDraweeView coverView;
    @ViewById
    RoundSquareBgView roundSquareBgView;
    @ViewById
    NiceEmojiTextView nameView;
    /**
     * Computed once per instance from DensityUtils.dp2px(4.0F), before any constructor body runs.
     */
    int cornerRadius = DensityUtils.dp2px(4.0F);
    // resource uri of a drawable chosen by the current language
    private Uri resourceUri = new Uri.Builder().scheme("res").path("en".endsWith(LanguageUtils.getLanguage()) ? "2131231200" : "2131231199").build();

    public DiscoverLiveRecommendItemView(Context context) {
        super(context);
    }

    public DiscoverLiveRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscoverLiveRecommendItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
