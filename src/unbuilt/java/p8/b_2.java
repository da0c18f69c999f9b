/*
 * Immutable value holding a clock and a values map, each rejected with NullPointerException when
 * null. Equality and hashing come from these two fields.
 */
package p8;

import java.util.Map;

public final class b_2 extends f_2 {

  public final s8.a_2 a;
  public final Map b;

  public b_2(
      s8.a_2 clock,
      Map values) {
    if (clock == null) {
      throw new NullPointerException("Null clock");
    }
    this.a = clock;
    if (values == null) {
      throw new NullPointerException("Null values");
    }
    this.b = values;
  }

  @Override
  public s8.a_2 e() {
    return a;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the e() and h() accessors, so any f_2 with an equal clock and map is equal,
    // not only another b_2.
    if (o instanceof f_2) {
      f_2 that = (f_2) o;
      return (this.a.equals(that.e()))
           && (this.b.equals(that.h()));
    }
    return false;
  }

  @Override
  public Map h() {
    return b;
  }

  @Override
  public int hashCode() {
    // Starts at 1, then multiplies by 1000003 and XORs in each field's hash in turn.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= a.hashCode();
    h$ *= 1000003;
    h$ ^= b.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "SchedulerConfig{"
         + "clock=" + a + ", "
         + "values=" + b
        + "}";
  }

}
