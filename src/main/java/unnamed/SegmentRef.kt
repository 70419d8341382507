package unnamed

// Holds either a segment or the closed marker.
@JvmInline
public value class yv4<S: xv4<S>>(private val value: Any?) {

    /**
     * Throws when holding the marker; the cast to S is unchecked.
     */
    public fun b(): S {
        if (value === z60.a()) throw IllegalStateException("Does not contain segment")

        return value as S
    }

    public fun c(): Boolean = value === z60.a()
}
