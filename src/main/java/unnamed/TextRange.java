/*
 * Holds a half-open range of character positions: start is inside it and end is not.
 */
package unnamed;

/**
 * A range of character positions in a text, [start, end).
 */
public class TextRange {
    private int start;
    private int end;

    public TextRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    @Override
    public String toString() {
        // Prints the half-open form, so a range from 2 to 5 reads "[2, 5)".
        return "[" + start + ", " + end + ")";
    }
}
