/*
 * Lets the user pick a time range of a local video and, when the video is narrower than 9:16, a
 * vertical window of it, then hands the result to VideoEditActivity. It either passes the source
 * through or first writes a cropped copy with the Aliyun crop engine. onCreate creates the crop
 * engine, reads the launch extras, sizes the preview and then waits for the TextureView. When the
 * surface appears a player is built, and the clips view's onInitSuccess starts playback. The Next
 * button runs startCrop, and the crop callback ends in goToEditor. The crop range, pan offsets,
 * playState and isCropping are shared by the player, clips view, gesture and lifecycle handlers.
 */
package com.quaronia.live.videoeditor.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.crop.AliyunICrop
import com.aliyun.svideosdk.crop.CropCallback
import com.aliyun.svideosdk.crop.CropParam
import com.aliyun.svideosdk.crop.impl.AliyunCropCreator
import com.aliyun.svideosdk.player.AliyunISVideoPlayer
import com.aliyun.svideosdk.player.PlayerCallback
import com.aliyun.svideosdk.player.impl.AliyunSVideoPlayerCreator
import com.hjq.toast.Toaster
import com.quaronia.live.R
import com.quaronia.live.base.activity.KtBaseVBActivity
import com.quaronia.live.databinding.ActivityVideoClipsBinding
import com.quaronia.live.views.dialog.NiceAlertDialog
import com.nicelive.svideo.base.widget.VideoTrimFrameLayout
import com.nicelive.svideo.media.MediaInfo
import java.io.File
import java.util.concurrent.TimeUnit
import unnamed.DensityUtils
import unnamed.DiskCache
import unnamed.FileUtils
import unnamed.Logger
import unnamed.OnClipsViewListener
import unnamed.OnViewClickListener
import unnamed.PreferenceUtils
import unnamed.StatusBarUtils
import unnamed.VideoCropParam
import unnamed.handleSingleClick

class VideoClipsActivity : KtBaseVBActivity<ActivityVideoClipsBinding>() {

    /**
     * Target crop aspect (width over height, 0.5625). A video whose ratio is below this is treated
     * as tall and cut to this ratio.
     */
    private val defaultRatio = 9f / 16f
    private var videoWidth = 0
    private var videoHeight = 0
    private var cropStartTime = 0L
    private var cropEndTime = 0L
    /**
     * Chosen once in initViews. It controls how the preview is laid out and whether startCrop sets
     * a vertical crop rectangle.
     */
    private var isTallVideo = false // 视频比例是否小于默认比例
    /**
     * Size in pixels of the visible trim frame, set in initViews. For tall videos it is smaller
     * than the texture, which is what allows panning.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    /**
     * Pan offsets in pixels, changed by onScroll and clamped to half of the texture's overflow on
     * each axis. startCrop reads scrollY to place the crop window.
     */
    private var scrollX = 0
    private var scrollY = 0

    /**
     * Set in onPause so onResume knows playback was interrupted by the lifecycle. Once set, it
     * stays true.
     */
    private var pausedByActivity = false
    /**
     * Becomes true only in onInitSuccess. Until then, startCrop does nothing.
     */
    private var playerReady = false
    private var isCropFile = false

    private var crop: AliyunICrop? = null
    private var player: AliyunISVideoPlayer? = null
    private var surface: Surface? = null
    private var isCropping = false
    /**
     * Set when the selected range changes. resumeFromPause then restarts from the new range start
     * instead of continuing where playback stopped.
     */
    private var pendingSeek = false
    // 1000 播放中，1001 已暂停，1003 已停止
    private var playState = 1003

    private var outputPath = ""
    private var action = 0
    private var inputPath: String? = null
    private var videoDuration = 0L
    private var resolutionMode = 3
    private var displayMode = VideoDisplayMode.SCALE
    private var quality = VideoQuality.HD
    private var frameRate = 30
    private var gop = 250
    private var ratioMode = 2
    private var videoCodec = VideoCodecs.H264_HARDWARE
    /**
     * Range limits in milliseconds. readIntentParams replaces them with the stored limit and the
     * launch extra, falling back to 3 s and 60 s when those are not positive.
     */
    private var minCropDuration = 3_000
    private var maxCropDuration = 60_000
    private var videoRatio = 0.5625f

    public override fun getViewBinding(): ActivityVideoClipsBinding {
        return ActivityVideoClipsBinding.inflate(layoutInflater)
    }

    /**
     * The crop engine and its callback are created before readIntentParams, because that method
     * uses the engine to read the video duration.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crop = AliyunCropCreator.createCropInstance(applicationContext)
        crop!!.setCropCallback(cropCallback)
        readIntentParams()
        initViews()
        initTextureView()
    }

    private fun readIntentParams() {
        // The extra keys read here must match the ones written by startVideoCrop in the companion
        // object.
        inputPath = intent.getStringExtra("mPath")
        if (inputPath.isNullOrEmpty()) {
            showErrorDialog("mInputVideoPath.isNullOrEmpty()")
            return
        }
        // The stored limit is in seconds and is multiplied to milliseconds, so a stored 30 gives
        // 30000.
        maxCropDuration = PreferenceUtils.getInt("key_video_clip_limit") * 1000
        if (maxCropDuration <= 0) maxCropDuration = 60_000
        minCropDuration = intent.getIntExtra("mMinCropDuration", 0)
        if (minCropDuration <= 0) minCropDuration = 3_000
        try {
            // The engine's duration is divided by 1000 and then compared against the millisecond
            // limits. The initial range covers the video up to the maximum: for a 90000 ms video
            // with a 60000 limit, the range is 0 to 60000.
            val duration = crop!!.getVideoDuration(inputPath) / 1000
            videoDuration = duration
            cropEndTime = if (duration > maxCropDuration) maxCropDuration.toLong() else duration
            cropStartTime = 0
        } catch (e: Exception) {
            showErrorDialog("$e")
            return
        }
        // The width and height come from the launcher and decide videoRatio before the player
        // reports anything. onDataSize later overwrites the width and height but leaves videoRatio
        // unchanged.
        videoWidth = intent.getIntExtra("intent_key_width", 0)
        videoHeight = intent.getIntExtra("intent_key_height", 0)
        videoRatio = videoWidth.toFloat() / videoHeight

        action = intent.getIntExtra("mAction", 0)
        resolutionMode = intent.getIntExtra("mResolutionMode", 3)
        quality = (intent.getSerializableExtra("mQuality") as VideoQuality?) ?: VideoQuality.HD
        gop = intent.getIntExtra("mGop", 250)
        frameRate = intent.getIntExtra("mFrameRate", 30)
        ratioMode = intent.getIntExtra("mRatioMode", 2)
        videoCodec = (intent.getSerializableExtra("mVideoCodecs") as VideoCodecs?)
            ?: VideoCodecs.H264_HARDWARE
    }

    /**
     * The engine's callbacks may arrive off the main thread. For that reason isCropping is cleared
     * directly, while view work is posted with runOnUiThread.
     */
    private val cropCallback: CropCallback = object : CropCallback {
        override fun onComplete(outputFile: Long) {
            isCropping = false
            runOnUiThread {
                // Marks the output as a cropped copy, so the editor receives extra_is_crop_file as
                // true.
                isCropFile = true
                goToEditor()
            }
        }

        override fun onProgress(progress: Int) {}

        override fun onError(errorCode: Int) {
            isCropping = false
            runOnUiThread {
                binding.loadingContainer.visibility = View.GONE
                // Two specific engine error codes get their own messages, and every other code
                // shows the generic crop error.
                when (errorCode) {
                    -20004002 -> Toaster.show(R.string.merge_error_cropinvaliddurationstring)
                    -20004001 -> Toaster.show(R.string.merge_error_cropinvalidinputfilestring)
                    else -> Toaster.show(R.string.merge_error_croperrorstring)
                }
            }
        }

        // Runs after onBackPressed cancels a crop. The partially written output file is deleted
        // and the overlay is hidden.
        override fun onCancelComplete() {
            isCropping = false
            FileUtils.deleteFile(outputPath)
            runOnUiThread { binding.loadingContainer.visibility = View.GONE }
        }
    }

    private val playerCallback: PlayerCallback = object : PlayerCallback {
        override fun onPlayComplete() {}
        override fun onError(errorCode: Int) {
            runOnUiThread { Toaster.show(R.string.video_play_error) }
        }

        // Takes the decoded frame size as the video size. It then tells the player to render at
        // the texture size that initViews computed, not at the video size.
        override fun onDataSize(width: Int, height: Int) {
            if (width != 0 && height != 0) {
                Logger.i(TAG, "onDataSize dataWidth : $width, dataHeight : $height")
                videoWidth = width
                videoHeight = height
                player?.setDisplaySize(
                    binding.videoTexture.layoutParams.width,
                    binding.videoTexture.layoutParams.height
                )
            } else {
                showErrorDialog("video player onDataSize width = 0 or height = 0")
            }
        }
    }

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // Creates the player only once a real surface exists. If the texture is destroyed and
        // later becomes available again, a new player is built.
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, i: Int, i2: Int) {
            initPlayer(surfaceTexture)
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, i: Int, i2: Int) {
            player?.setDisplaySize(i, i2)
        }

        // Returning true lets TextureView release the SurfaceTexture itself. The player
        // is stopped and released before its Surface so it never renders into a released surface.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            Logger.d(TAG, "onSurfaceTextureDestroyed")
            if (player != null) {
                player!!.stop()
                player!!.release()
                playState = 1003
                player = null
                surface!!.release()
                surface = null
            }
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {

        }
    }

    /**
     * Registering this listener is what eventually creates the player, so no player exists until
     * the texture view has been laid out.
     */
    private fun initTextureView() {
        binding.videoTexture.surfaceTextureListener = surfaceTextureListener
    }

    private fun initPlayer(mSurfaceTexture: SurfaceTexture) {
        // Prevents a second player if the callback fires again while one already exists.
        if (player != null) return
        surface = Surface(mSurfaceTexture)
        player = AliyunSVideoPlayerCreator.createPlayer()
        player?.init(this)
        player?.setPlayerCallback(playerCallback)
        player?.setDisplay(surface)
        player?.setSource(inputPath)
    }

    /**
     * Sends a single clip to the editor. Its duration is the selected span: a range of 5000 to
     * 20000 gives 15000. The start is 0 because the output either is the cut file or is the
     * untouched source with the full range.
     */
    private fun goToEditor() {
        binding.loadingContainer.visibility = View.GONE
        val mediaInfo = MediaInfo()
        mediaInfo.path = outputPath
        mediaInfo.startTime = 0
        mediaInfo.type = "video"
        mediaInfo.duration = (cropEndTime - cropStartTime).toInt()
        val mediaInfos = ArrayList<MediaInfo>()
        mediaInfos.add(mediaInfo)

        val intent = Intent(this, VideoEditActivity::class.java)
        intent.putExtra("mFrame", frameRate)
        intent.putExtra("mRatioMode", ratioMode)
        intent.putExtra("mGop", gop)
        intent.putExtra("mVideoQuality", quality)
        intent.putExtra("mResolutionMode", resolutionMode)
        intent.putExtra("mScaleMode", VideoDisplayMode.SCALE)
        intent.putExtra("mVideoCodec", videoCodec)
        intent.putExtra("canReplaceMusic", true)
        intent.putExtra("hasWaterMark", false)
        intent.putParcelableArrayListExtra("mediaInfos", mediaInfos)
        intent.putExtra("extra_input_from", "input_from_gallery")
        intent.putExtra("extra_is_crop_file", isCropFile)

        startActivity(intent)
    }

    /**
     * The dialog cannot be dismissed by tapping outside and has no cancel button, so its OK action
     * is the way out, and it closes the activity.
     */
    private fun showErrorDialog(errorMessage: String) {
        Logger.d(TAG, errorMessage)
        val builder = NiceAlertDialog.Builder()
        builder.setTitle(getString(R.string.video_play_error))
            .setOkVisible(true)
            .setCancelVisible(false)
            .setOutCancel(false)
            .setOkClickListener(object : OnViewClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })
            .show(supportFragmentManager, "video_error")
    }

    /**
     * 开始裁剪
     */
    private fun startCrop() {
        // Returns early before the clips view has initialised and while a crop is already running,
        // so repeated taps on Next cannot start two crops.
        if (!playerReady) return
        if (isCropping) return
        pausePlayer()
        binding.videoclipsview.pause()
        // A video that needs no vertical cut and whose range is the whole clip is passed to the
        // editor as is, with no encoding step.
        if (!isTallVideo && cropStartTime == 0L && cropEndTime == videoDuration) {
            outputPath = inputPath!!
            goToEditor()
            return
        }
        val outputDir = DiskCache.getOrCreateDir(this, "video-editor/crop")
        outputPath =
            File(outputDir, FileUtils.generateUniqueName("-crop.mp4")).absolutePath

        // Output width comes from resolutionMode, and height follows from the aspect ratio. For
        // mode 3 and ratio 0.5625, the output is 720 wide and 720 / 0.5625 = 1280 high.
        val outputWidth = when (resolutionMode) {
            0 -> 360
            1 -> 480
            2 -> 540
            else -> 720
        }
        var outputHeight = (outputWidth / videoRatio).toInt()

        // For videos that are not tall, the whole frame is kept and only the time range is cut.
        val cropRect = Rect(0, 0, videoWidth, videoHeight)

        val layoutParams = binding.videoTexture.layoutParams
        if (isTallVideo) {
            // 视频比例比默认比例要小，需要进行裁剪
            val fullCropHeight = (videoWidth / defaultRatio).toInt()
            outputHeight = (outputWidth / defaultRatio).toInt()
            // Maps the frame's top edge from screen pixels to video pixels. Example: texture
            // height 1200, frame 540x960, scrollY 0 gives (1200 - 960) / 2 = 120 screen pixels.
            // For a 720-wide video that becomes 720 * 120 / 540 = 160, so the window spans 160 to
            // 1440.
            var cropTop =
                (videoWidth * ((layoutParams.height - frameHeight) / 2 + scrollY) / frameWidth)
            // 向上取整到4的倍数
            while (cropTop % 4 != 0) {
                cropTop++
            }
            cropRect.top = cropTop
            cropRect.bottom = cropTop + fullCropHeight
            Logger.i(TAG, "mScrollY : $scrollY, posY : $cropTop")
        }
        Logger.i(TAG, "cropRect : $cropRect")

        val param = CropParam()
        param.outputPath = outputPath
        param.inputPath = inputPath
        param.outputWidth = outputWidth
        param.outputHeight = outputHeight
        param.cropRect = cropRect
        param.setStartTime(cropStartTime, TimeUnit.MILLISECONDS)
        param.setEndTime(cropEndTime, TimeUnit.MILLISECONDS)
        param.scaleMode = displayMode
        param.frameRate = frameRate
        param.gop = gop
        param.quality = quality
        param.videoCodec = videoCodec
        param.fillColor = Color.BLACK
        param.crf = 0

        crop!!.setCropParam(param)
        // A negative return means the engine refused to start. In that case isCropping stays false
        // and the overlay is never shown.
        val ret = crop!!.startCrop()
        if (ret < 0) {
            Toaster.show(R.string.merge_error_croperrorstring)
            return
        }
        isCropping = true
        // The overlay is made visible but transparent. Its touch listener then swallows input
        // until the crop finishes, fails or is cancelled.
        binding.loadingContainer.setBackgroundColor(Color.TRANSPARENT)
        binding.loadingContainer.visibility = View.VISIBLE
    }

    private fun pausePlayer() {
        if (player == null) return
        player!!.pause()
        playState = 1001
    }

    /**
     * Always seeks to the range start before playing, so this restarts the selection rather than
     * continuing it. It is skipped while a crop runs.
     */
    private fun resumePlayer() {
        if (isCropping) return
        if (player == null) return
        player!!.seek(cropStartTime)
        player!!.resume()
        playState = 1000
    }

    /**
     * 暂停后恢复，不重新加载
     */
    private fun resumeFromPause() {
        if (player == null) return
        if (pendingSeek) {
            resumePlayer()
            pendingSeek = false
            return
        }
        player!!.resume()
        playState = 1000
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews() {
        binding.tvVideoClipsReturn.handleSingleClick {
            onBackPressed()
        }
        binding.tvVideoClipsNext.handleSingleClick {
            startCrop()
        }
        // blockTouch consumes every event, so while the overlay is visible nothing beneath it
        // receives taps or scrolls.
        binding.loadingContainer.setOnTouchListener { view: View?, motionEvent: MotionEvent? ->
            this.blockTouch(
                view,
                motionEvent
            )
        }
        binding.videoclipsview.setOnClipsViewListener(object : OnClipsViewListener {
            override fun onRestartPlayback() {
                resumePlayer()
                binding.videoclipsview.play()
            }

            override fun onShowDuration(currentTimeString: String) {
                runOnUiThread {
                    binding.timeText.text = currentTimeString
                    binding.timeText.visibility = View.VISIBLE
                }
            }

            override fun onHideDuration() {
                binding.timeText.visibility = View.GONE
            }

            // Stores the new range for startCrop and goToEditor. When playback is paused, it
            // immediately replays from the new start.
            override fun onRangeChanged(startTime: Long, endTime: Long) {
                pendingSeek = true
                cropStartTime = startTime
                cropEndTime = endTime
                if (playState == 1001) {
                    resumePlayer()
                }
            }

            override fun onSeek(time: Long) {
                player?.seek(time)
            }

            // Fired once the clips view is ready. At that point cropping is allowed, the loading
            // overlay is removed and playback starts at cropStartTime.
            override fun onInitSuccess() {
                runOnUiThread {
                    Logger.i(TAG, "onInitSuccess")
                    playerReady = true
                    binding.loadingContainer.visibility = View.GONE
                    resumePlayer()
                    binding.videoclipsview.visibility = View.VISIBLE
                    binding.videoclipsview.play()
                }
            }

            override fun onPausePlayback() {
                pausePlayer()
            }
        })

        binding.trimLayout.setOnScrollCallBack(object : VideoTrimFrameLayout.OnScrollCallBack {
            // Panning only has an effect when the texture is larger than the frame. That is true
            // only for tall videos, whose texture is taller than the frame.
            override fun onScroll(distanceX: Float, distanceY: Float) {
                if (isCropping) return
                val lp = binding.videoTexture.layoutParams as FrameLayout.LayoutParams
                val videoTextureWidth = lp.width
                val videoTextureHeight = lp.height
                // 视频边框大于容器边框时才能移动
                if (videoTextureWidth > frameWidth || videoTextureHeight > frameHeight) {
                    val maxOffsetX = videoTextureWidth - frameWidth
                    val maxOffsetY = videoTextureHeight - frameHeight
                    // Each offset is clamped to half the overflow in either direction. With an
                    // overflow of 240, scrollY stays between -120 and 120, which keeps the frame
                    // inside the video.
                    if (maxOffsetX > 0) {
                        val offsetX = maxOffsetX / 2
                        scrollX += distanceX.toInt()
                        if (scrollX > offsetX) scrollX = offsetX
                        if (scrollX < -offsetX) scrollX = -offsetX
                    }
                    if (maxOffsetY > 0) {
                        // 上下滑动
                        val offsetY = maxOffsetY / 2
                        scrollY += distanceY.toInt()
                        if (scrollY > offsetY) scrollY = offsetY
                        if (scrollY < -offsetY) scrollY = -offsetY
                    }
                    // The offsets are applied as the right and bottom margins of the texture.
                    lp.setMargins(0, 0, scrollX, scrollY)
                }
                binding.videoTexture.layoutParams = lp
            }

            override fun onSingleTap() {
                if (isCropping) return
                // A tap toggles between playing and paused. From the stopped state it starts again
                // from the range start.
                when (playState) {
                    1000 -> {
                        pausePlayer()
                        binding.videoclipsview.pause()
                    }

                    1001 -> {
                        resumeFromPause()
                        binding.videoclipsview.resume()
                    }

                    1003 -> {
                        resumePlayer()
                        binding.videoclipsview.play()
                    }
                }
            }
        })

        // The preview area is the screen minus the status bar and 173 dp reserved for the
        // controls. On a 1080x2340 screen with an 80 px status bar at density 3, that is
        // 1080x1741, a ratio of about 0.62.
        val displayRootWidth = DensityUtils.getScreenWidth()
        var displayRootHeight = DensityUtils.getScreenHeight() - StatusBarUtils.getStatusBarHeight()
        displayRootHeight -= DensityUtils.dp2px(123) + DensityUtils.dp2px(50)
        val displayRootRatio = displayRootWidth.toFloat() / displayRootHeight
        Logger.i(
            TAG,
            "displayRootWidth : $displayRootWidth, displayRootHeight : $displayRootHeight"
        )
        Logger.i(
            TAG,
            "defaultRatio : $defaultRatio, displayRootRatio : $displayRootRatio, videoRatio : $videoRatio"
        )
        Logger.i(TAG, "videoWidth : $videoWidth, videoHeight : $videoHeight")
        // Videos at least as wide as 9:16 are fitted whole, and the texture equals the frame. A
        // 16:9 video in a 1080x1741 area is width-bound at 1080x607, so there is no overflow and
        // no panning.
        if (videoRatio >= defaultRatio) {
            isTallVideo = false
            val layoutParams = binding.trimLayout.layoutParams
            val videoTextureLayoutParams = binding.videoTexture.layoutParams
            if (videoRatio < displayRootRatio) {
                // 视频比例<显示比例，以高度为基准
                frameWidth = (videoRatio * displayRootHeight).toInt()
                frameHeight = displayRootHeight
                layoutParams.width = frameWidth
                layoutParams.height = frameHeight
                videoTextureLayoutParams.width = (videoRatio * displayRootHeight).toInt()
                videoTextureLayoutParams.height = displayRootHeight
            } else {
                // 视频比例>=显示比例，以宽度为基准
                frameWidth = displayRootWidth
                frameHeight = (displayRootWidth / videoRatio).toInt()
                layoutParams.width = frameWidth
                layoutParams.height = frameHeight
                videoTextureLayoutParams.width = displayRootWidth
                videoTextureLayoutParams.height = (displayRootWidth / videoRatio).toInt()
                Logger.i(TAG, "frameWidth : $frameWidth, frameHeight : $frameHeight")
            }
            binding.trimLayout.layoutParams = layoutParams
            binding.videoTexture.layoutParams = videoTextureLayoutParams
        } else {
            // Tall videos get a 9:16 frame. The texture keeps the frame's width and takes a height
            // from the video ratio, so it overflows vertically by the amount that onScroll can
            // pan.
            isTallVideo = true
            val layoutParams = binding.trimLayout.layoutParams
            val videoTextureLayoutParams = binding.videoTexture.layoutParams
            if (defaultRatio < displayRootRatio) {
                // 裁剪比例<显示比例，以高度为基准
                frameWidth = (defaultRatio * displayRootHeight).toInt()
                frameHeight = displayRootHeight
                layoutParams.width = frameWidth
                layoutParams.height = frameHeight
                videoTextureLayoutParams.width = (defaultRatio * displayRootHeight).toInt()
            } else {
                // 裁剪比例>=显示比例，以宽度为基准
                frameWidth = displayRootWidth
                frameHeight = (displayRootWidth / defaultRatio).toInt()
                layoutParams.width = frameWidth
                layoutParams.height = frameHeight
                videoTextureLayoutParams.width = displayRootWidth
            }
            videoTextureLayoutParams.height = (videoTextureLayoutParams.width / videoRatio).toInt()
            binding.trimLayout.layoutParams = layoutParams
            binding.videoTexture.layoutParams = videoTextureLayoutParams
        }

        // The clips view receives the durations and limits in milliseconds. Its later
        // onInitSuccess is what starts playback.
        binding.videoclipsview.setVideoSource(
            videoDuration,
            maxCropDuration.toLong(),
            minCropDuration.toLong(),
            inputPath!!
        )
    }

    /**
     * Returning true marks each touch on the loading overlay as handled.
     */
    private fun blockTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        return true
    }

    /**
     * While a crop runs, Back cancels the crop instead of leaving. Cleanup then continues in
     * onCancelComplete.
     */
    override fun onBackPressed() {
        if (isCropping) {
            crop?.cancel()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Only the crop engine and clips view are released here. The player and its Surface are
     * released in onSurfaceTextureDestroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        crop?.dispose()
        binding.videoclipsview.release()
    }

    /**
     * Playback is paused only if it was running. pausedByActivity is set in every case, so
     * onResume can bring playback back.
     */
    override fun onPause() {
        if (playState == 1000) {
            pausePlayer()
            binding.videoclipsview.pause()
        }
        pausedByActivity = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (pausedByActivity) {
            // A paused player continues from where it was. Any other state, such as stopped after
            // the surface was destroyed, restarts from the range start.
            if (playState == 1001) {
                resumeFromPause()
                binding.videoclipsview.resume()
            } else {
                resumePlayer()
                binding.videoclipsview.play()
            }
        }
        // While a crop is still running, the player is asked to draw its current position divided
        // by 1000, without resuming playback.
        if (isCropping) {
            player?.draw(player!!.currentPosition / 1000)
        }
    }

    companion object {

        @JvmField
        val TAG: String = VideoClipsActivity::class.java.simpleName

        @JvmStatic
        fun startVideoCrop(
            context: Activity,
            param: VideoCropParam,
            targetWidth: Int,
            targetHeight: Int
        ) {
            if (param.path().isNullOrEmpty()) return
            val intent = Intent(context, VideoClipsActivity::class.java)
            intent.putExtra("mPath", param.path())
            intent.putExtra("mResolutionMode", param.resolutionMode())
            intent.putExtra("mCropMode", param.cropMode())
            intent.putExtra("mQuality", param.quality())
            intent.putExtra("mVideoCodecs", param.videoCodecs())
            intent.putExtra("mGop", param.gop())
            intent.putExtra("mRatioMode", param.ratioMode())
            intent.putExtra("mFrameRate", param.frameRate())
            intent.putExtra("mAction", param.action())
            intent.putExtra("mMinCropDuration", param.minCropDuration())
            intent.putExtra("isUseGPU", param.useGpu())
            intent.putExtra("intent_key_width", targetWidth)
            intent.putExtra("intent_key_height", targetHeight)
            context.startActivity(intent)
        }
    }
}
