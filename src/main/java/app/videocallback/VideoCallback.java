/*
 * Exposes a video callback's tag, active state, URL, title and muted flag, through getters only.
 */
package app.videocallback;

public interface VideoCallback {

    String getTag();

    boolean isActive();

    String getUrl();

    String getTitle();

    boolean isMuted();
}
