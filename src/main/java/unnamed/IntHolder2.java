/*
 * Holds one mutable int in a public field, set at construction.
 */
package unnamed;

public class IntHolder2 {
    public int value;

    public IntHolder2(int i) {
        this.value = i;
    }
}
