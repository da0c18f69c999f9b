/*
 * Wraps a non-null byte array as a Glide Resource. Its size is the array length, and recycling
 * does nothing.
 */
package bytes;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = (byte[]) Preconditions.checkNotNull(bytes);
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        // Size is counted in bytes, so a 1024-element array reports 1024.
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
