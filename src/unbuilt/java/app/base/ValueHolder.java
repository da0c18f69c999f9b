package app.base;

import l4.Objects;
import s3.Supplier;

/**
 * Holds one non-null value for its whole life; the constructor rejects null, so get and
 * getValueClass never see null.
 */
public abstract class ValueHolder implements Supplier {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = Objects.checkNotNull(value);
    }

    @Override
    public final Object get() {
        return value;
    }

    @Override
    public Class getValueClass() {
        return value.getClass();
    }

    @Override
    public void reset() {}

    @Override
    public final int getSize() {
        return 1;
    }
}
