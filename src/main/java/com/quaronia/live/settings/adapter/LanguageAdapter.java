/*
 * Lists the languages enabled in a stored comma-separated preference and reports taps to an
 * optional listener. A nested ItemDecoration draws a thin line under each row. Only the
 * constructor decides which items exist, by matching codes in the preference against fixed array
 * positions, so the list does not change after construction.
 */
package com.quaronia.live.settings.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.live.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.LanguageItem;
import unnamed.OnViewClickListener;
import unnamed.PreferenceUtils;
import unnamed.DensityUtils;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(LanguageItem itemData);
    }


    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }

    }

    public final Context context;

    /**
     * Holds only the enabled entries, so a position in this list can differ from the index in the
     * resource arrays.
     */
    public final List<LanguageItem> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public LanguageAdapter(Context context) {
        this.context = context;

        boolean selected;
        // When the preference is unset, all three codes are present and every row at indices 0 to
        // 2 is shown.
        String languages = PreferenceUtils.getString("key_language_config", "cn,kk,ug");
        String[] languageTagTypes = context.getResources().getStringArray(R.array.language_type);
        // This local shadows the items field, which is why the loop adds to this.items. The array
        // must have at least as many entries as language_type, or the indexed read below fails.
        String[] items = context.getResources().getStringArray(R.array.languages);
        final int maxTabCount = languageTagTypes.length;
        for (int index = 0; index < maxTabCount; index++) {
            // Index 0 maps to cn, 1 to ug and 2 to kk, and any further index is always kept.
            // Matching is by substring, so a preference of "cn,ug" keeps rows 0 and 1 and drops
            // row 2.
            switch (index) {
                case 0:
                    selected = languages.contains("cn");
                    break;
                case 1:
                    selected = languages.contains("ug");
                    break;
                case 2:
                    selected = languages.contains("kk");
                    break;
                default:
                    selected =  true;
                    break;
            }
            // Items are added only when selected, so every stored LanguageItem carries true.
            if (selected)
                this.items.add(new LanguageItem(languageTagTypes[index], items[index], selected));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        // This reads the holder's current layout position instead of the position parameter, and
        // the click closure captures this item.
        LanguageItem item = items.get(holder.getLayoutPosition());
        holder.titleView.setText(item.getTitle());
        holder.itemView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View v) {
                // Taps made before setItemClickListener is called are ignored.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(item);
            }
        });
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false);

        return new LanguageViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public static class LanguageItemDecoration extends RecyclerView.ItemDecoration {

        public final Paint paint;
        public final float dividerHeight;

        public LanguageItemDecoration(Context context) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(ContextCompat.getColor(context, R.color.dividing_line_normal));
            // The divider height is 0.5dp converted to pixels and kept as a float for drawing.
            dividerHeight = DensityUtils.dpToPx(0.50f);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.top = 0;
            outRect.left = 0;
            outRect.right = 0;
            // The offset is cast to int, which truncates it: a 1.5px divider reserves 1px, and a
            // value under 1 reserves no space even though the line is still drawn.
            outRect.bottom = (int) dividerHeight;
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(canvas, parent, state);

            int itemCount = parent.getChildCount();
            // With no layout manager nothing is drawn; the manager is not used for anything else.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            if (layoutManager == null) return;
            for (int index = 0; index < itemCount; index++) {
                View view = parent.getChildAt(index);

                // Each line spans the width between the start padding and the right padding and
                // sits just below its child's bottom edge.
                float dividerLeft = parent.getPaddingStart();
                float dividerRight = parent.getWidth() - parent.getPaddingRight();

                canvas.drawRect(dividerLeft, view.getBottom(), dividerRight, view.getBottom() + dividerHeight, paint);
            }
        }
    }


}
