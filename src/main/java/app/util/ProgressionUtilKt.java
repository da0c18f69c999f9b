/*
 * Integer and long helpers that find the last value a stepped progression actually reaches before
 * passing its end bound. Both versions rely on a modulo that never goes negative, and they reject
 * a zero step.
 */
package app.util;

public abstract class ProgressionUtilKt {
    // Modulo whose result is never negative for a positive divisor
    public static final int mod(int a, int b) {
        int mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    /**
     * Yields (a - b) mod c in the range 0 to c-1 by reducing each term first, which keeps the
     * subtraction small.
     */
    public static final int diffModulo(int a, int b, int c) {
        return mod(mod(a, c) - mod(b, c), c);
    }

    /**
     * With start 1, end 9, step 3, diffModulo(9,1,3) is mod(0-1,3)=2, so the result is 7, and the
     * sequence runs 1, 4, 7. For start 10, end 1, step -4, the result is 2, from the sequence 10,
     * 6, 2. An empty range returns end unchanged.
     */
    public static final int getProgressionLastElement(int start, int end, int step) {
        if (step > 0) {
            if (start < end) {
                end -= diffModulo(end, start, step);
            }
        } else {
            // This branch is reached only when step is not positive, so this test is true only for
            // zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }

            if (start > end) {
                end += diffModulo(start, end, -step);
            }
        }

        return end;
    }

    public static final long modLong(long a, long b) {
        long mod = a % b;
        return mod >= 0 ? mod : mod + b;
    }

    public static final long diffModuloLong(long a, long b, long c) {
        return modLong(modLong(a, c) - modLong(b, c), c);
    }

    /**
     * Same algorithm as the int version, applied to longs.
     */
    public static final long getProgressionLastElementLong(long start, long end, long step) {
        if (step > (long) 0) {
            if (start < end) {
                end -= diffModuloLong(end, start, step);
            }
        } else {
            if (step >= (long) 0) {
                throw new IllegalArgumentException("Step is zero.");
            }

            if (start > end) {
                end += diffModuloLong(start, end, -step);
            }
        }

        return end;
    }
}
