/*
 * Holds integer style identifiers. DialogAnimation is set in a static initializer, so unlike the
 * others it is not a compile-time constant and is not inlined into other classes.
 */
package unnamed;

public final class StyleIds {
    public static final int DialogAnimation;
    public static final int DataWheelPickerStyle = 2131886340;
    public static final int DtfActionSheetDialogStyle = 2131886342;
    public static final int DtfAppTheme = 2131886343;
    public static final int DtfReadingSignalViewStyle = 2131886344;
    public static final int DtfSignalViewStyle = 2131886345;
    public static final int DtfToygerLoadingAppTheme = 2131886347;

    static {
        DialogAnimation = 2131886341;
    }
}
