package unnamed

import java.lang.reflect.Type

/** Callable without parameters and with a void return type that cannot be invoked. */
internal object VoidReturnCallable : CallableSpec {
    override val parameterTypes: List<Type>
        get() = emptyList()

    override val returnType: Type
        get() = Void.TYPE

    override val receiverType: Nothing?
        get() = null

    /**
     * Always throws, whatever the arguments. Callers must not invoke this declaration through call
     * or callBy.
     */
    override fun call(args: Array<Any?>): Any? {
        throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    }
}
