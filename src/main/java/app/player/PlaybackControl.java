package app.player;

import app.media3.MediaItem;

/**
 * The editor's preview player: plays one media item with volume, fades and seeking, and reports
 * its play state and position to a Listener on the main thread.
 */
public interface PlaybackControl {
    long getPosition();

    long getDuration();

    void setListener(Listener listener);

    void setMedia(MediaItem mediaItem);

    void resume();

    void pause();

    void stop();

    void release();

    /** Moves while a seek drag is running (between startSeek and endSeek). */
    void seekTo(long position);

    /** A single jump. */
    void seekToPosition(long positionMs);

    void startSeek();

    void endSeek();

    /** Volume factor, 1 = as recorded. */
    void setVolume(float volume);

    void setSpeed(float speed);

    /** Fade in from timeMs over volume seconds. */
    void fadeTo(long timeMs, float volume);

    /** Fade out ending at timeMs over volume seconds. */
    void setVolumeRamp(long timeMs, float volume);

    interface Listener {
        void onPlayStateChanged(boolean isPlaying, long positionMs);

        void onTick(long positionMs);

        default void onPrepared() {
        }

        default void onError() {
        }

        default void onPlaybackComplete() {
        }

        default void onReleaseRequested() {
        }
    }
}
