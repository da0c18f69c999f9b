package app.videocallback;

/**
 * Subclasses decide which VideoCallback instance every caller receives.
 */
public abstract class CallbackProvider {
    /**
     * Returns the callback.
     *
     * @return the callback
     */
    public abstract VideoCallback getCallback();
}
