/*
 * Each call returns a new Handle wrapping the same owner.
 */
package unnamed

internal class StateFactory(private val owner: StateOwner) : () -> StateOwner.Handle<Any> {
    override fun invoke(): StateOwner.Handle<Any> = StateOwner.Handle(owner)
}
