package unnamed;

import android.database.Cursor;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and deletes the search history kept in the search_history table: type 1 rows are users,
 * type 0 rows are tags. h_id holds the user's uid or the tag's id, newest rows first.
 */
public final class SearchHistoryHelper {

    public interface HistoryCallback {
        void onLoaded(List<SearchItem> items);
    }

    private SearchHistoryHelper() {
    }

    /**
     * Queries the rows of one type on a worker thread and hands them to the callback on the main
     * thread. A failed query gives the rows read so far.
     */
    public static void load(final int type, final HistoryCallback callback) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                final List<SearchItem> items = query(type);
                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoaded(items);
                        }
                    }
                });
            }
        });
    }

    /** Removes the history rows of the user or tag with this id, on a worker thread. */
    public static void delete(final long id) {
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                SqliteManager.getInstance().delete("search_history", "h_id=?", new String[]{String.valueOf(id)});
            }
        });
    }

    static List<SearchItem> query(int type) {
        List<SearchItem> items = new ArrayList<>();
        Cursor cursor = SqliteManager.getInstance().rawQuery(
                "SELECT * FROM search_history WHERE type=? ORDER BY _id DESC", new String[]{String.valueOf(type)});
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                SearchItem item = new SearchItem();
                item.type = 5;
                String hId = cursor.getString(cursor.getColumnIndex("h_id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                if (type == 1) {
                    User user = new User();
                    user.uid = Long.parseLong(hId);
                    user.name = name;
                    user.avatar = url;
                    String verified = cursor.getString(cursor.getColumnIndex("verified"));
                    if (verified != null) {
                        user.verified = verified;
                    }
                    item.item = user;
                } else {
                    Brand brand = new Brand();
                    brand.id = Long.parseLong(hId);
                    brand.title = name;
                    brand.pic = url;
                    String brandType = cursor.getString(cursor.getColumnIndex("brand_type"));
                    if (brandType != null) {
                        brand.type = Brand.PoiType.fromRaw(brandType);
                    }
                    String showNum = cursor.getString(cursor.getColumnIndex("show_num"));
                    if (showNum != null && !showNum.isEmpty()) {
                        item.showNum = Integer.parseInt(showNum);
                        brand.showCount = item.showNum;
                    }
                    item.item = brand;
                }
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(cursor);
        }
        return items;
    }
}
