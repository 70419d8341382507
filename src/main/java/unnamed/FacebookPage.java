package unnamed;

/**
 * A place a Facebook share can go: one of the user's fan pages (its id, name, brand name and page
 * token) or, with page id "0", the user's own timeline with the account token.
 */
public class FacebookPage {
    public String pageId;
    public String pageName;
    public String brandName;
    public String accessToken;
}
