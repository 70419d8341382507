package unnamed;

/**
 * The user a live comment replies to: the id the reply request sends and the name the input hint
 * shows.
 */
public class ReplyUser {
    public String id;
    public String name;

    public ReplyUser() {
    }

    public ReplyUser(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The name shown as "reply to ..." in the comment input. */
    public String getUserName() {
        return name;
    }
}
