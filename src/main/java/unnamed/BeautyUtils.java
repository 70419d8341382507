/*
 * Builds, applies and stores face-beauty settings for the renderer held by a BeautyData object.
 * applyBeauty reads the FaceBeautyConfig from ConfigManager and the saved preference levels, fills
 * the data's filter map, color-filter list and face-beauty list, and pushes scaled levels into the
 * renderer. syncBeauty writes config values and fixed defaults back to preferences and resets the
 * face items already placed in the data by applyBeauty. saveFaceLevel and saveFilterLevel store
 * single adjustments under the same preference keys that applyBeauty and getFilters read. Item
 * keys such as "blur_level" or "ziran5" are the shared link between the map, the lists and the
 * preference keys.
 */
package unnamed;

import com.quaronia.live.R;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.live.data.FaceBeautyConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class BeautyUtils {
    /**
     * Returns a new list on each call, in a fixed order with "origin" first at level 0. Every
     * other entry takes its level from its own preference key and falls back to 0.5 when nothing
     * has been saved. Each key here must match a case in saveFilterLevel; otherwise an adjusted
     * level is never stored and this method keeps returning 0.5 for that filter.
     */
    @NonNull
    public static ArrayList<BeautyFilterItem> getFilters() {
        ArrayList<BeautyFilterItem> filters = new ArrayList<>();
        // "origin" reads no preference, so its level is 0 whatever the user saved.
        filters.add(new BeautyFilterItem("origin", R.drawable.ic_beauty_origin, R.string.faceunity_filter_origin, 0.0d));
        filters.add(new BeautyFilterItem("ziran5", R.drawable.zirankehuaweihuifengge, R.string.ziran5, PreferenceUtils.getDouble("key_beauty_filter_ziran_5", 0.5d)));
        filters.add(new BeautyFilterItem("zhiganhui6", R.drawable.zhiganhuihuifengge, R.string.zhiganhui6, PreferenceUtils.getDouble("key_beauty_filter_zhiganhui_6", 0.5d)));
        filters.add(new BeautyFilterItem("zhiganhui8", R.drawable.zhiganhui, R.string.zhiganhui8, PreferenceUtils.getDouble("key_beauty_filter_zhiganhui_8", 0.5d)));
        filters.add(new BeautyFilterItem("mitao2", R.drawable.mitaoweihuifengge, R.string.mitao2, PreferenceUtils.getDouble("key_beauty_filter_mitao_2", 0.5d)));
        filters.add(new BeautyFilterItem("bailiang2", R.drawable.ic_beauty_filter_bailiang2, R.string.bailiang2, PreferenceUtils.getDouble("key_beauty_filter_bailiang_2", 0.5d)));
        filters.add(new BeautyFilterItem("bailiang4", R.drawable.ic_beauty_filter_bailiang4, R.string.bailiang4, PreferenceUtils.getDouble("key_beauty_filter_bailiang_4", 0.5d)));
        filters.add(new BeautyFilterItem("fennen5", R.drawable.ic_beauty_filter_fennen5, R.string.fennen5, PreferenceUtils.getDouble("key_beauty_filter_fennen_5", 0.5d)));
        filters.add(new BeautyFilterItem("fennen2", R.drawable.ic_beauty_filter_fennen2, R.string.fennen2, PreferenceUtils.getDouble("key_beauty_filter_fennen_2", 0.5d)));
        filters.add(new BeautyFilterItem("lengsediao7", R.drawable.ic_beauty_filter_lengsediao7, R.string.lengsediao7, PreferenceUtils.getDouble("key_beauty_filter_lengsediao_7", 0.5d)));
        filters.add(new BeautyFilterItem("nuansediao1", R.drawable.nuansediao, R.string.nuansediao1, PreferenceUtils.getDouble("key_beauty_filter_nuansediao_1", 0.5d)));
        filters.add(new BeautyFilterItem("gexing1", R.drawable.gexing1, R.string.gexing1, PreferenceUtils.getDouble("key_beauty_filter_gexing_1", 0.5d)));
        filters.add(new BeautyFilterItem("gexing7", R.drawable.gexing7, R.string.gexing7, PreferenceUtils.getDouble("key_beauty_filter_gexing_7", 0.5d)));
        filters.add(new BeautyFilterItem("xiaoqingxin3", R.drawable.xiaoqingxin, R.string.xiaoqingxin3, PreferenceUtils.getDouble("key_beauty_filter_xiaoqingxin_3", 0.5d)));
        filters.add(new BeautyFilterItem("heibai1", R.drawable.heibai1, R.string.heibai1, PreferenceUtils.getDouble("key_beauty_filter_heibai_1", 0.5d)));
        filters.add(new BeautyFilterItem("heibai3", R.drawable.heibai3, R.string.heibai3, PreferenceUtils.getDouble("key_beauty_filter_heibai_3", 0.5d)));
        return filters;
    }

    /**
     * Must run before syncBeauty and before any code that reads the data's filter map or lists,
     * because it is what fills them. Each face key gets a BeautyFilter in the map, and each
     * renderer value is that filter's ratio times the saved preference level, so a stored slider
     * level and the strength the renderer receives differ by the ratio.
     */
    public static void applyBeauty(BeautyData data0) {
        FaceBeautyConfig beautyConfig = ConfigManager.getInstance().getFaceBeautyConfig();
        float blur = beautyConfig.getBlur();
        float enlarging = beautyConfig.getEnlarging();
        float thinning = beautyConfig.getThinning();
        float white = beautyConfig.getWhite();
        float red = beautyConfig.getRed();
        HashMap<String, BeautyFilter> filterHashMap = data0.getBeautyFilterMap();
        // Double copies of the config values. They also serve below as the fallbacks when no blur
        // or white level has been saved.
        double defFaceColorLevel = white;
        double defFaceBlurLevel = blur;
        BeautyFilter blurFilter = new BeautyFilter(defFaceBlurLevel, 0.0d, 0.0d, 6.0d);
        BeautyFilter whiteFilter = new BeautyFilter(defFaceColorLevel, 0.0d, 0.0d, 1.0d);
        BeautyFilter thinFilter = new BeautyFilter(thinning, 0.0d, 0.0d, 1.0d);
        BeautyFilter enlargeFilter = new BeautyFilter(enlarging, 0.0d, 0.0d, 1.0d);
        BeautyFilter redFilter = new BeautyFilter(red, 0.0d, 0.0d, 2.0d);
        // From here the shape filters take fixed numbers instead of config values.
        BeautyFilter jawBeastFilter = new BeautyFilter(0.2d, 0.0d, 0.0d, 1.0d);
        BeautyFilter chinFilter = new BeautyFilter(0.5d, 0.5d, 0.0d, 1.0d);
        BeautyFilter faceCheekVFilter = new BeautyFilter(0.2d, 0.0d, 0.0d, 1.0d);
        BeautyFilter faceCheekNarrowFilter = new BeautyFilter(0.2d, 0.0d, 0.0d, 1.0d);
        BeautyFilter faceCheekShortFilter = new BeautyFilter(0.0d, 0.0d, 0.0d, 1.0d);
        BeautyFilter faceCheekSmallFilter = new BeautyFilter(0.2d, 0.0d, 0.0d, 1.0d);
        BeautyFilter eyeCircleIntensity = new BeautyFilter(0.3d, 0.0d, 0.0d, 1.0d);
        // These keys must equal the keys of the faceBeautyList items and the cases in
        // saveFaceLevel. syncBeauty looks filters up by item key, so a mismatch leaves that item
        // unchanged.
        filterHashMap.put("blur_level", blurFilter);
        filterHashMap.put("color_level", whiteFilter);
        filterHashMap.put("cheek_thinning", thinFilter);
        filterHashMap.put("eye_enlarging", enlargeFilter);
        filterHashMap.put("red_level", redFilter);
        filterHashMap.put("intensity_lower_jaw", jawBeastFilter);
        filterHashMap.put("intensity_chin", chinFilter);
        filterHashMap.put("cheek_v", faceCheekVFilter);
        filterHashMap.put("cheek_narrow", faceCheekNarrowFilter);
        filterHashMap.put("cheek_short", faceCheekShortFilter);
        filterHashMap.put("cheek_small", faceCheekSmallFilter);
        filterHashMap.put("intensity_eye_circle", eyeCircleIntensity);
        // The renderer is used without a null check, so it must be set before this call; otherwise
        // setFilterName throws a NullPointerException.
        BeautyRenderer beautyProcessor = data0.renderer;
        // Falls back to "origin" when no filter name was saved. The name chooses both the renderer
        // filter and which level is looked up below.
        String defFilterName = PreferenceUtils.getString("key_beauty_filter_name", "origin");
        ArrayList<BeautyFilterItem> filterList = getFilters();
        // The list is stored in data0 before the search, so the data and the lookup share the same
        // item objects.
        data0.setFilterList(filterList);
        // Level of the saved filter, or 0 when it is not in the list
        double defFilterLevel = 0.0d;
        // Linear search by key that stops at the first match, so if a key appeared twice the
        // earlier item would win. Example: saved name "mitao2" with no saved level yields 0.5; a
        // name not in the list leaves the level at 0.
        Iterator<BeautyFilterItem> iterator = filterList.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            BeautyFilterItem item = iterator.next();
            if (TextUtils.equals(item.getKey(), defFilterName)) {
                defFilterLevel = item.getLevel();
                break;
            }
        }
        // The name is passed on even when no item matched, together with a level of 0.
        beautyProcessor.setFilterName(defFilterName);
        beautyProcessor.setFilterLevel(defFilterLevel);
        // Saved user levels win over the config values; config values and the fixed numbers are
        // used only for keys that were never written.
        double defFaceBlurLevel2 = PreferenceUtils.getDouble("key_live_faceunity_blur", defFaceBlurLevel);
        double defFaceColorLevel2 = PreferenceUtils.getDouble("key_live_faceunity_white", defFaceColorLevel);
        double defCheekThin = PreferenceUtils.getDouble("key_live_faceunity_thin_face", thinning);
        double defEnlargeEye = PreferenceUtils.getDouble("key_live_faceunity_large_eye", enlarging);
        double defRedLevel = PreferenceUtils.getDouble("key_live_faceunity_red", red);
        double defJawBeast = PreferenceUtils.getDouble("key_live_faceunity_low_jaw", 0.5d);
        double defChin = PreferenceUtils.getDouble("key_live_faceunity_chin", 0.0d);
        double defCheekV = PreferenceUtils.getDouble("key_live_faceunity_cheek_v", 0.0d);
        double defCheekNarrow = PreferenceUtils.getDouble("key_live_faceunity_cheek_narrow", 0.0d);
        double defCheekShort = PreferenceUtils.getDouble("key_live_faceunity_cheek_short", 0.0d);
        double defCheekSmall = PreferenceUtils.getDouble("key_live_faceunity_cheek_small", 0.0d);
        double defEyeIntensity = PreferenceUtils.getDouble("key_live_faceunity_eye_circle", 0.0d);
        ArrayList<BeautyFilterItem> faceBeautyList = new ArrayList<>();
        // The first item has no matching entry in the filter map, so syncBeauty never resets it.
        faceBeautyList.add(new BeautyFilterItem("", R.drawable.ic_beauty_not_blur, R.string.not_blur, 0.0d));
        faceBeautyList.add(new BeautyFilterItem("blur_level", R.drawable.ic_beauty_blur_level3, R.string.faceunity_blur_level, defFaceBlurLevel2));
        faceBeautyList.add(new BeautyFilterItem("color_level", R.drawable.ic_beauty_color_level, R.string.faceunity_color_level, defFaceColorLevel2));
        faceBeautyList.add(new BeautyFilterItem("cheek_thinning", R.drawable.ic_beauty_cheek_thin, R.string.faceunity_cheek_thin, defCheekThin));
        faceBeautyList.add(new BeautyFilterItem("eye_enlarging", R.drawable.ic_beauty_enlarge_eye, R.string.faceunity_enlarge_eye, defEnlargeEye));
        faceBeautyList.add(new BeautyFilterItem("red_level", R.drawable.ic_beauty_red_level, R.string.faceunity_red_level, defRedLevel));
        faceBeautyList.add(new BeautyFilterItem("intensity_lower_jaw", R.drawable.ic_beauty_face_shape_level, R.string.faceunity_jaw_beast, defJawBeast));
        faceBeautyList.add(new BeautyFilterItem("intensity_chin", R.drawable.ic_beauty_chin, R.string.faceunity_jaw_chin, defChin));
        faceBeautyList.add(new BeautyFilterItem("cheek_v", R.drawable.ic_beauty_v_shape3, R.string.faceunity_faceshape_v_level, defCheekV));
        faceBeautyList.add(new BeautyFilterItem("cheek_narrow", R.drawable.ic_beauty_face_small_level, R.string.faceunity_face_narrow_level, defCheekNarrow));
        faceBeautyList.add(new BeautyFilterItem("cheek_short", R.drawable.ic_beauty_sharp, R.string.faceunity_cheek_short, defCheekShort));
        faceBeautyList.add(new BeautyFilterItem("cheek_small", R.drawable.ic_beauty_cheek_small, R.string.faceunity_cheek_small, defCheekSmall));
        faceBeautyList.add(new BeautyFilterItem("intensity_eye_circle", R.drawable.ic_beauty_eye_intensity, R.string.faceunity_eye_intensity, defEyeIntensity));
        beautyProcessor.setBlurType(2);
        // Each setter gets ratio times saved level. For example, a ratio of 2 with a saved level
        // of 0.4 gives the renderer 0.8.
        beautyProcessor.setBlurLevel(blurFilter.getRatio() * defFaceBlurLevel2);
        beautyProcessor.setColorLevel(whiteFilter.getRatio() * defFaceColorLevel2);
        beautyProcessor.setCheekThinning(thinFilter.getRatio() * defCheekThin);
        beautyProcessor.setEyeEnlarging(enlargeFilter.getRatio() * defEnlargeEye);
        beautyProcessor.setRedLevel(redFilter.getRatio() * defRedLevel);
        beautyProcessor.setIntensityLowerJaw(jawBeastFilter.getRatio() * defJawBeast);
        beautyProcessor.setIntensityChin(chinFilter.getRatio() * defChin);
        beautyProcessor.setCheekV(faceCheekVFilter.getRatio() * defCheekV);
        beautyProcessor.setCheekNarrow(faceCheekNarrowFilter.getRatio() * defCheekNarrow);
        beautyProcessor.setCheekShort(faceCheekShortFilter.getRatio() * defCheekShort);
        beautyProcessor.setCheekSmall(faceCheekSmallFilter.getRatio() * defCheekSmall);
        beautyProcessor.setIntensityEyeCircle(eyeCircleIntensity.getRatio() * defEyeIntensity);
        // The face list is published only after the renderer already holds its levels.
        data0.setFaceBeautyList(faceBeautyList);
    }

    /**
     * Preferences are written even when data is null, so the next applyBeauty starts from these
     * values. With data present, each face item whose key has a map entry gets that filter's
     * default level, and the renderer side receives default times ratio through
     * updateFaceBeautyLevel, the same scaling applyBeauty uses.
     */
    public static void syncBeauty(@Nullable BeautyData data) {
        BeautyFilter filter;
        FaceBeautyConfig faceBeautyConfig = ConfigManager.getInstance().getFaceBeautyConfig();
        double blur2 = faceBeautyConfig.getBlur();
        double enlarging = faceBeautyConfig.getEnlarging();
        double thinning = faceBeautyConfig.getThinning();
        double white = faceBeautyConfig.getWhite();
        double red = faceBeautyConfig.getRed();
        PreferenceUtils.putDouble("key_live_faceunity_blur", blur2);
        PreferenceUtils.putDouble("key_live_faceunity_white", white);
        PreferenceUtils.putDouble("key_live_faceunity_thin_face", thinning);
        PreferenceUtils.putDouble("key_live_faceunity_large_eye", enlarging);
        PreferenceUtils.putDouble("key_live_faceunity_red", red);
        PreferenceUtils.putDouble("key_live_faceunity_low_jaw", 0.5d);
        PreferenceUtils.putInt("key_live_faceunity_chin", 0);
        PreferenceUtils.putInt("key_live_faceunity_cheek_v", 0);
        PreferenceUtils.putInt("key_live_faceunity_cheek_narrow", 0);
        PreferenceUtils.putInt("key_live_faceunity_cheek_short", 0);
        PreferenceUtils.putInt("key_live_faceunity_cheek_small", 0);
        PreferenceUtils.putInt("key_live_faceunity_eye_circle", 0);
        // Null data skips only the in-memory reset; the preference writes above have already
        // happened.
        if (data == null) {
            return;
        }
        ArrayList<BeautyFilterItem> arrayList = data.getFaceBeautyList();
        HashMap<String, BeautyFilter> hashMap = data.getBeautyFilterMap();
        // An empty map or list means applyBeauty has not filled this data yet, so there is nothing
        // to reset.
        if (hashMap.isEmpty() || arrayList.isEmpty()) {
            return;
        }
        for (BeautyFilterItem item : arrayList) {
            String key = item.getKey();
            // Short-circuit evaluation assigns filter only for non-empty keys. Items without a map
            // entry, such as the first item of the face list, keep their current level.
            if (!TextUtils.isEmpty(key) && (filter = hashMap.get(key)) != null) {
                item.setLevel(filter.getDefaultLevel());
                data.updateFaceBeautyLevel(key, filter.getDefaultLevel() * filter.getRatio());
            }
        }
    }

    public static void saveFaceLevel(@NonNull String key, double value) {
        switch (key) {
            case "blur_level":
                PreferenceUtils.putDouble("key_live_faceunity_blur", value);
                return;
            case "color_level":
                PreferenceUtils.putDouble("key_live_faceunity_white", value);
                return;
            case "cheek_thinning":
                PreferenceUtils.putDouble("key_live_faceunity_thin_face", value);
                return;
            case "eye_enlarging":
                PreferenceUtils.putDouble("key_live_faceunity_large_eye", value);
                return;
            case "red_level":
                PreferenceUtils.putDouble("key_live_faceunity_red", value);
                return;
            case "intensity_lower_jaw":
                PreferenceUtils.putDouble("key_live_faceunity_low_jaw", value);
                return;
            case "intensity_chin":
                PreferenceUtils.putDouble("key_live_faceunity_chin", value);
                return;
            case "cheek_v":
                PreferenceUtils.putDouble("key_live_faceunity_cheek_v", value);
                return;
            case "cheek_narrow":
                PreferenceUtils.putDouble("key_live_faceunity_cheek_narrow", value);
                return;
            case "cheek_short":
                PreferenceUtils.putDouble("key_live_faceunity_cheek_short", value);
                return;
            case "cheek_small":
                PreferenceUtils.putDouble("key_live_faceunity_cheek_small", value);
                return;
            case "intensity_eye_circle":
                PreferenceUtils.putDouble("key_live_faceunity_eye_circle", value);
                return;
            default:
                return;
        }
    }

    /**
     * Mirror of the preference keys read in getFilters. "origin" and unknown names fall to the
     * default branch and are not stored, which is why getFilters always reports origin at 0. A
     * null key would throw a NullPointerException in the String switch.
     */
    public static void saveFilterLevel(@NonNull String key, double value) {
        switch (key) {
            case "bailiang2":
                PreferenceUtils.putDouble("key_beauty_filter_bailiang_2", value);
                return;
            case "bailiang4":
                PreferenceUtils.putDouble("key_beauty_filter_bailiang_4", value);
                return;
            case "fennen2":
                PreferenceUtils.putDouble("key_beauty_filter_fennen_2", value);
                return;
            case "fennen5":
                PreferenceUtils.putDouble("key_beauty_filter_fennen_5", value);
                return;
            case "gexing1":
                PreferenceUtils.putDouble("key_beauty_filter_gexing_1", value);
                return;
            case "gexing7":
                PreferenceUtils.putDouble("key_beauty_filter_gexing_7", value);
                return;
            case "heibai1":
                PreferenceUtils.putDouble("key_beauty_filter_heibai_1", value);
                return;
            case "heibai3":
                PreferenceUtils.putDouble("key_beauty_filter_heibai_3", value);
                return;
            case "lengsediao7":
                PreferenceUtils.putDouble("key_beauty_filter_lengsediao_7", value);
                return;
            case "mitao2":
                PreferenceUtils.putDouble("key_beauty_filter_mitao_2", value);
                return;
            case "nuansediao1":
                PreferenceUtils.putDouble("key_beauty_filter_nuansediao_1", value);
                return;
            case "xiaoqingxin3":
                PreferenceUtils.putDouble("key_beauty_filter_xiaoqingxin_3", value);
                return;
            case "ziran5":
                PreferenceUtils.putDouble("key_beauty_filter_ziran_5", value);
                return;
            case "zhiganhui6":
                PreferenceUtils.putDouble("key_beauty_filter_zhiganhui_6", value);
                return;
            case "zhiganhui8":
                PreferenceUtils.putDouble("key_beauty_filter_zhiganhui_8", value);
                return;
            default:
                return;
        }
    }
}
