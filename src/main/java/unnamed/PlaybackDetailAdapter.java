/*
 * Adapts a list of DetailItem rows to a ListView. Each row's view type picks the view that
 * createView builds. getView reuses the recycled view, then sets the shared itemListener, the
 * position and the item's data on it. Taps are forwarded through itemListener to the listener
 * inside displayOptions, which is read at tap time. setItems replaces the list and appendItems
 * extends it, and both refresh the list.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.LiveReplay;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.FeedZanUserView;
import com.quaronia.live.feed.vertical.views.FeedZanUserView_;
import com.quaronia.live.feed.vertical.views.PlaybackBorderView_;
import com.quaronia.live.feed.vertical.views.PlaybackCommentSocietyView_;
import com.quaronia.live.feed.vertical.views.PlaybackDetailView_;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a replay detail page: the replay header, its likes, the row above the comments and the
 * comments. Taps in the rows go to displayOptions.listener.
 */
public class PlaybackDetailAdapter extends BaseAdapter {

    public final Context context;
    /**
     * setItems stores the caller's list itself, so a later appendItems adds to that same list.
     */
    public List<DetailItem> items = new ArrayList<>();
    /**
     * Read when a tap arrives and when a view is built, so it can be set after construction.
     */
    public DisplayOptions displayOptions;

    /**
     * Turns the rows' taps into the comment actions of displayOptions.listener; a tap is dropped
     * while no listener is set.
     */
    private final ItemListener itemListener = new ItemListener() {
        @Override
        public void onViewUser(User user) {
            CommentActionListener listener = getActionListener();
            if (listener != null) {
                listener.onViewUser(user);
            }
        }

        @Override
        public void onUserClick(User user) {
            // Taps on a user's name and on their avatar both open that user.
            onViewUser(user);
        }

        @Override
        public void onAvatarClick(User user) {
            onViewUser(user);
        }

        @Override
        public void onCommentClick(User user) {
            CommentActionListener listener = getActionListener();
            if (listener != null) {
                // Tapping a comment starts a reply to the user passed with it.
                listener.onReplyUser(user);
            }
        }

        @Override
        public void onCommentLongClick(Comment comment) {
            CommentActionListener listener = getActionListener();
            if (listener != null) {
                // A long press on a comment asks the listener to delete it.
                listener.onDeleteComment(comment);
            }
        }
    };

    public PlaybackDetailAdapter(Context context) {
        this.context = context;
    }

    private CommentActionListener getActionListener() {
        // Null when there are no options, or when the options carry no listener.
        return displayOptions == null ? null : displayOptions.listener;
    }

    public void setItems(List<DetailItem> items) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        this.items = items == null ? new ArrayList<DetailItem>() : items;
        notifyDataSetChanged();
    }

    public void appendItems(List<DetailItem> newItems) {
        // Nothing to add means no refresh.
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public DetailItem getListItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getListItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with a row once rows move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView uses the type to pick a recycled view, so every getViewType value must lie from
        // 0 to TYPE_COUNT - 1.
        return DetailItem.TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        return getListItem(position).getViewType();
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        DetailItem item = getListItem(position);
        View view = convertView;
        // ListView only passes back a view of the same type, so a new view is built only when none
        // is given.
        if (view == null) {
            view = createView(item.getViewType());
        }
        // Every view that createView builds must implement FeedItemView2; otherwise this cast
        // throws.
        FeedItemView2<Object> itemView = (FeedItemView2<Object>) view;
        // Set again on each bind, because a recycled view may come from another position.
        itemView.setListener(itemListener);
        itemView.setPosition(position);
        itemView.setData(item.data);
        return view;
    }

    private View createView(int viewType) {
        switch (viewType) {
            case DetailItem.TYPE_REPLAY_HEADER:
                return PlaybackDetailView_.build(context, null);
            case DetailItem.TYPE_FEED_INFO: {
                FeedZanUserView view = FeedZanUserView_.createView(context, null);
                // The factory is applied only when the view is built, so recycled rows keep the
                // factory they were built with.
                if (displayOptions != null && displayOptions.multiLikeAvatarFactory != null) {
                    view.setMultiLikeAvatarFactory(displayOptions.multiLikeAvatarFactory);
                }
                return view;
            }
            case DetailItem.TYPE_REPLAY_INFO:
                return PlaybackBorderView_.create(context, null);
            // Any other type, the comment rows among them, gets the comment view.
            default:
                return PlaybackCommentSocietyView_.create(context, null);
        }
    }
}
