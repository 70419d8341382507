package unnamed;

/**
 * The Facebook account bind of the account screens; the screen showing a bound account keeps one
 * while it is open.
 */
public class FacebookBindManager {
}
