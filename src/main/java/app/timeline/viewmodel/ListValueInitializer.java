/*
 * Kotlin no-argument function that returns a new empty ArrayList on each call. ListViewModel uses
 * it to create its working list lazily.
 */
package app.timeline.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ListValueInitializer extends Lambda implements Function0 {

    public static final ListValueInitializer INSTANCE = new ListValueInitializer();


    public ListValueInitializer() {
        super(0);
    }

    @Override
    public final List invoke() {
        return new ArrayList();
    }
}
