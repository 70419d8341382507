package unnamed;

/**
 * The relation between the current user and a chat partner, as loaded by
 * ChatDataProvider.loadRelationship: who blocks whom in chat, who blocks whom as a user, who
 * follows whom, the relation text, whether the partner's account is private, and the partner's uid.
 */
public class UserRelationship {
    private boolean chatBlocked;
    private boolean chatBlockedMe;
    private boolean userBlocked;
    private boolean userBlockedMe;
    private boolean follow;
    private boolean followMe;
    private String relation;
    private boolean privateAccount;
    private String uid;

    public boolean isChatBlocked() {
        return chatBlocked;
    }

    public void setChatBlocked(boolean chatBlocked) {
        this.chatBlocked = chatBlocked;
    }

    public boolean isChatBlockedMe() {
        return chatBlockedMe;
    }

    public void setChatBlockedMe(boolean chatBlockedMe) {
        this.chatBlockedMe = chatBlockedMe;
    }

    public boolean isUserBlocked() {
        return userBlocked;
    }

    public void setUserBlocked(boolean userBlocked) {
        this.userBlocked = userBlocked;
    }

    public boolean isUserBlockedMe() {
        return userBlockedMe;
    }

    public void setUserBlockedMe(boolean userBlockedMe) {
        this.userBlockedMe = userBlockedMe;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isFollowMe() {
        return followMe;
    }

    public void setFollowMe(boolean followMe) {
        this.followMe = followMe;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public boolean isPrivateAccount() {
        return privateAccount;
    }

    public void setPrivateAccount(boolean privateAccount) {
        this.privateAccount = privateAccount;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
