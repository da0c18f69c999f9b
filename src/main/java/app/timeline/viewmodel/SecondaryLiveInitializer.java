/*
 * Kotlin no-argument function that returns a new MutableLiveData holding an empty ArrayList.
 * ListViewModel uses it as the lazy initializer for its secondaryLiveData field.
 */
package app.timeline.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SecondaryLiveInitializer extends Lambda implements Function0 {
    public static final SecondaryLiveInitializer INSTANCE = new SecondaryLiveInitializer();

    public SecondaryLiveInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData(new ArrayList());
    }
}
