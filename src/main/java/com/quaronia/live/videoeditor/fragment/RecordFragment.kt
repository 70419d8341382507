/*
 * Drives a camera screen that records short video clips or takes photos through the Aliyun
 * short-video recorder, then hands the result to a video or photo editor. The view is only set up
 * when the companion's SDK registration has succeeded. After that, permissions and two remote
 * switches decide whether the recorder is built at once or only after a rationale and a permission
 * request. initRecorder wires the recorder callbacks: texture frames pass through cameraController
 * for beauty rendering, progress drives the timer, and clip completion and finish lead to
 * validation and then to openVideoEditor. The stopRequested, pendingAction and clipFinished fields
 * let a recording that ends while the fragment is stopped open the editor only on the next resume.
 */
package com.quaronia.live.videoeditor.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.aliyun.common.utils.Size
import com.aliyun.svideosdk.AlivcSdkCore
import com.aliyun.svideosdk.common.callback.recorder.OnFrameCallback
import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback
import com.aliyun.svideosdk.common.callback.recorder.OnTextureIdCallback
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.recorder.CameraType
import com.aliyun.svideosdk.common.struct.recorder.FlashType
import com.aliyun.svideosdk.recorder.AliyunIClipManager
import com.blankj.utilcode.util.Utils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.live.NiceApplication
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtBaseVBFragment
import com.quaronia.live.data.enumerable.MediaData
import com.quaronia.live.databinding.FragmentRecordBinding
import com.quaronia.live.editor.activity.NicePhotoSelectActivity
import com.quaronia.live.editor.activity.PhotoEditActivity
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog
import com.quaronia.live.videoeditor.activities.VideoEditActivity
import com.quaronia.live.videoeditor.views.RecordButton
import com.quaronia.live.videoeditor.views.adapter.RecordModeAdapter
import com.quaronia.live.videoeditor.views.dialog.RecordBeautyDialog
import com.quaronia.live.videoeditor.views.dialog.RecordFilterDialog
import com.quaronia.live.views.layoutmanager.CenterLayoutManager
import com.quaronia.live.views.snaphelper.SnapOnScrollListener
import com.nicelive.svideo.media.MediaInfo
import java.io.File
import kotlin.math.abs
import unnamed.AlivcRecorder
import unnamed.BeautyHolder
import unnamed.BeautyUtils
import unnamed.ImageUtils2
import unnamed.CameraController
import unnamed.CameraControllerFactory
import unnamed.CameraFacing
import unnamed.CameraRotation
import unnamed.DiskCache
import unnamed.ErrorType
import unnamed.FileCleaner
import unnamed.FileUtils
import unnamed.Logger
import unnamed.MediaSelectManager
import unnamed.RecordMode
import android.content.DialogInterface.OnDismissListener
import unnamed.OrientationMonitor
import unnamed.PermissionHelper
import unnamed.PublishPlaceholderHelper
import unnamed.RecorderFactory
import unnamed.RecorderListener
import unnamed.RemoteConfigManager
import unnamed.SnapPositionListener
import unnamed.VideoEditHelper
import unnamed.WorkerPool
import unnamed.handleSingleClick

class RecordFragment : KtBaseVBFragment<FragmentRecordBinding>(R.layout.fragment_record) {
    companion object {
        /**
         * Process-wide flag shared by every instance. onViewCreated and initRecorder do nothing
         * while it is false, so initSdk has to succeed before this fragment's view is created.
         */
        private var sdkRegistered = false

        /**
         * Registers the SDK with at most one successful call: after a true result, later calls
         * return at once. A false result leaves the flag unset, so the next call tries again.
         */
        fun initSdk(context: Context): Boolean {
            if (sdkRegistered) {
                return true
            }

            // Only the register result decides the return value; the log level and the log folder
            // under the ShortVideo cache directory are applied whether or not it succeeded.
            sdkRegistered = AlivcSdkCore.register(context)
            AlivcSdkCore.setLogLevel(AlivcSdkCore.AlivcLogLevel.AlivcLogClose)
            val cacheDir = DiskCache.getOrCreateDir(context, "ShortVideo")
            AlivcSdkCore.setLogPath(cacheDir.absolutePath)
            return sdkRegistered
        }
    }

    /**
     * Holds the dialog only while it exists; the dialog's destroy listener sets this back to null.
     * filterDialog below follows the same rule.
     */
    private var beautyDialog: RecordBeautyDialog? = null
    private var filterDialog: RecordFilterDialog? = null
    /**
     * Last level reported by the beauty dialog. It is passed to the next dialog, so that dialog
     * reopens at the level chosen before.
     */
    private var beautyLevel = 1
    private var stopped = false
    /**
     * True from onStop until the next resumeCamera. While it is true, a finished recording stores
     * its editor launch in pendingAction instead of opening the editor.
     */
    private var stopRequested = false

    // Deferred until the fragment is resumed again when recording finished while stopped
    private var pendingAction: Runnable? = null
    /**
     * Set when a clip completes and cleared when a new recording starts, so progress updates
     * posted late cannot write the timer after completion.
     */
    private var clipFinished = false
    /**
     * Per-recording folder named after the start time in milliseconds. discardRecording deletes
     * it, and it is sent to the video editor as an extra.
     */
    private var recordDir: File? = null
    private var sensorManager: SensorManager? = null

    private var recorder: AlivcRecorder? = null
    private var clipManager: AliyunIClipManager? = null
    private val cameraController: CameraController = CameraControllerFactory.getInstance()
    private val eventTracker = BeautyHolder()

    private val permissions = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.RECORD_AUDIO,
    )
    private var orientationListener: OrientationMonitor? = null
    /**
     * Zoom accumulated from pinch gestures and clamped to the range 0 to 1 before it reaches the
     * recorder. It is kept between gestures.
     */
    private var zoomRatio = 0f
    /**
     * scaleFactor seen at the previous scale event, used to turn the detector's running factor
     * into a step per event.
     */
    private var lastScaleFactor = 0f
    private var layoutManager: CenterLayoutManager? = null
    private val modeAdapter = RecordModeAdapter()
    /**
     * Becomes 1 when mode-list position 2 is applied and 2 when position 1 is applied.
     */
    private var recordMode = 1
    /**
     * Mode-list position currently applied. It starts at 2, and the listeners only ever set it to
     * 1 or 2.
     */
    private var selectedTab = 2
    private var videoFile: File? = null
    /**
     * Default editing configuration. Its durations, codec, quality, size, ratio and mirror values
     * feed both the recorder setup and the extras sent to the video editor.
     */
    private var config = VideoEditHelper.INSTANCE.createDefaultConfig()
    /**
     * Kept in step with the recorder by switchCamera; while it is FRONT, flash changes are refused
     * and the flash is forced off.
     */
    private var cameraType = CameraType.FRONT
    private var flashType = FlashType.OFF

    /**
     * Turns accelerometer readings into a rotation for cameraController. Readings with both axes
     * within plus or minus 3 are ignored; otherwise the larger axis and its sign pick 0 or 180 for
     * x and 90 or 270 for y. For example, x=8 and y=2 give 0 degrees, and x=1 and y=-9 give 270.
     */
    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
                val accX = event.values[0]
                val accY = event.values[1]
                if (abs(accX) > 3.0f || abs(accY) > 3.0f) {
                    if (abs(accX) > abs(accY)) {
                        cameraController.setRotationDegrees(if (accX > 0.0f) 0 else 180)
                    } else {
                        cameraController.setRotationDegrees(if (accY > 0.0f) 90 else 270)
                    }
                }
            }
        }

        override fun onAccuracyChanged(
            sensor: Sensor,
            accuracy: Int
        ) {
        }
    }

    // Number of initial frames returned without processing
    private var skipFrames = 5

    /**
     * Given to cameraController on the first texture frame. Only onFrameStart acts, preparing the
     * renderer held by eventTracker.
     */
    private val recorderListener = object : RecorderListener {
        override fun onError(
            type: ErrorType,
            code: Int
        ) {
        }

        override fun onFrameStart() {
            eventTracker.initRenderer()
        }

        override fun onFocusChanged(x: Double, y: Double) {
        }

        override fun onPreviewStopped() {
        }
    }

    /**
     * Builds a four-entry mode list in which only positions 1 and 2 are acted on, while positions
     * 0 and 3 hold default-constructed entries. Clicks only start a scroll; the selection itself
     * changes in the snap listener once scrolling goes idle, so clicks and swipes take the same
     * path.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun setupModeList() {
        val list: MutableList<RecordMode> = ArrayList()
        list.add(RecordMode())
        list.add(RecordMode("视频", false))
        list.add(RecordMode("照片", true))
        list.add(RecordMode())
        modeAdapter.setList(list)
        // A click on the current tab, or on position 0 or 3, changes nothing.
        modeAdapter.setOnItemClickListener { _, _, position ->
            if (position == selectedTab) return@setOnItemClickListener
            if (position == 1) {
                scrollModeTo(selectedTab, 1)
            } else if (position == 2) {
                scrollModeTo(selectedTab, 2)
            }
        }
        // PagerSnapHelper settles on one centered item, and that item's position is reported to
        // snapPositionListener below.
        val snapHelper: SnapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(requireBinding().modeRv)
        val snapPositionListener: SnapPositionListener = object : SnapPositionListener {
            override fun onSnapPositionChange(position: Int) {
                Logger.info(
                    "RecordFragment",
                    "onSnapPositionChange : $position"
                )
                // Returning early on the current tab stops repeated idle notifications from
                // resetting the record button each time.
                if (position == selectedTab) return
                for (modeItem in modeAdapter.data) {
                    modeItem.selected = false
                }
                modeAdapter.getItem(position).selected = true
                modeAdapter.notifyDataSetChanged()
                if (position == 1) {
                    selectedTab = 1
                    setActiveRecordMode()
                } else if (position == 2) {
                    selectedTab = 2
                    resetRecordMode()
                }
            }
        }
        val scrollListener = SnapOnScrollListener(
            snapHelper,
            SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
            snapPositionListener
        )
        requireBinding().modeRv.addOnScrollListener(scrollListener)
        layoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireBinding().modeRv.layoutManager = layoutManager
        // With no item animator, notifyDataSetChanged redraws the highlighted entry without change
        // animations.
        requireBinding().modeRv.itemAnimator = null
        requireBinding().modeRv.adapter = modeAdapter
        // selectedTab is set to 2 before the delayed scroll, so when the snap listener later sees
        // position 2 it returns early and the initial scroll does not reset the record mode.
        selectedTab = 2
        // Scrolls from position 0 to 2 after 100 ms, posted through the RecyclerView.
        scrollModeTo(0, 2, 100)
    }

    /**
     * The monitor uses the application context, and every orientation change it reports re-runs
     * applyCameraRotation.
     */
    private fun initOrientationListener() {
        orientationListener = OrientationMonitor(Utils.getApp())
        orientationListener?.setListener(OrientationMonitor.OrientationListener {
            applyCameraRotation()
        })
    }

    /**
     * Derives the rotation from the monitor and the current cameraType and gives it to both the
     * recorder and cameraController, so recording and effect rendering use the same angle. Does
     * nothing until initOrientationListener has run.
     */
    private fun applyCameraRotation() {
        orientationListener?.let {
            val rotation = VideoEditHelper.INSTANCE.getCameraRotation(it, cameraType)
            recorder?.setCameraRotation(rotation)
            cameraController.setRotationDegrees(rotation)
        }
    }

    /**
     * Routes touches on the preview surface: two or more pointers drive pinch zoom and one pointer
     * drives tap-to-focus. Returning true consumes every event, so the detectors receive whole
     * gestures. It also binds the surface to the recorder, so it must run after the recorder is
     * created.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initGestureListeners() {
        val scaleGestureDetector = ScaleGestureDetector(
            NiceApplication.getContext(),
            object : ScaleGestureDetector.OnScaleGestureListener {
                // Because this returns false, the detector keeps scaleFactor relative to the span
                // at onScaleBegin, and the difference from lastScaleFactor is the change since the
                // last event. For example, factors 1.0, 1.2 and 1.5 add 0.2 and then 0.3, moving
                // zoomRatio from 0 to 0.5.
                override fun onScale(detector: ScaleGestureDetector): Boolean {
                    val scale = detector.scaleFactor - lastScaleFactor
                    zoomRatio += scale
                    lastScaleFactor = detector.scaleFactor
                    if (zoomRatio < 0.0f) {
                        zoomRatio = 0.0f
                    }
                    if (zoomRatio > 1.0f) {
                        zoomRatio = 1.0f
                    }
                    recorder?.setZoom(zoomRatio)
                    return false
                }

                override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
                    // Resets the baseline for each new pinch, so the first step of a gesture is
                    // measured from its start while zoomRatio carries on from its earlier value.
                    lastScaleFactor = detector.scaleFactor
                    return true
                }

                override fun onScaleEnd(detector: ScaleGestureDetector) {
                }
            })

        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Converts the tap into fractions of the surface size for recorder.focus; a
                    // tap at x=540 on a 1080-pixel-wide view gives 0.5. The focus indicator uses
                    // raw screen coordinates instead.
                    val focusX = e.x / requireBinding().surfaceView.width
                    val focusY = e.y / requireBinding().surfaceView.height
                    recorder?.focus(focusX, focusY)
                    requireBinding().focusView.reset()
                    requireBinding().focusView.showAt(e.rawX, e.rawY)
                    return true
                }
            })
        requireBinding().surfaceView.setOnTouchListener { v: View?, event: MotionEvent ->
            if (event.pointerCount >= 2) {
                scaleGestureDetector.onTouchEvent(event)
            } else if (event.pointerCount == 1) {
                gestureDetector.onTouchEvent(event)
            }
            true
        }
        recorder?.setPreviewView(requireBinding().surfaceView, null)
    }

    private fun initClickListeners() {
        requireBinding().contentLoadingContainer.handleSingleClick {
        }
        requireBinding().ivClose.handleSingleClick {
            activity?.finish()
        }
        requireBinding().ivCameraChange.handleSingleClick {
            switchCamera()
        }
        requireBinding().ivFlashlight.handleSingleClick {
            toggleFlash()
        }
        requireBinding().ivBeauty.handleSingleClick {
            showBeautyDialog()
        }
        requireBinding().ivFilter.handleSingleClick {
            showFilterDialog()
        }
        requireBinding().noPermissionView.setListener {
            requestPermissions()
        }
        // Start creates a new output file and begins recording, a photo tap takes a snapshot, and
        // stop only pauses the recorder. The clip result then arrives through onClipComplete,
        // which is registered in initRecorder.
        requireBinding().recordButton.setOnRecordClickListener(object :
            RecordButton.OnRecordClickListener {
            override fun onRecordStart() {
                startRecording()
            }

            override fun onTakePhoto() {
                takeSnapshot()
            }

            override fun onRecordStop() {
                recorder?.pauseRecord()
            }
        })
    }

    /**
     * Both remote switches, camera and micro_phone, must be enabled, and both CAMERA and
     * RECORD_AUDIO must be granted; if any one is missing, this returns false.
     */
    private fun isRecordingAllowed(): Boolean {
        val cameraEnabled = RemoteConfigManager.getInstance()
                .isEnabled("camera", "camera_pub_show")
                && RemoteConfigManager.getInstance()
                .isEnabled("micro_phone", "micro_phone_pub_show")
        val granted = XXPermissions.isGranted(
            NiceApplication.getApplication(),
            permissions
        )
        return cameraEnabled && granted
    }

    /**
     * Posts a smooth scroll of the mode list from curPos to newPos. A negative target is ignored
     * and a negative start is treated as 0; a positive delay uses postDelayed instead of post.
     */
    private fun scrollModeTo(curPos: Int, newPos: Int, delay: Long = 0) {
        if (newPos < 0) return
        val scrollRunnable = Runnable {
            val startPos = if (curPos < 0) 0 else curPos
            layoutManager?.smoothScrollFromTo(
                requireBinding().modeRv,
                RecyclerView.State(), startPos, newPos
            )
        }
        if (delay > 0L) {
            requireBinding().modeRv.postDelayed(scrollRunnable, delay)
        } else {
            requireBinding().modeRv.post(scrollRunnable)
        }
    }

    /**
     * Creates a new dialog on each call, starting from beautyLevel. The control bar is hidden
     * while the dialog shows and restored on dismiss. eventTracker is the same object whose
     * renderer onFrameStart prepares and whose data setupCameraDefaults applies.
     */
    private fun showBeautyDialog() {
        beautyDialog = RecordBeautyDialog.Companion().newInstance(beautyLevel)
        beautyDialog?.let {
            it.setOnDestroyListener { beautyDialog = null }
            it.setOnDismissListener(object : OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    requireBinding().rlControlView.visibility = View.VISIBLE
                }
            })
            it.setDismissListener(object : RecordBeautyDialog.OnBeautyIndexChangeListener {
                override fun onBeautyIndexChanged(level: Int) {
                    beautyLevel = level
                }
            })
            it.setDataFactory(eventTracker)
        }
        beautyDialog?.show(childFragmentManager, "beautyDialog")
        requireBinding().rlControlView.visibility = View.GONE
    }

    /**
     * Does nothing without a recorder. After switching, the camera type is read back from the
     * recorder and matched against the CameraType entries; if none matches, cameraType keeps its
     * old value. A type of 1 maps to the front facing for cameraController, and the front camera
     * forces the flash off before the flash state is applied again.
     */
    private fun switchCamera() {
        recorder ?: return
        recorder?.switchCamera()
        val currentCamera: Int = recorder!!.cameraTypeValue
        for (type in CameraType.entries) {
            if (type.type == currentCamera) cameraType = type
        }
        cameraController.setCameraFacing(if (cameraType.type == 1) CameraFacing.CAMERA_FRONT else CameraFacing.CAMERA_BACK)
        if (cameraType == CameraType.FRONT) flashType = FlashType.OFF
        updateFlashIcon(flashType)
        recorder?.setFlashType(flashType)
    }

    /**
     * Follows the same flow as showBeautyDialog: a new dialog each time, the control bar hidden
     * until dismiss, and eventTracker passed as its data factory, but no level is carried over.
     */
    private fun showFilterDialog() {
        filterDialog = RecordFilterDialog.Companion().newInstance()
        filterDialog?.let {
            it.setOnDestroyListener { filterDialog = null }
            it.setOnDismissListener(object : OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    requireBinding().rlControlView.visibility = View.VISIBLE
                }
            })
            it.setDataFactory(eventTracker)
        }
        filterDialog?.show(childFragmentManager, "filterDialog")
        requireBinding().rlControlView.visibility = View.GONE
    }

    /**
     * Ignored without a recorder or on the front camera. OFF moves to TORCH, TORCH to AUTO and
     * AUTO back to OFF, and any other value falls back to OFF. The icon and the recorder are then
     * updated together.
     */
    private fun toggleFlash() {
        if (recorder == null) return
        if (cameraType == CameraType.FRONT) return
        flashType = when (flashType) {
            FlashType.AUTO -> FlashType.OFF
            FlashType.TORCH -> FlashType.AUTO
            FlashType.OFF -> FlashType.TORCH
            else -> FlashType.OFF
        }
        updateFlashIcon(flashType)
        recorder?.setFlashType(flashType)
    }

    /**
     * clipFinished is set first, so queued progress updates stop. A valid clip of at least
     * config.minDuration shows the loading overlay and checks the recorder's result code through
     * WorkerPool; 0, or a missing recorder, counts as success and nothing more happens here. A
     * nonzero code discards the files and resets the UI. A short or invalid clip shows a toast,
     * discards the files at once and resets the UI after 500 ms.
     */
    private fun onClipComplete2(valid: Boolean, clipDuration: Long) {
        clipFinished = true
        if (valid && clipDuration >= config.minDuration()) {
            WorkerPool.postAtFrontOfQueue {
                if (isViewCreated) {
                    requireBinding().contentLoadingContainer.visibility = View.VISIBLE
                }
            }
            WorkerPool.execute {
                val result = recorder?.getResultCode() ?: 0
                Logger.info("RecordFragment", "finishRecording : $result")
                if (result == 0) {
                    Logger.debug("RecordFragment", "合成成功")
                } else {
                    Logger.debug("RecordFragment", "合成失败 错误码  finishRecording : $result")
                    discardRecording()
                    WorkerPool.postAtFrontOfQueue {
                        if (isViewCreated) {
                            resetRecordingUi()
                        }
                    }
                }
            }
        } else {
            Toaster.show(R.string.tip_too_short)
            discardRecording()
            WorkerPool.postDelayed({
                if (isViewCreated) {
                    resetRecordingUi()
                }
            }, 500)
        }
    }

    /**
     * Deletes the clip parts only when there are any, then removes the folder of the current
     * recording.
     */
    private fun discardRecording() {
        if (clipManager?.partCount ?: 0 > 0) {
            clipManager?.deleteAllPart()
        }
        FileCleaner.delete(recordDir)
    }

    /**
     * Only a full grant builds the recorder and hides the no-permission view; a partial grant
     * leaves the screen unchanged. A denial shows the denied-permission dialog, which is skipped
     * once the fragment is detached.
     */
    private fun requestPermissions() {
        XXPermissions.with(this)
            .permission(permissions)
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    if (activity == null) return
                    PermissionHelper.showDeniedDialog(requireActivity(), this@RecordFragment.permissions)
                }

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        initRecorder()
                        requireBinding().noPermissionView.visibility = View.GONE
                    }
                }
            })
    }

    /**
     * When autoStart is true the record button goes to its paused state, otherwise to idle. Either
     * way, recorded progress is cleared, the timer is blanked and hidden, the loading overlay is
     * hidden and the controls are unlocked.
     */
    private fun resetRecordingUi(autoStart: Boolean = true) {
        requireBinding().contentLoadingContainer.visibility = View.GONE
        requireBinding().recordButton.clearRecording()
        if (autoStart) {
            requireBinding().recordButton.setPaused()
        } else {
            requireBinding().recordButton.setIdle()
        }
        requireBinding().tvVideoTime.visibility = View.GONE
        requireBinding().tvVideoTime.text = ""
        setControlsLocked(false)
    }

    /**
     * Skipped when the view is not created, because it reads the binding. Flash types other than
     * the three handled leave the icon as it was.
     */
    private fun updateFlashIcon(flash: FlashType) {
        if (!isViewCreated) {
            return
        }
        when (flash) {
            FlashType.AUTO -> requireBinding().ivFlashlight.setImageResource(R.drawable.ic_flash_auto)
            FlashType.TORCH -> requireBinding().ivFlashlight.setImageResource(R.drawable.icon_flash_on)
            FlashType.OFF -> requireBinding().ivFlashlight.setImageResource(R.drawable.ic_flash_off)
            else -> {}
        }
    }

    /**
     * Skipped when detached or finishing. The two messages come from remote config in the same
     * order as the permissions array, camera first. Confirming marks both switches as confirmed
     * and then starts the permission request.
     */
    private fun showPermissionRationale() {
        if (activity == null) return
        if (requireActivity().isFinishing) return
        val messages = arrayOf(
            RemoteConfigManager.getInstance()
                .getDescription("camera", "camera_pub_show"),
            RemoteConfigManager.getInstance()
                .getDescription("micro_phone", "micro_phone_pub_show")
        )
        PermissionHelper.requestWithRationale(
            requireActivity(),
            permissions,
            messages,
            object : PermissionRationaleDialog.PermissionRationaleDialogListener() {
                override fun onConfirm() {
                    RemoteConfigManager.getInstance()
                        .markConfirmed("camera", "camera_pub_show")
                    RemoteConfigManager.getInstance()
                        .markConfirmed("micro_phone", "micro_phone_pub_show")
                    requestPermissions()
                }
            })
    }

    /**
     * Called on resume. It returns without any change unless recording is allowed. Otherwise it
     * builds the recorder if needed and clears stopRequested, then either runs the stored editor
     * launch or deletes any leftover clip parts. pendingAction is cleared after it runs, so it
     * runs only once, and the preview starts again.
     */
    private fun resumeCamera() {
        if (!isRecordingAllowed()) {
            return
        }
        requireBinding().noPermissionView.visibility = View.GONE
        if (recorder == null) {
            initRecorder()
        }
        stopRequested = false
        if (pendingAction == null) {
            if (clipManager?.partCount ?: 0 > 0) {
                clipManager?.deleteAllPart()
            }
        } else {
            pendingAction?.run()
        }
        pendingAction = null
        recorder?.startPreview()
    }

    /**
     * Each recording gets its own folder under video-editor/record, named by the start time in
     * milliseconds, and a unique .mp4 name inside it. Controls stay locked until resetRecordingUi,
     * and clearing clipFinished lets progress show again.
     */
    private fun startRecording() {
        clipFinished = false
        setControlsLocked(true)
        val cacheDir = DiskCache.getOrCreateDir(Utils.getApp(), "video-editor/record")
        val saveDir = System.currentTimeMillis().toString()
        val dir = File(cacheDir, saveDir)
        recordDir = dir
        dir.mkdirs()
        val videoName = FileUtils.generateUniqueName(".mp4")
        val file = File(dir, videoName)
        videoFile = file
        recorder?.setOutputPath(file.absolutePath)
        recorder?.startRecord()
    }

    /**
     * Called from onStop. stopRequested is set before the recorder stops, so any onFinish that
     * follows defers the editor launch to resumeCamera.
     */
    private fun stopRecording() {
        stopRequested = true
        requireBinding().focusView.hide()
        recorder?.stopRecord()
        recorder?.stopPreview()
    }

    private fun resetRecordMode() {
        recordMode = 1
        requireBinding().recordButton.setIdle()
    }

    private fun setActiveRecordMode() {
        recordMode = 2
        requireBinding().recordButton.setPaused()
    }

    /**
     * Shows the loading overlay, then crops the returned bitmap and saves it as a PNG with a
     * unique name in the photo folder. On success the photo is wrapped in MediaData and opened in
     * the photo editor; on failure the clip parts are deleted and the UI returns to idle.
     */
    private fun takeSnapshot() {
        requireBinding().contentLoadingContainer.visibility = View.VISIBLE
        recorder?.takeSnapshot(true) { bitmap, _ ->
            val cropped = VideoEditHelper.INSTANCE.cropToRatio(bitmap)
            val photoDir = DiskCache.getPhotoDir(Utils.getApp())
            val fileName = FileUtils.generateUniqueName(".png")
            val outputFile = File(photoDir, fileName)
            val success = ImageUtils2.saveBitmap(
                cropped,
                outputFile,
                Bitmap.CompressFormat.PNG,
                true
            )
            Logger.info(
                "RecordFragment",
                "file : " + outputFile.absoluteFile + ", success : " + success
            )
            if (success) {
                val mediaData = MediaData.withPath(
                    Utils.getApp(),
                    outputFile.absolutePath
                )
                WorkerPool.postAtFrontOfQueue {
                    openPhotoEditor(mediaData)
                }
            } else {
                clipManager?.deleteAllPart()
                WorkerPool.postAtFrontOfQueue {
                    resetRecordingUi(false)
                }
            }
        }
    }

    override fun initBinding(view: View): FragmentRecordBinding {
        return FragmentRecordBinding.bind(view)
    }

    /**
     * The recorder is released and set to null, so a later resumeCamera would build a new one; the
     * orientation and sensor listeners are detached as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        recorder?.release()
        recorder = null
        orientationListener?.setListener(null)
        orientationListener = null
        sensorManager?.unregisterListener(sensorListener)
    }

    /**
     * stopped is cleared even while the fragment is hidden, but a hidden fragment does not resume
     * the camera.
     */
    override fun onResume() {
        super.onResume()
        stopped = false
        if (isHidden) {
            return
        }
        resumeCamera()
    }

    /**
     * Every stop ends both the recording and the preview through stopRecording.
     */
    override fun onStop() {
        super.onStop()
        stopped = true
        stopRecording()
    }

    /**
     * Nothing is configured without SDK registration. The mode list and click handlers are set up
     * before deciding between building the recorder and showing the permission rationale.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!sdkRegistered) {
            return
        }
        requireBinding().noPermissionView.setTexts(
            getString(R.string.photo_pick_publish),
            getString(R.string.photo_pick_publish_image_and_text),
            getString(R.string.photo_pick_publish_please_allow)
        )
        setupModeList()
        initClickListeners()
        if (isRecordingAllowed()) {
            requireBinding().noPermissionView.visibility = View.GONE
            initRecorder()
        } else {
            requireBinding().noPermissionView.visibility = View.VISIBLE
            showPermissionRationale()
        }
    }

    /**
     * Locking hides the action row, the close button and the mode selector. When the host is a
     * NicePhotoSelectActivity its pager is locked or unlocked too; other hosts only get the view
     * changes.
     */
    private fun setControlsLocked(locked: Boolean) {
        val activity: NicePhotoSelectActivity? = getActivity() as? NicePhotoSelectActivity
        if (locked) {
            requireBinding().llActions.visibility = View.GONE
            requireBinding().ivClose.visibility = View.GONE
            requireBinding().modeBg.visibility = View.GONE
            requireBinding().modeRv.visibility = View.GONE
            if (activity != null) {
                activity.setViewPagerLock()
            }
        } else {
            requireBinding().llActions.visibility = View.VISIBLE
            requireBinding().ivClose.visibility = View.VISIBLE
            requireBinding().modeBg.visibility = View.VISIBLE
            requireBinding().modeRv.visibility = View.VISIBLE
            if (activity != null) {
                activity.setViewPagerUnLock()
            }
        }
    }

    /**
     * Clears cached placeholder images and turns off compression before adding the photo. Both
     * outcomes reset the UI to idle, and success first starts PhotoEditActivity.
     */
    private fun openPhotoEditor(mediaData: MediaData) {
        PublishPlaceholderHelper.clearImageCache()
        MediaSelectManager.getInstance().compressEnabled = false
        MediaSelectManager.getInstance().add(mediaData, object : MediaSelectManager.Callback2 {
            override fun onStart() {
            }

            override fun onSuccess() {
                val intent = Intent(getActivity(), PhotoEditActivity::class.java)
                startActivity(intent)
                resetRecordingUi(false)
            }

            override fun onError(error: String?) {
                resetRecordingUi(false)
            }
        })
    }

    /**
     * Sends a single-entry media list whose duration is the clip manager's total truncated to Int,
     * or 0 without a clip manager. The config values and recordDir go along as extras, and the UI
     * is reset with autoStart afterwards.
     */
    private fun openVideoEditor(outputPath: String?) {
        val mediaInfo = MediaInfo()
        mediaInfo.path = outputPath
        mediaInfo.startTime = 0
        mediaInfo.type = "video"
        mediaInfo.duration =
            clipManager?.duration?.toInt() ?: 0

        val mediaInfos = ArrayList<MediaInfo>()
        mediaInfos.add(mediaInfo)
        val intent = Intent(getContext(), VideoEditActivity::class.java).apply {
            putExtra("mFrame", config.frame())
            putExtra("mRatioMode", config.ratioMode())
            putExtra("mGop", config.gop())
            putExtra("mVideoQuality", config.videoQuality())
            putExtra("mResolutionMode", config.resolutionMode())
            putExtra("mScaleMode", VideoDisplayMode.SCALE)
            putExtra("mVideoCodec", config.videoCodec())
            putExtra("canReplaceMusic", true)
            putExtra("hasWaterMark", config.hasWaterMark())
            putParcelableArrayListExtra("mediaInfos", mediaInfos)
            putExtra("extra_input_from", "input_from_record")
            putExtra("extra_record_dir", recordDir)
        }
        startActivity(intent)
        resetRecordingUi()
    }

    /**
     * Returns without SDK registration. Builds the recorder at 35 fps with the config's codec,
     * quality and size and with audio disabled, and gives the clip manager the config's minimum
     * and maximum durations. The recorder must exist before initGestureListeners binds the preview
     * surface, and setupCameraDefaults runs last.
     */
    private fun initRecorder() {
        if (!sdkRegistered) {
            return
        }
        recorder = RecorderFactory.create(RecorderFactory.RecorderType.GENERAL, NiceApplication.getContext()) as AlivcRecorder
        val mediaInfo = com.aliyun.svideosdk.common.struct.recorder.MediaInfo().apply {
            fps = 35
            gop = config.gop()
            videoCodec = config.videoCodec()
            videoQuality = config.videoQuality()
            videoWidth = config.videoWidth()
            videoHeight = config.videoHeight()
        }
        recorder?.apply {
            setMediaInfo(mediaInfo)
            setMirror(config.mirror())
            setGop(config.gop())
            setRatioMode(config.ratioMode())
            setEnableAudio(false)
            setResolutionMode(config.resolutionMode())
            cameraId = 0
            if (cameraId == 1) this@RecordFragment.cameraType = CameraType.BACK
            setCameraType(this@RecordFragment.cameraType)
            setZoomLevel(0)
            setPreviewSize(Size(config.videoWidth(), config.videoHeight()))
        }
        clipManager = recorder?.clipManager

        clipManager?.maxDuration = config.maxDuration()
        clipManager?.minDuration = config.minDuration()
        recorder?.setMirror(config.mirror())
        recorder?.setFlashType(FlashType.OFF)
        updateFlashIcon(FlashType.OFF)
        initOrientationListener()
        initGestureListeners()
        // The frame callback only logs open failures, and onChoosePreviewSize returns null rather
        // than choosing a size.
        recorder?.setFrameCallback(object : OnFrameCallback {
            override fun onFrameBack(data: ByteArray?, width: Int, height: Int, info: Camera.CameraInfo?) {
            }

            override fun onChoosePreviewSize(
                sizes: MutableList<Camera.Size>?,
                preferredSize: Camera.Size?
            ): Camera.Size? {
                return null
            }

            override fun openFailed() {
                Logger.debug("AliYunLog", "openFailed----------")
            }
        })
        recorder?.setRecordCallback(object : OnRecordCallback {
            override fun onInitReady() {
                Logger.info("RecordFragment", "onInitReady")
            }

            // Deletes the clip parts only when the recorded duration is above 0, then resets the
            // UI, auto-starting when the record button's mode is not 0.
            override fun onError(errorCode: Int) {
                Logger.info("RecordFragment", "onError : $errorCode")
                if (recorder != null &&
                    recorder!!.clipManager != null &&
                    recorder!!.clipManager.duration > 0
                ) {
                    recorder!!.clipManager.deleteAllPart()
                }
                WorkerPool.postAtFrontOfQueue {
                    resetRecordingUi(requireBinding().recordButton.getMode() != 0)
                }
            }

            override fun onFinish(outputPath: String) {
                Logger.info("RecordFragment", "outputPath : $outputPath")
                postOutputPath(outputPath)
            }

            // Posted through WorkerPool and skipped after clipFinished or without a view.
            // Milliseconds become whole seconds, zero-padded below 10: 7400 gives 00:07 and 12000
            // gives 00:12. Exceptions are only printed.
            override fun onProgress(duration: Long) {
                WorkerPool.postAtFrontOfQueue {
                    if (clipFinished) return@postAtFrontOfQueue
                    if (isViewCreated) {
                        try {
                            val sec = duration / 1000
                            val timeStr =
                                if (sec > 9) "00:$sec" else ("00:0$sec")
                            Logger.info(
                                "RecordFragment",
                                "timeTxt : $timeStr"
                            )
                            requireBinding().tvVideoTime.text = timeStr
                            requireBinding().tvVideoTime.visibility = View.VISIBLE
                            requireBinding().recordButton.setProgress(duration)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onClipComplete(validClip: Boolean, clipDuration: Long) {
                Logger.info(
                    "RecordFragment",
                    "onComplete validClip : $validClip, clipDuration : $clipDuration"
                )
                onClipComplete2(validClip, clipDuration)
            }

            override fun onMaxDuration() {
                Logger.info("RecordFragment", "onMaxDuration")
            }
        })
        recorder?.setTextureCallback(object : OnTextureIdCallback {
            // Belongs to this callback object, so each new recorder attaches recorderListener
            // again on its own first frame.
            private var firstFrame: Boolean = true

            override fun onTextureIdBack(
                textureId: Int,
                width: Int,
                height: Int,
                matrix: FloatArray?
            ): Int {
                if (firstFrame) {
                    firstFrame = false
                    cameraController.setListener(recorderListener)
                }
                // Every frame is processed, even while skipFrames is counting down and the result
                // is discarded.
                val processed = cameraController.process(null, textureId, width, height)
                return if (skipFrames > 0) {
                    skipFrames--
                    textureId
                } else {
                    processed
                }
            }

            // Scaled textures are returned unchanged.
            override fun onScaledIdBack(
                textureId: Int,
                width: Int,
                height: Int,
                matrix: FloatArray?
            ): Int {
                return textureId
            }

            // When the texture is destroyed, cameraController is released.
            override fun onTextureDestroyed() {
                cameraController.release()
            }
        })
        recorder?.setPreviewMode(2)
        setupCameraDefaults()
    }

    /**
     * Posted through WorkerPool; it clears the button's progress first. If a stop was requested,
     * the editor launch is stored for resumeCamera; otherwise it opens now.
     */
    private fun postOutputPath(outputPath: String?) {
        WorkerPool.postAtFrontOfQueue {
            requireBinding().recordButton.clearRecording()
            if (stopRequested) {
                pendingAction = Runnable {
                    openVideoEditor(outputPath)
                }
            } else {
                openVideoEditor(outputPath)
            }
        }
    }

    /**
     * Enables the preview mirror and uses the same CCROT0_FLIPVERTICAL value for both rotation and
     * flip, with CCROT0 as the base rotation. It then applies the beauty settings held in
     * eventTracker.data.
     */
    private fun setupCameraDefaults() {
        cameraController.setPreviewMirror(true)
        val flip = CameraRotation.CCROT0_FLIPVERTICAL
        cameraController.setRotation(flip)
        cameraController.setFlip(flip)
        cameraController.setBaseRotation(CameraRotation.CCROT0)
        BeautyUtils.applyBeauty(eventTracker.data)
    }
}
