package unnamed;

/**
 * One address-book entry: the contact's name and one of its phone numbers as stored.
 */
public class ContactInfo {
    public String name;
    public String phone;
}
