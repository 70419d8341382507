/*
 * Checks how LoganSquare reads and writes NoticeNum: numbers or numeric strings become counts,
 * "yes" and "no" become booleans, unknown fields are skipped, and a serialize-then-parse round
 * trip keeps the values.
 */
package com.quaronia.common.data.enumerable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;

public class NoticeNumJsonTest {
    @Test
    public void parsesCountsAndYesFlagsAndSkipsUnknownFields() throws Exception {
        // The nested "extra" object must be skipped without losing the fields after it, and
        // zan_num arrives as a string yet reads as 7.
        NoticeNum num = LoganSquare.parse("{\"chat_num\":3,\"extra\":{\"a\":[1,2]},\"zan_num\":\"7\","
                + "\"is_first_live_income\":\"yes\",\"latest_follower\":\"ann\"}", NoticeNum.class);
        assertEquals(3, num.chatNum);
        assertEquals(7, num.zanNum);
        assertTrue(num.firstLiveIncome);
        assertEquals("ann", num.latestFollower);

        NoticeNum back = LoganSquare.parse(LoganSquare.serialize(num), NoticeNum.class);
        assertEquals(3, back.chatNum);
        assertTrue(back.firstLiveIncome);
        assertFalse(LoganSquare.parse("{\"is_first_live_income\":\"no\"}", NoticeNum.class).firstLiveIncome);
    }

    @Test
    public void aValueThatIsNotAnObjectGivesNull() throws Exception {
        // A top-level array is not an object, so parse gives null.
        assertNull(LoganSquare.parse("[1]", NoticeNum.class));
    }
}
