package com.quaronia.live.data.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.ShowThumbnailData;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.activities.LiveReplayListActivity_;
import com.quaronia.live.live.data.Live;
import com.quaronia.live.views.ShortVideoView;
import com.quaronia.live.views.ShortVideoView_;
import com.quaronia.live.views.ThumbnailItemViewV2;
import com.quaronia.live.views.ThumbnailItemViewV2_;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ShowListCallback;
import unnamed.Analytics;
import unnamed.ContextCallback;
import unnamed.Router;

/**
 * Profile grid adapter. data holds the profile headers first, then the shows, and each item's type
 * field is its view type: 2 thumbnail, 6 short video, 10 tip.
 */
public class ShowThumbnailListViewAdapterV2 extends RecyclerView.Adapter<ShowThumbnailListViewAdapterV2.ShowThumbnailViewHolder> {
    public static final String TAG = ShowThumbnailListViewAdapterV2.class.getSimpleName();

    public final List<ShowThumbnailData> data;
    public final User user;

    public ShowListCallback showViewListener;
    public List<ShowThumbnailData> profileHeaders;

    public ShowThumbnailListViewAdapterV2(User user, ShowListCallback showViewListener) {
        this.user = user;
        this.showViewListener = showViewListener;
        this.data = new ArrayList<>();
        this.profileHeaders = new ArrayList<>();
    }

    public void add(List<ShowThumbnailData> showList) {
        // showList must not be null; its size is read before the try.
        Logger.d(TAG, "add " + showList.size());
        try {
            // The count is taken before addAll so the inserted range starts at the old end. For
            // example, 5 items plus 3 new ones gives notifyItemRangeInserted(5, 3).
            int count = data.size();
            data.addAll(showList);
            notifyItemRangeInserted(count, showList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void append(ShowThumbnailData item) {
        if (item == null || data == null) {
            return;
        }
        List<ShowThumbnailData> showList = new ArrayList<>();
        showList.add(item);
        add(showList);
    }

    public final List<ShowThumbnailData> getProfileHeaders() {
        // clear() acts on the list stored by the previous call. After a call with a user, that is
        // the list getUserProfileHeaders returned. With no user, an empty list is returned.
        profileHeaders.clear();
        if (user != null) {
            profileHeaders = user.getUserProfileHeaders();
        }
        return profileHeaders;
    }

    public ShowThumbnailData getTipItem(String tip) {
        ShowThumbnailData data = new ShowThumbnailData();
        // Type 10 makes the item render as a centred tip line.
        data.type = 10;
        data.tip = tip;
        return data;
    }

    public void removedData(ShowThumbnailData item) {
        // Removes the first element that is equal to the item.
        data.remove(item);
        notifyDataSetChanged();
    }

    public void update(List<ShowThumbnailData> showList) {
        try {
            data.clear();
            // Headers go first and shows after them. getProfileHeaders is called again to get the
            // index, so it must return the same count both times.
            data.addAll(0, getProfileHeaders());
            data.addAll(getProfileHeaders().size(), showList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ShowThumbnailViewHolder holder, int position) {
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
            // tip text
            case 10:
                TextView tipView = (TextView)holder.itemView;
                // The tip spans the screen width and starts 180dp down.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(DensityUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                tipView.setLayoutParams(params);
                tipView.setTextSize(14.0F);
                tipView.setTextColor(Color.parseColor("#999999"));
                tipView.setGravity(Gravity.CENTER);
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
        // Any type other than 2, 6 or 10 leaves itemView null, which RecyclerView.ViewHolder
        // rejects.
        View itemView = null;
        switch (viewType) {
            case 2:
                ThumbnailItemViewV2 thumbnailItemView_ = ThumbnailItemViewV2_.create(context, null);
                itemView = thumbnailItemView_;
                // Both clickable types share thumbnailListener, which reads data at click time.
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
            // Only shows are logged. A failed lookup, such as a position of -1, is swallowed.
            if (holder.getItemViewType() == 2 || holder.getItemViewType() == 6) {
                int index = holder.getLayoutPosition();
                Analytics.report("user_profile", getItems().get(index).show, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void update(List<ShowThumbnailData> showList, boolean flag) {
        try {
            data.clear();
            // flag chooses whether the profile headers are put before the shows.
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

    public final ShowThumbnailListener thumbnailListener = new ShowThumbnailListener() {
        @Override
        public void onShortVideoClicked(ShowThumbnailData thumbnailData) {
            // The show list is rebuilt from the current data on every click. indexOf gives -1 if
            // the show is not in it.
            List<Show> showList = ShowThumbnailData.getShowList(data);
            if (thumbnailData.type == 6) {
                // showViewListener must be non-null by the time a view is clicked.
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

    public static class ShowThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ShowThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface ShowThumbnailListener {
        void onShortVideoClicked(ShowThumbnailData thumbnailData);

        void onThumbnailClicked(ShowThumbnailData thumbnailData);

        void onLiveClick(Live live, Context context);

        void onReplayListClick(Context context);
    }
}
