/*
 * Shows recommended brand accounts at the end of sign-up and sends the user's follow choices.
 * initViews sets up the list, shows a progress dialog and loads a page through FollowActionHelper,
 * whose callback fills the adapter and keeps the returned cursor. The title-bar action calls
 * followMoreUser, which splits the listed accounts into checked and unchecked uid lists for one
 * batchFollow call, and then calls InviteHelper.completeRegister. The back key is ignored.
 */
package com.quaronia.live.register.activities;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.animation.OvershootInterpolator;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.live.R;
import com.quaronia.live.activities.TitledActivity;
import com.quaronia.live.data.enumerable.RecommendFriend;
import com.quaronia.live.register.adapters.RecommendBrandAccountAdapter;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.CrashReporter;
import unnamed.DensityUtils;
import unnamed.FollowActionHelper;
import unnamed.FollowCallback;
import unnamed.InterpolatedItemAnimator;
import unnamed.InviteHelper;

@EActivity
public class RegisterRecommendBrandAccountActivity extends TitledActivity {

    @ViewById
    protected RecyclerView recyclerView;

    /**
     * nextCursor starts as an empty string, and that is what the initial load passes.
     */
    RecommendBrandAccountAdapter adapter;
    // 下一页的游标
    String nextCursor = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    protected final void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecommendBrandAccountAdapter(this);
        recyclerView.setAdapter(adapter);

        recyclerView.setItemAnimator(new InterpolatedItemAnimator(
                new OvershootInterpolator(1f)));
        // ItemAnimator durations are in milliseconds, so adds and removes take 300 ms with an
        // overshoot of tension 1.
        recyclerView.getItemAnimator().setAddDuration(300);
        recyclerView.getItemAnimator().setRemoveDuration(300);

        recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(
                RegisterRecommendBrandAccountActivity.this, 1, DensityUtils.dp2px(16.0f)));


        // The dialog stays up until the callback's onLoaded or onError hides it.
        showProgressDialog();
        FollowActionHelper followActionHelper = new FollowActionHelper();
        followActionHelper.listener = new FollowCallback() {
            @Override
            public void onLoaded(List<Object> aVoid, String newCursor, boolean isFirstPage) {
                hideProgressDialog();
                // A null or empty page leaves the adapter as it was, but nextCursor is still
                // replaced, even with null.
                if (aVoid != null && aVoid.size() != 0) {
                    adapter.updateData(aVoid);
                }
                nextCursor = newCursor;
            }

            @Override
            public void onError(Throwable e) {
                // An error only closes the dialog; the list stays as it was and no reload is made.
                hideProgressDialog();
            }
        };
        followActionHelper.loadRecommendBrands(nextCursor);

        setCenterTitleNoIcon(getString(R.string.follow_official_accounts));
        setBtnActionText(getString(R.string.complete));
    }

    @Override
    public void onTitleBarBtnActionClick() {

        // followMoreUser catches its own exceptions, so a failure there does not stop
        // completeRegister from being called.
        followMoreUser();
        InviteHelper.completeRegister(weakActivity.get());
    }

    /**
     * The body is empty, so the back key neither closes this screen nor returns to an earlier one.
     */
    @Override
    public void onBackPressed() {
        // disable back btn
    }

    public void followMoreUser() {
        try {
            List<Object> followers = adapter.getData();
            // Nothing is sent when the adapter holds no items.
            if (followers == null || followers.size() == 0) {
                return;
            }
            String ids = "";
            String unIds = "";
            // Each RecommendFriend adds its uid plus a comma to ids when checked, else to unIds;
            // other item types are skipped. For example, checked 7, unchecked 8 and checked 9 give
            // ids "7,9," and unIds "8,".
            for (Object object : followers) {
                if (object instanceof RecommendFriend) {
                    if (((RecommendFriend) object).isChecked) {
                        ids += ((RecommendFriend) object).user.uid + ",";
                    } else {
                        unIds += ((RecommendFriend) object).user.uid + ",";
                    }
                }
            }
            // Cuts the trailing comma, so "7,9," becomes "7,9".
            if (ids.length() > 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            if (unIds.length() > 0) {
                unIds = unIds.substring(0, unIds.length() - 1);
            }

            // The call goes out if either list is non-empty, so a screen with nothing checked
            // still sends its unIds.
            if (!TextUtils.isEmpty(ids) || !TextUtils.isEmpty(unIds)) {
                FollowActionHelper.batchFollow(ids, unIds).subscribe();
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.log("follow more followers fail");
            CrashReporter.logException(e);
        }
    }
}
