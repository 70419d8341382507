/*
 * Builds a User from JSON whose follow field is the string "yes", writes it to a Parcel, reads it
 * back through CREATOR and checks that follow is still true.
 */
package com.quaronia.live.data.enumerable;

import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A user read from the server's JSON, and carried through a parcel. */
@RunWith(RobolectricTestRunner.class)
public class UserJsonTest {

    @Test
    public void aFollowedUserStaysFollowedThroughAParcel() {
        User user = User.valueOf("{\"id\":7,\"name\":\"ann\",\"follow\":\"yes\"}");
        Parcel parcel = Parcel.obtain();
        user.writeToParcel(parcel, 0);
        // The read must start at offset zero, where the write began.
        parcel.setDataPosition(0);
        User back = User.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertTrue(back.follow);
    }
}
