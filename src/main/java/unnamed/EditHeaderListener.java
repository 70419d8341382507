package unnamed;

/**
 * Taps in the profile editor's header: the avatar, the name and the signature.
 */
public interface EditHeaderListener {

    void onAvatarClick();

    void onNameClick();

    void onDescriptionClick();
}
