package kg

import rf.f0_2

/**
 * A progression of values of type `Long`.
 *
 * @property q first element in the progression
 * @property r last element in the progression
 * @property s increment, or difference of succeeding elements.
 */
public abstract class d_2(
    @JvmField public val q: Long,
    last: Long,
    @JvmField public val s: Long
) : Iterable<Long> {
    init {
        // A zero step would never move past the first element.
        if (s == 0L) throw IllegalArgumentException("Step must be non-zero.")
        if (s == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    @JvmField
    public val r: Long = yf.c_2.d(q, last, s)

    /**
     * f and h expose the first and last element to the range subclasses.
     */
    public fun f(): Long = q

    public fun h(): Long = r

    override fun iterator(): f0_2 = e_2(q, r, s)

    companion object a_2
}
