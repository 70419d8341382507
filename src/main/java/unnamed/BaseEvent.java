package unnamed;

/**
 * Common type of the bus events that a screen builds before posting them through EventDispatcher.
 */
public class BaseEvent {
}
