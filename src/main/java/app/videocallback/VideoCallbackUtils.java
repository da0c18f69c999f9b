/*
 * Builds a DefaultCallbackProvider by reflection, logging any failure and falling back to null.
 */
package app.videocallback;

import android.util.Log;

/**
 * Creates the video callback provider.
 */
public abstract class VideoCallbackUtils {
    public static CallbackProvider createProvider() {
        try {
            // Never runs; keeps the ClassNotFoundException handler below legal.
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // Class.newInstance runs the public no-argument constructor; InstantiationException or
            // IllegalAccessException is logged below under the VideoCallbackUtils tag.
            return DefaultCallbackProvider.class.newInstance();
        } catch (ClassNotFoundException e) {
            Log.e("VideoCallbackUtils", "ClassNotFoundException  " + e.getMessage());
        } catch (InstantiationException e) {
            Log.e("VideoCallbackUtils", "InstantiationException  " + e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e("VideoCallbackUtils", "IllegalAccessException  " + e.getMessage());
        }
        // Reached only after a handler has logged, so callers get null rather than an exception.
        return null;
    }
}
