package unnamed;

/**
 * The tag detail's tab bar row: the selected tab (type: 0 hot, 1 newest, 2 talent) and the
 * tag's ranking text.
 */
public class TabInfo {

    public int type;
    public String rankText;

    public TabInfo(int type, String rankText) {
        this.type = type;
        this.rankText = rankText;
    }
}
