/*
 * Checks that SocketLocalEditor, once given the Robolectric application, stores an int and a
 * string under their keys and returns each one, and that a key never written returns the caller's
 * default.
 */
package com.quaronia.socketv2.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocketLocalEditorTest {
    @Test
    public void settingsSurviveInTheSocketPreferences() {
        // Initialisation comes before every put and get in this test, with the Robolectric
        // application as the context.
        SocketLocalEditor.init(RuntimeEnvironment.getApplication());
        SocketLocalEditor.put("heartbeat", 30);
        SocketLocalEditor.put("host", "127.0.0.1");
        assertEquals(30, SocketLocalEditor.get("heartbeat", 0));
        assertEquals("127.0.0.1", SocketLocalEditor.get("host", null));
        assertEquals(5L, SocketLocalEditor.get("missing", 5L));
    }
}
