/*
 * Kotlin one-argument function that accepts an Integer, does nothing with it and returns Unit.
 * ListViewModel uses it as the observer of its count mapping.
 */
package app.timeline.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UnitConsumer extends Lambda implements Function1 {
    public static final UnitConsumer INSTANCE = new UnitConsumer();

    public UnitConsumer() {
        super(1);
    }

    public final void consume(Integer num) {
    }

    @Override
    public Object invoke(Object p0) {
        consume((Integer) p0);
        return Unit.INSTANCE;
    }
}
