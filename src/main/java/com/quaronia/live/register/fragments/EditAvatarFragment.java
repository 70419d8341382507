/*
 * Shows a picked photo, lets the user rotate it and optionally flip a black or white mask, and
 * saves the part inside a fixed square crop frame as a JPEG. onCreateView binds the views and
 * calls setupViews, which sizes the frame and starts loading the raw URI into a native
 * JniBitmapHolder. Each load or rotation ends in updateClipView, which shows the holder's bitmap
 * and clears the static locked flag. The flag turns away taps, rotation and save while work is
 * running. Saving snapshots photoView, maps the frame into bitmap pixels, then crops and writes on
 * WorkerPool, posting an EditedAvatarEvent with the file URI.
 */
package com.quaronia.live.register.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewAttacher;
import com.quaronia.common.views.photoview.extendsbounds.PhotoViewExtendsBounds;
import com.quaronia.imageprocessor.JniBitmapHolder;
import com.quaronia.imageprocessor.util.ImageUtils;
import com.quaronia.live.NiceApplication;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.EditedAvatarEvent;
import com.quaronia.live.fragments.TitledFragment;
import com.quaronia.live.settings.activities.AvatarEditorActivity;

import java.io.File;
import java.lang.ref.WeakReference;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.greenrobot.eventbus.EventBus;

import unnamed.ImageUtils2;
import unnamed.DiskCache;
import unnamed.FileUtils;
import unnamed.CrashReporter;
import unnamed.Logger;
import unnamed.DensityUtils;
import unnamed.WorkerPool;

@EFragment
public class EditAvatarFragment extends TitledFragment {
    public static final String TAG = EditAvatarFragment.class.getSimpleName();
    /**
     * Side length in pixels of the square crop frame; setupViews replaces this default with the
     * screen width, and it is also the target width for loading.
     */
    public static int imageWidth = 1080;// 图片宽度
    public static boolean maskToggleEnabled = false;
    /**
     * -1 is the value of Color.WHITE, so the first mask tap switches to black.
     */
    public static int maskColor = -1;
    /**
     * Static, so it is shared by every instance; true here means input is refused until the first
     * load reaches updateClipView.
     */
    public static boolean locked = true;// 是否正在操作，避免同一时间做两次事情
    /**
     * Crop frame in view coordinates, built in setupViews and returned to photoView as its image
     * bounds.
     */
    public static Rect clipRect;// 裁剪框区域
    @FragmentArg
    public Uri avatarRawUri;// 原始图像地址
    @FragmentArg
    public String title; // 传入的title
    public PhotoViewExtendsBounds photoView;
    public View aboveView;// 裁剪框上方的拉伸区域
    public View underView;// 裁剪框下方的拉伸区域
    public RelativeLayout aboveOverlay;// 裁剪框上方的半黑区域
    public RelativeLayout toolLayout;// 顶部
    public ImageButton rotateButton;// 旋转按钮
    public JniBitmapHolder jniBitmapHolder;
    /**
     * Clockwise rotation kept as 0, 90, 180 or 270, reapplied after each reload because a fresh
     * load from the URI comes back unrotated.
     */
    public int rotateDegree; // 记录旋转角度
    public Bitmap currentBitmap;
    public Drawable drawable;// 原始图像
    /**
     * Smallest zoom; updateClipView picks it so the image's shorter side covers the frame.
     */
    public float scale = 1F; // 图像缩放

    /**
     * These static pass-throughs give the anonymous listeners in setupViews and loadBitmapFromUri
     * a way to reach the fragment's state and methods.
     */
    public static Rect getClipRect() {
        return clipRect;
    }

    public static boolean isMaskToggleEnabled() {
        return maskToggleEnabled;
    }

    public static void doCropToClip(EditAvatarFragment fragment) {
        fragment.cropToClip();
    }

    public static boolean isLocked() {
        return locked;
    }

    public static int getMaskColor() {
        return maskColor;
    }

    /**
     * Returns the color it stores, so a call can also be used as a value.
     */
    public static int setMaskColor(int color) {
        maskColor = color;
        return color;
    }

    public static void doLock(EditAvatarFragment fragment) {
        fragment.lock();
    }

    public static JniBitmapHolder getJniBitmapHolder(EditAvatarFragment fragment) {
        return fragment.jniBitmapHolder;
    }

    public static int getImageWidth() {
        return imageWidth;
    }

    public static int getRotateDegree(EditAvatarFragment fragment) {
        return fragment.rotateDegree;
    }

    public static void doUpdateClipView(EditAvatarFragment fragment) {
        fragment.updateClipView();
    }

    public static void doUnlock(EditAvatarFragment fragment) {
        fragment.unlock();
    }

    /**
     * 传入要裁剪的图片，执行裁剪
     */
    private void cropAndSave(Bitmap bitmap, float jniBitmapWidth, float cropImageWidth,
            float jniBitmapHeight, float cropImageHeight, float cropImageOffsetX, float cropImageOffsetY) {
        // Runs on a WorkerPool thread with a holder of its own, so the holder backing the
        // on-screen image is left alone.
        JniBitmapHolder jniBitmapHolder = new JniBitmapHolder();
        try {
            // 裁剪图片
            jniBitmapHolder.setBitmap(bitmap);
            // The pixels now live in the native holder, so the Java bitmap is recycled at once and
            // must not be used again.
            bitmap.recycle();

            // A crop bigger than the source is only logged; the crop call below still runs.
            if (jniBitmapWidth < cropImageWidth || jniBitmapHeight < cropImageHeight) {
                CrashReporter.logMessage(TAG, "invalid pic size");
            }
            // If the crop is exactly the size of the source, the crop step is skipped and the
            // whole bitmap is saved.
            if (jniBitmapWidth != cropImageWidth || jniBitmapHeight != cropImageHeight) {
                jniBitmapHolder.cropBitmap((int) cropImageOffsetX, (int) cropImageOffsetY,
                        (int) cropImageWidth, (int) cropImageHeight);
            }

            // 保存
            Bitmap cropBitmap = jniBitmapHolder.getBitmap();
            saveEditedAvatar(cropBitmap);
        } catch (Exception e) {
            e.printStackTrace();
            Toaster.show(R.string.edit_avatar_failed_please_retry_register);
        } finally {
            // Runs on success and on failure, so the native copy is always released.
            jniBitmapHolder.freeBitmap();
        }
    }

    // 初始化参数
    public void setupViews() {
        if (getActivity() == null) {
            return;
        }

        imageWidth = DensityUtils.getScreenWidth();
        // The space left after the square frame, a 68dp tool strip, the title bar and the status
        // bar is split evenly above and below the frame. Example: a 1080x1920 screen at density 3
        // with a 144px title bar and a 72px status bar gives (1920 - 1080 - 204 - 144 - 72) / 2 =
        // 210.
        int cropOverlayViewHeight =
                (DensityUtils.getScreenHeight() - imageWidth - DensityUtils.dp2px(68.0F) - getResources()
                        .getDimensionPixelSize(R.dimen.title_bar_height) - DensityUtils.getStatusBarHeight()) / 2;
        underView.getLayoutParams().height = cropOverlayViewHeight;
        underView.setVisibility(View.VISIBLE);
        underView.requestLayout();
        aboveView.getLayoutParams().height = cropOverlayViewHeight;
        aboveView.setVisibility(View.VISIBLE);
        aboveView.requestLayout();
        toolLayout.getLayoutParams().height = DensityUtils.dp2px(68.0F) + cropOverlayViewHeight;
        aboveView.requestLayout();
        // With that example the frame is (0, 210, 1080, 1290), a 1080px square between the two
        // stretch areas.
        clipRect = new Rect(0, cropOverlayViewHeight, imageWidth, imageWidth + cropOverlayViewHeight);

        // initialize
        photoView.setImageBoundsListener(new PhotoViewAttacher.IGetImageBounds() {
            @Override
            public Rect getImageBounds() {
                return getClipRect();
            }
        });
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                // Taps change the mask only when the feature is turned on and no other work is
                // running.
                if (!isMaskToggleEnabled()) {
                    return;
                }
                if (isLocked()) {
                    return;
                }

                if (getMaskColor() == Color.WHITE) {
                    setMaskColor(Color.BLACK);
                } else if (getMaskColor() == Color.BLACK) {
                    setMaskColor(Color.WHITE);
                }

                // Locks before the reload; updateClipView unlocks on success and the catch below
                // unlocks if setUri throws.
                doLock(EditAvatarFragment.this);
                getJniBitmapHolder(EditAvatarFragment.this).freeBitmap();
                try {
                    getJniBitmapHolder(EditAvatarFragment.this)
                            .setUri(avatarRawUri, getImageWidth(), new JniBitmapHolder.OnLoadBitmapListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    Toaster.show("不支持的图片格式哦");
                                    getActivity().finish();
                                }

                                @Override
                                public void onJniBitmapSaved() {
                                    // The mask is drawn on the fresh, unrotated image, and the
                                    // saved rotation is applied after it. 270 clockwise is done as
                                    // one counter-clockwise quarter turn.
                                    getJniBitmapHolder(EditAvatarFragment.this)
                                            .addMask(getImageWidth(), getMaskColor());
                                    switch (getRotateDegree(EditAvatarFragment.this)) {
                                    case 90:
                                        getJniBitmapHolder(EditAvatarFragment.this)
                                                .rotateBitmapCw90();
                                        break;
                                    case 180:
                                        getJniBitmapHolder(EditAvatarFragment.this)
                                                .rotateBitmap180();
                                        break;
                                    case 270:
                                        getJniBitmapHolder(EditAvatarFragment.this)
                                                .rotateBitmapCcw90();
                                        break;
                                    }
                                    doUpdateClipView(EditAvatarFragment.this);
                                }
                            });
                } catch (Exception e) {
                    doUnlock(EditAvatarFragment.this);
                }
            }
        });

        // The holder must exist before loadBitmapFromUri, which frees and refills it.
        jniBitmapHolder = new JniBitmapHolder();
        loadBitmapFromUri();
    }

    // 把保存编辑过的图像
    public final void saveEditedAvatar(Bitmap bm) {
        File saveDir = getPhotoFileDir();
        // Each save gets a new timestamped name in the app's photo directory.
        File saveFile = new File(saveDir, FileUtils.timestampedName("-temp-edit.jpg"));
        if (ImageUtils2.saveBitmap(bm, saveFile, Bitmap.CompressFormat.JPEG, true)) {
            Uri newUri = Uri.fromFile(saveFile);
            // Other screens get the result only through this event; if the write fails they get
            // nothing and the user sees a toast.
            EventBus.getDefault().post(new EditedAvatarEvent(newUri));
        } else {
            Toaster.show(R.string.edit_avatar_failed_please_retry_register);
        }
    }

    public File getPhotoFileDir() {
        return DiskCache.getPhotoDir(NiceApplication.getApplication());
    }

    // 更新图片
    public final void updateClipView() {
        if (!isAdded()) {
            return;
        }

        // Recycles the bitmap shown before, since it will be replaced by a new one taken from the
        // holder.
        if (currentBitmap != null) {
            currentBitmap.recycle();
            System.gc();
        }

        currentBitmap = jniBitmapHolder.getBitmap();
        drawable = new BitmapDrawable(getResources(), currentBitmap);
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int intrinsicWidth = drawable.getIntrinsicWidth();

        // Scales by the shorter side plus one pixel so the image fully covers the frame. Example:
        // a 1080x1440 image with a 1080px frame gives 1081 / 1080, about 1.0009. Medium zoom is
        // 1.6 times that and maximum is 2 times.
        if (intrinsicHeight <= intrinsicWidth) {
            scale = (imageWidth + 1F) / intrinsicHeight;
        } else {
            scale = (imageWidth + 1F) / intrinsicWidth;
        }

        photoView.setMaximumScale(scale * 2.0F);
        photoView.setMediumScale(scale * 1.6F);
        photoView.setMinimumScale(scale);
        photoView.setImageDrawable(drawable);
        photoView.setScale(scale);
        // Ending here releases the lock taken by rotate, a mask tap or loadBitmapFromUri.
        unlock();
    }

    public final void lock() {
        locked = true;
    }

    // 处理按钮点击状态
    public final void unlock() {
        locked = false;
    }

    // 加载图片
    public final void loadBitmapFromUri() {
        lock();
        try {
            jniBitmapHolder.freeBitmap();
            // Loads the raw image at the frame width. The callback reapplies the saved rotation,
            // then hands off to updateClipView, which unlocks.
            jniBitmapHolder.setUri(avatarRawUri, imageWidth,
                    new JniBitmapHolder.OnLoadBitmapListener() {
                        @Override
                        public void onFailure(Exception e) {
                            // Reports an unreadable image and closes the activity, but only while
                            // the fragment is still attached.
                            if (getActivity() != null) {
                                Toaster.show("不支持的图片格式哦");
                                getActivity().finish();
                            }
                        }

                        @Override
                        public void onJniBitmapSaved() {
                            switch (getRotateDegree(EditAvatarFragment.this)) {
                            case 90:
                                getJniBitmapHolder(EditAvatarFragment.this)
                                        .rotateBitmapCw90();
                                break;
                            case 180:
                                getJniBitmapHolder(EditAvatarFragment.this)
                                        .rotateBitmap180();
                                break;
                            case 270:
                                getJniBitmapHolder(EditAvatarFragment.this)
                                        .rotateBitmapCcw90();
                                break;
                            }
                            doUpdateClipView(EditAvatarFragment.this);
                        }
                    });
        } catch (Exception e) {
            // If setUri throws, the lock is released here so the controls work again.
            unlock();
            if (jniBitmapHolder == null) {
                Logger.error(TAG, "refreshClipViewFromRawUri Wrong! jniBitmapHolder is null");
            }
            if (activityRef.get() == null) {
                Logger.error(TAG, "refreshClipViewFromRawUri Wrong! weakActivityReference is null");
            }
        }
    }

    // 处理旋转

    @Click(R.id.btn_edit_avatar_rotate)
    public void rotate() {
        if (locked) {
            return;
        }
        lock();
        // 更新角度
        rotateDegree = (rotateDegree + 90) % 360;
        // 如果当前没有loadBitmap就禁止Rotate
        if (jniBitmapHolder.getByteBuffer() == null) {
            unlock();
            Logger.warn(TAG, "Rotate failed, because jniBitmapHolder has no bitmap");
            return;
        }
        // Turns the current holder image by one quarter in place, so no reload is needed.
        jniBitmapHolder.rotateBitmapCw90();
        updateClipView();
    }

    // 裁剪
    public final void cropToClip() {
        // Snapshots what photoView shows; bitmapRect is where that bitmap sits inside the view.
        Bitmap originBitmap = ImageUtils.getBitmapFromViewWithoutLayout(photoView);
        Rect bitmapRect = ImageUtils
                .getBitmapRectCenterInside(originBitmap, photoView);
        final float jniBitmapWidth = originBitmap.getWidth();
        // Bitmap pixels per view pixel on each axis, used to turn frame coordinates from view
        // space into bitmap space.
        final float scaleWidth = jniBitmapWidth / bitmapRect.width();
        final float jniBitmapHeight = originBitmap.getHeight();
        final float scaleHeight = jniBitmapHeight / bitmapRect.height();

        // The frame's offset from the top-left of the displayed bitmap, still in view pixels.
        float cropImageOffsetX = clipRect.left - bitmapRect.left;
        float cropImageOffsetY = clipRect.top - bitmapRect.top;
        float cropImageWidth = clipRect.width();
        float cropImageHeight = clipRect.height();
        photoView.getDisplayRect();
        photoView.getScale();

        // Example: a frame top 150 view pixels below the bitmap top with scaleHeight 2 gives a
        // crop offset of 300; a 1080px wide frame with scaleWidth 2 gives a crop 2160 pixels wide.
        final float cropImageOffsetX_1 = cropImageOffsetX * scaleWidth;
        final float cropImageOffsetY_1 = cropImageOffsetY * scaleHeight;
        final float cropImageWidth_1 = cropImageWidth * scaleWidth;
        final float cropImageHeight_1 = cropImageHeight * scaleHeight + cropImageOffsetY_1;
        final Bitmap currentBitmap = originBitmap;
        // The snapshot and measurements are taken on the calling thread; only the native crop and
        // file write run on the pool.
        WorkerPool.execute(new Runnable() {
            @Override
            public void run() {

                cropAndSave(currentBitmap, jniBitmapWidth, cropImageWidth_1,
                        jniBitmapHeight, cropImageHeight_1, cropImageOffsetX_1,
                        cropImageOffsetY_1);
            }
        });
    }

    // 初始化
    @AfterViews
    public void initViews() {
        super.findViews();

        // Uses the caller's title when one is given, otherwise the default edit-avatar string; the
        // action button reads as save.
        if (!TextUtils.isEmpty(title)) {
            this.setSubtitleText(title);
        } else {
            this.setSubtitleText(getResources().getString(R.string.avatar_edit));
        }

        this.setBtnActionText(getString(R.string.common_save));

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        contextRef = new WeakReference<>(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The view fields must be assigned before setupViews, which sizes and wires them and
        // starts the first load.
        View localView = inflater.inflate(R.layout.fragment_edit_avatar,
                container, false);

        photoView = localView
                .findViewById(R.id.btn_edit_avatar_img);

        aboveView = localView
                .findViewById(R.id.btn_edit_avatar_above_view);
        underView = localView
                .findViewById(R.id.btn_edit_avatar_under_view);
        aboveOverlay = localView
                .findViewById(R.id.btn_edit_avatar_above_overlay);

        toolLayout = localView
                .findViewById(R.id.btn_edit_avatar_fl_tool_layout);
        rotateButton = localView.findViewById(R.id.btn_edit_avatar_rotate);

        setupViews();
        return localView;
    }

    @Override
    public void onDestroyView() {
        // Releases the native pixels and the bitmap on screen when the view goes away.
        if (jniBitmapHolder != null) {
            jniBitmapHolder.freeBitmap();
        }

        if (currentBitmap != null) {
            currentBitmap.recycle();
            System.gc();
        }
        super.onDestroyView();
    }

    @Override
    public void onPressedBackBtn() {
        FragmentActivity activity = getActivity();
        // Inside AvatarEditorActivity, back goes to the avatar preview screen instead of the
        // default back handling.
        if (activity instanceof AvatarEditorActivity) {
            ((AvatarEditorActivity) activity).gotoShowAvatarFragment();
        } else {
            super.onPressedBackBtn();
        }

    }

    @Override
    public void onTitleBarBtnClick() {
        super.onTitleBarBtnClick();
        // The save action is ignored while a load or rotation is still running.
        if (locked) {
            return;
        }// 避免同一时间做多件事情
        // The work is posted to the main thread. Exceptions thrown there are only printed.
        photoView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    doCropToClip(EditAvatarFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
