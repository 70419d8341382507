package unnamed;

/**
 * The guide card asking a new user to post a first photo; closing the guide removes it.
 */
public class NewUserPostItem extends ListItem {
}
