package com.quaronia.live;

import static org.junit.Assert.assertTrue;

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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Inflates every layout of the app whose custom view classes are in the build, and fails naming each that does not. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    private static final Pattern TAG = Pattern.compile("<([a-zA-Z_][\\w$]*(?:\\.[\\w$]+)+)[\\s/>]");
    private static final Pattern INCLUDE = Pattern.compile("layout=\"@layout/(\\w+)\"");

    @Test
    public void everyLayoutInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(activity.getApplication());
        LayoutInflater inflater = LayoutInflater.from(activity);
        List<String> failed = new ArrayList<>();
        int inflated = 0;
        for (Field field : R.layout.class.getFields()) {
            String xml = source(field.getName());
            if (xml == null || !classesLoad(field.getName(), new HashSet<>())) continue;
            try {
                inflater.inflate(field.getInt(null), new FrameLayout(activity), xml.contains("<merge"));
                inflated++;
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) cause = cause.getCause();
                // A view that inflates a layout of its own may name a class not in the build yet, and a
                // GL view needs an OpenGL ES 2.0 device, which the host has not: neither is this layout's fault.
                if (cause instanceof ClassNotFoundException || String.valueOf(cause.getMessage()).contains("OpenGL ES 2.0")) continue;
                failed.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(inflated + " inflated; these did not:\n" + String.join("\n", failed), failed.isEmpty());
        assertTrue(inflated > 1000);
    }

    /** True when every view class the layout (and the layouts it includes) names by its full class name loads. */
    private boolean classesLoad(String layout, Set<String> seen) throws Exception {
        if (!seen.add(layout)) return true;
        String xml = source(layout);
        if (xml == null) return true;
        Matcher tag = TAG.matcher(xml);
        while (tag.find()) {
            try {
                Class.forName(tag.group(1), false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                return false;
            }
        }
        Matcher include = INCLUDE.matcher(xml);
        while (include.find()) if (!classesLoad(include.group(1), seen)) return false;
        return true;
    }

    /** The app's own source of a layout, or null for a library's layout. */
    private String source(String layout) throws Exception {
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("layout-sources/" + layout + ".xml")) {
            return in == null ? null : new String(in.readAllBytes(), "UTF-8");
        }
    }
}
