/*
 * Attaches one throwable to another as suppressed. It calls Throwable.addSuppressed directly when
 * the detected Android API level is 19 or higher, or when no level is found, and otherwise defers
 * to the inherited ThrowableStrategy behavior. The level is read once, by reflection, in the
 * nested holder's static initializer.
 */
package app.errors;

import kotlin.jvm.internal.Intrinsics;

import app.util.ThrowableStrategy;

public abstract class SuppressAwareStrategy extends ThrowableStrategy {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

    /**
     * Returns true when no level was detected, so non-Android runtimes take the addSuppressed
     * path.
     */
    public final boolean isSdkAtLeast(int version) {
        Integer sdkInt = SdkVersion.sdkInt;
        return sdkInt == null || sdkInt.intValue() >= version;
    }

    public static final class SdkVersion {
        public static final SdkVersion instance = new SdkVersion();
        public static final Integer sdkInt;

        static {
            Object value;
            Integer num = null;
            try {
                value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable unused) {
                value = null;
            }
            if (value instanceof Integer) {
                num = (Integer) value;
            }
            // A missing field, a non-integer value or a value of zero or less all become null.
            sdkInt = !(num != null && num.intValue() <= 0) ? num : null;
        }
    }
}
