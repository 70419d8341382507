package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.drafts.data.DraftImages;
import com.quaronia.live.photoeditor.imageoperation.AlbumOperationState;
import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts box in the app database: nice_drafts holds one row per draft (key, uid, type, time,
 * text, place, share targets); draft_video and draft_image_info hold its video or its images
 * under uuid = key. Call init before the other methods; they run on a worker thread.
 */
public final class DraftManager {

    private static SQLiteDatabase database;

    private DraftManager() {
    }

    public static synchronized void init() {
        if (database == null || !database.isOpen()) {
            database = DatabaseHelper.getInstance(NiceApplication.getApplication()).getWritableDatabase();
        }
    }

    /**
     * The user's drafts, newest first. A draft whose video or images are gone is left out.
     */
    public static List<PublishDraftData> getDrafts(String uid) {
        List<PublishDraftData> drafts = new ArrayList<>();
        DraftHelper helper = new DraftHelper();
        Cursor cursor = database.query("nice_drafts", null, "uid = ?", new String[]{uid},
                null, null, "draft_create_time DESC");
        try {
            while (cursor.moveToNext()) {
                PublishDraftData draft = helper.fromDraftCursor(cursor);
                if ("video".equals(draft.type)) {
                    draft.videoDraft = loadVideo(helper, draft.id);
                    if (draft.videoDraft != null) {
                        drafts.add(draft);
                    }
                } else if ("image".equals(draft.type)) {
                    draft.imageDraft = loadImages(helper, draft);
                    if (draft.imageDraft != null) {
                        drafts.add(draft);
                    }
                }
            }
        } finally {
            cursor.close();
        }
        return drafts;
    }

    public static void deleteImageDraft(String id) {
        database.delete("nice_drafts", "key = ?", new String[]{id});
        database.delete("draft_image_info", "uuid = ?", new String[]{id});
    }

    public static void deleteVideoDraft(String id) {
        database.delete("nice_drafts", "key = ?", new String[]{id});
        database.delete("draft_video", "uuid = ?", new String[]{id});
    }

    private static PublishDraftData.VideoDraft loadVideo(DraftHelper helper, String id) {
        Cursor cursor = database.query("draft_video", null, "uuid = ?", new String[]{id},
                null, null, null);
        try {
            return cursor.moveToFirst() ? helper.fromVideoCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * The images in the order they were saved; the draft's text is the title and its share
     * targets the paths, as the image draft event carries them.
     */
    private static DraftImages loadImages(DraftHelper helper, PublishDraftData draft) {
        ArrayList<ImageOperationState> states = new ArrayList<>();
        Cursor cursor = database.query("draft_image_info", null, "uuid = ?", new String[]{draft.id},
                null, null, "_id ASC");
        try {
            while (cursor.moveToNext()) {
                states.add(helper.fromImageCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        if (states.isEmpty()) {
            return null;
        }
        DraftImages images = new DraftImages();
        images.title = draft.content;
        images.imagePaths = draft.shareTargets;
        images.operationState = new AlbumOperationState(states);
        if (states.get(0).sourceUri != null) {
            images.coverPath = states.get(0).sourceUri.toString();
        }
        return images;
    }
}
