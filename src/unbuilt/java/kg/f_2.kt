/*
 * A Long range with step 1 built on d_2, where f() is the first value q and h() the last value r
 * that d_2 computes. Membership, emptiness, equality, hash and text all follow from those two
 * values.
 */
package kg

public class f_2(start: Long, endInclusive: Long) : d_2(start, endInclusive, 1) {
    fun l(value: Long): Boolean = f() <= value && value <= h()

    /**
     * The range is empty when the first value exceeds the last one, as in v, which is 1..0.
     */
    fun isEmpty(): Boolean = f() > h()

    override fun equals(other: Any?): Boolean = other is f_2 &&
            (isEmpty() && other.isEmpty() ||
                    f() == other.f() && h() == other.h())

    override fun hashCode(): Int {
        if (isEmpty()) return -1
        // Each bound's high 32 bits are xored into its low bits, and the two are combined as
        // 31*a+b before truncating to Int. For example, 0..1 hashes to 1.
        return (31 * (f() xor (f() ushr 32)) + (h() xor (h() ushr 32))).toInt()
    }

    override fun toString(): String = "${f()}..${h()}"

    companion object a_2 {
        /** An empty range of values of type Long. */
        val v: f_2 = f_2(1L, 0L)
    }
}
