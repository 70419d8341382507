package unnamed;

import android.view.View;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.Sticker;
import com.quaronia.live.data.enumerable.User;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps inside a list item (a user, a brand, a show, a comment) handed to the screen that owns the
 * list. A screen overrides the callbacks its items can raise; the others do nothing.
 */
public interface ItemListener {

    default void onViewUser(User user) {
    }

    default void onUserClick(User user) {
    }

    default void onAvatarClick(User user) {
    }

    default void showUserProfile(User user) {
    }

    default void onReplyClick(User user) {
    }

    default void onCommentItemClick(User user) {
    }

    default void onCommentClick(User user) {
    }

    default void onCommentClick(Show show) {
    }

    default void onShareShow(Show show) {
    }

    default void onCommentLongClick(Comment comment) {
    }

    default void onBrandClick(Brand brand) {
    }

    default void onStickerClick(Sticker sticker) {
    }

    /** A sticker known only by its id was tapped. */
    default void onStickerIdClick(long stickerId) {
    }

    default void onViewBrand(Brand brand) {
    }

    /** A show's topic (its "#name" line) was tapped. */
    default void onViewTopic(Show.TopicInfo topic) {
    }

    /** A show in a list was opened: the list and the index of the show in it. */
    default void onShowClick(List<Show> shows, int index) {
    }

    default void openShowDetail(List<Show> shows, int index) {
    }

    /** One of a show's photos was tapped: the photo urls, the tapped view, the show and the photo index. */
    default void onImageClick(ArrayList<String> urls, View view, Show show, int index) {
    }
}
