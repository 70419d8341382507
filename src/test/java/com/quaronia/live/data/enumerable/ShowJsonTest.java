/*
 * Parses show JSON with LoganSquare into Show.Pojo and builds a Show with valueOf. One test checks
 * that the tips key reaches feedTips and is serialized only once. The other checks that tags
 * survive a Parcel round trip through throughParcel.
 */
package com.quaronia.live.data.enumerable;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show read from the server's JSON, and carried through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class ShowJsonTest {

    private static Show throughParcel(Show show) {
        Parcel parcel = Parcel.obtain();
        show.writeToParcel(parcel, 0);
        // The write leaves the position at the end of the data, so it must be rewound to zero
        // before CREATOR reads.
        parcel.setDataPosition(0);
        Show back = Show.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void theTipsKeyGivesTheFeedTipAndIsWrittenOnce() throws Exception {
        Show.Pojo pojo = LoganSquare.parse("{\"id\":101,\"tips\":\"Hot today\"}", Show.Pojo.class);
        assertEquals("Hot today", Show.valueOf(pojo).feedTips);
        // Splitting on the quoted key gives one more piece than there are matches, so two pieces
        // mean the serialized Pojo holds "tips" exactly once.
        assertEquals(2, LoganSquare.serialize(pojo).split("\"tips\"").length);
    }

    @Test
    public void aShowKeepsItsTagsThroughAParcel() throws Exception {
        Show show = Show.valueOf(LoganSquare.parse("{\"id\":101,\"tag_info\":[{\"bid\":5,"
                + "\"tag_info\":{\"id\":5,\"name\":\"coffee\",\"type\":\"exists\"}}]}", Show.Pojo.class));
        Show back = throughParcel(show);
        assertEquals(1, back.tags.size());
        assertEquals("coffee", back.tags.get(0).brand.title);
    }
}
