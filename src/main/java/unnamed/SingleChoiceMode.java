/*
 * Tracks the checked row position, with -1 meaning no row; checking any row replaces the previous
 * one.
 */
package unnamed;

/**
 * At most one checked row: checking a row replaces the one checked before.
 */
public class SingleChoiceMode implements ChoiceMode {
    private int checkedPosition = -1;

    @Override
    public boolean isSingleChoice() {
        return true;
    }

    @Override
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void setItemChecked(int position, boolean checked) {
        if (checked) {
            checkedPosition = position;
        } else if (checkedPosition == position) {
            // Unchecking clears only when it names the checked row: checked 3, uncheck 5 keeps 3.
            checkedPosition = -1;
        }
    }

    @Override
    public boolean isItemChecked(int position) {
        // The position >= 0 test stops -1 from matching while nothing is checked.
        return position >= 0 && position == checkedPosition;
    }
}
