/*
 * Shows a horizontal strip of video thumbnails under a pair of trim sliders and turns slider and
 * scroll positions into start and end times in milliseconds. setVideoSource must run first: it
 * sizes the tiles, creates the thumbnail fetcher and requests one frame per tile. The adapter is
 * filled and the scroll and slider listeners are attached only once every tile has a bitmap. After
 * that, rvScrollX, startOffset, viewWidth and contentWidth are shared state that getStartTime and
 * getEndTime map to times. The listeners forward pauses, seeks and range changes to
 * clipsViewListener, and release detaches them and frees the fetcher and adapter.
 */
package com.quaronia.live.videoeditor.views.clips;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.quaronia.live.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Logger;
import unnamed.OnClipsViewListener;
import unnamed.DensityUtils;
import unnamed.SliderListener;

/**
 * 视频剪辑预览视图
 */

public class VideoFrameClipsView extends FrameLayout {
    public static final String TAG = VideoFrameClipsView.class.getSimpleName();
    /**
     * Inset in pixels left of the left slider; it is subtracted together with SLIDER_WIDTH to get
     * positions relative to the first frame.
     */
    public static final int SIDE_PADDING = DensityUtils.dp2px(16);

    public VideoClipsView clipsView;

    public RecyclerView recyclerView;
    public VideoFramesAdapter framesAdapter;
    public final DecimalFormat minuteFormat = new DecimalFormat("00");
    public final DecimalFormat secondFormat = new DecimalFormat("00");
    /**
     * Default longest range in ms, replaced by setVideoSource; a video longer than this gets a
     * scrollable strip.
     */
    public long maxDuration = 5 * 60 * 1000;
    /**
     * Default shortest range in ms, also the floor formatDuration shows for times up to a minute.
     */
    public long minDuration = 3 * 1000;
    /**
     * Right bound of the selection in pixels, first derived from the screen width, later replaced
     * by the width clipsView reports.
     */
    public int viewWidth;

    public final int itemHeight = DensityUtils.dp2px(49);

    public AliyunIThumbnailFetcher thumbnailFetcher;

    public OnClipsViewListener clipsViewListener;

    /**
     * Left bound of the selection in pixels; it starts equal to the left inset, so the start time
     * initially equals the scrolled position alone.
     */
    public int startOffset = SIDE_PADDING + VideoClipsView.SLIDER_WIDTH;
    public long duration;
    /**
     * Pixel width of all frames together, which maps linearly onto the whole duration.
     */
    public int contentWidth;
    /**
     * Set until the first zero-delta onScrolled call, which RecyclerView sends after layout rather
     * than for a user scroll.
     */
    public boolean ignoringScroll = true;

    public VideoFrameClipsView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VideoFrameClipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VideoFrameClipsView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    // 设置视频源与时长范围，并按缩略图数量请求帧图
    public void setVideoSource(long duration, long maxDuration, long minDuration, String path) {
        this.duration = duration;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        clipsView.setData(duration, maxDuration, minDuration, SIDE_PADDING);
        int fullScreenWidth = DensityUtils.getScreenWidth();
        viewWidth = fullScreenWidth - SIDE_PADDING - VideoClipsView.SLIDER_WIDTH;
        contentWidth = fullScreenWidth - clipsView.getAllSliderWidth() - SIDE_PADDING * 2;
        int side = DensityUtils.dp2px(36);
        // Widens the content so the visible width covers exactly maxDuration, e.g. 900 px for a 10
        // min video with a 5 min maximum becomes 1800 px, and the rest is reached by scrolling.
        if (this.duration > this.maxDuration) {
            contentWidth = (int) (contentWidth * (this.duration * 1.0f / (this.maxDuration * 1.0f)));
        }
        // Number of tiles of about 36dp, e.g. 1800 px with 100 px tiles gives 10 tiles; count
        // becomes 11 and serves as the exclusive loop bound and the retry range limit.
        int count = contentWidth / side;
        int itemCount = count;
        count++;
        // Rounded up so the tiles together cover contentWidth without a gap, e.g. 1805 / 10 gives
        // 181 px.
        int itemWidth = (int) Math.ceil((contentWidth * 1.0f / itemCount));
        framesAdapter.setItemSize(itemWidth, itemHeight);

        thumbnailFetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher();
        thumbnailFetcher.addVideoSource(path, 0, Integer.MAX_VALUE, 0);
        thumbnailFetcher.setParameters(itemWidth, itemHeight, AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE, itemCount);

        thumbnailFetcher.setFastMode(true);

        long interval = this.duration / (itemCount);
        // Pre-filled with one null per tile so each answer can be stored at its own index and
        // completeness is checked by the absence of null.
        frameBitmaps.clear();
        frameBitmaps.addAll(Collections.nCopies(itemCount, (Bitmap) null));
        for (int i = 1; i < count; i++) {
            requestThumbnail(interval, i, count);
        }
    }

    private long getStartTime() {
        float scrollProgress;
        // Only a scrollable strip adds rvScrollX; otherwise the strip cannot scroll and the offset
        // alone decides, e.g. rvScrollX 450 of contentWidth 1800 at the initial offset gives a
        // quarter of the duration.
        if (duration > maxDuration) {
            scrollProgress = (rvScrollX + startOffset - SIDE_PADDING - VideoClipsView.SLIDER_WIDTH) * 1.0f / contentWidth;
        } else {
            scrollProgress = (startOffset - SIDE_PADDING - VideoClipsView.SLIDER_WIDTH) * 1.0f / contentWidth;
        }
        long startTime = (long) (scrollProgress * this.duration);
        Logger.info(TAG, "startTime : " + startTime);
        return startTime;
    }

    private long getEndTime() {
        float scrollProgress;
        // Same mapping as getStartTime but from the right bound, so the two times describe the
        // window over the frames.
        if (duration > maxDuration) {
            scrollProgress = (rvScrollX + viewWidth - SIDE_PADDING - VideoClipsView.SLIDER_WIDTH) * 1.0f / contentWidth;
        } else {
            scrollProgress = (viewWidth - SIDE_PADDING - VideoClipsView.SLIDER_WIDTH) * 1.0f / contentWidth;
        }
        long endTime = (long) (scrollProgress * this.duration);
        Logger.info(TAG, "endTime : " + endTime);
        return endTime;
    }

    public final List<Bitmap> frameBitmaps = new ArrayList<>();

    public final void requestThumbnail(long interval, int position, int total) {
        requestThumbnail(interval, position, total, position, 1, 0);
    }

    private void requestThumbnail(long interval, int position, int total, int slot, int step, int attempt) {

        final long[] times = new long[1];
        long beginTime = interval * (position - 1);
        // Asks for the middle of the tile's span, e.g. interval 6000 ms at position 3 gives 12000
        // + 3000 = 15000 ms.
        times[0] = beginTime + interval / 2;
        Logger.debug(TAG, "requestThumbnailImage() times :"
                + times[0] + " ,position = " + position);
        thumbnailFetcher.requestThumbnailImage(times, new AliyunIThumbnailFetcher.OnThumbnailCompletion() {
            // Per-request field so a retry chain keeps moving one way until it hits an end.
            public int direction = step;

            @Override
            public void onThumbnailReady(Bitmap bitmap, long time, int index) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Each bitmap is stored at its tile's slot. The strip is shown once all
                    // total - 1 (itemCount) slots are filled.
                    frameBitmaps.set(slot - 1, bitmap);
                    if (!frameBitmaps.contains(null)) {
                        Logger.info(TAG, "onInitSuccess");
                        // Listeners are attached only here, so scrolling and slider moves have no
                        // effect on times until every slot holds a bitmap.
                        framesAdapter.setList(frameBitmaps);
                        recyclerView.addOnScrollListener(scrollListener);
                        clipsView.setSliderListener(sliderListener);
                        if (clipsViewListener != null) {
                            clipsViewListener.onInitSuccess();
                        }
                    }
                } else {
                    // 获取失败时向相邻位置重试
                    // Each tile position is tried once for a slot; then the slot gives up.
                    if (attempt >= total - 1) {
                        return;
                    }
                    int thisPosition = position;
                    // direction is carried across retries and starts at 1, so a failure normally
                    // retries the next position to the right. It turns at the first and last tile.
                    if (thisPosition <= 1) {
                        direction = 1;
                    } else if (thisPosition >= total - 1) {
                        direction = -1;
                    }
                    // Clamps to tiles 1 to total - 1, e.g. with 10 tiles a failure at position 10
                    // turns direction to -1 and retries position 9, still storing into the
                    // original slot.
                    int newPosition = Math.max(1, Math.min(total - 1, thisPosition + direction));
                    Logger.info(TAG, "requestThumbnailImage  failure: thisPosition = "
                            + position + "newPosition = " + newPosition);
                    // onError below takes this same path.
                    requestThumbnail(interval, newPosition, total, slot, direction, attempt + 1);
                }
            }

            @Override
            public void onError(int i) {
                Logger.error(TAG, "requestThumbnailImage error msg: " + i);
                onThumbnailReady(null, 0, i);
            }
        });
    }

    /**
     * Up to 60 s shows whole seconds not below minDuration (2500 ms with a 3000 ms minimum shows
     * "3s"); up to an hour shows mm:ss (125000 ms gives "02:05"); beyond that h:mm:ss with an
     * unpadded hour (3725000 ms gives "1:02:05").
     */
    public final String formatDuration(long duration) {
        String timeStr;
        float tmp = duration / 1000.0f;
        if (tmp <= 60) {
            timeStr = Math.max(duration, minDuration) / 1000 + "s";
        } else if (tmp <= (60 * 60)) {
            String second = secondFormat.format((int) tmp % 60);
            String minute = minuteFormat.format((int) tmp / 60);
            timeStr = minute + ":" + second;
        } else {
            String second = secondFormat.format((int) tmp % 60);
            String minute = minuteFormat.format((int) tmp / 60 % 60);
            String hour = String.valueOf((int) tmp / (60 * 60));
            timeStr = hour + ":" + minute + ":" + second;
        }
        Logger.info(TAG, "duration : " + duration + ", tmp : " + tmp + ", timeStr : " + timeStr);
        return timeStr;
    }

    public final SliderListener sliderListener = new SliderListener() {
        @Override
        public void onProgressFinished() {
            if (clipsViewListener != null) {
                clipsViewListener.onRestartPlayback();
            }
        }

        @Override
        public void onSliderReleased(int offset, int width) {
            // The released slider's pixel bounds replace the stored ones before the times are
            // derived from them.
            startOffset = offset;
            viewWidth = width;
            if (clipsViewListener != null) {
                clipsViewListener.onHideDuration();
                clipsViewListener.onRangeChanged(getStartTime(), getEndTime());
            }
        }

        @Override
        public void onDurationChanged(long time, int offset, int width) {
            startOffset = offset;
            viewWidth = width;
            if (clipsViewListener != null) {
                clipsViewListener.onShowDuration(formatDuration(time));
                clipsViewListener.onPausePlayback();
                // While a slider is dragged, playback pauses and follows the start time so the
                // preview shows the new start frame.
                clipsViewListener.onSeek(getStartTime());
            }
        }
    };

    public int rvScrollX = 0;

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the first zero-delta call is skipped; later ones fall through and add nothing.
            if (dx == 0 && dy == 0 && ignoringScroll) {
                Logger.info(TAG, "onScrolled dx : " + dx + ", dy : " + dy);
                ignoringScroll = false;
            } else {
                // The scroll position is kept as a running sum of deltas, so every onScrolled call
                // must reach here for the start and end times to stay correct.
                rvScrollX += dx;
                Logger.info(TAG, "onScrolled dx : " + dx + ", rvScrollX : " + rvScrollX);
                cancelClipsAnimation();
                if (clipsViewListener != null) {
                    clipsViewListener.onPausePlayback();
                    clipsViewListener.onSeek(getStartTime());
                }
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Playback resumes and the final range is reported only when scrolling stops, not
                // on each delta.
                play();
                if (clipsViewListener != null) {
                    clipsViewListener.onRangeChanged(getStartTime(), getEndTime());
                }
            }
        }
    };

    public final void initViews(Context context) {
        View itemView = View.inflate(context, R.layout.item_video_frame_clips_view, this);
        clipsView = itemView.findViewById(R.id.mVideoClipsView);
        recyclerView = itemView.findViewById(R.id.rv_video_frames);
        // Without an item animator, setting the list replaces the frames without change
        // animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                // Read on every scroll attempt, so the strip stays fixed until setVideoSource sets
                // a duration above maxDuration.
                return VideoFrameClipsView.this.duration > VideoFrameClipsView.this.maxDuration;
            }
        });
        framesAdapter = new VideoFramesAdapter();
        recyclerView.setAdapter(framesAdapter);
    }

    public void release() {
        // The listener is removed before being nulled; nulling clipsViewListener keeps late
        // fetcher callbacks from notifying the caller.
        recyclerView.removeOnScrollListener(scrollListener);
        scrollListener = null;
        clipsViewListener = null;
        if (thumbnailFetcher != null) {
            thumbnailFetcher.release();
        }
        framesAdapter.onDestroy();
        clipsView.cancelAnimation();
        Logger.info(TAG, "onDestory");
    }

    public void cancelClipsAnimation() {
        clipsView.cancelAnimation();
    }

    public void setOnClipsViewListener(OnClipsViewListener listener) {
        clipsViewListener = listener;
    }

    public void pause() {
        clipsView.pause();
    }

    public void resume() {
        clipsView.resume();
    }

    public void play() {
        clipsView.play();
    }
}
