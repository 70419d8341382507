/*
 * Gives typed access to the views of the fragment_popularity_list layout. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up fifteen descendant views by id
 * and throws a NullPointerException naming the first one that is absent, so the binding is only
 * built once every lookup has succeeded. The result holds the root FrameLayout and each found view
 * in public final fields, so callers read views from it instead of searching the tree again. bind
 * can also be called on a view inflated elsewhere, as long as its root is a FrameLayout with the
 * same children.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.quaronia.live.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class FragmentPopularityListBinding implements ViewBinding {
    /**
     * Always the object passed to bind, cast to FrameLayout there, so a root of any other type
     * never gets this far.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The five text views come from ids first_text_view through fifth_text_view, and their field
     * order matches the order of the constructor's parameters.
     */
    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final TextView fourthTextView;

    @NonNull
    public final TextView fifthTextView;

    @NonNull
    public final MaterialHeader header;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout firstContainer;

    @NonNull
    public final RelativeLayout secondContainer;

    /**
     * rankPrizeIv, rlIncome and emptyLayout are as required as the other fields, but bind throws
     * for them directly instead of breaking out of its labeled block.
     */
    @NonNull
    public final ImageView rankPrizeIv;

    @NonNull
    public final RelativeLayout rlIncome;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * Stores each view as given, with no checks of its own; bind is what guarantees the arguments
     * are non-null. Five parameters are TextView and several others share a type, so a swapped
     * argument in a direct call would still compile and bind the wrong view.
     */
    public FragmentPopularityListBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView, @NonNull TextView thirdTextView,
            @NonNull TextView fourthTextView, @NonNull TextView fifthTextView, @NonNull MaterialHeader header,
            @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout firstContainer,
            @NonNull RelativeLayout secondContainer, @NonNull ImageView rankPrizeIv, @NonNull RelativeLayout rlIncome,
            @NonNull LinearLayout emptyLayout) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.header = header;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.rankPrizeIv = rankPrizeIv;
        this.rlIncome = rlIncome;
        this.emptyLayout = emptyLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Satisfies ViewBinding by returning the root stored at construction, which is the view
        // that was passed to bind.
        return rootView;
    }


    @NonNull
    public static FragmentPopularityListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPopularityListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater only uses parent to build the root's
        // layout params, and attaching is done by hand below. When attachToParent is true, parent
        // must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_popularity_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the root whether or not it was attached to parent above.
        return bind(root);
    }
    @NonNull
    public static FragmentPopularityListBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Any failed lookup breaks out to the throw after this block and skips the constructor.
        // Trace: if app_bar is found but first_text_view is not, id is R.id.first_text_view at the
        // break, and the message ends with that entry's resource name.
        missingId: {
            id = R.id.app_bar;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment; a widget of another type under this id throws ClassCastException at this
            // line, not a missing-view error.
            AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.first_text_view;
            TextView firstTextView = ViewBindings.findChildViewById(view, id);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.second_text_view;
            TextView secondTextView = ViewBindings.findChildViewById(view, id);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.third_text_view;
            TextView thirdTextView = ViewBindings.findChildViewById(view, id);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourth_text_view;
            TextView fourthTextView = ViewBindings.findChildViewById(view, id);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.fifth_text_view;
            TextView fifthTextView = ViewBindings.findChildViewById(view, id);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.header;
            MaterialHeader header = ViewBindings.findChildViewById(view, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.first_container;
            RelativeLayout firstContainer = ViewBindings.findChildViewById(view, id);
            if (firstContainer == null) {
                break missingId;
            }

            id = R.id.second_container;
            RelativeLayout secondContainer = ViewBindings.findChildViewById(view, id);
            if (secondContainer == null) {
                break missingId;
            }

            // From here on, id is not reassigned: each of the last three lookups throws on its
            // own, with a message built from its own id constant, so the shared throw below is
            // never reached for them.
            ImageView rankPrizeIv = ViewBindings.findChildViewById(view, R.id.rank_prize_iv);
            if (rankPrizeIv == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.rank_prize_iv)));
            }
            RelativeLayout rlIncome = ViewBindings.findChildViewById(view, R.id.rl_income);
            if (rlIncome == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.rl_income)));
            }
            LinearLayout emptyLayout = ViewBindings.findChildViewById(view, R.id.empty_layout);
            if (emptyLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.empty_layout)));
            }
            // The (FrameLayout) cast throws ClassCastException if the root is another type. The
            // arguments must follow the constructor's parameter order exactly.
            return new FragmentPopularityListBinding((FrameLayout) view, appBar, firstTextView, secondTextView,
                    thirdTextView, fourthTextView, fifthTextView, header, imageView, recyclerView, refreshLayout,
                    firstContainer, secondContainer, rankPrizeIv, rlIncome, emptyLayout);
        }
        // getResourceName gives the full "package:type/entry" form, e.g.
        // "com.quaronia.live:id/app_bar" when the app bar is absent.
        String missingId = view.getResources().getResourceName(id);
        // Same exception type and message prefix as the direct throws inside the block, so a
        // caller sees one kind of failure for any missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
