package unnamed;

/**
 * The signed-in account's access token and when it runs out (ms since the epoch, 0 for never).
 */
public final class AccessToken {

    public final String token;
    public final long expires;

    public AccessToken(String token, long expires) {
        this.token = token;
        this.expires = expires;
    }

    public boolean isExpired() {
        return expires > 0 && System.currentTimeMillis() >= expires;
    }
}
