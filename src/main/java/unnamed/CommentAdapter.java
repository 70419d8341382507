/*
 * Backs a ListView of replay comments: the rows are replaced, appended to or emptied, each change
 * followed by notifyDataSetChanged, and getView fills a recycled or new row view from the comment
 * of the item at that position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.live.live.view.itemview.LiveCommentItemViewV2;

import java.util.ArrayList;
import java.util.List;

/**
 * The comment rows of a replay: one LiveCommentItemViewV2 per comment. A row reports a tap on
 * its user itself, so displayOptions is only kept for the list that set it.
 */
public class CommentAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Public and mutable; setItems swaps in a copy of the caller's list, while addItems and clear
     * change this list in place.
     */
    public List<LiveCommentItem> items = new ArrayList<>();
    public DisplayOptions displayOptions;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setDisplayOptions(DisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
    }

    public void setItems(List<LiveCommentItem> items) {
        // A null list empties the rows rather than leaving items null for getCount.
        this.items = items == null ? new ArrayList<LiveCommentItem>() : new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public void addItems(List<LiveCommentItem> more) {
        if (more != null) {
            items.addAll(more);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public LiveCommentItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions, so after setItems or clear the same id can belong to another
        // comment.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a comment row view; anything else gets a new one
        // built with a null attribute set.
        LiveCommentItemViewV2 itemView = convertView instanceof LiveCommentItemViewV2
                ? (LiveCommentItemViewV2) convertView : new LiveCommentItemViewV2(context, null);
        itemView.setPosition(position);
        itemView.setData(getItem(position).comment);
        return itemView;
    }
}
