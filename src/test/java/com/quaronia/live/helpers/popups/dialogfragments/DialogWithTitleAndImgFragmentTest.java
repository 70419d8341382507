/*
 * Robolectric test that shows DialogWithTitleAndImgFragment_ in a bare activity with a negative
 * listener and a dismiss listener, both appending to one list. After the looper is idled, the
 * cancel button must be visible. One tap on it must call the negative listener and then the
 * dismiss listener, in that order, which the list's string form checks.
 */
package com.quaronia.live.helpers.popups.dialogfragments;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The dialog with a title and a picture hands its buttons' taps and its dismissal to the caller. */
@RunWith(RobolectricTestRunner.class)
public class DialogWithTitleAndImgFragmentTest {

    @Test
    public void cancelButtonIsShownAndItsTapAndTheDismissalReachTheCaller() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> heard = new ArrayList<>();
        DialogWithTitleAndImgFragment dialog = new DialogWithTitleAndImgFragment_();
        dialog.setNegativeListener(v -> heard.add("cancel"));
        dialog.setDismissListener(v -> heard.add("dismissed"));
        dialog.show(host.getSupportFragmentManager(), "dialog");
        // Idling the main looper runs the show transaction, so the dialog's views exist before
        // negativeButton is read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, dialog.negativeButton.getVisibility());
        dialog.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("[cancel, dismissed]", heard.toString());
    }
}
