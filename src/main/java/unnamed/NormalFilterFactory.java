/*
 * Builds FilterConfig entries for a fixed set of image filters identified by string keys. Three
 * parallel string-array resources, loaded once when the class is initialized, supply each filter's
 * name, label and thumbnail name. Each create method pairs one filter class with one fixed slot of
 * these arrays and derives a thumbnail asset URI from the name through getThumbnailPath.
 * createFilter dispatches a key to its create method. It withholds three filters when
 * isRestrictedRegion finds the current country in a region list cached on first use.
 */
package unnamed;

import android.content.Context;

import com.quaronia.live.NiceApplication;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class NormalFilterFactory {
    /**
     * Loaded through the application object during class initialization, so this class must not be
     * touched before the application exists. The create methods read slots 0 to 22 of all three
     * arrays, so each array needs at least 23 entries in the same order.
     */
    public static String[] filterNames = NiceApplication.getApplication().getResources().getStringArray(2130903042);
    public static String[] filterLabels = NiceApplication.getApplication().getResources().getStringArray(2130903041);
    /**
     * Indexed like filterNames; read only when a display name contains CJK characters, to swap
     * that name for its thumbnail file name.
     */
    public static String[] filterThumbnailNames = NiceApplication.getApplication().getResources().getStringArray(2130903043);
    /**
     * Filled on the first isRestrictedRegion call and kept for the life of the process; later
     * resource changes are not picked up.
     */
    public static List<String> restrictedRegions = null;

    /**
     * Compares the country code from AppVersionUtils with a region list read from a string-array
     * resource; the Context argument is used only for that first read.
     */
    public static boolean isRestrictedRegion(Context context) {
        if (restrictedRegions == null) {
            String[] regions = context.getResources().getStringArray(2130903054);
            restrictedRegions = Arrays.asList(regions);
        }
        // Locale.US keeps the uppercasing independent of the device language's casing rules.
        String region = AppVersionUtils.getCountryCode().toUpperCase(Locale.US);
        return CollectionUtils.contains(restrictedRegions, region);
    }

    /**
     * Returns null for an empty key, for any key not listed below, and for the private food,
     * gingham and skin beauty keys in a restricted region, so callers must handle null. Only those
     * three keys consult the region; filter_normal_orange, for example, is built everywhere. Every
     * filter is constructed with the application object, not a caller's context.
     */
    public static FilterConfig createFilter(String filterKey) throws Exception {
        if (TextLengthUtils.isEmpty(filterKey)) {
            return null;
        }

        switch (filterKey) {
            case "filter_normal_normal":
                return createNormalFilter();
            case "filter_normal_orange":
                return createOrangeFilter();
            case "filter_normal_brooklyn":
                return createBrooklynFilter();
            case "filter_normal_pixar":
                return createPixarFilter();
            case "filter_normal_phewa":
                return createPhewaFilter();
            case "filter_normal_soft_food":
                return createSoftFoodFilter();
            case "filter_normal_private_food":
                if (isRestrictedRegion(NiceApplication.getApplication())) {
                    return null;
                }
                return createPrivateFoodFilter();
            case "filter_normal_harajuku":
                return createHarajukuFilter();
            case "filter_normal_rucker":
                return createRuckerFilter();
            case "filter_normal_trainspotting":
                return createTrainspottingFilter();
            case "filter_normal_sunset":
                return createSunsetFilter();
            case "filter_normal_mulholland":
                return createMulhollandFilter();
            case "filter_normal_lost":
                return createLostFilter();
            case "filter_normal_memory":
                return createMemoryFilter();
            case "filter_normal_autumn":
                return createAutumnFilter();
            case "filter_normal_veronica":
                return createVeronicaFilter();
            case "filter_normal_freud":
                return createFreudFilter();
            case "filter_normal_normand":
                return createNormandFilter();
            case "filter_normal_clarendon":
                return createClarendonFilter();
            case "filter_normal_vespor":
                return createVesporFilter();
            case "filter_normal_fujisuperia":
                return createFujisuperiaFilter();
            case "filter_normal_gingham":
                if (isRestrictedRegion(NiceApplication.getApplication())) {
                    return null;
                }
                return createGinghamFilter();
            case "filter_normal_skinbeauty":
                if (isRestrictedRegion(NiceApplication.getApplication())) {
                    return null;
                }
                return createSkinBeautyFilter();
        }
        return null;
    }

    /**
     * Pairs AutumnFilter with slot 11 of the name, label and thumbnail arrays.
     */
    public static FilterConfig createAutumnFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new AutumnFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_autumn");
        filterConfig.setName(filterNames[11]);
        filterConfig.setLabel(filterLabels[11]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[11]));
        return filterConfig;
    }

    /**
     * Slot 1 with BrooklynFilter; like every create method, this one builds a new FilterConfig and
     * a new filter on each call.
     */
    public static FilterConfig createBrooklynFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new BrooklynFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_brooklyn");
        filterConfig.setName(filterNames[1]);
        filterConfig.setLabel(filterLabels[1]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[1]));
        return filterConfig;
    }

    /**
     * Slot 16 with ClarendonFilter.
     */
    public static FilterConfig createClarendonFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new ClarendonFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_clarendon");
        filterConfig.setName(filterNames[16]);
        filterConfig.setLabel(filterLabels[16]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[16]));
        return filterConfig;
    }

    /**
     * Key filter_normal_freud is backed by FreudEnhanceFilter and slot 13.
     */
    public static FilterConfig createFreudFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new FreudEnhanceFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_freud");
        filterConfig.setName(filterNames[13]);
        filterConfig.setLabel(filterLabels[13]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[13]));
        return filterConfig;
    }

    /**
     * Slot 18 with FujisuperiaFilter.
     */
    public static FilterConfig createFujisuperiaFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new FujisuperiaFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_fujisuperia");
        filterConfig.setName(filterNames[18]);
        filterConfig.setLabel(filterLabels[18]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[18]));
        return filterConfig;
    }

    /**
     * Slot 19 with GinghamFilter. No region check happens here: only createFilter withholds this
     * filter in restricted regions, so a direct call bypasses that rule.
     */
    public static FilterConfig createGinghamFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new GinghamFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_gingham");
        filterConfig.setName(filterNames[19]);
        filterConfig.setLabel(filterLabels[19]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[19]));
        return filterConfig;
    }

    /**
     * Slot 5 with HarajukuFilter.
     */
    public static FilterConfig createHarajukuFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new HarajukuFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_harajuku");
        filterConfig.setName(filterNames[5]);
        filterConfig.setLabel(filterLabels[5]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[5]));
        return filterConfig;
    }

    /**
     * The lost key is backed by LomoFilter and slot 10.
     */
    public static FilterConfig createLostFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new LomoFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_lost");
        filterConfig.setName(filterNames[10]);
        filterConfig.setLabel(filterLabels[10]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[10]));
        return filterConfig;
    }

    /**
     * Slot 12 with MemoryFilter.
     */
    public static FilterConfig createMemoryFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new MemoryFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_memory");
        filterConfig.setName(filterNames[12]);
        filterConfig.setLabel(filterLabels[12]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[12]));
        return filterConfig;
    }

    /**
     * The mulholland key is backed by BrannanFilter and slot 9.
     */
    public static FilterConfig createMulhollandFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new BrannanFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_mulholland");
        filterConfig.setName(filterNames[9]);
        filterConfig.setLabel(filterLabels[9]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[9]));
        return filterConfig;
    }

    /**
     * Slot 14 with NormandFilter.
     */
    public static FilterConfig createNormandFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new NormandFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_normand");
        filterConfig.setName(filterNames[14]);
        filterConfig.setLabel(filterLabels[14]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[14]));
        return filterConfig;
    }

    /**
     * Slot 2 with OrangeFilter.
     */
    public static FilterConfig createOrangeFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new OrangeFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_orange");
        filterConfig.setName(filterNames[2]);
        filterConfig.setLabel(filterLabels[2]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[2]));
        return filterConfig;
    }

    /**
     * Slot 0 with NormalFilter; this is the only create method declared without throws Exception.
     */
    public static FilterConfig createNormalFilter() {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new NormalFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_normal");
        filterConfig.setName(filterNames[0]);
        filterConfig.setLabel(filterLabels[0]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[0]));
        return filterConfig;
    }

    /**
     * The phewa key is backed by WaldenFilter and slot 4.
     */
    public static FilterConfig createPhewaFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new WaldenFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_phewa");
        filterConfig.setName(filterNames[4]);
        filterConfig.setLabel(filterLabels[4]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[4]));
        return filterConfig;
    }

    /**
     * Slot 3 with PixarFilter.
     */
    public static FilterConfig createPixarFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new PixarFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_pixar");
        filterConfig.setName(filterNames[3]);
        filterConfig.setLabel(filterLabels[3]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[3]));
        return filterConfig;
    }

    /**
     * The private food key is backed by ToneCurveFilter and slot 20; as with gingham, its region
     * rule lives only in createFilter.
     */
    public static FilterConfig createPrivateFoodFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new ToneCurveFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_private_food");
        filterConfig.setName(filterNames[20]);
        filterConfig.setLabel(filterLabels[20]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[20]));
        return filterConfig;
    }

    /**
     * Slot 6 with RuckerFilter.
     */
    public static FilterConfig createRuckerFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new RuckerFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_rucker");
        filterConfig.setName(filterNames[6]);
        filterConfig.setLabel(filterLabels[6]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[6]));
        return filterConfig;
    }

    /**
     * Slot 22, the highest slot read, with SkinBeautyFilter; its region rule also lives only in
     * createFilter.
     */
    public static FilterConfig createSkinBeautyFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new SkinBeautyFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_skinbeauty");
        filterConfig.setName(filterNames[22]);
        filterConfig.setLabel(filterLabels[22]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[22]));
        return filterConfig;
    }

    /**
     * Slot 21 with SoftFoodFilter; unlike private food, this key is never region-gated.
     */
    public static FilterConfig createSoftFoodFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new SoftFoodFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_soft_food");
        filterConfig.setName(filterNames[21]);
        filterConfig.setLabel(filterLabels[21]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[21]));
        return filterConfig;
    }

    /**
     * Slot 8 with SunsetFilter.
     */
    public static FilterConfig createSunsetFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new SunsetFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_sunset");
        filterConfig.setName(filterNames[8]);
        filterConfig.setLabel(filterLabels[8]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[8]));
        return filterConfig;
    }

    /**
     * True when text holds at least one character from U+4E00 to U+9FA5.
     */
    public static boolean containsChinese(String text) {
        return Pattern.compile("[\u4e00-\u9fa5]").matcher(text).find();
    }

    /**
     * Builds a thumbnail asset URI from a filter's display name. A name with any character in the
     * CJK unified ideograph range is looked up in filterNames and replaced by the entry at the
     * same index of filterThumbnailNames. If nothing matches, the name is kept as is. The result
     * is lowercased, so "Clarendon" gives the asset path
     * filter_thumbnails_new/filter_thumb_clarendon.webp. name must be non-null.
     */
    public static String getThumbnailPath(String name) {
        // Chinese filter names are mapped to their ASCII thumbnail names
        if (containsChinese(name)) {
            // Example: if name equals filterNames[16], it becomes filterThumbnailNames[16], and
            // that thumbnail name is what gets lowercased below.
            int i = 0;
            while (true) {
                String[] strArr = filterNames;
                if (i >= strArr.length) {
                    break;
                }
                if (name.equals(strArr[i])) {
                    name = filterThumbnailNames[i];
                    break;
                }
                i++;
            }
        }
        // Checked after the CJK mapping, so a name taken from the thumbnail table is normalized
        // too; the accented spelling, in any letter case, becomes its plain ASCII form for the
        // asset file name.
        if ("Fljótavik".equalsIgnoreCase(name)) {
            name = "Fljotavik";
        }
        // The path is relative to the assets root, and the URI is returned as a string, the form
        // the create methods pass to setThumbnailUrl.
        return ImageUtils2.getAssetUri("filter_thumbnails_new/filter_thumb_" + name.toLowerCase() + ".webp").toString();
    }

    /**
     * Slot 7 with TrainspottingFilter.
     */
    public static FilterConfig createTrainspottingFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new TrainspottingFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_trainspotting");
        filterConfig.setName(filterNames[7]);
        filterConfig.setLabel(filterLabels[7]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[7]));
        return filterConfig;
    }

    /**
     * Slot 15 with VeronicaFilter.
     */
    public static FilterConfig createVeronicaFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new VeronicaFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_veronica");
        filterConfig.setName(filterNames[15]);
        filterConfig.setLabel(filterLabels[15]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[15]));
        return filterConfig;
    }

    /**
     * Slot 17 with VesporFilter.
     */
    public static FilterConfig createVesporFilter() throws Exception {
        FilterConfig filterConfig = new FilterConfig();
        filterConfig.setFilter(new VesporFilter(NiceApplication.getApplication()));
        filterConfig.setKey("filter_normal_vespor");
        filterConfig.setName(filterNames[17]);
        filterConfig.setLabel(filterLabels[17]);
        filterConfig.setThumbnailUrl(getThumbnailPath(filterNames[17]));
        return filterConfig;
    }
}
