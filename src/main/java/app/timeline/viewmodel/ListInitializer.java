/*
 * Kotlin no-argument function that returns a new empty ArrayList on each call. ListViewModel uses
 * it as the lazy initializer of tertiaryLiveData.
 */
package app.timeline.viewmodel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class ListInitializer extends Lambda implements Function0 {

    public static final ListInitializer INSTANCE = new ListInitializer();


    public ListInitializer() {
        super(0);
    }

    @Override
    public final List invoke() {
        return new ArrayList();
    }
}
