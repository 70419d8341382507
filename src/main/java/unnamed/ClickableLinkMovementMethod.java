/*
 * Routes touches on a TextView's spannable text to a shared span handler first, falling back to
 * plain scroll handling, through one lazily created instance.
 */
package unnamed;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.method.Touch;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 可以点击span使用的MovementMethod
 */
public class ClickableLinkMovementMethod extends LinkMovementMethod {
    public static ClickableLinkMovementMethod instance;
    public static SpanTouchHandler linkTouchHandler = new SpanTouchHandler();

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        // The short-circuit order matters: Touch.onTouchEvent runs only when the span handler
        // returns false, and LinkMovementMethod's own touch handling is never called.
        return linkTouchHandler.onTouchEvent(widget, buffer, event) || Touch.onTouchEvent(widget, buffer, event);
    }

}
