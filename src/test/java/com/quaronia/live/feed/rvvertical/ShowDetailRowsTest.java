package com.quaronia.live.feed.rvvertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.Comment;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.feed.vertical.views.CommentItemSocietyView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ItemListener;
import unnamed.ShowCommentItem;

/** The show detail list draws each comment row with its comment view, bound to the comment. */
@RunWith(RobolectricTestRunner.class)
public class ShowDetailRowsTest {

    @Test
    public void commentRowShowsTheCommentAndRepliesToItsWriter() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final long[] repliedTo = {0};
        ItemListener listener = new ItemListener() {
            @Override
            public void onReplyClick(User user) {
                repliedTo[0] = user.uid;
            }
        };
        GenericRecyclerViewAdapter adapter = new GenericRecyclerViewAdapter();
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
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertTrue(list.getChildAt(0) instanceof CommentItemSocietyView);
        CommentItemSocietyView row = (CommentItemSocietyView) list.getChildAt(0);
        assertEquals("ann", ((TextView) row.findViewById(R.id.txt_user)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txt_comment)).getText().toString().contains("nice photo"));
        row.performClick();
        assertEquals(7, repliedTo[0]);
    }
}
