package unnamed;

/**
 * One relationship label shown under a user, such as "followed by X": the label text, its color
 * and the user it names. Read from the user's "relationship" json by User.getRelationShips.
 */
public class RelationshipItem {
    public String color;
    public String text;
    public String user;
}
