package com.quaronia.live.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.live.R;

import unnamed.FragmentAnnotationHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

public final class LiveCircleAvatarView_ extends LiveCircleAvatarView implements ViewFinder, ViewChangeListener {
    public boolean inflated = false;
    public final FragmentAnnotationHelper helper = new FragmentAnnotationHelper();

    public LiveCircleAvatarView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Binds with helper swapped in, then restores the previous one so other views keep theirs.
     */
    public final void init() {
        FragmentAnnotationHelper previousNotifier = FragmentAnnotationHelper.swap(helper);
        FragmentAnnotationHelper.bind(this);
        FragmentAnnotationHelper.swap(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation and injection happen once, even if onFinishInflate runs again.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.live_circle_avatar_view, this);
            helper.inject(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(ViewFinder viewFinder) {
        // Runs after injection and takes the avatar, verified and medal views from the inflated
        // layout.
        avatarImage = (SquareDraweeView) viewFinder.internalFindViewById(R.id.circle_avatar_image_view);
        verifiedIcon = (ImageView) viewFinder.internalFindViewById(R.id.verified_icon_image_view);
        vipMedalIcon = (ImageView) viewFinder.internalFindViewById(R.id.vip_medal_image_view);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
