package unnamed;

/**
 * The checked rows of a list that lets the user pick.
 */
public interface ChoiceMode {

    /** True when checking a row unchecks the one checked before. */
    boolean isSingleChoice();

    /** The checked row, or -1 when none is. */
    int getCheckedPosition();

    void setItemChecked(int position, boolean checked);

    boolean isItemChecked(int position);
}
