package unnamed;

/**
 * One language the user can pick: its code as the server names it (e.g. "cn", "ug", "kk"), the
 * name shown for it, and whether it is offered.
 */
public class LanguageItem {
    private final String code;
    private final String title;
    private final boolean selected;

    public LanguageItem(String code, String title, boolean selected) {
        this.code = code;
        this.title = title;
        this.selected = selected;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    /** The shown name, the same text as the title. */
    public String getName() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }
}
