/*
 * Full-screen preview of a draft's edited images. initViews checks the intent data, fills a pager
 * with one page per operation state, sizes a cover image to the screen width and then posts
 * animateIn. animateIn shrinks the cover back to the thumbnail rectangle in previewData.rect and
 * animates its scale and translation toward the full-width position while a black background fades
 * in. When the animation ends the cover is hidden and the pager is shown. Tapping a page or
 * pressing back finishes the activity with a fade-out transition.
 */
package com.quaronia.live.drafts.activity;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.drafts.data.ImagePreviewData;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.photoeditor.views.PublishPreviewItemView;
import com.quaronia.live.photoeditor.views.PublishPreviewItemView_;
import com.quaronia.live.views.ShowMultiPhotoViewPager;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EActivity
public class DraftImagePreviewActivity extends BaseActivity {
    /**
     * Length in milliseconds of both the cover zoom and the background fade.
     */
    public static final int DURATION = 300;

    private final static AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    @ViewById
    protected ImageView previewBg;
    @ViewById
    protected FrameLayout previewRoot;
    @ViewById
    protected RelativeLayout publishPreviewContainer;

    @ViewById
    protected ShowMultiPhotoViewPager viewPager;

    @ViewById
    protected TextView indicator;

    @Extra
    ImagePreviewData previewData;

    private int screenWidth;
    private int screenHeightValue;
    /**
     * Width over height of the original bitmap, used both for the full-screen cover height and for
     * the thumbnail-sized start rectangle.
     */
    private float aspectRatio;
    @ViewById
    protected RemoteDraweeView coverView;
    /**
     * Hold the computed scale and translation between computing them and starting the animation.
     */
    private Bundle scaleValues = new Bundle();
    private Bundle translationValues = new Bundle();

    /**
     * The cover's on-screen rectangle at full width, captured before the cover is shrunk to
     * thumbnail size.
     */
    private Rect thumbRect = new Rect();
    private int thumbWidth, thumbHeight;

    @AfterViews
    public void initViews() {
        // On API 28 and later the window goes full screen and draws into the display cutout, so
        // the preview covers the whole display.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The background starts transparent and becomes visible only when the enter animation
        // starts.
        previewBg.setAlpha(0);
        // Missing or empty data closes the activity before any view is configured.
        if (previewData == null || previewData.operationStates == null || previewData.operationStates.isEmpty()) {
            finish();
            return;
        }
        if (previewData.operationStates.size() == 0) {
            indicator.setVisibility(View.GONE);
        }
        PreviewPagerAdapter adapter = new PreviewPagerAdapter(previewData.operationStates);
        viewPager.setAdapter(adapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        // The indicator is 1-based: page index 0 of 3 shows "1/3".
        indicator.setText(String.format("%d/%d", 1, previewData.operationStates.size()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText(String.format("%d/%d", position + 1, previewData.operationStates.size()));
            }
        });
        screenWidth = DensityUtils.getScreenWidth();
        screenHeightValue = DensityUtils.getScreenHeight();
        // E.g. a 1200x900 bitmap gives 1.333, so on a 1080px-wide screen the cover gets a height
        // of 810.
        aspectRatio = previewData.originBmpWidth / (float) previewData.originBmpHeight;
        int height = (int) (screenWidth / aspectRatio);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = height;
        coverView.setLayoutParams(lp);
        coverView.setUri(previewData.operationStates.get(0).editedImageUri);

        // Posted so the cover has been laid out at the new size before animateIn reads its visible
        // rectangle.
        coverView.post(this::animateIn);
    }

    private void animateIn() {
        // Read before the layout params change below, so thumbRect is the full-width target
        // position.
        coverView.getGlobalVisibleRect(thumbRect);
        thumbWidth = previewData.rect.right - previewData.rect.left;
        thumbHeight = previewData.rect.bottom - previewData.rect.top;
        // 宽图使用固定高度、宽度自适应的矩形，长图使用宽度固定的
        int imageWidth;
        int imageHeight;
        // Wide or square images keep the thumbnail height and grow in width, while tall ones keep
        // the width and grow in height, e.g. a 200x200 thumbnail of a 0.75 image becomes 200x266,
        // so the start rectangle has the image's own proportions.
        if (previewData.originBmpWidth >= previewData.originBmpHeight) {
            imageHeight = thumbHeight;
            imageWidth = (int) (imageHeight * aspectRatio);
        } else {
            imageWidth = thumbWidth;
            imageHeight = (int) (imageWidth / aspectRatio);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
        if (previewData.originBmpWidth >= previewData.originBmpHeight) {
            // The margins spread the extra width evenly on both sides of the thumbnail, e.g. a
            // 400-wide image over a 300-wide thumbnail moves left by 50.
            int l = previewData.rect.left - (imageWidth / 2 - thumbWidth / 2);
            int r = previewData.rect.right + (imageWidth / 2 - thumbWidth / 2);
            lp.setMargins(l, previewData.rect.top, r, previewData.rect.bottom);
        } else {
            int t = previewData.rect.top - (imageHeight / 2 - thumbHeight / 2);
            int b = previewData.rect.bottom + (imageHeight / 2 - thumbHeight / 2);
            lp.setMargins(previewData.rect.left, t, previewData.rect.right, b);
        }
        coverView.setLayoutParams(lp);
        // Both factors scale the start rectangle up to the full-width size, e.g. a 200x266 start
        // for a 0.75 image on a 1080px screen gives 5.4 and 1440/266 ≈ 5.41.
        float scalePw = screenWidth / (float) imageWidth;
        float scalePh = screenWidth / aspectRatio / imageHeight;
        scaleValues.putFloat("SCALE_WIDTH", scalePw);
        scaleValues.putFloat("SCALE_HEIGHT", scalePh);

        // The translation moves the start rectangle's center onto the full-width cover's center;
        // scaling works about the view's center, so together they land the cover on thumbRect.
        int thumbWidthOffset = (thumbRect.right - thumbRect.left) / 2;
        int previewDataWidthOffset = (previewData.rect.right - previewData.rect.left) / 2;
        int thumbHeightOffset = (thumbRect.bottom - thumbRect.top) / 2;
        int previewDataHeightOffset = (previewData.rect.bottom - previewData.rect.top) / 2;
        int x = thumbRect.left + thumbWidthOffset;
        int previewDatax = previewData.rect.left + previewDataWidthOffset;
        int y = thumbRect.top + thumbHeightOffset;
        int previewDatay = previewData.rect.top + previewDataHeightOffset;
        float transitionX = x - previewDatax;
        float transitionY = y - previewDatay;
        translationValues.putFloat("TRANSITION_X", transitionX);
        translationValues.putFloat("TRANSITION_Y", transitionY);
        coverView.animate()
                .setInterpolator(interpolator)
                .setDuration(DURATION)
                .scaleX(scaleValues.getFloat("SCALE_WIDTH"))
                .scaleY(scaleValues.getFloat("SCALE_HEIGHT"))
                .translationX(translationValues.getFloat("TRANSITION_X"))
                .translationY(translationValues.getFloat("TRANSITION_Y"))
                .withStartAction(this::onEnterStart)
                .withEndAction(this::onEnterEnd)
                .start();
        // The black background fades to 90% opacity and stays there because of setFillAfter; the
        // view's own alpha is set to 1 so that only the animation limits it.
        previewBg.setBackgroundColor(getResources().getColor(R.color.black));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 0.90f);
        alphaAnimation.setDuration(DURATION);
        alphaAnimation.setFillAfter(true);
        previewBg.setAlpha(1f);
        previewBg.startAnimation(alphaAnimation);
    }

    private void onEnterStart() {
        coverView.setAlpha(1);
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Once the zoom ends the pager takes over and the cover is hidden, leaving the page content on
     * screen.
     */
    private void onEnterEnd() {
        indicator.setVisibility(View.VISIBLE);
        publishPreviewContainer.setVisibility(View.VISIBLE);
        coverView.setVisibility(View.GONE);
        coverView.setAlpha(0);
    }

    @Override
    public void onBackPressed() {
        closePreview();
    }

    private void closePreview() {
        finish();
        // The screen being revealed gets no enter animation; this one leaves with
        // preview_image_alpha_out.
        overridePendingTransition(0, R.anim.preview_image_alpha_out);
    }

    /**
     * Pager adapter with one PublishPreviewItemView per image state; pages are created and dropped
     * as the pager needs them.
     */
    public class PreviewPagerAdapter extends PagerAdapter {
        private List<ImageOperationState> images;

        public PreviewPagerAdapter(List<ImageOperationState> images) {
            this.images = images;
        }

        private void onPreviewTapped(View v) {
            closePreview();
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final ImageOperationState item = images.get(position);
            PublishPreviewItemView itemView = PublishPreviewItemView_.build(container.getContext(), null);
            // 设置点击后finish
            itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
            itemView.setOnImageClickListener(v -> onPreviewTapped(v));
            itemView.setData(item);
            // -1 for width and height is MATCH_PARENT, so each page fills the pager.
            container.addView(itemView, -1, -1);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough.
            return view == object;
        }
    }
}
