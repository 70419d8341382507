package unnamed;

/**
 * One dot of an image pager's indicator; selected marks the dots up to the current page.
 */
public class IndicatorItem {
    public boolean selected;
}
