/*
 * Holds the user and only a weak reference to the context; onClick routes the Router uri built for
 * that user with that context, while updateDrawState styles the span's text.
 */
package unnamed;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.live.data.enumerable.User;

import java.lang.ref.WeakReference;

/**
 * A user's name inside a text: bold, not underlined, and a tap opens that user's profile.
 */
public final class UserClickSpan extends ClickableSpan {
    public final User user;
    /**
     * Weak, so a span kept in a text does not keep its screen alive.
     */
    public final WeakReference<Context> contextRef;

    public UserClickSpan(@NonNull User user, Context context) {
        this.user = user;
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void onClick(@NonNull View widget) {
        Context context = contextRef.get();
        // Does nothing once the context has been collected or while DeviceState blocks clicks.
        if (context == null || DeviceState.isClickBlocked()) {
            return;
        }
        Router.routeUriWithContext(Router.buildUserUri(user), context);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setFakeBoldText(true);
        ds.setUnderlineText(false);
    }
}
