package unnamed;

/**
 * Hears the current access token change; null means it was invalidated.
 */
public abstract class AccessTokenListener {

    public boolean registered;

    public abstract void onChanged(AccessToken accessToken);
}
