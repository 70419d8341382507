/*
 * Builds the end-of-broadcast summary card. setLiveData stores the live info, like count and start
 * time, fills the statistics, name and share QR code, and starts fetching the cover and avatar
 * through the Fresco pipeline. Two atomic flags track which image has been set, and isImagesLoaded
 * is true only once both are. A caller that needs the finished card passes a listener to
 * loadImages. The listener runs at once if both images are already in place, and otherwise after
 * the second one arrives.
 */
package com.quaronia.live.live.view;

import android.content.Context;
import com.facebook.drawee.backends.pipeline.Fresco;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.quaronia.live.R;
import com.quaronia.live.data.enumerable.User;
import com.quaronia.live.live.data.Live;

import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.BaseDataSubscriber;
import unnamed.ImageLoader;
import unnamed.ImageUtils2;
import unnamed.Logger;
import unnamed.OnImagesLoadedListener;
import unnamed.PreferenceUtils;
import unnamed.QrCodeGenerator;
import com.facebook.common.executors.UiThreadImmediateExecutorService;

public class StreamingEndInfoView extends RelativeLayout {

    private AppCompatImageView coverView;

    private TextView viewCountView;
    private TextView durationView;
    private TextView fansView;
    private TextView likesView;

    private RoundedImageView avatarView;
    private TextView nameView;

    private ImageView qrCodeView;
    private TextView shareTipView;
    private TextView shareHintView;

    private Live liveInfo;

    /**
     * startTime is in seconds, because refreshViews compares it with the current time divided by
     * 1000.
     */
    private long likeCount = 0;
    private long startTime = 0;

    /**
     * Listener for the current load, replaced on each loadImages call that actually starts
     * loading.
     */
    private OnImagesLoadedListener finishListener;
    /**
     * Set from pipeline callbacks on the UI thread executor, and reset by setLiveData, loadImages
     * and failures.
     */
    private AtomicBoolean avatarLoaded = new AtomicBoolean(false);
    private AtomicBoolean coverLoaded = new AtomicBoolean(false);

    public StreamingEndInfoView(Context context) {
        super(context);
        initViews();
    }

    public StreamingEndInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StreamingEndInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.layout_streaming_end_info_view, this);
        setBackgroundColor(Color.WHITE);
        coverView = findViewById(R.id.cover_view);
        viewCountView = findViewById(R.id.view_count_view);
        durationView = findViewById(R.id.duration_view);
        fansView = findViewById(R.id.fans_count_view);
        likesView = findViewById(R.id.likes_count_view);

        avatarView = findViewById(R.id.avatar_view);
        nameView = findViewById(R.id.name_view);

        qrCodeView = findViewById(R.id.qr_code_view);
        shareTipView = findViewById(R.id.share_tip_view);
        shareHintView = findViewById(R.id.share_hint_view);
    }

    private void refreshViews() {
        if (liveInfo == null) {
            return;
        }
        /// 直播数据
        if (liveInfo.likeNum > 0) {
            viewCountView.setText(String.valueOf(liveInfo.likeNum));
        }

        // A zero or negative audience total still shows the fan label with 0.
        if (liveInfo.audienceAccumNum > 0) {
            fansView.setText(String.format(getContext().getString(R.string.fan_count), String.valueOf(liveInfo.audienceAccumNum)));
        } else {
            fansView.setText(String.format(getContext().getString(R.string.fan_count), String.valueOf(0)));
        }

        // Duration is whole minutes since startTime, with a floor of 1. Starting 630 seconds ago
        // gives 10, and starting 20 seconds ago gives 0, which is shown as 1. An unset start time
        // also shows 1.
        if (startTime > 0) {
            long timeDiff = (System.currentTimeMillis() / 1000) - startTime;
            long minutes = timeDiff / 60;
            durationView.setText(String.format(getContext().getString(R.string.broadcast_time), String.valueOf(Math.max(minutes, 1))));
        } else {
            durationView.setText(String.format(getContext().getString(R.string.broadcast_time), String.valueOf(1)));
        }

        likesView.setText(String.format(getContext().getString(R.string.likes), String.valueOf(likeCount)));

        /// 用户信息
        User user = liveInfo.user;
        if (user != null) {
            nameView.setText(user.name);
        }

        // 二维码
        String url = PreferenceUtils.getString("live_share_url", "http://www.livestream.example");
        // The share address comes from preferences, with a fallback address when the stored one is
        // empty, and is turned into a QR bitmap.
        Bitmap qrCodeBmp = QrCodeGenerator.getInstance().generateQrCode(TextUtils.isEmpty(url) ? "http://livestream.example" : url);
        qrCodeView.setImageBitmap(qrCodeBmp);
        shareTipView.setText(R.string.invite_friend);
        shareHintView.setText(R.string.wait_congratulations_tips);

        // Starts the image loads without a listener. A caller that wants notice calls loadImages
        // again, which reloads both images if they are not yet both in place.
        loadImages(null);
    }

    public void setLiveData(Live liveData, long likes, long beginTime) {
        liveInfo = liveData;
        likeCount = likes;
        startTime = beginTime;
        // The flags are cleared first so the refresh below always reloads the images for the new
        // live data.
        avatarLoaded.set(false);
        coverLoaded.set(false);

        refreshViews();
    }

    public void loadImages(OnImagesLoadedListener listener) {
        if (isImagesLoaded()) {
            if (listener != null) {
                listener.onImagesLoaded();
            }
            return;
        }

        finishListener = listener;
        // A partial load is started over: both flags go false and both views are cleared, so the
        // listener waits for two fresh results.
        avatarLoaded.set(false);
        coverLoaded.set(false);

        clearImage(coverView);
        clearImage(avatarView);
        // The listener fires only when both images arrive, so it needs both a cover picture and a
        // user to be present.
        if (liveInfo.pic != null) {
            loadImage(coverView, Uri.parse(liveInfo.pic));
        }

        if (liveInfo.user != null) {
            loadImage(avatarView, Uri.parse(liveInfo.user.avatar));
        }
    }

    private void loadImage(ImageView targetView, Uri uri) {
        ImageRequest iRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setProgressiveRenderingEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                .fetchDecodedImage(iRequest, null);

        dataSource.subscribe(new BaseDataSubscriber<CloseableReference<CloseableImage>>() {
            @Override
            public void onNewResultImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Intermediate progressive results are skipped, and only the final image is used.
                if (!dataSource.isFinished()) {
                    return;
                }
                CloseableReference<CloseableImage> reference = dataSource.getResult();
                if (reference == null) {
                    return;
                }
                // The clone and the original reference are both closed in finally, so the
                // pipeline's bitmap may be released afterwards. The view therefore gets its own
                // copy, which keeps the bitmap's config, or ARGB_8888 when it has none.
                CloseableReference<CloseableImage> clone = reference.clone();
                try {
                    CloseableImage image = clone.get();
                    if (image instanceof CloseableBitmap) {
                        Bitmap bitmap = ((CloseableBitmap) image).getUnderlyingBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Logger.log("StreamingEndInfoView", Thread.currentThread().getName() + " : onNewResultImpl");
                            targetView.setImageBitmap(bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false));
                            if (targetView == avatarView) {
                                avatarLoaded.set(true);
                            }
                            if (targetView == coverView) {
                                coverLoaded.set(true);
                            }

                            // Whichever image arrives second triggers the listener.
                            if (isImagesLoaded() && finishListener != null) {
                                finishListener.onImagesLoaded();
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    reference.close();
                    clone.close();
                }
            }

            @Override
            public void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
                // A failure clears the flag, so isImagesLoaded stays false and the listener is not
                // called for this load.
                if (targetView == avatarView) {
                    avatarLoaded.set(false);
                } else {
                    coverLoaded.set(false);
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    /**
     * Releases whatever image the view holds through ImageUtils2 before a new load.
     */
    private void clearImage(ImageView view) {
        ImageUtils2.releaseImage(view);
    }

    public boolean isImagesLoaded() {
        return coverLoaded.get() && avatarLoaded.get();
    }
}
