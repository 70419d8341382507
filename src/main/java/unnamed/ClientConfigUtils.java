/*
 * Reads feature switches and model-download settings from a client config's extension parameters.
 * A null config always yields false or null. isForceModelDownload and saveBackupUrl also write
 * PrefsHelper preferences, so calling them changes what later calls see.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.config.Coll;

import java.util.ArrayList;
import java.util.List;

public class ClientConfigUtils {

    /**
     * Defaults to enabled: true when extension parameters are absent or the key is missing or
     * empty, and false only when the value is exactly "0".
     */
    public static boolean isEnvPriorityEnabled(AndroidClientConfig clientConfig) {
        if (clientConfig == null) {
            return false;
        }
        JSONObject clientExtParams = clientConfig.clientExtParams;
        if (clientExtParams == null) {
            return true;
        }
        String enabled = clientExtParams.getString("ENABLE_ENV_PRIORITY");
        return TextUtils.isEmpty(enabled) || !"0".equals(enabled);
    }

    public static boolean isLogUploadEnabled(AndroidClientConfig clientConfig) {
        if (clientConfig == null){
            return false;
        }
        JSONObject clientExtParams = clientConfig.clientExtParams;
        Integer intValue = null;
        // An explicit LOG_UPLOAD key wins. coll.logUpload is read only when that key is absent,
        // and only the value 1 enables upload, so a missing value or 0 gives false.
        if (clientExtParams != null){
            intValue = clientExtParams.getInteger("LOG_UPLOAD");
        }
        Coll coll = clientConfig.getColl();
        if (intValue == null && coll != null) {
            intValue = coll.logUpload;
        }
        return intValue != null && intValue == 1;
    }

//    获取运行端侧文件请求标识
    public static boolean isForceModelDownload(AndroidClientConfig clientConfig) {
        // Returns false when the config or its extension parameters are absent.
        if(clientConfig == null) {
            return false;
        }

        JSONObject extParams = clientConfig.clientExtParams;
        if(extParams == null) {
            return false;
        }

        String needDown = extParams.getString("FORCE_MODEL_DOWNLOAD");
        // Returns true only when the value differs from the stored preference, and then stores it.
        // A second call with the same value therefore returns false, while a null value never
        // touches the preference.
        if(needDown != null && !needDown.equals(PrefsHelper.getString("FORCE_MODEL_DOWNLOAD", null))) {
            PrefsHelper.putString("FORCE_MODEL_DOWNLOAD", needDown);
            return true;
        }

        return false;
    }

//    获取运行端侧文件列表
    public static List<String> getModelFiles(AndroidClientConfig clientConfig) {
        if(clientConfig == null) {
            return null;
        }

        // Null is returned, never an empty list, whenever the key is absent or empty.
        JSONObject extParams = clientConfig.clientExtParams;
        if(extParams == null) {
            return null;
        }

        String modelFiles = extParams.getString("MODEL_FILES");
        if(TextUtils.isEmpty(modelFiles)) {
            return null;
        }

        try {
            // Parses a JSON array string into a raw ArrayList. Any parse failure is swallowed and
            // reported as null.
            return JSON.parseObject(modelFiles, ArrayList.class);
        }
        catch(Throwable ignored) {
            return null;
        }
    }

    public static void saveBackupUrl(AndroidClientConfig clientConfig) {
        if (clientConfig != null) {
            JSONObject extParams = clientConfig.clientExtParams;
            if (extParams != null) {
                String NeedBackUp = "NEED_BACKUP_URL";
                // A missing key clears the stored URL to null. A null config or null parameters
                // skip both branches and leave the preference untouched.
                if (extParams.containsKey(NeedBackUp)) {
                    String url = extParams.getString(NeedBackUp);
                    PrefsHelper.putString("NEED_BACKUP_URL", url);
                }
                else {
                    PrefsHelper.putString("NEED_BACKUP_URL", null);
                }
            }
        }
    }
}
