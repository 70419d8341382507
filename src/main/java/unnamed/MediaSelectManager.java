/*
 * Process-wide singleton that holds the chosen media in two lists, mediaList of MediaData and
 * selectedItems of MediaItem wrappers, and turns them into compressed copies. updateList, add and
 * buildAndProcess pair each MediaData with an existing MediaItem of the same id, or with a new
 * one. process then compresses the items inside an Rx Single composed with
 * RxTransformers.ioToMain, and onItemsReady rebuilds both lists in the result's order before
 * notifying the callback. Subscriptions are gathered in disposables so that cancel can stop
 * pending work.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.SingleEmitter;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.live.data.enumerable.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MediaSelectManager {
    /**
     * Volatile so that a thread seeing a non-null instance in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile MediaSelectManager instance;
    public final List<MediaData> mediaList = new ArrayList<>();
    public final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    public boolean compressEnabled = true;
    @Nullable
    public ArrayList<AitItem<?>> extraItems = null;
    @Nullable
    public String tag = null;
    @Nullable
    public Callback2 callback;
    public CompositeDisposable disposables;

    public static Bitmap compressBitmap(File path) {
        return new ImageCompressor.Builder(com.blankj.utilcode.util.Utils.getApp())
                .maxWidth(1080.0F).maxHeight(1920.0F)
                .quality(80)
                .format(Bitmap.CompressFormat.PNG).config(Bitmap.Config.ARGB_8888)
                .build()
                .compressFile(path);
    }

    public static MediaSelectManager getInstance() {
        // The first check skips the lock once the instance exists; the second check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MediaSelectManager.class) {
                if (instance == null) {
                    instance = new MediaSelectManager();
                }
            }
        }

        return instance;
    }

    /**
     * Compresses only items whose compressed copy is still null, so items reused from an earlier
     * run keep their copy, and emits the items in input order. An exception thrown here is
     * delivered by Single.create as an error and reaches onError2.
     */
    private void compressItems(List<MediaItem> originalList, SingleEmitter<List<MediaItem>> e) throws Exception {
        List<MediaItem> result = new ArrayList<>();
        for (MediaItem item : originalList) {
            if (item.compressed == null) {
                item.compressed = compressItem(item);
            }
            result.add(item);
        }
        e.onSuccess(result);
    }

    /**
     * Rebuilds both lists from the same processed items, so afterwards they have equal length and
     * order, which swap relies on.
     */
    private void onItemsReady(Callback2 callback, List<MediaItem> itemList) throws Exception {
        mediaList.clear();
        selectedItems.clear();

        for (MediaItem item : itemList) {
            mediaList.add(item.media);
        }

        selectedItems.addAll(itemList);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void swap(int pos1, int pos2) {
        Collections.swap(mediaList, pos1, pos2);
        // Both lists are swapped at the same indices; an index outside a list makes
        // Collections.swap throw IndexOutOfBoundsException.
        Collections.swap(selectedItems, pos1, pos2);
    }

    public final void disposeSubscriptions() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    public final void addSubscription(@NonNull Disposable ds) {
        // A disposed CompositeDisposable would dispose anything added to it at once, so after
        // disposeSubscriptions a fresh one is created.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(ds);
    }

    /**
     * Builds items in the order of the given list, reusing a selected item with the same id so its
     * compressed copy survives. Example: selected ids 1,2 and incoming ids 2,3 give [old item 2,
     * new item 3].
     */
    public void updateList(List<MediaData> mediaList, @Nullable Callback2 callback) {
        final List<MediaItem> selectedItemList = new ArrayList<>();

        for (MediaData mediaData : mediaList) {
            boolean exists = false;

            for (MediaItem selectedItem : selectedItems) {
                if (selectedItem.media.id == mediaData.id) {
                    exists = true;
                    selectedItemList.add(selectedItem);
                    break;
                }
            }

            if (!exists) {
                selectedItemList.add(new MediaItem(mediaData));
            }
        }

        process(selectedItemList, callback);
    }

    public void add(MediaData media, @Nullable Callback2 callback) {
        // Clearing first leaves the list holding only this media, and buildAndProcess wraps it in
        // a new item because selectedItems is now empty.
        clear();
        mediaList.add(media);
        buildAndProcess(callback);
    }

    @Nullable
    public final Bitmap decodeBitmap(File file) {
        final int[] size = ImageUtils2.getImageSize(file.getAbsolutePath());

        // size[0] is compared with 1080 and size[1] with 1920; a file within both bounds goes
        // through compressBitmap, and a larger one gets a sampled decode with rotation.
        if (size[0] <= 1080 && size[1] <= 1920) {
            return compressBitmap(file);
        }

        return loadBitmap(file.getAbsolutePath(), 1080, 1920);
    }

    @Nullable
    public final Bitmap cropBitmap(Bitmap bmp, boolean longThanBound) {
        final Bitmap result;
        if (bmp == null || bmp.isRecycled()) {
            return null;
        }

        // Center-crops to 9:16. Example: 900x2000 gives destH = ceil(900 * 16 / 9) = 1600 and top
        // = 200; in the other branch, 1200x1920 gives destW = 1080 and left = 60. A null or
        // recycled input returns null.
        if (longThanBound) {
            int destW = bmp.getWidth();
            int destH = (int) Math.ceil(destW / (9D / 16D));
            result = ImageUtils2.cropBitmap(bmp, 0, (bmp.getHeight() - destH) / 2, destW, destH, true);
        } else {
            int destW = (int) ((9F / 16F) * bmp.getHeight());
            int destH = bmp.getHeight();
            result = ImageUtils2.cropBitmap(bmp, (bmp.getWidth() - destW) / 2, 0, destW, destH, true);
        }

        return result;
    }

    @Nullable
    public final Bitmap loadBitmap(String path, int maxW, int maxH) {
        final int rotate = ImageUtils2.readRotateDegree(path);

        Bitmap result;
        // A maximum of 0 or less means a full-size decode; loadOriginal passes 0,0.
        if (maxW > 0 && maxH > 0) {
            result = ImageUtils2.decodeSampledFile(path, maxW, maxH);
        } else {
            result = ImageUtils2.decodeFile(path);
        }

        // When the stored rotation is positive, the bitmap is turned about its center, with the
        // shifts halving the width and height.
        if (rotate > 0) {
            result = ImageUtils2.rotate(result, rotate, result.getWidth() >> 1, result.getHeight() >> 1, true);
        }

        return result;
    }

    public void reset() {
        clear();
        // Unlike cancel, running subscriptions are left alive, so a pending result can still
        // rebuild the lists.
        callback = null;
    }

    public void cancel() {
        callback = null;
        clear();

        disposeSubscriptions();
    }

    public final MediaData compressItem(MediaItem item) throws Exception {
        final MediaData original = item.media;
        // Width over height as a float; e.g. 1080x1920 gives 0.5625.
        final float ratio = original.width * 1f / original.height;
        final File originalFile = new File(item.media.path);
        final File photoDir = new File(StorageDirs.getRootDir(), "photo");
        if (!photoDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            photoDir.mkdirs();
        }

        final File destination = new File(photoDir, FileUtils.generateUniqueName(".png"));

        Bitmap bmp = null;

        // Files larger than 2 MiB (2,097,152 bytes) are first decoded through decodeBitmap, which
        // bounds them to 1080x1920.
        boolean decodeBitmap = item.media.size > (1024 * 1024) * 2;
        if (decodeBitmap) {
            bmp = decodeBitmap(originalFile);
        }

        // Images at or slightly above a 9:16 ratio, or narrower, are cropped to exactly 9:16
        if (ratio <= 0.563) {
            if (bmp == null) bmp = loadOriginal(item.media.path);
            // A ratio of exactly 0.5625 stays uncropped; a taller image loses its top and bottom,
            // and a slightly wider one up to 0.563 loses its sides.
            if (ratio < (9F / 16F)) {
                bmp = cropBitmap(bmp, true);
            } else if (ratio > (9F / 16F)) {
                bmp = cropBitmap(bmp, false);
            }
        }

        // With no usable bitmap, for example a small file with a ratio above 0.563 or a decode
        // that returned null, the original bytes are copied as they are; otherwise the bitmap is
        // written as PNG.
        if (bmp == null || bmp.isRecycled()) {
            FileUtils.copyFile(com.blankj.utilcode.util.Utils.getApp(), new File(item.media.path), destination);
        } else {
            ImageUtils2.saveBitmap(bmp, destination, Bitmap.CompressFormat.PNG, true);
        }

        // The returned MediaData points at the new file and is stored by compressItems as the
        // item's compressed copy.
        return MediaData.withPath(com.blankj.utilcode.util.Utils.getApp(), destination.getAbsolutePath());
    }

    public final void process(@NonNull final List<MediaItem> originalList, @Nullable final Callback2 callback) {
        // An empty list fails at once through onError, without onStart and without replacing the
        // stored callback.
        if (originalList.isEmpty()) {
            if (callback != null) callback.onError("originalList.isEmpty()");
            return;
        }

        // The field is overwritten on every call, but the success and error handlers use the
        // callback parameter captured here.
        this.callback = callback;
        if (callback != null) {
            callback.onStart();
        }

        Disposable ds = Single.<List<MediaItem>>create(e -> this.compressItems(originalList, e))
                .compose(RxTransformers.ioToMain())
                .subscribe(
                        (List<MediaItem> itemList) -> this.onItemsReady(callback, itemList),
                        (Throwable tr) -> onError2(callback, tr));
        // Registered so that cancel or disposeSubscriptions can stop delivery of the result.
        addSubscription(ds);
    }

    public void buildAndProcess(@Nullable Callback2 callback) {
        List<MediaItem> selectedItemList = new ArrayList<>();

        // With no earlier items, each media is wrapped fresh and the id search is skipped.
        if (this.selectedItems.isEmpty()) {
            for (MediaData mediaData : this.mediaList) {
                selectedItemList.add(new MediaItem(mediaData));
            }
        } else {
            for (int i = 0, mediaListSize = mediaList.size(); i < mediaListSize; i++) {
                MediaData mediaData = this.mediaList.get(i);
                boolean exists = false;

                MediaItem item;
                for (int j = 0, selectedItemsSize = selectedItems.size(); j < selectedItemsSize; j++) {
                    item = this.selectedItems.get(j);
                    if (mediaData.id == item.media.id) {
                        exists = true;
                        selectedItemList.add(item);
                        break;
                    }
                }

                if (!exists) {
                    selectedItemList.add(new MediaItem(mediaData));
                }
            }
        }

        process(selectedItemList, callback);
    }

    public void remove(@Nullable MediaData media) {
        if (media == null) {
            return;
        }

        // Removes at most the first id match from each list, and each list is searched on its own,
        // so a media found in only one list is still removed from it.
        if (!this.selectedItems.isEmpty()) {
            for (Iterator<MediaItem> iter = this.selectedItems.iterator(); iter.hasNext(); ) {
                MediaItem item = iter.next();
                if (item.media.id == media.id) {
                    iter.remove();
                    break;
                }
            }

        }

        if (!this.mediaList.isEmpty()) {
            for (Iterator<MediaData> iter = this.mediaList.iterator(); iter.hasNext(); ) {
                MediaData item = iter.next();
                if (item.id == media.id) {
                    iter.remove();
                    break;
                }
            }
        }
    }

    /**
     * Touches only mediaList and leaves selectedItems as is; returns whether a match by id was
     * removed.
     */
    public boolean removeFromList(MediaData media) {
        boolean flag = false;
        if (mediaList.isEmpty()) {
            return false;
        } else {
            Iterator<MediaData> iter = mediaList.iterator();

            while (iter.hasNext()) {
                MediaData item = iter.next();
                if (item.id == media.id) {
                    iter.remove();
                    flag = true;
                    break;
                }
            }

            return flag;
        }
    }

    /**
     * Callback and subscriptions are left untouched, unlike in reset and cancel.
     */
    public void clear() {
        mediaList.clear();
        selectedItems.clear();
        if (extraItems != null) {
            extraItems.clear();
        }

        extraItems = null;
        tag = null;
    }

    public static void onError2(Callback2 callback, Throwable tr) throws Exception {
        if (callback != null) {
            // Only tr.toString() reaches the callback; with no callback the error is dropped.
            callback.onError(tr.toString());
        }
    }

    public void addToList(MediaData selectedMedia) {
        // Appends without a MediaItem or an id check; selectedItems catches up only when
        // buildAndProcess pairs the lists.
        mediaList.add(selectedMedia);
    }

    @Nullable
    public final Bitmap loadOriginal(String path) {
        return loadBitmap(path, 0, 0);
    }

    public ArrayList<MediaItem> getSelectedItems() {
        // Returns the live list, so changes made by a caller change this manager's state.
        return selectedItems;
    }

    public List<MediaData> getMediaList() {
        return mediaList;
    }

    /**
     * Reports on process: onStart before the work, then onSuccess after both lists are rebuilt, or
     * onError with a message.
     */
    public interface Callback2 {
        void onSuccess();

        void onStart();

        void onError(@Nullable String tag);
    }
}
