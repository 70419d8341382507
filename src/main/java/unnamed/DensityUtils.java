package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen size and dp/sp to pixel conversion. Metrics come from the system resources until
 * {@link #update(Activity)} reads them from an activity's display.
 */
public class DensityUtils {

    /** Saved photos are never larger than this on a side. */
    public static final int MAX_IMAGE_SIZE = 1080;

    /** Text size (sp) of a tag label, used when no size is given. */
    public static final float DEFAULT_TEXT_SIZE_SP = 12.0f;

    private static DisplayMetrics displayMetrics;

    public static DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = Resources.getSystem().getDisplayMetrics();
        }
        return displayMetrics;
    }

    /** Re-reads the metrics from the activity's display (after a rotation or a split-screen change). */
    public static void update(Activity activity) {
        if (activity == null) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        displayMetrics = metrics;
    }

    public static float dpScale() {
        return getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * dpScale() + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static float dp2pxFloat(float dp) {
        return dp * dpScale();
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dp(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dipToPx(float dp) {
        return dp2px(dp);
    }

    public static int toPx(float dp) {
        return dp2px(dp);
    }

    public static int toPixels(float dp) {
        return dp2px(dp);
    }

    /** Pixel size for a dimension: never 0 for a positive dp, as TypedValue.complexToDimensionPixelSize. */
    public static int dpToPxSize(float dp) {
        int px = dp2px(dp);
        return px == 0 && dp > 0 ? 1 : px;
    }

    /** Vertical dp in pixels, by the display's vertical density. */
    public static int dpToPxHeight(float dp) {
        DisplayMetrics metrics = getDisplayMetrics();
        return (int) (dp * metrics.ydpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getDisplayMetrics()) + 0.5f);
    }

    public static int sp2px(int sp) {
        return sp2px((float) sp);
    }

    public static int spToPx(float sp) {
        return sp2px(sp);
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(DisplayMetrics metrics) {
        return metrics.widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int screenHeight() {
        return getScreenHeight();
    }

    public static int getScreenWidthPx() {
        return getScreenWidth();
    }

    public static int getWidth() {
        return getScreenWidth();
    }

    public static int getDisplayWidth() {
        return getScreenWidth();
    }

    /** Side of a saved square photo: the screen width, at most {@link #MAX_IMAGE_SIZE}. */
    public static int getImageSize() {
        return Math.min(getScreenWidth(), MAX_IMAGE_SIZE);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static Point getScreenSizeInDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point((int) (metrics.widthPixels / metrics.density), (int) (metrics.heightPixels / metrics.density));
    }

    public static int getStatusBarHeight() {
        return getSystemDimension(Resources.getSystem(), "status_bar_height");
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "status_bar_height");
    }

    public static int getNavigationBarHeight() {
        return getSystemDimension(Resources.getSystem(), "navigation_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimension(context.getResources(), "navigation_bar_height");
    }

    /** A navigation bar is on screen when the device has no hardware menu key to replace it. */
    public static boolean isNavigationBarShown(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        return !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    private static int getSystemDimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Height the soft keyboard covers: what the window's visible frame leaves below it. */
    public static int getKeyboardHeight(Context context) {
        if (!(context instanceof Activity)) {
            return 0;
        }
        View decorView = ((Activity) context).getWindow().getDecorView();
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        int covered = decorView.getRootView().getHeight() - visible.bottom;
        // The navigation bar alone is not a keyboard.
        return covered > getNavigationBarHeight(context) ? covered : 0;
    }

    /** Width of the text drawn at the given text size, in the same unit as the size. */
    public static int getTextWidth(String text, float textSize) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return getTextWidth(paint, text);
    }

    /** Width in pixels of a tag label at the default tag text size. */
    public static int getTextWidth(String text) {
        return measureTextWidth(text);
    }

    /** Width in pixels of the text drawn with the paint at a text size given in sp. */
    public static int getTextWidth(Paint paint, String text, float textSizeSp) {
        Paint measurer = new Paint(paint);
        measurer.setTextSize(sp2px(textSizeSp));
        return getTextWidth(measurer, text);
    }

    private static int getTextWidth(Paint paint, String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        return (int) Math.ceil(paint.measureText(text));
    }

    public static int measureTextWidth(String text) {
        return measureTextWidth(text, sp2px(DEFAULT_TEXT_SIZE_SP));
    }

    /** Width in pixels of the text at a text size in pixels. */
    public static int measureTextWidth(String text, int textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return getTextWidth(paint, text);
    }

    /** Width in pixels of the text at a text size in sp. */
    public static int measureText(String text, int textSizeSp) {
        return measureTextWidth(text, sp2px(textSizeSp));
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
