package unnamed;

import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;

/**
 * Hears the answers of a SignaturePasterManager: the paster library, and the signature set
 * (null when the request failed; otherwise its code tells success, 0, from a refused name).
 */
public abstract class SignatureLockListener {

    /** A loaded library is kept in the shared PasterLibraryManager for the next editor. */
    public void onPasterLibraryLoaded(PasterLibrary library) {
        PasterLibraryManager.getInstance().pasterLibrary = library;
    }

    public abstract void onSignaturePasterLoaded(SignaturePaster paster);
}
