package com.quaronia.live.register.fragments;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.glcamera.CameraActivity_;
import com.quaronia.live.helpers.gallery.source.MediaItemsDataSource;
import com.quaronia.live.helpers.gallery.source.MediaSetsDataSource;
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.views.PhotoGalleryItemView;
import com.quaronia.live.views.PhotoGalleryItemView_;
import com.quaronia.live.views.PopupPhotoBucketsView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

import unnamed.StorageDirs;
import unnamed.PermissionHelper;
import unnamed.MediaSetItem;
import unnamed.SelectPhotoFragmentPermissionsDispatcher;
import unnamed.ImageFormat2;
import unnamed.ViewTranslationUtils;
import com.facebook.common.util.UriUtil;
import unnamed.DensityUtils;
import unnamed.UriUtils;
import unnamed.Logger;
import unnamed.AppInstalledChecker;

/**
 * 选择图片界面.
 */
@EFragment
@RuntimePermissions
public class SelectPhotoFragment extends BaseFragment {

    /**
     * Read from the fragment arguments; when true, showBucketMedia puts a camera entry at the top
     * of each non-empty bucket's list.
     */
    @FragmentArg
    public boolean needCamera = false;
    @FragmentArg
    public String from = "";
    /**
     * Set by setBuckets and walked by selectBucket to clear the old selection, so selectBucket
     * must not run before setBuckets.
     */
    public List<MediaSetItem> bucketList;
    public Uri pictureUri;
    /**
     * The bucket shown in the grid; load callbacks compare against it so that a finished load for
     * a bucket the user has left does not replace the grid.
     */
    public MediaSetItem currentBucket;
    /**
     * The same list object as the shown bucket's items, so the camera entry added to it stays on
     * the bucket too.
     */
    public ArrayList<MediaData> currentMedia;
    /**
     * Set once by loadBuckets and never cleared in this class, so the bucket listener is
     * registered at most once per instance.
     */
    public boolean loadingStarted;
    @ViewById(R.id.title)
    public NiceEmojiTextView titleView;
    @ViewById(R.id.buckets_view)
    public PopupPhotoBucketsView bucketsView;
    @ViewById(R.id.title_bar)
    public RelativeLayout titleBar;
    @ViewById(R.id.dim_view)
    public View dimView;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    public ReturnListener returnListener;
    /**
     * Grid taps arrive here from the RecyclerItemClickListener added in initViews.
     */
    public RecyclerItemClickListener.ItemClickCallback itemClickListener = (view, position) -> onItemClick(view, position);
    public PhotoGalleryAdapter adapter;
    /**
     * Image formats (JPEG and PNG, added in onCreate) used to filter both the bucket list and each
     * bucket's media.
     */
    public Set<ImageFormat2> mimeTypes = new HashSet<ImageFormat2>();
    public MediaSetsDataSource mediaSetsSource;

    /**
     * Reads the tapped item from the current adapter; an out-of-range position throws and is only
     * printed, so a stale tap is ignored.
     */
    private void onItemClick(View itemView, int position) {
        try {
            MediaData selectedPhoto = adapter.getItems().get(position);
            onMediaSelected(selectedPhoto);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void onCameraPermissionDenied() {
        PermissionHelper.showDeniedDialog(getActivity(), new String[]{Manifest.permission.CAMERA});
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onPermissionDenied() {
        PermissionHelper.showDeniedDialog(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
    }

    /**
     * Creates an empty PNG with a random UUID name under the "photo" directory, posts its Uri,
     * then starts a camera with request code 100 on the activity, so the result goes to the
     * activity rather than to this fragment.
     */
    public void openCamera() {
        // Returns early when detached or finishing, because every later step needs the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Without camera permission it shows a rationale and, on confirm, asks through the
        // dispatcher for requestCameraPermission, which calls openCamera again; nothing else
        // happens on this call.
        if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.CAMERA)) {
            PermissionHelper.requestWithRationale(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    SelectPhotoFragmentPermissionsDispatcher.requestCameraPermissionWithPermissionCheck(SelectPhotoFragment.this);
                }
            });

            return;
        }
        File photoDir = new File(StorageDirs.getRootDir(), "photo");
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        File photoFile = new File(photoDir, UUID.randomUUID() + ".png");
        try {
            photoFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 指定待拍摄的照片所用于的文件路径
        pictureUri = Uri.fromFile(photoFile);
        // Posted before any camera starts, so listeners learn the target Uri even when no camera
        // app resolves below.
        EventBus.getDefault().post(new CapturePhotoEvent(pictureUri));
        if (AppInstalledChecker.isCustomCameraEnabled()) {
            Intent intent = CameraActivity_.intent(getActivity()).setImageUri(pictureUri).get();
            getActivity().startActivityForResult(intent, 100);
        } else {
            // 系统相机
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri imageUri;
            // The system camera is launched only if some app handles ACTION_IMAGE_CAPTURE;
            // otherwise the method ends with the empty file created and the event already posted.
            if (intent.resolveActivity(getActivity().getPackageManager()) != null) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                imageUri = UriUtils.getUriForFile(photoFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getActivity().startActivityForResult(intent, 100);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews replaces this adapter; this one makes onHiddenChanged's null check pass once
        // the fragment is created.
        adapter = new PhotoGalleryAdapter();
        mimeTypes.add(ImageFormat2.JPEG);
        mimeTypes.add(ImageFormat2.PNG);
        mediaSetsSource = MediaSetsDataSource.create(getActivity()).setFilters(mimeTypes);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("SelectPhotoFragment", "onHiddenChanged " + hidden);
        // Each time the fragment is shown again, it asks for read-storage access if that is still
        // missing; the adapter check limits this to after onCreate.
        if (!hidden && adapter != null) {
            // 没有权限时弹窗申请
            if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                PermissionHelper.requestWithRationale(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                    @Override
                    public void onConfirm() {
                        SelectPhotoFragmentPermissionsDispatcher.requestPermissionWithPermissionCheck(SelectPhotoFragment.this);
                    }
                });
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_photo, container, false);
    }

    public void updateCameraStartStatus() {

    }

    /**
     * Also makes the title bar visible, which happens on the first bucket selection.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        titleBar.setVisibility(View.VISIBLE);
    }

    /**
     * Registering a click listener makes the overlay take taps itself; the body does nothing.
     */
    @Click(R.id.ll_overlay)
    public void onOverlayClick() {
    }

    /**
     * Called with a grid item. The sentinel Uri added by showBucketMedia opens the camera instead
     * of selecting; any other item is logged and posted as a SelectedPhotoEvent.
     */
    public final void onMediaSelected(MediaData photo) {
        if ("nice://camera".equals(photo.uri.toString())) {
            openCamera();
            return;
        }
        // log 点击了哪个方式
        logFunctionTapped("Album_Item");
        Uri uri;
        if (UriUtil.isLocalContentUri(photo.uri) && !TextUtils.isEmpty(photo.path)) {
            // file://xxx路径
            uri = Uri.fromFile(new File(photo.path));
        } else {
            uri = photo.uri;
        }
        EventBus.getDefault().post(new SelectedPhotoEvent(uri));
    }

    /**
     * Fades the dim view to transparent and hides it at the end, and slides the bucket panel up by
     * its own height; onTitleBarClicked reads that negative offset as closed.
     */
    public final void hidePanel() {
        if (dimView != null) {
            ObjectAnimator hidePrimaryGroupAnim =
                    ObjectAnimator.ofFloat(dimView,
                            "alpha", 0F);
            hidePrimaryGroupAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Checked again because the animation ends later than it starts.
                    if (dimView != null) {
                        dimView.setVisibility(View.GONE);
                    }
                }
            });
            hidePrimaryGroupAnim.start();
        }

        if (bucketsView != null) {
            ObjectAnimator hideBucketGroupAnim =
                    ObjectAnimator.ofFloat(bucketsView,
                            "translationY", -bucketsView.getHeight());
            hideBucketGroupAnim.start();
        }
    }

    public Uri getPictureUri() {
        return pictureUri;
    }

    /**
     * Guarded by loadingStarted, so the listener is set only once, even though both initViews and
     * the granted storage-permission path can call this.
     */
    public final void loadBuckets() {
        if (loadingStarted) {
            return;
        }

        loadingStarted = true;
        // Bucket lists from the source go through filterNonEmptyBuckets.
        mediaSetsSource.setOnMediaSetsLoadedListener(mediaSetItems -> SelectPhotoFragment.this.filterNonEmptyBuckets(mediaSetItems));
    }

    /**
     * The granted path for read storage: the dispatcher calls this, which starts bucket loading.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void requestPermission() {
        loadBuckets();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void requestCameraPermission() {
        openCamera();
    }

    public void setOnReturnListener(ReturnListener listener) {
        returnListener = listener;
    }

    /**
     * Keeps only buckets with a count above zero; for counts [3, 0, 5], two buckets remain. A null
     * or empty input yields an empty list, which setBuckets ignores, leaving the grid as it was.
     */
    private void filterNonEmptyBuckets(ArrayList<MediaSetItem> mediaSetItems) {
        ArrayList<MediaSetItem> nonEmptyItems = new ArrayList<MediaSetItem>();
        if (mediaSetItems != null && !mediaSetItems.isEmpty()) {
            for (MediaSetItem item : mediaSetItems) {
                if (item.count > 0) {
                    nonEmptyItems.add(item);
                }
            }
        }
        setBuckets(nonEmptyItems);
    }

    /**
     * Shows the bucket's items in the grid. With needCamera it inserts the camera sentinel at
     * index 0 of the bucket's own list, unless the first item already has the "nice" scheme; [a,
     * b] becomes [camera, a, b], and a second call keeps it that way. An empty or null list gets
     * no camera entry. Exceptions here are printed, and the adapter is still updated.
     */
    public final void showBucketMedia(MediaSetItem bucket) {
        currentMedia = bucket.items;
        try {
            if (currentMedia != null && !currentMedia.isEmpty()) {
                String firstUriStr = currentMedia.get(0).uri.getScheme();
                // 需要相机时在列表首位插入拍照入口
                if (needCamera && !"nice".equalsIgnoreCase(firstUriStr)) {
                    MediaData cameraObject = new MediaData();
                    cameraObject.uri = Uri.parse("nice://camera");
                    currentMedia.add(0, cameraObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.update(currentMedia);
    }

    /**
     * Stores the first load result on the bucket and shows it only if the bucket is still current,
     * so switching buckets mid-load does not show the wrong media.
     */
    private void onMediaLoaded(MediaSetItem bucket, ArrayList<MediaData> medias) {
        bucket.items = medias;
        if (currentBucket == bucket) {
            showBucketMedia(bucket);
        }
    }

    /**
     * Works like onMediaLoaded for later updates; changedBucket is not used here.
     */
    private void onMediaUpdated(MediaSetItem bucket, ArrayList<MediaData> medias, MediaSetItem changedBucket) {
        bucket.items = medias;
        if (currentBucket == bucket) {
            showBucketMedia(bucket);
        }
    }

    /**
     * Marks only this bucket as selected and makes it current. A bucket with no cached items,
     * including one whose earlier load came back empty, is loaded again in batches of 40 with the
     * same format filter; a cached bucket is shown at once.
     */
    public final void selectBucket(MediaSetItem bucket) {
        setTitle(bucket.name);

        for (MediaSetItem item : bucketList) {
            item.selected = false;
        }
        bucket.selected = true;
        currentBucket = bucket;

        if (bucket.items == null || bucket.items.isEmpty()) {
            MediaItemsDataSource mediaItemsDataSource = MediaItemsDataSource.create(getActivity(), bucket).setMimeTypes(mimeTypes).setBatchSize(40);
            mediaItemsDataSource.setItemsListener(medias -> SelectPhotoFragment.this.onMediaLoaded(bucket, medias));
            mediaItemsDataSource.load((medias, changedBucket) -> onMediaUpdated(bucket, medias, changedBucket));
        } else {
            showBucketMedia(bucket);
        }
    }

    /**
     * An empty list changes nothing; otherwise the panel gets the list and the first bucket is
     * selected.
     */
    public final void setBuckets(@NonNull List<MediaSetItem> buckets) {
        if (buckets.isEmpty()) {
            return;
        }

        bucketList = buckets;
        bucketsView.setPhotoBuckets(buckets);
        selectBucket(buckets.get(0));
    }

    /**
     * Called by the panel's listener: closes the panel, reloads only when a different bucket was
     * picked, and scrolls the grid back to the top either way.
     */
    public final void onBucketChanged(MediaSetItem bucketItem) {
        hidePanel();
        setTitle(bucketItem.name);
        if (currentBucket != bucketItem) {
            selectBucket(bucketItem);
        }

        recyclerView.scrollToPosition(0);
    }

    @Click(R.id.back)
    public void onBackClicked() {
        if (returnListener != null) {
            returnListener.onReturn();
        }
    }

    /**
     * Hides the dim view at once, then runs the close animation.
     */
    @Touch(R.id.dim_view)
    public void onDimTouched() {
        if (dimView != null) {
            dimView.setVisibility(View.GONE);
        }

        hidePanel();
    }

    @Click(R.id.title_bar)
    public void onTitleBarClicked() {

        // A negative offset means the panel sits above its place (closed), so it opens; zero or
        // positive means open, so it closes.
        if (ViewTranslationUtils.getTranslationY(bucketsView) < 0) {
            showPanel();
        } else {
            hidePanel();
        }
    }

    /**
     * 埋点数据.
     */
    public final void logFunctionTapped(String tapped) {
        // Sends a "Photo_Post_Tapped" event with the tapped source under "Function_Tapped", such
        // as "Album_Item" from onMediaSelected.
        HashMap<String, String> logMap = new HashMap<String, String>();
        logMap.put("Function_Tapped", tapped);
        NiceLogAgent.onActionDelayEventByWorker(getActivity(), "Photo_Post_Tapped", logMap);
    }

    /**
     * Makes the dim view visible as the fade-in starts and slides the panel to translation 0, the
     * open position that onTitleBarClicked checks.
     */
    public final void showPanel() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(dimView,
                "alpha", 1F);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                dimView.setVisibility(View.VISIBLE);
            }
        });
        anim.start();

        ObjectAnimator moveAnim =
                ObjectAnimator.ofFloat(bucketsView,
                        "translationY", 0F);
        moveAnim.start();
    }

    /**
     * Starts the panel 350dp above its place, so it is closed and the first title-bar tap opens
     * it. Then it sets up the grid with its click listener, spacing and adapter, and either loads
     * buckets or, without read-storage access, asks for it first.
     */
    @AfterViews
    public void initViews() {
        //默认值
        ViewTranslationUtils.setTranslationY(bucketsView, (-DensityUtils.dp2px(350.0F)));

        // A new adapter replaces the one from onCreate; onItemClick reads the field, so the grid
        // and the click handler both use this one.
        adapter = new PhotoGalleryAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), itemClickListener));
        recyclerView.addItemDecoration(new SpacesItemDecoration());
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        bucketsView.setListener(bucketItem -> SelectPhotoFragment.this.onBucketChanged(bucketItem));
        if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionHelper.requestWithRationale(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    SelectPhotoFragmentPermissionsDispatcher.requestPermissionWithPermissionCheck(SelectPhotoFragment.this);
                }
            });
        } else {
            loadBuckets();
        }
    }

    /**
     * A 3-column grid, matching the position % 3 columns in SpacesItemDecoration; the return type
     * works because GridLayoutManager extends LinearLayoutManager.
     */
    public LinearLayoutManager getLayoutManager() {
        return new GridLayoutManager(getActivity(), 3);
    }

    public interface ReturnListener {
        void onReturn();
    }

    /**
     * Gives each cell 1.5dp top and bottom, and side spacing by column, so the outer edges get
     * none and the inner gaps are 3dp.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            int leftSpace;
            int topSpace = DensityUtils.dp2px(1.5F);
            int rightSpace;
            int bottomSpace = DensityUtils.dp2px(1.5F);
            int position = parent.getChildAdapterPosition(view); // item position
            // Position 4 gives column 1, with 1.5dp on both sides; the right 1.5dp of column 0
            // plus the left 1.5dp of column 1 makes 3dp between them. A view without an adapter
            // position (-1) gives -1 % 3 = -1 in Java, which falls to the default and gets no side
            // spacing.
            switch (position % 3) {
                case 0:
                    leftSpace = 0;
                    rightSpace = DensityUtils.dp2px(1.5F);
                    break;
                case 1:
                    leftSpace = DensityUtils.dp2px(1.5F);
                    rightSpace = DensityUtils.dp2px(1.5F);
                    break;
                case 2:
                    leftSpace = DensityUtils.dp2px(1.5F);
                    rightSpace = 0;
                    break;
                default:
                    leftSpace = 0;
                    rightSpace = 0;
                    break;

            }
            outRect.left = leftSpace;
            outRect.right = rightSpace;
            outRect.top = topSpace;
            outRect.bottom = bottomSpace;
        }
    }

    /**
     * Builds each cell as a PhotoGalleryItemView_ with the parent's context.
     */
    public static class PhotoGalleryAdapter extends RecyclerViewAdapterBase<MediaData, PhotoGalleryItemView> {
        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup parent, int viewType) {
            return PhotoGalleryItemView_.build(parent.getContext(), null);
        }
    }
}
