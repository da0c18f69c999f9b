/*
 * Supplies a random generator and a way to attach a suppressed exception to another. The Throwable
 * methods addSuppressed and getSuppressed are looked up by reflection once, in the static
 * initializer of the nested class. addSuppressed then calls the cached method if it was found and
 * does nothing otherwise. createStrategy returns a new FallbackThreadLocalRandom.
 */
package app.util;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public abstract class ThrowableStrategy {
    // Looks up the suppressed-exception methods of Throwable by reflection
    public static final class SuppressReflection {
        public static final SuppressReflection INSTANCE;
        public static final Method addSuppressedMethod;
        public static final Method getSuppressedMethod;

        static {
            Method getSuppressed = null;
            INSTANCE = new SuppressReflection();
            Method[] throwableMethods = Throwable.class.getMethods();
            // Holds the loop's current candidate, and it is published as the result only if a
            // match was found.
            Method it = null;
            int length = (throwableMethods.length);
            int i = 0;

            // addSuppressed must take a single Throwable parameter
            boolean found = false;
            while (i < length) {
                it = throwableMethods[i];
                if (Intrinsics.areEqual(it.getName(), "addSuppressed")) {
                    Class[] parameterTypes = it.getParameterTypes();
                    if (Intrinsics.areEqual(ArraysKt.singleOrNull(parameterTypes), Throwable.class)) {
                        found = true;
                        break;
                    }
                }

                ++i;
            }

            // After a loop with no match, it still holds the last method examined, so it must be
            // cleared here.
            if (!found) {
                it = null;
            }

            addSuppressedMethod = it;

            for (i = 0; i < length; ++i) {
                it = throwableMethods[i];
                // Matches by name alone; the first method named getSuppressed is taken whatever
                // its parameters.
                if (Intrinsics.areEqual(it.getName(), "getSuppressed")) {
                    getSuppressed = it;
                    break;
                }
            }

            getSuppressedMethod = getSuppressed;
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Method it = SuppressReflection.addSuppressedMethod;
            // A null method means the lookup failed, and the call is then silently skipped.
            if (it != null) {
                it.invoke(cause, exception);
            }
        } catch (Throwable e) {
            // Any failure from invoke, such as an InvocationTargetException, is rethrown as the
            // same object without a checked-exception declaration.
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at run time, so the compiler never sees a checked
        // exception thrown here; the declared return value is never produced.
        throw (T) thrown;
    }
}
