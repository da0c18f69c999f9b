/*
 * A State subclass that holds the throwable recorded as the final failure. Construction rejects a
 * null throwable.
 */
package datastore.core;

import intrinsics.Intrinsics;

public final class FinalFailureState extends State {
    public final Throwable finalException;

    public FinalFailureState(Throwable finalException) {
        super(null);
        Intrinsics.checkNotNullParameter(finalException, "finalException");
        this.finalException = finalException;
    }

    public final Throwable getFinalException() {
        return this.finalException;
    }
}
