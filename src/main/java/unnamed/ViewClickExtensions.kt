@file:JvmName("ViewClickExtensions")

package unnamed

import android.view.View

/**
 * Shortest gap, in ms, between two clicks on a view that both get through: the same default as
 * ViewExtensionsKt.setOnSingleClick, which Java code calls.
 */
const val SINGLE_CLICK_INTERVAL_MS = 1000L

/** Runs block on a click, dropping clicks that come within interval ms of the last one let through. */
fun View.handleSingleClick(interval: Long = SINGLE_CLICK_INTERVAL_MS, block: (View) -> Unit) {
    setOnClickListener(DebouncedClickListener(interval, block))
}

fun View.setSingleClickListener(interval: Long = SINGLE_CLICK_INTERVAL_MS, block: (View) -> Unit) {
    handleSingleClick(interval, block)
}

fun View.onSingleClick(interval: Long = SINGLE_CLICK_INTERVAL_MS, block: (View) -> Unit) {
    handleSingleClick(interval, block)
}
