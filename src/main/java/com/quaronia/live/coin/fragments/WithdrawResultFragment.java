/*
 * Shows the result of a withdrawal. In auto mode it shows fixed texts; otherwise it shows the
 * server message, or a default text when that is empty, plus a detail line that is hidden when
 * empty. The result values can arrive before the view exists, in which case setupViews applies
 * them, or afterwards, in which case setAutoWithdraw updates the views directly. Confirm hands
 * control back through the listener's onBack.
 */
package com.quaronia.live.coin.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.R;
import com.quaronia.live.coin.activities.ProfileLiveActivity;
import com.quaronia.live.fragments.TitledFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(2131558826)
public class WithdrawResultFragment extends TitledFragment {


    @ViewById(R.id.title)
    public TextView titleText;

    @ViewById(com.mobile.auth.R.id.content)
    public TextView contentText;

    @ViewById(2131363461)
    public TextView detailText;

    public ProfileLiveActivity.ProfitListener profitListener;

    public boolean isAutoWithdraw;

    public String message;

    public String detail;

    /**
     * The titled bar's action container and back button are hidden, so the confirm button is the
     * way out of this screen.
     */
    @AfterViews
    public void setupViews() {
        findViews();
        setSubtitleRes(2131822578);
        btnActionContainer.setVisibility(View.GONE);
        backBtnLayout.setVisibility(View.GONE);

        // This duplicates the branch in setAutoWithdraw so that values stored before the view
        // existed are shown once it is bound.
        if (isAutoWithdraw) {
            titleText.setText(2131822562);
            contentText.setText(2131822561);
        } else {
            titleText.setText(2131822580);
            if (TextUtils.isEmpty(message)) {
                contentText.setText(2131822579);
            } else {
               contentText.setText(message);
            }
        }

        if (TextUtils.isEmpty(detail)) {
            detailText.setVisibility(View.GONE);
        } else {
            detailText.setVisibility(View.VISIBLE);
            detailText.setText(detail);
        }
    }

    /**
     * The values are always stored. The views are updated only if already bound, and otherwise
     * setupViews applies the stored values later.
     */
    public void setAutoWithdraw(boolean autoWithdraw, String message, String detail) {
        this.isAutoWithdraw = autoWithdraw;
        this.message = message;
        this.detail = detail;
        // contentText being non-null is taken to mean titleText is bound too, since both are
        // assigned together in onViewChanged.
        if (contentText != null) {
            if (isAutoWithdraw) {
                titleText.setText(2131822562);
                contentText.setText(2131822561);
            } else {
                titleText.setText(2131822580);
                if (TextUtils.isEmpty(message)) {
                    contentText.setText(2131822579);
                } else {
                    contentText.setText(message);
                }
            }
        }

        if (detailText != null) {
            if (TextUtils.isEmpty(detail)) {
                detailText.setVisibility(View.GONE);
            } else {
                detailText.setVisibility(View.VISIBLE);
                detailText.setText(detail);
            }
        }
    }

    /**
     * profitListener must be set before the user can tap confirm.
     */
    @Click(2131362232)
    public void onConfirmClick() {
        profitListener.onBack();
    }

    public void setProfitListener(ProfileLiveActivity.ProfitListener profitListener) {
        this.profitListener = profitListener;
    }
}
