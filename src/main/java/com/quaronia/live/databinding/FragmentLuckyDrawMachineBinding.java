/*
 * Gives typed access to the child views of the fragment_lucky_draw_machine layout, so callers read
 * fields instead of repeating findViewById calls. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind looks up each child, throws a NullPointerException naming
 * the first view it cannot find, and hands the found views to the constructor. The instance holds
 * nothing but final references into the tree given to bind, and getRoot returns that tree's
 * top-level RelativeLayout.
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

import com.quaronia.live.live.view.PressSateView;
import com.quaronia.live.views.AutoScrollRecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.quaronia.live.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * concrete layout type; the fields are final and set once by the constructor.
 */
public final class FragmentLuckyDrawMachineBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final View backgroundOverlay;

    @NonNull
    public final ImageView backBtn;

    @NonNull
    public final ImageView bannerImg;

    /**
     * btnStart, cancelBtn, ivPlayOnce and ivPlayTen are typed as PressSateView, so the views under
     * their ids must be that class or bind fails with a ClassCastException at the assignment.
     */
    @NonNull
    public final PressSateView btnStart;

    @NonNull
    public final PressSateView cancelBtn;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final ImageView lightImg;

    @NonNull
    public final ImageView panelBg;

    @NonNull
    public final LinearLayout prizeRow;

    @NonNull
    public final AutoScrollRecyclerView receiverList;

    /**
     * Not the same object as rootView: this is a RelativeLayout found among rootView's descendants
     * by its own id.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * This field and the seven after it are found through R.id constants in bind, and each reports
     * its own absence rather than going through the labeled block.
     */
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ImageView ivPlayFirst;

    @NonNull
    public final PressSateView ivPlayOnce;

    @NonNull
    public final PressSateView ivPlayTen;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ImageView ivRule;

    @NonNull
    public final LinearLayout llGameCoin;

    @NonNull
    public final AutoScrollRecyclerView recordList;

    /**
     * Stores the views as given without any lookup or check, so a direct caller must pass views
     * taken from the same tree. bind supplies the arguments by position, and many neighbours share
     * a type, such as the ImageView and PressSateView runs, so a swapped pair still compiles but
     * wires views to the wrong fields.
     */
    public FragmentLuckyDrawMachineBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundOverlay,
            @NonNull ImageView backBtn, @NonNull ImageView bannerImg, @NonNull PressSateView btnStart,
            @NonNull PressSateView cancelBtn, @NonNull ImageView coverImg, @NonNull ImageView lightImg,
            @NonNull ImageView panelBg, @NonNull LinearLayout prizeRow,
            @NonNull AutoScrollRecyclerView receiverList, @NonNull RelativeLayout root,
            @NonNull TextView titleText, @NonNull ImageView backgroundImage, @NonNull ImageView ivPlayFirst, @NonNull PressSateView ivPlayOnce, @NonNull PressSateView ivPlayTen, @NonNull ImageView ivRecord, @NonNull ImageView ivRule, @NonNull LinearLayout llGameCoin, @NonNull AutoScrollRecyclerView recordList) {
        this.rootView = rootView;
        this.backgroundOverlay = backgroundOverlay;
        this.backBtn = backBtn;
        this.bannerImg = bannerImg;
        this.btnStart = btnStart;
        this.cancelBtn = cancelBtn;
        this.coverImg = coverImg;
        this.lightImg = lightImg;
        this.panelBg = panelBg;
        this.prizeRow = prizeRow;
        this.receiverList = receiverList;
        this.root = root;
        this.titleText = titleText;
        this.backgroundImage = backgroundImage;
        this.ivPlayFirst = ivPlayFirst;
        this.ivPlayOnce = ivPlayOnce;
        this.ivPlayTen = ivPlayTen;
        this.ivRecord = ivRecord;
        this.ivRule = ivRule;
        this.llGameCoin = llGameCoin;
        this.recordList = recordList;
    }

    /**
     * Returns the RelativeLayout that bind received, the same instance on each call, ready to be
     * attached or handed to a host.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Inflates with no parent, so layout_ attributes on the layout's root element are not turned
     * into layout params and the tree stays detached until the caller adds it somewhere.
     */
    @NonNull
    public static FragmentLuckyDrawMachineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because the attach branch calls
     * addView on it.
     */
    @NonNull
    public static FragmentLuckyDrawMachineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the inflater the parent but false for attachToRoot lets it build the root's
        // layout params from the parent's type while returning the layout's own root, which is the
        // view bind needs.
        View root = inflater.inflate(R.layout.fragment_lucky_draw_machine, parent, false);
        if (attachToParent) {
            // Attaching happens before bind runs, so if a lookup then fails, the tree is already
            // inside parent when the exception leaves.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Checks the literal-id children in ascending order of those ids, then the R.id group, and
     * stops at the first absent one; a present view of the wrong class fails instead with a
     * ClassCastException at its assignment. A successful return means every looked-up view was
     * non-null.
     */
    @NonNull
    public static FragmentLuckyDrawMachineBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // Setting id before each lookup is what lets a break report the right view: if
            // backgroundOverlay is found and backBtn is not, the break happens just after id was
            // set for backBtn, so the final message names backBtn's resource.
            id = 2131362144;
            // findChildViewById searches the views below rootView, not rootView itself, and
            // returns null when no view has this id, which is the case the break handles.
            View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
            if (backgroundOverlay == null) {
                break missingId;
            }

            id = 2131362800;
            ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
            if (backBtn == null) {
                break missingId;
            }

            id = 2131362930;
            ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
            if (bannerImg == null) {
                break missingId;
            }

            id = 2131362931;
            PressSateView btnStart = ViewBindings.findChildViewById(rootView, id);
            if (btnStart == null) {
                break missingId;
            }

            id = 2131362933;
            PressSateView cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = 2131362953;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = 2131362962;
            ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
            if (lightImg == null) {
                break missingId;
            }

            id = 2131363031;
            ImageView panelBg = ViewBindings.findChildViewById(rootView, id);
            if (panelBg == null) {
                break missingId;
            }

            id = 2131363259;
            LinearLayout prizeRow = ViewBindings.findChildViewById(rootView, id);
            if (prizeRow == null) {
                break missingId;
            }

            id = 2131363795;
            AutoScrollRecyclerView receiverList = ViewBindings.findChildViewById(rootView, id);
            if (receiverList == null) {
                break missingId;
            }

            id = 2131363957;
            RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = 2131364478;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // From here each lookup throws on its own, so id is not updated and still holds the
            // value set for titleText; the shared message after the block is not used for these
            // views.
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, R.id.background_image);
            if (backgroundImage == null) {
                // getResourceName yields the package:type/entry form of the id, so the message
                // names the view as declared in the resources.
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.background_image)));
            }
            ImageView ivPlayFirst = ViewBindings.findChildViewById(rootView, R.id.iv_play_first);
            if (ivPlayFirst == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_play_first)));
            }
            PressSateView ivPlayOnce = ViewBindings.findChildViewById(rootView, R.id.iv_play_once);
            if (ivPlayOnce == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_play_once)));
            }
            PressSateView ivPlayTen = ViewBindings.findChildViewById(rootView, R.id.iv_play_ten);
            if (ivPlayTen == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_play_ten)));
            }
            ImageView ivRecord = ViewBindings.findChildViewById(rootView, R.id.iv_record);
            if (ivRecord == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_record)));
            }
            ImageView ivRule = ViewBindings.findChildViewById(rootView, R.id.iv_rule);
            if (ivRule == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.iv_rule)));
            }
            LinearLayout llGameCoin = ViewBindings.findChildViewById(rootView, R.id.ll_game_coin);
            if (llGameCoin == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.ll_game_coin)));
            }
            AutoScrollRecyclerView recordList = ViewBindings.findChildViewById(rootView, R.id.record_list);
            if (recordList == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.record_list)));
            }
            // Runs only when every lookup above found its view; this cast is where a root that is
            // not a RelativeLayout fails.
            return new FragmentLuckyDrawMachineBinding((RelativeLayout) rootView, backgroundOverlay, backBtn,
                    bannerImg, btnStart, cancelBtn, coverImg, lightImg, panelBg, prizeRow, receiverList, root,
                    titleText, backgroundImage, ivPlayFirst, ivPlayOnce, ivPlayTen, ivRecord, ivRule, llGameCoin, recordList);
        }
        // Reached only through a break, because the block otherwise ends in the return; id then
        // names the first absent view of the labeled group.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
