package unnamed;

import de.keyboardsurfer.android.widget.crouton.Style;

/**
 * Shared crouton styles, built once when the class loads. The dp2px sizes are computed at that
 * moment, not on each use.
 */
public class CroutonStyles {
    public static final Style infoStyle = new Style.Builder().A(-420784811).D(Styles.CroutonTextStyle).z();
    public static final Style alertStyle = new Style.Builder().A(-428751800).D(Styles.CroutonTextStyle).z();
    public static final Style confirmStyle = new Style.Builder().A(-426141287).C(DensityUtils.dp2px(28.0f)).D(Styles.CroutonTextStyle).z();
    public static final Style blackInfoStyle = new Style.Builder().A(-419766016).C(DensityUtils.dp2px(28.0f)).D(Styles.CroutonTextStyleBlack).z();
    public static final Style centeredBlackStyle = new Style.Builder().A(-419766016).B(17).C(DensityUtils.dp2px(28.0f)).D(Styles.CroutonTextStyleBlack).z();
    public static final Style centeredWhiteStyle = new Style.Builder().A(-420668380).B(17).C(DensityUtils.dp2px(28.0f)).D(Styles.CroutonTextStyleWhite).z();
}
