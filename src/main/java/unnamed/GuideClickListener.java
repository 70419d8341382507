package unnamed;

/**
 * Taps on the steps of a guide that walks the user through a screen, and the end of the guide.
 * A guide of one step only reports its end.
 */
public interface GuideClickListener {

    void onGuideFinished();

    default void onStepOneClick() {
    }

    default void onStepTwoClick() {
    }

    default void onStepThreeClick() {
    }

    /** The fourth step is the last, so its tap ends the guide. */
    default void onStepFourClick() {
        onGuideFinished();
    }
}
