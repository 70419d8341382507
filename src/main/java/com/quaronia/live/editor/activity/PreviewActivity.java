/*
 * Full-screen pager for previewing media and toggling which items are picked, working on the
 * shared MediaSelectManager selection. initViews takes the media list handed over through
 * MediaDataHolder and wires a PreviewAdapter whose selectListener adds or removes items, caps the
 * selection at 9 and broadcasts each change as an UpdateSelectEvent. Confirming while the current
 * page has not loaded only shows a loading toast; otherwise a non-empty selection is processed,
 * and the screen finishes with RESULT_OK on success. Entering the page also logs an analytics
 * event.
 */
package com.quaronia.live.editor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.live.R;
import com.quaronia.live.activities.BaseActivity;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.editor.adapter.PreviewAdapter;
import com.quaronia.live.editor.event.UpdateSelectEvent;
import com.quaronia.live.editor.exception.ReachMaxException;
import com.quaronia.live.editor.view.PreviewView;
import com.quaronia.live.views.ScrollableViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.CommonDialog;
import unnamed.MediaDataHolder;
import unnamed.MediaSelectManager;
import unnamed.PreferenceUtils;

@EActivity(R.layout.activity_camera_preview)
public class PreviewActivity extends BaseActivity {

    @ViewById(R.id.ll_container)
    public RelativeLayout containerLayout;
    @ViewById(R.id.vp_content)
    public ScrollableViewPager viewPager;
    @ViewById(R.id.tv_selected_count)
    public TextView selectedCountView;
    @ViewById(R.id.rl_progress)
    public RelativeLayout progressLayout;
    /**
     * Page to open first; it is set before initViews runs.
     */
    @Extra
    public int initialIndex;
    public ArrayList<MediaData> mediaList = new ArrayList();

    @AfterViews
    public void initViews() {
        this.updateSelectedCount(MediaSelectManager.getInstance().getMediaList().size());
        this.mediaList = MediaDataHolder.getInstance().getData();
        // Clears the holder right after reading it, so the list is handed over once and another
        // launch needs the holder filled again.
        MediaDataHolder.getInstance().clear();
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    // Looks up the page by a tag equal to its position; a missing page or a failed
                    // cast is caught and only skips the toast.
                    PreviewView view = (PreviewView)PreviewActivity.this.viewPager.findViewWithTag(position);
                    boolean loading = view != null && !view.isLoaded();
                    if (loading) {
                        Toaster.show(PreviewActivity.this.getString(R.string.lbl_loading));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        PreviewAdapter adapter = new PreviewAdapter(this.mediaList);
        adapter.setListener(this.selectListener);
        this.viewPager.setAdapter(adapter);
        // Set after the adapter so the index refers to pages that exist.
        this.viewPager.setCurrentItem(this.initialIndex);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.logPageEnter();
    }

    public void showProgressIndicator(boolean show) {
        if (show) {
            this.progressLayout.setVisibility(View.VISIBLE);
        } else {
            this.progressLayout.setVisibility(View.GONE);
        }

    }

    public void showReachMax() {
        (new CommonDialog.ConfirmDialogBuilder(this.getSupportFragmentManager())).setMessage(this.getString(R.string.lbl_photo_select_max_warning)).setSingleButton(true).setOnNegativeClickListener(new CommonDialog.DialogCallback()).setCancelable(true).setCanceledOnTouchOutside(true).show();
    }

    @Click({R.id.btn_back})
    public void onBackClicked() {
        this.onBackPressed();
    }

    @Click({R.id.btn_select})
    public void onConfirmClicked() {
        // isCurrentPageValid is true when the current page exists but has not loaded yet, so in
        // that case the confirm only shows a loading toast.
        if (this.isCurrentPageValid()) {
            Toaster.show(this.getString(R.string.lbl_loading));
        } else if (!MediaSelectManager.getInstance().getMediaList().isEmpty()) {
            // Progress shows on onStart and hides on onError; success returns RESULT_OK to the
            // caller and closes the screen.
            MediaSelectManager.getInstance().buildAndProcess(new MediaSelectManager.Callback2() {
                @Override
                public void onSuccess() {
                    PreviewActivity.this.setResult(Activity.RESULT_OK);
                    PreviewActivity.this.finish();
                }

                @Override
                public void onError(@Nullable String errorMsg) {
                    PreviewActivity.this.showProgressIndicator(false);
                }

                @Override
                public void onStart() {
                    PreviewActivity.this.showProgressIndicator(true);
                }
            });
        }
    }

    public final void updateSelectedCount(int count) {
        try{
            // Zero or a negative count leaves the badge blank instead of showing 0.
            if (count > 0) {
                this.selectedCountView.setText(String.valueOf(count));
            } else {
                this.selectedCountView.setText("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the inverse of isLoaded for the current page; if the lookup fails, for example a
     * null page throwing on isLoaded, the exception is caught and false is returned, so confirm
     * goes on.
     */
    public final boolean isCurrentPageValid() {
        boolean flag;
        try {
            PreviewView currentView = (PreviewView)this.viewPager.findViewWithTag(this.viewPager.getCurrentItem());
            flag = currentView.isLoaded();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return !flag;
    }

    public final void logPageEnter() {
        // Uses an empty post id when none was stored.
        String targetPostId = PreferenceUtils.getString("post_id", "");
        HashMap<String, String> dataMap = new HashMap();
        dataMap.put("enter_page", "select_preview");
        dataMap.put("post_type", "show");
        dataMap.put("post_id", targetPostId);
        NiceLogAgent.onActionDelayEventByWorker(this.getApplicationContext(), "post_page_enter", dataMap);
    }

    public final PreviewAdapter.PreviewListener selectListener = new PreviewAdapter.PreviewListener() {
        @Override
        public void onError(Exception e) {
            // Only ReachMaxException gets a response, the limit dialog; null and other exceptions
            // are ignored.
            if (e != null) {
                if (e instanceof ReachMaxException) {
                    PreviewActivity.this.showReachMax();
                }

            }
        }

        @Override
        public void onMediaData(MediaData mediaData, boolean select) throws ReachMaxException {
            if (select) {
                // With 9 items already picked, selecting a tenth throws before anything is added,
                // so the list never grows past 9.
                if (MediaSelectManager.getInstance().getMediaList().size() >= 9) {
                    throw new ReachMaxException();
                }

                MediaSelectManager.getInstance().addToList(mediaData);
                // The event is posted after the manager is updated, so subscribers that read the
                // manager see the new list.
                EventBus.getDefault().post(new UpdateSelectEvent(mediaData, true));
                PreviewActivity.this.updateSelectedCount(MediaSelectManager.getInstance().getMediaList().size());
            } else {
                MediaSelectManager.getInstance().removeFromList(mediaData);
                EventBus.getDefault().post(new UpdateSelectEvent(mediaData, false));
                PreviewActivity.this.updateSelectedCount(MediaSelectManager.getInstance().getMediaList().size());
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
