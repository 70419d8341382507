/*
 * Holds three mutable uploader slots in one shared instance, built once through a private holder
 * object.
 */
package unnamed

class ConfigStore {

    var primary: Uploader? = null
    var secondary: SecondaryUploader? = null
    var tertiary: TertiaryUploader? = null

    private object SingletonHolder {
        private val INSTANCE = ConfigStore()

        fun getInstance(): ConfigStore = INSTANCE
    }

    companion object {
        val instance: ConfigStore = SingletonHolder.getInstance()
    }
}
