/*
 * Declares one suspending step that transforms Data and delivers its result through a
 * Continuation.
 */
package datastore.core;

import continuation.Continuation;

public interface Transformer {
    Object transform(Data data, Continuation continuation);
}
