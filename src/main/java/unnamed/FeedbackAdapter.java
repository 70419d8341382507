/*
 * The adapter rebuilds every row through getView whenever select runs, because select both
 * refreshes the list and asks a hosting FeedbackActivity to refresh its action button. Typing in
 * the selected row's box writes straight into that FeedbackInfo's content and refreshes the button
 * again. setFeedbackType preselects a row by its type code. After release clears the context,
 * notifyStateChanged does nothing, but rows can still be built from the parent's context.
 */
package unnamed;

import android.content.Context;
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

import com.quaronia.live.settings.activities.FeedbackActivity;

import java.util.List;

/**
 * The feedback categories as a single choice list. The selected row opens its title and a box for
 * the user's text, which is kept in that item's content; selectedPosition is -1 until one is chosen.
 */
public class FeedbackAdapter extends BaseAdapter {
    public Context context;
    public List<FeedbackInfo> items;
    public ListView listView;
    public int selectedPosition = -1;

    public FeedbackAdapter(Context context, List<FeedbackInfo> items, ListView listView) {
        this.context = context;
        this.items = items;
        this.listView = listView;
    }

    /**
     * Selects the first item whose type is feedbackType; an unknown or empty type selects nothing.
     */
    public void setFeedbackType(String feedbackType) {
        // A null items list also leaves the selection unchanged. With duplicate types the earliest
        // index wins: types [a, b, b] and "b" select 1.
        if (TextUtils.isEmpty(feedbackType) || items == null) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(feedbackType, items.get(i).type)) {
                select(i);
                return;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public FeedbackInfo getSelectedFeedback() {
        // The range check keeps a stale position from throwing; 5 after items shrink to 3 gives
        // null.
        if (items == null || selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    public void select(int position) {
        // The position is stored unchecked. The refresh makes the old row lose its check and box
        // and the new row gain them.
        selectedPosition = position;
        notifyDataSetChanged();
        notifyStateChanged();
    }

    public void notifyStateChanged() {
        // This is false for a null context, so it is a no-op after release.
        if (context instanceof FeedbackActivity) {
            ((FeedbackActivity) context).updateBtnActionState();
        }
    }

    public void release() {
        context = null;
        listView = null;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public FeedbackInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent's context is used rather than the field, which release may have cleared.
        Context ctx = parent.getContext();
        final FeedbackInfo item = getItem(position);
        boolean selected = position == selectedPosition;
        LinearLayout row = new LinearLayout(ctx);
        row.setOrientation(LinearLayout.VERTICAL);
        // 12dp is converted to pixels, so a density of 3.0 gives 36px.
        int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        CheckedTextView name = new CheckedTextView(ctx);
        name.setCheckMarkDrawable(android.R.drawable.btn_radio);
        name.setText(item.name);
        name.setChecked(selected);
        // Tapping the row that is already selected still rebuilds the list.
        name.setOnClickListener(v -> select(position));
        row.addView(name);
        if (selected) {
            if (!TextUtils.isEmpty(item.title)) {
                TextView title = new TextView(ctx);
                title.setText(item.title);
                row.addView(title);
            }
            EditText content = new EditText(ctx);
            content.setHint(item.tips);
            // Prefilled from item.content so earlier text survives the rebuild that each selection
            // causes.
            content.setText(item.content);
            content.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The text goes into the FeedbackInfo held in items, so getSelectedFeedback
                    // returns it with this text.
                    item.content = s.toString();
                    notifyStateChanged();
                }
            });
            row.addView(content);
        }
        return row;
    }
}
