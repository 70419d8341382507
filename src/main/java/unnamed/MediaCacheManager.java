package unnamed;

import android.os.Parcel;

import com.quaronia.live.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * The album whose editing was left unfinished, kept as a parcel file in the app's cache so the
 * photo editor can offer to continue it (PublishDraftDialog). Moving on to publishing, or
 * discarding the draft, removes it.
 */
public final class MediaCacheManager {
    private static final String TAG = "MediaCacheManager";
    private static final MediaCacheManager INSTANCE = new MediaCacheManager();

    private MediaCacheManager() {
    }

    public static MediaCacheManager getInstance() {
        return INSTANCE;
    }

    private static File pendingFile() {
        return new File(StorageDirs.getCacheDir(), "pending_album.parcel");
    }

    public static synchronized boolean hasPending() {
        return pendingFile().exists();
    }

    public static synchronized void clearPending() {
        File file = pendingFile();
        if (file.exists() && !file.delete()) {
            Logger.warn(TAG, "could not delete " + file);
        }
    }

    /**
     * Removes the pending album when it is this one (the same photos by id, in the same order).
     */
    public static synchronized void removeDraft(AlbumOperationState album) {
        if (album == null || !hasPending()) {
            return;
        }
        AlbumOperationState pending = readPending();
        if (pending == null || isSameAlbum(pending, album)) {
            // An unreadable pending file cannot be continued either, so it goes too.
            clearPending();
        }
    }

    private static boolean isSameAlbum(AlbumOperationState a, AlbumOperationState b) {
        if (a.imageStates.size() != b.imageStates.size()) {
            return false;
        }
        for (int i = 0; i < a.imageStates.size(); i++) {
            ImageOperationState first = a.imageStates.get(i);
            ImageOperationState second = b.imageStates.get(i);
            String firstId = first.getId() != null ? first.getId() : String.valueOf(first.sourceUri);
            String secondId = second.getId() != null ? second.getId() : String.valueOf(second.sourceUri);
            if (!firstId.equals(secondId)) {
                return false;
            }
        }
        return true;
    }

    private static AlbumOperationState readPending() {
        File file = pendingFile();
        Parcel parcel = Parcel.obtain();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            parcel.unmarshall(bytes, 0, read);
            parcel.setDataPosition(0);
            return AlbumOperationState.CREATOR.createFromParcel(parcel);
        } catch (IOException | RuntimeException e) {
            Logger.warn(TAG, "unreadable pending album: " + e);
            return null;
        } finally {
            parcel.recycle();
        }
    }
}
