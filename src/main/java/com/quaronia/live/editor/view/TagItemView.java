/*
 * A fixed-height list row that shows a Brand: its title, an optional subtitle, a status image and
 * a type icon. For personal brands it swaps the plain title for a shimmering copy, inflating the
 * shimmer layout from a stub the first time and reusing it afterwards; the animation is restarted
 * on each bind and when the view is attached, and stopped on detach. bind fills every part from
 * the brand, while buildSubtitle picks the subtitle text per brand type. init runs in every
 * constructor because bind relies on the child views it looks up.
 */
package com.quaronia.live.editor.view;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.FastEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.views.ViewWrapper;
import com.quaronia.live.views.shimmerviews.ShimmerFrameLayout;

import unnamed.ImageUtils2;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

public class TagItemView extends RelativeLayout implements ViewWrapper.ViewBinder<Brand>, View.OnClickListener {

    public Brand brand;
    public ShimmerFrameLayout shimmerLayout;
    public FastEmojiTextView titleView, shimmerTitleView;
    public TextView subtitleView;
    public RemoteDraweeView imageView;
    public ImageView iconView;

    public ViewStub shimmerStub;

    public TagItemView(Context context) {
        super(context);

        init(context);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);

    }

    public TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    @Override
    public void bind(Brand brand) {
        // A null brand leaves the previous content in place.
        if (brand == null) return;

        this.brand = brand;

        try {
            // An empty title skips setText, so the row keeps the previous title.
            if (!TextUtils.isEmpty(brand.title)) {
                titleView.setText(brand.title);
            }

            if (brand.personal) {
                // A stub can inflate only once, so the inflated layout is kept in shimmerLayout
                // and reused by later binds.
                if (shimmerLayout == null) {
                    shimmerLayout = (ShimmerFrameLayout) shimmerStub.inflate();
                }

                if (shimmerTitleView == null)
                    shimmerTitleView = (FastEmojiTextView) shimmerLayout.findViewById(R.id.native_shimmer_title);

                // The shimmer copy and the plain title are shown one at a time; the else branch
                // swaps them back for non-personal brands.
                shimmerLayout.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(brand.title)) {
                    shimmerTitleView.setText(brand.title);
                }

                if (getContext() != null)
                    shimmerTitleView.setTextColor(getContext().getResources().getColor(R.color.white_90));

                shimmerLayout.resetShimmerAnimation();
                // Started 200 ms after resetShimmerAnimation. The runnable reads shimmerLayout when it
                // runs, not when it is posted.
                WorkerPool.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getShimmer(TagItemView.this).startShimmerAnimation();
                    }
                }, 200);

            } else {
                if (shimmerLayout != null) {
                    shimmerLayout.setVisibility(View.GONE);
                }

                titleView.setVisibility(View.VISIBLE);
            }

            // subtitleRaw is used as the status image address; when it is empty a bundled drawable
            // is shown instead.
            if (!TextUtils.isEmpty(brand.subtitleRaw)) {
                imageView.setUri(Uri.parse(brand.subtitleRaw));
            } else {
                Uri uri = ImageUtils2.getResourceUri(getContext(), R.drawable.cloud_huaqian);
                imageView.setUri(uri);
            }

            // The status image is visible only for selected brands, whichever source was set
            // above.
            if (brand.selected) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }

            String subtitle = buildSubtitle(brand);
            if (!TextUtils.isEmpty(subtitle)) {
                subtitleView.setText(subtitle);
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // Starts at the generic tag icon, so a null type or a type with no case below still
            // gets an icon; only USER and the two geolocation types get their own.
            int resId = com.quaronia.live.R.drawable.common_tag_icon;
            if (brand.type != null) {
                switch (brand.type) {
                    case BRAND:
                        resId = com.quaronia.live.R.drawable.common_tag_icon;
                        break;
                    case CUSTOM:
                        resId = com.quaronia.live.R.drawable.common_tag_icon;
                        break;
                    case USER:
                        resId = com.quaronia.live.R.drawable.common_user_tag_icon;
                        break;
                    case OFFICIAL_GEOLOCATION:
                    case CUSTOM_GEOLOCATION:
                        resId = com.quaronia.live.R.drawable.common_location_tag_icon;
                        break;
                    default:
                        resId = com.quaronia.live.R.drawable.common_tag_icon;
                }
            }

            iconView.setBackgroundResource(resId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string for null input, for types other than the four handled, and for a
     * null brand.type, since switching on a null enum throws and the catch below swallows it. For
     * BRAND and CUSTOM the count goes into the share_count string only when it is above zero, so a
     * count of 0 gives no subtitle. For the geolocation types desc is returned as is and may be
     * null.
     */
    public final String buildSubtitle(final Brand brand) {
        if (brand == null) return "";

        String subtitle = "";

        try {
            switch (brand.type) {
                case CUSTOM:
                case BRAND:
                    if (brand.showCount > 0) {
                        subtitle = String.format(getContext().getString(com.quaronia.live.R.string.share_count),
                                String.valueOf(brand.showCount));
                    }

                    break;

                case OFFICIAL_GEOLOCATION:
                case CUSTOM_GEOLOCATION:
                    subtitle = brand.desc;

                    break;
            }

        } catch (Exception e) {

        }
        return subtitle;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Gives the row full width and a fixed 72 dp height, then caches the children that bind uses;
     * the shimmer views are left for bind to create.
     */
    public final void init(Context context) {

        inflate(context, R.layout.tag_item_view, this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(72.0f)));
        setBackgroundResource(R.drawable.draft_item_bg);

        titleView = (FastEmojiTextView) findViewById(R.id.brand_title);
        subtitleView = (TextView) findViewById(R.id.brand_subtitle);
        iconView = (ImageView) findViewById(R.id.type_icon);
        imageView = (RemoteDraweeView) findViewById(R.id.image_status);
        shimmerStub = (ViewStub) findViewById(R.id.shimmer_stub);

        setOnClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The animation is restarted only for a personal brand whose shimmer layout was already
        // inflated.
        if (brand.personal && shimmerLayout != null) {
            shimmerLayout.startShimmerAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (brand.personal && shimmerLayout != null) {
            shimmerLayout.stopShimmerAnimation();
        }
    }

    /**
     * Returns the view's shimmer layout, which stays null until a personal brand has been bound.
     */
    public static ShimmerFrameLayout getShimmer(TagItemView tagItemView) {
        return tagItemView.shimmerLayout;
    }
}
