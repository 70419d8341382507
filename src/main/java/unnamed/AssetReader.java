/*
 * Reads an asset one byte at a time into memory, decodes it as UTF-8 and turns CRLF line endings
 * into LF. Any failure prints the stack trace and returns null.
 */
package unnamed;

import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class AssetReader {
    public static String readAsset(String fileName, Resources resources) {
        String content = null;
        try {
            InputStream input = resources.getAssets().open(fileName);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            while (true) {
                int b = input.read();
                if (b == -1) {
                    break;
                }
                byteArrayOutputStream.write(b);
            }
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            input.close();
            content = new String(byteArray, "UTF-8");
            // The regex matches only CR followed by LF; a lone CR stays in the text.
            return content.replaceAll("\\r\\n", "\n");
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }
}
