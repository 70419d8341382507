/*
 * Shows the device's JPEG and PNG images in a three-column grid grouped by bucket, and reports the
 * user's pick as a SelectedPhotoEvent on the default EventBus. After the views are bound,
 * initViews checks storage permission and calls loadBuckets, which registers for the bucket list.
 * Non-empty buckets fill the popup panel, and the first one is shown. switchBucket reuses a
 * bucket's cached items or loads them in batches, and applyItems puts a camera entry at the front
 * when needCamera is set. Tapping that entry asks for camera permission, then captures into a new
 * file whose Uri is posted on success.
 */
package com.quaronia.live.photoeditor.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.live.data.enumerable.MediaData;
import com.quaronia.live.fragments.BaseFragment;
import com.quaronia.live.helpers.gallery.source.MediaItemsDataSource;
import com.quaronia.live.helpers.gallery.source.MediaSetsDataSource;
import com.quaronia.live.helpers.listeners.RecyclerItemClickListener;
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog;
import com.quaronia.live.photoeditor.activities.CommonPhotoEditorActivity;
import com.quaronia.live.register.fragments.SelectPhotoFragment;
import com.quaronia.live.views.PhotoGalleryItemView;
import com.quaronia.live.views.PhotoGalleryItemView_;
import com.quaronia.live.views.PopupPhotoBucketsView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

import unnamed.ImageFormat2;
import unnamed.UriUtils;
import unnamed.CameraPermissionCallback;
import unnamed.MediaSetItem;
import unnamed.OnViewClickListener;
import unnamed.PermissionHelper;
import unnamed.DensityUtils;
import unnamed.StorageDirs;
import unnamed.ViewTranslationUtils;

@EFragment
public class CommonSelectPhotoFragment extends BaseFragment {
    public static final String TAG = CommonSelectPhotoFragment.class.getSimpleName();
    /**
     * Holds only buckets with at least one item, in source order, and is set only by setBuckets.
     */
    public List<MediaSetItem> buckets;
    /**
     * Plain file Uri of the latest capture target, read by onCameraResult when the camera app
     * returns.
     */
    public Uri captureUri;

    /**
     * Batch callbacks compare against this by reference, so results for a bucket the user has left
     * are stored but not shown.
     */
    public MediaSetItem currentBucket;
    public PhotoGalleryAdapter editAdapter;
    /**
     * Filled with JPEG and PNG in onCreate and passed to both the bucket source and each
     * per-bucket item source.
     */
    public final Set<ImageFormat2> formats;

    @ViewById(2131362331)
    public PopupPhotoBucketsView bucketsView;

    @FragmentArg
    public boolean needCamera;
    public final RecyclerItemClickListener.ItemClickCallback itemClickListener;

    @ViewById(2131363620)
    public View overlayView;
    /**
     * The current bucket's own list, not a copy, so the camera entry inserted by applyItems also
     * stays in that bucket's items.
     */
    public ArrayList<MediaData> mediaItems;
    /**
     * Guards loadBuckets so the listener is registered at most once, whichever permission path
     * reaches it.
     */
    public boolean bucketsRequested;
    public MediaSetsDataSource mediaSetsSource;
    public final ActivityResultLauncher<Intent> cameraLauncher;

    @ViewById(2131364280)
    public RelativeLayout toggleLayout;

    @ViewById(2131364286)
    public NiceEmojiTextView titleView;

    @ViewById(2131363797)
    public RecyclerView recyclerView;

    public CommonSelectPhotoFragment() {
        this.needCamera = true;
        this.formats = new HashSet();
        this.itemClickListener = (view, i) -> onItemClick(view, i);
        // Registered in the constructor because the Activity Result API requires registration
        // before the fragment is created.
        this.cameraLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCameraResult);
    }

    /**
     * Buckets with a zero count are dropped. A null or empty input gives an empty list, which
     * setBuckets then ignores.
     */
    private void onBucketsLoaded(ArrayList<MediaSetItem> items) {
        ArrayList<MediaSetItem> nonEmpty = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            Iterator<MediaSetItem> it = items.iterator();
            while (it.hasNext()) {
                MediaSetItem bucket = it.next();
                if (bucket.count > 0) {
                    nonEmpty.add(bucket);
                }
            }
        }
        setBuckets(nonEmpty);
    }

    /**
     * Position indexes the adapter list, which includes the camera entry at 0 when present; any
     * exception, such as a bad index, is printed and the tap is ignored.
     */
    private void onItemClick(View view, int position) {
        try {
            onMediaSelected(this.editAdapter.getItems().get(position));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Posts only when the camera app returned RESULT_OK and a capture target exists; a cancelled
     * capture posts nothing.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (this.captureUri != null) {
                EventBus.getDefault().post(new SelectedPhotoEvent(this.captureUri));
            }
        }
    }

    /**
     * The final list is stored on the bucket even when it is not shown, so switching back to it
     * later reuses the list without loading again.
     */
    private void onItemsLoaded(MediaSetItem item, ArrayList<MediaData> arrayList) {
        item.items = arrayList;
        if (this.currentBucket == item) {
            applyItems(item);
        }
    }

    /**
     * The set argument is ignored. Each batch replaces the bucket's list and refreshes the grid while
     * the bucket is shown.
     */
    private void onItemsPartial(MediaSetItem item, ArrayList<MediaData> items, MediaSetItem set) {
        item.items = items;
        if (this.currentBucket == item) {
            applyItems(item);
        }
    }

    public void openCamera() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Each capture goes to a new file with a random UUID name in a "photo" folder under the
        // storage root.
        File dir = new File(StorageDirs.getRootDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File tmpFile = new File(dir, UUID.randomUUID().toString() + ".png");
        try {
            tmpFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.captureUri = Uri.fromFile(tmpFile);
        // Posted before checking for a camera app, so the event is sent even when no activity
        // takes the intent and nothing is launched.
        EventBus.getDefault().post(new CapturePhotoEvent(this.captureUri));
        Intent photoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (photoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // The write grant is added on API 24 and above. The output extra carries the Uri that
            // UriUtils builds for the file, while captureUri keeps the plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                photoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            photoIntent.putExtra("output", UriUtils.getUriForFile(tmpFile));
            this.cameraLauncher.launch(photoIntent);
        }
    }

    public final void onMediaSelected(MediaData item) {
        if ("nice://camera".equals(item.uri.toString())) {
            XXPermissions.with(this).permission("android.permission.CAMERA").request(new CameraPermissionCallback(this));
        } else {
            EventBus.getDefault().post(new SelectedPhotoEvent(item.uri));
        }
    }

    /**
     * Forwards to the private handler, which ignores both arguments and opens the camera.
     */
    public static void handleCameraPermissionGranted(CommonSelectPhotoFragment photoGalleryFragment, List permissions, boolean all) {
        photoGalleryFragment.onCameraPermissionGranted(permissions, all);
    }

    /**
     * The overlay stays visible during the fade and is hidden only when the fade ends. The panel
     * slides up by its own height, leaving translationY negative, which onTitleClicked reads as
     * closed.
     */
    public final void hideBucketPanel() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.overlayView, "alpha", 0.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                CommonSelectPhotoFragment.this.overlayView.setVisibility(View.GONE);
            }
        });
        animator.start();
        View view = this.bucketsView;
        ObjectAnimator.ofFloat(view, "translationY", -view.getHeight()).start();
    }

    public final void loadBuckets() {
        if (this.bucketsRequested) {
            return;
        }
        this.bucketsRequested = true;
        this.mediaSetsSource.setOnMediaSetsLoadedListener(items -> onBucketsLoaded(items));
    }

    /**
     * Example: with needCamera true, a bucket holding [a, b] becomes [camera, a, b], and grid
     * position 1 maps to a. Because the entry goes into the bucket's own list, the scheme check
     * prevents a second entry when the bucket is applied again. A null or empty list gets no
     * camera entry.
     */
    public final void applyItems(MediaSetItem item) {
        this.mediaItems = item.items;
        ArrayList<MediaData> items = this.mediaItems;
        if (items != null && !items.isEmpty()) {
            String scheme = this.mediaItems.get(0).uri.getScheme();
            // Prepend a camera entry unless the list already starts with one
            if (this.needCamera && !"nice".equalsIgnoreCase(scheme)) {
                MediaData picData = new MediaData();
                picData.uri = Uri.parse("nice://camera");
                this.mediaItems.add(0, picData);
            }
        }
        this.editAdapter.update(this.mediaItems);
    }

    /**
     * After this, only the chosen bucket has selected set. Cached items are shown at once;
     * otherwise a new source loads accepted formats in batches of 40, and each batch and the final
     * list are shown only while this bucket is still current.
     */
    public final void switchBucket(MediaSetItem item) {
        setTitle(item.name);
        Iterator<MediaSetItem> it = this.buckets.iterator();
        while (it.hasNext()) {
            MediaSetItem bucket = it.next();
            bucket.selected = false;
        }
        item.selected = true;
        this.currentBucket = item;
        ArrayList<MediaData> arrayList = item.items;
        if (arrayList != null && arrayList.size() != 0) {
            applyItems(item);
            return;
        }
        MediaItemsDataSource source = MediaItemsDataSource.create(getActivity(), item).setMimeTypes(this.formats).setBatchSize(40);
        source.setItemsListener(items -> onItemsLoaded(item, items));
        source.load((items, set) -> onItemsPartial(item, items, set));
    }

    /**
     * An empty list is ignored, so the buckets and the panel keep their previous state.
     */
    public final void setBuckets(@NonNull List<MediaSetItem> items) {
        if (items.isEmpty()) {
            return;
        }
        this.buckets = items;
        this.bucketsView.setPhotoBuckets(this.buckets);
        switchBucket(this.buckets.get(0));
    }

    public final void onBucketSelected(MediaSetItem item) {
        hideBucketPanel();
        setTitle(item.name);
        if (this.currentBucket != item) {
            switchBucket(item);
        }
        // Always scrolls the grid back to the top, even when the chosen bucket was already shown
        // and is not reloaded.
        this.recyclerView.scrollToPosition(0);
    }

    @Click(2131364280)
    public void onTitleClicked() {
        // A negative offset means the panel sits above its place, i.e. it is closed, so the tap
        // opens it; otherwise the tap closes it.
        if (ViewTranslationUtils.getTranslationY(this.bucketsView) < 0.0f) {
            showBucketPanel();
        } else {
            hideBucketPanel();
        }
    }

    public final void showBucketPanel() {
        // The overlay becomes visible as soon as the fade-in starts, so a tap on it can close the
        // panel at once.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this.overlayView, "alpha", 1.0f);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                CommonSelectPhotoFragment.this.overlayView.setVisibility(View.VISIBLE);
            }
        });
        animator.start();
        ObjectAnimator.ofFloat(this.bucketsView, "translationY", 0.0f).start();
    }

    @AfterViews
    public void initViews() {
        // Starts the panel 350dp above its place, so it begins closed and the first tap on the
        // title opens it.
        ViewTranslationUtils.setTranslationY(this.bucketsView, DensityUtils.dp2px(350.0f) * -1);
        this.editAdapter = new PhotoGalleryAdapter();
        this.recyclerView.setLayoutManager(createLayoutManager());
        this.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), this.itemClickListener));
        this.recyclerView.addItemDecoration(new SelectPhotoFragment.SpacesItemDecoration());
        // Item animations are off here, and predictive ones are off in createLayoutManager, so
        // replacing the list on each batch redraws without animation.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setAdapter(this.editAdapter);
        this.bucketsView.setListener(set -> onBucketSelected(set));
        this.overlayView.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(@NonNull View view) {
                CommonSelectPhotoFragment.onOverlayClicked(CommonSelectPhotoFragment.this);
            }
        });
        // With read access already granted, the buckets load at once. Otherwise a rationale dialog
        // comes first, and the system request follows only after the user confirms; a grant calls
        // loadBuckets, while a denial shows a dialog and nothing loads.
        if (PermissionHelper.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            loadBuckets();
        } else {
            PermissionHelper.requestWithRationale(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, new PermissionRationaleDialog.PermissionRationaleDialogListener() {
                @Override
                public void onConfirm() {
                    XXPermissions.with(CommonSelectPhotoFragment.this).permission("android.permission.READ_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> list, boolean z) {
                            PermissionHelper.showDeniedDialog(CommonSelectPhotoFragment.this.getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                        }

                        @Override
                        public void onGranted(@NonNull List<String> list, boolean z) {
                            CommonSelectPhotoFragment.onStorageGranted(CommonSelectPhotoFragment.this);
                        }
                    });
                }
            });
        }
    }

    public static void onStorageGranted(CommonSelectPhotoFragment view) {
        view.loadBuckets();
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.editAdapter = new PhotoGalleryAdapter();
        // Both formats are added before the sets source is created, so they are present when
        // passed as its filters.
        this.formats.add(ImageFormat2.JPEG);
        this.formats.add(ImageFormat2.PNG);
        this.mediaSetsSource = MediaSetsDataSource.create(getActivity()).setFilters(this.formats);
    }

    public final void setTitle(CharSequence title) {
        this.titleView.setText(title);
        this.toggleLayout.setVisibility(View.VISIBLE);
    }

    public static void onOverlayClicked(CommonSelectPhotoFragment fragment) {
        fragment.hideBucketPanel();
    }

    /**
     * Both arguments are ignored; any grant opens the camera.
     */
    private void onCameraPermissionGranted(List<String> permissions, boolean all) {
        openCamera();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_select_photo, container, false);
    }

    @Click(2131364293)
    public void onBackClicked() {
        getEditorActivity().finishPhotoEditor(null);
    }

    /**
     * Assumes the host is a CommonPhotoEditorActivity; with any other host the cast throws.
     */
    public final CommonPhotoEditorActivity getEditorActivity() {
        return (CommonPhotoEditorActivity) getActivity();
    }

    public static class PhotoGalleryAdapter extends RecyclerViewAdapterBase<MediaData, PhotoGalleryItemView> {
        @Override
        public PhotoGalleryItemView onCreateItemView(ViewGroup parent, int viewType) {
            return PhotoGalleryItemView_.build(parent.getContext(), null);
        }
    }
}
