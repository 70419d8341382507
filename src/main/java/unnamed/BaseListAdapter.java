package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one row layout: a row is inflated from getItemLayoutId() once, keeps a
 * ViewHolder in its tag, and is bound by getView(position, rowView, holder).
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    public final Context context;
    public final List<T> items = new ArrayList<>();

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public abstract int getItemLayoutId();

    public abstract View getView(int position, View rowView, ViewHolder holder);

    /** Replaces the rows with the given items and redraws the list. */
    public void update(List<T> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = convertView;
        if (rowView == null) {
            rowView = LayoutInflater.from(context).inflate(getItemLayoutId(), parent, false);
            rowView.setTag(new ViewHolder(rowView));
        }
        return getView(position, rowView, (ViewHolder) rowView.getTag());
    }

    public static class ViewHolder extends unnamed.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
