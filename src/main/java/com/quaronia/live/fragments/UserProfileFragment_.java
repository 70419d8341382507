/*
 * Subclass built by AndroidAnnotations that supplies the wiring for UserProfileFragment. onCreate
 * reads three optional arguments, the user, a preModuleId string and a blurred avatar URL, into
 * the parent's fields before super.onCreate, with a view-change notifier swapped in for that span.
 * After the view is created, onViewChanged looks up the profile views by id, sets click handlers
 * in pairs that share a target, and finally calls afterViews. FragmentBuilder_ writes the same
 * three keys into the arguments bundle.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.ui.zoom.PullZoomRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserProfileFragment_ extends UserProfileFragment implements HasViews, OnViewChangedListener {

    public final static String USER_ARG = "user";
    public final static String PRE_MODULE_ID_ARG = "preModuleId";
    public final static String BLUR_AVATAR_URL_ARG = "blurAvatarUrl";

    private View rootView;
    private final OnViewChangedNotifier injectionState = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while onCreate runs, so the registration below
        // is attached to it; the previous one is restored afterwards.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectionState);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments_ = getArguments();
        // Each key is read only if present, so an argument the builder never set leaves its field
        // unchanged.
        if (arguments_ != null) {
            if (arguments_.containsKey(USER_ARG)) {
                user = ((User) arguments_.getParcelable(USER_ARG));
            }
            if (arguments_.containsKey(PRE_MODULE_ID_ARG)) {
                preModuleId = arguments_.getString(PRE_MODULE_ID_ARG);
            }
            if (arguments_.containsKey(BLUR_AVATAR_URL_ARG)) {
                blurAvatarUrl = arguments_.getString(BLUR_AVATAR_URL_ARG);
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        if (view == null) {
            // Lookups made before onCreateView stores the root return null, which the null checks
            // in onViewChanged tolerate.
            return null;
        } else {
            return ((T) view.findViewById(id));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because internalFindViewById searches from it.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only now do the id lookups in onViewChanged have a view to search.
        injectionState.notifyViewChanged((HasViews) this);
    }

    public static UserProfileFragment_.FragmentBuilder_ builder() {
        return new UserProfileFragment_.FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews view) {
        // Field names and ids are matched here by assignment alone; for instance titleBarLayout is
        // bound to R.id.fragment_root, so the id, not the field name, decides which view is used.
        titleBarLayout = ((RelativeLayout) view.internalFindViewById(R.id.fragment_root));
        headerOverlayLayout = ((RelativeLayout) view.internalFindViewById(R.id.layout_profile_menu_container));
        recyclerView = ((PullZoomRecyclerView) view.internalFindViewById(R.id.listview));
        privateContentLayout = ((RelativeLayout) view.internalFindViewById(R.id.profile_chat_l));
        publicContentLayout = ((RelativeLayout) view.internalFindViewById(R.id.profile_my_qr_code));
        emptyStateLayout = ((RelativeLayout) view.internalFindViewById(R.id.empty_view_holder));
        blockedLayout = ((RelativeLayout) view.internalFindViewById(R.id.limit_view_holder));
        emptyStateText = ((TextView) view.internalFindViewById(R.id.txt_empty_text));
        statusBarLayout = ((RelativeLayout) view.internalFindViewById(R.id.profile_more_l));
        headerBackground = view.internalFindViewById(R.id.view_title_placeholder);
        headerShadow = view.internalFindViewById(R.id.behavior_view_title_placeholder);
        refreshLayout = ((NiceSwipeRefreshLayout) view.internalFindViewById(R.id.refreshLayout));
        collapsedTitleLayout = ((RelativeLayout) view.internalFindViewById(R.id.behavior_bar));
        auxiliaryLayout = ((RelativeLayout) view.internalFindViewById(R.id.behavior_more_container));
        chatLayout = ((RelativeLayout) view.internalFindViewById(R.id.behavior_chat_container));
        shareLayout = ((RelativeLayout) view.internalFindViewById(R.id.behavior_qrcode_container));
        nameText = ((TextView) view.internalFindViewById(R.id.txt_user_name));
        extraLayout = ((RelativeLayout) view.internalFindViewById(R.id.behavior_name_container));
        // Two views, profile_black and behavior_back_container, both finish the hosting activity.
        View backView = view.internalFindViewById(R.id.profile_black);
        View v = view.internalFindViewById(R.id.behavior_back_container);
        // Each listener is set only if its view exists in the inflated layout, so a layout missing
        // one of these ids simply gets no handler for it.
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.getActivity().finish();
                }
            });
        }
        if (v != null) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.getActivity().finish();
                }
            });
        }
        // statusBarLayout and auxiliaryLayout both open the popup menu.
        if (statusBarLayout != null) {
            statusBarLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.showPopupMenu();
                }
            });
        }
        if (auxiliaryLayout != null) {
            auxiliaryLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.showPopupMenu();
                }
            });
        }
        // privateContentLayout and chatLayout both call onChatClick.
        if (privateContentLayout != null) {
            privateContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.onChatClick();
                }
            });
        }
        if (chatLayout != null) {
            chatLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.onChatClick();
                }
            });
        }
        // publicContentLayout and shareLayout both call onQrcodeClick.
        if (publicContentLayout != null) {
            publicContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.onQrcodeClick();
                }
            });
        }
        if (shareLayout != null) {
            shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    UserProfileFragment_.this.onQrcodeClick();
                }
            });
        }
        // Called after every field above is assigned, so afterViews can use all of them.
        afterViews();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<UserProfileFragment_.FragmentBuilder_, UserProfileFragment> {

        @Override
        public UserProfileFragment build() {
            UserProfileFragment_ fragment_ = new UserProfileFragment_();
            // The bundle filled by the setters below becomes the fragment's arguments, which
            // onCreate reads under the matching *_ARG keys.
            fragment_.setArguments(args);
            return fragment_;
        }

        public UserProfileFragment_.FragmentBuilder_ user(User user) {
            args.putParcelable(USER_ARG, user);
            return this;
        }

        /**
         * Stored as a plain string under PRE_MODULE_ID_ARG.
         */
        public UserProfileFragment_.FragmentBuilder_ preModuleId(String preModuleId) {
            args.putString(PRE_MODULE_ID_ARG, preModuleId);
            return this;
        }

        /**
         * Stored as a plain string under BLUR_AVATAR_URL_ARG, read back into blurAvatarUrl.
         */
        public UserProfileFragment_.FragmentBuilder_ blurAvatarUrl(String blurAvatarUrl) {
            args.putString(BLUR_AVATAR_URL_ARG, blurAvatarUrl);
            return this;
        }

    }

}
