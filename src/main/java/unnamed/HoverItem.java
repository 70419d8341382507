package unnamed;

/**
 * A list item that can hover (stick) at the top of its list, such as a letter header.
 */
public interface HoverItem {
    boolean getItemHover();
}
