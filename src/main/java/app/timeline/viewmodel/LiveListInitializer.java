/*
 * Kotlin no-argument function that returns a new MutableLiveData holding an empty ArrayList.
 * ListViewModel uses it as the lazy initializer of listLiveData.
 */
package app.timeline.viewmodel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class LiveListInitializer extends Lambda implements Function0 {

    public static final LiveListInitializer INSTANCE = new LiveListInitializer();

    public LiveListInitializer() {
        super(0);
    }

    @Override
    public final MutableLiveData invoke() {
        return new MutableLiveData(new ArrayList());
    }
}
