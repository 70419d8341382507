package unnamed;

/**
 * Posted (sticky) when the show detail screen closes because its show was deleted.
 */
public class ShowDetailClosedEvent {

    public ShowDetailClosedEvent() {
    }
}
