/*
 * Holds direct references to the views of the dialog_live_star_info layout, so callers can reach
 * them without searching the view tree again. A caller either inflates the layout through one of
 * the two inflate methods, which pass the new view on to bind, or hands an already inflated root
 * to bind directly. bind looks up twenty-five child views by id in a fixed order and builds an
 * instance only when every lookup succeeds. The instance's fields then keep those views for its
 * lifetime. A missing view ends binding with a NullPointerException naming the first absent id,
 * and a root that is not a FrameLayout fails at the cast.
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
import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.R;

public final class DialogLiveStarInfoBinding implements ViewBinding {
    /**
     * The inflated layout's top view itself, not one of its children. It is the same object
     * getRoot returns, so adding it to a container shows every view referenced by the other
     * fields.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The seven dayIcon fields are bound from ids day_icon1 to day_icon7. Lookup order runs icons,
     * then texts, then views, each from 1 to 7, so a gap in the icons stops binding before any
     * text is searched.
     */
    @NonNull
    public final ImageView dayIcon1;

    @NonNull
    public final ImageView dayIcon2;

    @NonNull
    public final ImageView dayIcon3;

    @NonNull
    public final ImageView dayIcon4;

    @NonNull
    public final ImageView dayIcon5;

    @NonNull
    public final ImageView dayIcon6;

    @NonNull
    public final ImageView dayIcon7;

    /**
     * Bound from day_text1 to day_text7. The field type is TextView, so a view with one of these
     * ids that is not a TextView fails with a ClassCastException at the lookup rather than with
     * the missing-view error.
     */
    @NonNull
    public final TextView dayText1;

    @NonNull
    public final TextView dayText2;

    @NonNull
    public final TextView dayText3;

    @NonNull
    public final TextView dayText4;

    @NonNull
    public final TextView dayText5;

    @NonNull
    public final TextView dayText6;

    @NonNull
    public final TextView dayText7;

    /**
     * Bound from day_view1 to day_view7. They are looked up after all fourteen icon and text views
     * have been found.
     */
    @NonNull
    public final ImageView dayView1;

    @NonNull
    public final ImageView dayView2;

    @NonNull
    public final ImageView dayView3;

    @NonNull
    public final ImageView dayView4;

    @NonNull
    public final ImageView dayView5;

    @NonNull
    public final ImageView dayView6;

    @NonNull
    public final ImageView dayView7;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final FrameLayout detailLayout;

    @NonNull
    public final ImageView statusIcon;

    /**
     * The view_pager id constant is shared app-wide, and DialogLuckyGiftPromptBinding binds the
     * same id as another class. Only the view inside this root is searched, and here it must be a
     * ViewPager.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so bind is the only way to get an instance, and bind calls it only after every
     * lookup returned non-null. This is what backs the NonNull marks on the fields.
     */
    private DialogLiveStarInfoBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView dayIcon1,
            @NonNull ImageView dayIcon2,
            @NonNull ImageView dayIcon3,
            @NonNull ImageView dayIcon4,
            @NonNull ImageView dayIcon5,
            @NonNull ImageView dayIcon6,
            @NonNull ImageView dayIcon7,
            @NonNull TextView dayText1,
            @NonNull TextView dayText2,
            @NonNull TextView dayText3,
            @NonNull TextView dayText4,
            @NonNull TextView dayText5,
            @NonNull TextView dayText6,
            @NonNull TextView dayText7,
            @NonNull ImageView dayView1,
            @NonNull ImageView dayView2,
            @NonNull ImageView dayView3,
            @NonNull ImageView dayView4,
            @NonNull ImageView dayView5,
            @NonNull ImageView dayView6,
            @NonNull ImageView dayView7,
            @NonNull TextView descriptionText,
            @NonNull FrameLayout detailLayout,
            @NonNull ImageView statusIcon,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.dayIcon1 = dayIcon1;
        this.dayIcon2 = dayIcon2;
        this.dayIcon3 = dayIcon3;
        this.dayIcon4 = dayIcon4;
        this.dayIcon5 = dayIcon5;
        this.dayIcon6 = dayIcon6;
        this.dayIcon7 = dayIcon7;
        this.dayText1 = dayText1;
        this.dayText2 = dayText2;
        this.dayText3 = dayText3;
        this.dayText4 = dayText4;
        this.dayText5 = dayText5;
        this.dayText6 = dayText6;
        this.dayText7 = dayText7;
        this.dayView1 = dayView1;
        this.dayView2 = dayView2;
        this.dayView3 = dayView3;
        this.dayView4 = dayView4;
        this.dayView5 = dayView5;
        this.dayView6 = dayView6;
        this.dayView7 = dayView7;
        this.descriptionText = descriptionText;
        this.detailLayout = detailLayout;
        this.statusIcon = statusIcon;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the stored root with its FrameLayout type, which narrows the View return type
        // declared by ViewBinding.
        return rootView;
    }

    @NonNull
    public static DialogLiveStarInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container. Whoever later
        // adds it to a parent supplies them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveStarInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because LayoutInflater.inflate returns the
        // parent instead of the inflated view when it attaches. bind must receive the layout's own
        // root. The parent is still passed so the root's layout params are built for that parent
        // type.
        View root = inflater.inflate(R.layout.dialog_live_star_info, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so inflating and binding an existing view apply the same
        // checks.
        return bind(root);
    }

    @NonNull
    public static DialogLiveStarInfoBinding bind(@NonNull View rootView) {
        // id names the view being looked up, so a miss reports the first absent one.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and lands
        // on the throw below. The label and the later String variable share the name missingId
        // without clashing, because Java keeps labels and variables in separate namespaces.
        missingId: {
            // ViewBindings.findChildViewById searches the root's children and their descendants,
            // not the root itself. It returns the first match in child order if an id appears
            // twice.
            id = R.id.day_icon1;
            ImageView _dayIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon1 == null) {
                break missingId;
            }

            id = R.id.day_icon2;
            ImageView _dayIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon2 == null) {
                break missingId;
            }

            id = R.id.day_icon3;
            ImageView _dayIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon3 == null) {
                break missingId;
            }

            id = R.id.day_icon4;
            ImageView _dayIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon4 == null) {
                break missingId;
            }

            id = R.id.day_icon5;
            ImageView _dayIcon5 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon5 == null) {
                break missingId;
            }

            id = R.id.day_icon6;
            ImageView _dayIcon6 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon6 == null) {
                break missingId;
            }

            id = R.id.day_icon7;
            ImageView _dayIcon7 = ViewBindings.findChildViewById(rootView, id);
            if (_dayIcon7 == null) {
                break missingId;
            }

            id = R.id.day_text1;
            TextView _dayText1 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText1 == null) {
                break missingId;
            }

            id = R.id.day_text2;
            TextView _dayText2 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText2 == null) {
                break missingId;
            }

            id = R.id.day_text3;
            TextView _dayText3 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText3 == null) {
                break missingId;
            }

            id = R.id.day_text4;
            TextView _dayText4 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText4 == null) {
                break missingId;
            }

            id = R.id.day_text5;
            TextView _dayText5 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText5 == null) {
                break missingId;
            }

            id = R.id.day_text6;
            TextView _dayText6 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText6 == null) {
                break missingId;
            }

            id = R.id.day_text7;
            TextView _dayText7 = ViewBindings.findChildViewById(rootView, id);
            if (_dayText7 == null) {
                break missingId;
            }

            id = R.id.day_view1;
            ImageView _dayView1 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView1 == null) {
                break missingId;
            }

            id = R.id.day_view2;
            ImageView _dayView2 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView2 == null) {
                break missingId;
            }

            id = R.id.day_view3;
            ImageView _dayView3 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView3 == null) {
                break missingId;
            }

            id = R.id.day_view4;
            ImageView _dayView4 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView4 == null) {
                break missingId;
            }

            id = R.id.day_view5;
            ImageView _dayView5 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView5 == null) {
                break missingId;
            }

            id = R.id.day_view6;
            ImageView _dayView6 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView6 == null) {
                break missingId;
            }

            id = R.id.day_view7;
            ImageView _dayView7 = ViewBindings.findChildViewById(rootView, id);
            if (_dayView7 == null) {
                break missingId;
            }

            // The four remaining views follow the twenty-one day views, so they are searched only
            // once all of those exist.
            id = R.id.description_text;
            TextView _descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (_descriptionText == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            FrameLayout _detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (_detailLayout == null) {
                break missingId;
            }

            id = R.id.status_icon;
            ImageView _statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (_statusIcon == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager _viewPager = ViewBindings.findChildViewById(rootView, id);
            if (_viewPager == null) {
                break missingId;
            }

            // The cast happens only after every child is found. A root that is some other
            // ViewGroup holding all the ids passes every lookup and then throws a
            // ClassCastException here.
            return new DialogLiveStarInfoBinding((FrameLayout) rootView, _dayIcon1, _dayIcon2, _dayIcon3, _dayIcon4, _dayIcon5, _dayIcon6, _dayIcon7, _dayText1, _dayText2, _dayText3, _dayText4, _dayText5, _dayText6, _dayText7, _dayView1, _dayView2, _dayView3, _dayView4, _dayView5, _dayView6, _dayView7, _descriptionText, _detailLayout, _statusIcon, _viewPager);
        }
        // id still holds the constant set just before the failed lookup. For example, if day_text3
        // is absent, day_icon1 through day_text2 were found, and id equals R.id.day_text3 when the
        // block is left.
        String missingId = rootView.getResources().getResourceName(id);
        // For that case, the message is the prefix followed by the full resource name, in the
        // package:id/day_text3 form.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
