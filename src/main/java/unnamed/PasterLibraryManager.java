package unnamed;

import com.quaronia.live.photoeditor.data.model.MyPaster;
import com.quaronia.live.photoeditor.data.model.PasterLibrary;
import com.quaronia.live.photoeditor.data.model.PastersList;
import com.quaronia.live.photoeditor.data.model.SignaturePaster;

/**
 * The paster data the photo and video editors share while the app runs: the library, the
 * recommended packages, the user's signature set and the user's own pasters. Each editor reads it
 * when it opens and writes back what its requests bring.
 */
public class PasterLibraryManager {
    private static volatile PasterLibraryManager instance;

    public PasterLibrary pasterLibrary;
    public PastersList pastersList;
    public SignaturePaster signaturePaster;
    public MyPaster myPaster;

    public static PasterLibraryManager getInstance() {
        if (instance == null) {
            synchronized (PasterLibraryManager.class) {
                if (instance == null) {
                    instance = new PasterLibraryManager();
                }
            }
        }
        return instance;
    }
}
