package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.views.SearchCommonView;
import com.quaronia.live.views.SearchUserView;
import com.quaronia.live.views.SearchUserView_;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The rows of a search page: users (on the "user" page, or any row holding a User), tags and other names
 * on one-line name rows.
 * History rows are bound highlighted, so tapping them does not record them again. Each row logs
 * its position with the typed keyword as prefix. A row whose item is a word (the history title,
 * type 4, and the history words, type 5) is plain text: tapping a history word searches it and
 * logs the tap, a long press asks to clear it.
 */
public class SearchAdapter extends BaseAdapter {

    public final Context context;
    public List<SearchItem> items = new ArrayList<>();
    public String pageType;
    public boolean history;
    public int searchType;
    public String keyword;
    public Map<String, String> extras;
    public ViewUserListener viewUserListener;

    public SearchAdapter(Context context) {
        this.context = context;
    }

    public void setViewUserListener(ViewUserListener listener) {
        this.viewUserListener = listener;
    }

    /**
     * What the hot and history list of a search page reports to its fragment: a word chosen to
     * search, a tap to log, a history entry to clear.
     */
    public interface ActionListener {
        void onItemSelected(String item);

        void onItemTapped(String item, int position, int type);

        void onClearRequested(String item);
    }

    public ActionListener actionListener;

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public List<SearchItem> getItems() {
        return items;
    }

    public void setItems(List<SearchItem> items) {
        this.items = items == null ? new ArrayList<SearchItem>() : items;
    }

    /** Drops the listeners and the items, so the adapter holds nothing of its page. */
    public void release() {
        this.actionListener = null;
        this.viewUserListener = null;
        this.items = new ArrayList<SearchItem>();
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public void setData(List<SearchItem> items, String pageType, boolean history, int searchType,
                        String keyword, Map<String, String> extras) {
        this.items = items == null ? new ArrayList<SearchItem>() : items;
        this.pageType = pageType;
        this.history = history;
        this.searchType = searchType;
        this.keyword = keyword;
        this.extras = extras;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SearchItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).item instanceof String) {
            return 2;
        }
        return "user".equals(pageType) || getItem(position).item instanceof User ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItem item = getItem(position);
        if (getItemViewType(position) == 2) {
            return wordRow(convertView, item, position);
        }
        if (getItemViewType(position) == 0) {
            SearchUserView view = convertView instanceof SearchUserView
                    ? (SearchUserView) convertView : SearchUserView_.build(context, null);
            view.setListener(viewUserListener);
            view.setSearchType(searchType);
            view.setLogInfo(position, keyword, extras);
            view.bindHighlighted(item, history);
            return view;
        }
        SearchCommonView view = convertView instanceof SearchCommonView
                ? (SearchCommonView) convertView : new SearchCommonView(context, null, 1);
        view.setListener(viewUserListener);
        view.setLogInfo(position, keyword, extras);
        view.bindHighlighted(item, item.item instanceof Brand ? "tag" : pageType, history);
        return view;
    }

    private View wordRow(View convertView, SearchItem item, int position) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = DensityUtils.dp2px(12);
        row.setPadding(padding, padding, padding, padding);
        final String word = (String) item.item;
        final int type = item.type;
        row.setText(word);
        if (type == 4) {
            row.setOnClickListener(null);
            row.setOnLongClickListener(null);
            row.setClickable(false);
            return row;
        }
        row.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onItemTapped(word, position, type);
                actionListener.onItemSelected(word);
            }
        });
        row.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onClearRequested(word);
            }
            return actionListener != null;
        });
        return row;
    }
}
