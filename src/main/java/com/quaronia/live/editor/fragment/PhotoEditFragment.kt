/*
 * Shows a photo in a GPU image view under a drag layout, where classic tags and stickers are
 * placed, moved and deleted, and then flattens the result into a PNG. setEditData must run before
 * onViewCreated, because initViews returns early while data is null. Once the root is measured,
 * updateLayoutSize sizes both views from the media and view ratios, centres touchPoint and decodes
 * the bitmap off the main thread. Taps, long presses and drags arrive through dragController and
 * dragListener and act on the tagViews and stickerViews lists, which track children of the drag
 * layout. exportEditedImage runs the filter, drawStickersOnBitmap, saveBitmap and
 * MediaSaveCallback in that order, and reports every failure through the listener.
 */
package com.quaronia.live.editor.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.Utils
import com.hjq.toast.Toaster
import com.quaronia.common.data.enumerable.ClassicTag
import com.quaronia.common.data.enumerable.Tag
import com.quaronia.live.R
import com.quaronia.live.base.fragment.KtLazyVBFragment
import com.quaronia.live.data.enumerable.MediaData
import com.quaronia.live.data.enumerable.StickerEntity
import com.quaronia.live.databinding.FragmentPhotoEditBinding
import com.quaronia.live.videoeditor.views.VideoEditView
import com.quaronia.live.views.DragRelativeLayout
import com.quaronia.live.views.RotateScaleLayout
import com.quaronia.live.views.StickerCustomEditView
import com.quaronia.live.views.TagClassicEditView
import com.quaronia.live.views.TagClassicLeftEditViewV2
import com.quaronia.live.views.TagClassicRightEditViewV2
import com.quaronia.live.views.TagEditView
import com.quaronia.live.views.dialog.NiceAlertDialog
import java.io.File
import java.util.ArrayList
import java.util.UUID
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import unnamed.ImageUtils2
import unnamed.DiskCache
import unnamed.FileUtils
import unnamed.FilterConfig
import unnamed.Logger
import unnamed.MediaItem
import unnamed.OnViewClickListener
import io.reactivex.SingleEmitter
import io.reactivex.Single
import unnamed.RxTransformers
import unnamed.DensityUtils

class PhotoEditFragment : KtLazyVBFragment<FragmentPhotoEditBinding>(R.layout.fragment_photo_edit) {

    companion object {

        /**
         * Creates the fragment with an empty arguments bundle. The edit data is not passed here,
         * so it must be supplied later through setEditData.
         */
        @JvmStatic
        fun newInstance(): PhotoEditFragment {
            val args = Bundle()
            val fragment = PhotoEditFragment()
            fragment.arguments = args
            return fragment
        }


        /**
         * Runs inside Single.create on the scheduler chosen by RxTransformers. A preview goes to a
         * temporary PNG from saveToTempFile, and a final export goes to a uniquely named PNG in
         * the photo cache directory. A missing output file is thrown as an exception, which
         * Single.create turns into onError, so the error lambda in saveBitmap reports it to the
         * listener.
         */
        private fun writeBitmapToFile(
            forPreview: Boolean,
            bitmap: Bitmap,
            emitter: SingleEmitter<MediaData>
        ) {
            val outPutFile: File?
            if (forPreview) {
                outPutFile = ImageUtils2.saveToTempFile(
                    bitmap,
                    Bitmap.CompressFormat.PNG,
                    true
                )

            } else {
                outPutFile = File(
                    DiskCache.getPhotoDir(Utils.getApp()),
                    FileUtils.generateUniqueName(".png")
                )
                ImageUtils2.saveBitmap(
                    bitmap,
                    outPutFile,
                    Bitmap.CompressFormat.PNG,
                    true
                )
            }
            if (outPutFile == null || !outPutFile.exists()) {
                throw java.lang.Exception("outPutFile == null || !outPutFile.exists()")
            }
            emitter.onSuccess(MediaData.withPath(Utils.getApp(), outPutFile.absolutePath))
        }


    }

    /**
     * Receives the results of exportEditedImage. onEditDataReady carries the updated edit data
     * after a full export, and onSaved follows a preview save. onError reports invalid bitmaps or
     * failed writes, together with the forPreview flag that started the export.
     */
    interface PhotoEditListener {
        fun onEditDataReady(data: MediaItem)
        fun onSaved()
        fun onError(message: String?, forPreview: Boolean)
    }

    private val TAG = "PhotoEditFragment"
    /**
     * Set by setEditData. MediaSaveCallback writes the export results back into it, and initViews
     * does nothing while it is null.
     */
    internal var data: MediaItem? = null
    private var imageBitmap: Bitmap? = null
    /**
     * When true, the next addAutoTurnClassicTagView searches for a free spot through
     * findFreeTagPoint and then clears the flag. While it stays true, a tap on a classic tag does
     * not flip it.
     */
    internal var needsAutoLayout = false
    private var filter: FilterConfig? = null
    /**
     * Subtracted from the y of every single tap before that tap is stored in touchPoint. Nothing
     * here changes it from 0.
     */
    private var topOffset = 0

    internal var listener: PhotoEditListener? = null
    /**
     * Width/height ratios with a 9:16 default. updateLayoutSize replaces viewRatio from the
     * measured root, and setEditData replaces mediaRatio from the media. Comparing the two decides
     * which axis the image fills and whether drawStickersOnBitmap needs an x or a y offset.
     */
    private var viewRatio = 0.5625f
    private var mediaRatio = 0.5625f
    /**
     * Zoom factor of the GPU image view, applied only when it is above 1 so the image covers the
     * root. drawStickersOnBitmap uses it to map sticker positions back onto the unzoomed bitmap.
     */
    private var scale = 1f
    /**
     * Tag views on the drag layout, in the order they were added, used for hit tests, overlap
     * checks and export. A tag joins this list only when its bind callback fires onEdit.
     */
    val tagViews = ArrayList<TagEditView>()
    /**
     * Loaded stickers, kept in the same order as their drag-layout indices 0..n-1. The last entry
     * therefore sits on top, and handleTouch tests it first.
     */
    private val stickerViews = ArrayList<StickerCustomEditView>()

    override fun initBinding(view: View): FragmentPhotoEditBinding {
        return FragmentPhotoEditBinding.bind(view)
    }

    // Binding access for the callback classes outside the fragment
    internal fun editBinding(): FragmentPhotoEditBinding {
        return requireBinding()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.log(TAG, "onDestroyView")
    }

    /**
     * Recycles the decoded bitmap together with the view. Any later export then treats it as
     * invalid through isInvalidBitmap.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        imageBitmap?.recycle()
        Logger.log(TAG, "onDestroyView")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Keeps the decoded bitmap for unfiltered exports and for filters that need a bitmap. The GPU
     * view is revealed only once it has an image.
     */
    private fun onImageLoaded(it: Bitmap) {
        imageBitmap = it
        requireBinding().gpuImageView.setImage(it)
        requireBinding().gpuImageView.visibility = View.VISIBLE
    }

    /**
     * Hooks up the drag controller and the position listener, then defers sizing with post so that
     * the root already has a measured width and height.
     */
    fun initViews() {
        if (data == null) {
            return
        }

        requireBinding().dragLayout.setDragRelativeController(dragController)
        requireBinding().dragLayout.setDragChildViewPositionChanged(dragListener)
        requireBinding().root.post {
            layoutAfterMeasure()
        }
    }

    /**
     * Any exception during sizing is printed and swallowed, so the default ratios may remain and
     * the image may never load.
     */
    private fun layoutAfterMeasure() {
        try {
            updateLayoutSize(requireBinding().root.width, requireBinding().root.height)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true once changedView covers at least half of another tag view, or is at least half
     * covered by one, as judged by isOverlapping. The equality test skips changedView itself.
     */
    fun isOverLayAfterMove(
        tagViewList: ArrayList<TagEditView>,
        changedView: View
    ): Boolean {
        for (tagEditView in tagViewList) {
            if (tagEditView != changedView) {
                if (isOverlapping(changedView, tagEditView)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Runs on every position change of a dragged child and handles only classic tags. For each
     * other tag that overlaps enough, it shows a warning at most once per call. It then tries
     * nudging the dragged tag by its own width to the left, then to the right, then by its own
     * height up, then down, and returns as soon as one move clears all overlaps. Afterwards, any
     * tag within 4dp of it horizontally or vertically pulls it to the same screen x or y.
     */
    private val dragListener = DragRelativeLayout.DragChildPositionListener { changedView: View, _: Int, _: Int ->
        try {
            if (changedView !is TagClassicEditView) {
                return@DragChildPositionListener
            }
            val changedLocation = IntArray(2)
            changedView.getLocationOnScreen(changedLocation)
            val currentX = changedLocation[0]
            val currentY = changedLocation[1]
            val currentW = changedView.width
            val currentH = changedView.height

            var overlapW = false
            var overlapLeft = false
            var overlapRight = false
            var overlapTop = false
            for (tagEditView in tagViews) {
                if (tagEditView === changedView) {
                    continue
                }

                val location1 = IntArray(2)
                tagEditView.getLocationOnScreen(location1)
                val oX = location1[0]
                val oY = location1[1]
                val oW = tagEditView.width
                val oH = tagEditView.height
                if (isOverlapping(changedView, tagEditView)) {
                    if (!overlapW) {
                        showOverlayWarning()
                        overlapW = true
                    }
                    // Tries a left shift of one width only when the dragged width is less than the
                    // other tag's screen x. overlapLeft records that this shift was kept but still
                    // overlapped.
                    if (currentW < oX) {
                        changedView.translationX = changedView.translationX - currentW
                        if (!isOverLayAfterMove(tagViews, changedView)) {
                            return@DragChildPositionListener
                        }
                        overlapLeft = true
                    }
                    // Room on the right is measured up to VideoEditView.rightLimit. A kept left
                    // shift is undone first, so the net move is one width to the right of the
                    // start.
                    if (currentW < VideoEditView.rightLimit - oX - oW) {
                        if (overlapLeft) {
                            changedView.translationX = changedView.translationX + currentW
                        }
                        changedView.translationX = changedView.translationX + currentW
                        if (!isOverLayAfterMove(tagViews, changedView)) {
                            return@DragChildPositionListener
                        }
                        overlapRight = true
                    }

                    // Fills the shared location array with the drag layout's screen origin. Moving
                    // up requires the tag's top minus its height to stay below that origin, and
                    // any kept right shift is undone before the move.
                    requireBinding().dragLayout.getLocationOnScreen(location)
                    if (currentH < oY && currentY - currentH > location[1]) {
                        if (overlapRight) {
                            changedView.translationX = changedView.translationX - currentW
                        }
                        changedView.translationY = changedView.translationY - currentH

                        if (!isOverLayAfterMove(tagViews, changedView)) {
                            return@DragChildPositionListener
                        }
                        overlapTop = true
                    }

                    // Moving down is bounded by VideoEditView.bottomLimit and by the bottom edge
                    // of the drag layout, and a kept up move is undone first. If no move clears
                    // the overlap, the last attempted shift stays in place.
                    if (currentH < VideoEditView.bottomLimit - oY - oH && currentY + currentH < location[1] + requireBinding().dragLayout.height) {
                        if (overlapTop) {
                            changedView.translationY = changedView.translationY + currentH
                        }
                        changedView.translationY = changedView.translationY + currentH

                        if (!isOverLayAfterMove(tagViews, changedView)) {
                            return@DragChildPositionListener
                        }
                    }
                }

                // Compares positions read before any nudge and adds their difference. For example,
                // tags 3px apart on x move the dragged tag by 3px so their edges line up.
                if (abs(currentX - oX) < DensityUtils.dp2px(4f)) {
                    changedView.translationX = changedView.translationX + (oX - currentX)
                }

                if (abs(currentY - oY) < DensityUtils.dp2px(4f)) {
                    changedView.translationY = changedView.translationY + (oY - currentY)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Computes each overlap as the sum of the two lengths minus the span of both boxes on screen.
     * For example, x ranges 0..100 and 60..160 give 100+100-160 = 40. The result is true when the
     * intersection area is at least half of either view's area, so a small tag lying mostly inside
     * a large one also counts.
     */
    private fun isOverlapping(v1: View, v2: View): Boolean {
        var b = false
        val location1 = IntArray(2)
        v1.getLocationOnScreen(location1)
        val x1 = location1[0]
        val y1 = location1[1]
        val w1 = v1.width
        val h1 = v1.height


        val location2 = IntArray(2)
        v2.getLocationOnScreen(location2)
        val x2 = location2[0]
        val y2 = location2[1]
        val w2 = v2.width
        val h2 = v2.height

        val overlapW = w1 + w2 - (max((x1 + w1).toDouble(), (x2 + w2).toDouble())
            .toInt() - min(x1.toDouble(), x2.toDouble()).toInt())
        val overlapH = h1 + h2 - (max((y1 + h1).toDouble(), (y2 + h2).toDouble())
            .toInt() - min(y1.toDouble(), y2.toDouble()).toInt())

        if (overlapW > 0 && overlapH > 0) {
            val square = (overlapW * overlapH).toFloat()
            val percent1 = square / (w1 * h1)
            val percent2 = square / (w2 * h2)
            b = percent1 >= 0.5 || percent2 >= 0.5
        }

        return b
    }

    /**
     * Stores the data and reads the media's width/height ratio. Call it before layout, because
     * updateLayoutSize sizes from mediaRatio and the image is decoded from data.
     */
    fun setEditData(data: MediaItem) {
        this.data = data
        mediaRatio = data.originMedia.widthHeightRatio
    }

    /**
     * Filters that need the source bitmap receive imageBitmap as it stands at that moment, which
     * is still null before onImageLoaded. This method requires the view binding to exist.
     */
    fun setFilter(filter: FilterConfig) {
        this.filter = filter
        if (filter.isNeedBitmap()) {
            requireBinding().gpuImageView.setFilter(filter.getGpuFilter(), imageBitmap)
        } else {
            requireBinding().gpuImageView.setFilter(filter.getGpuFilter())
        }
    }

    fun getFilter(): FilterConfig? {
        return filter
    }

    fun setListener(listener: PhotoEditListener?) {
        this.listener = listener
    }

    /**
     * Without data, it falls back to the hash of a random UUID, so the id differs on every call in
     * that case.
     */
    fun getMediaId(): Long {
        if (data != null) {
            return data!!.photo.id
        }
        return UUID.randomUUID().toString().hashCode().toLong()
    }

    /**
     * Decodes the original file on the Rx worker thread. It relies on data being non-null, which
     * initViews checked before scheduling the layout.
     */
    private fun loadImageFromData(emitter: SingleEmitter<Bitmap>) {
        emitter.onSuccess(ImageUtils2.decodeFile(data!!.originMedia.path))
    }

    /**
     * Treats null, recycled or zero-sized bitmaps as unusable for drawing or export.
     */
    fun isInvalidBitmap(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.isRecycled || bitmap.width == 0 || bitmap.height == 0
    }

    private val dragController: DragRelativeLayout.DragRelativeController = object : DragRelativeLayout.DragRelativeController {

        // Every drag start hides all sticker controls, then shows them again on the dragged child
        // if it is a sticker.
        override fun onDragStateChanged(childView: View, firstDown: Boolean) {
            deselectStickers()
            if (StickerCustomEditView::class.java.isAssignableFrom(childView.javaClass)) {
                (childView as StickerCustomEditView).showViews()
            }
        }

        override fun onTouchUp() {

        }

        override fun onSwipe(absTransX: Int) {

        }

        override fun onSingleTap(x: Float, y: Float) {
            handleTouch(x, y)
        }

        // Opens the delete dialog for the first classic tag under the touch that is not marked
        // unDeletable, and returns false. It returns true when no such tag was hit.
        override fun onLongPressCheck(x: Float, y: Float): Boolean {
            for (tagView in tagViews) {
                if (RotateScaleLayout.isTouchInView(x, y, tagView) && tagView is TagClassicEditView
                    && !tagView.currentOperateTag.unDeletable
                ) {
                    showDeleteDialog(tagView)
                    return false
                }
            }
            return true
        }

        // Brings a selected sticker to the top of the sticker stack by moving it to the end of
        // stickerViews and re-adding it at drag index size-1, which keeps the ordering used by
        // addSticker. Nothing changes when the sticker is unknown or already last. For example,
        // with 3 stickers, selecting index 0 moves it to index 2.
        override fun onViewSelected(selectedView: View?, firstDown: Boolean) {
            if (selectedView == null) return

            if (selectedView is StickerCustomEditView) {
                val nextIndex = stickerViews.size
                val index = stickerViews.indexOf(selectedView)
                Logger.log(TAG, "size : $nextIndex, index : $index")
                if (index < 0 || index >= nextIndex - 1) {
                    return
                }
                stickerViews.removeAt(index)
                stickerViews.add(selectedView)

                requireBinding().dragLayout.removeDragView(selectedView)
                requireBinding().dragLayout.addDragViewAt(selectedView, nextIndex - 1)
            }
        }
    }

    /**
     * Stores the tap, minus topOffset, as the anchor for the next addClassicTag. A tap on a
     * classic tag flips its side, unless auto layout is pending. Otherwise the topmost sticker hit
     * shows its controls, searched from the end of stickerViews. A tap on empty space hides the
     * controls of every visible sticker.
     */
    private fun handleTouch(x: Float, y: Float) {
        touchPoint.set(x.toInt(), (y - topOffset).toInt())

        for (tagView in tagViews) {
            if (RotateScaleLayout.isTouchInView(x, y, tagView) && !needsAutoLayout && tagView is TagClassicEditView) {
                deselectStickers()
                duplicateTagView(tagView)
                return
            }
        }
        for (sticker in stickerViews.reversed()) {
            if (RotateScaleLayout.isTouchInView(x, y, sticker)) {
                deselectStickers()
                sticker.showViews()
                return
            }
        }

        for (it in stickerViews) {
            if (it.isVisible()) {
                it.hideViews()
            }
        }
    }

    /**
     * On confirmation, the view is removed from both tagViews and the drag layout, so the two stay
     * in step.
     */
    private fun showDeleteDialog(view: View) {
        val builder = NiceAlertDialog.Builder()
            .setMessage(getString(2131822558))
            .setOkClickListener(object : OnViewClickListener {
                override fun onClick(v: View) {
                    tagViews.remove(view)
                    requireBinding().dragLayout.removeDragView(view)
                }
            })
        val fragmentManager: FragmentManager = childFragmentManager
        builder.show(fragmentManager, "popupDeleteDialog")
    }

    /**
     * The message comes from a string resource, and the dialog has no cancel button.
     */
    private fun showOverlayWarning() {
        val builder = NiceAlertDialog.Builder()
            .setMessage(getString(2131821864))
            .setCancelVisible(false)
        val fragmentManager: FragmentManager = childFragmentManager
        builder.show(fragmentManager, "popupOverlayDialog")
    }

    /**
     * Flips a tag's side by building a view for the opposite direction, using the old view's x and
     * y as margins. The old view stays until binding calls TagRestoreCallback.onEdit, which
     * removes it and swaps the entries in tagViews.
     */
    private fun duplicateTagView(tagView: TagClassicEditView) {
        val tag: ClassicTag = tagView.currentOperateTag as ClassicTag
        val newDirection =
            if (tag.direction == Tag.Direction.LEFT) Tag.Direction.RIGHT else Tag.Direction.LEFT

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(tagView.x.toInt(), tagView.y.toInt(), 0, 0)
        val tagEditView: TagClassicEditView =
            if (newDirection == Tag.Direction.LEFT) TagClassicLeftEditViewV2(context)
            else TagClassicRightEditViewV2(context)

        requireBinding().dragLayout.addDragView(tagEditView, params)

        tagEditView.bindTag(
            tag,
            TagRestoreCallback(
                tagEditView,
                this,
                tagView,
                tag,
                newDirection
            )
        )
    }

    private fun showStickers() {
        if (stickerViews.isEmpty()) return

        for (it in stickerViews) {
            it.visibility = View.VISIBLE
        }
    }

    private fun hideStickers() {
        if (stickerViews.isEmpty()) return

        for (it in stickerViews) {
            it.visibility = View.GONE
        }
    }

    /**
     * Changes only visibility. The views stay in stickerViews, and drawStickersOnBitmap iterates
     * that list without checking visibility.
     */
    fun setStickersHidden(hide: Boolean) {
        if (hide) {
            hideStickers()
        } else {
            showStickers()
        }
    }

    /**
     * Hides the edit controls of every sticker, not the stickers themselves.
     */
    fun deselectStickers() {
        for (stickerView in stickerViews) {
            stickerView.hideViews()
        }
    }

    /**
     * Inserts the new view at drag index stickerViews.size, directly above the existing stickers.
     * It passes the drag layout size to the sticker view. The view enters stickerViews only after
     * its image loads; on failure, a toast is shown and the view is removed from the layout.
     */
    fun addSticker(sticker: StickerEntity) {
        val view = StickerCustomEditView(context)
        val index = if (stickerViews.isEmpty()) 0 else stickerViews.size
        requireBinding().dragLayout.addDragViewAt(view, index)
        view.setOutContainerSize(
            Pair(
                requireBinding().dragLayout.width,
                requireBinding().dragLayout.height
            )
        )
        view.bindSticker(sticker, object : StickerCustomEditView.LoadCallback {
            override fun onLoaded() {
                stickerViews.add(view)
            }

            override fun onFailed() {
                Toaster.show(R.string.material_download_error)
                requireBinding().dragLayout.removeDragView(view)
            }
        })
        view.setRotateScaleLayoutController(object : RotateScaleLayout.RotateScaleController {
            override fun onShowStateChanged(show: Boolean) {

            }

            override fun onTurn(v: View?) {

            }

            // Deleting through the sticker's own control removes it from both the list and the
            // layout.
            override fun onDelete(v: View?) {
                stickerViews.remove(view)
                requireBinding().dragLayout.removeDragView(view)
            }

        })
    }

    /**
     * Anchor for the next classic tag. updateLayoutSize centres it, and each tap moves it.
     * addClassicTag and findFreeTagPoint change this shared point in place.
     */
    private val touchPoint = Point()
    /**
     * Scratch array that holds the drag layout's screen origin for dragListener.
     */
    private val location = IntArray(2)
    /**
     * Centres the tag horizontally on the last tap by moving touchPoint left by half the tag's
     * measured width. For example, a 200px tag tapped at x 500 is placed from x 400.
     */
    fun addClassicTag(tag: ClassicTag) {
        val w = TagClassicEditView.getTagWidth(context, tag.brand.title)
        touchPoint.x = touchPoint.x - w / 2
        addAutoTurnClassicTagView(tag, touchPoint)
    }

    /**
     * For the first existing tag that the new tag's box would hit, it tries these spots in order:
     * directly above, further up in steps, directly below, further down in steps, left, then
     * right. It takes the first spot that is free of all tags. A right spot that would cross
     * VideoEditView.rightLimit is replaced by that x minus the tag width. If an overlapping tag
     * yields no spot, the next overlapping tag is tried, and when none works the original point is
     * kept. The result is written into the tag's x/y and into the passed point.
     */
    private fun findFreeTagPoint(tag: ClassicTag, point: Point): Point {
        val w = TagClassicEditView.getTagWidth(context, tag.brand.title)
        val h = TagClassicEditView.getEmptyTagWidth(context)
        var nextX = point.x
        var nextY = point.y
        val margin = DensityUtils.dp2px(2f)


        for (tagView in tagViews) {
            if (!overlapsTag(tagView, tag, point)) {
                continue
            }
            val x = tagView.x.toInt()
            val y = tagView.y.toInt()
            val vw = tagView.width
            val vh = tagView.height


            // Places the new tag its height plus a 2dp margin above the other tag's top. For
            // example, y 300, h 60 and a margin of 4 give 236.
            val toTop = y - h - margin
            if (toTop > 0) {
                if (!overlapsAnyTag(tagViews, tag, Point(nextX, toTop))) {
                    nextY = toTop
                    break
                }
                val slot = findVerticalSlot(tagViews, tag, Point(nextX, toTop), false)
                if (slot != null) {
                    nextY = slot.y
                    break
                }
            }

            // The spot below must leave room for one tag height inside the drag layout.
            val toBottom = y + vh + margin
            if (toBottom < requireBinding().dragLayout.height - h) {
                if (!overlapsAnyTag(tagViews, tag, Point(nextX, toBottom))) {
                    nextY = toBottom
                    break
                }
                val slot = findVerticalSlot(tagViews, tag, Point(nextX, toBottom), true)
                if (slot != null) {
                    nextY = slot.y
                    break
                }
            }

            val toLeft = x - w - margin
            if (toLeft > 0 && !overlapsAnyTag(tagViews, tag, Point(toLeft, nextY))) {
                nextX = toLeft
                break
            }

            val toRight = x + vw + margin
            if (toRight < requireBinding().dragLayout.width) {
                if (!overlapsAnyTag(tagViews, tag, Point(toRight, nextY))) {
                    if (toRight + w > VideoEditView.rightLimit) {
                        val offset = toRight - w
                        if (offset > 0 && !overlapsAnyTag(tagViews, tag, Point(offset, nextY))) {
                            nextX = offset
                            break
                        }
                    } else {
                        nextX = toRight
                        break
                    }
                }
            }
        }

        tag.x = nextX.toDouble()
        tag.y = nextY.toDouble()
        point.x = nextX
        point.y = nextY
        return point
    }

    /**
     * True if the candidate box hits any existing tag view. An empty list never overlaps.
     */
    private fun overlapsAnyTag(list: MutableList<TagEditView>, tag: ClassicTag, next: Point): Boolean {
        if (list.isEmpty()) {
            return false
        }
        for (tagEditView in list) {
            if (overlapsTag(tagEditView, tag, next)) {
                return true
            }
        }

        return false
    }

    /**
     * Steps one empty-tag height at a time, up or down, until it finds a box free of all tags. It
     * returns null once a step reaches the top edge or comes within one step of the bottom. For
     * example, with step 60 going up from 236, it tries 176, 116 and 56, then stops at -4.
     */
    private fun findVerticalSlot(
        list: MutableList<TagEditView>,
        tag: ClassicTag,
        next: Point,
        toDown: Boolean
    ): Point? {
        var step = TagClassicEditView.getEmptyTagWidth(context)
        if (!toDown) {
            step = -step
        }
        val candidate = Point(next.x, next.y + step)
        if (candidate.y <= 0 || candidate.y >= requireBinding().dragLayout.height - abs(step)) {
            return null
        }
        if (overlapsAnyTag(list, tag, candidate)) {
            return findVerticalSlot(list, tag, candidate, toDown)
        }
        return candidate
    }

    /**
     * Compares the tag view's current bounds with a box at the candidate point, sized by the title
     * width and the empty-tag height. Because of Rect.intersects, edges that only touch do not
     * count.
     */
    private fun overlapsTag(tagView: TagEditView, tag: ClassicTag, next: Point): Boolean {
        val w = TagClassicEditView.getTagWidth(context, tag.brand.title)
        val h = TagClassicEditView.getEmptyTagWidth(context)
        val x1 = next.x
        val y1 = next.y

        val x = tagView.x.toInt()
        val y = tagView.y.toInt()
        val vw = tagView.width
        val vh = tagView.height

        return Rect.intersects(
            Rect(x, y, x + vw, y + vh), Rect(x1, y1, x1 + w, y1 + h)
        )
    }

    /**
     * Skips tags without a brand title. The side is chosen from where the tag lands: if its width
     * from the point would cross VideoEditView.rightLimit, it points right, otherwise left. For
     * example, with rightLimit 1000, x 900 and width 200, it points right. The view is added to
     * the layout at once but joins tagViews only when binding calls onEdit.
     */
    fun addAutoTurnClassicTagView(tag: ClassicTag, point: Point) {
        var location = Point(point.x, point.y)
        if (tag.brand == null || TextUtils.isEmpty(tag.brand.title)) {
            return
        }

        if (needsAutoLayout) {
            location = findFreeTagPoint(tag, point)
            needsAutoLayout = false
        }
        val w = TagClassicEditView.getTagWidth(context, tag.brand.title)
        val tagEditView: TagClassicEditView
        if (location.x + w > VideoEditView.rightLimit) {
            tag.direction = Tag.Direction.RIGHT
            tagEditView = TagClassicRightEditViewV2(context)
        } else {
            tag.direction = Tag.Direction.LEFT
            tagEditView = TagClassicLeftEditViewV2(context)
        }
        requireBinding().dragLayout.addDragView(
            tagEditView, createTagLayoutParams(
                location,
                w,
                tag.direction
            )
        )
        tagEditView.bindTag(tag, object : TagEditView.TagEditCallback {
            override fun onEdit() {
                tagViews.add(tagEditView)
            }
        })
    }

    /**
     * Clamps the top margin to the range from 0 to the measured layout height minus one empty-tag
     * height. For right-pointing tags, it shifts the left margin back by half the width, but not
     * below 0. For example, x 900 and width 200 give a left margin of 800.
     */
    private fun createTagLayoutParams(next: Point, w: Int, direction: Tag.Direction): RelativeLayout.LayoutParams {
        var l = 0
        var t: Int
        t = max(0, next.y)
        val maxHeight = requireBinding().dragLayout.measuredHeight - TagClassicEditView.getEmptyTagWidth(context)
        if (t > maxHeight) {
            t = maxHeight
        }
        l = if (direction == Tag.Direction.RIGHT) {
            max(0, next.x - w / 2)
        } else {
            next.x
        }

        val layoutParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(l, t, 0, 0)

        return layoutParams
    }

    /**
     * Collects the sticker entities, hiding their controls first, and turns each classic tag into
     * a tag positioned relative to the drag layout size. With a filter other than the normal one,
     * it renders asynchronously through the GPU view. Otherwise it draws on a mutable copy, so
     * imageBitmap itself is left untouched. Both paths continue in drawStickersOnBitmap and then
     * saveBitmap.
     */
    fun exportEditedImage(forPreview: Boolean = false) {
        val stickerList = ArrayList<StickerEntity>()
        for (it in stickerViews) {
            it.hideViews()
            stickerList.add(it.currentSticker)
        }

        val tags = ArrayList<Tag>()
        for (tagView in tagViews) {
            if (tagView is TagClassicLeftEditViewV2) {
                tags.add(
                    tagView.positionTag(
                        requireBinding().dragLayout.width,
                        requireBinding().dragLayout.height
                    )
                )
            } else if (tagView is TagClassicRightEditViewV2) {
                tags.add(
                    tagView.positionTag(
                        requireBinding().dragLayout.width,
                        requireBinding().dragLayout.height
                    )
                )
            }
        }

        if (filter != null && filter!!.getKey() != "filter_normal_normal") {
            requireBinding().gpuImageView.getBitmapWithFilter {
                onFilteredBitmap(forPreview, stickerList, tags, it)
            }
        } else {
            // Without a filter, the export works from the loaded bitmap, so a missing or recycled
            // bitmap is reported as an error instead.
            if (isInvalidBitmap(imageBitmap)) {
                listener?.onError("imageBitmap.width == 0 || imageBitmap.height == 0", forPreview)
                return
            }
            val mBitmap = imageBitmap!!.copy(imageBitmap!!.config!!, true)
            drawStickersOnBitmap(mBitmap, forPreview, stickerList, tags)
        }
    }

    /**
     * Receives the GPU view's filtered render, which is drawn on directly rather than copied.
     */
    private fun onFilteredBitmap(
        forPreview: Boolean,
        stickerList: ArrayList<StickerEntity>,
        tags: ArrayList<Tag>,
        it: Bitmap
    ) {
        if (isInvalidBitmap(it)) {
            listener?.onError("it.width == 0 || it.height == 0", forPreview)
            return
        }

        if (it.isRecycled) {
            listener?.onError("it.isRecycled", forPreview)
            return
        }
        drawStickersOnBitmap(it, forPreview, stickerList, tags)
    }

    /**
     * Maps each sticker from view coordinates to bitmap pixels. scaleRatio is the bitmap width
     * divided by the displayed image width, and the offsets add back the part cut off by the GPU
     * view's zoom. For example, a root 1080 wide, scale 1.2 and a bitmap 2592 wide give realWidth
     * 1296, offsetX 108 and scaleRatio 2.0, so a sticker at picX 100 lands at x 416. Each sticker
     * is rendered from its view, scaled to its stored size times scaleRatio, rotated about its
     * centre and drawn at its top-left corner.
     */
    private fun drawStickersOnBitmap(
        mBitmap: Bitmap,
        forPreview: Boolean,
        stickerList: ArrayList<StickerEntity>,
        tags: ArrayList<Tag>
    ) {
        val c = Canvas(mBitmap)
        if (stickerViews.isNotEmpty()) {
            var realWidth = requireBinding().root.measuredWidth
            var offsetXRatio = 0f
            var offsetYRatio = 0f
            if (mediaRatio > viewRatio) {
                realWidth = (requireBinding().root.measuredWidth * scale).toInt()
                offsetXRatio =
                    (realWidth - requireBinding().root.measuredWidth) / 2f
            }
            if (mediaRatio < viewRatio) {
                offsetYRatio =
                    (requireBinding().root.measuredHeight * scale - requireBinding().root.measuredHeight) / 2f
            }
            val scaleRatio = 1f * mBitmap.width / realWidth

            Logger.log(
                TAG,
                "scale : $scaleRatio, mBitmap.width : ${mBitmap.width}, mBitmap.height : ${mBitmap.height} "
            )
            Logger.log(
                TAG,
                "offsetX : $offsetXRatio, offsetY : $offsetYRatio"
            )
            for (it in stickerViews) {
                val stickerBitmap = ImageUtils2.createViewBitmap(it.stickerView)
                if (!isInvalidBitmap(stickerBitmap)) {
                    val positionInfo = it.currentSticker.positionInfo
                    Logger.log(
                        TAG,
                        "positionInfo : $positionInfo"
                    )

                    val scaledBitmap = ImageUtils2.scale(
                        stickerBitmap,
                        (positionInfo.picWidth * scaleRatio).toInt(),
                        (positionInfo.picHeight * scaleRatio).toInt(), true
                    )
                    val angle = positionInfo.picRotation
                    val stickerBitmapRotate = ImageUtils2.rotate(
                        scaledBitmap, angle.toInt(), scaledBitmap.width / 2f,
                        scaledBitmap.height / 2f, true
                    )
                    val x = (positionInfo.picX.toFloat() + offsetXRatio) * scaleRatio
                    val y = (positionInfo.picY.toFloat() + offsetYRatio) * scaleRatio
                    Logger.log(
                        TAG,
                        "x : $x, y : $y, stickerBitmap.width : ${stickerBitmapRotate.width}, stickerBitmap.height : ${stickerBitmapRotate.height}"
                    )
                    c.drawBitmap(stickerBitmapRotate, x, y, null)
                }
            }
        }

        // Runs even when there are no stickers, so tags and the filter alone still produce a file.
        saveBitmap(mBitmap, forPreview, stickerList, tags)
    }

    /**
     * Writes the file on the scheduler from applySchedulers, bound to the fragment's lifecycle.
     * Success goes to MediaSaveCallback with forPreview as its saveOnly flag, and any thrown error
     * goes to listener.onError.
     */
    private fun saveBitmap(
        mBitmap: Bitmap,
        forPreview: Boolean,
        stickerList: ArrayList<StickerEntity>,
        tags: ArrayList<Tag>
    ) {
        Single.create { emitter: SingleEmitter<MediaData> ->
            writeBitmapToFile(
                forPreview,
                mBitmap,
                emitter
            )
        }
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe(MediaSaveCallback(forPreview, this, tags, stickerList)) {
                listener?.onError(it.toString(), forPreview)
            }
    }

    /**
     * Fits the image to the measured root. Wide media that is at least as wide as the view takes
     * the full width, with the layout sized to the image height and no zoom. In every other case,
     * the GPU view is fitted to one side and zoomed by scale so it covers the root. For example, a
     * 1080x1920 root with media ratio 0.5 gives a GPU view of 960x1920, scale 1.125 and a
     * touchPoint height base of 2160. touchPoint is then centred and the image decoded.
     */
    private fun updateLayoutSize(measuredWidth: Int, measuredHeight: Int) {
        viewRatio = 1f * measuredWidth / measuredHeight

        val layoutParams = requireBinding().dragLayout.layoutParams
        val gpuImageViewParams = requireBinding().gpuImageView.layoutParams
        layoutParams.width = measuredWidth
        scale = 1f
        var mMeasuredHeight = measuredHeight
        var mMeasuredWidth = measuredWidth
        if (mediaRatio > 0.5625f) { // 宽图
            val height = (measuredWidth / mediaRatio).toInt()
            if (mediaRatio < viewRatio) {
                scale = 1f * height / measuredHeight
                layoutParams.height = measuredHeight
                gpuImageViewParams.width = (measuredHeight * mediaRatio).toInt()
                gpuImageViewParams.height = measuredHeight
                mMeasuredHeight = height
            } else {
                layoutParams.height = height
                gpuImageViewParams.width = measuredWidth
                gpuImageViewParams.height = (measuredWidth / mediaRatio).toInt()
                mMeasuredHeight = height
                mMeasuredWidth = measuredWidth
            }
        } else {
            if (mediaRatio < viewRatio) {
                val width = (measuredHeight * mediaRatio).toInt() //当前宽度
                val height = (measuredWidth / mediaRatio).toInt()

                scale = 1f * height / measuredHeight
                gpuImageViewParams.width = width
                gpuImageViewParams.height = measuredHeight
                mMeasuredHeight = height
            } else {
                val width = (measuredHeight * mediaRatio).toInt() //当前宽度
                scale = 1f * width / measuredWidth
                gpuImageViewParams.width = measuredWidth
                gpuImageViewParams.height = (measuredWidth / mediaRatio).toInt()
                mMeasuredWidth = width
            }
            layoutParams.height = measuredHeight
        }

        requireBinding().gpuImageView.layoutParams = gpuImageViewParams
        if (scale > 1) {
            requireBinding().gpuImageView.scaleX = scale
            requireBinding().gpuImageView.scaleY = scale
        }
        requireBinding().dragLayout.layoutParams = layoutParams
        // 计算 touch 时的坐标
        touchPoint.set(mMeasuredWidth / 2, mMeasuredHeight / 2)

        // Decodes the original image on the Rx worker and shows it when done, but only while the
        // fragment's lifecycle allows it.
        Single.create { emitter: SingleEmitter<Bitmap> ->
            loadImageFromData(
                emitter
            )
        }
            .compose(RxTransformers.applySchedulers())
            .`as`(RxTransformers.bindLifecycle(this))
            .subscribe { bitmap: Bitmap ->
                onImageLoaded(bitmap)
            }
    }
}
