/*
 * Feeds a profile page list that puts header rows, built from the user, ahead of the user's shows
 * in one list of ShowThumbnailData. Each entry's type field is its view type, and the bind and
 * create switches decide per type which view and data it gets. update and updateUser rebuild the
 * header rows from user.getUserProfileHeaders. setUser, setRecommendFriends and
 * updateFakeUserAvatar only redraw those rows, which read the user, the follow state and the
 * recommended friends from adapter fields at bind time. Taps on show rows come back through
 * thumbnailListener, which passes the adapter's show list and the tapped index to
 * showViewListener.
 */
package com.quaronia.live.data.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.activities.LiveReplayListActivity_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.ShortVideoView;
import com.quaronia.live.views.ShortVideoView_;
import com.quaronia.live.views.ThumbnailItemViewV2;
import com.quaronia.live.views.ThumbnailItemViewV2_;
import com.quaronia.live.views.ThumbnailProfileContributionItemView;
import com.quaronia.live.views.ThumbnailProfileContributionItemView_;
import com.quaronia.live.views.ThumbnailProfileLivingItemView;
import com.quaronia.live.views.ThumbnailProfileLivingItemView_;
import com.quaronia.live.views.ThumbnailProfileReplayItemView;
import com.quaronia.live.views.ThumbnailProfileReplayItemView_;
import com.quaronia.live.views.profile.ProfileHeaderAvatarView;
import com.quaronia.live.views.profile.ProfileHeaderAvatarView_;
import com.quaronia.live.views.profile.ProfileHeaderTabView;
import com.quaronia.live.views.profile.ProfileHeaderTabView_;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.FollowListener;
import unnamed.HeaderZoomCallback;
import unnamed.Logger;
import unnamed.ShowListCallback;
import unnamed.Analytics;
import unnamed.ContextCallback;
import unnamed.Router;

public class ShowThumbnailListViewAdapterV2 extends RecyclerView.Adapter<ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder> {
    public static final String TAG = ShowThumbnailListViewAdapterV2.class.getSimpleName();

    /**
     * Final and created in the constructor; every mutator edits this one list and then notifies
     * RecyclerView.
     */
    public final List<ShowThumbnailData> data;
    public User user;

    public ShowListCallback showViewListener;
    /**
     * getProfileHeaders reassigns it to whatever list the user returns.
     */
    public List<ShowThumbnailData> profileHeaders;
    /** Follow taps on the recommended users inside the tab header (row type 1). */
    public FollowListener recommendFollowListener;
    /** Avatar and follow taps on the avatar header (row type 0). */
    public FollowListener headerListener;
    public HeaderZoomCallback zoomCallback;
    /**
     * Read only when a tab header row is bound; it stays null until setRecommendFriends is called.
     */
    public List<RecommendFriend> recommendFriends;
    public String statId;
    /** Whether the viewer follows user, as last set by setUser. */
    public boolean following;

    public ShowThumbnailListViewAdapterV2(User user, ShowListCallback showViewListener) {
        this.user = user;
        this.showViewListener = showViewListener;
        this.data = new ArrayList<>();
        this.profileHeaders = new ArrayList<>();
    }

    /**
     * For a profile with its headers: the avatar header reports to headerListener, the tab
     * header's recommended users report follows to recommendFollowListener.
     */
    public ShowThumbnailListViewAdapterV2(User user, ShowListCallback showViewListener, FollowListener recommendFollowListener, FollowListener headerListener) {
        this(user, showViewListener);
        this.recommendFollowListener = recommendFollowListener;
        this.headerListener = headerListener;
    }

    /**
     * Told when the avatar header is created, with the header and its picture, so the list can
     * zoom it.
     */
    public void setUpdateZoomViewCallback(HeaderZoomCallback zoomCallback) {
        this.zoomCallback = zoomCallback;
    }

    public void setStatId(String statId) {
        this.statId = statId;
    }

    /**
     * Shows the given user in the headers before the full profile arrives (the avatar passed in
     * from the previous screen).
     */
    public void updateFakeUserAvatar(User user) {
        if (user == null) {
            return;
        }
        this.user = user;
        notifyHeadersChanged();
    }

    /**
     * The recommended users shown in the tab header.
     */
    public void setRecommendFriends(List<RecommendFriend> recommendFriends) {
        this.recommendFriends = recommendFriends;
        notifyHeadersChanged();
    }

    /**
     * A new state of the profile user (follow, block) and whether the viewer follows it; the
     * header rows are redrawn.
     */
    public void setUser(User user, boolean following) {
        this.user = user;
        this.following = following;
        notifyHeadersChanged();
    }

    /**
     * A freshly loaded user: the header rows in front of the shows are rebuilt from it (their
     * number may change, e.g. a replay row appears), the shows stay.
     */
    public void updateUser(User user) {
        this.user = user;
        int oldCount = 0;
        // Counts the header rows at the front and stops at the first row that is not a header.
        // Example: types [0,1,4,2,2] give oldCount 3, so those three rows are replaced by the new
        // headers and the two shows remain.
        while (oldCount < data.size() && isHeaderType(data.get(oldCount).type)) {
            oldCount++;
        }
        data.subList(0, oldCount).clear();
        data.addAll(0, getProfileHeaders());
        // A full refresh is needed because the number of headers can change, which shifts every
        // show's position.
        notifyDataSetChanged();
    }

    private static boolean isHeaderType(int type) {
        // Types 0, 1, 4 and 9 count as headers, but 3 (live) and 10 (tip) do not, so
        // notifyHeadersChanged skips those rows and a type 3 row ends the scan in updateUser.
        return type == 0 || type == 1 || type == 4 || type == 9;
    }

    private void notifyHeadersChanged() {
        // Rebinds each header row in place without moving any position.
        for (int i = 0; i < data.size(); i++) {
            if (isHeaderType(data.get(i).type)) {
                notifyItemChanged(i);
            }
        }
    }

    public void add(List<ShowThumbnailData> showList) {
        Logger.d(TAG, "add " + showList.size());
        try {
            int count = data.size();
            // The shows are added after everything already present, headers included, and only the
            // new range is announced.
            data.addAll(showList);
            notifyItemRangeInserted(count, showList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void append(ShowThumbnailData item) {
        // data is final and assigned in the constructor, so in practice only a null item makes
        // this return.
        if (item == null || data == null) {
            return;
        }
        List<ShowThumbnailData> showList = new ArrayList<>();
        showList.add(item);
        add(showList);
    }

    public final List<ShowThumbnailData> getProfileHeaders() {
        // When there is no user, the cleared list is returned, so no header rows are added.
        profileHeaders.clear();
        if (user != null) {
            profileHeaders = user.getUserProfileHeaders();
        }
        return profileHeaders;
    }

    public ShowThumbnailData getTipItem(String tip) {
        ShowThumbnailData data = new ShowThumbnailData();
        // Type 10 makes the row render as centred gray tip text.
        data.type = 10;
        data.tip = tip;
        return data;
    }

    /**
     * The tip row at the end of one's own grid that asks for a first post.
     */
    public ShowThumbnailData getPostGuideItem() {
        return getTipItem(NiceApplication.getApplication().getString(R.string.profile_thumbnail_post_guide_tips));
    }

    public void removedData(ShowThumbnailData item) {
        // Removes the item by equality; a full refresh follows because its index is not known
        // here.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void update(List<ShowThumbnailData> showList) {
        try {
            data.clear();
            data.addAll(0, getProfileHeaders());
            data.addAll(getProfileHeaders().size(), showList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShowThumbnailViewHolder holder, int position) {
        // The view type comes straight from data, so each cast relies on onCreateViewHolder having
        // built the matching view for that type.
        int type = getItemViewType(position);
        switch (type) {
            // thumbnail
            case 2:
                ((ThumbnailItemViewV2) holder.itemView).setData(data.get(position));
                break;
            // short video
            case 6:
                ((ShortVideoView) holder.itemView).setData(data.get(position));
                break;
            // avatar header
            case 0:
                ((ProfileHeaderAvatarView) holder.itemView).setData(user);
                break;
            // counts, menu and recommended users
            case 1: {
                ProfileHeaderTabView tabView = (ProfileHeaderTabView) holder.itemView;
                tabView.setProfileRecommendFriends(recommendFriends);
                // The follow state comes from the adapter field set by setUser, not from the row's
                // data.
                tabView.setUserInfo(user, following);
                break;
            }
            // live now
            case 3:
                ((ThumbnailProfileLivingItemView) holder.itemView).setData(data.get(position));
                break;
            // live replays
            case 4:
                ((ThumbnailProfileReplayItemView) holder.itemView).setData(data.get(position));
                break;
            // contributors
            case 9:
                ((ThumbnailProfileContributionItemView) holder.itemView).setData(data.get(position));
                break;
            // tip text
            case 10:
                TextView tipView = (TextView)holder.itemView;
                // Tip rows span the full screen width; their layout and style are applied on every
                // bind because the TextView is created with no settings.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                tipView.setLayoutParams(params);
                tipView.setTextSize(14.0F);
                tipView.setTextColor(Color.parseColor("#999999"));
                tipView.setGravity(Gravity.CENTER);
                // The tip text sits 180 dp below the top of its row.
                tipView.setPadding(0, DensityUtils.dp2px(180.0f), 0, 0);
                tipView.setText(data.get(position).tip);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public ShowThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Any type other than 0, 1, 2, 3, 4, 6, 9 or 10 leaves itemView null, which
        // RecyclerView.ViewHolder rejects.
        View itemView = null;
        switch (viewType) {
            case 0: {
                ProfileHeaderAvatarView avatarView = new ProfileHeaderAvatarView_(context);
                avatarView.setHeaderListener(headerListener);
                itemView = avatarView;
                // zoomCallback receives the avatar wrapper if there is one, or else the whole
                // header, as the view to zoom. This happens only at creation, so a callback set
                // later misses headers that were already created.
                if (zoomCallback != null) {
                    zoomCallback.onZoomReady(avatarView, avatarView.avatarWrapper != null ? avatarView.avatarWrapper : avatarView);
                }
                break;
            }
            case 1: {
                ProfileHeaderTabView_ tabView = new ProfileHeaderTabView_(context);
                // A view made with new is never finished by an inflater, so its layout is inflated
                // and its views bound here; otherwise the counts stay empty.
                tabView.onFinishInflate();
                // The tab header gets showViewListener and recommendFollowListener as they are at
                // creation; a later setShowViewListener call does not reach a header that already
                // exists.
                tabView.setRecommendCallbacks(showViewListener, recommendFollowListener);
                itemView = tabView;
                break;
            }
            case 3: {
                ThumbnailProfileLivingItemView livingView = ThumbnailProfileLivingItemView_.build(context, null);
                // Show, live and replay rows all share thumbnailListener, which reads the current
                // data and showViewListener at the moment of the tap.
                livingView.setShowThumbnailListener(thumbnailListener);
                itemView = livingView;
                break;
            }
            case 4: {
                ThumbnailProfileReplayItemView replayView = ThumbnailProfileReplayItemView_.build(context, null);
                replayView.setListener(thumbnailListener);
                itemView = replayView;
                break;
            }
            case 9:
                itemView = ThumbnailProfileContributionItemView_.build(context, null);
                break;
            case 2:
                ThumbnailItemViewV2 thumbnailItemView_ = ThumbnailItemViewV2_.create(context, null);
                itemView = thumbnailItemView_;
                thumbnailItemView_.setShowThumbnailListener(thumbnailListener);
                break;
            case 6:
                ShortVideoView shortVideoView = ShortVideoView_.create(context, null);
                itemView = shortVideoView;
                shortVideoView.setShowThumbnailListener(thumbnailListener);
                break;
            case 10:
                itemView = new TextView(context);
                break;
            default:
                break;
        }
        return new ShowThumbnailViewHolder(itemView);
    }

    @Override
    public void onViewAttachedToWindow(ShowThumbnailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        try {
            // Only thumbnail and short-video rows report a view to Analytics; any exception, such
            // as a stale position, is printed and ignored.
            if (holder.getItemViewType() == 2 || holder.getItemViewType() == 6) {
                // The layout position is where the view was last laid out, and it is used to find
                // the row's show in the list.
                int index = holder.getLayoutPosition();
                Analytics.report("user_profile", getItems().get(index).show, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With flag false only the shows are listed, with no header rows; with flag true it behaves
     * like update(List).
     */
    public void update(List<ShowThumbnailData> showList, boolean flag) {
        try {
            data.clear();
            if (flag) {
                data.addAll(0, getProfileHeaders());
                data.addAll(getProfileHeaders().size(), showList);
            } else {
                data.addAll(showList);
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setShowViewListener(ShowListCallback showListCallback) {
        this.showViewListener = showListCallback;
    }

    @Override
    public int getItemViewType(int position) {
        return this.data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return this.data != null ? this.data.size() : 0;
    }

    /**
     * An anonymous listener tied to this adapter, so each tap resolves against the current data
     * and showViewListener.
     */
    public final ShowThumbnailListener thumbnailListener = new ShowThumbnailListener() {
        @Override
        public void onShortVideoClicked(ShowThumbnailData thumbnailData) {
            // Builds the show list from all rows on each tap and opens it at the tapped show's
            // index, which indexOf reports as -1 if that show is not in the list; a tap from a row
            // of another type is ignored.
            List<Show> showList = ShowThumbnailData.getShowList(data);
            if (thumbnailData.type == 6) {
                showViewListener.onShowsLoaded(showList, showList.indexOf(thumbnailData.show));
            }
        }

        @Override
        public void onThumbnailClicked(ShowThumbnailData thumbnailData) {
            List<Show> showList = ShowThumbnailData.getShowList(data);
            if (thumbnailData.type == 2) {
                showViewListener.onShowsLoaded(showList, showList.indexOf(thumbnailData.show));
            }
        }

        @Override
        public void onLiveClick(Live live, Context context) {
            // Opens the live room of the tapped live or replay; live needs its playUrl, user and
            // type.
            Router.routeUri(Router.buildLiveUri(live), new ContextCallback(context));
        }

        @Override
        public void onReplayListClick(Context context) {
            // The replay list of the profile's user.
            context.startActivity(LiveReplayListActivity_.intent(context).putUser(user).get());
        }
    };

    public List<ShowThumbnailData> getItems() {
        return this.data;
    }

    /**
     * A plain holder; all the row's state lives in itemView.
     */
    public static class ShowThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ShowThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callbacks from the show, live and replay rows back into this adapter.
     */
    public interface ShowThumbnailListener {
        void onShortVideoClicked(ShowThumbnailData thumbnailData);

        void onThumbnailClicked(ShowThumbnailData thumbnailData);

        void onLiveClick(Live live, Context context);

        void onReplayListClick(Context context);
    }
}
