package unnamed;

/**
 * Posted when the photo editor ignores a tap because it is still busy (loading or saving).
 */
public class EditLockedEvent {
}
