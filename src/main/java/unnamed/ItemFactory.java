package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Makes the holders of one view type of a list. The adapter hands over what the views need in
 * parameters (for the discover list: "discoverViewListener" and "viewFrom").
 */
public interface ItemFactory {
    int getViewType();

    RecyclerView.ViewHolder createViewHolder(Context context, Map<String, Object> parameters);
}
