package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dtf.face.verify.R;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.coin.view.UserTopRankingView;
import com.quaronia.live.views.LiveStarLayout;

/**
 * Binds a layout rooted at a NestedScrollView. All 33 children are required, and bind rejects the
 * layout if any one is absent.
 */
public final class FragmentUserProfileDetailDataBinding implements ViewBinding {
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView followCountText;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView giftCountText;

    @NonNull
    public final LinearLayout giftLayout;

    @NonNull
    public final TextView idText;

    @NonNull
    public final LinearLayout levelLayout;

    @NonNull
    public final TextView levelText;

    @NonNull
    public final TextView likeCountText;

    @NonNull
    public final LinearLayout medalLayout;

    @NonNull
    public final LinearLayout photoLayout;

    @NonNull
    public final RemoteDraweeView photoView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final LinearLayout likeLayout;

    @NonNull
    public final LiveStarLayout starLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView signText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView FansCountTextHolder;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final LinearLayout statLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final UserTopRankingView rankingView;

    @NonNull
    public final TextView coinText;

    @NonNull
    public final TextView visitCountText;

    @NonNull
    public final LinearLayout visitLayout;

    @NonNull
    public final LinearLayout tagLayout;

    /**
     * Parameter order follows the lookup order in bind, not the field order. Eleven LinearLayout,
     * fifteen TextView and three ImageView parameters sit side by side. Swapping two of the same
     * type compiles and silently binds the wrong view to a field.
     */
    public FragmentUserProfileDetailDataBinding(@NonNull NestedScrollView rootView,
            @NonNull ImageView backgroundImage, @NonNull UserTopRankingView rankingView,
            @NonNull RemoteDraweeView photoView, @NonNull ImageView badgeImage, @NonNull LinearLayout followLayout,
            @NonNull LinearLayout fansLayout, @NonNull LinearLayout likeLayout, @NonNull LinearLayout giftLayout,
            @NonNull LinearLayout visitLayout, @NonNull LinearLayout photoLayout, @NonNull LinearLayout tagLayout,
            @NonNull LinearLayout contentLayout, @NonNull LinearLayout statLayout, @NonNull LinearLayout levelLayout,
            @NonNull LinearLayout medalLayout, @NonNull ImageView coverImage, @NonNull RecyclerView listView,
            @NonNull LiveStarLayout starLayout, @NonNull TextView nameText, @NonNull TextView idText,
            @NonNull TextView genderText, @NonNull TextView ageText, @NonNull TextView cityText,
            @NonNull TextView signText, @NonNull TextView followCountText, @NonNull TextView FansCountTextHolder,
            @NonNull TextView likeCountText, @NonNull TextView giftCountText, @NonNull TextView visitCountText,
            @NonNull TextView tagText, @NonNull TextView levelText, @NonNull TextView coinText,
            @NonNull TextView rankText) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.ageText = ageText;
        this.cityText = cityText;
        this.coverImage = coverImage;
        this.followCountText = followCountText;
        this.followLayout = followLayout;
        this.genderText = genderText;
        this.giftCountText = giftCountText;
        this.giftLayout = giftLayout;
        this.idText = idText;
        this.levelLayout = levelLayout;
        this.levelText = levelText;
        this.likeCountText = likeCountText;
        this.medalLayout = medalLayout;
        this.photoLayout = photoLayout;
        this.photoView = photoView;
        this.tagText = tagText;
        this.likeLayout = likeLayout;
        this.starLayout = starLayout;
        this.nameText = nameText;
        this.signText = signText;
        this.contentLayout = contentLayout;
        this.FansCountTextHolder = FansCountTextHolder;
        this.fansLayout = fansLayout;
        this.statLayout = statLayout;
        this.coinText = coinText;
        this.visitCountText = visitCountText;
        this.visitLayout = visitLayout;
        this.tagLayout = tagLayout;
        this.listView = listView;
        this.rankingView = rankingView;
        this.rankText = rankText;
        this.badgeImage = badgeImage;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Checks children one at a time and stops at the first absent one. When several are missing,
     * the error names only the earliest in this sequence. Only descendants of rootView are
     * searched, so rootView itself never matches an id.
     */
    @NonNull
    public static FragmentUserProfileDetailDataBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each failed lookup breaks out of this block with id left at the view that was not found.
        // Only a complete match returns from inside.
        missingId: {
            id = 2131362120;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            // findChildViewById is generic. A view found under this id but of another class throws
            // ClassCastException at this assignment rather than reporting a missing view.
            id = 2131362250;
            UserTopRankingView rankingView = ViewBindings.findChildViewById(rootView, id);
            if (rankingView == null) {
                break missingId;
            }

            id = 2131362814;
            RemoteDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131362836;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = 2131363222;
            LinearLayout followLayout = ViewBindings.findChildViewById(rootView, id);
            if (followLayout == null) {
                break missingId;
            }

            id = 2131363234;
            LinearLayout fansLayout = ViewBindings.findChildViewById(rootView, id);
            if (fansLayout == null) {
                break missingId;
            }

            // Unlike the other lookups, this id comes from the imported R class rather than a
            // numeric literal. It must resolve to the LinearLayout meant for likeLayout, and a
            // miss reports that resource's name.
            id = R.id.ll_container;
            LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = 2131363244;
            LinearLayout giftLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftLayout == null) {
                break missingId;
            }

            id = 2131363260;
            LinearLayout visitLayout = ViewBindings.findChildViewById(rootView, id);
            if (visitLayout == null) {
                break missingId;
            }

            id = 2131363269;
            LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
            if (photoLayout == null) {
                break missingId;
            }

            id = 2131363286;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = 2131363288;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363290;
            LinearLayout statLayout = ViewBindings.findChildViewById(rootView, id);
            if (statLayout == null) {
                break missingId;
            }

            id = 2131363312;
            LinearLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
            if (levelLayout == null) {
                break missingId;
            }

            id = 2131363349;
            LinearLayout medalLayout = ViewBindings.findChildViewById(rootView, id);
            if (medalLayout == null) {
                break missingId;
            }

            id = 2131363460;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131363980;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = 2131364123;
            LiveStarLayout starLayout = ViewBindings.findChildViewById(rootView, id);
            if (starLayout == null) {
                break missingId;
            }

            // From here on every lookup yields a TextView. This run matches, in the same order,
            // the TextView parameters at the end of the constructor.
            id = 2131364350;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = 2131364351;
            TextView idText = ViewBindings.findChildViewById(rootView, id);
            if (idText == null) {
                break missingId;
            }

            id = 2131364370;
            TextView genderText = ViewBindings.findChildViewById(rootView, id);
            if (genderText == null) {
                break missingId;
            }

            id = 2131364404;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = 2131364448;
            TextView cityText = ViewBindings.findChildViewById(rootView, id);
            if (cityText == null) {
                break missingId;
            }

            id = 2131364479;
            TextView signText = ViewBindings.findChildViewById(rootView, id);
            if (signText == null) {
                break missingId;
            }

            id = 2131364481;
            TextView followCountText = ViewBindings.findChildViewById(rootView, id);
            if (followCountText == null) {
                break missingId;
            }

            id = 2131364562;
            TextView FansCountTextHolder = ViewBindings.findChildViewById(rootView, id);
            if (FansCountTextHolder == null) {
                break missingId;
            }

            id = 2131364563;
            TextView likeCountText = ViewBindings.findChildViewById(rootView, id);
            if (likeCountText == null) {
                break missingId;
            }

            id = 2131364577;
            TextView giftCountText = ViewBindings.findChildViewById(rootView, id);
            if (giftCountText == null) {
                break missingId;
            }

            id = 2131364588;
            TextView visitCountText = ViewBindings.findChildViewById(rootView, id);
            if (visitCountText == null) {
                break missingId;
            }

            id = 2131364666;
            TextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            id = 2131364667;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = 2131364787;
            TextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = 2131364788;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            // The root is cast only after all 33 children are found. A root that is not a
            // NestedScrollView throws ClassCastException rather than the missing-view error.
            return new FragmentUserProfileDetailDataBinding((NestedScrollView) rootView, backgroundImage, rankingView,
                    photoView, badgeImage, followLayout, fansLayout, likeLayout, giftLayout, visitLayout, photoLayout,
                    tagLayout, contentLayout, statLayout, levelLayout, medalLayout, coverImage, listView, starLayout,
                    nameText, idText, genderText, ageText, cityText, signText, followCountText,
                    FansCountTextHolder, likeCountText, giftCountText, visitCountText, tagText, levelText, coinText,
                    rankText);
        }
        // getResourceName maps the id back to its package:type/name string. An id with no resource
        // throws Resources.NotFoundException here instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
