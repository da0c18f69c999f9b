/*
 * Copies one stream into another with Kotlin's copyTo and an 8192-byte buffer, returns the byte
 * count and closes neither stream.
 */
package app.media;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream copy.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static long copyTo(InputStream in, OutputStream out) throws IOException {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, 8192);
    }
}
