package unnamed;

/**
 * The stages a gift display (or the gift game) is in, as a set of status bits: 2 preparing or
 * playing, 4 entering or kissing, 8 animating, 16 combo showing, 32 leaving, 64 queuing. The view
 * sends the whole set to its listener on each change; the container polls the next gift when
 * nothing but queuing is left.
 */
public class GiftDisplayEndEvent {

    public static final int STATUS_QUEUING = 64;
    private static final int GAME_STAGES = 2 | 4;

    private int status;

    public void add(int s) {
        status |= s;
    }

    public void remove(int s) {
        status &= ~s;
    }

    public void addStatus(int s) {
        add(s);
    }

    public void removeStatus(int s) {
        remove(s);
    }

    public void clear() {
        status = 0;
    }

    public void reset() {
        clear();
    }

    /** No stage at all: the view shows nothing. */
    public boolean isEmpty() {
        return status == 0;
    }

    /** Only queuing (or nothing): the view can take the next gift. */
    public boolean hasQueued() {
        return (status & ~STATUS_QUEUING) == 0;
    }

    /** The display ended: nothing but queuing is left. */
    public boolean isEnd() {
        return (status & ~STATUS_QUEUING) == 0;
    }

    /** Only the game's own stages (or none) are on, so a game gift can be handled. */
    public boolean canStart() {
        return (status & ~(GAME_STAGES | STATUS_QUEUING)) == 0;
    }

    /** No game stage is on: the last game stopped and a new one may begin. */
    public boolean canStop() {
        return (status & GAME_STAGES) == 0;
    }
}
