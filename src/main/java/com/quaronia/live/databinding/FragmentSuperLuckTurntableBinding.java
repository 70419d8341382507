/*
 * Gives typed access to the views of the fragment_super_luck_turntable layout, whose root must be
 * a ScrollView. The inflate overloads build the tree and pass it to bind, which looks up each
 * required child by id in a fixed order and stops at the first one it cannot find. The first group
 * of lookups records the current id and breaks out to one shared throw, while the four lookups
 * after it throw on their own. Either way bind never returns a binding with a null view, and the
 * message names the missing resource.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.live.view.LuckPlayItemView;
import com.quaronia.live.live.view.PressSateView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

public final class FragmentSuperLuckTurntableBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final RemoteDraweeView avatarView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * One of eight LuckPlayItemView fields; bind fills luckPlayItem1 through luckPlayItem8 from
     * eight consecutive lookups, in that order.
     */
    @NonNull
    public final LuckPlayItemView luckPlayItem1;

    @NonNull
    public final LuckPlayItemView luckPlayItem2;

    @NonNull
    public final LuckPlayItemView luckPlayItem3;

    @NonNull
    public final LuckPlayItemView luckPlayItem4;

    @NonNull
    public final LuckPlayItemView luckPlayItem5;

    @NonNull
    public final LuckPlayItemView luckPlayItem6;

    @NonNull
    public final LuckPlayItemView luckPlayItem7;

    @NonNull
    public final LuckPlayItemView luckPlayItem8;

    /**
     * pressSateView1, pressSateView2 and pressSateView3 share a type, so only their positions in
     * the constructor call keep them apart.
     */
    @NonNull
    public final PressSateView pressSateView1;

    @NonNull
    public final PressSateView pressSateView2;

    @NonNull
    public final PressSateView pressSateView3;

    @NonNull
    public final RemoteDraweeView photoView;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * textView, btnPlayOnce and btnPlayTen are all TextViews, so the compiler cannot catch them
     * being passed in the wrong order.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView btnPlayOnce;

    @NonNull
    public final TextView btnPlayTen;

    @NonNull
    public final FrameLayout flCurrency;

    @NonNull
    public final ImageView ivPlayRules;

    /**
     * Public and unchecked: it stores whatever it receives. Its parameter order differs from the
     * field order above, and bind's call must match it argument by argument; because many
     * parameters share a type, a swap still compiles but binds the wrong view to a field.
     */
    public FragmentSuperLuckTurntableBinding(@NonNull ScrollView rootView, @NonNull PressSateView pressSateView1,
            @NonNull PressSateView pressSateView2, @NonNull ImageView icon, @NonNull FrameLayout container,
            @NonNull RemoteDraweeView photoView, @NonNull PressSateView pressSateView3,
            @NonNull LinearLayout linearLayout, @NonNull RemoteDraweeView avatarView,
            @NonNull LuckPlayItemView luckPlayItem1, @NonNull LuckPlayItemView luckPlayItem2,
            @NonNull LuckPlayItemView luckPlayItem3, @NonNull LuckPlayItemView luckPlayItem4,
            @NonNull LuckPlayItemView luckPlayItem5, @NonNull LuckPlayItemView luckPlayItem6,
            @NonNull LuckPlayItemView luckPlayItem7, @NonNull LuckPlayItemView luckPlayItem8,
            @NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull TextView btnPlayOnce, @NonNull TextView btnPlayTen, @NonNull FrameLayout flCurrency, @NonNull ImageView ivPlayRules) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.container = container;
        this.icon = icon;
        this.linearLayout = linearLayout;
        this.luckPlayItem1 = luckPlayItem1;
        this.luckPlayItem2 = luckPlayItem2;
        this.luckPlayItem3 = luckPlayItem3;
        this.luckPlayItem4 = luckPlayItem4;
        this.luckPlayItem5 = luckPlayItem5;
        this.luckPlayItem6 = luckPlayItem6;
        this.luckPlayItem7 = luckPlayItem7;
        this.luckPlayItem8 = luckPlayItem8;
        this.pressSateView1 = pressSateView1;
        this.pressSateView2 = pressSateView2;
        this.pressSateView3 = pressSateView3;
        this.photoView = photoView;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
        this.btnPlayOnce = btnPlayOnce;
        this.btnPlayTen = btnPlayTen;
        this.flCurrency = flCurrency;
        this.ivPlayRules = ivPlayRules;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView type rather than plain View, so callers need no cast to reach
        // scroll methods.
        return rootView;
    }


    @NonNull
    public static FragmentSuperLuckTurntableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSuperLuckTurntableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params; attaching happens through
        // addView, which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.fragment_super_luck_turntable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static FragmentSuperLuckTurntableBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each lookup inside this block sets id first, so a break leaves id holding the value for
        // the view that was not found.
        missingId: {
            id = 2131362089;
            PressSateView pressSateView1 = ViewBindings.findChildViewById(rootView, id);
            if (pressSateView1 == null) {
                break missingId;
            }

            id = 2131362090;
            PressSateView pressSateView2 = ViewBindings.findChildViewById(rootView, id);
            if (pressSateView2 == null) {
                break missingId;
            }

            id = 2131362091;
            // Example: if pressSateView1 and pressSateView2 are found but this lookup returns
            // null, id still holds the value set just above, so the message names this view's
            // resource and not an earlier one.
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = 2131362455;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = 2131362686;
            RemoteDraweeView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            id = 2131362932;
            PressSateView pressSateView3 = ViewBindings.findChildViewById(rootView, id);
            if (pressSateView3 == null) {
                break missingId;
            }

            id = 2131363271;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = 2131363405;
            RemoteDraweeView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = 2131363409;
            // findChildViewById takes its return type from the variable; if a view with this id
            // exists but is of another class, the assignment throws ClassCastException instead of
            // yielding null.
            LuckPlayItemView luckPlayItem1 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem1 == null) {
                break missingId;
            }

            id = 2131363410;
            LuckPlayItemView luckPlayItem2 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem2 == null) {
                break missingId;
            }

            id = 2131363411;
            LuckPlayItemView luckPlayItem3 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem3 == null) {
                break missingId;
            }

            id = 2131363412;
            LuckPlayItemView luckPlayItem4 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem4 == null) {
                break missingId;
            }

            id = 2131363413;
            LuckPlayItemView luckPlayItem5 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem5 == null) {
                break missingId;
            }

            id = 2131363414;
            LuckPlayItemView luckPlayItem6 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem6 == null) {
                break missingId;
            }

            id = 2131363415;
            LuckPlayItemView luckPlayItem7 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem7 == null) {
                break missingId;
            }

            id = 2131363416;
            LuckPlayItemView luckPlayItem8 = ViewBindings.findChildViewById(rootView, id);
            if (luckPlayItem8 == null) {
                break missingId;
            }

            id = 2131363875;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = 2131364422;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // From here on each lookup passes its R.id constant and throws directly without
            // touching id, so the shared throw after the block never reports these four views.
            TextView btnPlayOnce = ViewBindings.findChildViewById(rootView, R.id.btn_play_once);
            if (btnPlayOnce == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_play_once)));
            }
            TextView btnPlayTen = ViewBindings.findChildViewById(rootView, R.id.btn_play_ten);
            if (btnPlayTen == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_play_ten)));
            }
            FrameLayout flCurrency = ViewBindings.findChildViewById(rootView, R.id.fl_currency);
            if (flCurrency == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fl_currency)));
            }
            ImageView ivPlayRules = ViewBindings.findChildViewById(rootView, R.id.iv_play_rules);
            if (ivPlayRules == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_play_rules)));
            }
            // Arguments follow the constructor's parameter order, not the field order; the
            // ScrollView cast throws ClassCastException if the inflated root is another type.
            return new FragmentSuperLuckTurntableBinding((ScrollView) rootView, pressSateView1, pressSateView2, icon,
                    container, photoView, pressSateView3, linearLayout, avatarView, luckPlayItem1, luckPlayItem2,
                    luckPlayItem3, luckPlayItem4, luckPlayItem5, luckPlayItem6, luckPlayItem7, luckPlayItem8,
                    relativeLayout, textView, btnPlayOnce, btnPlayTen, flCurrency, ivPlayRules);
        }
        // Runs only after a break; this String and the block label are both named missingId, which
        // Java allows since labels live in their own namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
