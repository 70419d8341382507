/*
 * Shows income for the current week as an estimate, or for a past week picked from a history list,
 * in one fixed set of views. initViews sets up the title bar and calls loadWeekProfit, and
 * weekEstimateCallback receives the response. That callback fills every view and, on the first
 * response whose history is not empty, builds historyDialog and reveals the title-bar button.
 * Picking an entry in that dialog either reloads the estimate or fetches a past week, which
 * historyCallback renders into the same views under history titles. getSizeSpannable and
 * getColorSpannable style only the numeric part of each formatted string.
 */
package com.quaronia.live.live.fragments;

import androidx.collection.ArrayMap;
import unnamed.HttpClient;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.live.R;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.live.data.LiveProfitEstimateData;
import com.quaronia.live.live.view.HistoryIncomeListDialog;
import com.quaronia.live.live.view.HistoryIncomeListDialog_;
import com.quaronia.live.live.view.adapter.LiveHistoryIncomeListAdapter;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ApiRequest;
import io.reactivex.functions.Consumer;
import unnamed.EstimateApi;
import unnamed.Analytics;
import unnamed.HistoryRequest;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ResponseParser;

/**
 * 本周预估收益 及 历史收益
 */
@EFragment
public class LiveEstimateProfitFragment extends TitledFragment {
    /**
     * Bound by id in the subclass's onViewChanged before initViews runs; both callbacks write to
     * these directly, so they must be bound before any response is delivered.
     */
    @ViewById protected TextView tvWeekProfitTitle;
    @ViewById protected TextView tvWeekBaseIncomeTitle;
    @ViewById protected TextView tvWeekStartRewardTitle;
    @ViewById protected TextView tvWeekProfitEstimate;
    @ViewById protected TextView tvProfitBase;
    @ViewById protected TextView tvStarTopReward;
    @ViewById protected ImageView ivWeekStarObtain;

    @ViewById protected TextView tvProfitBaseWeek;
    @ViewById protected TextView tvProfitBaseWeekFormula;

    @ViewById protected TextView tvWeekEstimate;
    @ViewById protected TextView tvStarReward;
    @ViewById protected TextView tvStarRewardFormula;
    @ViewById protected TextView tvStarTaskCount;
    @ViewById protected ImageView ivStarTask;
    @ViewById protected ImageView ivStarWeek;
    @ViewById protected TextView tvStarWeekCount;
    @ViewById protected TextView tvTotalCount;
    @ViewById protected TextView tvDivideRatio;
    @ViewById protected TextView tvPopularityToRmb;
    @ViewById protected TextView tvDivide;

    /**
     * Built at most once, by the first week-estimate response that carries history; while null the
     * action button stays hidden and a click shows nothing.
     */
    private HistoryIncomeListDialog historyDialog;

    /**
     * Runs once the views are bound. The action button starts GONE, and only weekEstimateCallback
     * makes it visible, after the dialog exists.
     */
    @AfterViews
    public void initViews() {
        initTitleBar();
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextSize(14);

        setCenterTitle(R.string.profit_week_estimate);
        setBtnActionText("历史收益");
        btnAction.setTextColor(getResources().getColor(R.color.black));
        btnAction.setTextSize(12);
        setBtnActionVisibility(View.GONE);

        // Loading starts here at setup; later reloads come only from picking the estimate entry in
        // the history list.
        loadWeekProfit();
    }

    /**
     * The analytics event is logged before the null check, so a click counts even when there is no
     * dialog to show; the dialog is attached to the child fragment manager under its TAG.
     */
    @Override
    public final void onTitleBarBtnActionClick() {
        super.onTitleBarBtnActionClick();
        Analytics.onEvent(getContext(), "history");
        if (historyDialog == null) {
            return;
        }
        historyDialog.show(getChildFragmentManager(), HistoryIncomeListDialog.TAG);
    }

    /**
     * 本周预计收益
     */
    private void loadWeekProfit() {
        // Fetches on the io scheduler and delivers on the main thread, because
        // weekEstimateCallback writes straight to views; the subscription is registered through
        // the base class's addSubscription.
        addSubscription(EstimateApi.getWeekEstimate()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weekEstimateCallback));
    }

    /**
     * Handles a pick in the history dialog. An item with flag true is the estimate entry that
     * weekEstimateCallback puts at the front of the list; every other item is a past week.
     */
    private LiveHistoryIncomeListAdapter.OnItemClickListener itemClickListener = new LiveHistoryIncomeListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(LiveProfitEstimateData.HistoryItem item, String year) {
            Analytics.onEvent(getContext(), "history_detail");
            // The dialog is closed before loading starts, so the user sees the page update behind
            // it.
            historyDialog.dismiss();
            // Reloading the estimate does not rebuild the dialog, because historyDialog is already
            // set and weekEstimateCallback skips its setup.
            if (item.flag) {
                setCenterTitle(R.string.profit_week_estimate);
                loadWeekProfit();
            } else {
                HistoryRequest historyRequest = new HistoryRequest(new ResponseParser());
                Map<String, String> params = new ArrayMap<>();
                // startTime joins the year and the item's startDate with a dot, so year Y and
                // startDate S give "Y.S".
                params.put("startTime", year + "." + item.startDate);
                // historyRequest is handed to HttpClient.request with the params and is then
                // itself subscribed to below, with the same io and main-thread scheduling as
                // loadWeekProfit.
                HttpClient.request("income/history_weekincome", params, historyRequest).load();
                addSubscription(historyRequest.subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(historyCallback));
                // The title is set at once, before the response arrives, as the year followed by 年
                // and the start and end dates joined by a dash.
                setCenterTitle(String.format("%s年 %s-%s", year, item.startDate, item.endDate));
            }
        }
    };

    /**
     * Fills all views from a current-week response; a null response leaves the views unchanged.
     * The raw Consumer type means the value arrives as Object and is cast.
     */
    private Consumer<LiveProfitEstimateData> weekEstimateCallback = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            LiveProfitEstimateData profitData = (LiveProfitEstimateData) o;
            if (profitData != null) {
                tvWeekProfitTitle.setText(getResources().getString(R.string.profit_week_estimate));
                String wait = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekPredict);
                // weekPredict is enlarged to 36dp inside the formatted amount; the other parts of
                // the string keep the view's own size.
                tvWeekProfitEstimate.setText(getSizeSpannable(wait, profitData.weekPredict,36));
                tvProfitBase.setText(String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekBaseIncome));
                tvStarTopReward.setText(String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekStarIncome));
                // The mark is hidden only when the flag is exactly "yes"; null, empty or any other
                // value shows it with the not-get drawable.
                if (!TextUtils.isEmpty(profitData.weekStarIncomeObtain) && "yes".equals(profitData.weekStarIncomeObtain)) {
                    ivWeekStarObtain.setVisibility(View.GONE);
                } else {
                    ivWeekStarObtain.setVisibility(View.VISIBLE);
                    ivWeekStarObtain.setImageResource(R.drawable.live_income_forecast_not_get);
                }

                tvWeekBaseIncomeTitle.setText(getResources().getString(R.string.profit_week_base));
                String baseStr = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekBaseIncome);
                tvProfitBaseWeek.setText(getSizeSpannable(baseStr, profitData.weekBaseIncome,17));
                // profit_formula is filled with weekRmb, the percentage and the resulting amount,
                // in that order, and only the percentage is then colored.
                String profitStr = String.format(getResources().getString(R.string.profit_formula),
                        profitData.weekRmb, profitData.baseIncomePer,
                        profitData.weekBaseIncome);
                tvProfitBaseWeekFormula.setText(getColorSpannable(profitStr, profitData.baseIncomePer,
                        getResources().getColor(R.color.secondary_color_03)));

                tvWeekStartRewardTitle.setText(getResources().getString(R.string.profit_star_reward_estimate));
                tvWeekEstimate.setText(profitData.incomeDisclaimer);
                String rewardStr = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekStarIncome);
                tvStarReward.setText(getSizeSpannable(rewardStr, profitData.weekStarIncome,17));
                String divideStarStr = String.format(getResources().getString(R.string.profit_formula),
                        profitData.weekRmb, profitData.starDividePer,
                        profitData.weekStarIncome);
                tvStarRewardFormula.setText(getColorSpannable(divideStarStr, profitData.starDividePer,
                        getResources().getColor(R.color.secondary_color_03)));
                tvStarTaskCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.starTaskNum));
                tvDivide.setText(R.string.profit_divide_estimate);

                // Same rule as the week-star mark: only "yes" hides the icon, any other value
                // shows it.
                if (!TextUtils.isEmpty(profitData.starTaskObtain) && "yes".equals(profitData.starTaskObtain)){
                    ivStarTask.setVisibility(View.GONE);
                } else {
                    ivStarTask.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(profitData.starWeekObtain) && "yes".equals(profitData.starWeekObtain)){
                    ivStarWeek.setVisibility(View.GONE);
                } else {
                    ivStarWeek.setVisibility(View.VISIBLE);
                }

                tvStarWeekCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.starWeekNum));
                tvTotalCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.allStarNum));
                tvDivideRatio.setText(String.format(getResources().getString(R.string.profit_get_divide), profitData.starDividePer));
                tvPopularityToRmb.setText(String.format(getResources().getString(R.string.profit_popularity_to_rmb),
                        profitData.weekRenqi, profitData.weekRmb));
                // Dialog setup happens once; every later estimate response skips this block.
                if (historyDialog == null) {
                    // 初始化历史收益弹窗
                    ArrayList<LiveProfitEstimateData.HistoryData> dataArrayList = profitData.history;
                    // With no history the button stays hidden and the callback ends here, after
                    // every view has already been filled.
                    if (dataArrayList == null || dataArrayList.isEmpty()) {
                        setBtnActionVisibility(View.GONE);
                        return;
                    }
                    setBtnActionVisibility(View.VISIBLE);
                    // Only the first HistoryData gets the estimate entry, with money set to
                    // weekPredict and flag true so onItemClick can tell it apart from past weeks.
                    LiveProfitEstimateData.HistoryData historyData = dataArrayList.get(0);
                    LiveProfitEstimateData.HistoryItem item = new LiveProfitEstimateData.HistoryItem();
                    item.flag = true; // 标记为预计收益
                    item.money = profitData.weekPredict;
                    ArrayList<LiveProfitEstimateData.HistoryItem> itemList = historyData.dates;
                    // A missing dates list is created and stored back on historyData, so the
                    // insert below always has a list to add to.
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                        historyData.dates = itemList;
                    }
                    // This changes profitData.history in place, and that same list is what the
                    // dialog is built with below.
                    itemList.add(0, item); // 在最前端添加预计收益
                    historyDialog = HistoryIncomeListDialog_.builder()
                            .withHistoryData(profitData.history)
                            .create();
                    // The listener is attached after creation; without it picks in the dialog
                    // would not reach onItemClick.
                    historyDialog.itemClickListener = itemClickListener;
                }
            }
        }
    };

    /**
     * 历史收益
     */
    private Consumer<LiveProfitEstimateData> historyCallback = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            // Mirrors weekEstimateCallback view by view, but with history titles, the waiting
            // drawable for an unearned mark, and no dialog setup.
            LiveProfitEstimateData profitData = (LiveProfitEstimateData) o;
            if (profitData != null) {
                tvWeekProfitTitle.setText(R.string.history_income_title);
                String wait = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekPredict);
                tvWeekProfitEstimate.setText(getSizeSpannable(wait, profitData.weekPredict,36));
                tvProfitBase.setText(String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekBaseIncome));
                tvStarTopReward.setText(String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekStarIncome));
                if (!TextUtils.isEmpty(profitData.weekStarIncomeObtain) && "yes".equals(profitData.weekStarIncomeObtain)) {
                    ivWeekStarObtain.setVisibility(View.GONE);
                } else {
                    ivWeekStarObtain.setVisibility(View.VISIBLE);
                    // The waiting drawable marks a past week's star income as not yet earned,
                    // where the estimate page uses the not-get drawable.
                    ivWeekStarObtain.setImageResource(R.drawable.live_income_forecast_waiting);
                }

                tvWeekBaseIncomeTitle.setText(R.string.history_base_income);
                String baseStr = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekBaseIncome);
                tvProfitBaseWeek.setText(getSizeSpannable(baseStr, profitData.weekBaseIncome,17));
                String profitStr = String.format(getResources().getString(R.string.profit_formula),
                        profitData.weekRmb, profitData.baseIncomePer,
                        profitData.weekBaseIncome);
                tvProfitBaseWeekFormula.setText(getColorSpannable(profitStr, profitData.baseIncomePer,
                        getResources().getColor(R.color.secondary_color_03)));

                tvWeekStartRewardTitle.setText(R.string.history_star_reward_title);
                tvWeekEstimate.setText(profitData.incomeDisclaimer);
                String rewardStr = String.format(getResources().getString(R.string.yuan_value),
                        profitData.weekStarIncome);
                tvStarReward.setText(getSizeSpannable(rewardStr, profitData.weekStarIncome,17));
                String divideStarStr = String.format(getResources().getString(R.string.profit_formula),
                        profitData.weekRmb, profitData.starDividePer,
                        profitData.weekStarIncome);
                tvStarRewardFormula.setText(getColorSpannable(divideStarStr, profitData.starDividePer,
                        getResources().getColor(R.color.secondary_color_03)));
                tvStarTaskCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.starTaskNum));
                tvDivide.setText(R.string.history_reward_divide_title);

                if (!TextUtils.isEmpty(profitData.starTaskObtain) && "yes".equals(profitData.starTaskObtain)){
                    ivStarTask.setVisibility(View.GONE);
                } else {
                    ivStarTask.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(profitData.starWeekObtain) && "yes".equals(profitData.starWeekObtain)){
                    ivStarWeek.setVisibility(View.GONE);
                } else {
                    ivStarWeek.setVisibility(View.VISIBLE);
                }

                tvStarWeekCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.starWeekNum));
                tvTotalCount.setText(String.format(getResources().getString(R.string.profit_star_num), profitData.allStarNum));
                tvDivideRatio.setText(String.format(getResources().getString(R.string.profit_get_divide), profitData.starDividePer));
                tvPopularityToRmb.setText(String.format(getResources().getString(R.string.profit_popularity_to_rmb),
                        profitData.weekRenqi, profitData.weekRmb));
            }
        }
    };

    /**
     * Sizes the first occurrence of text within src, with the size given in dp because of the true
     * argument; for src "12.50 yuan" and text "12.50", start is 0 and end is 5. Flag 17 is
     * Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
     */
    public SpannableString getSizeSpannable(@NonNull String src, @NonNull String text, int size) {
        SpannableString spanString = new SpannableString(src);
        int start = src.indexOf(text);
        int end = start + text.length();
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
        spanString.setSpan(span, start, end, 17);
        return spanString;
    }

    /**
     * Colors only the first occurrence of text in src; if the same digits appear earlier in the
     * formula, for example inside weekRmb, that earlier spot is the one colored.
     */
    public SpannableString getColorSpannable (@NonNull String src, @NonNull String text, int color) {
        SpannableString spanString = new SpannableString(src);
        int start = src.indexOf(text);
        int end = start + text.length();
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        spanString.setSpan(span, start, end, 17);
        return spanString;
    }
}
