/*
 * Holds an optional primary and a required secondary dependency, which buildList gathers into a
 * standalone-singleton list, secondary first.
 */
package unnamed

public class DependencyCollector: KitTag() {

    public var primary: Dependency? = null
    public lateinit var secondary: Dependency

    public fun buildList(): DependencyList {
        val map = LinkedHashMap<Any, Any>()
        val standaloneSingletons = ArrayList<Dependency>()
        val kits = ArrayList<Any>()
        val eagerSingletons = ArrayList<Any>()

        // Secondary is lateinit, so it must be assigned before buildList is called, or this read
        // throws UninitializedPropertyAccessException.
        standaloneSingletons.add(secondary)
        primary?.let { standaloneSingletons.add(it) }

        // No list is ever built; this call always fails here.
        throw NullPointerException()
    }
}
