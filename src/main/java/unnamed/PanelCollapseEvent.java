package unnamed;

/**
 * Posted (sticky) when the editor's main panel should collapse its expanded part.
 */
public class PanelCollapseEvent {
}
