package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Starts the Intent a route produced from the given context. The context is held weakly, so a
 * screen closed before routing finishes is not kept alive and nothing is started for it.
 */
public class ContextCallback implements IntentLauncher {
    private final WeakReference<Context> contextRef;

    public ContextCallback(@Nullable Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public Context getContext() {
        return contextRef.get();
    }

    @Override
    public void startActivity(Intent intent) {
        Context context = contextRef.get();
        if (context == null || intent == null) {
            Logger.warn("ContextCallback", "No context to start " + intent);
            return;
        }
        // Outside an activity the new screen needs a task of its own.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
