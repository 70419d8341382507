package unnamed;

/**
 * Taps on the editable parts of a profile header, such as the slogan.
 */
public interface ProfileEditListener {
    void onEditSlogan();
}
