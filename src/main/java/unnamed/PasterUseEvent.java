package unnamed;

/**
 * Posted (sticky) when the sticker panel closes, with the sticker page it was on.
 */
public class PasterUseEvent {

    public int position;

    public PasterUseEvent(int position) {
        this.position = position;
    }
}
