package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * What a replay detail page reports to the activity hosting it: a comment the user asked to
 * delete, and a failed load.
 */
public interface PlaybackDetailCallback {
    void onDeletePhotoComment(Comment comment);

    void onError(Throwable throwable);
}
