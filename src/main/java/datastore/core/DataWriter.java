/*
 * Declares one suspending write that applies a transform and returns through the given
 * Continuation.
 */
package datastore.core;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface DataWriter {
    Object write(Function2 transform, Continuation continuation);
}
