/*
 * Adapts a flat list of shows to a ListView whose rows are grids of columnCount thumbnails. update
 * keeps only the Show entries of the incoming list and refreshes the view; getCount and getItem
 * turn row positions into slices of that list, and getView builds or reuses a horizontal row of
 * RemoteDraweeViews and binds each cell to the show at row × columnCount + column. indexOf, remove
 * and updateItem work on positions in the flat list, not on row positions, and each change that
 * lands calls notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;

import java.util.ArrayList;
import java.util.List;

/**
 * A list-view adapter that lays shows out as a grid: each row holds columnCount square thumbnails
 * of the shows' first pictures. A tap hands the whole list and the show's index to the listener.
 */
public class ShowAdapter extends BaseAdapter implements ShowListAdapter {
    public final Context context;
    /**
     * Clamped to at least 1 in the constructor, so the row arithmetic below never divides by zero.
     */
    public final int columnCount;
    public final List<Show> shows = new ArrayList<>();
    public ShowListCallback listener;

    public ShowAdapter(Context context, int columnCount) {
        this.context = context;
        this.columnCount = Math.max(1, columnCount);
    }

    public void setListener(ShowListCallback listener) {
        this.listener = listener;
    }

    public void setShows(List<Show> list) {
        update(list);
    }

    @Override
    public void update(List list) {
        shows.clear();
        if (list != null) {
            // The list is raw: nulls and entries of other types are dropped, so shows can end up
            // shorter than list.
            for (Object item : list) {
                if (item instanceof Show) {
                    shows.add((Show) item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int indexOf(Show show) {
        if (show == null) {
            return -1;
        }
        for (int i = 0; i < shows.size(); i++) {
            // Matches on id rather than on the object, so another Show instance with the same id
            // finds this entry.
            if (shows.get(i).id == show.id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void remove(Show show) {
        int index = indexOf(show);
        if (index != -1) {
            shows.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void updateItem(int position, Show show) {
        // Positions outside the list are ignored instead of throwing.
        if (position < 0 || position >= shows.size()) {
            return;
        }
        shows.set(position, show);
        notifyDataSetChanged();
    }

    /** The number of rows. */
    @Override
    public int getCount() {
        // Ceiling division: 7 shows in 3 columns gives (7 + 2) / 3 = 3 rows, the last one holding
        // a single show.
        return (shows.size() + columnCount - 1) / columnCount;
    }

    /** The shows of one row. */
    @Override
    public Object getItem(int position) {
        int start = position * columnCount;
        // Returns a copy, so callers can't change the adapter's list through it; the last row can
        // be short, e.g. row 2 of 7 shows in 3 columns holds only index 6.
        return new ArrayList<>(shows.subList(start, Math.min(start + columnCount, shows.size())));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled row is reused only when it has exactly columnCount cells; any other view gets
        // a fresh row.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == columnCount) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Before the parent is laid out its width is 0, so cells fall back to WRAP_CONTENT
            // height; otherwise a 1080 px parent over 3 columns gives cells 360 px tall.
            int cellSize = parent.getWidth() > 0 ? parent.getWidth() / columnCount : ViewGroup.LayoutParams.WRAP_CONTENT;
            for (int i = 0; i < columnCount; i++) {
                RemoteDraweeView cell = new RemoteDraweeView(context);
                row.addView(cell, new LinearLayout.LayoutParams(0, cellSize, 1f));
            }
        }
        for (int i = 0; i < columnCount; i++) {
            RemoteDraweeView cell = (RemoteDraweeView) row.getChildAt(i);
            final int index = position * columnCount + i;
            // Cells past the end stay in the row as INVISIBLE so the last row keeps its column
            // widths, and they lose any earlier click listener.
            if (index >= shows.size()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            cell.setVisibility(View.VISIBLE);
            Show show = shows.get(index);
            String url = null;
            if (show.images != null && !show.images.isEmpty()) {
                Image image = show.images.get(0);
                // Uses pic210Url and falls back to picUrl when it is empty.
                url = !TextUtils.isEmpty(image.pic210Url) ? image.pic210Url : image.picUrl;
            }
            if (TextUtils.isEmpty(url)) {
                // Clears the recycled cell first so a show without a picture doesn't keep the
                // previous show's thumbnail.
                cell.clearUri();
                cell.setUri("");
            } else {
                cell.setUri(Uri.parse(url));
            }
            cell.setOnClickListener(v -> {
                if (listener != null) {
                    // Hands over a copy of the whole flat list and the flat index, not the row
                    // position.
                    listener.onShowsLoaded(new ArrayList<>(shows), index);
                }
            });
        }
        return row;
    }
}
