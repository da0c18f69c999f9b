/*
 * Copies initialExtras' b() entries at construction; a reads by key and c writes by key.
 */
package o1

class d_2(initialExtras: a_2 = a_2.a_3) : a_2() {

    init {
        b().putAll(initialExtras.b())
    }

    override fun a(key: a_2.b_2<*>): Any? = b()[key]

    fun c(key: a_2.b_2<*>, o: Any?) {
        b()[key] = o
    }

}
