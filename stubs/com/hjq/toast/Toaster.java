// Stand-in for Toaster (com.hjq.toast), a toast helper library that no registry here serves.
// Written from this app's call sites: Toaster.show(text) and Toaster.show(stringResId).
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class Toaster {

    private static Application application;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void show(int id) {
        Context context = context();
        if (context == null) {
            return;
        }
        show((CharSequence) context.getString(id));
    }

    public static void show(Object object) {
        show(object == null ? "null" : (CharSequence) object.toString());
    }

    public static void show(final CharSequence text) {
        if (text == null || text.length() == 0) {
            return;
        }
        final Context context = context();
        if (context == null) {
            return;
        }
        Runnable r = () -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    private static Context context() {
        // Without init this stub looks the application up through ActivityThread and stays silent
        // if that fails, where the library throws until init is called.
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                return null;
            }
        }
        return application;
    }
}
