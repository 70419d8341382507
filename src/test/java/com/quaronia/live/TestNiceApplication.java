package com.quaronia.live;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;

import de.keyboardsurfer.android.widget.crouton.Crouton;

import unnamed.ForegroundTracker;

/**
 * The app as the tests start it (robolectric.properties): on a device, the manifest's
 * UtilsFileProvider hands AndroidUtilCode the application before Application.onCreate; Robolectric
 * creates providers only when first asked, so this does it first. Without it the library keeps the
 * first test's application, and its preferences, for every later test. The activity tracker
 * registers once per process; each test's new application gets its own. Earlier tests leave their
 * screens without finishing them, so their views and fragments that stay on the event bus (the
 * anchor's overlay until its live ends, the main screen's fragment) would still answer this test's
 * events, and take its sticky ones (the main screen's dialog event) off the bus, as a finished
 * screen on a device does not: as no screen of this test exists yet, every screen's subscribers
 * leave the bus. Crouton keeps one queue per process and takes a crouton off it by a
 * message on the main looper, which each test clears: a crouton still showing when an earlier test
 * ended would hold the head of the queue, and this test's croutons would never show.
 */
public class TestNiceApplication extends NiceApplication {

    @Override
    public void onCreate() {
        Utils.init(this);
        ForegroundTracker.instance = null;
        Crouton.cancelAllCroutons();
        dropSubscribers(subscriber -> {
            Context context = subscriber instanceof View ? ((View) subscriber).getContext()
                    : subscriber instanceof Fragment ? ((Fragment) subscriber).getActivity()
                    : subscriber instanceof Context ? (Context) subscriber : null;
            Activity activity = context == null ? null : ActivityUtils.getActivityByContext(context);
            return activity != null;
        });
        super.onCreate();
    }

    /** Takes the event bus's subscribers that the test names off the bus. */
    @SuppressWarnings("unchecked")
    public static void dropSubscribers(Predicate<Object> which) {
        EventBus bus = EventBus.getDefault();
        try {
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(bus)).keySet())) {
                if (which.test(subscriber)) {
                    bus.unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
