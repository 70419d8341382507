package unnamed;

/**
 * A video filter offered in the editor: its resource id, name, effect folder path and icon. The
 * "no filter" entry is marked original (normal); the picked entry is marked selected.
 */
public class FilterEffect {

    private int id;
    private String name;
    private String path;
    private String icon;
    private boolean original;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The effect's folder; empty for the "no filter" entry. */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /** True for the "no filter" entry. */
    public boolean isNormal() {
        return original;
    }

    public void setOriginal(boolean original) {
        this.original = original;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
