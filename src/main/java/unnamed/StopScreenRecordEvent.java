package unnamed;

/**
 * Marker event: the screen record overlay asks for the running recording to stop. The recording
 * activity answers with ScreenRecordFinishEvent.
 */
public class StopScreenRecordEvent {
}
