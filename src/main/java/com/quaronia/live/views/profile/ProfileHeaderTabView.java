/*
 * Shows the counters row of a profile header (photos, tags or goods, follows and fans) for one
 * User and opens the matching list screens on tap. Callers supply optional recommended friends and
 * weak-referenced callbacks, then call setUserInfo. setUserInfo stores the user and runs
 * updateViews to fill counts, colours and the title, and to switch between the recommend-friends
 * panel and the tab info view. setupClickListeners runs after the annotated views are bound. Each
 * listener checks isAccessRestricted, a missing user and blockMe before starting an activity and
 * logging the tap.
 */
package com.quaronia.live.views.profile;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BrandAccountRecommendDetailsActivity_;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.settings.activities.UserFansFriendsActivity_;
import com.quaronia.live.settings.activities.UserFollowFriendsActivity_;
import com.quaronia.live.tagwall.activity.TagWallActivity_;
import com.quaronia.live.views.TabInfoView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.CrashReporter;
import unnamed.FollowListener;
import unnamed.ShowListCallback;

@EViewGroup(R.layout.vw_profile_header_tab)
public class ProfileHeaderTabView extends RelativeLayout {
    @ViewById(R.id.vw_tag_layout)
    public LinearLayout tagLayout;
    @ViewById(R.id.vw_follow_layout)
    public LinearLayout followLayout;
    @ViewById(R.id.vw_fans_layout)
    public LinearLayout fansLayout;
    @ViewById(R.id.vw_profile_recommend_friend)
    public ProfileRecommendFriendView recommendFriendView;

    @ViewById(R.id.vw_photo_layout)
    public LinearLayout photoLayout;
    @ViewById(R.id.vw_photo_shows_count)
    public TextView showsCountText;
    @ViewById(R.id.vw_tag_count)
    public TextView tagCountText;
    @ViewById(R.id.vw_tag_text)
    public TextView goodsText;
    @ViewById(R.id.vw_follow_count)
    public TextView followCountText;
    @ViewById(R.id.vw_fans_count)
    public TextView fansCountText;

    @ViewById(R.id.vw_title)
    public TextView titleText;

    @ViewById(R.id.vw_recommend_layout)
    public LinearLayout recommendLayout;

    @ViewById(R.id.vw_tab_info)
    public TabInfoView tabInfoView;
    /**
     * Held weakly so this view does not keep its Context alive; logMenuTap passes whatever get()
     * returns, which is null once the Context is cleared.
     */
    public WeakReference<Context> contextRef;

    /**
     * Read from the ProfileHeaderTabView styleable and used once in setupClickListeners to show or
     * hide recommendLayout.
     */
    public boolean showMenu = true;
    /**
     * Set by setProfileRecommendFriends; updateViews shows the recommend panel only when this list
     * is non-empty.
     */
    public List<RecommendFriend> recommendFriends;
    /**
     * Filled by setRecommendCallbacks; updateViews hands their current targets to
     * recommendFriendView.
     */
    public WeakReference<ShowListCallback> recommendSourceRef;
    public WeakReference<FollowListener> recommendCallbackRef;

    public ProfileHeaderTabView(Context context) {
        this(context, null);
    }

    public ProfileHeaderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProfileHeaderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        contextRef = new WeakReference<>(context);

        // Without attributes, as with the one-argument constructor, showMenu keeps its default of
        // true.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileHeaderTabView);
        // Index 0 is the first attribute of the ProfileHeaderTabView styleable; when it is absent
        // the value is true.
        showMenu = typedArray.getBoolean(0, true);
        typedArray.recycle();
    }

    /**
     * Profile being shown, assigned only through setUserInfo; the click handlers still check for
     * null because a tap can arrive before any user is set.
     */
    public User user;

    /**
     * cal from AndroidAnnotations
     */
    @AfterViews
    public void setupClickListeners() {
        // Evaluated once after views are bound, so later changes to showMenu do not affect
        // recommendLayout.
        recommendLayout.setVisibility(showMenu ? View.VISIBLE : View.GONE);
        tagLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each listener uses the same guards: a restricted private profile, no user yet,
                // or user.blockMe set all make the tap do nothing.
                if (isAccessRestricted()) {
                    return;
                }
                if (user == null) {
                    return;
                }
                if (user.blockMe) {
                    return;
                }
                getContext().startActivity(TagWallActivity_.intent(getContext()).user(user).get());
                logMenuTap("Menu_Tag");
            }
        });
        followLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAccessRestricted()) {
                    return;
                }
                if (user == null) {
                    return;
                }
                if (user.blockMe) {
                    return;
                }

                // Brand accounts open the brand recommend details screen with the whole user and
                // log nothing; other users open the follow list by uid and module id and log
                // Menu_Follow.
                if (user.brandAccount) {//品牌号
                    Intent intent = BrandAccountRecommendDetailsActivity_
                            .intent(getContext())
                            .user(user)
                            .get();
                    getContext().startActivity(intent);

                } else {//普通类型
                    Intent intent = UserFollowFriendsActivity_
                            .intent(getContext())
                            .uid(user.uid)
                            .moduleId(user.moduleId)
                            .get();

                    getContext().startActivity(intent);
                    logMenuTap("Menu_Follow");
                }
            }
        });
        fansLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAccessRestricted()) {
                    return;
                }
                if (user == null) {
                    return;
                }
                if (user.blockMe) {
                    return;
                }
                // The fans list also receives the user's gender in addition to uid and module id.
                Intent intent = UserFansFriendsActivity_
                        .intent(getContext())
                        .uid(user.uid)
                        .moduleId(user.moduleId)
                        .gender(user.gender).get();
                getContext().startActivity(intent);
                logMenuTap("Menu_Fans");
            }
        });

        // Photo taps are only logged; there is no access check or navigation here.
        photoLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                logMenuTap("Menu_Photo");
            }
        });
    }

    /**
     * Sends a user_profile_tapped event with the tapped label and the user's uid, or "0" when no
     * user is set.
     */
    public void logMenuTap(String label) {
        final Map<String, String> eventParamMap = new HashMap<String, String>();
        try {
            eventParamMap.put("user_id", user != null ? String.valueOf(user.uid) : "0");
            eventParamMap.put("Function_Tapped", label);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "user_profile_tapped", eventParamMap);
    }

    /**
     * True only for another user's private account that is not followed; a null user or the
     * viewer's own profile is never restricted. For example, privateAccount true, follow false and
     * isMe false gives true, while follow true gives false.
     */
    public final boolean isAccessRestricted() {
        if (user != null && !user.isMe()) {
            if (!user.follow && user.privateAccount) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every read of user and of the bound views sits inside the try, so any exception is printed
     * and passed to CrashReporter instead of propagating.
     */
    public final void updateViews(boolean tabInfoAnimation) {
        Resources res = getContext().getResources();
        try {
            if (user.brandAccount) {
                titleText.setText(res.getString(R.string.interested_brand_account));

            } else {
                titleText.setText(res.getString(R.string.discover_users_vip_selection_title));
            }
            showsCountText.setText(String.valueOf(user.showsNum));
            // When access is restricted, goodsInfo is ignored and the tag count is shown;
            // otherwise goods replace tags only when goodsInfo.isDisplay is 1.
            if (!isAccessRestricted()) {
                if (user.goodsInfo != null) {
                    if (user.goodsInfo.isDisplay == 1) {
                        goodsText.setText(getContext().getText(R.string.vw_profile_menu_goods));
                        tagCountText.setText(String.valueOf(user.goodsInfo.lightAchieveNum));
                    } else {
                        goodsText.setText(getContext().getText(R.string.vw_profile_menu_tag));
                        tagCountText.setText(String.valueOf(user.tagNum));
                    }
                } else {
                    goodsText.setText(getContext().getText(R.string.vw_profile_menu_tag));
                    tagCountText.setText(String.valueOf(user.tagNum));
                }
            } else {
                goodsText.setText(getContext().getText(R.string.vw_profile_menu_tag));
                tagCountText.setText(String.valueOf(user.tagNum));
            }
            // Brand accounts show brandShareNum in the follow slot instead of followsNum.
            if(user.brandAccount){
                followCountText.setText(String.valueOf(user.brandShareNum));
            }else{
                followCountText.setText(String.valueOf(user.followsNum));
            }

            fansCountText.setText(String.valueOf(user.followersNum));

            // Counts use color_text_gray2 when access is restricted or blockMe is set, and
            // color_text_dark2 otherwise.
            if (isAccessRestricted() || user.blockMe) {
                int blackColor = res.getColor(R.color.color_text_gray2);
                showsCountText.setTextColor(blackColor);
                tagCountText.setTextColor(blackColor);
                followCountText.setTextColor(blackColor);
                fansCountText.setTextColor(blackColor);

            } else {
                int blackColor = res.getColor(R.color.color_text_dark2);
                showsCountText.setTextColor(blackColor);
                tagCountText.setTextColor(blackColor);
                followCountText.setTextColor(blackColor);
                fansCountText.setTextColor(blackColor);
            }

            tabInfoView.setData(user);
            // A non-empty recommend list shows recommendFriendView and hides tabInfoView; a null
            // or empty list only hides recommendFriendView and leaves tabInfoView as it was.
            if (recommendFriends != null && recommendFriends.size() > 0) {
                recommendFriendView.setListeners(recommendSourceRef.get(), recommendCallbackRef.get());
                recommendFriendView.setRecommendFriends(recommendFriends);
                recommendFriendView.setVisibility(View.VISIBLE);
                tabInfoView.setVisibility(View.GONE);
            } else {
                recommendFriendView.setVisibility(View.GONE);
            }
            // With animation requested and tabInfoView still visible, it stays visible; otherwise
            // it is hidden when the user is followed or has no tabInfo. For example,
            // tabInfoAnimation false, follow false and tabInfo set leaves the visibility
            // unchanged.
            if (tabInfoAnimation && tabInfoView.getVisibility() == View.VISIBLE) {
                tabInfoView.setVisibility(VISIBLE);
            } else if (user.follow || user.tabInfo == null) {
                tabInfoView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.report(e);
        }
    }

    /**
     * A null user is ignored, leaving the previous user and views in place.
     */
    public void setUserInfo(User u, boolean tabInfoAnimation) {
        if (u == null) {
            return;
        }
        this.user = u;
        updateViews(tabInfoAnimation);
    }

    /**
     * Stored weakly, so the callbacks must be held elsewhere to still be available when
     * updateViews runs.
     */
    public void setRecommendCallbacks(ShowListCallback recommendSource, FollowListener recommendCallback) {
        this.recommendSourceRef = new WeakReference(recommendSource);
        this.recommendCallbackRef = new WeakReference(recommendCallback);
    }

    /**
     * Does not refresh the views; the list takes effect on the next setUserInfo call.
     */
    public void setProfileRecommendFriends(List<RecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
    }
}
