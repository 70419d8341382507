/*
 * Plain mutable holder for login data: public fields with matching getters and setters, no
 * validation and no logic, so any value, including a null token or session, is stored exactly as
 * given.
 */
package unnamed;

import com.quaronia.media.utils.Size;

public class LoginState {
    public int status;
    public String token;
    public Size session;
    /**
     * Counts and times are plain ints; no unit, range or sign is enforced here.
     */
    public int retryCount;
    public int expireTime;
    public int level;

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public Size getSession() {
        return session;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public int getLevel() {
        return level;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSession(Size session) {
        this.session = session;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setExpireTime(int expireTime) {
        this.expireTime = expireTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
