package unnamed;

/**
 * A double tap on the image at index.
 */
public interface OnDoubleClickListener {
    void onDoubleClick(int index);
}
