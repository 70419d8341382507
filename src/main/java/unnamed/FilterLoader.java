/*
 * Builds the list of image filters this device may use: a normal filter first, then filters whose
 * ids come from a JSON asset. An id is skipped when the factory returns no filter for it or when
 * the filter's own availability check fails against the blacklist of models for that id.
 * isDeviceAllowed picks the asset: normal_configs unless the device model is in a string-array
 * resource, in which case basic_configs is used.
 */
package unnamed;

import com.quaronia.live.R;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.editor.bean.FilterBlackList;
import com.quaronia.live.editor.bean.FilterConfigList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class FilterLoader {

    public static boolean isDeviceAllowed(Context context) {
        // The model is upper-cased with Locale.US, so the result does not depend on the device
        // language.
        return !CollectionUtils.contains(
                Arrays.asList(context.getResources().getStringArray(R.array.low_level_device_whitelist)),
                Build.MODEL.toUpperCase(Locale.US));
    }

    @NonNull
    public static ArrayList<FilterConfig> loadFilters(@NonNull Context context) throws Exception {
        ArrayList<FilterConfig> configs = new ArrayList<>();
        configs.add(NormalFilterFactory.createNormalFilter());

        // The blacklist is parsed once and shared by every filter; a read or parse failure is
        // thrown out of loadFilters.
        FilterBlackList blackConfig = LoganSquare.parse(AssetLoader.readAsset("filter_configs/black_configs.json"), FilterBlackList.class);
        if (isDeviceAllowed(context)) {
            addFilters(configs, "filter_configs/normal_configs.json", blackConfig);
        } else {
            addFilters(configs, "filter_configs/basic_configs.json", blackConfig);
        }
        return configs;
    }

    public static void addFilters(@NonNull ArrayList<FilterConfig> configs, @NonNull String assetName, @Nullable FilterBlackList blackConfig) throws Exception {
        FilterConfigList filterConfigs = LoganSquare.parse(AssetLoader.readAsset(assetName), FilterConfigList.class);
        // A missing, null or empty config list adds nothing, so the result then holds only the
        // normal filter.
        if (filterConfigs != null && filterConfigs.configs != null && !filterConfigs.configs.isEmpty()) {
            String currentModel = android.os.Build.MODEL;
            for (FilterConfigList.FilterConfig filterConfig : filterConfigs.configs) {
                FilterConfig config = NormalFilterFactory.createFilter(filterConfig.id);
                if (config == null) {
                    continue;
                }
                // Stays null when no black config exists, and is passed to isAvailable as null.
                ArrayList<String> blackList = null;
                if (blackConfig != null) {
                    blackList = blackConfig.findModels(filterConfig.id);
                }
                if (config.isAvailable(blackList, currentModel)) {
                    configs.add(config);
                }
            }
        }
    }
}
