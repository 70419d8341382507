/*
 * Mutable width and height pair that is compared by value and printed as width "x" height, for
 * example "640x480".
 */
package unnamed;

public class Dimensions {
    public int height;
    public int width;

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Dimensions) {
            Dimensions dimensions = (Dimensions) o;
            return this.width == dimensions.width && this.height == dimensions.height;
        }
        return false;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * A zero on either side counts as empty, so 0x480 is empty, while negative sizes are not.
     */
    public boolean isEmpty() {
        return this.width == 0 || this.height == 0;
    }

    // Height XOR the width with its two halves swapped.
    @Override
    public int hashCode() {
        int i = this.width;
        // Width 1 rotates to 65536 and XOR with height 2 gives 65538.
        return this.height ^ ((i >>> 16) | (i << 16));
    }

    @Override
    public String toString() {
        return this.width + "x" + this.height;
    }
}
