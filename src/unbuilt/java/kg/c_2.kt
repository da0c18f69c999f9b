/*
 * An Int range with step 1 whose checks compare values against f() and h(). Membership, emptiness,
 * equality, hash and text all derive from those two calls.
 */
package kg

public class c_2(start: Int, endInclusive: Int) : kg.a_2(start, endInclusive, 1) {
    fun s(): Int = f()
    fun r(): Int = h()

    fun o(value: Int): Boolean = f() <= value && value <= h()

    override fun isEmpty(): Boolean = f() > h()

    /**
     * All empty ranges are equal to each other, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean = other is c_2 && (isEmpty() && other.isEmpty() ||
            f() == other.f() && h() == other.h())

    /**
     * Every empty range returns -1, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * f() + h())

    override fun toString(): String = "${f()}..${h()}"

    companion object a_2 {
        /** An empty range of values of type Int. */
        private val v: c_2 = c_2(1, 0)

        fun a(): c_2 = v
    }
}
