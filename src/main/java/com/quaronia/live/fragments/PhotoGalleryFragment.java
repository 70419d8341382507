/*
 * Shows the photos of one selected bucket in a three-column grid and loads them PRE_PAGE_NUM at a
 * time. loadMore queries PhotoLoader on a worker thread and hands the page back to the UI thread,
 * where the first page replaces the list and later pages are appended. offset and photoBucket are
 * the shared state: loadMore copies both when it starts, and setPhotoBucket resets them before
 * loading a new bucket. Tapping a cell posts a PhotoGallerySelectEvent carrying that item on the
 * default EventBus.
 */
package com.quaronia.live.fragments;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.events.PhotoGallerySelectEvent;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.deprecated.activities.PhotoGalleryActivity;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.views.PhotoGalleryItemView;
import com.quaronia.live.views.PhotoGalleryItemView_;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

import unnamed.GalleryPhoto;
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener;
import unnamed.PhotoLoader;
import unnamed.DensityUtils;
import unnamed.WorkerPool;
import org.greenrobot.eventbus.EventBus;

@EFragment
public class PhotoGalleryFragment extends AdapterRecyclerFragment<PhotoGalleryFragment.PhotoGalleryAdapter> {

    /**
     * Page size of each query, and also the step by which hasMore advances offset.
     */
    final static private int PRE_PAGE_NUM = 20;

    final private RecyclerItemClickListener.ItemClickListener itemClickListener = new RecyclerItemClickListener.ItemClickListener() {
        @Override
        public void onItemClick(View view, int i) {
            // An out-of-range position, or an item that is not a GalleryPhoto, throws here. The
            // exception is printed and the tap is ignored, so no event is posted.
            try {
                GalleryPhoto clicked_item = (GalleryPhoto) adapter.getItems().get(i);
                PhotoGallerySelectEvent pgve = new PhotoGallerySelectEvent();
                pgve.selectedItem = clicked_item;
                EventBus.getDefault().post(pgve);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private PhotoBucket photoBucket = null;

    private int offset = 0;

    @AfterViews
    protected void setupListView() {
        adapter = new PhotoGalleryAdapter();
        getListView().addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), itemClickListener)
        );
        // add Item Decoration for recycleView
        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            view.getContext();
            int top = 0;
            int bottom = 0;
            int left = 0;
            int right = 0;
            int spaceSize = DensityUtils.dp2px(1.5f);
            final int spanCount = 3;

            top = bottom = spaceSize;
            // Every item gets spaceSize above and below, so rows sit two spaceSize apart. Column 0
            // gets right space, column 1 both sides and column 2 left space, so neighbours are
            // also two spaceSize apart and the outer edges get none. For example, position 7 gives
            // 7 % 3 = 1, a middle cell with space on both sides. A negative position leaves a
            // negative remainder in Java and matches no case, giving only top and bottom space.
            switch (parent.getChildPosition(view) % spanCount) {
                case 0:
                    right = spaceSize;
                    break;
                case 1:
                    right = left = spaceSize;
                    break;
                case 2:
                    left = spaceSize;
                    break;
            }

            outRect.left = left;
            outRect.right = right;
            outRect.top = top;
            outRect.bottom = bottom;
        }

    }

    static public class PhotoGalleryAdapter
            extends RecyclerViewAdapterBase<MediaData, PhotoGalleryItemView> {

        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
            return PhotoGalleryItemView_.build(viewGroup.getContext(), null);
        }
    }

    /*** Override Methods ***/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateView(R.layout.fragment_photo_gallery, inflater, container, savedInstanceState);
        // Resets offset to 0 as soon as the view is inflated, so the first load after creation
        // starts at the first page.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        offset = 0;
    }

    @Override
    public boolean hasMore() {
        // Each call moves offset one page ahead before answering: starting from 0, one call leaves
        // it at 20 and two leave it at 40. The answer itself only reports whether a bucket is
        // selected.
        offset += PRE_PAGE_NUM;
        return photoBucket != null;
    }

    @Override
    public void loadMore() {
        // Both values are copied now, so changing the bucket or offset while the query runs alters
        // neither which page this load fetches nor how its result is applied.
        final int pageOffset = offset;
        final PhotoBucket pageBucket = photoBucket;
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {
                // load one page of images
                List<MediaData> photos =
                        PhotoLoader.loadPhotos(getActivity(), pageBucket,
                                PRE_PAGE_NUM, pageOffset);
                // Only a PhotoGalleryActivity host can switch off the camera entry; any other host
                // counts as not scanning.
                boolean isQrcodeScan = getActivity() instanceof PhotoGalleryActivity ?
                        ((PhotoGalleryActivity) getActivity()).isQrcodeScan : false;

                // on the first page, add the camera entry unless scanning a QR code
                if (pageOffset == 0 && isQrcodeScan == false) {
                    GalleryPhoto camera = new GalleryPhoto();
                    camera.uri = Uri.parse("nice://camera");
                    // Placed at index 0, so on the first page the camera cell comes before the
                    // photos and the page can hold up to 21 items.
                    photos.add(0, camera);
                }

                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh indicator even for a page that is dropped just below.
                        setRefreshing(false);
                        // A page of a bucket that is no longer shown is dropped.
                        if (pageBucket != photoBucket) {
                            return;
                        }
                        // The offset captured when the load started decides here. The first page
                        // replaces the list and later pages append to it.
                        if (pageOffset == 0) {
                            adapter.update(photos);
                        } else {
                            adapter.append(photos);
                        }
                    }
                });
            }
        });
    }

    @Override
    public RecyclerView.ItemAnimator createItemAnimator() {
        return new DefaultItemAnimator();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // Three columns, matching the spanCount that SpacesItemDecoration assumes.
        return new PhotoGalleryLayoutManager(this, getActivity(), 3);
    }

    /*** Public Methods ***/

    public void setPhotoBucket(PhotoBucket photoBucket) {
        // The bucket is set before loadMore so the load captures the new one. onRefresh puts
        // offset back to 0 so the first page replaces the old items, and pages still in flight for
        // the old bucket are dropped when they arrive.
        this.photoBucket = photoBucket;
        getListView().scrollToPosition(0);
        onRefresh();
        loadMore();
    }

}
