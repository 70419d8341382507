/*
 * Two info kinds, each holding a string key passed to its constructor.
 */
package unnamed;

public enum InfoType {
    praise("likeInfo"),
    notification("otherInfo");

    public String key;

    InfoType(String key) {
        this.key = key;
    }
}
