package unnamed;

import android.content.ContentValues;
import android.os.Parcel;
import android.text.TextUtils;

import com.quaronia.live.videoeditor.bean.VideoOperationState;

import java.util.UUID;

/**
 * Builds the rows a video draft is saved as, in the columns the drafts box reads back
 * (DraftManager / DraftHelper): one in nice_drafts (the draft list entry of the current user) and
 * one in draft_video (the video's own state). Both rows carry draftUuid, as nice_drafts.key and as
 * draft_video.uuid, so a saver sets draftUuid before building them.
 */
public final class VideoDraftHelper {
    private static final VideoDraftHelper INSTANCE = new VideoDraftHelper();

    public UUID draftUuid;

    public static VideoDraftHelper getInstance() {
        return INSTANCE;
    }

    public ContentValues toDraftValues() {
        ContentValues values = new ContentValues();
        values.put("key", draftUuid.toString());
        values.put("uid", String.valueOf(UserManager.getInstance().getCurrentUser().uid));
        values.put("type", "video");
        values.put("draft_create_time", System.currentTimeMillis());
        return values;
    }

    public ContentValues toVideoDraftValues(VideoOperationState state) {
        ContentValues values = new ContentValues();
        values.put("uuid", draftUuid.toString());
        values.put("type", "video");
        values.put("local_uri", state.sourceUri == null ? null : state.sourceUri.toString());
        values.put("pic_uri", state.outputUri == null ? null : state.outputUri.toString());
        values.put("cover_local_uri", state.coverUri == null ? null : state.coverUri.toString());
        values.put("content", state.title);
        values.put("latitude", String.valueOf(state.latitude));
        values.put("longtitude", state.longitude);
        if (state.imagePaths != null) {
            values.put("share_targets", TextUtils.join(";", state.imagePaths));
        }
        values.put("disableAudio", String.valueOf(state.muted));
        values.put("width", state.width);
        values.put("height", state.height);
        values.put("filter_index", String.valueOf(state.filterIndex));
        values.put("filter_strength", String.valueOf(state.volume));
        values.put("enter_mode", state.description);
        if (state.recorderConfig != null) {
            Parcel parcel = Parcel.obtain();
            try {
                state.recorderConfig.writeToParcel(parcel, 0);
                values.put("story_recorder_config", parcel.marshall());
            } finally {
                parcel.recycle();
            }
        }
        return values;
    }
}
