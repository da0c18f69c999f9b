/*
 * Declares the default value and how values are read from and written to streams, with both I/O
 * calls finishing through a Continuation.
 */
package datastore.core;

import java.io.InputStream;
import java.io.OutputStream;

import continuation.Continuation;

public interface Serializer {
    Object getDefaultValue();

    Object readFrom(InputStream input, Continuation continuation) throws Data;

    Object writeTo(Object value, OutputStream output, Continuation continuation);
}
