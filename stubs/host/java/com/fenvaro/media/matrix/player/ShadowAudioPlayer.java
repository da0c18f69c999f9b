// Stand-in for the native library behind AudioPlayer ("fenvaro-audio-player"): a Robolectric
// shadow of its native methods that plays by the clock. The duration comes from ffprobe; the
// position advances with SystemClock while playing; progress (4), seek done (2), completion (1)
// and error (0) events go to the player's callback on the main looper. Nothing is heard, so volume
// and fades are left to Robolectric's no-op for native methods without a shadow.
package com.fenvaro.media.matrix.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenvaro.media.matrix.command.FFmpegCmd;
import com.fenvaro.media.matrix.player.callback.PlayerCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AudioPlayer.class, isInAndroidSdk = false)
public class ShadowAudioPlayer {
    private static final long PROGRESS_MS = 100;
    private static long nextHandle = 1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private PlayerCallback callback;
    private String path;
    private long duration;
    private long offset;
    private long startedAt = -1;
    private boolean released;

    private final Runnable progress = this::progress;

    @Implementation
    protected synchronized long createPlayer() {
        return nextHandle++;
    }

    @Implementation
    protected synchronized void setPlayerCallback(long handle, PlayerCallback callback) {
        this.callback = callback;
    }

    @Implementation
    protected synchronized void setDataSource(long handle, String path) {
        this.path = path;
        offset = 0;
        startedAt = -1;
    }

    @Implementation
    protected synchronized void prepareAsync(long handle) {
        duration = path == null ? 0 : FFmpegCmd.getMediaDuration(path);
        if (duration <= 0) {
            post(0, -1);
        }
    }

    @Implementation
    protected synchronized void start(long handle) {
        if (released || duration <= 0 || startedAt >= 0) return;
        if (offset >= duration) offset = 0;
        startedAt = SystemClock.uptimeMillis();
        main.removeCallbacks(progress);
        main.postDelayed(progress, PROGRESS_MS);
    }

    @Implementation
    protected synchronized void pause(long handle) {
        offset = position();
        startedAt = -1;
        main.removeCallbacks(progress);
    }

    @Implementation
    protected synchronized void stop(long handle) {
        pause(handle);
        offset = 0;
    }

    @Implementation
    protected synchronized void release(long handle) {
        pause(handle);
        released = true;
        callback = null;
    }

    @Implementation
    protected synchronized boolean isPlaying(long handle) {
        return startedAt >= 0;
    }

    @Implementation
    protected void seekStart(long handle) {
    }

    @Implementation
    protected synchronized void seekTo(long handle, long position) {
        offset = Math.max(0, Math.min(duration, position));
        if (startedAt >= 0) startedAt = SystemClock.uptimeMillis();
        post(2, offset);
    }

    @Implementation
    protected void seekStop(long handle) {
    }

    @Implementation
    protected synchronized long getCurrentPosition(long handle) {
        return position();
    }

    @Implementation
    protected synchronized long getDuration(long handle) {
        return duration;
    }

    private long position() {
        if (startedAt < 0) return offset;
        return Math.min(duration, offset + SystemClock.uptimeMillis() - startedAt);
    }

    private synchronized void progress() {
        if (startedAt < 0) return;
        long pos = position();
        if (pos >= duration) {
            offset = duration;
            startedAt = -1;
            post(1, 0);
        } else {
            post(4, pos);
            main.postDelayed(progress, PROGRESS_MS);
        }
    }

    private void post(int event, double value) {
        PlayerCallback cb = callback;
        if (cb != null) {
            cb.onEvent(event, value);
        }
    }
}
