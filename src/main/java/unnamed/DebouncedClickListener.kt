/*
 * Runs the click block only when more than interval milliseconds have passed since the last
 * accepted click. For example, with interval 500 and an accepted click at 1000, clicks at 1400 and
 * 1500 are dropped and one at 1501 runs.
 */
package unnamed

import android.view.View

class DebouncedClickListener(
    private val interval: Long,
    private var block: (View) -> Unit
) : View.OnClickListener {

    /**
     * Reads and writes go to ClockOverride while it is overridden.
     */
    private var lastClickTime: Long = 0L
        get() = if (ClockOverride.isOverridden()) {
            ClockOverride.overriddenTime()
        } else {
            field
        }
        set(value) {
            if (ClockOverride.isOverridden()) {
                ClockOverride.setOverriddenTime(value)
            } else {
                field = value
            }
        }

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime > interval) {
            lastClickTime = now
            block(v)
        }
    }
}
