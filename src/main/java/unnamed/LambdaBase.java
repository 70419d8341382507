/*
 * Abstract base for function objects that keep the fixed arity given at construction and render
 * themselves through Kotlin's lambda-to-string reflection helper.
 */
package unnamed;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Base class for lambdas that store their arity.
 */
public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
    public LambdaBase(int arity) {
        this.arity = arity;
    }
    
    private final int arity;
    
    @Override
    public int getArity() {
        return this.arity;
    }

    @NotNull
    @Override
    public String toString() {
        String text = Reflection.renderLambdaToString(this);
        // The check keeps toString's non-null contract.
        Intrinsics.checkNotNullExpressionValue(text, "renderLambdaToString(...)");
        return text;
    }
}
