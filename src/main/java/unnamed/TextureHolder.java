package unnamed;

/**
 * A texture stage of the camera renderer (the blur stage, for one) with the filter drawn over it;
 * the filter draws only while enabled.
 */
public class TextureHolder {
    private final Filter filter = new Filter();

    public Filter getFilter() {
        return filter;
    }

    public static class Filter {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }
}
