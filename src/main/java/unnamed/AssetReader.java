package unnamed;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetReader {
    /**
     * Reads the asset byte by byte, decodes it as UTF-8 and turns CRLF line endings into LF.
     * Returns null if the asset cannot be opened or read.
     */
    public static String readAsset(String str, Resources resources) {
        String str2 = null;
        try {
            InputStream inputStreamOpen = resources.getAssets().open(str);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int i = inputStreamOpen.read();
                if (i == -1) {
                    break;
                }
                byteArrayOutputStream.write(i);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inputStreamOpen.close();
            str2 = new String(byteArray, "UTF-8");
            return str2.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }
}
