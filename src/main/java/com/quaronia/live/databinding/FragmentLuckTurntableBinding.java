/*
 * Binds the fragment_luck_turntable layout under a FrameLayout root. The layout holds two play
 * TextViews, a currency FrameLayout, two ImageViews, a RemoteDraweeView, eight LuckPlayItemView
 * slots and a coin TextView. inflate creates the tree and passes it to bind, which resolves all
 * fifteen views by id in declaration order and fails on the first missing one. The resulting
 * holder exposes each view as a final field, so fragment code reads them directly after one lookup
 * pass.
 */
package com.quaronia.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.R;
import com.quaronia.live.live.view.LuckPlayItemView;

/**
 * Instances come only from bind, since the constructor is private. Every field is set once there
 * and never reassigned.
 */
public final class FragmentLuckTurntableBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView btnPlayOnce;

    @NonNull
    public final TextView btnPlayTen;

    /**
     * flCurrency is declared as a FrameLayout, so the element with id fl_currency must be one, or
     * a subclass. Otherwise the typed lookup result fails with ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final FrameLayout flCurrency;

    @NonNull
    public final ImageView halfFirstIcon;

    @NonNull
    public final RemoteDraweeView ivBlinkLight;

    @NonNull
    public final ImageView ivPlayRules;

    /**
     * luckItem1 to luckItem8 are eight separate fields bound to ids luck_item1 to luck_item8, not
     * an array. This class therefore offers no indexed access to the slots.
     */
    @NonNull
    public final LuckPlayItemView luckItem1;

    @NonNull
    public final LuckPlayItemView luckItem2;

    @NonNull
    public final LuckPlayItemView luckItem3;

    @NonNull
    public final LuckPlayItemView luckItem4;

    @NonNull
    public final LuckPlayItemView luckItem5;

    @NonNull
    public final LuckPlayItemView luckItem6;

    @NonNull
    public final LuckPlayItemView luckItem7;

    @NonNull
    public final LuckPlayItemView luckItem8;

    @NonNull
    public final TextView tvCoin;

    /**
     * The parameters are stored in the same order in which bind passes them. Swapping two
     * arguments of the same type, such as btnPlayOnce and btnPlayTen, would still compile but
     * would bind the wrong views.
     */
    private FragmentLuckTurntableBinding(@NonNull FrameLayout rootView,
            @NonNull TextView btnPlayOnce,
            @NonNull TextView btnPlayTen,
            @NonNull FrameLayout flCurrency,
            @NonNull ImageView halfFirstIcon,
            @NonNull RemoteDraweeView ivBlinkLight,
            @NonNull ImageView ivPlayRules,
            @NonNull LuckPlayItemView luckItem1,
            @NonNull LuckPlayItemView luckItem2,
            @NonNull LuckPlayItemView luckItem3,
            @NonNull LuckPlayItemView luckItem4,
            @NonNull LuckPlayItemView luckItem5,
            @NonNull LuckPlayItemView luckItem6,
            @NonNull LuckPlayItemView luckItem7,
            @NonNull LuckPlayItemView luckItem8,
            @NonNull TextView tvCoin) {
        this.rootView = rootView;
        this.btnPlayOnce = btnPlayOnce;
        this.btnPlayTen = btnPlayTen;
        this.flCurrency = flCurrency;
        this.halfFirstIcon = halfFirstIcon;
        this.ivBlinkLight = ivBlinkLight;
        this.ivPlayRules = ivPlayRules;
        this.luckItem1 = luckItem1;
        this.luckItem2 = luckItem2;
        this.luckItem3 = luckItem3;
        this.luckItem4 = luckItem4;
        this.luckItem5 = luckItem5;
        this.luckItem6 = luckItem6;
        this.luckItem7 = luckItem7;
        this.luckItem8 = luckItem8;
        this.tvCoin = tvCoin;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLuckTurntableBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree. With no parent, the root's XML layout params are not turned into
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLuckTurntableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root parent-typed layout params. A
        // true attachToParent then calls addView and so requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_luck_turntable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLuckTurntableBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Views are checked in the listed order, so when several are absent only the first in that
        // order is reported. For example, a layout missing both luck_item3 and tv_coin reports
        // luck_item3, after luck_item1 and luck_item2 were found.
        missingId: {
            id = R.id.btn_play_once;
            TextView _btnPlayOnce = ViewBindings.findChildViewById(rootView, id);
            if (_btnPlayOnce == null) {
                break missingId;
            }

            id = R.id.btn_play_ten;
            TextView _btnPlayTen = ViewBindings.findChildViewById(rootView, id);
            if (_btnPlayTen == null) {
                break missingId;
            }

            id = R.id.fl_currency;
            FrameLayout _flCurrency = ViewBindings.findChildViewById(rootView, id);
            if (_flCurrency == null) {
                break missingId;
            }

            id = R.id.half_first_icon;
            ImageView _halfFirstIcon = ViewBindings.findChildViewById(rootView, id);
            if (_halfFirstIcon == null) {
                break missingId;
            }

            id = R.id.iv_blink_light;
            RemoteDraweeView _ivBlinkLight = ViewBindings.findChildViewById(rootView, id);
            if (_ivBlinkLight == null) {
                break missingId;
            }

            id = R.id.iv_play_rules;
            ImageView _ivPlayRules = ViewBindings.findChildViewById(rootView, id);
            if (_ivPlayRules == null) {
                break missingId;
            }

            id = R.id.luck_item1;
            LuckPlayItemView _luckItem1 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem1 == null) {
                break missingId;
            }

            id = R.id.luck_item2;
            LuckPlayItemView _luckItem2 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem2 == null) {
                break missingId;
            }

            id = R.id.luck_item3;
            LuckPlayItemView _luckItem3 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem3 == null) {
                break missingId;
            }

            id = R.id.luck_item4;
            LuckPlayItemView _luckItem4 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem4 == null) {
                break missingId;
            }

            id = R.id.luck_item5;
            LuckPlayItemView _luckItem5 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem5 == null) {
                break missingId;
            }

            id = R.id.luck_item6;
            LuckPlayItemView _luckItem6 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem6 == null) {
                break missingId;
            }

            id = R.id.luck_item7;
            LuckPlayItemView _luckItem7 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem7 == null) {
                break missingId;
            }

            id = R.id.luck_item8;
            LuckPlayItemView _luckItem8 = ViewBindings.findChildViewById(rootView, id);
            if (_luckItem8 == null) {
                break missingId;
            }

            id = R.id.tv_coin;
            TextView _tvCoin = ViewBindings.findChildViewById(rootView, id);
            if (_tvCoin == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups succeed. The root cast requires a FrameLayout
            // root, or ClassCastException is thrown.
            return new FragmentLuckTurntableBinding((FrameLayout) rootView, _btnPlayOnce, _btnPlayTen, _flCurrency, _halfFirstIcon, _ivBlinkLight, _ivPlayRules, _luckItem1, _luckItem2, _luckItem3, _luckItem4, _luckItem5, _luckItem6, _luckItem7, _luckItem8, _tvCoin);
        }
        // getResourceName turns the numeric id into its package:type/name form, which the
        // exception message then appends.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
