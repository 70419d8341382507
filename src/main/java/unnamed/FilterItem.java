package unnamed;

/**
 * One row of the filter manager list: the filter's key, name, description and thumbnail uri,
 * whether it is checked (shown in the editor), and its index in the list.
 */
public class FilterItem {
    public long id;
    public String key;
    public String name;
    public String description;
    public String uri;
    public boolean checked;
    public int index;

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUri() {
        return uri;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
