/*
 * Folds values into a hash in call order, multiplying the running total by 31 before each
 * addition; each add returns the builder for chaining.
 */
package auth.signin;

public class HashBuilder {
    public static int PRIME = 31;
    public int hash;

    public HashBuilder() {
        // Seed of 1, so a builder with nothing added hashes to 1.
        hash = 1;
    }

    public final HashBuilder addBoolean(boolean flag) {
        hash = PRIME * hash + (flag ? 1 : 0);
        return this;
    }

    public HashBuilder addHash(Object value) {
        hash = PRIME * hash + (value == null ? 0 : value.hashCode());
        return this;
    }

    public int getHash() {
        return hash;
    }
}
