package unnamed;

import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Showing and hiding a panel (emoji or search overlay) that sits in place of the soft keyboard.
 */
public final class EmojiPanelUtils {
    private EmojiPanelUtils() {
    }

    /** Hides the panel and the keyboard of the text field that typed into it. */
    public static void hideEmojiPanel(View panel, EditText editText) {
        panel.setVisibility(View.GONE);
        KeyboardUtils.hideSoftInput(editText);
    }
}
