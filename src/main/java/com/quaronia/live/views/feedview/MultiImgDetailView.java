/*
 * Full-screen horizontal pager over a Show's images, built on a NiceRecyclerView with a
 * LinearLayoutManager and ShowMultiRecyclerViewAdapter. setData builds one ItemData per image and
 * jumps to the start index. dispatchTouchEvent sees every gesture before the children do, decides
 * on release whether to step currentIndex by one, then smooth-scrolls there. onPageChanged posts a
 * ShowPhotoHiddenChangedEvent for the page being left. When the view becomes GONE, the adapter
 * releases its item views and empties.
 */
package com.quaronia.live.views.feedview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.views.horizontal.nicerecyclerview.NiceRecyclerView;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ItemData;
import unnamed.Logger;
import unnamed.DensityUtils;

public class MultiImgDetailView extends RelativeLayout {

    public WeakReference<Context> contextRef;

    public NiceRecyclerView recyclerView;

    public ShowMultiRecyclerViewAdapter adapter;

    /**
     * The page the pager is settled on. It changes only in setData and dispatchTouchEvent, which
     * keep it within 0..images.size()-1.
     */
    public int currentIndex = 0;
    /**
     * Read only when the current photo is not at scale 1: 1 moves forward, 0 moves back, and
     * either resets it to -1.
     */
    public int pendingDirection = -1;
    public ArrayList<Image> images;
    public int lastIndex = 0;
    /**
     * X of the first finger at ACTION_DOWN; the swipe distance on release is measured from it.
     */
    public float downX = 0;
    /**
     * Set on the first finger down and cleared when a secondary finger lifts, so a gesture that
     * used two fingers changes no page on release.
     */
    public boolean isTouching;
    /**
     * The page last reported to onPageChanged; -1 suppresses the hidden event.
     */
    public int currentPosition = -1;

    public MultiImgDetailView(Context context) {
        this(context, null);
    }

    /**
     * Any exception here is printed and swallowed and can leave adapter null; dispatchTouchEvent
     * checks adapter for null.
     */
    public void initRecyclerView() {
        try {
            recyclerView.addItemDecoration(new MultiImgDetailView.HorizontalSpacesItemDecoration());
            recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get(), LinearLayoutManager.HORIZONTAL, false));
            RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
            recyclerView.setItemAnimator(itemAnimator);
            recyclerView.setLongClickable(false);
            recyclerView.setFlingPercentage(0.55d);
            recyclerView.setResolveScrollConflict(true);
            adapter = new ShowMultiRecyclerViewAdapter(contextRef.get());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All offsets are zero, so pages sit edge to edge.
     */
    public static class HorizontalSpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }

    public void onPageChanged(int oldValue, int newValue) {
        try {
            // Example: moving from page 2 to page 3 posts the event for images.get(2). A first
            // report from -1, or a repeat of the same page, posts nothing.
            if(oldValue != -1 && oldValue != newValue){
                EventBus.getDefault().post(new ShowPhotoHiddenChangedEvent(images.get(oldValue)));
            }
            currentPosition = newValue;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static SparseBooleanArray sparseStates;

    public MultiImgDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiImgDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
        // The inner recycler gets the same attrs and fills this layout; initRecyclerView runs
        // after it is added.
        recyclerView = new NiceRecyclerView(context, attrs);
        recyclerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        initRecyclerView();
    }

    /**
     * One page per image of show, opened at index.
     */
    public void setData(ArrayList<Image> images, Show show, ArrayList<String> pictureUrls, int index) {
        this.images = images;
        currentIndex = index;
        lastIndex = index;
        currentPosition = index;
        List<ItemData> items = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            items.add(new ItemData(show, images.get(i), pictureUrls, i));
        }
        // Set before update so the adapter knows which position gets the opening animation when it
        // is first bound.
        adapter.setOriginIndex(index);
        adapter.update(items);
        // Jumps without animation, so the pager opens directly on the tapped image.
        recyclerView.scrollToPosition(index);
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return new DefaultItemAnimator();
    }


    // On release, a horizontal swipe of more than 1/16 of the screen width moves to the neighbouring page.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_UP:
                isTouching = false;
                break;
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                downX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(isTouching) {
                    try {
                        if (adapter != null && adapter.getItemView(currentIndex) != null) {
                            // At scale 1 the swipe distance decides; otherwise only
                            // pendingDirection can change the page.
                            if (adapter.getItemView(currentIndex).photoView.getScale() == 1) {
                                // Example: a 1080 px screen gives a threshold of 67 px (integer
                                // division). Lifting at 400 after going down at 500 is 100 > 67,
                                // so the pager moves to the next page; a positive difference means
                                // a leftward swipe.
                                if (downX - event.getX() > (DensityUtils.getScreenWidth() / 16)) {
                                    if (currentIndex < images.size() - 1) {
                                        currentIndex++;
                                        onPageChanged(currentPosition, currentIndex);
                                    }
                                } else if (downX - event.getX() < -(DensityUtils.getScreenWidth() / 16)) {
                                    if (currentIndex > 0) {
                                        currentIndex--;
                                        onPageChanged(currentPosition, currentIndex);
                                    }
                                }
                            } else {
                                if (pendingDirection == 1) {
                                    if (currentIndex < images.size() - 1) {
                                        currentIndex++;
                                        onPageChanged(currentPosition, currentIndex);
                                    }
                                    pendingDirection = -1;
                                } else if (pendingDirection == 0) {
                                    if (currentIndex > 0) {
                                        currentIndex--;
                                        onPageChanged(currentPosition, currentIndex);
                                    }
                                    pendingDirection = -1;
                                }
                            }
                            // Runs on every qualifying release, even when the index is unchanged,
                            // so a short swipe snaps back to the current page.
                            recyclerView.smoothScrollToPosition(currentIndex);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
        // Every event still goes to the children, so the recycler scrolls normally alongside this
        // logic.
        return super.dispatchTouchEvent(event);
    }
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE clears the adapter; INVISIBLE keeps the pages.
        if (visibility == View.GONE) {
            Logger.d("MultiImgDetailView", "removeAll");
            adapter.removeAll();
        }
    }
}
