package unnamed;

/**
 * One city of the location chooser: its id and its name in the current language.
 */
public class CityItem {
    public String id;
    public String name;
}
