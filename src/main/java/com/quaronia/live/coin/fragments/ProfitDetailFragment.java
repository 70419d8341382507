/*
 * Shows a live streamer's profit screen from a ProfitInfo and drives the withdraw flow. Each time
 * the fragment resumes or is shown again, ProfitInfoLoader is subscribed with a
 * ProfitInfoObserver. The observer stores the result in profitInfo and calls refreshView to fill
 * the amount switcher, star level, items, hint and bottom buttons. The withdraw button and the
 * one-time hint set isOnetimeWithdraw and run tryWithdraw. That method stops at the first blocking
 * check (real-name status, binding, zero income) with a dialog, and otherwise hands profitInfo to
 * profitListener. The binding path goes authorizeWechat, then bindWechat, then a reload with
 * pendingBindRefresh set, so the observer retries tryWithdraw.
 */
package com.quaronia.live.coin.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.content.ContextCompat;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Account;
import com.quaronia.live.R;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.coin.activities.GiftRankingListActivity_;
import com.quaronia.live.coin.activities.ProfileCoinActivity_;
import com.quaronia.live.coin.activities.ProfileLiveActivity;
import com.quaronia.live.coin.data.ProfitInfo;
import com.quaronia.live.coin.data.ProfitInfoLoader;
import com.quaronia.live.coin.view.ProfitDetailItemLayout;
import com.quaronia.live.coin.view.UserTopRankingView;
import com.quaronia.live.data.enumerable.StarLevel;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.user.verifiy.VerifyRealActivity;
import com.quaronia.live.views.LiveStarLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.AppInstalledChecker;
import unnamed.CommonDialog;
import unnamed.LanguageUtils;
import unnamed.Logger;
import io.reactivex.observers.DisposableSingleObserver;
import unnamed.Router;
import unnamed.UserInfoProvider;
import unnamed.LogReporter;
import unnamed.WechatLoginManager;

/**
 * View fields stay null until the view tree is bound, so methods that touch them, refreshView
 * included, only take effect after initViews has run.
 */
@SuppressLint("AutoDispose")
@EFragment(R.layout.fragment_profit_detail)
public class ProfitDetailFragment extends TitledFragment {
    public static final String TAG = ProfitDetailFragment.class.getSimpleName();

    @ViewById(R.id.balance_text)
    public TextView balanceText;
    @ViewById(R.id.tip_text)
    public TextView tipText;
    @ViewById(R.id.rank_text)
    public TextView rankText;
    @ViewById(R.id.item_layout)
    public ProfitDetailItemLayout itemLayout;
    @ViewById(R.id.empty_hint_text)
    public TextView emptyHintText;
    @ViewById(R.id.hint_text)
    public TextView hintText;
    @ViewById(R.id.withdraw_button)
    public Button withdrawButton;
    @ViewById(R.id.exchange_button)
    public Button exchangeButton;
    @ViewById(R.id.bottom_layout)
    public LinearLayout bottomLayout;
    @ViewById(R.id.top_ranking_view)
    public UserTopRankingView topRankingView;
    @ViewById(R.id.star_layout)
    public LiveStarLayout starLayout;
    @ViewById(R.id.star_level_text)
    public TextView starLevelText;
    @ViewById(R.id.amount_switcher)
    public TextSwitcher amountSwitcher;
    @ViewById(R.id.no_binding_text)
    public TextView noBindingText;
    @ViewById(R.id.binding_text)
    public TextView bindingText;

    /**
     * Latest result from ProfitInfoLoader, replaced on every successful load and null until the
     * first one; the handlers that read it check for null first, or are reached only through
     * callers that do.
     */
    public ProfitInfo profitInfo;
    //是否是一次性领取
    public boolean isOnetimeWithdraw;
    /**
     * Set through setProfitListener; performWithdraw calls it once every check in tryWithdraw has
     * passed.
     */
    public ProfileLiveActivity.ProfitListener profitListener;

    // 绑定微信成功后，刷新数据完成时继续提现
    public boolean pendingBindRefresh;

    /**
     * Runs once the view fields are bound. The language check picks which of the two binding
     * labels is visible. refreshView then fills the screen if profitInfo has already arrived;
     * otherwise it returns and the observer fills the screen later.
     */
    @AfterViews
    public void initViews() {
        findViews();
        setSubtitleText(getResources().getString(R.string.nice_profit));
        initSwitcher();
        if (LanguageUtils.isChinese()) {
            noBindingText.setVisibility(View.GONE);
            bindingText.setVisibility(View.VISIBLE);
        } else {
            noBindingText.setVisibility(View.VISIBLE);
            bindingText.setVisibility(View.GONE);
        }
        refreshView();
        setBtnActionText(getString(R.string.withdraw_record));
    }

    /**
     * The title bar action opens the withdrawal records page in WebViewActivityV2 through the url
     * extra, then logs the tap.
     */
    @Override
    public void onTitleBarBtnClick() {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.app.example/income/withdrawrecords");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
        logProfitTapped("withdraw_record");
    }


    /**
     * Both animations move by the view's own height over 300 ms. The new text slides in from one
     * height below, and the old text slides out to one height above, so an animated change scrolls
     * the amount upward. The factory supplies the switcher's text views, so it has to be set
     * before refreshView writes any text.
     */
    public final void initSwitcher() {
        Animation inAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inAnim.setDuration(300);

        Animation outAnim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
        outAnim.setDuration(300);
        amountSwitcher.setInAnimation(inAnim);
        amountSwitcher.setOutAnimation(outAnim);
        amountSwitcher.setFactory(viewFactory);
    }

    /**
     * A field initializer runs during construction, so the factory already exists when
     * initSwitcher installs it.
     */
    public final ViewSwitcher.ViewFactory viewFactory = this::createTextView;

    /**
     * Builds each child of the amount switcher: 36sp, a single line ellipsized at the end, faux
     * bold, with font padding removed.
     */
    private View createTextView() {
        TextView resultTextView = new TextView(getContext());
        resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
        resultTextView.setTextColor(getResources().getColor(R.color.moneybag_text));
        resultTextView.setMaxLines(1);
        TextPaint tp = resultTextView.getPaint();
        tp.setFakeBoldText(true);
        resultTextView.setIncludeFontPadding(false);
        resultTextView.setEllipsize(TextUtils.TruncateAt.END);
        return resultTextView;
    }

    /**
     * Delayed second step of the amount change. setText, unlike setCurrentText, plays the in and
     * out animations, moving the display from readAvailableIncome to availableIncome. Skipped when
     * the switcher field is null.
     */
    private void resetAmountText() {
        if (amountSwitcher != null)
            amountSwitcher.setText(profitInfo.availableIncome);
    }


    @Click(R.id.help_btn)
    public void onClickHelp() {
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.app.example/live/help");
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
    }


    /**
     * The coin icon and its label both open the coin activity, tagging the source as profile_live.
     */
    @Click({R.id.nice_coin_view, R.id.nice_coin_text})
    public void onClickNiceCoin() {
        ProfileCoinActivity_.intent(getContext())
                .from("profile_live")
                .start();
        logProfitTapped("my_coin");
    }

    /**
     * Uses the incomeUrl from profitInfo when it is present, and falls back to the fixed income
     * list page when profitInfo is null or the URL is empty.
     */
    @Click(R.id.income_list_view)
    public void onClickIncomeList() {
        String url;
        if (profitInfo == null || TextUtils.isEmpty(profitInfo.incomeUrl)) {
            url = "https://m.app.example/income/incomelist";
        } else {
            url = profitInfo.incomeUrl;
        }
        Intent intent = new Intent();
        intent.putExtra("url", url);
        intent.setClass(getContext(), WebViewActivityV2.class);
        getContext().startActivity(intent);
        logProfitTapped("accumlate_income");
    }

    /**
     * Tapping the hint runs the same checks as the withdraw button, but marks the request as
     * one-time so that performWithdraw passes true. Ignored until profitInfo has loaded.
     */
    @Click(R.id.hint_text)
    public void onClickOnetimeWithdraw() {
        if (profitInfo == null) {
            return;
        }
        isOnetimeWithdraw = true;
        tryWithdraw();
    }

    @Click(R.id.total_ranking_layout)
    public void onClickTotalRanking() {
        GiftRankingListActivity_.intent(getContext()).start();
        logProfitTapped("contributor_list");
    }

    /**
     * Opens the star ranking page only when starLevel and its rankingListUrl are both present,
     * with share passed as false.
     */
    @Click(R.id.star_level_rule_btn)
    public void onClickStarLevel() {
        if (profitInfo != null) {
            StarLevel starLevel = profitInfo.starLevel;
            if (starLevel != null && !TextUtils.isEmpty(starLevel.rankingListUrl)) {
                Intent intent = new Intent(getContext(), WebViewActivityV2.class);
                intent.putExtra("url", profitInfo.starLevel.rankingListUrl);
                intent.putExtra("share", false);
                getContext().startActivity(intent);
            }
        }
    }

    /**
     * Routes to the conversion URL through Router. The button is visible only when
     * conversion.canExchange is set, as decided in updateWithdrawButton.
     */
    @Click(R.id.exchange_button)
    public void onClickExchange() {
        if (profitInfo != null) {
            ProfitInfo.ExchangeNiceInfo info = profitInfo.conversion;
            if (info != null && !TextUtils.isEmpty(info.url)) {
                Router.routeUriWithContext(Uri.parse(profitInfo.conversion.url), getContext());
            }
        }
    }

    /**
     * Logs the tap, then clears the one-time flag so that an earlier hint tap does not carry over,
     * then runs the checks.
     */
    @Click(R.id.withdraw_button)
    public void onClickWithdraw() {
        if (profitInfo == null) {
            return;
        }
        logProfitTapped("cash_withdrawal");
        isOnetimeWithdraw = false;
        tryWithdraw();
    }

    /**
     * Fills every profit view from profitInfo and returns at once while it is null. Any exception,
     * such as a view that is not yet bound, is caught and printed. Views after the failing line
     * are left unchanged.
     */
    public final void refreshView() {
        if (profitInfo == null) {
            return;
        }
        try {
            // When the last-read amount differs from the current one, the old value is shown
            // without animation and resetAmountText animates to the new value 500 ms later. For
            // example, read 8.00 and available 12.50 shows 8.00, then scrolls to 12.50. Otherwise
            // the current amount is set directly.
            if (!TextUtils.isEmpty(profitInfo.readAvailableIncome)) {
                if (!profitInfo.readAvailableIncome.equals(profitInfo.availableIncome)) {
                    amountSwitcher.setCurrentText(profitInfo.readAvailableIncome);
                    amountSwitcher.postDelayed(ProfitDetailFragment.this::resetAmountText, 500);
                } else {
                    amountSwitcher.setCurrentText(profitInfo.availableIncome);
                }
            } else {
                amountSwitcher.setCurrentText(profitInfo.availableIncome);
            }
            balanceText.setText(String.format(getString(R.string.total_profit_text), profitInfo.totalIncome));
            rankText.setText(profitInfo.coin);
            topRankingView.setUsers(profitInfo.topList);
            tipText.setText(profitInfo.starCoin);
            if (profitInfo.starLevel != null) {
                starLayout.setVisibility(View.VISIBLE);
                starLayout.setStarLevel(0, profitInfo.starLevel);
                // Whole star counts drop the decimal: 3.0 gives "3", while 3.5 stays "3.5".
                float stars = profitInfo.starLevel.stars;
                int tmp = (int) stars;
                String starStr;
                if (stars == tmp) {
                    starStr = String.valueOf(tmp);
                } else {
                    starStr = String.valueOf(stars);
                }
                starLevelText.setText(String.format("%s：%s", getString(R.string.star_level), starStr));
            } else {
                starLayout.setVisibility(View.GONE);
                starLevelText.setText(String.format("%s：%s", getString(R.string.star_level), "0"));
            }
            // A null or empty item list hides the item layout.
            if (profitInfo.items == null || profitInfo.items.size() <= 0) {
                itemLayout.setVisibility(View.GONE);
            } else {
                itemLayout.setData(profitInfo.items);
                itemLayout.setVisibility(View.VISIBLE);
            }
            // An empty allAvailableTitle shows the placeholder text instead of the tappable
            // one-time withdraw hint.
            if (TextUtils.isEmpty(profitInfo.allAvailableTitle)) {
                emptyHintText.setVisibility(View.VISIBLE);
                hintText.setVisibility(View.GONE);
            } else {
                emptyHintText.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
                hintText.setText(profitInfo.allAvailableTitle);
            }
            updateWithdrawButton();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the exchange button and switches the withdraw button's background only when conversion
     * allows exchange. The bottom bar is made visible in both cases.
     */
    public final void updateWithdrawButton() {
        if (profitInfo != null && profitInfo.conversion != null && profitInfo.conversion.canExchange) {
            exchangeButton.setVisibility(View.VISIBLE);
            withdrawButton.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_withdraw_button));
        } else {
            exchangeButton.setVisibility(View.GONE);
            withdrawButton.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.bg_profit_rank_btn));
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Becoming visible again reloads profit info behind a progress dialog, which
     * ProfitInfoObserver hides on success or on error.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showProgressDialog();
            ProfitInfoLoader.loadProfitInfo().subscribe(new ProfitInfoObserver());
        }
    }

    /**
     * With the flag cleared, a load that finishes after destruction still refreshes the data but
     * does not restart the withdraw flow.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        pendingBindRefresh = false;
    }

    /**
     * Loads on each resume unless the fragment is hidden; onHiddenChanged covers a hidden fragment
     * being shown without a resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            showProgressDialog();
            ProfitInfoLoader.loadProfitInfo().subscribe(new ProfitInfoObserver());
        }
    }

    public final void startVerify() {
        Intent intent = new Intent(getActivity(), VerifyRealActivity.class);
        startActivity(intent);
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its dialog and returns:
     * unauthenticated, partially authenticating, authenticating, not bound, zero income.
     * performWithdraw runs only when none of them apply. If profitInfo is null, or availableIncome
     * cannot be parsed by Float.parseFloat, the method throws; the exception is caught and nothing
     * is shown.
     */
    public final void tryWithdraw() {
        try {
            ProfitInfo.RealnameAuthStatus authStatus = profitInfo.realnameAuth;
            // The positive button opens VerifyRealActivity, and both the dialog display and the
            // tap are logged.
            if (authStatus == ProfitInfo.RealnameAuthStatus.UNAUTHENTICATED) {
                WithdrawFragment.logWithdrawTapped(getContext(), "display_certification_win");
                CommonDialog.builder(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.must_verified))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveText(getString(R.string.toverify))
                        .setOnPositiveClickListener(view -> {
                            startVerify();
                            WithdrawFragment.logWithdrawTapped(getContext(), "click_certification_enter");
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
                return;
            }

            // The positive button opens the partial application page in WebViewActivityV2.
            if (authStatus == ProfitInfo.RealnameAuthStatus.PARTIAL_AUTHENTICATING) {
                CommonDialog.builder(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.partial_verify))
                        .setCanceledOnTouchOutside(false)
                        .setOnPositiveClickListener(view -> {
                            Intent intent = new Intent();
                            intent.putExtra("url", "https://m.app.example/live/liveapplypartial");
                            intent.setClass(getContext(), WebViewActivityV2.class);
                            startActivity(intent);
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
                return;
            }

            // Informational only: the positive button just closes the dialog.
            if (authStatus == ProfitInfo.RealnameAuthStatus.AUTHENTICATING) {
                CommonDialog.builder(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.under_verify))
                        .setCanceledOnTouchOutside(false)
                        .setOnPositiveClickListener(new CommonDialog.DialogCallback()).show();
                return;
            }

            // The bind path ends in ProfitInfoObserver, which runs these checks again once the
            // refreshed info arrives.
            if (!profitInfo.weichatBinded) {
                // The positive button starts authorizeWechat, and both the display and the tap are
                // logged.
                WithdrawFragment.logWithdrawTapped(getContext(), "display_wechat_binding_win");
                CommonDialog.builder(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.please_bind_wechat))
                        .setCanceledOnTouchOutside(false)
                        .setOnPositiveClickListener(view -> {
                            authorizeWechat();
                            WithdrawFragment.logWithdrawTapped(getContext(), "click_wechat_binding_enter");
                        })
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback()).show();
                return;
            }

            // Compares the parsed float with zero, so "0", "0.0" and "0.00" all block, while any
            // nonzero value goes on to performWithdraw.
            if (Float.parseFloat(profitInfo.availableIncome) == 0) {
                CommonDialog.builder(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.profit_no_enough2))
                        .setCanceledOnTouchOutside(false)
                        .setOnPositiveClickListener(new CommonDialog.DialogCallback()).show();
                return;
            }

            performWithdraw();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without action when AppInstalledChecker reports the app package missing; the
     * please_install_wechat message is passed to it. Otherwise it shows progress, registers the
     * manager on the event bus and sets the callback before authorize. In the callback, a JSON
     * reply carrying openid goes to bindWechat, with an empty token when none is sent, and
     * logVerboseJson triggers refreshLogin.
     */
    public final void authorizeWechat() {
        if (!AppInstalledChecker.isInstalled(getContext(), "com.tencent.mm", getString(R.string.please_install_wechat))) {
            return;
        }
        showProgressDialog();
        WechatLoginManager mgr = WechatLoginManager.getInstance();
        mgr.registerEventBus();
        mgr.setCallback(new LogReporter() {
            @Override
            public void logDebugJson(String requestId, JSONObject data) {
                try {
                    // Replies without openid are ignored, and JSON read errors are caught and
                    // printed.
                    if (data.has("openid")) {
                        String token = "";
                        if (data.has("token")) {
                            token = data.getString("token");
                        }
                        bindWechat(data.getString("openid"), "weixin", token);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void logVerboseJson(String type, JSONObject errorContext) {
                mgr.refreshLogin();
            }

            @Override
            public void logError(String type, Throwable throwable) {

            }
        });
        mgr.authorize(getActivity());
    }

    /**
     * Sends bind_id, platform and token to UserInfoProvider.bindAccount. On success, and only for
     * the platform "weixin", it shows a toast, sets pendingBindRefresh and reloads, so that
     * ProfitInfoObserver runs tryWithdraw again against the new binding status.
     */
    public final void bindWechat(final String bindId, final String platform, String token) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("bind_id", bindId);
            obj.put("platform", platform);
            obj.put("token", token);
        } catch (Exception e) {
            e.printStackTrace();
        }
        UserInfoProvider.bindAccount(obj).subscribe(() -> {
            Account acc = new Account();
            acc.id = bindId;
            acc.platform = platform;
            if (platform.equals("weixin")) {
                Toaster.show(R.string.bind_success);
                pendingBindRefresh = true;
                ProfitInfoLoader.loadProfitInfo().subscribe(new ProfitInfoObserver());
            }
        }, e -> {
            // Errors whose message matches either numeric code show the already-bound toast, and
            // every failure logs bind_fail.
            if (String.valueOf(200105).equals(e.getMessage()) ||
                    String.valueOf(200104).equals(e.getMessage())) {
                Toaster.show(R.string.account_has_bind);
            }
            Logger.log(TAG, getString(R.string.bind_fail));
        });
    }

    /**
     * Shared by all three load paths. On success it replaces profitInfo and redraws the screen. If
     * pendingBindRefresh is set, whichever load finishes first after binding clears it before
     * calling tryWithdraw, so later loads do not retry.
     */
    public class ProfitInfoObserver extends DisposableSingleObserver<ProfitInfo> {

        @Override
        public void onSuccess(ProfitInfo info) {
            hideProgressDialog();
            profitInfo = info;
            refreshView();
            if (pendingBindRefresh) {
                pendingBindRefresh = false;
                tryWithdraw();
            }
        }

        /**
         * Errors only hide the progress dialog and print the error; profitInfo, the views and
         * pendingBindRefresh keep their previous values.
         */
        @Override
        public void onError(Throwable e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Final step of tryWithdraw: hands the loaded info and the one-time flag to the listener.
     */
    public final void performWithdraw() {
        profitListener.onProfitUpdate(profitInfo, isOnetimeWithdraw);
    }

    public void setProfitListener(ProfileLiveActivity.ProfitListener listener) {
        profitListener = listener;
    }

    /**
     * Records which entry was tapped under the my_live_tapped event, with terminal set to anchor.
     * Exceptions are swallowed so that logging never stops the click action.
     */
    public void logProfitTapped(String function) {
        try {
            Map<String, String> args = new HashMap<>();
            args.put("function_tapped", function);
            args.put("terminal", "anchor");
            NiceLogAgent.onActionDelayEventByWorker(contextRef.get(), "my_live_tapped", args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
