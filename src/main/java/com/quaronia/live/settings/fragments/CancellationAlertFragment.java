/*
 * Drives the first step of account cancellation. Once views are ready it fetches the cancellation
 * status, then fills in the warning text, shows an under-review message, or launches a success or
 * failure screen. Tapping next submits the cancellation request, and a zero response code moves
 * the hosting apply activity on to the verification step. Both host calls are skipped when the
 * fragment is not attached to a CancellationApplyActivity.
 */
package com.quaronia.live.settings.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.hjq.toast.Toaster;
import com.quaronia.common.http.excption.ApiException;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.CancellationAlertInfo;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.settings.activities.CancellationApplyActivity;
import com.quaronia.live.settings.activities.CancellationFailureActivity_;
import com.quaronia.live.settings.activities.CancellationSuccessActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiClient;
import unnamed.CancellationApi;
import unnamed.RxTransformers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

@EFragment(R.layout.fragment_cancellation_alert)
public class CancellationAlertFragment extends TitledFragment {

    @ViewById(R.id.title_2)
    public TextView titleView2;

    @ViewById(R.id.content_bold_1)
    public TextView boldContentView;

    @ViewById(R.id.content_normal_2)
    public TextView normalContentView;

    @ViewById(R.id.next_btn)
    public Button nextButton;

    /**
     * Wraps onCancelResponse as an Rx Consumer; its accept method may throw, which is why the
     * handler declares throws Exception.
     */
    public Consumer<JSONObject> cancelCallback = apiMessage -> CancellationAlertFragment.this.onCancelResponse(apiMessage);

    /**
     * Only codes 0 and 200109 are acted on; any other code ends silently with the progress dialog
     * hidden. A detached fragment returns early because the dialog needs an activity context.
     */
    private void onCancelResponse(JSONObject object) throws Exception {
        hideProgressDialog();
        try {
            if (getActivity() == null) {
                return;
            }

            int code = object.getInt("code");
            if (code == 0) {
                goToVerifyStep();
            } else if (code == 200109) {
                // Non-cancellable dialog whose OK button only closes it, so the user stays on this
                // step.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(false);
                builder.setTitle(getString(R.string.Tips))
                        .setMessage(R.string.deregister_error2);
                builder.setPositiveButton(getString(R.string.btn_ok), (dialog, which) -> {

                });
                builder.create().show();
            }
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }

    }

    private void onCancelError(Throwable throwable) throws Exception {
        showRequestError();
    }

    public final void fetchAlertInfo() {
        // onStart shows the progress dialog and onAfter hides it, so the spinner brackets the
        // status request.
        ApiClient.getInstance().getCancellationAlertInfo().as(RxTransformers.bindToLifecycle(this)).subscribe(new ApiCallback<CancellationAlertInfo>() {
            @Override
            public void onFailed(@NonNull ApiException e) {
                // Error code 200124 is ignored with no toast; other errors toast only when the
                // exception reports itself as recoverable.
                if (e.getCode() == 200124) {
                    return;
                }

                if (e.isRecoverable()) {
                    Toaster.show(R.string.unknown);
                }
            }

            @Override
            public void onAfter() {
                hideProgressDialog();
            }

            @Override
            public void onSuccess(@NonNull CancellationAlertInfo cancellationAlertInfo) {
                handleAlertInfo(cancellationAlertInfo);
            }

            @Override
            public void onStart(@NonNull Disposable d) {
                showProgressDialog();
            }
        });
    }

    public final void goToVerifyStep() {
        if (getActivity() instanceof CancellationApplyActivity) {
            ((CancellationApplyActivity) getActivity()).goToVerifyFragment(false);
        }
    }

    /**
     * A null status is treated as a failed request; this also guards the switch below, which would
     * throw on a null enum.
     */
    public final void handleAlertInfo(@NonNull CancellationAlertInfo info) {
        if (info.getCancellationStatus() == null) {
            showRequestError();
            return;
        }

        if (getActivity() instanceof CancellationApplyActivity) {
            ((CancellationApplyActivity) getActivity()).setAlertInfo(info);
        }

        // Only NORMAL shows the next button and the full warning text; DELETED and AUDIT_FAILURE
        // hand off to result screens started with request code 291.
        switch (info.getCancellationStatus()) {
            case UNDER_REVIEW:
                titleView2.setText(info.content.title);
                normalContentView.setText("审核中");
                break;
            case NORMAL:
                setSubtitleText("账号注销 1/3");
                nextButton.setVisibility(View.VISIBLE);
                titleView2.setText(info.content.title);
                boldContentView.setText(info.content.boldContent);
                normalContentView.setText(info.content.normalContent);
                break;
            case DELETED:
                CancellationSuccessActivity_.intent(getActivity()).startForResult(291);
                break;
            case AUDIT_FAILURE:
                CancellationFailureActivity_.intent(getActivity()).startForResult(291);
                break;
        }

    }

    /**
     * Hides any progress dialog before toasting, so the error path does not leave the spinner up.
     */
    public final void showRequestError() {
        hideProgressDialog();
        Toaster.show(R.string.unknown);
    }

    /**
     * Runs once the view fields are bound; the status fetch starts here, so its results arrive
     * after the views exist.
     */
    @AfterViews
    public void initViews() {
        findViews();
        setSubtitleText("账号注销");
        fetchAlertInfo();
    }

    @Click(R.id.next_btn)
    public void onNextClick() {
        submitCancellation();
    }

    /**
     * Resets the next button to invisible when the view is torn down; handleAlertInfo reveals it
     * again only for NORMAL status.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (nextButton != null) {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The subscription goes through addSubscription; success goes to cancelCallback, and any error
     * toasts via onCancelError.
     */
    public final void submitCancellation() {
        addSubscription(CancellationApi.submitCancellation()
                .subscribe(cancelCallback, throwable -> onCancelError(throwable)));
    }

}
