/*
 * Loads recommended users into a list with a blocking progress dialog, and tells the host
 * RecommendUserActivity how to update its action button or move to the next step. onViewCreated
 * turns off pull-to-refresh and paging and starts one load through UserInfoProvider. Work runs on
 * the io scheduler and results come back on the main thread. An empty result skips straight to the
 * activity's next step. Every outcome hides the dialog and stops the refresh indicator.
 */
package com.quaronia.live.register.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.quaronia.live.R;
import com.quaronia.live.fragments.PullToRefreshListFragment;
import com.quaronia.live.register.activities.RecommendUserActivity;
import com.quaronia.live.register.adapters.RecommendUserAdapterV5;

import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

import unnamed.AdapterItem;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.UserInfoProvider;

@EFragment
public class RecommendUserFragmentV5 extends PullToRefreshListFragment<RecommendUserAdapterV5> {
    @FragmentArg
    public String platform;
    public ProgressDialog progressDialog;

    private void onLoadSuccess(List<AdapterItem> list) throws Exception {
        // With users, the host's action button is relabelled and shown; with a null or empty list
        // the host moves on to its next step instead.
        if (list != null && !list.isEmpty()) {
            if (getActivity() instanceof RecommendUserActivity) {
                ((RecommendUserActivity) this.getActivity()).setBtnActionText();
                ((RecommendUserActivity) this.getActivity()).setBtnActionVisibility(View.VISIBLE);
            }
            showUsers(list);
        } else {
            if (getActivity() instanceof RecommendUserActivity) {
                ((RecommendUserActivity) this.getActivity()).goToNext();
            }
        }
        // Runs for both branches, so the dialog never stays up after a result.
        hideProgressDialog();
        setRefreshing(false);
    }

    private void onLoadError(Throwable throwable) throws Exception {
        // On error the list stays as it was; only the button text is reset and the loading UI
        // cleared.
        if (getActivity() instanceof RecommendUserActivity) {
            ((RecommendUserActivity) this.getActivity()).setBtnActionText();
        }
        hideProgressDialog();
        setRefreshing(false);
    }

    public final void showUsers(List<AdapterItem> list) {
        // A null or empty list leaves the adapter's items as they were.
        if (list == null || list.size() == 0) {
            return;
        }
        listAdapter.setItems(list);
    }

    public final void loadUsers(String platform, boolean r2d2) {
        showProgressDialog();
        // The subscription is handed to addDisposable, and both callbacks run on the main thread.
        addDisposable(UserInfoProvider.getNewFriends(platform, r2d2)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onLoadSuccess,
                        this::onLoadError));
    }

    public final void hideProgressDialog() {
        // Any exception from dismissing is printed and swallowed.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The adapter is created before onViewCreated, where loading starts.
        listAdapter = new RecommendUserAdapterV5(getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        // Pull-to-refresh is turned off, which suits the empty onRefresh.
        swipeRefreshLayout.setEnabled(false);
        getListView().setDividerHeight(0);

        // The load always asks for "v5" with false, whatever the platform argument holds.
        loadUsers("v5", false);
    }

    public final void showProgressDialog() {
        // A finishing or absent activity gets no dialog.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The dialog is built once and reused; it cannot be cancelled by touch, and back only
        // hides it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity()) {
                @Override
                public void onBackPressed() {
                    doHideProgressDialog(RecommendUserFragmentV5.this);
                }
            };
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.common_loading));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);

        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static void doHideProgressDialog(RecommendUserFragmentV5 fragment) {
        fragment.hideProgressDialog();
    }

    @Override
    public boolean hasMore() {
        // A single page only, so loadMore just stops the refresh indicator.
        return false;
    }

    @Override
    public void loadMore() {
        updateRefreshing(false);
    }

    @Override
    public void onRefresh() {

    }
}
