package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.editor.view.SearchTagResultItemView;
import com.quaronia.live.editor.view.SearchTagResultItemView_;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of tag search results, one SearchTagResultItemView per Brand.
 */
public class BrandAdapter extends BaseAdapter {
    private final List<Brand> items = new ArrayList<>();

    /** Replaces all rows with the given brands. */
    public void setItems(List<Brand> brands) {
        items.clear();
        if (brands != null) {
            items.addAll(brands);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Brand getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchTagResultItemView itemView;
        if (convertView instanceof SearchTagResultItemView) {
            itemView = (SearchTagResultItemView) convertView;
        } else {
            itemView = SearchTagResultItemView_.build(parent.getContext());
        }
        itemView.setData(getItem(position));
        return itemView;
    }
}
