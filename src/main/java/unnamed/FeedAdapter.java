package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.feed.vertical.views.AddCommentView;
import com.quaronia.live.feed.vertical.views.FeedCommentsView;
import com.quaronia.live.feed.vertical.views.FeedLiveReplayView_;
import com.quaronia.live.feed.vertical.views.FeedShowView_;
import com.quaronia.live.feed.vertical.views.FeedZanUserView;
import com.quaronia.live.feed.vertical.views.FeedZanUserView_;
import com.quaronia.live.publish.video.view.PublishVideoRequestView_;
import com.quaronia.live.publish.view.PublishRequestView_;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the old list feed: a show card (ShowItem), a live replay card (LiveReplayItem), the
 * like bar under a card (FeedItemWrapper), its comments (CommentItem) and its comment input
 * (CardItem), and the cards of posts being published (PublishImageItem, PublishVideoItem). Each row kind has its own view, bound through FeedItemView2 with the adapter's position, listener and feed type. An
 * optional top view, when given, is shown above the rows, or in place of a SpacerItem row when the
 * rows start with one. Every change of the rows is told to the data-changed listener.
 */
public class FeedAdapter extends BaseAdapter implements DataChangeNotifier {

    /**
     * Finds a row: compare returns 0 for the row looked for and -1 for any other.
     */
    public interface Matcher {
        int compare(Object item);
    }

    static final int VIEW_TYPE_TOP = 0;
    static final int VIEW_TYPE_SHOW = 1;
    static final int VIEW_TYPE_REPLAY = 2;
    static final int VIEW_TYPE_CARD = 3;
    static final int VIEW_TYPE_COMMENT = 4;
    static final int VIEW_TYPE_LIKES = 5;
    static final int VIEW_TYPE_PUBLISH_IMAGE = 6;
    static final int VIEW_TYPE_PUBLISH_VIDEO = 7;
    static final int VIEW_TYPE_COUNT = 8;

    private final WeakReference<Context> contextRef;
    private final View topView;
    private final ItemType type;
    public DisplayOptions displayOptions;
    public List<ListItem> items = new ArrayList<>();
    private Listener dataChangedListener;

    public FeedAdapter(Context context, View topView, ItemType type) {
        this.contextRef = new WeakReference<>(context);
        this.topView = topView;
        this.type = type;
    }

    @Override
    public void setOnDataChangedListener(Listener listener) {
        this.dataChangedListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
    }

    private int topCount() {
        // A leading SpacerItem row shows the top view itself.
        if (topView == null || (!items.isEmpty() && items.get(0) instanceof SpacerItem)) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getCount() {
        return items.size() + topCount();
    }

    @Override
    public Object getItem(int position) {
        return getFeedItem(position);
    }

    /**
     * The row at a list position; null for the top view.
     */
    public ListItem getFeedItem(int position) {
        int index = position - topCount();
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        ListItem item = getFeedItem(position);
        if (item == null || item instanceof SpacerItem) {
            return VIEW_TYPE_TOP;
        }
        if (item instanceof PublishImageItem) {
            return VIEW_TYPE_PUBLISH_IMAGE;
        }
        if (item instanceof PublishVideoItem) {
            return VIEW_TYPE_PUBLISH_VIDEO;
        }
        if (item instanceof LiveReplayItem) {
            return VIEW_TYPE_REPLAY;
        }
        if (item instanceof CardItem) {
            return VIEW_TYPE_CARD;
        }
        if (item instanceof FeedItemWrapper) {
            return VIEW_TYPE_LIKES;
        }
        if (item instanceof CommentItem) {
            return VIEW_TYPE_COMMENT;
        }
        return VIEW_TYPE_SHOW;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_TOP) {
            // Without a top view a SpacerItem row stays an empty row.
            return topView != null ? topView : new View(parent.getContext());
        }
        Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
        View view = convertView;
        if (view == null) {
            view = createView(context, viewType);
        }
        ListItem item = getFeedItem(position);
        if (view instanceof FeedItemView2) {
            FeedItemView2 itemView = (FeedItemView2) view;
            itemView.setPosition(position);
            itemView.setType(type);
            if (displayOptions != null && displayOptions.userListener != null) {
                itemView.setListener(displayOptions.userListener);
            }
            itemView.setData(item.data);
        }
        return view;
    }

    private View createView(Context context, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_REPLAY:
                return FeedLiveReplayView_.create(context, null);
            case VIEW_TYPE_CARD:
                return new AddCommentView(context, null);
            case VIEW_TYPE_LIKES:
                FeedZanUserView zanView = FeedZanUserView_.createView(context, null);
                if (displayOptions != null) {
                    zanView.setMultiLikeAvatarFactory(displayOptions.multiLikeAvatarFactory);
                }
                return zanView;
            case VIEW_TYPE_COMMENT:
                return new FeedCommentsView(context, null);
            case VIEW_TYPE_PUBLISH_IMAGE:
                return PublishRequestView_.build(context, null);
            case VIEW_TYPE_PUBLISH_VIDEO:
                return PublishVideoRequestView_.create(context, null);
            default:
                FeedShowBinder binder = displayOptions == null ? null : displayOptions.showBinder;
                return FeedShowView_.create(context, null, binder, null);
        }
    }

    public void setItems(List<ListItem> list) {
        items = list == null ? new ArrayList<ListItem>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addItems(List<ListItem> list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setItem(int index, ListItem item) {
        if (index >= 0 && index < items.size()) {
            items.set(index, item);
            notifyDataSetChanged();
        }
    }

    public void insertItem(int index, ListItem item) {
        items.add(Math.max(0, Math.min(index, items.size())), item);
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        if (index >= 0 && index < items.size()) {
            items.remove(index);
            notifyDataSetChanged();
        }
    }

    /**
     * The index in items of the first row the matcher accepts, or -1.
     */
    public int indexOf(Matcher matcher) {
        for (int i = 0; i < items.size(); i++) {
            if (matcher.compare(items.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The index in items of the last row the matcher accepts, or -1.
     */
    public int lastIndexOf(Matcher matcher) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (matcher.compare(items.get(i)) == 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Replaces the first row the matcher accepts; false when there is none.
     */
    public boolean replaceItem(Matcher matcher, ListItem item) {
        int index = indexOf(matcher);
        if (index == -1) {
            return false;
        }
        setItem(index, item);
        return true;
    }
}
