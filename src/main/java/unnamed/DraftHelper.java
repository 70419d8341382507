/*
 * Maps rows of the drafts tables to draft objects. DraftManager reads one nice_drafts row with
 * fromDraftCursor, then its draft_video row with fromVideoCursor or each draft_image_info row with
 * fromImageCursor. The private readers return null, 0 or an empty list for a missing column
 * instead of throwing.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import com.quaronia.live.photoeditor.imageoperation.ImageOperationState;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.nicestory.recorder.StoryRecorderConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the rows of the drafts tables (nice_drafts, draft_video, draft_image_info) back into
 * drafts. A column that is missing or null leaves its field at the default.
 */
public class DraftHelper {

    public PublishDraftData fromDraftCursor(Cursor cursor) {
        PublishDraftData draft = new PublishDraftData();
        draft.id = string(cursor, "key");
        draft.uid = string(cursor, "uid");
        draft.type = string(cursor, "type");
        // The create time is read directly as a long, so a missing or NULL column leaves
        // createTime at its default.
        int index = cursor.getColumnIndex("draft_create_time");
        if (index >= 0 && !cursor.isNull(index)) {
            draft.createTime = cursor.getLong(index);
        }
        draft.content = string(cursor, "content");
        draft.latitude = string(cursor, "latitude");
        // Column names must match the table exactly, longtitude included; a name that does not
        // match silently reads as null.
        draft.longitude = string(cursor, "longtitude");
        draft.shareTargets = split(string(cursor, "share_targets"));
        return draft;
    }

    public PublishDraftData.VideoDraft fromVideoCursor(Cursor cursor) {
        VideoOperationState state = new VideoOperationState();
        state.sourceUri = uri(string(cursor, "local_uri"));
        state.outputUri = uri(string(cursor, "pic_uri"));
        state.coverUri = uri(string(cursor, "cover_local_uri"));
        state.title = string(cursor, "content");
        state.latitude = number(cursor, "latitude");
        state.longitude = number(cursor, "longtitude");
        state.imagePaths = split(string(cursor, "share_targets"));
        // Stored as 1/0 or as "true"/"false".
        String disableAudio = string(cursor, "disableAudio");
        state.muted = "1".equals(disableAudio) || "true".equals(disableAudio);
        // number gives 0 for a missing column, so the size becomes 0 by 0; the casts drop any
        // fraction, so 720.0 becomes 720.
        state.width = (int) number(cursor, "width");
        state.height = (int) number(cursor, "height");
        state.filterIndex = (int) number(cursor, "filter_index");
        state.volume = (float) number(cursor, "filter_strength");
        state.description = string(cursor, "enter_mode");
        int index = cursor.getColumnIndex("story_recorder_config");
        // Only a blob is unpacked; a NULL or other-typed value leaves recorderConfig unset.
        if (index >= 0 && cursor.getType(index) == Cursor.FIELD_TYPE_BLOB) {
            byte[] bytes = cursor.getBlob(index);
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is rewound before
            // the constructor reads.
            parcel.setDataPosition(0);
            state.recorderConfig = new StoryRecorderConfiguration(parcel);
            // The constructor has already read the parcel, so it can go back to the pool here.
            parcel.recycle();
        }
        PublishDraftData.VideoDraft draft = new PublishDraftData.VideoDraft();
        draft.operationState = state;
        return draft;
    }

    public ImageOperationState fromImageCursor(Cursor cursor) {
        Uri localUri = uri(string(cursor, "localImageUri"));
        ImageOperationState state = new ImageOperationState(localUri);
        state.uri = localUri;
        state.uploadThumbId = string(cursor, "uploadThumbImageId");
        state.thumbnailUri = uri(string(cursor, "shareImageUri"));
        return state;
    }

    private static String string(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        // getColumnIndex gives -1 for an unknown column, which is treated like SQL NULL.
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static double number(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getDouble(index);
    }

    private static Uri uri(String value) {
        // An empty or null value gives a null Uri rather than a parsed empty one.
        return TextUtils.isEmpty(value) ? null : Uri.parse(value);
    }

    /**
     * Share targets are stored joined with ';'.
     */
    private static List<String> split(String value) {
        // "a;b" gives [a, b]. String.split drops trailing empties, so "a;" gives [a]. The copy
        // into an ArrayList lets callers add to the list, which the fixed-size Arrays.asList view
        // would not allow.
        return TextUtils.isEmpty(value) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(";")));
    }
}
