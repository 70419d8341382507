/*
 * Bottom dialog that lists income history one year at a time from the historyData argument, with
 * two arrow views that step yearIndex through the list. setupList builds the RecyclerView and
 * adapter for the entry at yearIndex and sets the arrows' visibility. onYearNavClick then moves
 * the index, updates the year label, the arrows and the empty-state view, and passes the new
 * entry's dates and year to the same adapter instead of creating a new one.
 */
package com.quaronia.live.live.view;

import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.live.data.LiveProfitEstimateData;
import com.quaronia.live.live.fragments.AbsBottomDialog;
import com.quaronia.live.live.view.adapter.LiveHistoryIncomeListAdapter;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.DensityUtils;

@EFragment
public class HistoryIncomeListDialog extends AbsBottomDialog {
    public static final String TAG = "HistoryIncomeListDialog";

    @ViewById
    protected TextView yearText;
    @ViewById
    protected TextView lastYearView;
    @ViewById
    protected TextView nextYearView;
    @ViewById
    protected TextView emptyDataView;
    @ViewById
    protected RecyclerView historyListView;

    /**
     * Supplied through the "list" fragment argument; setupList reads element yearIndex of it
     * directly.
     */
    @FragmentArg
    ArrayList<LiveProfitEstimateData.HistoryData> historyData;

    /**
     * Must be assigned before the views are set up. setupList hands it to the adapter once, and
     * later assignments are not passed on.
     */
    public LiveHistoryIncomeListAdapter.OnItemClickListener itemClickListener;
    private LiveHistoryIncomeListAdapter adapter;

    /**
     * Index into historyData of the year being shown; lastYearView raises it by one and
     * nextYearView lowers it by one.
     */
    private int yearIndex = 0;

    @AfterViews
    protected final void setupList() {
        historyListView.addItemDecoration(
                new BottomSpacingDecoration()
        );

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        historyListView.setLayoutManager(layoutManager);

        adapter = new LiveHistoryIncomeListAdapter(historyData.get(yearIndex).dates, historyData.get(yearIndex).year);
        adapter.setOnItemClickListener(itemClickListener);
        historyListView.setAdapter(adapter);

        yearText.setText(historyData.get(yearIndex).year);

        // Arrow rule: with one entry both arrows are hidden. Otherwise lastYearView shows unless
        // the index is the last one, and nextYearView shows unless the index is 0. With three
        // entries, index 0 shows only lastYearView, 1 shows both and 2 shows only nextYearView.
        if (null != historyData) {
            if (historyData.size() > 1) {
                if (yearIndex == 0) {
                    lastYearView.setVisibility(View.VISIBLE);
                    nextYearView.setVisibility(View.GONE);
                }

                if (yearIndex > 0) {
                    if (yearIndex == historyData.size() - 1) {
                        lastYearView.setVisibility(View.GONE);
                        nextYearView.setVisibility(View.VISIBLE);
                    } else {
                        lastYearView.setVisibility(View.VISIBLE);
                        nextYearView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                lastYearView.setVisibility(View.GONE);
                nextYearView.setVisibility(View.GONE);
            }
        }
    }

    @Click
    public final void onYearNavClick(View view) {
        LiveProfitEstimateData.HistoryData data;
        int idx;
        switch (view.getId()) {
            case R.id.tv_last_year:
                // Relies on the visibility rules: lastYearView is hidden at the last index, so the
                // raised index stays within the list.
                yearIndex += 1;

                idx = yearIndex;
                data = historyData.get(idx);

                yearText.setText(data.year);
                nextYearView.setVisibility(View.VISIBLE);

                if (idx == historyData.size() - 1) {
                    lastYearView.setVisibility(View.GONE);
                } else {
                    lastYearView.setVisibility(View.VISIBLE);
                }

                // 更新列表
                if (null != data.dates && !data.dates.isEmpty()) {
                    historyListView.setVisibility(View.VISIBLE);
                    emptyDataView.setVisibility(View.GONE);
                } else {
                    historyListView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.VISIBLE);
                }

                // The adapter is updated even when the empty view replaces the list, so it always
                // holds the dates of the year being shown.
                adapter.update(data.dates);
                adapter.setYear(data.year);

                break;
            case R.id.tv_next_year:
                // Mirror of the branch above: the index drops by one, and nextYearView hides once
                // it reaches 0.
                yearIndex -= 1;

                idx = yearIndex;
                data = historyData.get(idx);

                yearText.setText(data.year);
                lastYearView.setVisibility(View.VISIBLE);

                if (idx == 0) {
                    nextYearView.setVisibility(View.GONE);
                } else {
                    nextYearView.setVisibility(View.VISIBLE);
                }

                // 更新列表
                if (null != data.dates && !data.dates.isEmpty()) {
                    historyListView.setVisibility(View.VISIBLE);
                    emptyDataView.setVisibility(View.GONE);
                } else {
                    historyListView.setVisibility(View.GONE);
                    emptyDataView.setVisibility(View.VISIBLE);
                }

                adapter.update(data.dates);
                adapter.setYear(data.year);

                break;

            default:
                break;
        }
    }

    @Override
    public float getDimAmount() {
        return 0.5f;
    }

    public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            // Every item gets an 8 dp gap below it, converted to pixels with DensityUtils.dp2px,
            // and no offset on the other sides.
            outRect.bottom = DensityUtils.dp2px(8f);
        }
    }
}
