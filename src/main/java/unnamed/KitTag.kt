/*
 * Builds a log tag from a fixed prefix and the companion object's class name.
 */
package unnamed

abstract class KitTag {
    companion object {
        @JvmField
        val TAG = "KIT_PTA_" + javaClass.name
    }
}
