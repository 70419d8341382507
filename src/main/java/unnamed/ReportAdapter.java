/*
 * Backs the report page's reason list with one check row per FeedbackInfo and a single choice held
 * in selectedPosition. A tap calls select, which rebuilds every row; only the picked row gets the
 * description box (and, for user reports, the image picker), so they move with the pick. Typing
 * writes straight into the item's content and, like a new pick, asks the page to refresh its
 * action button. After release, callbacks skip the page.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.settings.activities.ReportActivity;
import com.quaronia.live.views.FeedBackThreeImageView_;

import java.util.List;

/**
 * The reasons on the report page, one of which can be picked. The picked row opens a box for the
 * user's description (kept in the item's content), and for user reports the three-image picker
 * for that row. Every change updates the page's action button.
 */
public class ReportAdapter extends BaseAdapter {
    /**
     * Null after release; every call into it is checked first.
     */
    public ReportActivity activity;
    public final List<FeedbackInfo> items;
    public final ReportActivity.ReportType reportType;
    public ListView listView;
    /**
     * -1 while nothing is picked.
     */
    public int selectedPosition = -1;

    public ReportAdapter(ReportActivity activity, List<FeedbackInfo> items, ReportActivity.ReportType reportType,
                         ListView listView) {
        this.activity = activity;
        this.items = items;
        this.reportType = reportType;
        this.listView = listView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public FeedbackInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The picked item, or null while nothing is picked.
     */
    public FeedbackInfo getSelectedInfo() {
        // Both ends are checked, so a position past the end of the list also reads as nothing
        // picked.
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    public void select(int position) {
        // Tapping the row already picked keeps it picked and skips the rebuild; nothing here sets
        // the position back to -1.
        if (position == selectedPosition) {
            return;
        }
        selectedPosition = position;
        // Rebuilds all rows so the check marks and the description box follow the new pick.
        notifyDataSetChanged();
        if (activity != null) {
            activity.updateBtnActionState();
        }
    }

    /**
     * Drops the page and list so the adapter no longer holds them.
     */
    public void release() {
        activity = null;
        listView = null;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final FeedbackInfo info = items.get(position);
        // A new row is built on each call and convertView is left unused, so the edit box and its
        // watcher are always made fresh for the current pick.
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        // 16 dp at the sides and half that, 8 dp, above and below.
        int padding = DensityUtils.dp2px(16.0f);
        row.setPadding(padding, padding / 2, padding, padding / 2);

        CheckedTextView nameView = new CheckedTextView(parent.getContext());
        nameView.setText(info.name);
        nameView.setChecked(position == selectedPosition);
        nameView.setCheckMarkDrawable(position == selectedPosition ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
        nameView.setOnClickListener(v -> select(position));
        row.addView(nameView);

        if (!TextUtils.isEmpty(info.tips)) {
            TextView tipsView = new TextView(parent.getContext());
            tipsView.setText(info.tips);
            row.addView(tipsView);
        }

        if (position == selectedPosition) {
            EditText contentView = new EditText(parent.getContext());
            contentView.setHint(R.string.report_hint);
            // Filled from content before the watcher is added, so restoring the text on a rebuild
            // does not fire afterTextChanged.
            contentView.setText(info.content);
            contentView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Content lives on the item rather than the view, so leaving this row and
                    // picking it again brings the text back.
                    info.content = s.toString();
                    if (activity != null) {
                        activity.updateBtnActionState();
                    }
                }
            });
            row.addView(contentView);

            if (reportType == ReportActivity.ReportType.USER) {
                FeedBackThreeImageView_ imageView = new FeedBackThreeImageView_(parent.getContext(), null);
                // Called by hand because this view is built in code, and the framework calls
                // onFinishInflate only after inflation.
                imageView.onFinishInflate();
                imageView.setPosition(position);
                imageView.setShowPosition(position);
                row.addView(imageView);
            }
        }
        return row;
    }
}
