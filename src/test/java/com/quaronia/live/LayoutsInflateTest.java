/*
 * Builds a themed activity, sets up Fresco and an OpenGL-capable device, then inflates every
 * layout id in R.layout whose XML source is on the test classpath, each into a new FrameLayout
 * parent. A layout with no source is skipped and not counted, and each failure is recorded by name
 * with its deepest cause. The test passes only when nothing failed and more than a thousand
 * layouts inflated.
 */
package com.quaronia.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Inflates every layout of the app, and fails naming each that does not. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // The activity is taken before setup() so that the theme is set before onCreate, and every
        // later inflation through this activity's context resolves the app theme's attributes.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        // The guard keeps initialize from running a second time when an earlier test in the same
        // process already ran it.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(activity.getApplication());
        // A device with OpenGL ES 2.0, which the photo editor's GL views ask for.
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = 0x20000;
        // From here on, the shadowed ActivityManager reports this configuration to any view that
        // asks for the device's GL ES version.
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        // R.layout's public static fields give every layout id, library layouts included; only
        // those whose source is found below are inflated.
        for (Field field : R.layout.class.getFields()) {
            String xml = source(field.getName());
            if (xml == null) continue;
            try {
                // A root <merge> can only be inflated into a parent with attachToRoot true, so the
                // flag follows the source; every other layout uses the FrameLayout only for its
                // layout params and is not attached.
                inflater.inflate(field.getInt(null), new FrameLayout(activity), xml.contains("<merge"));
                inflated++;
            } catch (Throwable t) {
                // Inflation errors come wrapped, for example in an InflateException, so the chain
                // is walked to its last cause, which names the class or attribute that failed.
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(inflated + " inflated; these did not:\n" + String.join("\n", failed), failed.isEmpty());
        // If no layout sources were on the classpath, every layout would be skipped and the first
        // check would pass with nothing inflated; the floor makes that case fail.
        assertTrue(inflated > 1000);
    }

    /** The app's own source of a layout, or null for a library's layout. */
    private String source(String layout) throws Exception {
        // getResourceAsStream gives null when no source exists; try-with-resources skips closing a
        // null resource, so that case returns null without error.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("layout-sources/" + layout + ".xml")) {
            return in == null ? null : new String(in.readAllBytes(), "UTF-8");
        }
    }
}
