package unnamed;

import android.app.Application;
import android.graphics.Typeface;

import com.blankj.utilcode.util.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads typefaces from the app's assets, once per path. A path that cannot be loaded gives null,
 * so the caller keeps its default typeface.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public synchronized Typeface getTypeface(String assetPath) {
        if (typefaces.containsKey(assetPath)) {
            return typefaces.get(assetPath);
        }
        Typeface typeface = null;
        try {
            Application app = Utils.getApp();
            typeface = Typeface.createFromAsset(app.getAssets(), assetPath);
        } catch (RuntimeException e) {
            Logger.e("FontManager: cannot load " + assetPath + ": " + e);
        }
        typefaces.put(assetPath, typeface);
        return typeface;
    }
}
