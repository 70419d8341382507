/*
 * Shows a photo picker screen. A background task loads the device's photo buckets, and the UI
 * thread fills a slide-down bucket popup and passes the first bucket to the main
 * PhotoGalleryFragment. A title tap toggles that popup together with a dimming overlay. Selections
 * arrive as EventBus events on the main thread: choosing a bucket retitles the screen and
 * re-targets the fragment, while choosing a photo either becomes the activity result in QR scan
 * mode or goes to the inherited sendPhotoResult. The buckets list and currentBucket are shared by
 * the load, refresh and selection paths, and the popup's items must stay in the same order as
 * buckets.
 */
package com.quaronia.live.deprecated.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.events.NotificationCenter;
import com.quaronia.common.events.PhotoBucketSelectEvent;
import com.quaronia.common.events.PhotoGalleryRefreshEvent;
import com.quaronia.common.events.PhotoGallerySelectEvent;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.live.R;
import com.quaronia.live.fragments.PhotoGalleryFragment;
import com.quaronia.live.views.PopupPhotoBucketsView;
import com.quaronia.ui.activity.RequirePermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Touch;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BucketLoader;
import unnamed.CrashReporter;
import unnamed.DensityUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.GalleryPhoto;
import unnamed.AppVersionUtils;
import unnamed.Logger;
import unnamed.MediaSetItem;
import unnamed.WorkerPool;
import unnamed.ToastUtils2;

@RequirePermissions(value = { "android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE" })
@EActivity
public class PhotoGalleryActivity extends PhotoEditorJumperActivity
{

    // Buckets in display order; replaced as a whole on load and refresh, and indexed by position
    // when the popup reports a selection.
    private List<PhotoBucket> buckets;

    // Bucket the fragment currently shows, kept so a refresh can show it again after the list is
    // reloaded.
    private PhotoBucket currentBucket;

    @ViewById
    protected NiceEmojiTextView titleView;

    @ViewById
    protected PopupPhotoBucketsView bucketsView;

    @ViewById
    protected RelativeLayout titleWrapper;

    @ViewById
    protected View overlayList;

    // Looked up from R.id.main_fragment in initViews; showBucket casts it to PhotoGalleryFragment.
    protected Fragment mainFragment;

    @Override
    public void onBackPressed()
    {
        // Back always reports result code 5 and finishes, without calling super.onBackPressed.
        setResult(5);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // EventBus throws if the same subscriber registers twice, so registration is guarded;
            // the onEvent methods below receive events from here until onDestroy unregisters.
            if (!EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            if (EventBus.getDefault().isRegistered(this))
            {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
        // Copies the title onto the custom title bar text and makes its wrapper visible on every
        // title change.
        this.titleView.setText(title);
        titleWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTitle(int titleId)
    {
        super.setTitle(titleId);
        this.titleView.setText(titleId);
        titleWrapper.setVisibility(View.VISIBLE);
    }

    @AfterViews
    final protected void initViews()
    {
        // prependTag is filled from the intent extras; here it is only logged.
        if (prependTag != null)
        {
            Logger.debug("PhotoGalleryActivity", "prependTag2 " + prependTag.brand.title);
        }

        // Parks the popup 350 dp above its resting spot; onTitleClick treats any negative
        // translationY as hidden.
        bucketsView.setTranslationY(-1 * DensityUtils.dp2px(350.0f));
        mainFragment = getSupportFragmentManager().findFragmentById(R.id.main_fragment);

        // Bucket loading runs off the UI thread; all view updates are posted back through
        // runOnUiThread.
        WorkerPool.execute(new Runnable() {
            @Override
            public final void run()
            {
                buckets = BucketLoader.loadBuckets(PhotoGalleryActivity.this);
                // Fall back to a single empty camera bucket when none are found
                if (buckets == null || buckets.size() == 0)
                {
                    PhotoBucket bucket = new PhotoBucket();
                    bucket.id = "";
                    bucket.name = "Camera";
                    bucket.count = 0;

                    buckets = new ArrayList<>();
                    buckets.add(bucket);
                }

                WorkerPool.runOnUiThread(new Runnable() {
                    @Override
                    public void run()
                    {
                        // Maps the popup's MediaSetItem back to a PhotoBucket by its index in the
                        // adapter list. For example, the third item shown selects buckets.get(2).
                        bucketsView.setListener(new PopupPhotoBucketsView.BucketSelectListener() {
                            @Override
                            public void onBucketSelected(MediaSetItem setItem)
                            {
                                // If setItem is not in the adapter list, indexOf returns -1 and
                                // get throws; the catch then leaves the popup open.
                                try
                                {
                                    // The popup lists the buckets in the same order.
                                    PhotoBucket bucket = buckets.get(bucketsView.adapter.buckets.indexOf(setItem));
                                    // The selection goes through EventBus, so the
                                    // onEvent(PhotoBucketSelectEvent) handler is what updates the
                                    // screen.
                                    EventBus.getDefault().post(new PhotoBucketSelectEvent(bucket));
                                    hideBuckets();
                                } catch (Exception e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        });
                        try
                        {
                            // Popup items are built from the same list, in the same order, that
                            // the selection listener indexes into.
                            PhotoGalleryActivity.this.bucketsView.setPhotoBuckets(BucketLoader.toMediaSetItems(buckets));

                            // The fallback above guarantees at least one bucket, so the first one
                            // is shown initially. On a device with no photos, that is the empty
                            // Camera bucket.
                            if (buckets.size() > 0)
                            {
                                showBucket(buckets.get(0));
                            }
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                            CrashReporter.report(e);
                        }
                    }
                });
            }
        });
    }

    @Click
    protected final void onTitleClick()
    {
        Logger.debug("PhotoGalleryActivity", "onTitleBarTitleClick " + bucketsView.getTranslationY());
        // A negative translationY means the popup is parked above, so this opens it; at 0 or
        // above, it closes.
        if (bucketsView.getTranslationY() < 0)
        {

            Logger.debug("PhotoGalleryActivity", "showPhotoBucket");
            // The overlay fades in to full alpha and becomes visible as the fade starts, so it can
            // take touches.
            ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlayList, "alpha", 1);
            overlayAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation)
                {
                    overlayList.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation)
                {
                }

                @Override
                public void onAnimationCancel(Animator animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animator animation)
                {
                }
            });
            overlayAnimator.start();

            // Slides the popup down to its resting position.
            ObjectAnimator bucketAnimator = ObjectAnimator.ofFloat(bucketsView, "translationY", 0.0f);
            bucketAnimator.start();
        } else
        {
            hideBuckets();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoGallerySelectEvent event)
    {
        // In QR scan mode, the tapped item's uri is returned directly as the result, and neither
        // the camera nor the posting path runs.
        if (isQrcodeScan)
        {
            setResult(Activity.RESULT_OK, new Intent().setData(event.selectedItem.uri));
            finish();
            return;
        }

        final GalleryPhoto photo = event.selectedItem;
        if (photo.uri.toString().equals("nice://camera"))
        {
            requestPermissions();
            logTap("Album_Camera");
        } else
        {
            logTap("Album_Item");
            sendPhotoResult(photo.uri);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoBucketSelectEvent event)
    {
        showBucket(event.bucket);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCenter event)
    {
        Logger.debug("PhotoGalleryActivity", "onEvent " + event.getType());
        switch (event.getType())
        {
        // A published photo ends this screen; other notification types are ignored.
        case "TYPE_PHOTO_PUBLISHED":
            finish();
            break;
        default:
            break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhotoGalleryRefreshEvent event)
    {
        try
        {
            // Reloads buckets in the background with the same empty-list fallback as initViews,
            // then swaps the list on the UI thread.
            WorkerPool.execute(new Runnable() {
                @Override
                public void run()
                {
                    List<PhotoBucket> loaded = BucketLoader.loadBuckets(PhotoGalleryActivity.this);
                    if (loaded == null || loaded.size() == 0)
                    {
                        PhotoBucket bucket = new PhotoBucket();
                        bucket.id = "";
                        bucket.name = "Camera";
                        bucket.count = 0;

                        loaded = new ArrayList<>();
                        loaded.add(bucket);
                    }
                    // Copied to a final local so the UI-thread Runnable can capture it.
                    final List<PhotoBucket> newBuckets = loaded;
                    WorkerPool.runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            try
                            {
                                // The list is replaced only on the UI thread, and the popup items
                                // are rebuilt from it in the same step, so positions keep
                                // matching.
                                buckets = newBuckets;
                                PhotoGalleryActivity.this.bucketsView.setPhotoBuckets(BucketLoader.toMediaSetItems(buckets));
                                // Shows the previously selected bucket again so the fragment picks
                                // up the reloaded contents.
                                showBucket(currentBucket);
                            } catch (Exception e)
                            {
                                e.printStackTrace();
                                CrashReporter.report(e);
                            }
                        }
                    });
                }
            });

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void showBucket(PhotoBucket bucket)
    {
        // Records the bucket first, then retitles through the overridden setTitle and points the
        // fragment at it; a failed cast is only printed.
        currentBucket = bucket;
        setTitle(bucket.name);
        try
        {
            PhotoGalleryFragment galleryFragment = (PhotoGalleryFragment) mainFragment;
            galleryFragment.setPhotoBucket(bucket);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void logTap(String function)
    {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("Function_Tapped", function);
        // Each tap sends one Photo_Post_Tapped event whose Function_Tapped value names the tapped
        // entry, for example Album_Camera.
        NiceLogAgent.onActionDelayEventByWorker(this, "Photo_Post_Tapped", map);
    }

    private void hideBuckets()
    {
        Logger.debug("PhotoGalleryActivity", "hidePhotoBuckets");
        // Reverse of onTitleClick: the overlay fades out and is removed from layout only when the
        // fade ends.
        ObjectAnimator overlayAnimator = ObjectAnimator.ofFloat(overlayList, "alpha", 0);
        overlayAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation)
            {
            }

            @Override
            public void onAnimationEnd(Animator animation)
            {
                overlayList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animation)
            {
            }
        });
        overlayAnimator.start();

        // Slides the popup up by its own measured height so it sits fully out of view.
        ObjectAnimator bucketAnimator = ObjectAnimator.ofFloat(bucketsView, "translationY", -bucketsView.getHeight());
        bucketAnimator.start();
    }

    @Touch
    protected final void onOverlayTouch()
    {
        // Hides the overlay at once so it stops taking touches; the fade in hideBuckets then runs.
        overlayList.setVisibility(View.GONE);
        hideBuckets();
        Logger.debug("PhotoGalleryActivity", "onOverlayListClick");
    }

    @Click
    protected final void pickImage()
    {
        try
        {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            if (!AppVersionUtils.isIntentAvailable(this, intent))
            {
                ToastUtils2.makeText(this, R.string.get_picture_document, Toast.LENGTH_SHORT).show();
            } else
            {
                // Request code 2 identifies this result when the picker returns.
                startActivityForResult(intent, 2);
            }
        } catch (Exception e)
        {
            Logger.error(TAG, "image/* activity exception");
            e.printStackTrace();
        }
    }
}
