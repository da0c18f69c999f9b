/*
 * A State subclass that holds the throwable from a failed read. Construction rejects a null
 * throwable.
 */
package datastore.core;

import intrinsics.Intrinsics;

public final class ReadFailureState extends State {
    public final Throwable readException;

    public ReadFailureState(Throwable readException) {
        super(null);
        Intrinsics.checkNotNullParameter(readException, "readException");
        this.readException = readException;
    }

    public final Throwable getReadException() {
        return this.readException;
    }
}
