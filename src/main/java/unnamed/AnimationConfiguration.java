package unnamed;

/**
 * Immutable animation settings copied from a Builder. Changing the Builder afterwards does not
 * affect instances it already built.
 */
public class AnimationConfiguration {
    /**
     * Uses a 3000 ms duration with both animation resource ids left at 0.
     */
    public static final AnimationConfiguration DEFAULT = new Builder().setDurationInMilliseconds(3000).build();
    public final int durationInMilliseconds;
    public final int inAnimationResId;
    public final int outAnimationResId;

    public AnimationConfiguration(Builder builder) {
        this.durationInMilliseconds = builder.durationInMilliseconds;
        this.inAnimationResId = builder.inAnimationResId;
        this.outAnimationResId = builder.outAnimationResId;
    }

    @Override
    public String toString() {
        return "Configuration{" +
                "durationInMilliseconds=" + durationInMilliseconds +
                ", inAnimationResId=" + inAnimationResId +
                ", outAnimationResId=" + outAnimationResId +
                '}';
    }

    public static class Builder {
        /**
         * No validation is done, so any int, including zero or negative values, is passed through
         * to the configuration.
         */
        public int durationInMilliseconds = 3000;
        /**
         * 0 means no animation resource is chosen, since Android never assigns resource id 0.
         */
        public int inAnimationResId = 0;
        public int outAnimationResId = 0;

        public Builder() {
        }

        /**
         * Sets the duration of the animation in milliseconds.
         *
         * @param durationInMilliseconds the duration of the animation in milliseconds.
         * @return the {@link Builder}
         */
        public Builder setDurationInMilliseconds(int durationInMilliseconds) {
            this.durationInMilliseconds = durationInMilliseconds;
            return this;
        }

        /**
         * Sets the in animation resource id.
         *
         * @param inAnimationResId the in animation resource id.
         * @return the {@link Builder}
         */
        public Builder setInAnimationResId(int inAnimationResId) {
            this.inAnimationResId = inAnimationResId;
            return this;
        }

        /**
         * Sets the out animation resource id.
         *
         * @param outAnimationResId the out animation resource id.
         * @return the {@link Builder}
         */
        public Builder setOutAnimationResId(int outAnimationResId) {
            this.outAnimationResId = outAnimationResId;
            return this;
        }

        /**
         * Builds and returns an instance of {@link AnimationConfiguration}.
         *
         * @return an instance of {@link AnimationConfiguration}.
         */
        public AnimationConfiguration build() {
            return new AnimationConfiguration(this);
        }
    }
}
