/*
 * A RelativeLayout page of a multi-photo detail viewer that shows one zoomable photo with its
 * tags, a page counter and an optional description, and animates the photo between a source
 * rectangle and full screen. A call to bind runs setTotalData, which installs the PhotoView
 * listeners, runs bindData to store the show and parse that page's geometry string, and then
 * either plays the enter animation or resets the photo's transforms. While the photo is zoomed,
 * touch dispatch adds up horizontal drags and posts sticky edge events. The owner can long-press
 * to open a popup that captures the photo with a watermark and saves it as a JPEG. State is shared
 * through the static savePopup, MultiImgDetailView.sparseStates keyed by page index, and EventBus,
 * which the view joins while it is attached.
 */
package com.quaronia.live.views;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.extensions.ad.AdLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.adapters.ShowMultiPhotoDetailAdapter;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Me;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.helpers.events.HideMultiImgDetailViewEvent;
import com.quaronia.live.helpers.events.ShowMultiPhotoScaleChangeEvent;
import com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent;
import com.quaronia.live.views.feedview.MultiImgDetailView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ItemData;
import unnamed.CommonDialog;
import unnamed.DiskCache;
import unnamed.UserManager;
import unnamed.FlagHolder;
import unnamed.ImageUtils2;
import unnamed.PermissionHelper;
import unnamed.ContextCallback;
import unnamed.WorkerPool;
import unnamed.OverlayHelper;
import com.facebook.drawee.controller.BaseControllerListener;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.ShareBitmapLoader;
import unnamed.DateFormatter;
import com.facebook.imagepipeline.image.ImageInfo;
import unnamed.Router;

@EViewGroup(R.layout.layout_multi_img_feed_image_detail3)
public class ShowMultiPhotoDetailItemViewForAnimation extends RelativeLayout implements ViewWrapper.ViewBinder<ItemData> {
    /**
     * The tag is taken from ShowMultiPhotoDetailItemView's simple name, not from this class, so
     * log lines from both classes share it.
     */
    public static final String TAG = ShowMultiPhotoDetailItemView.class.getSimpleName();
    /**
     * A static field, so it is shared by every instance. It is cleared in the popup's onDismiss
     * and dismissed in onDetachedFromWindow, so detaching any page closes an open popup.
     */
    public static PopupWindow savePopup;
    @ViewById(R.id.detail_image)
    public PhotoView photoView;
    @ViewById(R.id.tag_layout)
    public TagContainerLayout tagLayout;
    @ViewById(R.id.tag_loading_progressbar)
    public ProgressBar progressBar;
    @ViewById(R.id.tag_button)
    public Button tagButton;
    @ViewById(R.id.text_content)
    public TextView contentText;
    @ViewById(R.id.ll_description)
    public LinearLayout descriptionLayout;
    @ViewById(R.id.page_text)
    public TextView pageText;
    @ViewById(R.id.show_detail_mask_view)
    public View maskView;
    /**
     * show, image, pictureUrls and index are replaced only by a bindData call whose inputs are all
     * non-null. data is stored by bind before any checks.
     */
    public Show show;
    public ItemData data;
    public Image image;
    /**
     * The x of the last ACTION_DOWN. At ACTION_UP it is subtracted from the up x to get that
     * gesture's horizontal drag.
     */
    public float downX = 0;
    /**
     * The first four values come from the space-separated entry for this page in pictureUrls. The
     * ratios scale those values to the screen width and displayHeight, and offsetX holds half of
     * the vertical space left around the displayed image.
     */
    public float translateX, translateY, scaleXRatio, scaleYRatio, scaledWidth, scaledHeight, offsetX;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_POINTER_UP, so a gesture that used a second finger
     * is not counted as a drag when it ends.
     */
    public boolean touching;
    public ArrayList<String> pictureUrls;
    /**
     * Created in onAfterViews. get() can return null once the context is collected, so several
     * callers check it first.
     */
    public WeakReference<Context> contextRef;
    /**
     * totalDragX builds up across gestures and is never reset here. minDragX and maxDragX are
     * recomputed on every scale change from the display matrix.
     */
    public float totalDragX = 0, minDragX, maxDragX;
    public float displayHeight;
    /**
     * Each counter goes up every time its edge is reached, and from the second time on every
     * further hit posts an edge event.
     */
    public int leftSwipeCount = 0, rightSwipeCount = 0;
    /**
     * For shows with more than one image, this is true from the enter animation's start callback
     * until its end callback has made the tag layout visible again.
     */
    public boolean tagsAnimating = false;
    public int index = 0; //record animating image's position in a multi-image-show
    public boolean firstAnimator = false; // record whether is the first time open the view pager;
    /**
     * Checks login first. A personal tag goes to its own route. An ad tag opens its link and
     * reports the click. Any other tag opens the brand page.
     */
    public TagView.TagClickListener tagListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View view) {
            // When checkLoginDialog returns true, the click is dropped before anything is logged
            // or routed.
            if (UserManager.checkLoginDialog()) {
                return;
            }
            Logger.info(getLogTag(), "click tag");
            Tag tag;
            if (view instanceof TagCustomShowView) {
                tag = ((TagCustomShowView) view).getData();
            } else {
                tag = ((TagView) view).getData();
            }
            Brand brand = tag.brand;
            // 如果有用户自己添加的标签(不一定是人)
            if (tag.isPersonal) {
                // The route is built from the show owner's id and the tag brand's id, title, raw
                // type and sense.
                Uri uriPersonalTag = Router.buildPersonalTagUri(data.show.user.getId(), String.valueOf(tag.brand.id),
                        tag.brand.title, tag.brand.type.raw, tag.brand.sense, "");
                // A personal tag whose type is not USER always takes the personal route. A
                // USER-type tag takes it only when its brand id is 0. A USER tag with a non-zero
                // id falls through to the brand route below.
                if (brand.type != Brand.PoiType.USER
                        && uriPersonalTag != null) {
                    Router.routeUri(uriPersonalTag, new ContextCallback(contextRef.get()));
                    return;
                } else if (brand.id == 0 && uriPersonalTag != null) {
                    Router.routeUri(uriPersonalTag, new ContextCallback(contextRef.get()));
                    return;
                }
            }
            // Exceptions from routing or reporting are printed and otherwise ignored, so a bad tag
            // cannot crash the click.
            try {
                // The ad click is reported even when the link is empty and nothing is opened.
                if (tag.isAd()) {
                    if (!TextUtils.isEmpty(tag.linkUrl)) {
                        Router.routeUri(Uri.parse(tag.linkUrl), new ContextCallback(contextRef.get()));
                    }
                    AdLogAgent.getInstance().reportClick(tag, AdLogAgent.ClickType.TAG_LINK);
                } else {
                    Router.routeUri(Router.buildBrandUri(brand), new ContextCallback(contextRef.get()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLongPress(View view) {
        }
    };
    /**
     * Set on the first zoom past the threshold and never reset in this code, so Photo_Zoom_Zoomed
     * is logged at most once per instance.
     */
    public boolean zoomed = false; // record whether the zoom has already been logged
    /**
     * Read only in onAfterViews, so it must be set before the views are injected to have an
     * effect.
     */
    public boolean showDescription = false;
    /**
     * Written by onTagButtonClick. None of the code shown reads it.
     */
    public boolean tagsHidden = false;

    public ShowMultiPhotoDetailItemViewForAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * These static accessors and setters let the anonymous listeners and runnables below read and
     * write the outer instance's fields.
     */
    public static ItemData getData2(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.data;
    }

    public static boolean isTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.tagsAnimating;
    }

    public static boolean setTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation view, boolean tagsAnimating) {
        view.tagsAnimating = tagsAnimating;
        return tagsAnimating;
    }

    public static PopupWindow getSavePopup() {
        return savePopup;
    }

    public static WeakReference getContextRef(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.contextRef;
    }

    public static float setMinDragX(ShowMultiPhotoDetailItemViewForAnimation view, float minDragX) {
        view.minDragX = minDragX;
        return minDragX;
    }

    public static float setMaxDragX(ShowMultiPhotoDetailItemViewForAnimation view, float maxDragX) {
        view.maxDragX = maxDragX;
        return maxDragX;
    }

    public static boolean isZoomed(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.zoomed;
    }

    public static boolean setZoomed(ShowMultiPhotoDetailItemViewForAnimation view, boolean zoomed) {
        view.zoomed = zoomed;
        return zoomed;
    }

    public static int getIndex(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.index;
    }

    public static Show getShow(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.show;
    }

    public static ArrayList getPictureUrls(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.pictureUrls;
    }

    public static Image getImage(ShowMultiPhotoDetailItemViewForAnimation view) {
        return view.image;
    }

    public static void hideTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation view) {
        view.hideTagsView();
    }

    public static void showTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation view) {
        view.showTagsView();
    }

    public void setFirstAnimator(boolean isFirstAnimator) {
        this.firstAnimator = isFirstAnimator;
    }

    /**
     * A null show is ignored and the previous one is kept.
     */
    public void setShow(Show show) {
        if (show == null) {
            return;
        }
        this.show = show;
    }

    public void setShowPhotoDescription(boolean show) {
        showDescription = show;
    }

    /**
     * The order matters. Listeners go in before bindData starts loading the image, so the loading
     * callbacks see the right fade flag. bindData must also fill the geometry fields before the
     * enter animation reads them.
     */
    private void setTotalData(ItemData data) {
        if (data == null) {
            return;
        }
        // Passing firstAnimator as fade stops the image-load callbacks from showing the tag layout
        // while the enter animation runs.
        setupListeners(firstAnimator); // if first Animator hasn't finished then don't setup tag
        // data.image is dereferenced here, before bindData's own null checks, so it must be
        // non-null.
        List<Tag> tagList = data.image.tags;
        if (tagList == null || tagList.size() == 0) {
            hideTagButton();
        }
        bindData(data.pictureUrls, data.index, data.show, data.image);
        // Only the first bind after setFirstAnimator(true) animates. The flag is cleared right
        // away, so later binds of swiped pages take the else branch.
        if (firstAnimator) {
            playEnterAnimation(); // animate the first image
            firstAnimator = false; // swiped to others images, so not animate anymore.
        } else {
            // Puts back the position and scale that an earlier enter or exit animation may have
            // left on the PhotoView.
            photoView.setX(0);
            photoView.setY(0);
            photoView.setScaleX(1);
            photoView.setScaleY(1);
            // animating for the first image doesn't need to call these functions cause animator has called.
            updatePageText();
        }
    }

    /**
     * The layout is screen-width wide and imageSize tall, centred vertically. The container size
     * is always a screen-width square, whatever imageSize is.
     */
    public final void setupTagLayout(int imageSize) {
        int width = DensityUtils.getScreenWidth();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, imageSize);
        // -1 is RelativeLayout.TRUE, which turns on vertical centring.
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        tagLayout.setLayoutParams(layoutParams);
        tagLayout.setContainerSize(width, width);
        tagLayout.suppressed = false;
    }

    /**
     * Unless the owner forbids saving, this captures the view, crops it to the photo, stamps the
     * app logo and the owner's name in the top-right, and hands the bitmap to JpegProducer to
     * write into DCIM or the app photo directory.
     */
    public void saveImage(final Activity activity) {

        // When the owner has allowSave off, only an explanatory dialog is shown and nothing is
        // captured.
        if (show != null && show.user != null && !show.user.allowToSave) {

            CommonDialog.builder(((FragmentActivity) activity).getSupportFragmentManager())
                    .setMessage(activity.getString(R.string.save_not_allowed))
                    .setPositiveText(activity.getString(R.string.ok))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();

            return;

        }

        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                try {

                    // Tags are resumed so they appear in the capture, then paused again once the
                    // crop is taken.
                    tagLayout.resumeTags();

                    final Bitmap originBitmap = ImageUtils2.captureMeasuredView(ShowMultiPhotoDetailItemViewForAnimation.this);

                    RectF photoRect = photoView.getDisplayRect();
                    // The crop uses the photo's display rect truncated to ints. A rect that
                    // reaches outside the captured bitmap makes createBitmap throw, which the
                    // outer catch turns into a failure toast.
                    final Bitmap bitmap = Bitmap.createBitmap(originBitmap, (int) photoRect.left, (int) photoRect.top, (int) photoRect.width(), (int) photoRect.height());
                    tagLayout.pauseTags();

                    Bitmap myBitmap = null;

                    // The watermark is drawn only when the owner has a non-empty name.
                    if (getShow(ShowMultiPhotoDetailItemViewForAnimation.this) != null
                            && getShow(ShowMultiPhotoDetailItemViewForAnimation.this).user != null
                            && !TextUtils.isEmpty(getShow(ShowMultiPhotoDetailItemViewForAnimation.this).user.name)) {
                        Canvas canvas = new Canvas(bitmap);
                        myBitmap = ShareBitmapLoader.loadLogoBitmap(getContext());
                        // The logo's x is measured from the right edge of the full captured view,
                        // minus the logo width and 10dp, and it sits 10px from the top.
                        canvas.drawBitmap(myBitmap, originBitmap.getWidth() - myBitmap.getWidth() - DensityUtils.dp2px(10f), (float) 10, null);

                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setColor(Color.WHITE);
                        paint.setTextSize(DensityUtils.dp2px(10f));
                        paint.setFakeBoldText(true);
                        String text = show.user.name;
                        int textWidth = (int) paint.measureText(text);
                        // The name is right-aligned with the same 10dp margin, and its baseline is
                        // the logo height plus 15dp, just under the logo.
                        canvas.drawText(text, originBitmap.getWidth() - textWidth - DensityUtils.dp2px(10f), (float) myBitmap.getHeight() + DensityUtils.dp2px(15f), paint);
                    }

                    final Bitmap finalMyBitmap = myBitmap;
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (originBitmap == null || bitmap == null) {
                                Toaster.show(R.string.save_image_failed);
                                return;
                            }

                        }
                    });

                    // 把图片保存到手机的相册
                    Date now = new java.util.Date(System.currentTimeMillis());
                    // The pattern gives a 14-digit stamp down to the second, so two saves in the
                    // same second produce the same file name.
                    String formatDateTime = DateFormatter.getInstance("yyyyMMddHHmmss", Locale.US).format(now);
                    String fileName = "nice_" + formatDateTime + ".jpg";
                    File file;
                    // With write-storage permission the file goes to the public DCIM directory;
                    // otherwise it goes to the app's photo directory from DiskCache.
                    if (PermissionHelper.hasPermission(NiceApplication.getApplication(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                    } else {
                        file = DiskCache.getPhotoDir(NiceApplication.getApplication());
                    }

                    final File outFile = new File(file, fileName); // the File to save to
                    long timestampNow = System.currentTimeMillis();
                    outFile.setLastModified(timestampNow);

                    // The bitmap is wrapped for native JPEG encoding at quality 90. Every bitmap
                    // and the native copy are released in both callbacks.
                    final JniBitmapHolder holder = new JniBitmapHolder();
                    holder.setBitmap(bitmap);
                    final Bitmap finalMyBitmap1 = finalMyBitmap;
                    JpegProducer.getInstance().transcodeJpeg(holder, outFile, 90, new JpegProducer.OnSaveJpegListener() {
                        @Override
                        public void onSuccess(File file) {

                            // Any exception in this cleanup silently skips both the broadcast and
                            // the toast.
                            try {
                                originBitmap.recycle();
                                bitmap.recycle();

                                if (finalMyBitmap1 != null) {
                                    finalMyBitmap1.recycle();
                                }

                                holder.freeBitmap();

                                System.gc();

                                contextRef.get().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + outFile.getAbsolutePath())));
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toaster.show(String.format(contextRef.get().getString(R.string.save_image_success), Uri.parse("file://" + outFile.getAbsolutePath())));
                                    }
                                });
                            } catch (Exception e) {
                                // ignored;
                            }
                        }

                        @Override
                        public void onFailure(Exception e) {
                            originBitmap.recycle();
                            bitmap.recycle();
                            if (finalMyBitmap1 != null) {
                                finalMyBitmap1.recycle();
                            }
                            holder.freeBitmap();
                            WorkerPool.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toaster.show(R.string.save_image_failed);
                                }
                            });
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();

                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            // No toast is shown once the view's context is gone.
                            if (contextRef == null || contextRef.get() == null) {
                                return;
                            }
                            Toaster.show(R.string.save_image_failed);
                        }
                    });
                }
            }
        });
    }

    /**
     * Stores the show, the URL list, the index and the image. It starts the image load, sizes the
     * tag layout to the image's displayed height, and parses this page's geometry for the
     * animations. If any argument is null, all earlier state is kept.
     */
    public void bindData(ArrayList<String> picUrls, int index, Show show, Image image) {

        if (image == null
                || picUrls == null
                || show == null) {
            return;
        }

        this.show = show;
        this.pictureUrls = picUrls;
        this.index = index;
        this.image = image;

        try {
            // For the animated first page the image is set at once so it is there when the enter
            // animation starts. Other pages set it from a runnable posted to WorkerPool.
            if (this.firstAnimator) {
                photoView.setImageUri(image.picUrl);
            } else {
                WorkerPool.post(new Runnable() {
                    @Override
                    public void run() {
                        photoView.setImageUri(image.picUrl);
                    }
                });
            }
            // For example, a 1080 screen width and a sharpRatio of 0.75 give displayHeight 1440.
            // With a 2340 screen height and a 60 status bar, offsetX is (2340 - 60 - 1440) / 2 =
            // 420, truncated to an int.
            displayHeight = DensityUtils.getScreenWidth() / image.sharpRatio;
            offsetX = (int) (DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight() - displayHeight) / 2;

            // setup tag size
            setupTagLayout((int) displayHeight);
            setupTags();

            // get throws when index is out of range. The catch below absorbs that, leaving the
            // geometry unchanged and the tap listener unset.
            if (pictureUrls == null || pictureUrls.get(this.index) == null) {
                return;
            }

            // The entry holds four space-separated numbers: x, y, width and height of the
            // rectangle the animations start from and return to. For example, "40 300 540 405" on
            // a 1080-wide screen with displayHeight 1440 gives scaleXRatio 0.5 and scaleYRatio
            // about 0.28.
            String[] parameters = pictureUrls.get(this.index).split(" ");
            this.translateX = Float.valueOf(parameters[0]);
            this.translateY = Float.valueOf(parameters[1]);
            this.scaledWidth = Float.valueOf(parameters[2]);
            this.scaledHeight = Float.valueOf(parameters[3]);
            this.scaleXRatio = scaledWidth / DensityUtils.getScreenWidth();
            this.scaleYRatio = scaledHeight / displayHeight;

            // A tap posts FlagHolder(true) and then plays the exit animation back to this page's
            // source rectangle.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    EventBus.getDefault().post(new FlagHolder(true));
                    playExitAnimation(getPictureUrls(ShowMultiPhotoDetailItemViewForAnimation.this),
                            getIndex(ShowMultiPhotoDetailItemViewForAnimation.this)); // finished on current page, so exit from here.
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the 1-based position, so index 2 of 5 URLs reads "3/5". An empty or null list clears
     * the text but leaves the visibility alone.
     */
    public void updatePageText() {
        try {
            if (pictureUrls != null
                    && pictureUrls.size() > 0) {
                pageText.setVisibility(VISIBLE);
                int currentPage = index + 1;
                int totalPage = pictureUrls.size();
                pageText.setText(currentPage + "/" + totalPage);
            } else {
                pageText.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showTagButton() {
        // Shown only when it is currently gone and the image has at least one tag.
        if (tagButton.getVisibility() == GONE && image.tags != null && image.tags.size() > 0) {
            tagButton.setVisibility(VISIBLE);
        }
    }

    public void showDescriptionView() {
        try {
            int size = DensityUtils.getScreenWidth();
            // The description is placed 15dp under a screen-width square centred on the screen.
            // For example, 2340 / 2 + 1080 / 2 + 45 (15dp at 3x density) gives a top margin of
            // 1755.
            int topMargin = DensityUtils.getScreenHeight() / 2 + size / 2 + DensityUtils.dp2px(15);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) descriptionLayout.getLayoutParams();
            layoutParams.setMargins(0, topMargin, 0, 0);
            descriptionLayout.setLayoutParams(layoutParams);
            descriptionLayout.setVisibility(VISIBLE);
            if (show != null && show.content != null) {
                contentText.setText(show.content);
                contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
            }

            // The tag button is hidden whenever the description is shown.
            tagButton.setVisibility(GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new save/cancel popup, stores it in the static savePopup, shows it at the bottom of
     * the screen and dims the activity. Both buttons dismiss it and log Photo_Zoom_Saved with Yes
     * or No.
     */
    public void showSavePopup(final Activity activity) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View popupView = inflater.inflate(R.layout.show_photo_save_popup_window, null);
        final Button saveButton = popupView.findViewById(R.id.save_button);

        Button cancelButton = popupView.findViewById(R.id.cancel_button);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage(activity);
                getSavePopup().dismiss();

                ShowMultiPhotoDetailAdapter.logPhotoEvent(activity, "Photo_Zoom_Saved", String.valueOf(getImage(ShowMultiPhotoDetailItemViewForAnimation.this).id), "Yes");
            }
        });
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getSavePopup().dismiss();

                ShowMultiPhotoDetailAdapter.logPhotoEvent(activity, "Photo_Zoom_Saved", String.valueOf(getImage(ShowMultiPhotoDetailItemViewForAnimation.this).id), "No");
            }
        });

        // Built as focusable and touchable outside, with an empty bitmap drawable as its
        // background.
        savePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        savePopup.setTouchable(true);
        savePopup.setOutsideTouchable(true);
        savePopup.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        savePopup.getContentView().setFocusableInTouchMode(true);
        savePopup.getContentView().setFocusable(true);
        // Dismissal clears the static reference and fades the overlay out. onDetachedFromWindow
        // relies on the null to avoid dismissing twice.
        savePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                savePopup = null;
                try {
                    OverlayHelper.fadeOutOverlay(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        savePopup.setAnimationStyle(R.style.save_pop_up_window_animation);
        try {
            // Anchored to the activity's root view at the bottom, centred horizontally.
            savePopup.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            savePopup.showAsDropDown(popupView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OverlayHelper.showLightOverlay(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 显示标签并更新按钮文字
    public final void showTagsView() {
        tagButton.setText(getResources().getString(R.string.hide_tags));
        tagLayout.showTags();
    }

    /**
     * The view scales around its centre, so x moves the left edge back by half the width lost to
     * scaling. For example, with a width of 1080, translateX 40 and a ratio of 0.5: 40 - 0.5 * 540
     * = -230, which spans 40 to 580. y does the same against the area below the status bar. All
     * five animators run together for 200ms and decelerate, while the mask fades in.
     */
    public void playEnterAnimation() {
        try {
            float x, y;
            x = this.translateX - (1 - scaleXRatio) * DensityUtils.getScreenWidth() / 2;
            y = translateY - (DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight() - scaledHeight) / 2;

            AnimatorSet set = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(photoView, "translationX", x, 0);
            objectAnimator1.setDuration(200);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(photoView, "translationY", y, 0);
            objectAnimator2.setDuration(200);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(photoView, "scaleX", scaleXRatio, 1);
            objectAnimator3.setDuration(200);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(photoView, "scaleY", scaleYRatio, 1);
            objectAnimator4.setDuration(200);
            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
            objectAnimator5.setDuration(200);
            set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator5);
            // For shows with more than one image, the start callback hides the tag layout and sets
            // tagsAnimating. The end callback restores the layout only if the flag is still set,
            // then clears it. Both run from WorkerPool runnables.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            // The page counter is updated here because setTotalData skips it on
                            // the animated path.
                            updatePageText();
                            if (getShow(ShowMultiPhotoDetailItemViewForAnimation.this) != null
                                    && getShow(ShowMultiPhotoDetailItemViewForAnimation.this).images != null
                                    && getShow(ShowMultiPhotoDetailItemViewForAnimation.this).images.size() > 1
                                    && tagLayout.getVisibility() != View.VISIBLE
                                    && isTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation.this)) { // animation finished,so show
                                setTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation.this, false);
                                tagLayout.setVisibility(VISIBLE);
                            }
                        }
                    });
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    WorkerPool.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getShow(ShowMultiPhotoDetailItemViewForAnimation.this) != null
                                    && getShow(ShowMultiPhotoDetailItemViewForAnimation.this).images != null
                                    && getShow(ShowMultiPhotoDetailItemViewForAnimation.this).images.size() > 1
                                    && !isTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation.this)) {
                                tagLayout.setVisibility(INVISIBLE);
                                setTagsAnimating(ShowMultiPhotoDetailItemViewForAnimation.this, true);
                            }
                        }
                    });
                }
            });
            set.setInterpolator(new DecelerateInterpolator());
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only for gestures that end while the photo is zoomed. totalDragX adds downX minus the up x,
     * so a finger moving left from 800 to 500 adds 300. The event is always passed on to super, so
     * the PhotoView still gets every touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                downX = event.getX();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                touching = false;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touching && photoView.getScale() > 1) { // only while photo is zoomed
                    totalDragX += downX - event.getX(); // add every horizontal movement of dragging a photo
                    if (totalDragX >= maxDragX) {
                        if (++rightSwipeCount >= 2) {
                            // A sticky post, so a subscriber that registers later still receives
                            // the last edge reached.
                            EventBus.getDefault().postSticky(new ShowMultiPhotoScaleChangeEvent(1)); // reach the right edge
                        }
                    }
                    if (totalDragX <= minDragX) {
                        if (++leftSwipeCount >= 2) {
                            EventBus.getDefault().postSticky(new ShowMultiPhotoScaleChangeEvent(0)); // reach the left edge
                        }
                    }
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (savePopup != null) {
            savePopup.dismiss();
            savePopup = null;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPhotoHiddenChangedEvent event) {
        try {
            if (event.image == null || image == null || photoView == null) {
                return;
            }
            if (event.image.id == image.id && photoView.getScale() > photoView.getMinimumScale()) {
                photoView.setScale(photoView.getMinimumScale(), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void bind(ItemData data) {
        this.data = data;
        setTotalData(data);
    }

    /**
     * Moves the pivot to the top-left, so scaling shrinks the view toward its origin. With that
     * pivot, translateX lines up the left edge directly. The image's top, at offsetX inside the
     * view, shrinks to offsetX * scaleYRatio, so with the earlier numbers endTranY is 300 - 420 *
     * 0.28 ≈ 182.
     */
    public void playExitAnimation(ArrayList<String> picUrls, int index) {
        try {
            // Returns without animating when the list is null, the index is past its end, or this
            // page's entry is empty.
            if (picUrls == null || index >= picUrls.size() || TextUtils.isEmpty(picUrls.get(index)))
                return;

            photoView.setPivotX(0);
            photoView.setPivotY(0);
            float endTranX = translateX;
            float endTranY = translateY - offsetX * scaleYRatio;


            AnimatorSet set = new AnimatorSet();
            ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(photoView, "translationX", 0, endTranX);
            objectAnimator1.setDuration(200);
            ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(photoView, "translationY", 0, endTranY);
            objectAnimator2.setDuration(200);
            ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(photoView, "scaleX", 1, scaleXRatio);
            objectAnimator3.setDuration(200);
            ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(photoView, "scaleY", 1, scaleYRatio);
            objectAnimator4.setDuration(200);

            ObjectAnimator objectAnimator5 = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
            objectAnimator5.setDuration(200);

            set.playTogether(objectAnimator1, objectAnimator2, objectAnimator3, objectAnimator4, objectAnimator5);
            set.setInterpolator(new AccelerateInterpolator());
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    photoView.clearAnimation();
                    EventBus.getDefault().post(new HideMultiImgDetailViewEvent());
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    // Tags and their button are hidden as the photo starts to shrink, so they do
                    // not float over the moving image.
                    super.onAnimationStart(animation);
                    hideTagButton();
                    tagLayout.hide();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                }
            });
            set.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideTagButton() {
        if (tagButton.getVisibility() == VISIBLE) {
            tagButton.setVisibility(GONE);
        }
    }

    // 隐藏标签并更新按钮文字
    public final void hideTagsView() {
        tagButton.setText(getResources().getString(R.string.show_tags));
        tagLayout.hide();
    }

    /**
     * Installs three listeners. The scale listener sets the drag bounds and the tag visibility.
     * The image-controller listener tracks loading and, unless fade is set, shows the tags. The
     * long-click listener opens the owner's save popup.
     */
    public final void setupListeners(final boolean fade) {

        photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor, float focusX, float focusY) {
                try {
                    Logger.debug(getLogTag(), "onScale " + Math.abs(photoView.getScale() - 1));
                    float[] matrixValues = new float[9];
                    photoView.getDisplayMatrix().getValues(matrixValues);
                    // matrixValues[2] is the display matrix's x translation. For example, at scale
                    // 2 on a 1080 screen with a translation of -300, minDragX is -300 and maxDragX
                    // is 1080 - 300 = 780.
                    minDragX = matrixValues[2]; // set the minimum drag X length
                    maxDragX = (photoView.getScale() - 1) * DensityUtils.getScreenWidth() - Math.abs(matrixValues[2]); // set the maximum drag X length


                    // Beyond 1.5% away from scale 1, the photo counts as zoomed: tags and their
                    // button are hidden, and the zoom is logged once. Back near 1, the button
                    // returns if the tag layout is not visible.
                    if (Math.abs(photoView.getScale() - 1) > 0.015) {
                        hideTagButton();
                        if (tagLayout.getVisibility() == VISIBLE) {
                            hideTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation.this);
                        }

                        if (!isZoomed(ShowMultiPhotoDetailItemViewForAnimation.this)) {
                            ShowMultiPhotoDetailAdapter.logPhotoEvent((Context) getContextRef(ShowMultiPhotoDetailItemViewForAnimation.this).get(),
                                    "Photo_Zoom_Zoomed", String.valueOf(getImage(ShowMultiPhotoDetailItemViewForAnimation.this).id));
                            setZoomed(ShowMultiPhotoDetailItemViewForAnimation.this, true);
                        }
                    } else {
                        if (tagLayout.getVisibility() != VISIBLE) {
                            showTagButton();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The progress bar is visible only between submission and a result. The tag layout is gone
        // while loading or after a failure.
        photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String s, Throwable throwable) {
                progressBar.setVisibility(GONE);
                tagLayout.setVisibility(GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                progressBar.setVisibility(GONE);
                tagLayout.setVisibility(GONE);
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                progressBar.setVisibility(VISIBLE);
                tagLayout.setVisibility(GONE);
            }

            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
                progressBar.setVisibility(GONE);
                // When fade is false, the tags are shown once the image is set. If sparseStates
                // records this page's tags as hidden, the tags view is hidden again right after
                // the layout becomes visible.
                if (!fade) {
                    tagLayout.setVisibility(VISIBLE);
                    if (MultiImgDetailView.sparseStates.get(getIndex(ShowMultiPhotoDetailItemViewForAnimation.this))) {
                        if (tagLayout.getVisibility() == VISIBLE) {
                            hideTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation.this);
                        } else {
                            showTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation.this);
                        }

                    }
                }
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                progressBar.setVisibility(GONE);
                if (!fade) {
                    tagLayout.setVisibility(VISIBLE);
                    if (MultiImgDetailView.sparseStates.get(getIndex(ShowMultiPhotoDetailItemViewForAnimation.this))) {
                        if (tagLayout.getVisibility() == VISIBLE) {
                            hideTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation.this);
                        } else {
                            showTagsViewFor(ShowMultiPhotoDetailItemViewForAnimation.this);
                        }
                    }
                }
            }
        });

        photoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long-press does nothing while the photo is zoomed by more than 3%.
                if (Math.abs(photoView.getScale() - 1) > 0.03) {
                    return false;
                }
                // Only the show owner, compared by uid with the current user, gets the save popup.
                // Returning false lets the event go on either way.
                if (contextRef != null && contextRef.get() != null && show != null && show.user != null && show.user.uid == Me.getCurrentUser().uid) {
                    showSavePopup((Activity) contextRef.get());
                }
                return false;
            }
        });

    }

    /**
     * Runs once after the views are injected. The tag layout starts as a screen-width square until
     * bindData resizes it. setupListeners(true) keeps image loads from showing tags until bind
     * replaces these listeners.
     */
    @AfterViews
    public void onAfterViews() {
        contextRef = new WeakReference<>(getContext());
        photoView.setMaxZoomEnabled(true);

        if (contextRef != null && contextRef.get() != null) {
            setupTagLayout(DensityUtils.getScreenWidth());
        }

        setupListeners(true);

        if (showDescription) {
            showDescriptionView();
        }
    }

    /**
     * On the first page with the tag layout gone, this only shows the tags. Otherwise it toggles
     * them and saves this index's hidden state in the shared sparseStates, which the image-load
     * callbacks read back.
     */
    @Click(R.id.tag_button)
    public void onTagButtonClick() {
        try {
            if (tagLayout.getVisibility() == GONE && this.index == 0) {
                showTagsView();
                tagLayout.setVisibility(VISIBLE);
                return;
            }

            if (tagLayout.getVisibility() == VISIBLE) {
                tagsHidden = true;
                hideTagsView();
                if (index < pictureUrls.size() && !TextUtils.isEmpty(pictureUrls.get(index)))
                    MultiImgDetailView.sparseStates.put(index, true);
            } else {
                tagsHidden = false;
                showTagsView();
                if (pictureUrls != null && index < pictureUrls.size() && !TextUtils.isEmpty(pictureUrls.get(index)))
                    MultiImgDetailView.sparseStates.put(index, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseResources() {
        try {
            // Throwable is caught so that a failing recycle still lets the bus unregistration
            // below run.
            photoView.recycle();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Gives the tag layout its click listener and this image's tags. For a show with exactly one
     * image, the tags view is then hidden and the button reads "show tags".
     */
    public final void setupTags() {
        int width = DensityUtils.getScreenWidth();
        tagLayout.setContainerSize(width, width)
                .setOnTagClickListener(tagListener)
                .setTagsHidden(image.tags);
        if (show != null
                && show.images != null
                && show.images.size() == 1) {
            hideTagsView();
        }
    }

}
