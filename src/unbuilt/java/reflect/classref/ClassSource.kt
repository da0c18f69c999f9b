/*
 * Wraps a Class object as a p_2 and pairs it with a classId. The classId is obtained by running
 * zg.c_2.a.b over the class into an nh.b_2 builder. Instances come only from fromClass, which
 * returns null when the builder's m() yields null. Equality and hashing use only klass.
 */
package reflect.classref

import mh.p_2

class ClassSource private constructor(
    val klass: Class<*>,
    private val classId: nh.a_2
) : p_2 {
    // Path of the class file, e.g. "a/b/C.class"
    override fun a(): String {
        // For example, a class named "a.b.C$D" gives "a/b/C$D.class".
        return klass.getName().replace('.', '/') + ".class"
    }

    override fun b(): nh.a_2 {
        return classId
    }

    override fun c(visitor: p_2.c_2, ignored: ByteArray?) {
        zg.c_2.a.b(klass, visitor)
    }

    override fun d(visitor: p_2.d_2, ignored: ByteArray?) {
        zg.c_2.a.i(klass, visitor)
    }

    override fun e(): th.b_2 {
        return ah.d_2.a(klass)
    }

    override fun equals(other: Any?): Boolean {
        return other is ClassSource && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return ClassSource::class.java.name + ": " + klass
    }

    companion object {
        // Returns null when the class annotations yield no result
        fun fromClass(klass: Class<*>): ClassSource? {
            val builder: nh.b_2 = nh.b_2()
            zg.c_2.a.b(klass, builder)
            val classId: nh.a_2? = builder.m()
            return if (classId == null) null else ClassSource(klass, classId)
        }
    }
}
