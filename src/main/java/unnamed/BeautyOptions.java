package unnamed;

/**
 * Beauty settings handed to the recorder with its configuration; the engine starts from its own
 * saved levels.
 */
public class BeautyOptions {

    public static class Builder {
        public BeautyOptions build() {
            return new BeautyOptions();
        }
    }
}
