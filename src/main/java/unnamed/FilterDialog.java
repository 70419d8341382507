/*
 * The dialog builds one option per entry of KEYS, labelled by the string at the same index of
 * LABELS. It marks the option matching the stored "key_find_friends_filter" preference, which
 * defaults to "all". A tap updates the marks, closes the dialog and then reports the key to the
 * listener. Nothing here writes the preference back.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.live.R;

/**
 * The find-friends filter: all people, women only or men only. A tap reports the filter's key
 * ("all", "female" or "male", as User.gender spells them) and closes the dialog; the last key
 * picked is shown selected.
 */
public class FilterDialog extends Dialog {

    /**
     * KEYS and LABELS are parallel: index 1 pairs "female" with its label. Both must keep the same
     * length, since options is sized by KEYS.
     */
    private static final String[] KEYS = {"all", "female", "male"};
    private static final int[] LABELS = {R.string.find_friends_filter_all, R.string.female, R.string.male};

    public FilterListener listener;

    private final TextView[] options = new TextView[KEYS.length];

    public FilterDialog(Activity activity) {
        super(activity);
        setTitle(R.string.filters);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = DensityUtils.dp2px(16.0f);
        // A stored value that matches no key leaves every option unmarked.
        String current = PreferenceUtils.getString("key_find_friends_filter", "all");
        for (int i = 0; i < KEYS.length; i++) {
            final String key = KEYS[i];
            TextView option = new TextView(activity);
            option.setText(LABELS[i]);
            option.setGravity(Gravity.CENTER_VERTICAL);
            option.setPadding(padding, padding, padding, padding);
            option.setSelected(key.equals(current));
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(key);
                }
            });
            options[i] = option;
            content.addView(option, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(content);
    }

    private void select(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            options[i].setSelected(KEYS[i].equals(key));
        }
        // With no listener set, a tap only closes the dialog.
        dismiss();
        if (listener != null) {
            listener.onFilterSelected(key);
        }
    }
}
