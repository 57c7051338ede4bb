/*
 * Wraps a compiled composable body in a Compose ComposableLambda and exposes it as a Kotlin
 * function taking zero, one or two parameters plus the Composer and changed flags. Each invoke
 * forwards its arguments to the wrapped lambda and casts the result to Unit.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * A composable lambda made from a compiled body: {@code composableLambdaInstance(key, tracked, block)}.
 * The body takes its parameters, then the Composer and the changed flags.
 */
public final class ComposableBlock implements Function2<Composer, Integer, Unit>,
        Function3<Object, Composer, Integer, Unit>, Function4<Object, Object, Composer, Integer, Unit> {
    private final ComposableLambda lambda;

    /**
     * The key and tracked flag go to composableLambdaInstance unchanged. The block must accept
     * whichever arity the caller later invokes.
     */
    public ComposableBlock(int key, Object block, boolean tracked) {
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The cast throws ClassCastException if the block returns a non-null value that is not
        // Unit.
        return (Unit) lambda.invoke(composer, changed);
    }

    @Override
    public Unit invoke(Object p1, Composer composer, Integer changed) {
        return (Unit) lambda.invoke(p1, composer, changed);
    }

    @Override
    public Unit invoke(Object p1, Object p2, Composer composer, Integer changed) {
        return (Unit) lambda.invoke(p1, p2, composer, changed);
    }
}
