package unnamed;

/**
 * A page of a pager or tab strip became the selected one.
 */
public interface OnPageSelectListener {

    void onPageSelected(int index);
}
