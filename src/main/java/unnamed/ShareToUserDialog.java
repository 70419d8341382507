/*
 * Builds a share-to-user confirmation dialog in code: a vertical layout of the title, a message
 * field and a row with close and send buttons. The message field's watcher copies every edit into
 * the public message field, so a send listener can read message instead of querying the EditText.
 * Callers set the title, the send label and both click listeners through the setters; none of the
 * buttons closes the dialog by itself here, so the listeners decide what happens next.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks before sharing something to one user in chat: shows the shared title, takes an optional
 * message (kept in message) and offers a send and a close button.
 */
public class ShareToUserDialog extends Dialog {
    /**
     * Starts empty, so a send without typing reads "" rather than null; only the watcher below
     * changes it.
     */
    public String message = "";
    public TextView titleView;
    public EditText messageView;
    public Button sendButton;
    public Button closeButton;

    public ShareToUserDialog(Context context) {
        super(context);
        // 16dp converted to pixels; at density 2.0 this gives 32 px of padding on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        titleView = new TextView(context);
        messageView = new EditText(context);
        // Only afterTextChanged does any work, and it overwrites message with the whole current
        // text on every edit.
        messageView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                message = s.toString();
            }
        });
        LinearLayout buttons = new LinearLayout(context);
        closeButton = new Button(context);
        // The close label comes from the platform's cancel string; the send button has no label
        // until setSendText is called.
        closeButton.setText(android.R.string.cancel);
        sendButton = new Button(context);
        // A width of 0 with weight 1 on both buttons splits the row equally between them.
        buttons.addView(closeButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(sendButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(titleView);
        root.addView(messageView);
        root.addView(buttons);
        setContentView(root);
    }

    public void setShareTitle(String title) {
        titleView.setText(title);
    }

    public void setSendText(String text) {
        sendButton.setText(text);
    }

    public void setOnSendListener(View.OnClickListener listener) {
        sendButton.setOnClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        closeButton.setOnClickListener(listener);
    }
}
