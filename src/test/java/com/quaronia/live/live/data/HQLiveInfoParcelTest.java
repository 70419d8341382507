/*
 * Parses quiz live info from server-style JSON with LoganSquare, writes it into an Android Parcel,
 * then reads it back through CREATOR. The test checks that the question ids and the nested user's
 * name survive the round trip.
 */
package com.quaronia.live.live.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The quiz live info read from the server's JSON keeps its values through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class HQLiveInfoParcelTest {

    @Test
    public void questionAndUserSurviveAParcel() throws Exception {
        HQLiveInfo info = LoganSquare.parse("{\"award\":\"100\",\"qa_id\":31,\"question_seq_id\":4,"
                + "\"user_info\":{\"id\":7,\"name\":\"ann\"}}", HQLiveInfo.class);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at the end of the data. Rewinding to 0 lets
        // createFromParcel read from the first field.
        parcel.setDataPosition(0);
        HQLiveInfo back = HQLiveInfo.CREATOR.createFromParcel(parcel);
        // The parcel can go back to the pool here because every value the assertions need has
        // already been copied into back.
        parcel.recycle();
        assertEquals(31, back.qaId);
        assertEquals(4, back.questionSeqId);
        assertEquals("ann", back.userInfo.name);
    }
}
