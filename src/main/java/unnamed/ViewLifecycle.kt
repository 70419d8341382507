/*
 * Contract for a component that attaches to and detaches from a ViewGroup and receives lifecycle
 * state and events.
 */
package unnamed

import android.view.ViewGroup

interface ViewLifecycle {
    fun bindState(state: LifecycleState)

    fun attachView(container: ViewGroup)

    fun detachView(container: ViewGroup)

    fun onEvent(event: LifecycleEvent)

    fun resume()
}
