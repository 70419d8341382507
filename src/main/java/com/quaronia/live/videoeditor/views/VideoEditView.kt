/*
 * Hosts a single-video editing screen: once the container is measured it builds the Aliyun editor
 * for the input URI, sizes the preview and overlay layers to the video's aspect ratio, and starts
 * playback. Stickers and classic brand tags are draggable children of dragLayout and are tracked
 * in stickerViewList and tagViewList, whose order decides tap priority and z-order. compose()
 * turns each sticker into an image paster and encodes an MP4, which either goes to the gallery and
 * is deleted, or is handed with tags, stickers and settings to VideoEditControlListener.onExport.
 * The listener and setInputFrom should be set before setInputParams, because the posted editor
 * setup reads inputFrom and reports failures through onError. New tags arrive as AddTagEvent on
 * the main thread while the view is registered with EventBus, and release() ends both the editor
 * and the registration.
 */
package com.quaronia.live.videoeditor.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Pair
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.effect.TrackEffectFilter
import com.aliyun.svideosdk.common.struct.project.Source
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack
import com.aliyun.svideosdk.editor.AliyunIEditor
import com.aliyun.svideosdk.editor.AliyunPasterManager
import com.aliyun.svideosdk.editor.EditorCallBack
import com.aliyun.svideosdk.editor.impl.AliyunComposeFactory
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory
import com.aliyun.svideosdk.editor.impl.AliyunPasterControllerImage
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.permissions.XXPermissions
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.Brand
import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.live.R
import com.quaronia.live.data.enumerable.StickerEntity
import com.quaronia.live.databinding.ViewVideoEditControlBinding
import com.quaronia.live.editor.event.AddTagEvent
import com.quaronia.live.helpers.popups.dialogfragments.PermissionRationaleDialog
import com.quaronia.live.photoeditor.views.TagConnectUserNoticeView
import com.quaronia.live.views.DragRelativeLayout
import com.quaronia.live.views.RotateScaleLayout
import com.quaronia.live.views.TagClassicEditView
import com.quaronia.live.views.TagClassicLeftEditViewV2
import com.quaronia.live.views.TagClassicRightEditViewV2
import com.quaronia.live.views.TagEditView
import com.quaronia.live.views.dialog.NiceAlertDialog
import com.nicelive.svideo.media.MediaInfo
import de.keyboardsurfer.android.widget.crouton.Crouton
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AlivcUrls
import unnamed.DiskCache
import unnamed.FileCleaner
import unnamed.FileObservables
import unnamed.FileUtils
import unnamed.FilterEffect
import unnamed.Logger
import unnamed.OnViewClickListener
import unnamed.OutputParam
import unnamed.PasterHolder
import unnamed.PermissionHelper
import unnamed.RxTransformers
import unnamed.DensityUtils
import unnamed.SourceItem
import unnamed.TagExporter
import unnamed.VideoParams
import unnamed.WorkerPool
import unnamed.handleSingleClick

/**
 * Registers itself with EventBus on construction; release() is the only place that destroys the
 * editor and unregisters it.
 */
class VideoEditView :
    RelativeLayout {
    /**
     * Only read by cleanupTempFiles, which deletes it in the background when it is non-null.
     */
    private var coverFile: File? = null
    /**
     * Set anew on each compose to a unique .mp4 under recordDir, or else under the
     * "video-editor/edit" cache dir. It is deleted after a gallery save or a compose error, and
     * kept for onExport on export.
     */
    private var outputFile: File? = null
    /**
     * Null until a filter is chosen, then the empty string once the filter is cleared; passed
     * as-is to onExport.
     */
    private var filterName: String? = null
    /**
     * compose returns early while this is null; its path is both the compose input and the
     * pre-edit video path in OutputParam.
     */
    private var inputUri: Uri? = null
    private var recordDir: File? = null
    internal lateinit var binding: ViewVideoEditControlBinding
    /**
     * Null before initEditor runs and after release(); the playback helpers and volume keys skip
     * their work while it is null.
     */
    internal var editor: AliyunIEditor? = null
    private var pasterManager: AliyunPasterManager? = null
    /**
     * Supplies the noise-reduction flag and, for recorded or cropped input, the first MediaInfo
     * file that cleanupTempFiles deletes.
     */
    private var inputParams: VideoParams = VideoParams.VideoParamsBuilder().build()
    private var videoParams: AliyunVideoParam = AliyunVideoParam()
    /**
     * Blocks re-entry into compose. It becomes true only after the compose call returns 0 and is
     * reset in the completion and error callbacks.
     */
    private var composing = false
    private var released = false
    private var suspended = false
    /**
     * "input_from_record" skips the aspect-ratio crop in initEditor and marks the source file for
     * deletion on back.
     */
    private var inputFrom: String = "input_from_gallery"
    /**
     * Output width divided by output height, so 0.5625 is 9:16 portrait.
     */
    private var videoRatio = 0.5625f //宽高比
    /**
     * Width over height of secondFrameLayout as measured when initEditor runs.
     */
    private var containerRatio = 0.5625f
    private var layoutMode = 2
    /**
     * Stays SCALE unless initEditor switches to FILL for a gallery video wider than both 9:16 and
     * the container.
     */
    private var displayMode = VideoDisplayMode.SCALE
    /**
     * Flipped by the sound switch and reported to onExport as hasAudio.
     */
    private var soundOn = true
    private var isCropFile = false

    private val containerSize = Point()
    private val editorCallBack: EditorCallBack = PlaybackCallback(this)
    /**
     * Changed in steps of 5 by the volume keys and clamped to 0..100.
     */
    private var volume = 50 // (0 - 100)
    /**
     * Captured in onPause and used by onResume; it starts as true, so a resume without an earlier
     * pause also starts playback.
     */
    private var wasPlaying = true
    private var noiseReduction = false
    private var activity: FragmentActivity? = null
    /**
     * Paster controllers created for stickers during a compose; removeEffectImages takes them back
     * out of pasterManager once that compose ends or fails.
     */
    private val effectImages: ArrayList<AliyunPasterControllerImage> = ArrayList()
    /**
     * Fades the pause icon out over 120 ms when playback resumes; fillAfter leaves it at alpha 0.
     */
    private val fadeAnim = AlphaAnimation(1f, 0f)
    /**
     * Shrinks the pause icon from 1.6x to 1x around its centre when playback pauses.
     */
    private val scaleAnim = ScaleAnimation(
        1.6f,
        1f,
        1.6f,
        1f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )
    private var dragOffsetY = 0
    /**
     * Last single-tap point inside the drag layer, starting at the layer centre; a tag chosen from
     * search is placed here.
     */
    private val touchPoint = Point()
    internal val tempLocation = IntArray(2)
    /**
     * List order matches z-order inside dragLayout, with the last entry on top; a sticker joins
     * only after its image has loaded.
     */
    private val stickerViewList: ArrayList<VideoStickerView> = ArrayList()
    /**
     * Limited to 5 entries by showSearchTag. A new tag view is appended only when its edit
     * callback fires, not when it is first added to the layout.
     */
    internal val tagViewList = ArrayList<TagEditView>()
    private var controlListener: VideoEditControlListener? = null
    /**
     * While true, taps do not flip tags; the next addClassicTag searches for a free spot and then
     * resets it to false.
     */
    private var needsPositionFix = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        binding = ViewVideoEditControlBinding.inflate(LayoutInflater.from(context), this, true)
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Runs after all property initializers, so dragListener and the animations already exist
        // here.
        initListeners()
    }

    /**
     * Call once the listener is set. The editor is created only after secondFrameLayout has been
     * laid out, and any exception during that setup is reported through onError.
     */
    fun setInputParams(
        activity: FragmentActivity,
        inputParams: VideoParams,
        videoParam: AliyunVideoParam,
        uri: Uri
    ) {
        inputUri = uri
        this.activity = activity
        this.inputParams = inputParams
        videoParams = videoParam
        // For example, a 720x1280 output gives 720 / 1280 = 0.5625.
        videoRatio =
            videoParam.getOutputWidth() * 1.0f / videoParam.getOutputHeight()
        // post delays the setup until layout has run, so width and height are no longer 0.
        binding.secondFrameLayout.post {
            try {
                val width = binding.secondFrameLayout.width
                initEditor(uri, width, binding.secondFrameLayout.height)
            } catch (e: Exception) {
                e.printStackTrace()
                controlListener?.onError()
            }
        }
    }

    fun setInputFrom(from: String?) {
        // Both null and the empty string fall back to the gallery source.
        inputFrom = if (null == from || from.isEmpty()) "input_from_gallery" else from
    }

    fun setIsCropFile(crop: Boolean) {
        isCropFile = crop
    }

    fun setRecordDir(dir: File?) {
        recordDir = dir
    }

    /**
     * Unlike the save button, export shows the progressView and hands the result to onExport
     * instead of the gallery.
     */
    fun exportVideo() {
        compose(true)
    }

    fun markSuspended() {
        suspended = true
    }

    fun clearSuspended() {
        suspended = false
    }

    fun setOnControlListener(listener: VideoEditControlListener?) {
        controlListener = listener
    }

    /**
     * A null or empty path clears the filter. Otherwise the filter is applied for the whole video,
     * and if the path contains a separator its URL is built from the last path segment, e.g.
     * ".../filters/warm" gives "warm". With no editor, filterName is still updated.
     */
    fun setFilterEffect(filterEffect: FilterEffect) {
        if (filterEffect.path.isNullOrEmpty()) {
            editor?.removeFilter()
            filterName = ""
        } else {
            filterName = filterEffect.name
            val source = Source(filterEffect.path)
            source.setId(filterEffect.id.toString())
            if (source.path != null && source.path.contains(File.separator)) {
                source.setURL(
                    AlivcUrls.buildAppResourceUrl(
                        "filter",
                        source.path.substring(source.path.lastIndexOf(File.separator) + 1)
                    )
                )
            }
            // Start time and duration are both 0 ms; resId carries the effect id.
            val effectFilter = TrackEffectFilter.Builder()
                .source(source)
                .startTime(0, TimeUnit.MILLISECONDS)
                .duration(0, TimeUnit.MILLISECONDS)
                .resId(filterEffect.id)
                .build()
            editor?.applyFilter(effectFilter)
        }
    }

    fun setControlsHidden(hidden: Boolean) {
        binding.apply {
            llActions.visibility = if (hidden) View.GONE else View.VISIBLE
            ivClose.visibility = if (hidden) View.GONE else View.VISIBLE
            tvNext.visibility = if (hidden) View.GONE else View.VISIBLE
            llSoundSwitch.visibility = if (hidden) View.GONE else View.VISIBLE
            // Clears any fillAfter end state left by the pulse or fade, so the visibility set next
            // takes effect as written.
            ivPause.clearAnimation()
            ivPause.visibility = if (hidden) View.GONE else View.VISIBLE
        }
        if (hidden) {
            hideStickerViews()
        } else {
            showStickerViews()
            // After controls are shown again, the pause icon is only visible when playback is not
            // running.
            if (null != editor && editor!!.isPlaying) {
                binding.ivPause.visibility = View.GONE
            } else {
                binding.ivPause.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Nulling editor afterwards turns later playback and compose calls into no-ops.
     */
    fun release() {
        released = true
        if (null != editor) {
            editor!!.onDestroy()
        }
        editor = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * With no editor this returns before saving wasPlaying, so the previous value carries over to
     * onResume.
     */
    fun onPause() {
        val currentEditor = editor ?: return
        wasPlaying = currentEditor.isPlaying
        pauseIfPlaying()
        binding.ivPause.visibility = View.GONE
        currentEditor.saveEffectToLocal()
    }

    /**
     * After resuming, non-tag pasters in firstFrameLayout are dropped through releasePasterViews.
     */
    fun onResume() {
        if (wasPlaying) {
            resumeOrPlay()
            binding.ivPause.visibility = View.GONE
        }
        releasePasterViews()
    }

    /**
     * The view joins dragLayout at once but enters stickerViewList only when loading succeeds; a
     * failed load removes it again, and delete removes it from both.
     */
    fun addSticker(pictureSticker: StickerEntity) {
        val videoStickerView = VideoStickerView(context)
        // Both branches equal the list size, so the new sticker is inserted on top of the tracked
        // ones.
        val index = if (stickerViewList.isEmpty()) 0 else stickerViewList.size
        binding.dragLayout.addDragViewAt(videoStickerView, index)
        // Gives the sticker the drag layer's size so it can keep itself inside those bounds.
        val outContainerSize = Pair(
            binding.dragLayout.width,
            binding.dragLayout.height
        )
        videoStickerView.setOutContainerSize(outContainerSize)
        videoStickerView.loadSticker(pictureSticker, object : VideoStickerView.StickerLoadCallback {
            override fun onSuccess() {
                stickerViewList.add(videoStickerView)
            }

            override fun onFailure2() {
                Toaster.show(R.string.load_failed)
                binding.dragLayout.removeDragView(videoStickerView)
            }
        })
        videoStickerView.setRotateScaleLayoutController(object : RotateScaleLayout.RotateScaleController {
            override fun onDelete(ro: View?) {
                stickerViewList.remove(videoStickerView)
                binding.dragLayout.removeDragView(videoStickerView)
            }

            override fun onTurn(ro: View?) {}
            override fun onShowStateChanged(show: Boolean) {}
        })
    }

    /**
     * Returns true only when the search view was open and got the back press. Otherwise it starts
     * deleting temporary files in the background and returns false so the host can go on closing.
     */
    fun handleBackPressed(): Boolean {
        var handled = false
        if (searchVisible) {
            hideSearchTagView(false)
            handled = true
        } else {
            cleanupTempFiles()
        }
        return handled
    }

    /**
     * Volume keys are always consumed, even before the editor exists. For example, 98 + 5 is
     * clamped to 100 and 3 - 5 to 0.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        var handled = true
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                volume += 5
                if (volume > 100) {
                    volume = 100
                }
                if (null != editor) {
                    editor!!.setVolume(volume)
                }
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                volume -= 5
                if (volume < 0) {
                    volume = 0
                }
                if (null != editor) {
                    editor!!.setVolume(volume)
                }
            }

            else -> handled = super.onKeyDown(keyCode, event)
        }
        return handled
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListeners() {
        // 120 ms animations with fillAfter keep the icon at its final scale or alpha until the
        // next clearAnimation.
        scaleAnim.duration = 120
        scaleAnim.fillAfter = true
        fadeAnim.duration = 120
        fadeAnim.fillAfter = true
        binding.ivClose.handleSingleClick {
            controlListener?.onClose()
        }

        binding.ivSave.handleSingleClick {
            //保存
            requestWritePermissionAndSave()
        }
        binding.ivTag.handleSingleClick {
            //标签
            hideStickerControls()
            showSearchTag()
        }
        binding.ivSticker.handleSingleClick {
            //贴纸
            hideStickerControls()
            enterStickerMode()
        }
        binding.ivFilter.handleSingleClick {
            //滤镜
            hideStickerControls()
            controlListener?.onFilter()
        }
        // A plain click listener is enough here because compose ignores calls while composing and
        // disables tvNext.
        binding.tvNext.setOnClickListener {
            //发布
            exportVideo()
        }
        // Sets the music weight of every clip to 0 or 100. The icon and text then show the action
        // the next tap will take, and soundOn flips even when no editor exists yet.
        binding.llSoundSwitch.handleSingleClick {
            //原声开关
            val clips = editor?.sourcePartManager?.allClips
            if (soundOn) {
                //关闭原声
                clips?.forEach { clip ->
                    val id = clip.getId()
                    editor?.applyMusicWeight(id, 0)
                }
                binding.fifthImage.setImageResource(R.drawable.icon_control_mx_off)
                binding.secondTextView.setText(R.string.open_sound)
            } else {
                //开启原声
                clips?.forEach { clip ->
                    val id = clip.getId()
                    editor?.applyMusicWeight(id, 100)
                }
                binding.fifthImage.setImageResource(R.drawable.icon_control_zy)
                binding.secondTextView.setText(R.string.close_sound)
            }
            soundOn = !soundOn
        }
        // swallow all touches on the progress view
        binding.progressView.setOnTouchListener { _, _ ->
            return@setOnTouchListener true
        }
        // dragListener is already initialised because property initializers run before this
        // constructor-time call.
        binding.dragLayout.setDragChildViewPositionChanged(dragListener)
        binding.dragLayout.setDragRelativeController(object : DragRelativeLayout.DragRelativeController {
            // Returning false stops the long press from reaching stickers. That happens only for
            // the first deletable classic tag under the finger, after a delete confirmation is
            // shown; otherwise the drag layer handles the long press.
            override fun onLongPressCheck(x: Float, y: Float): Boolean {
                for (tagEditView in tagViewList) {
                    if (RotateScaleLayout.isTouchInView(x, y, tagEditView)) {
                        if (tagEditView is TagClassicEditView) {
                            if (!tagEditView.currentOperateTag.unDeletable) {
                                confirmDeleteTag(tagEditView)
                                //如果删除标签，则长按不会删除贴纸
                                return false
                            }
                        }
                    }
                }
                return true
            }

            override fun onSwipe(direction: Int) {}

            override fun onSingleTap(x: Float, y: Float) {
                handleSingleTap(x, y)
            }

            // Only the sticker being dragged keeps its controls visible; every other sticker's
            // controls are hidden first.
            override fun onDragStateChanged(target: View, pressed: Boolean) {
                hideStickerControls()
                if (VideoStickerView::class.java.isAssignableFrom(target.javaClass)) {
                    (target as VideoStickerView).showViews()
                }
            }

            // Brings a touched sticker to the top. For example, with size 3 and index 0 it is
            // removed and appended in the list, then re-added to dragLayout at index 2. An index
            // of -1, or one already last, changes nothing.
            override fun onViewSelected(view: View?, longPress: Boolean) {
                if (view == null) return
                if (view is VideoStickerView) {
                    //将贴纸移动到最上层
                    var size = stickerViewList.size
                    val index =
                        stickerViewList.indexOf(view)
                    Logger.info("VideoEditView", "size : $size, index : $index")
                    if (index >= 0 && index < size - 1) {
                        stickerViewList.removeAt(index)
                        stickerViewList.add(view)
                        binding.dragLayout.removeDragView(view)
                        // Pre-decrement gives the last index (size - 1), which matches the
                        // sticker's new position in the list.
                        binding.dragLayout.addDragViewAt(view, --size)
                    }
                }
            }

            override fun onTouchUp() {}
        })
    }

    /**
     * Gallery video wider than 9:16 and wider than the container is switched to FILL with height =
     * width / videoRatio. For example, a 1080x1920 container with a 1:1 video gives a height of
     * 1080. Recorded video, or video at or below 9:16, keeps the full container and SCALE.
     */
    private fun initEditor(uri: Uri, width: Int, height: Int) {
        containerRatio = 1f * width / height
        val callBack = editorCallBack
        callBack.mNeedRenderCallback = 2
        editor = AliyunEditorFactory.creatAliyunEditor(uri, callBack)
        val params = binding.textureView.getLayoutParams()
        params.width = width
        params.height = height
        val frameParams = binding.firstFrameLayout.getLayoutParams()
        frameParams.width = width
        frameParams.height = height
        val layoutParams = binding.dragLayout.getLayoutParams()
        layoutParams.width = width
        layoutParams.height = height
        //条件一：如果是拍摄的小视频，则不需要根据比例放大或者裁剪
        if (inputFrom != "input_from_record") {
            //条件二：如果原视频的比例<=9:16，不需要放大裁剪
            if (!(videoRatio <= 0.5625f)) {
                //条件三：如果原视频的比例>容器的比例，则需要裁剪
                if (videoRatio > containerRatio) {
                    //裁剪
                    displayMode = VideoDisplayMode.FILL
                    //调整高度
                    params.height = (width / videoRatio).toInt()
                    frameParams.height = (width / videoRatio).toInt()
                    layoutParams.height = (width / videoRatio).toInt()
                }
                layoutMode = 3
            }
        }
        // All three layers get the texture view's params, so the preview, the frame layer and the
        // drag layer share one size.
        binding.textureView.setLayoutParams(params)
        binding.firstFrameLayout.setLayoutParams(params)
        binding.dragLayout.setLayoutParams(params)
        // Before any tap, a tag lands at the centre, e.g. (540, 540) for a 1080x1080 layer.
        touchPoint.set(params.width / 2, params.height / 2)
        containerSize.set(params.width, params.height)

        pasterManager = editor!!.pasterManager
        // The paster manager works in the same pixel space as the preview, which is also where
        // sticker positions are measured.
        pasterManager!!.setDisplaySize(params.width, params.height)
        // The return code is checked only after configuration; when it is non-zero, onError fires
        // and playback never starts.
        val ret = editor!!.init(null, context.applicationContext)
        editor!!.setDisplayView(binding.textureView)
        editor!!.setDisplayMode(displayMode)
        editor!!.setVolume(volume)
        editor!!.setFillBackgroundColor(Color.BLACK)
        val sources = editor!!.sourcePartManager.allClips
        noiseReduction = inputParams.isNoiseReduction
        // Needs at least one clip; an empty list throws here and is caught in setInputParams,
        // which then calls onError. Strength is 20 with noise reduction and 0 without.
        editor!!.denoise(sources[0].getId(), if (noiseReduction) 20 else 0)
        if (ret != 0) {
            controlListener?.onError()
            return
        }

        editor?.play()
    }

    private fun showSearchTag() {
        // At 5 or more tags a notice dialog is shown instead, and only if an activity is set.
        if (tagViewList.size >= 5) {
            activity?.let { mActivity ->
                NiceAlertDialog.Builder().setTitle(context.getString(R.string.too_many_tags))
                    .setCancelVisible(false).show(mActivity.supportFragmentManager, "showSearchTagView")
            }
            return
        }
        binding.llActions.visibility = View.GONE
        binding.ivClose.visibility = View.GONE
        binding.tvNext.visibility = View.GONE
        binding.llSoundSwitch.visibility = View.GONE
        binding.searchTagView.visibility = View.VISIBLE
        binding.searchTagView.showSearch()
        // Back presses route here through handleBackPressed while this flag is true.
        searchVisible = true
    }

    private var searchVisible = false
    /**
     * The keyboard is always hidden. When not adding a tag, a back press the search view handles
     * itself keeps it open; addNewTag true always closes it and restores the controls.
     */
    private fun hideSearchTagView(addNewTag: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        if (!searchVisible) return
        if (!addNewTag && binding.searchTagView.onBackPressed()) {
            return
        }
        binding.llActions.visibility = View.VISIBLE
        binding.ivClose.visibility = View.VISIBLE
        binding.tvNext.visibility = View.VISIBLE
        binding.llSoundSwitch.visibility = View.VISIBLE
        binding.searchTagView.hideSearch()
        binding.searchTagView.setVisibility(View.GONE)
        searchVisible = false
    }

    private fun showOverlayDialog() {
        activity?.let { mActivity ->
            NiceAlertDialog.Builder().setTitle(context.getString(R.string.overlay_paster_dialog))
                .setCancelVisible(false)
                .show(mActivity.supportFragmentManager, "popupOverlayDialog")
        }
    }

    /**
     * Confirming removes the tag from both the list and the drag layer; cancelling leaves it in
     * place.
     */
    private fun confirmDeleteTag(tagView: View) {
        activity?.let { mActivity ->
            NiceAlertDialog.Builder().setTitle(mActivity.getString(2131822558))
                .setOkClickListener(object : OnViewClickListener {
                    override fun onClick(v: View) {
                        tagViewList.remove(tagView)
                        binding.dragLayout.removeDragView(tagView)
                    }
                })
                .show(mActivity.supportFragmentManager, "popupDeleteDialog")
        }
    }

    /**
     * Tap priority is tag first, then stickers, then playback. The point is saved before checking,
     * so a tag added next from search lands here.
     */
    private fun handleSingleTap(x: Float, y: Float) {
        touchPoint.set(x.toInt(), (y - dragOffsetY).toInt())
        //点击FrameLayout层的标签，进入快捷编辑模式
        var entered = false
        for (tagEditView in tagViewList) {
            if (RotateScaleLayout.isTouchInView(x, y, tagEditView) && !needsPositionFix &&
                tagEditView is TagClassicEditView
            ) {
                hideStickerControls()
                replaceTagView(tagEditView)
                entered = true
                break
            }
        }
        if (entered) return
        //点到其他
        for (i in stickerViewList.indices.reversed()) {
            if (RotateScaleLayout.isTouchInView(x, y, stickerViewList[i])) {
                hideStickerControls()
                stickerViewList[i].showViews()
                entered = true
                break
            }
        }
        if (entered) return
        //如果点到其他区域
        for (videoStickerView in stickerViewList) {
            if (videoStickerView.isVisible()) {
                videoStickerView.hideViews()
            }
        }
        // Only a tap on empty space toggles playback, after hiding every sticker's controls.
        togglePlayback()
    }

    /**
     * Pausing plays the pulse on the icon, and resuming plays the fade so the icon ends invisible.
     */
    private fun togglePlayback() {
        editor ?: return
        if (editor!!.isPlaying) {
            pauseIfPlaying()
            playPauseIconPulse()
        } else {
            resumeOrPlay()
            playPauseIconFade()
        }
    }

    private fun playPauseIconPulse() {
        // Cancelling and resetting alpha and scale first lets quick repeated taps restart the
        // animation cleanly.
        scaleAnim.cancel()
        binding.ivPause.clearAnimation()
        binding.ivPause.alpha = 1f
        binding.ivPause.scaleX = 1f
        binding.ivPause.scaleY = 1f
        binding.ivPause.visibility = View.VISIBLE
        binding.ivPause.startAnimation(scaleAnim)
    }

    private fun playPauseIconFade() {
        fadeAnim.cancel()
        binding.ivPause.clearAnimation()
        binding.ivPause.alpha = 1f
        binding.ivPause.visibility = View.VISIBLE
        binding.ivPause.startAnimation(fadeAnim)
    }

    /**
     * Tags without a brand or brand title are ignored. A tag that would run past the screen width
     * becomes a RIGHT tag. For example, x = 900 with width 300 gives 1200 > 1080, so it is RIGHT
     * and buildTagLayoutParams shifts it to 750.
     */
    private fun addClassicTag(tag: ClassicTag, touchPoint: Point) {
        var point = Point(touchPoint.x, touchPoint.y)
        val brand = tag.brand
        if (brand == null || TextUtils.isEmpty(brand.title)) {
            return
        }
        if (needsPositionFix) {
            // findTagPosition writes into the touchPoint passed in, which for events is the shared
            // field.
            point = findTagPosition(tag, touchPoint)
            needsPositionFix = false
        }
        val tagView: TagClassicEditView
        val width = TagClassicEditView.getTagWidth(getContext(), tag.brand.title)
        if (point.x + width > rightLimit) {
            tag.direction = Tag.Direction.RIGHT
            tagView = TagClassicRightEditViewV2(getContext())
        } else {
            tag.direction = Tag.Direction.LEFT
            tagView = TagClassicLeftEditViewV2(getContext())
        }
        binding.dragLayout.addDragView(tagView, buildTagLayoutParams(point, width, tag.direction))
        tagView.bindTag(tag, object : TagEditView.TagEditCallback {
            override fun onEdit() {
                // Counted toward the 5-tag limit and included in export only once this callback
                // runs.
                tagViewList.add(tagView)
            }
        })
    }

    /**
     * Creates a view of the opposite direction at the old view's x and y margins. The new view,
     * the old view, the tag and the new direction all go to TagEditListener.
     */
    private fun replaceTagView(tags: TagClassicEditView) {
        val tag = tags.currentOperateTag as ClassicTag
        val direction = if (tag.direction === Tag.Direction.LEFT) Tag.Direction.RIGHT else Tag.Direction.LEFT
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(tags.x.toInt(), tags.y.toInt(), 0, 0)
        val tagView: TagClassicEditView =
            if (direction === Tag.Direction.LEFT) TagClassicLeftEditViewV2(
                getContext()
            ) else TagClassicRightEditViewV2(getContext())
        binding.dragLayout.addDragView(tagView, layoutParams)
        tagView.bindTag(tag, TagEditListener(tagView, this, tags, tag, direction))
    }

    /**
     * 为新标签寻找不与已有标签重叠的位置，找不到则留在原处
     */
    private fun findTagPosition(tag: ClassicTag, touchPoint: Point): Point {
        // Tag height is taken as the empty-tag width, here and in every overlap check.
        val tagWidth = TagClassicEditView.getTagWidth(getContext(), tag.brand.title)
        val tagHeight = TagClassicEditView.getEmptyTagWidth(context)
        var x = touchPoint.x
        var y = touchPoint.y
        //最小间距
        val padding = DensityUtils.dp2px(2f)

        // For the first existing tag that overlaps, it tries above, then further up, below,
        // further down, left, and finally right; the first free spot ends the loop. When every
        // option fails, it moves to the next overlapping tag, and with none found the point stays
        // unchanged.
        for (tagView in tagViewList) {
            if (!overlapsTagRect(tagView, tag, touchPoint)) {
                continue
            }
            val previousLeft = tagView.x.toInt()
            val previousY = tagView.y.toInt()
            val width = tagView.width
            val height = tagView.height

            //上方
            val aboveY = previousY - tagHeight - padding
            // For example, previousY 300, tagHeight 60 and padding 5 give 235, which is tried only
            // when it is above 0.
            if (aboveY > 0) {
                if (!collidesWithAny(tagViewList, tag, Point(x, aboveY))) {
                    y = aboveY
                    break
                }
                val position = findVerticalPosition(tagViewList, tag, Point(x, aboveY), false)
                if (null != position) {
                    y = position.y
                    break
                }
            }
            //下方
            val belowY = previousY + height + padding
            // The slot below must leave a full tag height inside the drag layer.
            if (belowY < this.binding.dragLayout.height - tagHeight) {
                if (!collidesWithAny(tagViewList, tag, Point(x, belowY))) {
                    y = belowY
                    break
                }
                val position = findVerticalPosition(tagViewList, tag, Point(x, belowY), true)
                if (null != position) {
                    y = position.y
                    break
                }
            }
            //左侧
            val leftX = previousLeft - tagWidth - padding
            if (leftX > 0 && !collidesWithAny(tagViewList, tag, Point(leftX, y))) {
                x = leftX
                break
            }
            //右侧
            var previousRight = previousLeft + width + padding
            if (previousRight >= this.binding.dragLayout.width ||
                collidesWithAny(tagViewList, tag, Point(previousRight, y))
            ) {
                continue
            }
            // For example, with rightLimit 1080, previousRight 900 and tagWidth 300, 1200 > 1080
            // moves it back to 600.
            if (previousRight + tagWidth > rightLimit) {
                //超出屏幕，向左移回一个标签宽度
                previousRight -= tagWidth
                if (previousRight <= 0 || collidesWithAny(tagViewList, tag, Point(previousRight, y))) {
                    continue
                }
            }
            x = previousRight
            break
        }
        // The result is stored on the tag and in touchPoint, in drag-layer pixels.
        tag.x = x.toDouble()
        tag.y = y.toDouble()
        touchPoint.x = x
        touchPoint.y = y
        return touchPoint
    }

    /**
     * Starts one step past location, which the caller has already tested, and moves by one tag
     * height per call. For example, with height 60 going up from 235 it tries 175, 115, 55, then
     * -5 returns null. A y within one step of the bottom also gives null.
     */
    private fun findVerticalPosition(
        tagViews: List<TagEditView>?,
        tag: ClassicTag,
        location: Point,
        down: Boolean
    ): Point? {
        var step = TagClassicEditView.getEmptyTagWidth(context)
        if (!down) {
            //如果向上
            step = -step
        }
        val point = Point(location.x, location.y + step)
        val y = point.y
        if (y <= 0 || y >= this.binding.dragLayout.height - abs(step)) {
            return null
        }

        return if (collidesWithAny(tagViews, tag, point)) {
            findVerticalPosition(tagViews, tag, point, down)
        } else {
            point
        }
    }

    /**
     * A null or empty list counts as no collision.
     */
    private fun collidesWithAny(
        tagViews: List<TagEditView>?,
        tag: ClassicTag,
        point: Point
    ): Boolean {
        if (tagViews == null || tagViews.isEmpty()) {
            return false
        }
        for (tagView in tagViews) {
            if (overlapsTagRect(tagView, tag, point)) {
                return true
            }
        }
        return false
    }

    /**
     * Compares the would-be tag rectangle at point with the view's current x, y and size.
     * Rect.intersects needs a real overlap, so rectangles that only share an edge do not collide.
     */
    private fun overlapsTagRect(
        tagView: TagEditView,
        tag: ClassicTag,
        point: Point
    ): Boolean {
        val width = TagClassicEditView.getTagWidth(getContext(), tag.brand.title)
        val height = TagClassicEditView.getEmptyTagWidth(getContext())
        val newRect =
            Rect(point.x, point.y, point.x + width, point.y + height)
        val left = tagView.x.toInt()
        val top = tagView.y.toInt()
        val tagRect =
            Rect(left, top, left + tagView.width, top + tagView.height)
        return Rect.intersects(tagRect, newRect)
    }

    /**
     * 根据触摸点、标签宽度和方向计算标签的布局参数
     * @param touchPoint 触摸点
     * @param width 标签宽度
     * @param direction 标签方向
     * @return 布局
     */
    private fun buildTagLayoutParams(
        touchPoint: Point,
        width: Int,
        direction: Tag.Direction
    ): RelativeLayout.LayoutParams {
        // Top is clamped to at least 0 and so the tag fits inside the measured height. For
        // example, with height 1920, tag 60 and top 1900, it becomes 1860.
        val top = touchPoint.y.coerceAtLeast(0)
        val topMaxPoint = this.binding.dragLayout.measuredHeight
        val topAdjust =
            if (TagClassicEditView.getEmptyTagWidth(context) + top > topMaxPoint) topMaxPoint - TagClassicEditView.getEmptyTagWidth(
                context
            ) else top

        // 处理左Margin
        var leftAdjust = touchPoint.x
        // RIGHT tags move left by half their width, but never past 0.
        if (direction === Tag.Direction.RIGHT) {
            leftAdjust = (leftAdjust - width / 2).coerceAtLeast(0)
        }
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(leftAdjust, topAdjust, 0, 0)
        return layoutParams
    }

    /**
     * Declared after initListeners, yet initialised before the constructor body runs, so the drag
     * layer receives a non-null listener.
     */
    private val dragListener = DragListener(this)

    /**
     * True when any tag other than changedView covers at least half of either view's area.
     */
    fun hasOverlappingTag(
        tagViewList: ArrayList<TagEditView>,
        changedView: View
    ): Boolean {
        return tagViewList.any { otherView -> otherView != changedView && isOverlapping(changedView, otherView) }
    }

    /**
     * Works in screen coordinates. For example, two 100x50 views offset by 40 px horizontally give
     * overlapX 60 and overlapY 50, so 3000 / 5000 = 0.6 ≥ 0.5. The division is reached only when
     * both overlaps are positive, which needs non-zero sizes.
     */
    internal fun isOverlapping(view1: View, view2: View): Boolean {
        val location1 = IntArray(2)
        view1.getLocationOnScreen(location1)
        val x1 = location1[0]
        val y1 = location1[1]
        val width1 = view1.width
        val height1 = view1.height
        val location2 = IntArray(2)
        view2.getLocationOnScreen(location2)
        val x2 = location2[0]
        val y2 = location2[1]
        val width2 = view2.width
        val height2 = view2.height
        val overlapX = min(x1 + width1, x2 + width2) - max(x1, x2)
        val overlapY = min(y1 + height1, y2 + height2) - max(y1, y2)
        if (overlapX > 0 && overlapY > 0) {
            val overlapArea = (overlapX * overlapY).toFloat()
            val area1 = width1 * height1.toFloat()
            val area2 = width2 * height2.toFloat()
            return overlapArea / area1 >= OVERLAP_THRESHOLD || overlapArea / area2 >= OVERLAP_THRESHOLD
        }
        return false
    }

    /**
     * The host must call leaveStickerMode to bring these controls back.
     */
    private fun enterStickerMode() {//进入编辑贴纸模式
        binding.ivClose.visibility = View.GONE
        binding.llActions.visibility = View.GONE
        binding.llSoundSwitch.visibility = View.GONE
        binding.tvNext.visibility = View.GONE
        controlListener?.onHideEditor()
    }

    fun leaveStickerMode() {
        binding.ivClose.visibility = View.VISIBLE
        binding.llActions.visibility = View.VISIBLE
        binding.llSoundSwitch.visibility = View.VISIBLE
        binding.tvNext.visibility = View.VISIBLE
    }

    private fun requestWritePermissionAndSave() {
        // Already granted goes straight to a gallery save; otherwise a rationale dialog comes
        // first, and its confirm button triggers the system request.
        if (XXPermissions.isGranted(context, "android.permission.WRITE_EXTERNAL_STORAGE"))
            compose()
        else activity?.let { mActivity ->
            PermissionHelper.requestWithRationale(
                mActivity,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                arrayOf("保存视频"),
                object : PermissionRationaleDialog.PermissionRationaleDialogListener() {
                    override fun onConfirm() {
                        requestStoragePermission()
                    }
                }
            )
        }
    }

    private fun requestStoragePermission() {
        activity?.let { mActivity ->
            XXPermissions.with(mActivity)
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .request { _, _ -> compose() }
        }
    }

    /**
     * toExport false saves to the gallery with a spinner in place of the save icon; true shows the
     * progressView instead. tvNext stays disabled until completion, error or a failed start.
     */
    private fun compose(toExport: Boolean = false) {
        if (composing) {
            return
        }
        // Local copies allow smart casts and keep one editor for the whole compose.
        val editor = editor
        val uri = inputUri
        if (null == editor || null == uri) {
            return
        }
        if (toExport) {
            binding.progressBar.visibility = View.GONE
            binding.ivSave.visibility = View.VISIBLE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.ivSave.visibility = View.GONE
        }
        binding.tvNext.setEnabled(false)

        hideStickerControls()
        // Every sticker is burned in as an image paster before encoding and removed again
        // afterwards.
        for (stickerView in stickerViewList) {
            val effectImage = createStickerImage(
                stickerView.getCurrentSticker()!!
            )
            effectImages.add(effectImage)
            effectImage.apply()
            Logger.info("VideoEditView", "effectPicture : $effectImage")
        }
        //导出输出目录
        outputFile =
            if (null != recordDir) File(recordDir, FileUtils.generateUniqueName(".mp4")) else File(
                DiskCache.getOrCreateDir(
                    getContext(),
                    "video-editor/edit"
                ), FileUtils.generateUniqueName(".mp4")
            )
        val saved = editor.saveEffectToLocal()
        Logger.info("VideoEditView", "effectToLocal : $saved")
        val callBack: AliyunIComposeCallBack = object : AliyunIComposeCallBack {
            override fun onComposeProgress(i: Int) {
                // Progress is drawn only for exports.
                activity?.runOnUiThread { if (toExport) binding.progressView.setProgress(i) }
            }

            override fun onComposeCompleted() {
                // 视频合成完成
                if (toExport) {
                    activity?.runOnUiThread {
                        composing = false
                        removeEffectImages()
                        binding.progressBar.visibility = View.GONE
                        binding.ivSave.visibility = View.VISIBLE
                        prepareExport()
                    }
                } else {
                    // The gallery save and the file deletion run on the callback's thread; only UI
                    // restore and resuming playback go to the UI thread.
                    composing = false
                    val result = TagExporter.INSTANCE.saveVideoToGallery(
                        context.applicationContext, outputFile
                    )
                    if (result) {
                        Toaster.show(R.string.video_saved_alert_info)
                    } else {
                        Toaster.show(R.string.save_failed)
                    }
                    FileCleaner.delete(outputFile)
                    activity?.runOnUiThread {
                        removeEffectImages()
                        binding.progressBar.visibility = View.GONE
                        binding.ivSave.visibility = View.VISIBLE
                        binding.ivPause.visibility = View.GONE
                        binding.tvNext.isEnabled = true
                        resumeOrPlay()
                    }
                }
            }

            override fun onComposeError(i: Int) {
                // The partial output is deleted before the UI is restored; the message depends on
                // the mode.
                FileCleaner.delete(outputFile)
                activity?.runOnUiThread {
                    composing = false
                    removeEffectImages()
                    resumeOrPlay()
                    binding.progressBar.visibility = View.GONE
                    binding.ivSave.visibility = View.VISIBLE
                    binding.progressView.reset()
                    binding.tvNext.isEnabled = true
                    if (toExport) {
                        Toaster.show(R.string.composing_failed)
                    } else {
                        Toaster.show(R.string.save_failed)
                    }
                }
            }
        }
        val mAliyunCompose = AliyunComposeFactory.createAliyunBaseCompose()
        mAliyunCompose.init(context.applicationContext)
        // Encodes from the input URI's path to outputFile.
        val result = mAliyunCompose.compose(uri.path, outputFile!!.absolutePath, callBack)
        // A start failure rolls back the pasters and UI right away, and composing stays false.
        if (result != 0) {
            removeEffectImages()
            binding.progressBar.visibility = View.GONE
            binding.ivSave.visibility = View.VISIBLE
            binding.tvNext.isEnabled = true
            Toaster.show(R.string.composing_failed)
            resumeOrPlay()
            return
        }
        if (toExport) {
            binding.progressView.start()
        }
        // Set only after a successful start, so a failed start can be retried at once.
        composing = true
    }

    fun hideStickerControls() {
        for (stickerView in stickerViewList) {
            stickerView.hideViews()
        }
    }

    /**
     * Only changes visibility; the stickers stay in the list and in the export.
     */
    fun hideStickerViews() {
        if (stickerViewList.isEmpty()) {
            return
        }
        for (stickerView in stickerViewList) {
            stickerView.visibility = View.GONE
        }
    }

    fun showStickerViews() {
        if (stickerViewList.isEmpty()) {
            return
        }
        for (stickerView in stickerViewList) {
            stickerView.visibility = View.VISIBLE
        }
    }

    private fun releasePasterViews() {
        // Walks from the last child down, so any child removed by removePaster does not shift the
        // indices still to visit.
        for (i in binding.firstFrameLayout.getChildCount() - 1 downTo 0) {
            val v = binding.firstFrameLayout.getChildAt(i)
            val tag = v.getTag()
            if (null != tag && tag is PasterHolder) {
                val isTag = tag.isTag()
                // Tag holders are kept; only non-tag pasters are removed.
                if (!isTag) {
                    Logger.d("VideoEditView", "removePaster")
                    tag.removePaster()
                }
            }
        }
    }

    private fun removeEffectImages() {
        if (effectImages.isEmpty()) {
            return
        }
        for (pic in effectImages) {
            Logger.info("VideoEditView", pic.toString())
            if (null != pasterManager) {
                pasterManager!!.remove(pic)
            }
        }
        effectImages.clear()
    }

    /**
     * Rotation is negated, wrapped, and converted with 3.14 standing for pi. For example, 90 gives
     * 90 - 180 = -90, which is -1.57; 270 gives 90, which is 1.57; -90 gives 1.57; -270 gives
     * -1.57.
     */
    private fun createStickerImage(stickerEntity: StickerEntity): AliyunPasterControllerImage {
        Logger.info(
            "VideoEditView", "videoWidth : " + editor!!.videoWidth + ", videoHeight : " + editor!!.videoHeight
                    + "\nvideoRatio : " + videoRatio + ", containerRatio : " + containerRatio
        )
        if (videoRatio < containerRatio) {
            val width = binding.textureView.width
            val height = binding.textureView.height
            val positionY = stickerEntity.positionInfo.picY
        }
        if (videoRatio > containerRatio) {
            val height = binding.textureView.height
            val width = binding.textureView.width
            val positionX = stickerEntity.positionInfo.picX
        }
        // 角度转换为弧度
        val rotatedRadian: Float
        val rotatedEdge: Double = stickerEntity.positionInfo.picRotation.toDouble()
        rotatedRadian = if (rotatedEdge >= 0) {
            var w: Double
            w = if (rotatedEdge > 180) {
                180 - (rotatedEdge - 180)
            } else {
                rotatedEdge - (rotatedEdge * 2)
            }
            (w * 1.0 / 180 * 3.14).toFloat()
        } else {
            var w = 0.0
            if (rotatedEdge > -180) {
                w = abs(rotatedEdge)
            } else {
                w = 360 + rotatedEdge
                w -= w * 2
            }
            (w * 1.0 / 180 * 3.14).toFloat()
        }

        val item = SourceItem()
        val source = Source(stickerEntity.path)
        source.setId(stickerEntity.id.toString())
        source.setURL(stickerEntity.normalPic)
        item.source = source
        // The paster spans the whole video from 0 ms, with position and size taken straight from
        // the sticker's positionInfo.
        val paster = pasterManager!!.addImage(item.source)
        if (null != paster) {
            paster.setStartTime(0, TimeUnit.MILLISECONDS)
            paster.setDuration(
                editor!!.playerController.duration,
                TimeUnit.MILLISECONDS
            )
            paster.setPosition(
                PointF(stickerEntity.positionInfo.picX.toFloat(), stickerEntity.positionInfo.picY.toFloat())
            )
            paster.setSize(stickerEntity.positionInfo.picWidth, stickerEntity.positionInfo.picHeight)
            paster.setRotate(rotatedRadian)
        }
        return paster!!
    }

    private fun prepareExport() {
        if (null == activity) return
        // The emitted file becomes both the project cover and coverPath. doFinally resets progress
        // and re-enables tvNext, and the subscription is tied to the activity lifecycle.
        FileObservables.create(outputFile!!.absolutePath).doFinally {
            binding.progressView.reset()
            binding.tvNext.setEnabled(true)
        }.`as`(RxTransformers.bindLifecycle(activity!!))
            .subscribe { file: File ->
                val stickerEntities = ArrayList<StickerEntity>()
                // Stickers are listed in z-order, bottom first.
                for (videoStickerView in stickerViewList) {
                    stickerEntities.add(videoStickerView.getCurrentSticker())
                }
                val tags = ArrayList<Tag>()
                // Only the two classic tag subclasses are exported, each positioned against the
                // drag layer's width and height.
                for (tagView in tagViewList) {
                    if (tagView is TagClassicLeftEditViewV2) {
                        tags.add(
                            tagView.positionTag(
                                binding.dragLayout.width,
                                binding.dragLayout.height
                            )
                        )
                    } else if (tagView is TagClassicRightEditViewV2) {
                        tags.add(
                            tagView.positionTag(
                                binding.dragLayout.width,
                                binding.dragLayout.height
                            )
                        )
                    }
                }
                editor!!.editorProject.setCover(Source(file.absolutePath))
                val builder = OutputParam()
                //编辑前的视频
                builder.setVideoPath(inputUri!!.path)
                //视频高度
                builder.setVideoHeight(editor!!.videoHeight)
                builder.setVideoWidth(editor!!.videoWidth)
                builder.setVideoRatio(videoRatio)
                builder.setVideoParam(videoParams)
                builder.setCoverPath(file.absolutePath)
                controlListener?.onExport(
                    builder,
                    outputFile!!,
                    tags,
                    stickerEntities,
                    soundOn,
                    editor!!.playerController.duration,
                    filterName
                )
            }
    }

    private fun pauseIfPlaying() {
        val editor = editor ?: return
        if (editor.isPlaying) {
            editor.pause()
        }
    }

    /**
     * A paused editor resumes and a stopped one plays from the start; one already playing is left
     * alone.
     */
    private fun resumeOrPlay() {
        val editor = editor ?: return
        when {
            editor.isPlaying -> return
            editor.isPaused -> editor.resume()
            else -> editor.play()
        }
    }

    private fun cleanupTempFiles() {
        // Values are copied on the calling thread, so the worker deletes exactly these files even
        // if the fields change later.
        val outputFile = outputFile
        val coverFile = coverFile
        val projectDir = editor?.editorProject?.projectDir
        // The source file is deleted only for recorded or cropped input.
        val sourceFile = if ((inputFrom == "input_from_record") || isCropFile) {
            File((inputParams.mediaInfos[0] as MediaInfo).filePath)
        } else {
            null
        }
        WorkerPool.execute {
            sourceFile?.let { FileCleaner.delete(it) }
            projectDir?.let { FileCleaner.delete(it) }
            outputFile?.let { FileCleaner.delete(it) }
            coverFile?.let { FileCleaner.delete(it) }
        }
    }

    /**
     * onExport receives the encoded file together with the tags, the stickers, the sound switch
     * state, the editor duration in milliseconds and the filter name.
     */
    interface VideoEditControlListener {
        fun onClose()
        fun onHideEditor()
        fun onFilter()
        fun onError()
        fun onExport(
            outputParam: OutputParam,
            outputFile: File,
            tags: ArrayList<Tag>,
            stickerEntities: ArrayList<StickerEntity>,
            hasAudio: Boolean,
            duration: Long,
            filterName: String?
        )
    }

    /**
     * Runs on the main thread. The search view is always closed first, even when the event carries
     * no usable tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AddTagEvent) {
        hideSearchTagView(true)
        val tag = event.tag ?: return
        val brand = tag.brand
        if (brand == null) {
            return
        }
        if (TextUtils.isEmpty(brand.title)) {
            return
        }
        // Centres the tag on the tap. For example, x = 540 with width 200 gives 440.
        touchPoint.x = touchPoint.x - TagClassicEditView.getTagWidth(getContext(), event.tag.brand.title) / 2
        addClassicTag(event.tag, touchPoint)

        try {
            // A user-type brand with a tag name gets a notice in croutonContainer; any exception
            // here is only printed.
            if (event.tag.brand.type == Brand.PoiType.USER && !TextUtils.isEmpty(event.tagName)) {
                val tagConnectUserNoticeView = TagConnectUserNoticeView(getContext(), null)
                tagConnectUserNoticeView.setNoticeText(event.tag.brand.title, event.tagName)
                Crouton.make(activity, tagConnectUserNoticeView, binding.croutonContainer)
                    .show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Screen width read once, when the class loads; tags are flipped or moved back when they
         * would cross it.
         */
        val rightLimit: Int = DensityUtils.getScreenWidth()
        val bottomLimit: Int = DensityUtils.getScreenHeight()
        /**
         * Minimum fraction of either view's area that must be covered for isOverlapping to report
         * an overlap.
         */
        private const val OVERLAP_THRESHOLD = 0.5f
    }
}
