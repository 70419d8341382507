package unnamed;

/**
 * Where a gift send stands in a combo: nothing sent yet, the first send of a group, or a later
 * send that continues the group.
 */
public enum GiftComboState {
    NONE,
    NORMAL,
    DRIBBLING
}
