package unnamed;

/**
 * One entry of a beauty picker list: a face parameter or a colour filter, shown with its icon and
 * name. The key names the parameter or filter, the level is the user's fraction for it (0..1),
 * and selected marks the entry the picker highlights.
 */
public class BeautyFilterItem {
    private final String key;
    private final int iconRes;
    private final int nameRes;
    private double level;
    public boolean selected;

    public BeautyFilterItem(String key, int iconRes, int nameRes, double level) {
        this.key = key;
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.level = level;
    }

    public String getKey() {
        return key;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getNameRes() {
        return nameRes;
    }

    public double getLevel() {
        return level;
    }

    public void setLevel(double level) {
        this.level = level;
    }
}
