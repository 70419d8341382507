/*
 * A full-screen page for one photo of a multi-photo show. It loads the image into a zoomable
 * PhotoView, lays a tag overlay over it at screen width, and offers a long-press popup that saves
 * the visible photo area as a JPEG with an optional name watermark. The expected order is: views
 * bound and init run, then setShow/setPosition, then setData. setData sizes the layout and binds
 * tags, and a later posted step reads show to decide tag visibility. Tag hidden state per page
 * lives in the hosting ShowMultiPhotoDetailActivity's isHideTagsArray, keyed by position. The
 * popup field is static, so all instances share it.
 */
package com.quaronia.live.views;

import android.Manifest;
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
import android.view.View;
import android.view.ViewGroup;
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
import com.facebook.imagepipeline.image.ImageInfo;
import com.quaronia.common.views.photoview.PhotoView;
import com.quaronia.common.views.photoview.PhotoViewAttacher;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.JpegProducer;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.activities.ShowMultiPhotoDetailActivity;
import com.quaronia.live.data.adapters.ShowMultiPhotoDetailAdapter;
import com.quaronia.live.data.enumerable.Image;
import com.quaronia.live.data.enumerable.Show;
import com.quaronia.live.helpers.events.ShowPhotoHiddenChangedEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ContextCallback;
import com.facebook.drawee.controller.BaseControllerListener;
import unnamed.CommonDialog;
import unnamed.DateFormatter;
import unnamed.DiskCache;
import unnamed.ImageUtils2;
import unnamed.Logger;
import unnamed.OverlayHelper;
import unnamed.PermissionHelper;
import unnamed.DensityUtils;
import unnamed.ShareBitmapLoader;
import unnamed.UserManager;
import unnamed.WorkerPool;
import unnamed.Router;

@EViewGroup(R.layout.show_multi_photo_detail_item_layout)
public class ShowMultiPhotoDetailItemView extends RelativeLayout {
    public static final String TAG = ShowMultiPhotoDetailItemView.class.getSimpleName();
    /**
     * Shared by every instance: whichever instance detaches dismisses and clears it, even if
     * another instance opened it, and showSavePopup overwrites it without dismissing the previous
     * one.
     */
    public static PopupWindow popupWindow;
    @ViewById(R.id.photo_view)
    public PhotoView photoView;
    @ViewById(R.id.tag_container)
    public TagContainerLayout tagContainer;
    @ViewById(R.id.progress_bar)
    public ProgressBar progressBar;
    @ViewById(R.id.toggle_button)
    public Button toggleButton;
    @ViewById(R.id.photo_container)
    public RelativeLayout photoContainer;
    @ViewById(R.id.description_content_text)
    public TextView descriptionView;
    @ViewById(R.id.description_layout)
    public LinearLayout descriptionContainer;
    /**
     * Does nothing while UserManager.checkLoginDialog returns true. Ad tags route to linkUrl only
     * when it is non-empty, but the ad click is reported either way. Other tags route to their
     * brand page. Routing and reporting exceptions are printed and swallowed.
     */
    public TagView.TagClickListener tagClickListener = new TagView.TagClickListener() {
        @Override
        public void onClick(View view) {
            if (UserManager.checkLoginDialog()) {
                return;
            }
            Logger.info(TAG, "click tag");
            // Any view that is not a TagCustomShowView is cast as a TagView; this cast sits
            // outside the try block.
            Tag data = (view instanceof TagCustomShowView) ? ((TagCustomShowView)view).getData() : ((TagView)view).getData();
            Brand brand = data.brand;
            try {
                if (data.isAd()) {
                    if (!TextUtils.isEmpty(data.linkUrl)) {
                        Router.routeUri(Uri.parse(data.linkUrl), new ContextCallback(contextRef.get()));
                    }
                    AdLogAgent.getInstance().reportClick(data, AdLogAgent.ClickType.TAG_LINK);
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
    public Image image;
    public Show show;
    // position of the photo
    public int position = 0;
    /**
     * Set in init; listeners read the context through it, and get() may return null, which only
     * the long-press path checks.
     */
    public WeakReference<Context> contextRef;
    /**
     * Set on the first zoom past the threshold and never reset, so "Photo_Zoom_Zoomed" is logged
     * at most once per view.
     */
    public boolean zoomed = false;
    /**
     * Read only in init; setting it after init has run has no effect unless showDescription is
     * called directly.
     */
    public boolean showPhotoDescription = false;
    public boolean tagsHidden = false;

    public ShowMultiPhotoDetailItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.black));
    }

    public void hideToggleButton() {
        if (this.toggleButton.getVisibility() == VISIBLE) {
            this.toggleButton.setVisibility(GONE);
        }
    }

    /**
     * Hidden-tags state: sets the button label and colour and hides the container. showTagsState
     * differs only in its label string and in calling showTags.
     */
    public final void hideTagsState() {
        this.toggleButton.setText(getResources().getString(R.string.string_show_photo_hidetag));
        this.toggleButton.setTextColor(getResources().getColor(R.color.transparent_white_75));
        this.tagContainer.hide();
    }

    /**
     * Wires zoom, tap, load-progress and long-press handling. It must run after the views are
     * bound, and it relies on contextRef and image being set before these callbacks fire.
     */
    public final void setupPhotoListeners() {
        this.photoView.setOnScaleChangeListener(new PhotoViewAttacher.OnScaleChangeListener() {
            @Override
            public void onScaleChange(float scaleFactor,float focusX,float focusY) {
                Logger.debug(TAG, "onScale " + Math.abs(photoView.getScale() - 1.0f));
                // Any scale more than 0.015 from 1 counts as zoomed. At scale 1.02 (0.02 > 0.015),
                // the button and tags hide. At 1.01, the view counts as unzoomed and the button
                // may reappear.
                if (Math.abs(photoView.getScale() - 1.0f) > 0.015) {
                    hideToggleButton();
                    if (tagContainer.getVisibility() == VISIBLE) {
                        hideTagsState();
                    }
                    if (!zoomed) {
                        ShowMultiPhotoDetailAdapter.logPhotoEvent(contextRef.get(), "Photo_Zoom_Zoomed", String.valueOf(image.id));
                        zoomed = true;
                    }
                } else if (tagContainer.getVisibility() != VISIBLE) {
                    showToggleButton();
                }
            }
        });
        this.photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap closes the page with its exit transition, but only when the current
                // activity is a ShowMultiPhotoDetailActivity.
                if (NiceApplication.getCurrentActivity() instanceof ShowMultiPhotoDetailActivity) {
                    NiceApplication.getCurrentActivity().finishAfterTransition();
                }
            }
        });
        // Progress and tag visibility follow the image load. Submit shows progress and hides tags,
        // both failure callbacks hide both, and the final image hides progress and shows tags.
        this.photoView.setBaseControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFailure(String name, Throwable cause) {
                progressBar.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);
            }

            @Override
            public void onFinalImageSet(String name, @Nullable ImageInfo imageInfo, @Nullable Animatable mAnimatable) {
                progressBar.setVisibility(View.GONE);
                tagContainer.setVisibility(View.VISIBLE);
                // The container was made visible on the line above, so when this position is
                // recorded as hidden the first branch runs and restores the hidden-tags state.
                if (contextRef.get() instanceof ShowMultiPhotoDetailActivity && ((ShowMultiPhotoDetailActivity)contextRef.get()).isHideTagsArray.get(position)) {
                    if (tagContainer.getVisibility() == VISIBLE) {
                        hideTagsState();
                    } else {
                        showTagsState();
                    }
                }
            }

            @Override
            public void onSubmit(String id, Object callerContext) {
                progressBar.setVisibility(View.VISIBLE);
                tagContainer.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                tagContainer.setVisibility(View.GONE);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
            }
        });
        this.photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long-press limit (0.03) is looser than the zoom limit (0.015). At scale
                // 1.02, the button is already hidden, but a long press still opens the popup.
                // Returning false leaves the event unconsumed in both cases.
                if (Math.abs(photoView.getScale() - 1.0f) > 0.03) {
                    return false;
                }
                if (contextRef.get() != null) {
                    // Assumes the view's context is an Activity.
                    final Activity activity = (Activity)(contextRef.get());
                    showSavePopup(activity);
                }
                return false;
            }
        });
    }

    @AfterViews
    public void init() {
        // Until this runs, contextRef is null, so no listener or click depending on it may fire
        // earlier.
        contextRef = new WeakReference<>(getContext());
        photoView.setMaxZoomEnabled(true);
        // Starts with a square tag area (height = screen width); setData replaces the height using
        // the image's ratio.
        this.setTagLayout(DensityUtils.getScreenWidth());
        this.setupPhotoListeners();
        if (showPhotoDescription) {
            showDescription();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a repeated attach from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Closes the shared save popup so it does not outlive this page.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * The image hidden state changed callback<br/>
     *
     * @param event hidden state changed event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShowPhotoHiddenChangedEvent event) {
        try {
            if (event.image == null || this.image == null || this.photoView == null) {
                return;
            }
            if (event.image.id == this.image.id) {
                if (this.photoView.getScale() > this.photoView.getMinimumScale()) {
                    // if the photo is zoomed, reset it
                    this.photoView.setScale(this.photoView.getMinimumScale(), true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.toggle_button)
    public void onToggleClick() {
        // On page 0 with the container GONE (as after load submit or failure), tags are shown
        // without recording anything in isHideTagsArray. Otherwise the click flips visibility and
        // records the new hidden state under this position.
        if (this.tagContainer.getVisibility() == View.GONE && position == 0) {
            showTagsState();
            this.tagContainer.setVisibility(View.VISIBLE);
        } else {
            // click to fade/show tag on the photo
            if (this.tagContainer.getVisibility() == VISIBLE) {
                tagsHidden = true;
                hideTagsState();
                ((ShowMultiPhotoDetailActivity)contextRef.get()).isHideTagsArray.put(position, true);
            } else {
                tagsHidden = false;
                showTagsState();
                ((ShowMultiPhotoDetailActivity)contextRef.get()).isHideTagsArray.put(position, false);
            }
        }
    }

    /**
     * Sizes the container as a screen-width square, attaches the click listener, loads the image's
     * tags and hides them. The posted updateTagVisibility then decides the final state from the
     * show's image count.
     */
    public final void bindTags() {
        int tagLayoutSize = DensityUtils.getScreenWidth();
        // Each call in this chain must return the container for the next call.
        this.tagContainer.setContainerSize(tagLayoutSize, tagLayoutSize).setOnTagClickListener(tagClickListener).setTags(image.tags).hide();
        updateTagVisibility();
    }

    /**
     * The container's frame is screen width by photoHeight, centred vertically, while its tag
     * coordinate area stays a screen-width square. Clearing suppressed lets tags display again.
     */
    public final void setTagLayout(int photoHeight) {
        int photoWidth = DensityUtils.getScreenWidth();
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(photoWidth,
                photoHeight);
        rl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        this.tagContainer.setLayoutParams(rl);
        this.tagContainer.setContainerSize(photoWidth, photoWidth);
        this.tagContainer.suppressed = false;
    }

    public void savePhoto(final Activity activity) {
        // Not allow to save, if http response is false
        if (show != null && show.user != null && !show.user.allowToSave) {
            CommonDialog.builder(((FragmentActivity)activity).getSupportFragmentManager())
                    .setMessage(activity.getString(R.string.view_save_pic_not_allow_tip))
                    .setPositiveText(activity.getString(R.string.common_confirm))
                    .setOnPositiveClickListener(new CommonDialog.DialogCallback())
                    .show();
        } else {
            // Capture, crop, watermark and encoding run inside this posted runnable. Any exception
            // reaching the outer catch ends in an error toast.
            WorkerPool.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The container snapshot is taken between resumeTags and pauseTags.
                        tagContainer.resumeTags();
                        final Bitmap photoBitmap = ImageUtils2.captureMeasuredView(photoContainer);
                        RectF viewRect = photoView.getDisplayRect();
                        // The crop is cut to the photo's on-screen rectangle. Example: a 1080x1920
                        // capture with display rect (0, 420, 1080, 1500) gives a 1080x1080 bitmap
                        // starting at y=420. Bitmap.createBitmap throws if the rect extends past
                        // the capture, which the outer catch turns into an error toast.
                        final Bitmap  capBitmap = Bitmap.createBitmap(photoBitmap, (int) viewRect.left, (int) viewRect.top, (int) viewRect.width(), (int) viewRect.height());

                        tagContainer.pauseTags();
                        Bitmap logoBitmap = null;

                        // add watermark
                        if (show != null && show.user != null && !TextUtils.isEmpty(show.user.name)) {
                            Canvas canvas = new Canvas(capBitmap);
                            logoBitmap = ShareBitmapLoader.loadLogoBitmap(getContext());
                            canvas.drawBitmap(logoBitmap, photoBitmap.getWidth() - logoBitmap.getWidth() - DensityUtils.dp2px(10),
                                    10
                                    , null);

                            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                            textPaint.setColor(Color.WHITE);
                            textPaint.setTextSize(DensityUtils.dp2px(10));
                            textPaint.setFakeBoldText(true);

                            String name = show.user.name;
                            canvas.drawText(name, photoBitmap.getWidth() - (int) textPaint.measureText(name) - DensityUtils.dp2px(10), logoBitmap.getHeight() + DensityUtils.dp2px(15), textPaint);
                        }

                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                if (photoBitmap == null || capBitmap == null) {
                                    Toaster.show(R.string.view_error_pic);
                                }
                            }
                        });

                        Date now = new Date(System.currentTimeMillis());

                        // The name is "nice_" plus a yyyyMMddHHmmss timestamp in Locale.US, plus
                        // ".jpg". Two saves within the same second produce the same file name.
                        String fileName = "nice_" + DateFormatter.getInstance("yyyyMMddHHmmss", Locale.US).format(now) // image file name
                                + ".jpg";

                        File baseDir;

                        // The file goes to the public DCIM folder when write permission is
                        // granted, and otherwise to the app's external cache root.
                        if (PermissionHelper.hasPermission(NiceApplication.getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            baseDir = Environment
                                    .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        } else {
                            baseDir = DiskCache.getExternalCacheRoot(NiceApplication.getApplication());
                        }
                        final File outFile = new File(baseDir, fileName);
                        outFile.setLastModified(System.currentTimeMillis());

                        // The native holder receives the cropped bitmap for JPEG encoding and is
                        // freed in both callbacks.
                        final JniBitmapHolder holder = new JniBitmapHolder();
                        holder.setBitmap(capBitmap);

                        final Bitmap finalLogoBitmap1 = logoBitmap;
                        // JPEG quality is 90. Bitmaps, the logo and the native copy are released
                        // in both onSuccess and onFailure.
                        JpegProducer.getInstance().transcodeJpeg(holder, outFile, 90, new JpegProducer.OnSaveJpegListener() {
                            @Override
                            public void onSuccess(File file) {
                                try {
                                    photoBitmap.recycle();
                                    capBitmap.recycle();
                                    if (finalLogoBitmap1 != null) {
                                        finalLogoBitmap1.recycle();
                                    }
                                    holder.freeBitmap();
                                    System.gc();
                                    ShowMultiPhotoDetailItemView.this.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                            Uri.parse("file://" + outFile.getAbsolutePath())));
                                    WorkerPool.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toaster.show(String.format(getContext().getString(R.string.view_save_pic_destination), outFile.getAbsolutePath()));
                                        }
                                    });
                                } catch (Exception ex) {
                                }
                            }

                            @Override
                            public void onFailure(Exception e) {
                                try {
                                    photoBitmap.recycle();
                                    capBitmap.recycle();
                                    if (finalLogoBitmap1 != null) {
                                        finalLogoBitmap1.recycle();
                                    }
                                    holder.freeBitmap();
                                } catch (Exception ex) {
                                }
                                WorkerPool.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toaster.show(R.string.view_error_pic);
                                    }
                                });
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        WorkerPool.post(new Runnable() {
                            @Override
                            public void run() {
                                Toaster.show(R.string.view_error_pic);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * A null image is ignored. Photo height is screen width divided by sharpRatio: 1080 / 0.75
     * gives 1440. A sharpRatio of 0 yields Infinity, which the int cast turns into
     * Integer.MAX_VALUE.
     */
    public void setData(Image image) {
        if (image == null) {
            return;
        }
        this.image = image;
        this.photoView.setImageUri(image.picUrl);

        float photoHeight = DensityUtils.getScreenWidth() / image.sharpRatio;
        setTagLayout((int) photoHeight);

        float screenHeight = DensityUtils.getScreenHeight();
        float bottomButtonMarginBottom = 20f;
        float toggleButtonSideMargin = 18f;

        // The photo is centred, so the space below equals the space above. Example: screen 1920,
        // status bar 60 and photo 1080 give topSpace 390. At 3x density, 20dp + 28dp = 144px, so
        // bottomMargin = 246. Below dp2px(18) (54px at 3x), the margin is clamped to 54.
        float topSpace = (screenHeight - DensityUtils.getStatusBarHeight() - photoHeight) / 2;
        float bottomSpace = topSpace;
        float toggleButtonHeight = 28f;
        int bottomMargin = (int)(bottomSpace - DensityUtils.dp2px(bottomButtonMarginBottom) - DensityUtils.dp2px(toggleButtonHeight));

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)toggleButton.getLayoutParams();

        if (bottomMargin < DensityUtils.dp2px(toggleButtonSideMargin)) {
            params.bottomMargin = DensityUtils.dp2px(toggleButtonSideMargin);
        } else {
            params.bottomMargin = bottomMargin;
        }

        toggleButton.setLayoutParams(params);
        // Runs last so bindTags reads the image just assigned.
        bindTags();
    }

    public void showToggleButton() {
        // The button appears only when it is currently GONE and the image has at least one tag.
        if (this.toggleButton.getVisibility() == GONE && this.image.tags != null && this.image.tags.size() > 0) {
            this.toggleButton.setVisibility(VISIBLE);
        }
    }

    public void setShowPhotoDescription(boolean showPhotoDescription) {
        this.showPhotoDescription = showPhotoDescription;
    }

    /**
     * Places the description just below a vertically centred square photo: half screen height +
     * half screen width + 15dp. For example, 960 + 540 + 45 = 1545px at 3x density. Text is set
     * only when show.content is non-null, and the toggle button is hidden.
     */
    public void showDescription() {
        int photoWidth = DensityUtils.getScreenWidth();
        int magicNumber = 15;
        int marginTop = DensityUtils.getScreenHeight() / 2 + photoWidth / 2  + DensityUtils.dp2px(magicNumber);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)descriptionContainer.getLayoutParams();
        params.setMargins(0, marginTop, 0, 0);
        descriptionContainer.setLayoutParams(params);
        descriptionContainer.setVisibility(VISIBLE);

        if (show != null && show.content != null) {
            descriptionView.setText(show.content);
            descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        toggleButton.setVisibility(GONE);
    }

    /**
     * Builds a bottom popup with Save and Cancel buttons. Each button dismisses the popup and logs
     * "Photo_Zoom_Saved" with "Yes" or "No". A light overlay is shown alongside, and the dismiss
     * listener fades it out.
     */
    public void showSavePopup(final Activity activity) {

        LayoutInflater inflater = activity.getLayoutInflater();
        View savePopupWindow = inflater.inflate(R.layout.show_photo_save_popup_window, null);

        Button saveButton = (Button)savePopupWindow.findViewById(R.id.save_button);
        Button cancelButton = (Button)savePopupWindow.findViewById(R.id.cancel_button);

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto(activity);
                popupWindow.dismiss();
                ShowMultiPhotoDetailAdapter.logPhotoEvent(activity, "Photo_Zoom_Saved", String.valueOf(image.id), "Yes");
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ShowMultiPhotoDetailAdapter.logPhotoEvent(activity, "Photo_Zoom_Saved", String.valueOf(image.id), "No");
            }
        });

        // Focusable so it takes input. The background drawable, though it has no bitmap, is what
        // older PopupWindow versions require before an outside touch dismisses the popup.
        popupWindow = new PopupWindow(savePopupWindow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap)null));
        popupWindow.getContentView().setFocusableInTouchMode(true);
        popupWindow.getContentView().setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                try {
                    OverlayHelper.fadeOutOverlay(activity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupAnimationShowPhotoSaver);
        try {
            // Failures while showing are printed and swallowed, and the overlay is still shown
            // below.
            popupWindow.showAtLocation(activity.findViewById(android.R.id.content).getRootView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.showAsDropDown(savePopupWindow);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            OverlayHelper.showLightOverlay(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public final void showTagsState() {
        this.toggleButton.setText(getResources().getString(R.string.string_show_photo_showtag));
        this.toggleButton.setTextColor(getResources().getColor(R.color.transparent_white_75));
        this.tagContainer.showTags();
    }

    /**
     * Deferred by posting. When the show has exactly one image, tags end hidden; otherwise they
     * are shown. Nothing happens when show or its image list is null. Because show is read only
     * when the runnable runs, setShow must come before that.
     */
    public final void updateTagVisibility() {
        WorkerPool.post(new Runnable() {
            @Override
            public void run() {
                if (show != null && show.images != null) {
                    if (show.images.size() == 1) {
                        hideTagsState();
                    } else {
                        showTagsState();
                    }
                }
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * A null show is ignored, so any earlier show is kept.
     */
    public void setShow(Show show) {
        if (show == null) {
            return;
        }
        this.show = show;
    }

}
