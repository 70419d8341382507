package unnamed;

import com.quaronia.live.data.enumerable.Comment;

/**
 * The show detail screen's part the pages call back: a comment picked for deletion, and (as a
 * ShareDialogListener) the request to share a show.
 */
public interface ShowDetailActionListener extends ShareDialogListener {

    void onDeletePhotoComment(Comment comment);
}
