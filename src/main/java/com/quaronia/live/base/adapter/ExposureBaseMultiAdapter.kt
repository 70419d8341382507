/*
 * Tracks which list items appear on screen and reports them to an ExposureListener. Each item view
 * attached to the window becomes a record that is added to both attachedRecords and
 * trackingRecords. On scroll, a tracking record that ExposureUtils.isVisible accepts at outPercent
 * gets a start time, goes into exposedRecords if the optional filter lets it through, and leaves
 * tracking. When scrolling goes idle, exposed records that pass the time filter are reported and
 * removed, while the first scroll reports everything collected so far at once. Detaching a view
 * drops its records by position and stamps an endTime on its exposed records.
 */
package com.quaronia.live.base.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import unnamed.ExposableItem
import unnamed.ExposureItem
import unnamed.ExposureListener
import unnamed.ExposureUtils
import unnamed.ImageRequestFilter

/**
 * outPercent is handed to every ExposureUtils.isVisible call as the visibility threshold, 0.5
 * unless a subclass passes another value.
 */
abstract class ExposureBaseMultiAdapter<T : ExposableItem, VH : BaseViewHolder>(
    val outPercent: Double = 0.5
) : BaseMultiItemQuickAdapter<T, VH>() {
    private var exposureListener: ExposureListener? = null
    private var exposureFilter: ImageRequestFilter? = null
    /**
     * Holds records for views currently attached to the window; entries leave only when their view
     * detaches, and collectVisibleRecords scans this list.
     */
    private val attachedRecords = ArrayList<ExposureItem<out ExposableItem>>()
    /**
     * Holds records not yet moved to exposedRecords; onScrolled, removeFromTracking and view
     * detach remove from it.
     */
    private val trackingRecords = ArrayList<ExposureItem<out ExposableItem>>()
    /**
     * Holds records seen visible and waiting to be reported on idle or on the first scroll; detach
     * stamps their endTime.
     */
    private val exposedRecords = ArrayList<ExposureItem<out ExposableItem>>()
    /**
     * Default dwell threshold in milliseconds for filterByTime; setExposureTime can only raise it.
     */
    private var exposureTime: Long = 1000

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                try {
                    // Only records passing filterByTime with exposureTime are reported.
                    // Reported records are dropped from exposedRecords, so later idle states test
                    // only the records not yet reported.
                    val list = ExposureUtils.filterByTime(exposedRecords, exposureTime)
                    if (list.isNotEmpty() && null != exposureListener) {
                        exposureListener!!.onExpose(list)
                        exposedRecords.removeAll { it in list }
                    }
                } catch (exception: Exception) {
                    // If onExpose throws, removeAll is skipped, so the same records are tested
                    // again at the next idle state.
                    exception.printStackTrace()
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            run {
                // An explicit iterator lets records be removed during the loop without a
                // ConcurrentModificationException.
                val iterator = trackingRecords.iterator()
                while (iterator.hasNext()) {
                    try {
                        val record = iterator.next()
                        if (ExposureUtils.isVisible(record, outPercent)) {
                            // A startTime of 0 means not yet seen, so a time set earlier,
                            // including in onViewAttachedToWindow, is kept.
                            if (record.startTime == 0L) {
                                record.startTime = System.currentTimeMillis()
                            }
                            // A record rejected by the filter is still removed from tracking
                            // below, so the scroll path never reports it.
                            if (null != exposureFilter) {
                                if (exposureFilter!!.test(record)) {
                                    exposedRecords.add(record)
                                }
                            } else {
                                exposedRecords.add(record)
                            }
                            iterator.remove() //待跟踪列表中移除
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }

            // The first scroll reports exposedRecords without filterByTime, then empties it.
            if (firstScroll) {
                firstScroll = false
                exposureListener?.onExpose(exposedRecords)
                for (exposureRecord in exposedRecords) {
                    removeFromTracking(exposureRecord)
                }
                exposedRecords.clear()
            }
        }
    }

    /**
     * Declared after scrollListener but only read inside its callbacks, so it is initialised
     * before any scroll event.
     */
    private var firstScroll = true

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Tracking runs only while this listener is installed; it is removed again before super in
        // onDetachedFromRecyclerView.
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    @JvmOverloads
    fun setExposureListener(exposureListener: ExposureListener, exposureFilter: ImageRequestFilter? = null) {
        this.exposureListener = exposureListener
        this.exposureFilter = exposureFilter
    }

    // Values below 1000 ms are ignored
    fun setExposureTime(time: Long) {
        // For example, setExposureTime(2000) sets 2000, while setExposureTime(999) leaves the
        // current value.
        if (time < 1000) return
        exposureTime = time
    }

    /**
     * Matches on both position and the same view instance, and removes only the first match.
     */
    private fun removeFromTracking(record: ExposureItem<*>) {
        //待跟踪列表中移除
        val trackingIterator = trackingRecords.iterator()
        while (trackingIterator.hasNext()) {
            val value = trackingIterator.next()
            if (value.position == record.position && value.view === record.view) {
                trackingIterator.remove()
                break
            }
        }
    }

    /**
     * Scans attachedRecords rather than tracking, so records already reported can be returned
     * again. Each visible record is also dropped from tracking, so the scroll path will not report
     * it later. No dwell time is applied.
     */
    fun collectVisibleRecords(): List<ExposureItem<out ExposableItem>?> {
        val visibleRecords: MutableList<ExposureItem<out ExposableItem>?> = ArrayList()
        val attachedIterator = attachedRecords.iterator()
        while (attachedIterator.hasNext()) {
            val attached = attachedIterator.next()
            if (ExposureUtils.isVisible(attached, outPercent)) {
                if (null != exposureFilter) {
                    if (exposureFilter!!.test(attached)) {
                        visibleRecords.add(attached)
                    }
                } else {
                    visibleRecords.add(attached)
                }
                removeFromTracking(attached)
            }
        }
        return visibleRecords
    }

    /**
     * Lets callers report what is on screen now without waiting for a scroll; the listener is not
     * called for an empty result.
     */
    open fun exposureVisible() {
        try {
            val visibleRecords = collectVisibleRecords()
            if (visibleRecords.isNotEmpty()) {
                exposureListener?.onExpose(visibleRecords)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    override fun onViewAttachedToWindow(holder: VH) {
        // bindingAdapterPosition becomes the record's position and the key used to remove it on
        // detach.
        val position = holder.bindingAdapterPosition
        val item = getItem(position)
        val record = ExposureItem<T>()
        record.view = holder.itemView
        record.item = item
        record.position = position
        // The same record object goes into both lists, so a startTime set on either is seen
        // through both.
        trackingRecords.add(record) //待跟踪集合
        attachedRecords.add(record) //附加到window
        super.onViewAttachedToWindow(holder)
        if (ExposureUtils.isVisible(record, outPercent)) {
            // A view already visible when attached starts its timer here, and onScrolled keeps
            // that time.
            record.startTime = System.currentTimeMillis()
        }
    }

    override fun onViewDetachedFromWindow(holder: VH) {
        super.onViewDetachedFromWindow(holder)
        //待跟踪列表中移除
        val trackingIterator = trackingRecords.iterator()
        while (trackingIterator.hasNext()) {
            val trackingRecord = trackingIterator.next()
            // Matching is by position only, so every record with that position is removed from
            // each list.
            if (holder.bindingAdapterPosition == trackingRecord.position) {
                trackingIterator.remove()
            }
        }
        //附加到window列表中移除
        val attachedIterator = attachedRecords.iterator()
        while (attachedIterator.hasNext()) {
            val attachedRecord = attachedIterator.next()
            if (holder.bindingAdapterPosition == attachedRecord.position) {
                attachedIterator.remove()
            }
        }
        // 设置停留结束时间
        for (exposedRecord in exposedRecords) {
            if (holder.bindingAdapterPosition == exposedRecord.position) {
                exposedRecord.endTime = System.currentTimeMillis()
            }
        }
    }

    companion object
}
