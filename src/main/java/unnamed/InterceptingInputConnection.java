/*
 * Wraps an InputConnection so that both ways an input method can delete, deleteSurroundingText and
 * a DEL key-down event, first ask the optional interceptor. A true answer ends the call; otherwise
 * the wrapped connection handles it.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input connection wrapper that lets a DeleteInterceptor swallow delete actions.
 */
public class InterceptingInputConnection extends InputConnectionWrapper {

    public DeleteInterceptor interceptor;

    public InterceptingInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean result = interceptor != null && interceptor.interceptDelete();
        return result || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Only the key-down of DEL is checked, so the matching key-up and all other keys pass
        // straight through to the wrapped connection.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
            boolean result = interceptor != null && interceptor.interceptDelete();
            if (result) {
                return true;
            }
        }
        return super.sendKeyEvent(event);
    }

    public void setInterceptor(DeleteInterceptor interceptor) {
        this.interceptor = interceptor;
    }
}
