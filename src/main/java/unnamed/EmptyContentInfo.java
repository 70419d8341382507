package unnamed;

/**
 * The tag detail's empty-state row: its state (type: 0 empty, 1 loading, 2 load failed) and the
 * height left on screen below the header rows.
 */
public class EmptyContentInfo {

    public int type;
    public int height;

    public EmptyContentInfo(int type, int height) {
        this.type = type;
        this.height = height;
    }
}
