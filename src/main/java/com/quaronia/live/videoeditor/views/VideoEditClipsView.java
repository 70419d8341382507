/*
 * Trim editor for a video, made of a key-frame strip, a time ruler, a draggable selection handle
 * (SubtitleClipView) and a mask overlay; it turns the selection into a start time and duration for
 * DurationListener. setVideoOperation is the entry point: it fixes the pixel scale in
 * computeTimeLineScale and builds the ruler once. updateSelectionLayout then places the handle and
 * mask and builds the key-frame strip once. Afterwards, dragging the handle or scrolling the strip
 * converts pixel positions back into times with pixelsPerMs, which turns a pixel span into a
 * duration. Scrolling the key frames also scrolls the ruler by the same dx so both stay aligned.
 */
package com.quaronia.live.videoeditor.views;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.live.videoeditor.bean.VideoOperationState;
import com.quaronia.live.videoeditor.views.adapter.ClipTimeLineAdapter;
import com.quaronia.live.videoeditor.views.adapter.KeyFrameAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import unnamed.ClipDefaults;
import unnamed.KeyFrameConfig;
import unnamed.DensityUtils;

@EViewGroup
public class VideoEditClipsView extends RelativeLayout {

    /**
     * Receives selection changes. onStartTimeChanged gets the selected duration while dragging,
     * onRangeChanged gets start and duration when a drag or scroll settles, and
     * onSelectionScrolled fires on every key-frame scroll step.
     */
    public interface DurationListener {
        void onStartTimeChanged(long startTime);

        void onRangeChanged(long startTime, long duration);

        void onSelectionScrolled();
    }

    @ViewById
    protected RecyclerView keyFrameList;
    @ViewById
    protected SubtitleClipView subtitleClip;
    @ViewById
    protected VideoClipMaskView clipMaskView;
    @ViewById
    protected RecyclerView timeLineList;

    private int frameCount;
    private float pixelsPerSecond;
    private float videoDuration;

    private ClipTimeLineAdapter timeLineAdapter;
    private KeyFrameAdapter keyFrameAdapter;
    private KeyFrameConfig frameProvider;

    /**
     * Sum of every horizontal dx the key-frame list has scrolled, in pixels; it is part of every
     * start-time computation.
     */
    private int scrollOffset;
    private int selectionStartX, selectionEndX;
    private long clipStartMs, clipEndMs;
    private long selectedDuration;
    private double pixelsPerMs;
    private VideoOperationState operationState;
    private DurationListener durationListener;
    private float leftPadding;
    private float maxDuration = ClipDefaults.DEFAULT_MAX_DURATION;
    private float minDuration = ClipDefaults.DEFAULT_MIN_DURATION;
    /**
     * Selection start left by the last finished drag. 0 means none, and updateSelectionLayout then
     * uses the 16dp default.
     */
    private int pendingStartX = 0;

    private SubtitleClipView.ScrollListener subtitleSelectionListener = new SubtitleClipView.ScrollListener() {
        @Override
        public void onScroll(int startX, int endX) {
            selectionStartX = startX;
            selectionEndX = endX;

            // Converts the pixel width into a duration; e.g. 300 px with pixelsPerMs of 50 gives
            // 15000.
            selectedDuration = (long) ((selectionEndX - selectionStartX) * pixelsPerMs);
            clipMaskView.setMaskEdges(startX, endX);
            if (durationListener != null)
                durationListener.onStartTimeChanged(selectedDuration);
        }

        @Override
        public void onScrollEnd(int startX, int endX) {
            selectionStartX = startX;
            selectionEndX = endX;
            pendingStartX = startX;
            // Start time counts from the beginning of the strip: the handle's x, less the 16dp
            // left padding, plus everything scrolled. With leftPadding 48, startX 148 and
            // scrollOffset 200, the pixel offset is 300.
            long startTime = (long) (((selectionStartX - leftPadding + scrollOffset) * pixelsPerMs));
            selectedDuration = (long) ((selectionEndX - selectionStartX) * pixelsPerMs);
            if (durationListener != null) {
                durationListener.onRangeChanged(startTime, selectedDuration);
            }
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Tracked here because the start-time math needs the total scroll, not just the
            // visible position.
            scrollOffset += dx;

            if (durationListener != null)
                durationListener.onSelectionScrolled();

            LinearLayoutManager llm = ((LinearLayoutManager) recyclerView.getLayoutManager());
            int lastVisibleItemPosition = llm.findLastVisibleItemPosition();
            int visibleItemCount = llm.getChildCount();
            int totalItemCount = llm.getItemCount();

            // keep the time line in step with the key frames unless they are idle at the end
            int state = recyclerView.getScrollState();
            boolean canScroll = false;
            // The ruler follows while the strip is moving or not yet showing its last item. Once
            // the strip is idle at its end, the ruler is left where it is.
            if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
                canScroll = false;
            } else {
                canScroll = true;
            }
            if (canScroll && timeLineList != null) {
                timeLineList.scrollBy(dx, dy);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Reports the range only when scrolling stops, not on each step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                long startTime = (long) (((selectionStartX - leftPadding + scrollOffset) * pixelsPerMs));
                selectedDuration = (long) ((selectionEndX - selectionStartX) * pixelsPerMs);
                if (durationListener != null) {
                    durationListener.onRangeChanged(startTime, selectedDuration);
                }
            }
        }

    };

    private float keyFrameWidth = DensityUtils.dpToPx(50);

    /**
     * Called once the child views are bound, so both listeners attach to real views.
     */
    @AfterViews
    protected final void setupListeners() {
        subtitleClip.setOnScrollListener(subtitleSelectionListener);
        keyFrameList.addOnScrollListener(scrollListener);
    }

    public VideoEditClipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoEditClipsView(Context context) {
        this(context, null);
    }

    public VideoEditClipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxDurationSeconed(float maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDurationSecond(float minDuration) {
        this.minDuration = minDuration;
    }

    public void setOnDurationListener(DurationListener listener) {
        this.durationListener = listener;
    }

    /**
     * A null state returns without any change. startMS and endMS both at -1 mean no range was
     * passed in.
     */
    public final void setVideoOperation(VideoOperationState operationState, long startMS, long endMS) {
        if (operationState == null) {
            return;
        }
        this.operationState = operationState;
        // no range given yet: select from the start, at most the max duration

        if (startMS == -1 && endMS == -1) {
            startMS = 0;
            // Both branches give the same scale. A 20000 video with maxDuration 15 gives an end of
            // 15 * 1000 * 1000 = 15000000, and a 10000 video gives 10000 * 1000 = 10000000.
            if (maxDuration < (operationState.videoDuration / 1000.0f)) {
                endMS = (long) (maxDuration * 1000.0f * 1000.0f);
            } else {
                endMS = operationState.videoDuration * 1000L;
            }
        }
        // Order matters: the scale must exist before the ruler and before updateSelectionLayout,
        // which divides by frameCount * pixelsPerSecond.
        computeTimeLineScale();
        initTimeLineAdapter();
        this.clipStartMs = startMS;
        this.clipEndMs = endMS;
        updateSelectionLayout();
    }

    /**
     * Sets pixelsPerSecond and frameCount from the video length, its bracket and the width W
     * (screen width less 32dp each side). Example: a 12 s video takes divider 20, so the strip is
     * 0.6W wide. 0.6W / 12 is below the W/8 floor, so pixelsPerSecond becomes 0.125W and
     * frameCount is round(0.6W / 0.125W) = 5.
     */
    private void computeTimeLineScale() {
        final float timeLineWidth = DensityUtils.screenWidth() - DensityUtils.dpToPx(32) * 2;
        final float videoDuration = operationState.videoDuration / 1000.0f;

        int divider = 0;
        frameCount = (int) Math.ceil(videoDuration);

        if (videoDuration <= 5.0F) {
            //5s
            divider = 5;
        } else if (videoDuration > 5.0F && videoDuration <= 10.0F) {
            //10s
            divider = 10;
        } else if (videoDuration > 10.0F && videoDuration <= 20.0F) {
            //20s
            divider = 20;
        } else if (videoDuration > 20.0F && videoDuration <= 30.0F) {
            //30s
            divider = 30;
        } else if (videoDuration > 30.0F && videoDuration <= 45.0F) {
            //45s
            divider = 45;
        } else if (videoDuration > 45.0F) {
            //60s
            divider = 60;
        }
        if (divider == 0)
            return;
        final float multiplier = videoDuration / divider;
        float availableWidth = multiplier * timeLineWidth;
        pixelsPerSecond = availableWidth / frameCount;
        // The W/8 floor stops frames from getting narrower than an eighth of the timeline, and
        // frameCount is then recomputed to fit.
        pixelsPerSecond = Math.max(pixelsPerSecond, timeLineWidth / 8.0F);
        frameCount = Math.round(availableWidth / pixelsPerSecond);
    }

    /**
     * Built once: a later call, when the adapter already has items, keeps the ruler as it is.
     */
    private void initTimeLineAdapter() {
        if (timeLineAdapter != null && timeLineAdapter.getItemCount() > 0) {
            return;
        }
        final float timeLineWidth = DensityUtils.screenWidth() - DensityUtils.dpToPx(32) * 2;
        final float videoDuration = operationState.videoDuration / 1000.0f;

        int timeLineStepCount = 0;
        // Tick count is picked by length bracket. Over 60 s it is one tick per 5 s plus one, e.g.
        // 90 s gives ceil(18) + 1 = 19.
        if (videoDuration <= 5.0F) {
            //5s
            timeLineStepCount = 6;
        } else if (videoDuration > 5.0F && videoDuration <= 10.0F) {
            //10s
            timeLineStepCount = 11;
        } else if (videoDuration > 10.0F && videoDuration <= 20.0F) {
            //20s
            timeLineStepCount = 21;
        } else if (videoDuration > 20.0F && videoDuration <= 30.0F) {
            timeLineStepCount = 31;
        } else if (videoDuration > 30.0F && videoDuration <= 45.0F) {
            //45s
            timeLineStepCount = 11;
        } else if (videoDuration > 45.0F && videoDuration <= 60.0F) {
            //60s
            timeLineStepCount = 13;
        } else if (videoDuration > 60.0F) {
            //大于60s超出返回5的倍数加1
            timeLineStepCount = (int) Math.ceil(videoDuration / 5) + 1;
        }
        if (timeLineStepCount == 0) {
            return;
        }
        //每个View的宽度
        int timeLineStepOffset = 0;
        // Up to 60 s the ticks span the timeline width exactly; e.g. 11 ticks give 10 gaps of
        // W/10. Longer videos use a fixed W/12 spacing and scroll.
        if (videoDuration <= 60) {
            timeLineStepOffset = (int) timeLineWidth / (timeLineStepCount - 1);
        } else {
            timeLineStepOffset = (int) timeLineWidth / 12;
        }
        timeLineList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The last two arguments switch from 5 and 1 to 3 and 5 for videos over 30 s.
        timeLineAdapter = new ClipTimeLineAdapter(
                getContext(),
                timeLineStepCount,
                timeLineStepOffset,
                videoDuration > 30 ? 3 : 5,
                videoDuration > 30 ? 5 : 1
                );
        timeLineList.setAdapter(timeLineAdapter);
    }

    private void updateSelectionLayout() {
        if (operationState == null) {
            videoDuration = 0;
            return;
        }
        videoDuration = operationState.videoDuration;
        // Video length divided by the strip's pixel width, frameCount * pixelsPerSecond; any pixel
        // span times this gives a duration.
        pixelsPerMs = videoDuration / (frameCount * pixelsPerSecond);
        int handleWidth = SubtitleClipView.CLIP_HANDLE_WIDTH;

        // Pixel widths of the shortest and longest allowed selection; e.g. maxDuration 15 and
        // pixelsPerMs 50 give 15000 / 50 = 300 px.
        int minEdge = (int) ((1000.0f * minDuration) / pixelsPerMs);
        int maxEdge = (int) ((1000.0f * maxDuration) / pixelsPerMs);

        if (pendingStartX == 0) {
            selectionStartX = DensityUtils.dpToPx(16);
        } else {
            selectionStartX = pendingStartX;
        }

        // The end is the start plus the wanted clip width, capped at maxEdge, less 4dp.
        selectionEndX = selectionStartX + (int) (clipEndMs / 1000f / pixelsPerMs > maxEdge ? maxEdge : clipEndMs / 1000.0f / pixelsPerMs) - DensityUtils.dpToPx(4);
        leftPadding = DensityUtils.dpToPx(16);
        selectedDuration = (long) ((selectionEndX - selectionStartX) * pixelsPerMs);

        final int clipLeft = DensityUtils.dpToPx(16) - handleWidth;
        final int clipTop = DensityUtils.dpToPx(16) +
                (int) (frameCount * pixelsPerSecond > maxEdge ? maxEdge : frameCount * pixelsPerSecond) - DensityUtils.dpToPx(4) + handleWidth;
        // Gives SubtitleClipView four values: the left edge one handle width before the 16dp
        // inset, the strip's end (capped at maxEdge) plus a handle, and the min and max widths.
        subtitleClip.setBounds(clipLeft, clipTop, minEdge, maxEdge);

        // The handle view extends one handle width beyond each selection edge. So its width is the
        // selection plus two handles, and its left margin is the start less one handle.
        final int clipStart = selectionStartX - handleWidth;
        final int clipEnd = selectionEndX + handleWidth;
        final RelativeLayout.LayoutParams layoutParams = (LayoutParams) subtitleClip.getLayoutParams();
        layoutParams.width = clipEnd - clipStart;
        layoutParams.leftMargin = clipStart;
        subtitleClip.setLayoutParams(layoutParams);

        // True when the strip is wider than the longest selection; in that case the mask's right
        // band runs to the canvas edge.
        boolean sizeChanged = (frameCount * pixelsPerSecond > maxEdge);
        final int maskStart = DensityUtils.dpToPx(16);
        final int maskEnd = (int) (frameCount * pixelsPerSecond > maxEdge ? maxEdge : frameCount * pixelsPerSecond) + DensityUtils.dpToPx(16);
        clipMaskView.setClipRange(maskStart, maskEnd, sizeChanged);
        clipMaskView.setMaskEdges(selectionStartX, selectionEndX);

        // Needs pixelsPerSecond, frameCount and videoDuration, which are all set above.
        initKeyFrames();

        if (durationListener != null) {
            if (clipStartMs == -1 && clipEndMs == -1) {
                durationListener.onStartTimeChanged(operationState.videoDuration);
                durationListener.onRangeChanged(0, operationState.videoDuration);
            } else {
                // The stored end value divided by 1000 is sent as the duration, and with the
                // start, likewise divided, as the range.
                durationListener.onStartTimeChanged((long) (clipEndMs / 1000.0f));
                durationListener.onRangeChanged((long) (clipStartMs / 1000.0f), (long) (clipEndMs / 1000.0f));

            }
        }
    }

    /**
     * Built once, like the ruler. videoDuration times 1000 goes to KeyFrameConfig, and frameCount
     * sets the number of frame cells.
     */
    private void initKeyFrames() {
        if (keyFrameAdapter != null && keyFrameAdapter.getItemCount() > 0) {
            return;
        }
        frameProvider = new KeyFrameConfig(getContext(), operationState.sourceUri, (long) (videoDuration * 1000));
        keyFrameAdapter = new KeyFrameAdapter(getContext(), operationState, frameProvider, (int) pixelsPerSecond, (int) keyFrameWidth);
        keyFrameList.setAdapter(keyFrameAdapter);
        keyFrameAdapter.setData(frameCount);
        keyFrameList.setPadding(0, 0, DensityUtils.dpToPx(16), 0);
        keyFrameList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Does nothing until the strip has been built.
     */
    public final void cancelFrameLoading() {
        if (frameProvider != null) {
            frameProvider.cancelLoading();
        }
    }

    public final void resetMaskView() {
        // -1 hides the cursor in VideoClipMaskView.onDraw.
        clipMaskView.cursorX = -1;
        clipMaskView.cursorAnimator.cancel();
        clipMaskView.invalidate();
    }

    public final void animateMask() {
        // run the cursor across the selection over the selected duration
        clipMaskView.cursorAnimator.cancel();
        // The duration is selectedDuration in milliseconds, the animator's unit; the cancel above
        // restarts it from the left edge.
        clipMaskView.cursorAnimator.setIntValues(clipMaskView.leftMaskEnd, clipMaskView.rightMaskStart);
        clipMaskView.cursorAnimator.setDuration(selectedDuration);
        clipMaskView.cursorAnimator.start();
    }


}
