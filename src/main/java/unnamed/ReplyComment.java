package unnamed;

/**
 * The live-room comment author a reply goes to: the author's uid and the name shown in the reply
 * input.
 */
public class ReplyComment {
    public String uid;
    public String userName;

    public ReplyComment() {
    }

    public ReplyComment(String uid, String userName) {
        this.uid = uid;
        this.userName = userName;
    }
}
