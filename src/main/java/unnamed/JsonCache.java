/*
 * Stores and loads JSON text as files named name + ".json" inside a "json" directory under
 * StorageDirs.getStorageRoot(). The save methods serialize a model with LoganSquare and pass the
 * text to saveJsonFile, which creates the directory when it is absent; readJsonCache returns the
 * file's text, or null when the file is missing or reading throws. All methods do file I/O, hence
 * the worker-thread annotations.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.live.data.enumerable.CommonAddress;
import com.quaronia.live.data.enumerable.LocationCityList;

import java.io.File;

public class JsonCache {
    @Nullable
    @WorkerThread
    public static String readJsonCache(@NonNull String name) {
        try {
            File dir = new File(StorageDirs.getStorageRoot(), "json");
            File file = new File(dir, name + ".json");
            if (file.exists()) {
                return FileIo.readString(file);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    @WorkerThread
    public static boolean saveCityList(@NonNull LocationCityList data) {
        try {
            String json = LoganSquare.serialize(data);
            // The name must match what readers pass in: readJsonCache("city_list") reads
            // json/city_list.json.
            return saveJsonFile(json, "city_list");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @WorkerThread
    public static boolean saveCommonAddress(@NonNull CommonAddress data) {
        try {
            String json = LoganSquare.serialize(data);
            // Serialization errors are printed and reported as false, the same as a failed write.
            return saveJsonFile(json, "common_address");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    @WorkerThread
    public static boolean saveJsonFile(@NonNull String json, @NonNull String name) {
        File dir = new File(StorageDirs.getStorageRoot(), "json");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name + ".json");
        return FileIo.writeString(file, json);
    }
}
