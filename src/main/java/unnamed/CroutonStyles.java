/*
 * Predefined Crouton message styles shared across the app. They differ in background color, text
 * appearance and gravity, and some set a fixed height of 28 dp converted to pixels.
 */
package unnamed;

import android.view.Gravity;
import com.quaronia.live.R;

import de.keyboardsurfer.android.widget.crouton.Style;

public class CroutonStyles {
    public static final Style infoStyle = new Style.Builder().setBackgroundColorValue(-420784811).setTextAppearance(R.style.CroutonTextStyle).build();
    public static final Style alertStyle = new Style.Builder().setBackgroundColorValue(-428751800).setTextAppearance(R.style.CroutonTextStyle).build();
    /**
     * The height is stored in pixels, so dp2px runs once, when this class initializes.
     */
    public static final Style confirmStyle = new Style.Builder().setBackgroundColorValue(-426141287).setHeight(DensityUtils.dp2px(28.0f)).setTextAppearance(R.style.CroutonTextStyle).build();
    public static final Style blackInfoStyle = new Style.Builder().setBackgroundColorValue(-419766016).setHeight(DensityUtils.dp2px(28.0f)).setTextAppearance(R.style.CroutonTextStyleBlack).build();
    /**
     * Same background and text appearance as blackInfoStyle, but the text is centered.
     */
    public static final Style centeredBlackStyle = new Style.Builder().setBackgroundColorValue(-419766016).setGravity(Gravity.CENTER).setHeight(DensityUtils.dp2px(28.0f)).setTextAppearance(R.style.CroutonTextStyleBlack).build();
    public static final Style centeredWhiteStyle = new Style.Builder().setBackgroundColorValue(-420668380).setGravity(Gravity.CENTER).setHeight(DensityUtils.dp2px(28.0f)).setTextAppearance(R.style.CroutonTextStyleWhite).build();
}
