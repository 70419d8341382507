/*
 * Backs a ListView with three row types. Each ListItem in the list is mapped to a view type by its
 * class, and a view is built or reused for that type. Each view then gets the row's data, its
 * position and the user listener from displayOptions. Edits by index or by Matcher change the list
 * in place and refresh the whole list each time.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.feed.vertical.views.AddCommentView;
import com.quaronia.live.feed.vertical.views.FeedCommentsView;
import com.quaronia.live.feed.vertical.views.FeedLiveReplayView_;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a user's replay list: each replay (LiveReplayItem), its comment input
 * (CommentFeedItem) and its last comments (CommentItem). Rows are found with a Matcher, which
 * answers 0 for the row looked for.
 */
public class ReplayAdapter extends BaseAdapter {

    private static final int TYPE_REPLAY = 0;
    private static final int TYPE_COMMENT_INPUT = 1;
    private static final int TYPE_COMMENTS = 2;
    private static final int TYPE_COUNT = 3;

    /**
     * A Matcher is handed the whole ListItem, not its data, and returns 0 for a match.
     */
    public interface Matcher {
        int compare(Object o);
    }

    private final Context context;
    /**
     * This list is what getCount, getItem and getView read, so any direct change to it must be
     * followed by notifyDataSetChanged.
     */
    public List<ListItem> items = new ArrayList<>();
    public DisplayOptions displayOptions;

    public ReplayAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ListItem> items) {
        // Copies the given list, so later changes to the caller's list do not reach the adapter
        // unannounced. A null list clears the rows.
        this.items = items == null ? new ArrayList<ListItem>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<ListItem> more) {
        if (more != null) {
            // Appends to the current list, which is the copy made by setItems.
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    /** The index of the first row the matcher accepts, or -1. */
    public int findIndex(Matcher matcher) {
        for (int i = 0; i < items.size(); i++) {
            if (matcher.compare(items.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    public void removeItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        items.remove(position);
        notifyDataSetChanged();
    }

    public void replaceItem(int position, ListItem item) {
        items.set(position, item);
        notifyDataSetChanged();
    }

    public void insertItem(int position, ListItem item) {
        // A position past the end is clamped: with 5 rows, position 9 inserts at index 5, the end.
        // A negative position still throws.
        items.add(Math.min(position, items.size()), item);
        notifyDataSetChanged();
    }

    /** Replaces the first row the matcher accepts; false when there is none. */
    public boolean updateItem(Matcher matcher, ListItem item) {
        int index = findIndex(matcher);
        if (index == -1) {
            return false;
        }
        replaceItem(index, item);
        return true;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an id does not follow its row after inserts or removals.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getItem(position);
        if (item instanceof CommentFeedItem) {
            return TYPE_COMMENT_INPUT;
        }
        if (item instanceof CommentItem) {
            return TYPE_COMMENTS;
        }
        return TYPE_REPLAY;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItem item = getItem(position);
        // The ListView passes back only a convertView of this row's type, because getViewTypeCount
        // reports all three types. A reused view therefore fits the item.
        View view = convertView;
        if (view == null) {
            view = createView(getItemViewType(position));
        }
        // Every view createView returns must implement FeedItemView2, or this cast fails.
        FeedItemView2<Object> itemView = (FeedItemView2<Object>) view;
        itemView.setListener(displayOptions == null ? null : displayOptions.userListener);
        itemView.setPosition(position);
        itemView.setData(item.data);
        return view;
    }

    private View createView(int viewType) {
        switch (viewType) {
            case TYPE_COMMENT_INPUT:
                return new AddCommentView(context, null);
            case TYPE_COMMENTS:
                return new FeedCommentsView(context, null);
            default:
                return FeedLiveReplayView_.create(context, null);
        }
    }
}
