package unnamed;

/**
 * One part of the record ring: a segment's share of the 100-tick budget and how it is drawn
 * (status 2 marked for deletion, 3 being recorded, 4 saved).
 */
public class RecordProgressItem {
    public float progress;
    public int status;
}
