/*
 * Places a thumbnail list fragment for the PRAISE page type in the content container.
 * handleNoShowsView sets a message and reveals the empty-state view; initViews runs after the
 * annotated views are bound.
 */
package com.quaronia.live.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quaronia.live.fragments.ShowThumbnailListScrollableFragment;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import unnamed.PageType;
import unnamed.ShowDetailHelper;

/**
 * 喜欢过的秀
 */
@EActivity
@ActivityCenterTitleRes(2131821721)
public class PraisedActivity extends TitledActivity {


    @ViewById
    public TextView emptyText;

    @ViewById
    public RelativeLayout emptyView;


    public void handleNoShowsView() {
        emptyText.setText(2131821274);
        emptyView.setVisibility(View.VISIBLE);
    }

    @AfterViews
    public void initViews() {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", PageType.PRAISE);
        bundle.putBoolean("freshLoad", false);
        // replace drops whatever fragment the container already holds; the bundle requests type
        // PRAISE with freshLoad off.
        transaction.replace(2131362508, ShowThumbnailListScrollableFragment.newInstance(bundle));
        transaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        // The back stack entry is never popped: BaseActivity's Back closes the activity at once.
        transaction.addToBackStack(null);
        // commitAllowingStateLoss does not throw if state was already saved, but the transaction
        // may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onViewShowDetail(List showIds, int position, PageType type, JSONObject filter) {
        ShowDetailHelper.show(this, showIds, position, type, filter);
    }
}
