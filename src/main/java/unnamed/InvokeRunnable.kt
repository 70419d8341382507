package unnamed

class InvokeRunnable(@JvmField val supplier: Supplier2) : Runnable {
    override fun run() {
        supplier.invoke()
    }
}
