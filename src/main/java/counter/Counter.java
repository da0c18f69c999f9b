/*
 * Declares a step counter's contract: per-value predicates, enabling, reset, and two stepping
 * calls that report whether to pause.
 */
package counter;

public interface Counter {
    boolean accepts(int value);
    boolean attempt(int value, boolean pause);

    boolean isAvailable();
    boolean advance(boolean shouldPause);
    void setEnabled(boolean value);
    void reset();

    boolean allowsUpdate(int value);
    boolean isSkippable(int value);
    boolean isPaused(int value);
}
