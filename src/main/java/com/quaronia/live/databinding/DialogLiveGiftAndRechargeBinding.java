/*
 * Binds the dialog_live_gift_and_recharge layout, exposing a FrameLayout root plus seven required
 * children. bind checks four views through nested null tests that record the missing ID in i. It
 * checks three more through early throws inside the innermost branch. Either way, a missing view
 * ends in a NullPointerException naming its resource. The root is stored twice, as rootView and
 * rootLayout, so both fields refer to one object.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.live.gift.view.LiveGiftView;
import com.quaronia.live.live.gift.view.LiveGraffitiView;
import com.quaronia.live.live.gift.view.LiveRechargeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class DialogLiveGiftAndRechargeBinding implements ViewBinding {
    @NonNull
    public final LiveGraffitiView graffitiView;

    @NonNull
    public final LiveGiftView giftView;

    @NonNull
    public final FrameLayout rechargeFrame;

    @NonNull
    public final LiveRechargeView rechargeView;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout emptyArea;

    @NonNull
    public final LiveGiftView giftPanel;

    @NonNull
    public final LiveRechargeView rechargePanel;

    /**
     * Takes the root twice, and bind passes the same FrameLayout for rootView and rootLayout. The
     * parameters frameLayout, liveGraffitiView, liveGiftView and liveRechargeView fill
     * rechargeFrame, graffitiView, giftView and rechargeView.
     */
    public DialogLiveGiftAndRechargeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout rootLayout,
            @NonNull FrameLayout frameLayout, @NonNull LiveGraffitiView liveGraffitiView,
            @NonNull LiveGiftView liveGiftView, @NonNull LiveRechargeView liveRechargeView, @NonNull FrameLayout emptyArea, @NonNull LiveGiftView giftPanel, @NonNull LiveRechargeView rechargePanel) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.rechargeFrame = frameLayout;
        this.graffitiView = liveGraffitiView;
        this.giftView = liveGiftView;
        this.rechargeView = liveRechargeView;
        this.emptyArea = emptyArea;
        this.giftPanel = giftPanel;
        this.rechargePanel = rechargePanel;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static DialogLiveGiftAndRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveGiftAndRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_live_gift_and_recharge, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly. The earlier inflate with attach set to false makes the method return the
        // layout's root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogLiveGiftAndRechargeBinding bind(@NonNull View rootView) {
        // Used only by the first four lookups; the last three report their own IDs without it.
        int i;
        // The root view is also exposed as its own field
        FrameLayout frameLayout = (FrameLayout) rootView;
        // Lookups search the root's children, so none of these IDs is ever matched against the
        // root itself.
        FrameLayout rechargeFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362458);
        if (rechargeFrame != null) {
            LiveGraffitiView liveGraffitiView = (LiveGraffitiView) ViewBindings.findChildViewById(rootView, 2131362547);
            if (liveGraffitiView != null) {
                LiveGiftView liveGiftView = (LiveGiftView) ViewBindings.findChildViewById(rootView, 2131363157);
                if (liveGiftView != null) {
                    LiveRechargeView liveRechargeView = (LiveRechargeView) ViewBindings.findChildViewById(rootView, 2131363191);
                    if (liveRechargeView != null) {
                        // These three lookups use the generic form of findChildViewById, so no
                        // cast is written, but the assignment still casts, and a view of the wrong
                        // type throws ClassCastException.
                        FrameLayout emptyArea = ViewBindings.findChildViewById(rootView, R.id.empty_area);
                        if (emptyArea == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.empty_area)));
                        }
                        LiveGiftView giftPanel = ViewBindings.findChildViewById(rootView, R.id.gift_panel);
                        if (giftPanel == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.gift_panel)));
                        }
                        LiveRechargeView rechargePanel = ViewBindings.findChildViewById(rootView, R.id.recharge_panel);
                        if (rechargePanel == null) {
                            throw new NullPointerException("Missing required view with ID: "
                                    .concat(rootView.getResources().getResourceName(R.id.recharge_panel)));
                        }
                        // Reached only when all seven lookups succeeded; frameLayout is passed for
                        // both root parameters.
                        return new DialogLiveGiftAndRechargeBinding(frameLayout, frameLayout, rechargeFrame, liveGraffitiView, liveGiftView, liveRechargeView, emptyArea, giftPanel, rechargePanel);
                    }
                    i = 2131363191;
                } else {
                    i = 2131363157;
                }
            } else {
                i = 2131362547;
            }
        } else {
            i = 2131362458;
        }
        // Example: if the graffiti view is missing, i holds its ID from the else branch, and the
        // gift, recharge and later lookups never run.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
