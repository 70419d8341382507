package unnamed;

/**
 * The item of a one-line divider row in a list: it marks where a separator goes and carries no
 * data of its own.
 */
public class DividerItem {
}
