package unnamed;

/**
 * One exchange entry on the user's own profile page (MyProfileFragment): the title it shows, the
 * title used outside Chinese locales, and the app URL it opens.
 */
public class ExchangeEntrance {
    public String title;
    public String secondaryTitle;
    public String url;
}
