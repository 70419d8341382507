/*
 * Full-screen pager over a list of images passed as an extra, opened and closed with the
 * photo-detail animations. onCreate parses an optional JSON show string into a Show. initViews
 * then runs once the views are bound: it gives the adapter the list and that Show, attaches the
 * dot indicator when there is more than one photo and jumps to the starting index. A page-change
 * listener tracks currentPosition and, whenever the user moves off a page, posts a
 * ShowPhotoHiddenChangedEvent on the default EventBus for the image that was left.
 */
package com.quaronia.live.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.live.NiceApplication;
import com.quaronia.live.data.adapters.ShowMultiPhotoDetailAdapter;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent;
import com.quaronia.live.views.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EActivity(2131558511)
public class ShowMultiPhotoDetailActivity extends BaseActivity {
    /**
     * -1 means no page has been selected yet; handlePageChange posts nothing while it holds this
     * value.
     */
    public int currentPosition = -1;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(com.quaronia.live.R.anim.photo_detail_in_0028, com.quaronia.live.R.anim.photo_detail_out_002c);
    }

    /**
     * Static accessor the anonymous page listener uses to read the enclosing activity's field.
     */
    public static int getCurrentPosition(ShowMultiPhotoDetailActivity activity) {
        return activity.currentPosition;
    }

    @AfterViews
    public void initViews() {
        // With a null or empty list the pager gets no adapter and no position is set.
        if (multiPhotoList == null || multiPhotoList.size() == 0) return;
        ShowMultiPhotoDetailAdapter adapter = new ShowMultiPhotoDetailAdapter(multiPhotoList);
        adapter.setShow(show);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                handlePageChange(getCurrentPosition(ShowMultiPhotoDetailActivity.this), i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        viewPager.setAdapter(adapter);
        // A single image gets no indicator.
        if (multiPhotoList.size() > 1) {
            pageIndicator.setViewPager(viewPager);
        }

        if (isHideTagsArray == null) {
            isHideTagsArray = new SparseBooleanArray(multiPhotoList.size());
        }
        final int len = isHideTagsArray.size();
        for (int i = 0; i < len; i++) {
            isHideTagsArray.put(i, false);
        }
        // If selecting index fires onPageSelected here, currentPosition is still -1, so no event
        // is posted; the assignment below sets the position either way.
        viewPager.setCurrentItem(index);
        currentPosition = index;
    }

    public SparseBooleanArray isHideTagsArray;

    @Extra
    public ArrayList<Image> multiPhotoList;

    @Extra
    public String strShow;

    @Extra
    public int index = 0;

    @ViewById(2131365027)
    public ScrollableViewPager viewPager;

    @ViewById(2131362738)
    public CirclePageIndicator pageIndicator;

    @ViewById(2131364065)
    public RelativeLayout container;

    public Show show;

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        overridePendingTransition(com.quaronia.live.R.anim.photo_detail_in_0028, com.quaronia.live.R.anim.photo_detail_out_002c);
        // strShow is filled before this point by the subclass's extra injection; invalid JSON is
        // printed and show stays null, which is what the adapter then receives.
        if (strShow != null) {
            try {
                show = Show.valueOf(new JSONObject(strShow));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes the listener before teardown so no later page event reaches handlePageChange.
        viewPager.clearOnPageChangeListeners();
        super.onDestroy();
    }

    /**
     * Example: with three images, starting at index 2 and swiping to 1 calls handlePageChange(2,
     * 1), which posts the event for image 2 and sets currentPosition to 1. Reselecting the same
     * page posts nothing, and an out-of-range position is caught and printed.
     */
    public void handlePageChange(int lastPosition, int newPosition) {
        try {
            if (lastPosition != -1 && lastPosition != newPosition) {
                EventBus.getDefault().post(new ShowPhotoHiddenChangedEvent(multiPhotoList.get(lastPosition)));
            }
            currentPosition = newPosition;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets only the list and the start index, using the application as context; no strShow extra
     * is set, so show stays null on screens opened this way.
     */
    public static Intent getStartIntent(ArrayList<Image> multiPhotoList, int curPositon) {
        return ShowMultiPhotoDetailActivity_.intent(NiceApplication.getApplication()).setMultiPhotoList(multiPhotoList).setIndex(curPositon).get();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
