/*
 * Binds the fragment_main layout to typed fields. Its RelativeLayout root holds MainTabView tabs,
 * FrameLayout containers, ImageViews and FeedVideoSeekBars. inflate builds the tree and calls
 * bind. bind resolves nine children through literal ids inside a labeled block, takes the root
 * itself as main, then resolves nine more through R.id constants and passes them all to the
 * constructor. The binding stores only these references, and getRoot hands back the root.
 */
package com.quaronia.live.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quaronia.live.main.home.views.FeedVideoSeekBar;
import com.quaronia.live.views.MainTabView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.Nullable;
import com.quaronia.live.R;

/**
 * Fields are declared in a different order from the constructor parameters and the bind lookups,
 * so matching a field to its argument needs the parameter names rather than positions.
 */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomTabContainer;

    @NonNull
    public final FrameLayout fragmentContainer;

    /**
     * main is the root view itself, not a child: bind assigns the cast rootView here, so main and
     * rootView refer to the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout main;

    /**
     * Eight fields share the MainTabView type: the four mainTab fields plus btnTabChat,
     * btnTabLive, discoverTab and profileTab, each filled from its own lookup.
     */
    @NonNull
    public final MainTabView mainTabDiscover;

    @NonNull
    public final MainTabView mainTabHome;

    @NonNull
    public final MainTabView mainTabMessage;

    @NonNull
    public final MainTabView mainTabMy;

    @NonNull
    public final FrameLayout miniLiveContainer;

    @NonNull
    public final ImageView niceLogo;

    /**
     * videoSeekBar and seekBar are both FeedVideoSeekBar views found by separate lookups, so each
     * field points at whichever view carries its id.
     */
    @NonNull
    public final FeedVideoSeekBar videoSeekBar;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final MainTabView btnTabChat;

    @NonNull
    public final MainTabView btnTabLive;

    @NonNull
    public final MainTabView discoverTab;

    @NonNull
    public final FrameLayout flCamera;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final FrameLayout mainContainer;

    @NonNull
    public final MainTabView profileTab;

    @NonNull
    public final FeedVideoSeekBar seekBar;

    /**
     * The parameter order puts niceLogo before the tabs and differs from the field order; with
     * eight MainTabView, four FrameLayout and two ImageView parameters, a swapped argument in bind
     * would compile and wire the wrong view.
     */
    public FragmentMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView niceLogo,
            @NonNull MainTabView mainTabDiscover, @NonNull MainTabView mainTabHome,
            @NonNull MainTabView mainTabMessage, @NonNull MainTabView mainTabMy,
            @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout bottomTabContainer,
            @NonNull RelativeLayout main, @NonNull FeedVideoSeekBar videoSeekBar,
            @NonNull FrameLayout miniLiveContainer, @NonNull RelativeLayout bottomBar, @NonNull MainTabView btnTabChat, @NonNull MainTabView btnTabLive, @NonNull MainTabView discoverTab, @NonNull FrameLayout flCamera, @NonNull ImageView logoImage, @NonNull FrameLayout mainContainer, @NonNull MainTabView profileTab, @NonNull FeedVideoSeekBar seekBar) {
        this.rootView = rootView;
        this.bottomTabContainer = bottomTabContainer;
        this.fragmentContainer = fragmentContainer;
        this.main = main;
        this.mainTabDiscover = mainTabDiscover;
        this.mainTabHome = mainTabHome;
        this.mainTabMessage = mainTabMessage;
        this.mainTabMy = mainTabMy;
        this.miniLiveContainer = miniLiveContainer;
        this.niceLogo = niceLogo;
        this.videoSeekBar = videoSeekBar;
        this.bottomBar = bottomBar;
        this.btnTabChat = btnTabChat;
        this.btnTabLive = btnTabLive;
        this.discoverTab = discoverTab;
        this.flCamera = flCamera;
        this.logoImage = logoImage;
        this.mainContainer = mainContainer;
        this.profileTab = profileTab;
        this.seekBar = seekBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Leaves the root detached and without parent-derived layout params; the caller attaches it
     * later.
     */
    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while passing false for attachToRoot lets the inflater create layout
        // params that fit parent and still return the layout's root for bind.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            // Runs before bind, so a failed lookup leaves the tree already added to parent; a null
            // parent with attachToParent true throws here.
            parent.addView(root);
        }
        return bind(root);
    }
    /**
     * Fails with NullPointerException for the first absent child of the labeled group or for an
     * absent R.id child. It fails with ClassCastException if the root is not a RelativeLayout or a
     * child is of the wrong class.
     */
    @NonNull
    public static FragmentMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so a break carries the failing view's id to the message
            // after the block; for example, if the first four lookups succeed and mainTabMy's does
            // not, the message names mainTabMy's resource.
            id = 2131362029;
            ImageView niceLogo = ViewBindings.findChildViewById(rootView, id);
            if (niceLogo == null) {
                break missingId;
            }

            id = 2131362040;
            MainTabView mainTabDiscover = ViewBindings.findChildViewById(rootView, id);
            if (mainTabDiscover == null) {
                break missingId;
            }

            id = 2131362041;
            MainTabView mainTabHome = ViewBindings.findChildViewById(rootView, id);
            if (mainTabHome == null) {
                break missingId;
            }

            id = 2131362042;
            MainTabView mainTabMessage = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMessage == null) {
                break missingId;
            }

            id = 2131362043;
            MainTabView mainTabMy = ViewBindings.findChildViewById(rootView, id);
            if (mainTabMy == null) {
                break missingId;
            }

            id = 2131362449;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131363355;
            LinearLayout bottomTabContainer = ViewBindings.findChildViewById(rootView, id);
            if (bottomTabContainer == null) {
                break missingId;
            }

            // The root is cast here, in the middle of the lookups, so a root of another type
            // throws ClassCastException before videoSeekBar and the later views are searched; the
            // same object is cast again for the constructor's first argument.
            RelativeLayout main = (RelativeLayout) rootView;

            // Literal ids continue in ascending order after the cast; only the first absent view
            // of this group is reported.
            id = 2131364033;
            FeedVideoSeekBar videoSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (videoSeekBar == null) {
                break missingId;
            }

            id = 2131364167;
            FrameLayout miniLiveContainer = ViewBindings.findChildViewById(rootView, id);
            if (miniLiveContainer == null) {
                break missingId;
            }

            // From here each absent view throws with its own R.id name, so id is not updated past
            // the value set for miniLiveContainer.
            RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, R.id.bottom_bar);
            if (bottomBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.bottom_bar)));
            }
            MainTabView btnTabChat = ViewBindings.findChildViewById(rootView, R.id.btn_tab_chat);
            if (btnTabChat == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_tab_chat)));
            }
            MainTabView btnTabLive = ViewBindings.findChildViewById(rootView, R.id.btn_tab_live);
            if (btnTabLive == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.btn_tab_live)));
            }
            MainTabView discoverTab = ViewBindings.findChildViewById(rootView, R.id.discover_tab);
            if (discoverTab == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.discover_tab)));
            }
            FrameLayout flCamera = ViewBindings.findChildViewById(rootView, R.id.fl_camera);
            if (flCamera == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.fl_camera)));
            }
            ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
            if (logoImage == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.logo_image)));
            }
            FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.mainContainer);
            if (mainContainer == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.mainContainer)));
            }
            MainTabView profileTab = ViewBindings.findChildViewById(rootView, R.id.profile_tab);
            if (profileTab == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.profile_tab)));
            }
            FeedVideoSeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
            if (seekBar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(R.id.seek_bar)));
            }
            // The first argument and main are the same cast root, so getRoot and main return one
            // object.
            return new FragmentMainBinding((RelativeLayout) rootView, niceLogo, mainTabDiscover, mainTabHome,
                    mainTabMessage, mainTabMy, fragmentContainer, bottomTabContainer, main, videoSeekBar,
                    miniLiveContainer, bottomBar, btnTabChat, btnTabLive, discoverTab, flCamera, logoImage, mainContainer, profileTab, seekBar);
        }
        // Reached only through a break; the block otherwise ends in the return.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
