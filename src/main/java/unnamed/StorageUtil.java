/*
 * Total size in bytes of the filesystem holding a path, as StatFs block size times block count; -1
 * if StatFs fails. The two helpers apply it to the external storage and data directories.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

public class StorageUtil {
    public static long getStorageSize(String root) {
        long size = -1;
        try {
            StatFs statFs = new StatFs(root);
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            size =  blockSize * blockCount;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return size;
    }
    public static long getExternalStorageSize()
    {
        return StorageUtil.getStorageSize(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static long getDataStorageSize()
    {
        return StorageUtil.getStorageSize(Environment.getDataDirectory().getAbsolutePath());
    }
}
