/*
 * A concrete BaseCounter with no overrides; it only passes the period through.
 */
package counter;

public class SimpleCounter extends BaseCounter {
    public SimpleCounter(int period) {
        super(period);
    }
}
