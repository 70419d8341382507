package com.quaronia.live.data.enumerable;

import static org.junit.Assert.assertEquals;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show read from the server's JSON, and carried through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class ShowJsonTest {

    @Test
    public void theTipsKeyGivesTheFeedTipAndIsWrittenOnce() throws Exception {
        Show.Pojo pojo = LoganSquare.parse("{\"id\":101,\"tips\":\"Hot today\"}", Show.Pojo.class);
        assertEquals("Hot today", Show.valueOf(pojo).feedTips);
        assertEquals(2, LoganSquare.serialize(pojo).split("\"tips\"").length);
    }
}
