package unnamed;

/**
 * One entry of the record screen's mode strip ("video", "photo"); entries without text pad the
 * strip's ends.
 */
public class RecordMode {

    public String text;
    public boolean selected;

    public RecordMode() {
        this("", false);
    }

    public RecordMode(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
