/*
 * Adapts a Kotlin function to Runnable and discards the function's return value.
 */
package unnamed

class InvokeRunnable(@JvmField val supplier: Function0<*>) : Runnable {
    override fun run() {
        supplier.invoke()
    }
}
