/*
 * Creates one DefaultVideoCallback at construction and hands that same instance back from every
 * getCallback call on this provider.
 */
package app.videocallback;

import callbackimpl.DefaultVideoCallback;

/**
 * Provider that hands out a {@link DefaultVideoCallback}.
 */
public final class DefaultCallbackProvider extends CallbackProvider {
    
    public final VideoCallback callback;
    
    public DefaultCallbackProvider() {
        callback = new DefaultVideoCallback();
    }
    
    @Override
    public VideoCallback getCallback() {
        return callback;
    }
}
