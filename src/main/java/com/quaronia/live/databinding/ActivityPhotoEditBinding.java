/*
 * Binds the activity_photo_edit layout: a RelativeLayout root plus twenty child views. Among them
 * are a crouton container, an image indicator, five numbered ImageViews, a tag search view, a
 * ViewPager2, several icon ImageViews, an actions LinearLayout, a loading container and a next
 * text view. bind resolves every child below the root in a fixed order and calls the constructor
 * only after all of them exist, so each public field is non-null on a built instance. The first
 * twelve lookups share one failure exit through a labeled block; the final eight throw
 * individually with their own resource name.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quaronia.live.R;
import com.quaronia.live.editor.view.SearchTagView;
import com.quaronia.live.main.home.views.FeedImageIndicatorView;
import com.quaronia.live.views.CommonCroutonContainer_;

public final class ActivityPhotoEditBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Typed as CommonCroutonContainer_, so the view found under R.id.croutonContainer must be that
     * class or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final CommonCroutonContainer_ croutonContainer;

    /**
     * bind only checks that a view with R.id.indicatorView exists and stores it as this type.
     */
    @NonNull
    public final FeedImageIndicatorView indicatorView;

    /**
     * imageView1 to imageView5 are five separate lookups, each required; a layout lacking any one
     * of them fails in bind.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final SearchTagView searchTagView;

    @NonNull
    public final TextView titleText;

    /**
     * A ViewPager2, so its pages come from a RecyclerView adapter rather than the older ViewPager
     * API.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFilter;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final LinearLayout llActions;

    @NonNull
    public final FrameLayout loadingContainer;

    @NonNull
    public final TextView tvNext;

    /**
     * Public, and stores every argument as given; nothing here checks that the twenty-one views
     * come from one layout, which bind ensures by finding them all under the same root.
     */
    public ActivityPhotoEditBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonCroutonContainer_ croutonContainer,
            @NonNull FeedImageIndicatorView indicatorView, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameContainer,
            @NonNull SearchTagView searchTagView, @NonNull TextView titleText,
            @NonNull ViewPager2 viewPager, @NonNull ImageView ivClose, @NonNull ImageView ivFilter, @NonNull ImageView ivSave, @NonNull ImageView ivSticker, @NonNull ImageView ivTag, @NonNull LinearLayout llActions, @NonNull FrameLayout loadingContainer, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.croutonContainer = croutonContainer;
        this.indicatorView = indicatorView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.searchTagView = searchTagView;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.ivClose = ivClose;
        this.ivFilter = ivFilter;
        this.ivSave = ivSave;
        this.ivSticker = ivSticker;
        this.ivTag = ivTag;
        this.llActions = llActions;
        this.loadingContainer = loadingContainer;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, the root is added to parent after inflation, so parent has to
     * be supplied in that case.
     */
    @NonNull
    public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params from
        // parent.
        View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when all twenty children are present; otherwise throws
     * NullPointerException with the missing resource name, so callers get either a complete
     * binding or an exception.
     */
    @NonNull
    public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress: each step assigns it before searching, so a break
        // leaves it on the child that was missing. If imageView3 is absent, imageView1 and
        // imageView2 have already been found, the block exits with id equal to R.id.imageView3,
        // and the message names that resource.
        missingId: {
            id = R.id.croutonContainer;
            // findChildViewById searches only below rootView, never rootView itself, and returns
            // null when nothing matches or the root is not a ViewGroup.
            CommonCroutonContainer_ croutonContainer = ViewBindings.findChildViewById(rootView, id);
            if (croutonContainer == null) {
                break missingId;
            }

            id = R.id.indicatorView;
            FeedImageIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            // The five image views are looked up in numeric order, so the first missing one is the
            // one reported.
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = 2131363212;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363390;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.searchTagView;
            SearchTagView searchTagView = ViewBindings.findChildViewById(rootView, id);
            if (searchTagView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131365027;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // From here on, a missing view throws straight away with its own resource name; id
            // stays at the view pager's value but is not read on these paths.
            ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.iv_close);
            if (ivClose == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_close)));
            }
            ImageView ivFilter = ViewBindings.findChildViewById(rootView, R.id.iv_filter);
            if (ivFilter == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_filter)));
            }
            ImageView ivSave = ViewBindings.findChildViewById(rootView, R.id.iv_save);
            if (ivSave == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_save)));
            }
            ImageView ivSticker = ViewBindings.findChildViewById(rootView, R.id.iv_sticker);
            if (ivSticker == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_sticker)));
            }
            ImageView ivTag = ViewBindings.findChildViewById(rootView, R.id.iv_tag);
            if (ivTag == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_tag)));
            }
            LinearLayout llActions = ViewBindings.findChildViewById(rootView, R.id.ll_actions);
            if (llActions == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_actions)));
            }
            FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, R.id.loading_container);
            if (loadingContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.loading_container)));
            }
            TextView tvNext = ViewBindings.findChildViewById(rootView, R.id.tv_next);
            if (tvNext == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_next)));
            }
            // All twenty lookups succeeded; the cast requires the root to be a RelativeLayout and
            // throws ClassCastException otherwise.
            return new ActivityPhotoEditBinding((RelativeLayout) rootView, croutonContainer,
                    indicatorView, imageView1, imageView2, imageView3, imageView4, imageView5,
                    contentLayout, frameContainer, searchTagView, titleText, viewPager, ivClose, ivFilter, ivSave, ivSticker, ivTag, llActions, loadingContainer, tvNext);
        }
        // Reached only by a break out of the block above; Resources.getResourceName throws
        // Resources.NotFoundException rather than returning a name if id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
