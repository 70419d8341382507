/*
 * Gives typed access to thirty-five children of the view_live_pk_audience_container layout under a
 * FrameLayout root. They come in mirrored left and right sets. Each set has two result ImageViews,
 * a LottieAnimationView, and three numbered slots of rank avatar, rank layout and hidden view.
 * Shared views cover the pk content and info containers, timer, users view, prop bar, treasure
 * views and vitality bar. inflate builds the tree and hands the root to bind, which looks up every
 * id in alphabetical order and passes all thirty-five to the private constructor together. If any
 * is absent, no binding is made and a NullPointerException names the first one missing.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.airbnb.lottie.LottieAnimationView;
import com.quaronia.live.live.view.pk.LivePkAudienceTimeCountView;
import com.quaronia.live.live.view.pk.LivePkEntryAnimView;
import com.quaronia.live.live.view.pk.LivePkPropView;
import com.quaronia.live.live.view.pk.LivePkSourceProgressView;
import com.quaronia.live.live.view.pk.PkTreasureGuideView;
import com.quaronia.live.live.view.pk.TreasureBoxView;

/**
 * Holds only these final references, assigned once by the constructor; the class tracks no other
 * state and updates no view itself.
 */
public final class ViewLivePkAudienceContainerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The left-side fields run from here to leftResultLottie. Each has a right-side field of the
     * same name and type, looked up from the matching right_ id.
     */
    @NonNull
    public final ImageView leftFinalResultImage;

    /**
     * Typed as plain View, so any view class at left_hidden_view1 satisfies the lookup; only its
     * presence is required.
     */
    @NonNull
    public final View leftHiddenView1;

    @NonNull
    public final View leftHiddenView2;

    @NonNull
    public final View leftHiddenView3;

    /**
     * The three rank slots are numbered 1 to 3, each with an avatar, a layout and a hidden view;
     * bind succeeds only if all nine left-side slot views are present.
     */
    @NonNull
    public final RemoteDraweeView leftRankAvatar1;

    @NonNull
    public final RemoteDraweeView leftRankAvatar2;

    @NonNull
    public final RemoteDraweeView leftRankAvatar3;

    @NonNull
    public final View leftRankLayout1;

    @NonNull
    public final View leftRankLayout2;

    @NonNull
    public final View leftRankLayout3;

    @NonNull
    public final ImageView leftResultImage;

    /**
     * A LottieAnimationView from the Lottie library; this binding only finds it and does not load
     * or start any animation.
     */
    @NonNull
    public final LottieAnimationView leftResultLottie;

    /**
     * bind searches the whole tree below the root, so how deeply a view sits inside these
     * containers does not affect its lookup.
     */
    @NonNull
    public final FrameLayout pkContentLayout;

    @NonNull
    public final FrameLayout pkInfoLayout;

    /**
     * The view at pk_timer_view must be a LivePkAudienceTimeCountView and the one at pk_users_view
     * a LivePkEntryAnimView, or bind fails with a ClassCastException.
     */
    @NonNull
    public final LivePkAudienceTimeCountView pkTimerView;

    @NonNull
    public final LivePkEntryAnimView pkUsersView;

    /**
     * Four prop bar views: two FrameLayouts, a plain View toggle and a LivePkPropView, found in
     * the order container, layout, toggle, view.
     */
    @NonNull
    public final FrameLayout propBarContainer;

    @NonNull
    public final FrameLayout propBarLayout;

    @NonNull
    public final View propBarToggle;

    @NonNull
    public final LivePkPropView propBarView;

    /**
     * Mirrors leftFinalResultImage and the other left fields; right_ ids are looked up after all
     * left, pk_ and prop_bar_ ids.
     */
    @NonNull
    public final ImageView rightFinalResultImage;

    @NonNull
    public final View rightHiddenView1;

    @NonNull
    public final View rightHiddenView2;

    @NonNull
    public final View rightHiddenView3;

    @NonNull
    public final RemoteDraweeView rightRankAvatar1;

    @NonNull
    public final RemoteDraweeView rightRankAvatar2;

    @NonNull
    public final RemoteDraweeView rightRankAvatar3;

    @NonNull
    public final View rightRankLayout1;

    @NonNull
    public final View rightRankLayout2;

    @NonNull
    public final View rightRankLayout3;

    @NonNull
    public final ImageView rightResultImage;

    @NonNull
    public final LottieAnimationView rightResultLottie;

    /**
     * These are the last three lookups; vitality_bar comes last alphabetically, so it is reported
     * only when every other id was found.
     */
    @NonNull
    public final PkTreasureGuideView treasureGuideView;

    @NonNull
    public final TreasureBoxView treasureIconView;

    @NonNull
    public final LivePkSourceProgressView vitalityBar;

    /**
     * Thirty-six arguments: the root, then the views in alphabetical field order. Many share a
     * type (View, ImageView, RemoteDraweeView, FrameLayout), so the positional call in bind must
     * match this order exactly or views silently swap fields.
     */
    private ViewLivePkAudienceContainerBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView leftFinalResultImage,
            @NonNull View leftHiddenView1,
            @NonNull View leftHiddenView2,
            @NonNull View leftHiddenView3,
            @NonNull RemoteDraweeView leftRankAvatar1,
            @NonNull RemoteDraweeView leftRankAvatar2,
            @NonNull RemoteDraweeView leftRankAvatar3,
            @NonNull View leftRankLayout1,
            @NonNull View leftRankLayout2,
            @NonNull View leftRankLayout3,
            @NonNull ImageView leftResultImage,
            @NonNull LottieAnimationView leftResultLottie,
            @NonNull FrameLayout pkContentLayout,
            @NonNull FrameLayout pkInfoLayout,
            @NonNull LivePkAudienceTimeCountView pkTimerView,
            @NonNull LivePkEntryAnimView pkUsersView,
            @NonNull FrameLayout propBarContainer,
            @NonNull FrameLayout propBarLayout,
            @NonNull View propBarToggle,
            @NonNull LivePkPropView propBarView,
            @NonNull ImageView rightFinalResultImage,
            @NonNull View rightHiddenView1,
            @NonNull View rightHiddenView2,
            @NonNull View rightHiddenView3,
            @NonNull RemoteDraweeView rightRankAvatar1,
            @NonNull RemoteDraweeView rightRankAvatar2,
            @NonNull RemoteDraweeView rightRankAvatar3,
            @NonNull View rightRankLayout1,
            @NonNull View rightRankLayout2,
            @NonNull View rightRankLayout3,
            @NonNull ImageView rightResultImage,
            @NonNull LottieAnimationView rightResultLottie,
            @NonNull PkTreasureGuideView treasureGuideView,
            @NonNull TreasureBoxView treasureIconView,
            @NonNull LivePkSourceProgressView vitalityBar) {
        this.rootView = rootView;
        this.leftFinalResultImage = leftFinalResultImage;
        this.leftHiddenView1 = leftHiddenView1;
        this.leftHiddenView2 = leftHiddenView2;
        this.leftHiddenView3 = leftHiddenView3;
        this.leftRankAvatar1 = leftRankAvatar1;
        this.leftRankAvatar2 = leftRankAvatar2;
        this.leftRankAvatar3 = leftRankAvatar3;
        this.leftRankLayout1 = leftRankLayout1;
        this.leftRankLayout2 = leftRankLayout2;
        this.leftRankLayout3 = leftRankLayout3;
        this.leftResultImage = leftResultImage;
        this.leftResultLottie = leftResultLottie;
        this.pkContentLayout = pkContentLayout;
        this.pkInfoLayout = pkInfoLayout;
        this.pkTimerView = pkTimerView;
        this.pkUsersView = pkUsersView;
        this.propBarContainer = propBarContainer;
        this.propBarLayout = propBarLayout;
        this.propBarToggle = propBarToggle;
        this.propBarView = propBarView;
        this.rightFinalResultImage = rightFinalResultImage;
        this.rightHiddenView1 = rightHiddenView1;
        this.rightHiddenView2 = rightHiddenView2;
        this.rightHiddenView3 = rightHiddenView3;
        this.rightRankAvatar1 = rightRankAvatar1;
        this.rightRankAvatar2 = rightRankAvatar2;
        this.rightRankAvatar3 = rightRankAvatar3;
        this.rightRankLayout1 = rightRankLayout1;
        this.rightRankLayout2 = rightRankLayout2;
        this.rightRankLayout3 = rightRankLayout3;
        this.rightResultImage = rightResultImage;
        this.rightResultLottie = rightResultLottie;
        this.treasureGuideView = treasureGuideView;
        this.treasureIconView = treasureIconView;
        this.vitalityBar = vitalityBar;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the FrameLayout root this binding was built from; a caller attaches this view
        // itself when inflate did not attach it.
        return rootView;
    }

    @NonNull
    public static ViewLivePkAudienceContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no LayoutParams from the inflater and stays unattached
        // until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLivePkAudienceContainerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the inflater return the layout root; a non-null parent still gives it
        // LayoutParams.
        View root = inflater.inflate(R.layout.view_live_pk_audience_container, parent, false);
        // Requires a non-null parent when true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLivePkAudienceContainerBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        missingId: {
            // Lookup order is alphabetical by id: first the left side, then pk_, prop_bar_ and
            // right_, then the treasure and vitality ids.
            id = R.id.left_final_result_image;
            ImageView _leftFinalResultImage = ViewBindings.findChildViewById(rootView, id);
            if (_leftFinalResultImage == null) {
                break missingId;
            }

            id = R.id.left_hidden_view1;
            // The variable is a plain View, so this lookup can fail only because the view is
            // absent, never on its type.
            View _leftHiddenView1 = ViewBindings.findChildViewById(rootView, id);
            if (_leftHiddenView1 == null) {
                break missingId;
            }

            id = R.id.left_hidden_view2;
            View _leftHiddenView2 = ViewBindings.findChildViewById(rootView, id);
            if (_leftHiddenView2 == null) {
                break missingId;
            }

            id = R.id.left_hidden_view3;
            View _leftHiddenView3 = ViewBindings.findChildViewById(rootView, id);
            if (_leftHiddenView3 == null) {
                break missingId;
            }

            id = R.id.left_rank_avatar1;
            // Assigning to RemoteDraweeView casts the found view; a view of another class throws
            // ClassCastException here instead of taking the missing-view path.
            RemoteDraweeView _leftRankAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankAvatar1 == null) {
                break missingId;
            }

            id = R.id.left_rank_avatar2;
            RemoteDraweeView _leftRankAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankAvatar2 == null) {
                break missingId;
            }

            id = R.id.left_rank_avatar3;
            RemoteDraweeView _leftRankAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankAvatar3 == null) {
                break missingId;
            }

            id = R.id.left_rank_layout1;
            View _leftRankLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankLayout1 == null) {
                break missingId;
            }

            id = R.id.left_rank_layout2;
            View _leftRankLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankLayout2 == null) {
                break missingId;
            }

            id = R.id.left_rank_layout3;
            View _leftRankLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (_leftRankLayout3 == null) {
                break missingId;
            }

            id = R.id.left_result_image;
            ImageView _leftResultImage = ViewBindings.findChildViewById(rootView, id);
            if (_leftResultImage == null) {
                break missingId;
            }

            id = R.id.left_result_lottie;
            // left_result_lottie is the twelfth lookup and closes the left-side set.
            LottieAnimationView _leftResultLottie = ViewBindings.findChildViewById(rootView, id);
            if (_leftResultLottie == null) {
                break missingId;
            }

            id = R.id.pk_content_layout;
            // Both pk_content_layout and pk_info_layout are typed FrameLayout; a different
            // container class at either id throws at the assignment.
            FrameLayout _pkContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (_pkContentLayout == null) {
                break missingId;
            }

            id = R.id.pk_info_layout;
            FrameLayout _pkInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (_pkInfoLayout == null) {
                break missingId;
            }

            id = R.id.pk_timer_view;
            // The timer and users views are checked next; each must be of its field's class or a
            // subclass.
            LivePkAudienceTimeCountView _pkTimerView = ViewBindings.findChildViewById(rootView, id);
            if (_pkTimerView == null) {
                break missingId;
            }

            id = R.id.pk_users_view;
            LivePkEntryAnimView _pkUsersView = ViewBindings.findChildViewById(rootView, id);
            if (_pkUsersView == null) {
                break missingId;
            }

            id = R.id.prop_bar_container;
            // The prop bar views follow, as lookups seventeen to twenty.
            FrameLayout _propBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (_propBarContainer == null) {
                break missingId;
            }

            id = R.id.prop_bar_layout;
            FrameLayout _propBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (_propBarLayout == null) {
                break missingId;
            }

            id = R.id.prop_bar_toggle;
            View _propBarToggle = ViewBindings.findChildViewById(rootView, id);
            if (_propBarToggle == null) {
                break missingId;
            }

            id = R.id.prop_bar_view;
            // LivePkPropView is the last prop bar lookup; after it, the right-side set repeats the
            // left-side pattern with right_ ids.
            LivePkPropView _propBarView = ViewBindings.findChildViewById(rootView, id);
            if (_propBarView == null) {
                break missingId;
            }

            id = R.id.right_final_result_image;
            // Right-side lookups begin here, twenty-first in order, in the same sequence as the
            // left side.
            ImageView _rightFinalResultImage = ViewBindings.findChildViewById(rootView, id);
            if (_rightFinalResultImage == null) {
                break missingId;
            }

            id = R.id.right_hidden_view1;
            View _rightHiddenView1 = ViewBindings.findChildViewById(rootView, id);
            if (_rightHiddenView1 == null) {
                break missingId;
            }

            id = R.id.right_hidden_view2;
            View _rightHiddenView2 = ViewBindings.findChildViewById(rootView, id);
            if (_rightHiddenView2 == null) {
                break missingId;
            }

            id = R.id.right_hidden_view3;
            View _rightHiddenView3 = ViewBindings.findChildViewById(rootView, id);
            if (_rightHiddenView3 == null) {
                break missingId;
            }

            id = R.id.right_rank_avatar1;
            RemoteDraweeView _rightRankAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankAvatar1 == null) {
                break missingId;
            }

            id = R.id.right_rank_avatar2;
            RemoteDraweeView _rightRankAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankAvatar2 == null) {
                break missingId;
            }

            id = R.id.right_rank_avatar3;
            RemoteDraweeView _rightRankAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankAvatar3 == null) {
                break missingId;
            }

            id = R.id.right_rank_layout1;
            View _rightRankLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankLayout1 == null) {
                break missingId;
            }

            id = R.id.right_rank_layout2;
            View _rightRankLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankLayout2 == null) {
                break missingId;
            }

            id = R.id.right_rank_layout3;
            View _rightRankLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (_rightRankLayout3 == null) {
                break missingId;
            }

            id = R.id.right_result_image;
            ImageView _rightResultImage = ViewBindings.findChildViewById(rootView, id);
            if (_rightResultImage == null) {
                break missingId;
            }

            id = R.id.right_result_lottie;
            LottieAnimationView _rightResultLottie = ViewBindings.findChildViewById(rootView, id);
            if (_rightResultLottie == null) {
                break missingId;
            }

            id = R.id.treasure_guide_view;
            // The guide view must be a PkTreasureGuideView and the icon view a TreasureBoxView; a
            // class mismatch at either id throws ClassCastException before vitality_bar is looked
            // up.
            PkTreasureGuideView _treasureGuideView = ViewBindings.findChildViewById(rootView, id);
            if (_treasureGuideView == null) {
                break missingId;
            }

            id = R.id.treasure_icon_view;
            TreasureBoxView _treasureIconView = ViewBindings.findChildViewById(rootView, id);
            if (_treasureIconView == null) {
                break missingId;
            }

            id = R.id.vitality_bar;
            // The thirty-fifth and final lookup; reaching the return below means every required
            // view exists.
            LivePkSourceProgressView _vitalityBar = ViewBindings.findChildViewById(rootView, id);
            if (_vitalityBar == null) {
                break missingId;
            }

            // The FrameLayout cast applies to the root itself and needs the layout's root element
            // to be a FrameLayout.
            return new ViewLivePkAudienceContainerBinding((FrameLayout) rootView, _leftFinalResultImage, _leftHiddenView1, _leftHiddenView2, _leftHiddenView3, _leftRankAvatar1, _leftRankAvatar2, _leftRankAvatar3, _leftRankLayout1, _leftRankLayout2, _leftRankLayout3, _leftResultImage, _leftResultLottie, _pkContentLayout, _pkInfoLayout, _pkTimerView, _pkUsersView, _propBarContainer, _propBarLayout, _propBarToggle, _propBarView, _rightFinalResultImage, _rightHiddenView1, _rightHiddenView2, _rightHiddenView3, _rightRankAvatar1, _rightRankAvatar2, _rightRankAvatar3, _rightRankLayout1, _rightRankLayout2, _rightRankLayout3, _rightResultImage, _rightResultLottie, _treasureGuideView, _treasureIconView, _vitalityBar);
        }
        // Only a break reaches here, and id is the failed lookup. Example: if all left-side, pk_
        // and prop_bar_ views are found but right_final_result_image is missing, id is
        // R.id.right_final_result_image, the message names it, and the fourteen later ids are
        // never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended to a fixed prefix. Callers see the exception when bind or
        // inflate is called, not later when a field is used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
