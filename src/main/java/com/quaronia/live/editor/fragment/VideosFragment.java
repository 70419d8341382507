/*
 * Shows a device gallery bucket as a three-column grid of thumbnails and lets the user pick a
 * video that meets duration and size limits. onViewCreated builds the views and adapter, registers
 * with EventBus and asks for storage access; once onRequestPermissionsResult sees the grant, it
 * wires bucketCallback into a new PhotoBucketLoader and calls initBuckets. Bucket choices go
 * through loadPhotoBucket and loadGalleryPage, and each page that arrives in loadImages is shown
 * and triggers a request for the next nine-item page. A valid video tap stores a
 * VideoOperationState on ChooseVideoActivity and posts PreviewVideoEvent, while sticky events keep
 * the selection in step with the shared EditManager.
 */
package com.quaronia.live.editor.fragment;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.activities.ChooseVideoActivity;
import com.quaronia.live.data.adapters.PhotoGalleryAdapterV2;
import com.quaronia.live.editor.event.UpdateSelectEvent;
import com.quaronia.live.editor.exception.ReachMaxException;
import com.quaronia.live.editor.manager.EditManager;
import com.quaronia.live.editor.view.PermissionAllowView;
import com.quaronia.live.fragments.LazyLoadFragment;
import com.quaronia.live.live.event.PreviewVideoEvent;
import com.quaronia.live.photoeditor.event.TakePhotoEvent;
import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.monitor.annotations.PerformanceHookMultiEnter;
import com.quaronia.monitor.annotations.PerformanceHookMultiExit;
import com.quaronia.ui.activity.RequirePermissions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CommonDialog;
import unnamed.DensityUtils;
import unnamed.GalleryPhoto;
import unnamed.LocationGuideHelper;
import unnamed.PhotoBucketLoader;
import unnamed.PhotoBucketLoader$1;
import unnamed.PhotoBucketLoader$2;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@RequirePermissions({Manifest.permission.READ_EXTERNAL_STORAGE})
@EFragment
public class VideosFragment extends LazyLoadFragment {

    private LinearLayout titlebarClose;
    private NiceEmojiTextView titleView;
    private RecyclerView thumbRecyclerView;
    private PermissionAllowView permissionView;
    private List<GalleryPhoto> galleryItems;
    private GridLayoutManager gridLayoutManager;
    private PhotoGalleryAdapterV2 galleryAdapter;
    private PhotoBucketLoader bucketLoader;
    private PhotoBucket currentBucket;
    // Passed to the adapter at construction and refreshed from EditManager whenever an
    // UpdateSelectEvent or TakePhotoEvent arrives.
    private int selectedCount = 0;
    private EditManager editManager = EditManager.getInstance();
    // Shortest allowed video in whole seconds; onItemClick compares it with the duration rounded
    // up to seconds.
    @FragmentArg
    protected long minTimes;
    // Longest allowed video in seconds; the rejection toast shows it in minutes.
    @FragmentArg
    protected long maxTimes;
    // Size limit that onItemClick multiplies by 1024 before comparing it with the item's size.
    @FragmentArg
    protected long maxSize;

    @PerformanceHookMultiEnter("open_gallery")
    private void initBuckets() {
        // onRequestPermissionsResult sets loader.callback to bucketCallback before calling this,
        // so reporting the all-photos bucket goes through loadPhotoBucket and starts loading its
        // first page at once.
        PhotoBucketLoader loader = this.bucketLoader;
        Context context = getActivity();
        // the "all photos" bucket is reported before the real buckets are queried
        PhotoBucket allPhotos = new PhotoBucket();
        allPhotos.id = "";
        allPhotos.name = context.getString(R.string.all_photos);
        allPhotos.count = 0;
        if (loader.callback != null) {
            loader.callback.onBucketSelected(allPhotos);
        }
        // The bucket query is subscribed on WorkerPool' executor rather than on the calling
        // thread.
        Single.create(new PhotoBucketLoader$1(loader, context))
                .subscribeOn(Schedulers.from(WorkerPool.getExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PhotoBucketLoader$2(loader));
    }

    @PerformanceHookMultiExit({"open_gallery", "switch_gallery"})
    private void loadImages(List<GalleryPhoto> galleryPhotos, int offset, PhotoBucket photoBucket) {
        if (offset == 0) {
            galleryAdapter.update(galleryPhotos);
        } else {
            // If the bucket comparison throws, for instance because the current list is empty, the
            // exception is printed and the page is dropped, but the next page is still requested
            // below.
            try {
                //ATTENTION: 只有当新数据与当前列表属于同一个bucket时才追加，避免数据不同步
                if (galleryPhotos.size() > 0 && (galleryPhotos.get(0).bucketId == null && galleryAdapter.getGalleryItems().get(0).bucketId == null
                        || galleryPhotos.get(0).bucketId.equalsIgnoreCase(galleryAdapter.getGalleryItems().get(0).bucketId))) {
                    galleryAdapter.append(galleryPhotos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // onItemClick indexes this field, so it has to point at the adapter's current list after
        // every update or append.
        galleryItems = galleryAdapter.getGalleryItems();
        if (galleryPhotos != null && galleryPhotos.size() > 0) {
            loadGalleryPage(offset + 9, photoBucket);
        }
    }

    private boolean bucketsLoaded = false;

    // Adapter callbacks: onSelect does nothing, onError only reacts to ReachMaxException with a
    // one-button dialog, and onItemClick handles taps on videos only, so taps on other items have
    // no effect.
    private PhotoGalleryAdapterV2.OnSelectPhotoGalleryListener galleryListener = new PhotoGalleryAdapterV2.OnSelectPhotoGalleryListener() {
        @Override
        public void onSelect(Uri uri, boolean isFromCamera) throws Exception {
        }

        @Override
        public void onError(Exception e) {
            if (e instanceof ReachMaxException) {
                CommonDialog.ConfirmDialogBuilder builder =
                        new CommonDialog.ConfirmDialogBuilder(getActivity().getSupportFragmentManager());
                builder.title = getString(R.string.select_at_most_photos);
                builder.hasTitle = true;
                builder.positiveListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                };
                builder.cancelable = true;
                builder.singleButton = true;

                builder.show();
            }
        }

        @Override
        public void onLoadFailed() {
            if (getResources() == null) {
                return;
            }
            ToastUtils2.makeText(getActivity(), getString(R.string.photo_cannot_be_loaded), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onItemClick(int position) {
            // position indexes galleryItems, which loadImages keeps equal to the adapter's list,
            // so positions match what the grid shows.
            GalleryPhoto photo = galleryItems.get(position);
            if (photo.isVideo) {
                // duration is in milliseconds and is rounded up to whole seconds, so 15,200 ms
                // gives 15.2 and then 16, which is checked against minTimes and maxTimes.
                float time = photo.duration / 1000.0f;
                int videoDuration = (int) Math.ceil(time);
                if (videoDuration < minTimes) {
                    try {
                        ToastUtils2 toast = ToastUtils2.makeText(getContext(), String.format(getResources().getString(R.string.live_video_upload_min_times),
                                String.valueOf(minTimes)), 0);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                if (videoDuration > maxTimes) {
                    try {
                        // maxTimes is shown in minutes with at most one decimal, e.g. 90 becomes
                        // "1.5" and 120 becomes "2".
                        DecimalFormat decimalFormat = new DecimalFormat("#.#");
                        String maxMins = decimalFormat.format((float) maxTimes / 60.f);
                        ToastUtils2 toast = ToastUtils2.makeText(getContext(), String.format(getResources().getString(R.string.live_video_upload_max_times),
                                maxMins), 0);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }
                // The check uses maxSize × 1024, and the message shows maxSize / 1024 with up to
                // two decimals. For example, maxSize 20480 gives a limit of 20,971,520 and shows
                // "20".
                long mSize = maxSize * 1024;
                if (photo.size > mSize) {
                    DecimalFormat decimalFormat = new DecimalFormat("#.##");
                    String message = String.format(getResources().getString(R.string.live_video_upload_size),
                            String.valueOf(decimalFormat.format(maxSize / 1024f)));
                    CommonDialog.ConfirmDialogBuilder builder = CommonDialog.builder(getChildFragmentManager());
                    builder.message = message;
                    builder.positiveText = getString(R.string.ok);
                    builder.singleButton = false;
                    builder.show();
                    return;
                }

                // Only a video that passed all three checks gets here. Its paths, URI, duration
                // and edit tags go into the state kept by the host activity, which must be a
                // ChooseVideoActivity or the cast throws, and then PreviewVideoEvent is posted on
                // the default EventBus.
                VideoOperationState videoOperationState = new VideoOperationState(photo.originalPath, photo.outputPath,
                        photo.outputGifPath, photo.videoUri, photo.duration, true);
                videoOperationState.mvStartAt = photo.startAt;
                videoOperationState.mvFilterTag = photo.filterTag;
                videoOperationState.mvEffectTag = photo.effectTag;
                ((ChooseVideoActivity) getActivity()).setVideoOperationState(videoOperationState);
                EventBus.getDefault().post(new PreviewVideoEvent());
            }
        }
    };

    private PhotoBucketLoader.BucketCallback bucketCallback = new PhotoBucketLoader.BucketCallback() {
        @Override
        public void onBucketsLoaded(List<PhotoBucket> photoBuckets) {
            try {
                // After initBuckets has reported the all-photos bucket, currentBucket is already
                // set, so in that path the bucket list loads nothing; an empty list also loads
                // nothing.
                if (photoBuckets.size() > 0 && currentBucket == null) {
                    loadPhotoBucket(photoBuckets.get(0));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onBucketSelected(PhotoBucket photoBucket) {
            loadPhotoBucket(photoBucket);
        }

        @Override
        public void onItemsLoaded(List<GalleryPhoto> galleryPhotos, int offset, PhotoBucket photoBucket) {
            loadImages(galleryPhotos, offset, photoBucket);
        }
    };

    // The bucket is compared by reference, so choosing the bucket already shown skips reloading
    // but still resets the title, removes scroll listeners and scrolls back to the top.
    public void loadPhotoBucket(PhotoBucket photoBucket) {
        if (currentBucket != photoBucket) {
            currentBucket = photoBucket;
            loadGalleryPage(0, photoBucket);
        }
        titleView.setText(getResources().getText(R.string.live_select_video));
        thumbRecyclerView.clearOnScrollListeners();
        thumbRecyclerView.scrollToPosition(0);
    }

    // Lazily creates the loader and skips the request while no activity is attached; offset 0
    // starts a bucket and loadImages supplies 9, 18 and so on.
    private void loadGalleryPage(int offset, PhotoBucket photoBucket) {
        if (this.bucketLoader == null) {
            this.bucketLoader = new PhotoBucketLoader();
        }
        if (getActivity() == null) {
            return;
        }
        // pages of 9 items
        this.bucketLoader.loadPageItems(getActivity().getApplicationContext(), photoBucket, 9, offset);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered; bucketsLoaded is cleared so a later grant on this
        // instance loads buckets again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        bucketsLoaded = false;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views are found through getView(), and all of this setup is skipped when it returns
        // null.
        ViewGroup activityRoot = (ViewGroup) getView();
        if (activityRoot != null) {
            titlebarClose = activityRoot.findViewById(R.id.titlebar_close);
            titleView = activityRoot.findViewById(R.id.titlebar_center_title);
            thumbRecyclerView = activityRoot.findViewById(R.id.photo_thumb_rv);
            permissionView = activityRoot.findViewById(R.id.no_permission_view);
            permissionView.setTexts(getString(R.string.use_nice_pub_pic),
                    getString(R.string.permisson_your_album),
                    getString(R.string.permisson_your_album));
            permissionView.setListener(new PermissionAllowView.ActionListener() {
                @Override
                public void onAction() {
                    LocationGuideHelper.openSettings(getContext());
                }
            });
            gridLayoutManager = new GridLayoutManager(getActivity(), 3);

            thumbRecyclerView.setHasFixedSize(true);
            thumbRecyclerView.setLayoutManager(gridLayoutManager);
            galleryItems = new ArrayList<>();
            // Each cell is a third of the screen width to match the three-column grid, and the
            // current selectedCount seeds the adapter.
            galleryAdapter = new PhotoGalleryAdapterV2(galleryItems, (int) (DensityUtils.getScreenWidth() / 3.f), selectedCount);
            galleryAdapter.setOnSelectPhotoGalleryListener(galleryListener);
            galleryAdapter.setHasStableIds(true);
            thumbRecyclerView.setAdapter(galleryAdapter);
        }

        titlebarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the activity only when the inherited activityRef still holds one.
                if (VideosFragment.this.activityRef.get() != null) {
                    VideosFragment.this.activityRef.get().finish();
                }
            }
        });

        // Registering here lets a sticky UpdateSelectEvent or TakePhotoEvent posted earlier be
        // delivered right away.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getActivity() != null) {
            // Permission is requested both here and in onLazyLoad; the bucketsLoaded check in
            // onRequestPermissionsResult keeps repeated grants from loading buckets twice.
            requestRequiredPermissions();
            view.requestLayout();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public final void onRequestPermissionsResult(List<Pair<String, Boolean>> permissions) {
        // Denied entries and other permissions are ignored. The first grant of
        // READ_EXTERNAL_STORAGE hides the permission view, builds a fresh loader wired to
        // bucketCallback and runs initBuckets; later grants do nothing until onDestroy clears the
        // flag.
        for (Pair<String, Boolean> permission : permissions) {
            if (permission.second) {
                switch (permission.first) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        if (bucketsLoaded == false) {
                            permissionView.setVisibility(View.GONE);
                            bucketLoader = new PhotoBucketLoader();
                            bucketLoader.callback = bucketCallback;
                            initBuckets();
                            bucketsLoaded = true;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public final void onLazyLoad() {
        if (getActivity() != null) {
            requestRequiredPermissions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(UpdateSelectEvent event) {
        // Removing the sticky event stops it from being delivered again on the next registration;
        // the count and selected URIs are then copied from EditManager into the adapter.
        EventBus.getDefault().removeStickyEvent(event);
        selectedCount = editManager.selectedCount;
        galleryAdapter.setSelectPhotoUriList(editManager.getUris());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(TakePhotoEvent event) {
        // Null URIs are ignored; otherwise a GalleryPhoto holding only the URI is inserted at
        // position 0 and the URI is added to EditManager, whose count becomes selectedCount.
        // needsRefresh is set once more than one item is selected, and any exception is printed
        // and dropped.
        EventBus.getDefault().removeStickyEvent(event);
        WorkerPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (event.uri == null) {
                    return;
                } else {
                    try {
                        GalleryPhoto galleryPhoto = new GalleryPhoto();
                        galleryPhoto.videoUri = event.uri;
                        galleryAdapter.insertSelect(galleryPhoto, 0);
                        editManager.addUriWithTopic(event.uri, event.count, true, null);
                        selectedCount = editManager.selectedCount;
                        if (selectedCount > 1) {
                            editManager.needsRefresh = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
