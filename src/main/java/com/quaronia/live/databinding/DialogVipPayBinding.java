/*
 * Binds the dialog_vip_pay layout, a LinearLayout root, to twenty-seven required children,
 * including three option containers and a radio group with three radio buttons. inflate builds the
 * tree and calls bind, which resolves every child by resource ID before constructing the binding.
 * The first thirteen lookups use numeric IDs and leave the shared labeled block on failure. The
 * rest use R.id constants and throw in place. Either way a missing child produces a
 * NullPointerException with its resource name, and no partial binding is returned.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * Instances from bind have every field non-null; the constructor itself checks nothing.
 */
public final class DialogVipPayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final RelativeLayout relativeLayout3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final TextView textView7;

    /**
     * btnBuy and tvBuy are separate TextView fields bound to different IDs, so code that updates
     * one does not touch the other.
     */
    @NonNull
    public final TextView btnBuy;

    /**
     * The three option containers are typed as plain View, so any view class in the layout
     * satisfies them; only presence is checked.
     */
    @NonNull
    public final View layoutFirstOption;

    @NonNull
    public final View layoutSecondOption;

    @NonNull
    public final View layoutThirdOption;

    /**
     * The radio buttons are looked up independently of radioGroup; bind does not check that they
     * sit inside that group, only that each ID exists below the root.
     */
    @NonNull
    public final RadioButton radioFirst;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioSecond;

    @NonNull
    public final RadioButton radioThird;

    @NonNull
    public final RelativeLayout rlAlipay;

    @NonNull
    public final RelativeLayout rlNice;

    @NonNull
    public final RelativeLayout rlWx;

    @NonNull
    public final TextView tvBuy;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvSource;

    /**
     * The argument order must mirror the call at the end of bind; many neighbouring parameters
     * share TextView or RelativeLayout types, so a swap still compiles and silently binds the
     * wrong view to a field.
     */
    public DialogVipPayBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
            @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4,
            @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView btnBuy, @NonNull View layoutFirstOption, @NonNull View layoutSecondOption, @NonNull View layoutThirdOption, @NonNull RadioButton radioFirst, @NonNull RadioGroup radioGroup, @NonNull RadioButton radioSecond, @NonNull RadioButton radioThird, @NonNull RelativeLayout rlAlipay, @NonNull RelativeLayout rlNice, @NonNull RelativeLayout rlWx, @NonNull TextView tvBuy, @NonNull TextView tvPrice, @NonNull TextView tvSource) {
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.relativeLayout3 = relativeLayout3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.btnBuy = btnBuy;
        this.layoutFirstOption = layoutFirstOption;
        this.layoutSecondOption = layoutSecondOption;
        this.layoutThirdOption = layoutThirdOption;
        this.radioFirst = radioFirst;
        this.radioGroup = radioGroup;
        this.radioSecond = radioSecond;
        this.radioThird = radioThird;
        this.rlAlipay = rlAlipay;
        this.rlNice = rlNice;
        this.rlWx = rlWx;
        this.tvBuy = tvBuy;
        this.tvPrice = tvPrice;
        this.tvSource = tvSource;
    }

    /**
     * Returns the root passed to bind, typed as LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }


    /**
     * Same as inflate(inflater, null, false): the root gets no parent layout parameters, and the
     * caller places it.
     */
    @NonNull
    public static DialogVipPayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVipPayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The tree is inflated unattached and added to parent only when requested, which then
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_vip_pay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static DialogVipPayBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // The labeled block surrounds all lookups, but only the numeric-ID ones break out of it;
        // the R.id ones throw directly, so the code after the block runs only for the first
        // thirteen.
        missingId: {
            // For example, with the first two image views present and the third missing, the break
            // leaves id at 2131362593 and the message below names that resource.
            id = 2131362588;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = 2131362592;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131362593;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = 2131363863;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = 2131363920;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = 2131363965;
            RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout3 == null) {
                break missingId;
            }

            id = 2131364339;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = 2131364364;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364607;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364670;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = 2131364774;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = 2131364831;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = 2131364880;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            // From here on, lookups use R.id constants instead of literals; a null result throws
            // at once, so id is not updated and the handler after the block is not reached.
            TextView btnBuy = ViewBindings.findChildViewById(rootView, R.id.btn_buy);
            if (btnBuy == null) {
                // The message is built the same way as after the block, so both paths give callers
                // the same form of text for a missing view.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_buy)));
            }
            // The option containers are checked right after btnBuy, first to third, which fixes
            // which name is reported if several are absent.
            View layoutFirstOption = ViewBindings.findChildViewById(rootView, R.id.layout_first_option);
            if (layoutFirstOption == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_first_option)));
            }
            View layoutSecondOption = ViewBindings.findChildViewById(rootView, R.id.layout_second_option);
            if (layoutSecondOption == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_second_option)));
            }
            View layoutThirdOption = ViewBindings.findChildViewById(rootView, R.id.layout_third_option);
            if (layoutThirdOption == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.layout_third_option)));
            }
            RadioButton radioFirst = ViewBindings.findChildViewById(rootView, R.id.radio_first);
            if (radioFirst == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.radio_first)));
            }
            // The group is looked up after radioFirst and before radioSecond; this order only
            // affects which name is reported when several children are missing.
            RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, R.id.radio_group);
            if (radioGroup == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.radio_group)));
            }
            RadioButton radioSecond = ViewBindings.findChildViewById(rootView, R.id.radio_second);
            if (radioSecond == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.radio_second)));
            }
            RadioButton radioThird = ViewBindings.findChildViewById(rootView, R.id.radio_third);
            if (radioThird == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.radio_third)));
            }
            // rlAlipay, rlNice and rlWx are each required; a layout that leaves out any one of
            // them fails bind even if the others are present.
            RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, R.id.rl_alipay);
            if (rlAlipay == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_alipay)));
            }
            RelativeLayout rlNice = ViewBindings.findChildViewById(rootView, R.id.rl_nice);
            if (rlNice == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_nice)));
            }
            RelativeLayout rlWx = ViewBindings.findChildViewById(rootView, R.id.rl_wx);
            if (rlWx == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.rl_wx)));
            }
            TextView tvBuy = ViewBindings.findChildViewById(rootView, R.id.tv_buy);
            if (tvBuy == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_buy)));
            }
            TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tv_price);
            if (tvPrice == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_price)));
            }
            TextView tvSource = ViewBindings.findChildViewById(rootView, R.id.tv_source);
            if (tvSource == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.tv_source)));
            }
            // Reached only after all twenty-seven lookups succeed; the root cast needs a
            // LinearLayout, otherwise ClassCastException is raised here.
            return new DialogVipPayBinding((LinearLayout) rootView, imageView1, imageView2,
                    imageView3, relativeLayout1, relativeLayout2, relativeLayout3, textView1,
                    textView2, textView3, textView4, textView5, textView6, textView7, btnBuy, layoutFirstOption, layoutSecondOption, layoutThirdOption, radioFirst, radioGroup, radioSecond, radioThird, rlAlipay, rlNice, rlWx, tvBuy, tvPrice, tvSource);
        }
        // Only numeric-ID failures arrive here, since the later lookups throw inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
