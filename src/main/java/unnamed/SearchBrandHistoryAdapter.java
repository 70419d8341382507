/*
 * Supplies the rows of a tag search history list from a list of brands held by reference. getCount
 * sizes the list, and getView either rebinds a recycled item view to the brand at that position or
 * creates a new one.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.views.SearchBrandHistoryItemView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Rows of the tag search history: one SearchBrandHistoryItemView per brand, reused when the list
 * hands one back.
 */
public class SearchBrandHistoryAdapter extends BaseAdapter {
    /**
     * Held weakly so the adapter does not keep its screen alive.
     */
    public WeakReference<Context> contextRef;
    public List<Brand> brands;

    public SearchBrandHistoryAdapter(Context context, List<Brand> brands) {
        this.contextRef = new WeakReference<>(context);
        this.brands = brands;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty history.
        return brands == null ? 0 : brands.size();
    }

    @Override
    public Brand getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled item view is rebound in place to the new brand and position.
        if (convertView instanceof SearchBrandHistoryItemView) {
            ((SearchBrandHistoryItemView) convertView).bind(getItem(position), position);
            return convertView;
        }
        // Once the stored context has been collected, the list's own context builds the new row.
        Context context = contextRef.get() != null ? contextRef.get() : parent.getContext();
        return SearchBrandHistoryItemView.create(context, getItem(position), position);
    }
}
