// Stand-in for BRV's RecyclerView extension functions (com.drake.brv.utils), which no registry here
// serves: layout managers (linear, grid), a divider, the adapter setup and its models.
package com.drake.brv.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration

/**
 * Sets up a RecyclerView's layout manager, divider and BindingAdapter. linear and grid build plain
 * managers that only switch scrolling on or off, unlike BRV, whose hover managers also pin sticky
 * rows.
 */
fun RecyclerView.linear(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = object : LinearLayoutManager(context, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }.apply { this.stackFromEnd = stackFromEnd }
    return this
}

fun RecyclerView.grid(
    spanCount: Int = 1,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    layoutManager = object : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
        override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
        override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
    }
    return this
}

fun RecyclerView.divider(block: DefaultDecoration.() -> Unit): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

val RecyclerView.mutable: MutableList<Any?>
    get() = bindingAdapter.mutable
