package unnamed;

/**
 * Told when the anchor closes the end-of-live summary.
 */
public interface LiveEndDialogClickListener {

    void onClose();
}
