/*
 * Marker state type with a protected constructor, built on StateBase.
 */
package unnamed

class ActionState protected constructor() : StateBase()
