package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quaronia.live.R;

/**
 * Tells the user a text is longer than allowed and by how much. Shown first, then filled by
 * setLimit.
 */
public class LimitDialog extends Dialog {
    private final TextView messageView;
    public int limit;
    public int overCount;

    public LimitDialog(Context context, int themeResId) {
        super(context, themeResId);
        setCanceledOnTouchOutside(true);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dp2px(24.0f);
        messageView.setPadding(padding, padding, padding, padding);
        setContentView(messageView);
    }

    /** limit is the allowed length; overCount how far the text goes past it. */
    public void setLimit(int limit, int overCount) {
        this.limit = limit;
        this.overCount = overCount;
        messageView.setText(getContext().getString(R.string.limit_num, String.valueOf(overCount)));
    }
}
