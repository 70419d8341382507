/*
 * Binds MyProfileFragment to its layout and its arguments. onCreate copies the parcelable user out
 * of the arguments, and onCreateView keeps the root view. onViewCreated then fires viewNotifier,
 * which calls onViewChanged to look up the view fields, attach click listeners and finally run
 * initView. Every lookup goes through internalFindViewById, which searches rootView, so binding
 * can only succeed after onCreateView has stored it. The nested builder creates the fragment with
 * a user already placed in its arguments.
 */
package com.quaronia.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.views.NoNetworkTipView;
import com.quaronia.live.views.PhotoLayoutV2;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MyProfileFragment_
        extends MyProfileFragment
        implements HasViews, OnViewChangedListener
{

    /**
     * Bundle key written by FragmentBuilder_.user and read back in onCreate.
     */
    public final static String USER_ARG = "user";
    /**
     * Holds the listeners registered during onCreate, this fragment among them, and notifies them
     * once the view exists.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while super.onCreate runs, so listeners
        // registered in that window are notified with this fragment's views. The previously
        // current notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args_ = getArguments();
        // Without arguments, or without the key, user keeps whatever value it already had.
        if (args_!= null) {
            if (args_.containsKey(USER_ARG)) {
                // Set before super.onCreate, so the superclass can already use user there.
                super.user = ((Me) args_.getParcelable(USER_ARG));
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final <T extends View> T internalFindViewById(int id) {
        View view = rootView;
        // A null root means there is no view yet, so any lookup made before onCreateView returns
        // null.
        if (view == null) {
            return null;
        } else {
            return view.findViewById(id);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own view; fragment_profile is inflated only when it
        // returns null. attachToRoot is false because the fragment system adds the returned view
        // to the container.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_profile, container, false);
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the superclass has handled the view, so onViewChanged binds fields against a
        // complete hierarchy.
        viewNotifier.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // A view id absent from the inflated layout leaves its field null, since findViewById
        // returns null for it.
        this.nicknameText = ((TextView) finder.internalFindViewById(R.id.txt_profile_user_name));
        this.statsText = ((TextView) finder.internalFindViewById(R.id.txt_profile_prised_num));
        this.avatarView = ((SquareDraweeView) finder.internalFindViewById(R.id.img_profile_avatar));
        this.photoLayout = ((PhotoLayoutV2) finder.internalFindViewById(R.id.my_profile_photo));
        this.photosContainer = ((LinearLayout) finder.internalFindViewById(R.id.layout_profile_img));
        this.verifiedIcon = ((ImageView) finder.internalFindViewById(R.id.my_profile_nice_n));
        this.noticeCountText = ((TextView) finder.internalFindViewById(R.id.my_message_num));
        this.followsBadgeText = ((TextView) finder.internalFindViewById(R.id.txt_my_message));
        this.friendsNewsBadge = ((TextView) finder.internalFindViewById(R.id.friends_news_num));
        this.livesText = ((TextView) finder.internalFindViewById(R.id.txt_profile_live_prised_num));
        this.noNetworkTipView = ((NoNetworkTipView) finder.internalFindViewById(R.id.view_no_network));
        this.tagGuideDot = ((ImageView) finder.internalFindViewById(R.id.new_tag_wall_img));
        this.emptyPhotosText = ((TextView) finder.internalFindViewById(R.id.profile_post_guide_tip));
        this.emptyPhotosIcon = ((ImageView) finder.internalFindViewById(R.id.profile_post_guide_icon));
        this.orderLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_my_order));
        this.orderText = ((NiceEmojiTextView) finder.internalFindViewById(R.id.tv_my_order));
        this.incomeLayout = ((RelativeLayout) finder.internalFindViewById(R.id.layout_my_live));
        this.exchangeLayout1 = ((RelativeLayout) finder.internalFindViewById(R.id.layout_exchange_entrance1));
        this.exchangeText1 = ((TextView)finder.internalFindViewById(R.id.tv_exchange_entrance1));
        this.exchangeDivider1= finder.internalFindViewById(R.id.dv_exchange_entrance1);
        this.exchangeLayout2 = ((RelativeLayout) finder.internalFindViewById(R.id.layout_exchange_entrance2));
        this.exchangeText2 = ((TextView)finder.internalFindViewById(R.id.tv_exchange_entrance2));
        // The numbered exchange fields do not follow the layout ids one to one. The entrance3
        // views go to exchangeLayout2Alt and exchangeText2Alt with divider exchangeDivider2, while
        // dv_exchange_entrance2 goes to exchangeDivider2Alt. Check this mapping before renaming or
        // reordering any of them.
        this.exchangeDivider2Alt = finder.internalFindViewById(R.id.dv_exchange_entrance2);
        this.exchangeLayout2Alt = ((RelativeLayout) finder.internalFindViewById(R.id.layout_exchange_entrance3));
        this.exchangeText2Alt = ((TextView)finder.internalFindViewById(R.id.tv_exchange_entrance3));
        this.exchangeDivider2= finder.internalFindViewById(R.id.dv_exchange_entrance3);
        this.exchangeLayout3 = ((RelativeLayout) finder.internalFindViewById(R.id.layout_exchange_entrance4));
        this.exchangeText3 = ((TextView)finder.internalFindViewById(R.id.tv_exchange_entrance4));
        this.exchangeDivider3= finder.internalFindViewById(R.id.dv_exchange_entrance4);
        this.exchangeLayout4 = ((RelativeLayout) finder.internalFindViewById(R.id.layout_exchange_entrance5));
        this.exchangeText4 = ((TextView)finder.internalFindViewById(R.id.tv_exchange_entrance5));
        this.exchangeDivider4= finder.internalFindViewById(R.id.dv_exchange_entrance5);
        this.anchorIcon = (ImageView) finder.internalFindViewById(R.id.live_new_msg_point);

        // These containers are only needed to attach click listeners, so they are kept in locals
        // rather than fields.
        View view_followers = finder.internalFindViewById(R.id.layout_profile_followers);
        View view_follows = finder.internalFindViewById(R.id.layout_profile_follows);
        View view_setting = finder.internalFindViewById(R.id.layout_profile_setting);
        View view_tags = finder.internalFindViewById(R.id.layout_profile_tags);
        View view_baseprofile = finder.internalFindViewById(R.id.layout_profile_base_container);
        View view_mymessage = finder.internalFindViewById(R.id.layout_my_message);
        View view_search_friends = finder.internalFindViewById(R.id.layout_profile_search_friends);

        View view_new_friends_news = finder.internalFindViewById(R.id.layout_friends_news);

        View view_new_drafts = finder.internalFindViewById(R.id.layout_drafts);

        // Each of the eleven listeners forwards to the same onClick with the tapped view, so one
        // handler serves every entry. The null checks let a layout leave out any of these views.
        if (view_followers!= null) {
            view_followers.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        if (view_follows!= null) {
            view_follows.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        if (view_setting!= null) {
            view_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        if (view_tags!= null) {
            view_tags.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        if (view_baseprofile!= null) {
            view_baseprofile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        if (view_mymessage!= null) {
            view_mymessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }

        if (view_search_friends!= null) {
            view_search_friends.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }

        // orderLayout and incomeLayout come from the field assignments above, so those must stay
        // ahead of these listeners.
        if (orderLayout!= null) {
            orderLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }

        if (view_new_friends_news!= null) {
            view_new_friends_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }

        if (view_new_drafts!= null) {
            view_new_drafts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }

        if (incomeLayout!= null) {
            incomeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MyProfileFragment_.this.onClick(view);
                }
            });
        }
        // Last step, after every field and listener is set, so initView can rely on all the bound
        // views.
        initView();
    }

    /**
     * Collects arguments in the builder's args bundle; build attaches that bundle to a new
     * fragment.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<MyProfileFragment_.FragmentBuilder_, MyProfileFragment>
    {


        /**
         * Stores the user as a parcelable under USER_ARG for onCreate to read, and returns the
         * builder for chaining.
         */
        public FragmentBuilder_ user(Me user) {
            args.putParcelable(USER_ARG, user);
            return this;
        }

        @Override
        public MyProfileFragment build() {
            // The instance is this subclass, so its argument reading and view binding run even
            // though the declared return type is the base fragment.
            MyProfileFragment_ fragment_ = new MyProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
