/*
 * Lets the user withdraw earned income, either a typed amount checked against the available
 * balance or, in auto mode, the whole balance shown in a locked field. setProfitInfo and
 * setProfitListener are meant to be called before the view is bound, because refreshUi reads
 * profitInfo and a successful withdrawal calls the listener. refreshUi fills the form and also
 * fetches an IncomeConfig, which may turn its title into a tappable agreement link and whose title
 * is later passed on as the detail text of a successful withdrawal. submitWithdraw sends the
 * request through WithdrawTask and turns failure codes into toasts or dialogs. One of those
 * dialogs resubmits the same amount with the auto flag set.
 */
package com.quaronia.live.coin.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.KeyboardUtils;
import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.activities.WebViewActivityV2;
import com.quaronia.live.coin.activities.ProfileLiveActivity;
import com.quaronia.live.coin.data.IncomeConfig;
import com.quaronia.live.coin.data.ProfitInfo;
import com.quaronia.live.coin.data.WithdrawResult;
import com.quaronia.live.coin.data.WithdrawTask;
import com.quaronia.live.fragments.TitledFragment;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ApiCallback;
import unnamed.CommonDialog;
import unnamed.IncomeApi;
import unnamed.RxTransformers;

@EFragment(2131558825)
public class WithdrawFragment extends TitledFragment {


    // 用户输入的金额
    @ViewById(2131365083)
    public EditText amountInput;

    // 按钮文案
    @ViewById(2131365091)
    public TextView submitButton;

    /**
     * Shows profitInfo.name on every refreshUi.
     */
    @ViewById(2131363786)
    public TextView infoText;

    /**
     * Hidden or turned into a tappable agreement line by the IncomeConfig callback in refreshUi.
     */
    @ViewById(2131364516)
    public TextView linkText;

    /**
     * Shows profitInfo.weichat on every refreshUi.
     */
    @ViewById(2131365069)
    public TextView noteText;

    /**
     * Supplies allAvailableIncome and allAvailableDesc in auto mode and currentAvailableIncome
     * otherwise; onSubmitWithdraw parses currentAvailableIncome as the upper limit.
     */
    public ProfitInfo profitInfo;

    /**
     * When true, the amount field is locked to the full available income; when false, the user
     * types the amount.
     */
    public boolean isAutoWithdraw;

    /**
     * Receives the outcome of a successful withdrawal through notifyProfitListener, so it must be
     * set before a request can succeed.
     */
    public ProfileLiveActivity.ProfitListener profitListener;

    /**
     * Stays null until the config fetch succeeds; until then the link span does nothing and a
     * successful withdrawal passes a null detail.
     */
    public IncomeConfig incomeConfig;

    /**
     * Every analytics event from this screen goes under the same event name, and the specific
     * action is sent in "function_tapped".
     */
    public static void logWithdrawTapped(Context context, String functionTapped) {
        Map<String, String> params = new HashMap<>();
        try {
            params.put("function_tapped", functionTapped);
        } catch (Exception e) {
            e.printStackTrace();
        }
        NiceLogAgent.onActionDelayEventByWorker(context, "withdrawal_page_entry", params);
    }

    @AfterViews
    public void setupViews() {
        findViews();
        refreshUi();

        // 仅在首次输入时打点
        final boolean[] hasInput = {false};
        // A one-element array is used because the anonymous watcher can only capture an
        // effectively final local. The flag is created fresh on each setupViews call, so
        // "input_amount" is logged once per bound view. refreshUi's setText also triggers the
        // watcher, so that first event can fire without typing.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!hasInput[0]) {
                    hasInput[0] = true;
                    logWithdrawTapped(getContext(), "input_amount");
                }
            }
        });


        // Logged once each time the view is bound, not when a hidden fragment is shown again.
        logWithdrawTapped(getContext(), "display_withdraw_page");
    }

    /**
     * Opens the help page in WebViewActivityV2, passing the address in the "url" extra.
     */
    @Click(2131365088)
    public void onHelpClick() {
        // A detached fragment has no context for Intent.setClass, so the tap is ignored.
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("url", "https://m.example/live/help");
        intent.setClass(getContext(), WebViewActivityV2.class);
        startActivity(intent);
    }

    /**
     * Runs from setupViews and from onHiddenChanged each time the fragment is shown again, so
     * every re-show resets the form and fetches the config again.
     */
    public final void refreshUi() {
        // A null profitInfo or an unbound view throws here and is swallowed, leaving the fields as
        // they were, while the config fetch below still runs.
        try {
            if (isAutoWithdraw) {
                setSubtitleRes(2131822574);
                amountInput.setText(profitInfo.allAvailableIncome);
                amountInput.setEnabled(false);
                submitButton.setText(profitInfo.allAvailableDesc);
            } else {
                setSubtitleRes(2131822560);
                amountInput.setText("");
                String hint = String.format(getString(2131822563), profitInfo.currentAvailableIncome);
                amountInput.setHint(hint);
                amountInput.setEnabled(true);
                submitButton.setText(2131822581);
            }
            infoText.setText(profitInfo.name);
            noteText.setText(profitInfo.weichat);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only onSuccess is overridden, so a failed fetch leaves linkText and incomeConfig
        // unchanged.
        IncomeApi.getInstance().fetchIncomeConfig().compose(RxTransformers.applySchedulers()).as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<IncomeConfig>() {
                    @Override
                    public void onSuccess(IncomeConfig data) {
                        incomeConfig = data;
                        // Type 0 hides the link. For any other type, the link is shown only when
                        // both title and url are non-empty; otherwise its visibility is left as it
                        // was.
                        if (data.getType() == 0) {
                            linkText.setVisibility(View.GONE);
                        } else {
                            if (!TextUtils.isEmpty(data.getTitle()) && !TextUtils.isEmpty(data.getUrl())) {
                                if (getContext() != null) {
                                    linkText.setVisibility(View.VISIBLE);
                                    // The span runs from the first match of matchText to the end
                                    // of the title. For example, title "Read the Service
                                    // Agreement" with matchText "Service" gives start 9 and styles
                                    // "Service Agreement". With no match, start is -1 and the
                                    // title is shown as plain text with no link.
                                    int start = data.getTitle().indexOf(data.getMatchText());
                                    SpannableStringBuilder spannableString = new SpannableStringBuilder(data.getTitle());
                                    ClickableSpan clickableSpan = createAgreementSpan();
                                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), 2131099700));
                                    if (start >= 0) {
                                        spannableString.setSpan(colorSpan, start, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        spannableString.setSpan(clickableSpan, start, data.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                    linkText.setText(spannableString);
                                    // Without LinkMovementMethod, a TextView does not pass taps to
                                    // the ClickableSpan.
                                    linkText.setMovementMethod(LinkMovementMethod.getInstance());
                                }

                            }
                        }
                    }
                }
        );
    }

    /**
     * Nothing is shown when both strings are empty. With an empty title, content becomes the title
     * and the dialog is title-only; otherwise the title and content are shown together.
     */
    public final void showErrorDialog(String title, String content) {
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(title)) {
            return;
        }
        boolean showTitle = TextUtils.isEmpty(title);
        String displayTitle = showTitle ? content : title;

        CommonDialog.builder(getChildFragmentManager())
                .setTitle(displayTitle)
                .setMessage(content)
                .titleOnly(showTitle)
                .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                .show();
    }

    /**
     * Confirming resubmits the same amount with autoWithdraw true and logs the tap; merely showing
     * the dialog is logged separately.
     */
    public final void showOverWithdrawDialog(final String amount, WithdrawResult result) {
        OverWithdrawDialog overWithdrawDialog =
                OverWithdrawDialog_.builder().withdrawResult(result).build();
        overWithdrawDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdraw(amount, true);
                logWithdrawTapped(getContext(), "click_withdraw_fee_enter");
            }
        });
        overWithdrawDialog.show(getChildFragmentManager(), "OverWithdraw");
        logWithdrawTapped(getContext(), "display_withdraw_fee_win");
    }

    /**
     * The progress dialog is shown before the request and hidden at the start of both callbacks.
     * On success, the listener gets the server's autoWithdraw flag and message, plus the config
     * title as detail, or null if the config has not arrived. On failure with no context or
     * activity, the method returns before hiding the dialog.
     */
    public final void submitWithdraw(final String amount, boolean autoWithdraw) {
        showProgressDialog();
        WithdrawTask.withdraw(amount, autoWithdraw, new WithdrawTask.WithdrawCallback() {
            @Override
            public void onSuccess(WithdrawResult result) {
                hideProgressDialog();
                String agreementTitle = incomeConfig != null ? incomeConfig.getTitle() : null;
                notifyProfitListener(result.autoWithdraw, result.msg, agreementTitle);
            }

            @Override
            public void onFailure(int code, WithdrawResult.WithdrawResultResponse data, Throwable t) {
                if (getContext() == null || getActivity() == null) {
                    return;
                }
                hideProgressDialog();

                // Code 206204 opens the over-limit dialog with the server's WithdrawResult, and
                // 200903 shows the server's own title and message. The other listed codes show
                // fixed toasts, and any unlisted code shows a generic failure toast.
                switch (code) {
                    case 206201:
                        Toaster.show("实名认证与微信实名不一致!");
                        break;
                    case 206202:
                        //金额错误
                        Toaster.show("提现金额错误!");
                        break;
                    case 206203:
                        //超次数
                        Toaster.show("提现次数超出限制!");
                        break;
                    case 206204:
                        //超额
                        showOverWithdrawDialog(amount, data.data);
                        break;
                    case 200903:
                        showErrorDialog(data.title, data.msg);
                        break;
                    default:
                        Toaster.show("提现失败！");
                }
            }
        });

    }

    /**
     * Showing and hiding a fragment through a transaction does not bind the view again, so the
     * form is refreshed here whenever the fragment becomes visible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshUi();
        }
    }

    /**
     * Empty or unparseable text counts as 0 and gets the zero-amount dialog. For example, "abc" is
     * parsed as 0, and "12.5" against a currentAvailableIncome of "10.00" gets the over-balance
     * dialog. An accepted amount is sent as the raw text, not the parsed float, with autoWithdraw
     * false.
     */
    @Click(2131365082)
    public void onSubmitWithdraw() {
        logWithdrawTapped(getContext(), "click_enter");
        try {
            KeyboardUtils.hideSoftInput(amountInput);
            String amount = amountInput.getText().toString();
            float amountF;
            try {
                amountF = Float.parseFloat(amount);
            } catch (Exception e) {
                e.printStackTrace();
                amountF = 0;
            }
            if (amountF == 0) {
                CommonDialog.builder(getChildFragmentManager())
                        .titleOnly(true)
                        .setTitle(getString(2131822569))
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();

                return;
            }
            // If currentAvailableIncome is null or not a number, this throws into the outer catch
            // and nothing is submitted.
            if (amountF > Float.parseFloat(profitInfo.currentAvailableIncome)) {
                CommonDialog.builder(getChildFragmentManager())
                        .titleOnly(true)
                        .setTitle(getString(2131822575))
                        .setOnNegativeClickListener(new CommonDialog.DialogCallback())
                        .show();
                return;
            }

            submitWithdraw(amount, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the values; the views change the next time refreshUi runs, on view binding or
     * when the fragment is shown again.
     */
    public void setProfitInfo(ProfitInfo profitInfo, boolean isAutoWithdraw) {
        this.profitInfo = profitInfo;
        this.isAutoWithdraw = isAutoWithdraw;
    }

    /**
     * Builds the span used on the agreement part of linkText.
     */
    public final ClickableSpan createAgreementSpan() {
        return new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (widget instanceof TextView) {
                    final TextView textView = (TextView) widget;
                    // A transparent highlight removes the coloured background a TextView draws
                    // behind a pressed link.
                    textView.setHighlightColor(Color.TRANSPARENT);
                }
                // incomeConfig is read at tap time, so the link opens whatever URL the latest
                // config fetch returned.
                if (incomeConfig != null && !TextUtils.isEmpty(incomeConfig.getUrl())) {
                    final Intent intent = new Intent(getActivity(), WebViewActivityV2.class);
                    intent.putExtra("url", incomeConfig.getUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                ds.setColor(ContextCompat.getColor(getActivity(), 2131099834));
                ds.setUnderlineText(false);
            }
        };
    }

    /**
     * Passes the withdrawal outcome on to the listener; profitListener must already be set.
     */
    public final void notifyProfitListener(boolean isAutoWithdraw, String text, String detail) {
        profitListener.onAutoWithdraw(isAutoWithdraw, text, detail);
    }

    public void setProfitListener(ProfileLiveActivity.ProfitListener profitListener) {
        this.profitListener = profitListener;
    }

}
