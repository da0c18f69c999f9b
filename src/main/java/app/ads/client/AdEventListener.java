/*
 * Callback interface with one no-argument method, onAdEvent, for listeners to implement.
 */
package app.ads.client;

public interface AdEventListener  {
    void onAdEvent();
}
