package unnamed;

/**
 * One choice on the feedback and report pages: its label, a tip shown under it, the title of the
 * page it belongs to and the type code sent with it (a feedback Type value or a report reason
 * code). content is what the user writes for it; targetId, lid and cid name what a report is
 * about (the reported user, show or live; the live and comment for live audience reports).
 */
public class FeedbackInfo {

    /**
     * The feedback kinds; value is the "feedtype" sent with the feedback.
     */
    public enum Type {
        LIVE("live"),
        VIDEO("video"),
        PUB("pub"),
        CONTENTREFRESH("content_refresh"),
        ACCOUNT("account"),
        CRASH("crash"),
        ADVICE("advice"),
        QUESTION("question"),
        YOUNG("young"),
        UPLOAD_LOG("upload_log"),
        OTHER("other");

        public final String value;

        Type(String value) {
            this.value = value;
        }
    }

    /**
     * Reasons for reporting a show or a live; code is the report "type".
     */
    public enum ContentReason {
        RUBBISH("rubbish"),
        COPY("copy"),
        VIOLENCE("violence"),
        PORN("porn"),
        POLITICS("politics"),
        OTHER("other");

        public final String code;

        ContentReason(String code) {
            this.code = code;
        }
    }

    /**
     * Reasons for reporting a user; code is the report "type".
     */
    public enum UserReason {
        RUBBISH("rubbish"),
        SENSITIVE("sensitive"),
        PORN("porn"),
        DISTURB("disturb"),
        CHEAT("cheat"),
        OTHER("other");

        public final String code;

        UserReason(String code) {
            this.code = code;
        }
    }

    public String name;
    public String tips;
    public String title;
    public String type;
    public String content;
    public long targetId;
    public long lid;
    public long cid;

    public FeedbackInfo(String name, String tips, String title, String type) {
        this.name = name;
        this.tips = tips;
        this.title = title;
        this.type = type;
    }

    @Override
    public String toString() {
        return "FeedbackInfo{name=" + name + ", type=" + type + ", content=" + content
                + ", targetId=" + targetId + ", lid=" + lid + ", cid=" + cid + "}";
    }
}
