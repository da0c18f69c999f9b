package app.base;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

/**
 * Holds one non-null value for its whole life; the constructor rejects null, so get and
 * getResourceClass never see null.
 */
public abstract class ValueHolder implements Resource {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public Class getResourceClass() {
        return value.getClass();
    }

    @Override
    public void recycle() {}

    @Override
    public final int getSize() {
        return 1;
    }
}
