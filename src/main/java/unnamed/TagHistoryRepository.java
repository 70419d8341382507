/*
 * Nothing is cached: every read parses the stored string anew, and save, saveTags and remove each
 * read the list, change it in memory through addToFront or removeSame, then write the whole array
 * back. These methods are synchronized on the class, so two changes cannot interleave their read
 * and write.
 */
package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.enumerable.Brand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The tags the user used lately, most recent first, kept in the preferences as a JSON array of
 * Brand pojos. Saving a tag again moves it to the front; the oldest ones drop off past MAX_COUNT.
 */
public final class TagHistoryRepository {

    public static final String KEY_HISTORY_TAGS = "key_history_tags";
    public static final int MAX_COUNT = 50;

    private TagHistoryRepository() {
    }

    public static synchronized List<Brand> getHistoryTags() {
        List<Brand> brands = new ArrayList<>();
        String saved = PreferenceUtils.getString(KEY_HISTORY_TAGS, "");
        // Nothing stored yet gives an empty list that callers can still change.
        if (saved == null || saved.isEmpty()) {
            return brands;
        }
        try {
            JSONArray array = new JSONArray(saved);
            for (int i = 0; i < array.length(); i++) {
                Brand brand = Brand.fromJson(array.getJSONObject(i));
                if (brand != null) {
                    brands.add(brand);
                }
            }
        } catch (Exception e) {
            // On a parse error the tags read before it are returned; a string that is not an array
            // gives none.
            e.printStackTrace();
        }
        return brands;
    }

    /**
     * The history tags of one type, most recent first; every tag for a null type.
     */
    public static List<Brand> query(Brand.PoiType type) {
        // Filters a fresh list from getHistoryTags, so removing from it leaves the stored history
        // unchanged.
        List<Brand> brands = getHistoryTags();
        if (type != null) {
            Iterator<Brand> iterator = brands.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().type != type) {
                    iterator.remove();
                }
            }
        }
        return brands;
    }

    public static synchronized void save(Brand brand) {
        if (brand == null) {
            return;
        }
        List<Brand> brands = getHistoryTags();
        addToFront(brands, brand);
        write(brands);
    }

    /**
     * Saves the tags in list order, so the last one ends up most recent.
     */
    public static synchronized void saveTags(List<Brand> tags) {
        if (tags == null || tags.isEmpty()) {
            return;
        }
        List<Brand> brands = getHistoryTags();
        // With history [A, B] and tags [B, C], B moves to the front giving [B, A], then C gives
        // [C, B, A].
        for (Brand brand : tags) {
            if (brand != null) {
                addToFront(brands, brand);
            }
        }
        write(brands);
    }

    /**
     * Drops the tag (same type, id and title) from the history.
     */
    public static synchronized void remove(Brand brand) {
        if (brand == null) {
            return;
        }
        List<Brand> brands = getHistoryTags();
        removeSame(brands, brand);
        write(brands);
    }

    private static void addToFront(List<Brand> brands, Brand brand) {
        // Removing any equal entry first keeps one copy per tag, so saving it again moves it
        // instead of duplicating it.
        removeSame(brands, brand);
        brands.add(0, brand);
        // Trims from the end, the oldest side: a 51st tag drops the last one so 50 remain.
        while (brands.size() > MAX_COUNT) {
            brands.remove(brands.size() - 1);
        }
    }

    private static void removeSame(List<Brand> brands, Brand brand) {
        Iterator<Brand> iterator = brands.iterator();
        while (iterator.hasNext()) {
            Brand old = iterator.next();
            // Two null titles count as equal, so untitled tags of the same type and id still
            // match.
            if (old.type == brand.type && old.id == brand.id
                    && (old.title == null ? brand.title == null : old.title.equals(brand.title))) {
                iterator.remove();
            }
        }
    }

    private static void write(List<Brand> brands) {
        try {
            JSONArray array = new JSONArray();
            for (Brand brand : brands) {
                // Each Brand is copied field by field into a Brand.Pojo for LoganSquare; a field
                // not copied here is lost on the next write.
                Brand.Pojo pojo = new Brand.Pojo();
                pojo.id = brand.id;
                pojo.name = brand.title;
                pojo.picture = brand.pic;
                pojo.description = brand.description;
                pojo.introduction = brand.intro;
                pojo.type = brand.type;
                pojo.alias = brand.aliases;
                pojo.desc = brand.desc;
                pojo.sense = brand.sense;
                pojo.poiId = brand.poiId;
                pojo.longitude = brand.longitude;
                pojo.latitude = brand.latitude;
                pojo.followed = brand.followed;
                pojo.personal = brand.personal;
                pojo.iconPic = brand.subtitleRaw;
                array.put(new JSONObject(LoganSquare.serialize(pojo)));
            }
            // The stored value is replaced only once the whole array is built, so a failure while
            // building leaves the old history in place.
            PreferenceUtils.putString(KEY_HISTORY_TAGS, array.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
