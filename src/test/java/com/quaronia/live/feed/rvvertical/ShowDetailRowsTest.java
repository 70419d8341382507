/*
 * Robolectric tests that put show-detail items into a GenericRecyclerViewAdapter, attach it to a
 * RecyclerView in a real activity, force a layout, and then inspect the rows the adapter made.
 * Each test builds its own activity, adapter and data, so nothing is shared between tests. The
 * order update, setAdapter, setContentView, measure, layout matters, because the rows exist only
 * after the layout pass. The tests check the comment row's bound text and reply callback, the
 * header row's show and its place above the comments, and the video header's player.
 */
package com.quaronia.live.feed.rvvertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.data.enumerable.ShortVideo;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.live.feed.vertical.views.ShowExpandViewSociety;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemListener;
import unnamed.ShowCommentItem;
import unnamed.ShowHeaderItem;
import unnamed.ShowType;

/** The show detail list draws the show on top and each comment row with its comment view, bound to the comment. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailRowsTest {

    @Test
    public void commentRowShowsTheCommentAndRepliesToItsWriter() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A one-element array lets the anonymous listener record the replied user's uid, since it
        // cannot assign a local variable. It starts at 0, so a callback that never fires fails the
        // last assertion against 7.
        final long[] repliedTo = {0};
        ItemListener listener = new ItemListener() {
            @Override
            public void onReplyClick(User user) {
                repliedTo[0] = user.uid;
            }
        };
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        // The listener is set before update, so the comment row bound during layout has it when
        // the click at the end is made.
        adapter.setShowViewListener(listener);
        Comment comment = new Comment();
        comment.content = "nice photo";
        comment.user = new User();
        comment.user.uid = 7;
        comment.user.name = "ann";
        adapter.update(Collections.singletonList(new ShowCommentItem(comment)));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // measure(0, 0) passes unspecified specs. The layout into a fixed 1080 by 1920 box is what
        // makes the LinearLayoutManager create and bind the visible rows; getChildAt returns null
        // before it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertTrue(list.getChildAt(0) instanceof CommentItemSocietyView);
        CommentItemSocietyView row = (CommentItemSocietyView) list.getChildAt(0);
        assertEquals("ann", ((TextView) row.findViewById(R.id.txt_user)).getText().toString());
        // The check uses contains rather than equals, so it still passes if the comment view shows
        // text around the content.
        assertTrue(((TextView) row.findViewById(R.id.txt_comment)).getText().toString().contains("nice photo"));
        // A click on the whole row, not on a child view, is expected to reach onReplyClick with
        // the comment's writer, uid 7.
        row.performClick();
        assertEquals(7, repliedTo[0]);
    }

    @Test
    public void headerRowShowsTheShowAboveItsComments() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Show show = new Show();
        show.content = "sunny day";
        show.user = new User();
        show.user.name = "bob";
        Comment comment = new Comment();
        comment.content = "nice photo";
        // The comment reuses the show's user object, so the second row also binds with a user set.
        comment.user = show.user;
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        adapter.update(Arrays.asList(new ShowHeaderItem(show), new ShowCommentItem(comment)));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertTrue(list.getChildAt(0) instanceof ShowExpandViewSociety);
        ShowExpandViewSociety header = (ShowExpandViewSociety) list.getChildAt(0);
        // Equality with the same Show instance shows the header was bound to its item's show.
        assertEquals(show, header.getShow());
        assertEquals("sunny day", ((TextView) header.findViewById(R.id.descView)).getText().toString());
        // Index 1 confirms that the header, listed first in the update, stays above the comment
        // row.
        assertTrue(list.getChildAt(1) instanceof CommentItemSocietyView);
    }

    @Test
    public void videoShowHeaderHoldsItsPlayer() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Show show = new Show();
        // This show has no content text; only the video type, its short video and a user are set.
        show.type = ShowType.VIDEO;
        show.shortVideo = new ShortVideo();
        show.shortVideo.cover = "http://img.example/cover.jpg";
        show.shortVideo.url = "http://video.example/v.mp4";
        show.user = new User();
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
        adapter.update(Collections.singletonList(new ShowHeaderItem(show)));

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        ViewGroup player = list.getChildAt(0).findViewById(R.id.player_container);
        // Exactly one child in the player container means the video header added a single player
        // view.
        assertEquals(1, player.getChildCount());
    }
}
