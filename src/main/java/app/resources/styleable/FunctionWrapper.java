/*
 * Adapts a Kotlin no-argument function to AppBarConfiguration's navigate-up callback. Wrappers
 * compare and hash by the wrapped function, so two wrappers around one function count as equal.
 */
package app.resources.styleable;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Exposes a Kotlin Function0 as AppBarConfiguration's OnNavigateUpListener; onNavigateUp() casts
 * the function's result to Boolean, so a non-Boolean or null result throws.
 */
public final class FunctionWrapper implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    public final Function0 function;

    public FunctionWrapper(Function0 function) {
        super();
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean onNavigateUp(){
        return (Boolean)function.invoke();
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual tolerates nulls, so the result is true for any listener that is also
        // a FunctionAdapter with an equal delegate. Any other object gives false.
        return other instanceof AppBarConfiguration.OnNavigateUpListener && other instanceof FunctionAdapter ? Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        // Requires a non-null function. Hashing by the delegate keeps hashCode consistent with
        // equals.
        return this.getFunctionDelegate().hashCode();
    }
}
