package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.quaronia.live.R;

/**
 * Tells the user that a brand liked their show, with a single button.
 */
public class MessageDialog extends Dialog {

    public MessageDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_brand_like_message);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        findViewById(R.id.button).setOnClickListener(listener);
    }
}
