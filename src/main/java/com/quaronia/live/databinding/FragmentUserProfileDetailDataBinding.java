/*
 * Gives typed access to every bound view of the fragment_user_profile_detail_data layout, whose
 * root must be a NestedScrollView. The inflate overloads build the tree and pass it to bind, which
 * looks up each child by id in a fixed order and stops at the first one it cannot find. The first
 * group of lookups stores the current id and breaks to one shared throw; the later group, which
 * uses R.id constants, throws on its own. bind then passes the views to the constructor in
 * parameter order, which is neither the field order nor obvious, so the two must be kept in step.
 */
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
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.Nullable;

public final class FragmentUserProfileDetailDataBinding implements ViewBinding {
    /**
     * Holds the whole tree through the root, so keeping the binding keeps every view below it
     * reachable.
     */
    @NonNull
    public final NestedScrollView rootView;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView badgeImage;

    /**
     * ageText, cityText and the other TextViews are separate fields looked up by separate ids;
     * their order in the constructor call is the only thing keeping them apart.
     */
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

    /**
     * genderText and tvGender are both TextViews under different ids; genderText is found in the
     * break-based group of bind, tvGender in the group that throws directly.
     */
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

    /**
     * photoView and propIcon are both RemoteDraweeView, so swapping their constructor positions
     * would compile but bind each to the other's view.
     */
    @NonNull
    public final RemoteDraweeView photoView;

    /**
     * listView and rvUserInfo are both RecyclerView and come from different ids; listView is
     * filled in the first group of lookups, rvUserInfo in the second.
     */
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView tagText;

    /**
     * Filled from the lookup that uses R.id.ll_container, not a numeric id like its neighbours.
     */
    @NonNull
    public final LinearLayout likeLayout;

    /**
     * starLayout and starLevelView are both LiveStarLayout with separate ids, so only their
     * constructor positions distinguish them.
     */
    @NonNull
    public final LiveStarLayout starLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView signText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from the lookup right after followCountText, and placed right after it in the
     * constructor as well.
     */
    @NonNull
    public final TextView FansCountTextHolder;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final LinearLayout statLayout;

    @NonNull
    public final TextView rankText;

    /**
     * rankingView and contributorListView are both UserTopRankingView; rankingView is the second
     * lookup in bind, contributorListView the first of the directly-throwing group.
     */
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

    @NonNull
    public final UserTopRankingView contributorListView;

    @NonNull
    public final FrameLayout contributorsLayout;

    @NonNull
    public final FrameLayout genderLayout;

    @NonNull
    public final FrameLayout locationLayout;

    @NonNull
    public final FrameLayout medalIconsLayout;

    /**
     * Typed as plain View, so a view of any class with this id passes the lookup; callers need a
     * cast to use anything beyond View methods.
     */
    @NonNull
    public final View noMedalView;

    /**
     * Like noMedalView, accepted as any View class and exposed only as View.
     */
    @NonNull
    public final View privateHintView;

    @NonNull
    public final RemoteDraweeView propIcon;

    @NonNull
    public final FrameLayout propLayout;

    @NonNull
    public final RecyclerView rvUserInfo;

    @NonNull
    public final FrameLayout starLevelLayout;

    @NonNull
    public final LiveStarLayout starLevelView;

    @NonNull
    public final TextView tvGender;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvStarLevel;

    @NonNull
    public final TextView tvVerifyDescription;

    @NonNull
    public final TextView tvWeeklyVitality;

    @NonNull
    public final FrameLayout verifyLayout;

    @NonNull
    public final FrameLayout weeklyVitalityLayout;

    /**
     * Public and unchecked: it stores what it is given. Parameters follow bind's lookup order, not
     * the field order; with so many TextView and LinearLayout parameters, a misplaced argument
     * compiles and silently binds the wrong view, so edits to this list and to bind's call must
     * match.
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
            @NonNull TextView rankText, @NonNull UserTopRankingView contributorListView, @NonNull FrameLayout contributorsLayout, @NonNull FrameLayout genderLayout, @NonNull FrameLayout locationLayout, @NonNull FrameLayout medalIconsLayout, @NonNull View noMedalView, @NonNull View privateHintView, @NonNull RemoteDraweeView propIcon, @NonNull FrameLayout propLayout, @NonNull RecyclerView rvUserInfo, @NonNull FrameLayout starLevelLayout, @NonNull LiveStarLayout starLevelView, @NonNull TextView tvGender, @NonNull TextView tvLocation, @NonNull TextView tvStarLevel, @NonNull TextView tvVerifyDescription, @NonNull TextView tvWeeklyVitality, @NonNull FrameLayout verifyLayout, @NonNull FrameLayout weeklyVitalityLayout) {
        // The assignment order has no effect; each final field is set exactly once here.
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
        this.contributorListView = contributorListView;
        this.contributorsLayout = contributorsLayout;
        this.genderLayout = genderLayout;
        this.locationLayout = locationLayout;
        this.medalIconsLayout = medalIconsLayout;
        this.noMedalView = noMedalView;
        this.privateHintView = privateHintView;
        this.propIcon = propIcon;
        this.propLayout = propLayout;
        this.rvUserInfo = rvUserInfo;
        this.starLevelLayout = starLevelLayout;
        this.starLevelView = starLevelView;
        this.tvGender = tvGender;
        this.tvLocation = tvLocation;
        this.tvStarLevel = tvStarLevel;
        this.tvVerifyDescription = tvVerifyDescription;
        this.tvWeeklyVitality = tvWeeklyVitality;
        this.verifyLayout = verifyLayout;
        this.weeklyVitalityLayout = weeklyVitalityLayout;
    }

    /**
     * Returns the NestedScrollView type so callers need no cast for scroll methods.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentUserProfileDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentUserProfileDetailDataBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; parent, when given, only supplies layout params, and a true
        // attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_user_profile_detail_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentUserProfileDetailDataBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup inside this block sets id before searching, so a break leaves id holding the
        // value of the view that was not found.
        missingId: {
            // The first lookup; if it fails, id already holds this value and the shared throw
            // names this view's resource.
            id = 2131362120;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = 2131362250;
            // findChildViewById takes its type from the variable; a view with this id but of
            // another class makes the assignment throw ClassCastException rather than yield null.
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

            // This lookup uses an R.id constant but still sets id, so it is reported through the
            // shared throw like its neighbours. Example: if backgroundImage through fansLayout are
            // found and this returns null, id equals R.id.ll_container at the break and the
            // message carries that resource's name.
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

            // listView is found here, well before rvUserInfo; both are required, so either missing
            // stops bind.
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

            // nameText and idText come from consecutive lookups and sit next to each other in the
            // constructor call.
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

            // Last lookup that feeds the shared throw; the lookups after the block's break-based
            // group never update id.
            id = 2131364788;
            TextView rankText = ViewBindings.findChildViewById(rootView, id);
            if (rankText == null) {
                break missingId;
            }

            // From here on each lookup passes its own R.id constant and throws at once with that
            // resource's name, leaving id untouched.
            UserTopRankingView contributorListView = ViewBindings.findChildViewById(rootView, R.id.contributor_list_view);
            if (contributorListView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.contributor_list_view)));
            }
            FrameLayout contributorsLayout = ViewBindings.findChildViewById(rootView, R.id.contributors_layout);
            if (contributorsLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.contributors_layout)));
            }
            FrameLayout genderLayout = ViewBindings.findChildViewById(rootView, R.id.gender_layout);
            if (genderLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.gender_layout)));
            }
            FrameLayout locationLayout = ViewBindings.findChildViewById(rootView, R.id.location_layout);
            if (locationLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.location_layout)));
            }
            FrameLayout medalIconsLayout = ViewBindings.findChildViewById(rootView, R.id.medal_icons_layout);
            if (medalIconsLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.medal_icons_layout)));
            }
            // Accepts a view of any class with this id, since the variable is typed as View.
            View noMedalView = ViewBindings.findChildViewById(rootView, R.id.no_medal_view);
            if (noMedalView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.no_medal_view)));
            }
            View privateHintView = ViewBindings.findChildViewById(rootView, R.id.private_hint_view);
            if (privateHintView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.private_hint_view)));
            }
            RemoteDraweeView propIcon = ViewBindings.findChildViewById(rootView, R.id.prop_icon);
            if (propIcon == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.prop_icon)));
            }
            FrameLayout propLayout = ViewBindings.findChildViewById(rootView, R.id.prop_layout);
            if (propLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.prop_layout)));
            }
            // Second RecyclerView of the binding, distinct from listView found earlier.
            RecyclerView rvUserInfo = ViewBindings.findChildViewById(rootView, R.id.rv_user_info);
            if (rvUserInfo == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rv_user_info)));
            }
            FrameLayout starLevelLayout = ViewBindings.findChildViewById(rootView, R.id.star_level_layout);
            if (starLevelLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.star_level_layout)));
            }
            LiveStarLayout starLevelView = ViewBindings.findChildViewById(rootView, R.id.star_level_view);
            if (starLevelView == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.star_level_view)));
            }
            TextView tvGender = ViewBindings.findChildViewById(rootView, R.id.tv_gender);
            if (tvGender == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_gender)));
            }
            TextView tvLocation = ViewBindings.findChildViewById(rootView, R.id.tv_location);
            if (tvLocation == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_location)));
            }
            TextView tvStarLevel = ViewBindings.findChildViewById(rootView, R.id.tv_star_level);
            if (tvStarLevel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_star_level)));
            }
            TextView tvVerifyDescription = ViewBindings.findChildViewById(rootView, R.id.tv_verify_description);
            if (tvVerifyDescription == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_verify_description)));
            }
            TextView tvWeeklyVitality = ViewBindings.findChildViewById(rootView, R.id.tv_weekly_vitality);
            if (tvWeeklyVitality == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_weekly_vitality)));
            }
            FrameLayout verifyLayout = ViewBindings.findChildViewById(rootView, R.id.verify_layout);
            if (verifyLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.verify_layout)));
            }
            // Last lookup; reaching the return below means every child in both groups was found.
            FrameLayout weeklyVitalityLayout = ViewBindings.findChildViewById(rootView, R.id.weekly_vitality_layout);
            if (weeklyVitalityLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.weekly_vitality_layout)));
            }
            // Arguments follow the constructor's parameter order; the NestedScrollView cast throws
            // ClassCastException if the layout's root is another type.
            return new FragmentUserProfileDetailDataBinding((NestedScrollView) rootView, backgroundImage, rankingView,
                    photoView, badgeImage, followLayout, fansLayout, likeLayout, giftLayout, visitLayout, photoLayout,
                    tagLayout, contentLayout, statLayout, levelLayout, medalLayout, coverImage, listView, starLayout,
                    nameText, idText, genderText, ageText, cityText, signText, followCountText,
                    FansCountTextHolder, likeCountText, giftCountText, visitCountText, tagText, levelText, coinText,
                    rankText, contributorListView, contributorsLayout, genderLayout, locationLayout, medalIconsLayout, noMedalView, privateHintView, propIcon, propLayout, rvUserInfo, starLevelLayout, starLevelView, tvGender, tvLocation, tvStarLevel, tvVerifyDescription, tvWeeklyVitality, verifyLayout, weeklyVitalityLayout);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if id
        // is not a known resource, which would replace this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
