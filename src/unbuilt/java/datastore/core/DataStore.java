package datastore.core;

import continuation.Continuation;

import flow.Flow;

import functions.Function2;

public interface DataStore {
    /**
     * Applies the transform to the current value and suspends until the update completes.
     */
    Object updateData(Function2 transform, Continuation continuation);

    Flow getData();
}
