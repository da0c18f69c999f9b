/*
 * Wraps android.media.MediaPlayer in its own small state machine so that a screen can load a URI,
 * start once prepared, pause, stop, seek and release, with calls that do not fit the current state
 * being ignored. An int state and a prepared flag, guarded by the object's lock, decide which
 * calls act. The platform player is built lazily, and its prepared, completion and error callbacks
 * feed the same state. Every event reaches the single listener on the main thread: inline when the
 * caller is already on it, posted otherwise.
 */
package playback;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Plays one song at a time on android.media.MediaPlayer for the lists' previews: load (or play) a
 * URI, then start once prepared; pause, stop, seek, release. The listener hears each step on the main
 * thread; a state change carries the new state (STARTED = 2 while playing), and while it plays the
 * listener hears its position every half second.
 */
public class MusicPlayer {
    /**
     * STATE_IDLE serves two roles: it is the start state, and onPrepared sets it again with
     * prepared set to true, which means ready to start.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_STARTED = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_STOPPED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_RELEASED = 6;

    /** What a screen hears from the player; each step has a no-op default. */
    public interface Listener {
        default void onBuffering(MusicPlayer player) {
        }

        default void onPrepared(MusicPlayer player) {
        }

        /**
         * changeState fires both this and onStateChanged with the same arguments, always passing
         * true as the flag; completion likewise fires both onCompletion and onCompleted.
         */
        default void onPlayStateChanged(MusicPlayer player, int state, boolean playStateChange) {
        }

        default void onStateChanged(MusicPlayer player, int state, boolean playStateChange) {
        }

        default void onPaused(MusicPlayer player) {
        }

        default void onStopped(MusicPlayer player) {
        }

        default void onCompletion(MusicPlayer player) {
        }

        default void onCompleted(MusicPlayer player) {
        }

        default void onError(MusicPlayer player) {
        }

        default void onReleased(MusicPlayer player) {
        }

        default void onProgressChanged(MusicPlayer player, int position, boolean fromUser) {
        }
    }

    public interface PlayerListener extends Listener {
    }

    /**
     * Posted dispatches from other threads and the progress loop both run through this main-thread
     * handler.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private Listener listener;
    private int state = STATE_IDLE;
    /**
     * True only between onPrepared and the next load, stop, release or error; position, duration
     * and seeking all read 0 or do nothing while it is false.
     */
    private boolean prepared;
    /**
     * Reposts every 500 ms while playing and ends as soon as isPlaying turns false; changeState
     * removes any pending copy before posting, so only one loop runs.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (!isPlaying()) return;
            dispatch(l -> l.onProgressChanged(MusicPlayer.this, currentPosition(), true));
            main.postDelayed(this, 500);
        }
    };

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Prepares the song; the listener's onPrepared comes when it can start. */
    public synchronized void load(Context context, Uri uri) {
        MediaPlayer player = player();
        player.reset();
        prepared = false;
        state = STATE_PREPARING;
        dispatch(l -> l.onBuffering(this));
        try {
            player.setDataSource(context.getApplicationContext(), uri);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            fail();
        }
    }

    public void play(Context context, Uri uri) {
        load(context, uri);
    }

    public void play(Context context, String uri) {
        load(context, Uri.parse(uri));
    }

    public synchronized void play() {
        // && binds tighter than ||, so this reads as paused, completed, or idle and prepared.
        // Right after load the state is PREPARING and nothing happens; after stop it is STOPPED
        // and stays refused until the next load.
        if (mediaPlayer == null || !(state == STATE_PAUSED || state == STATE_COMPLETED || state == STATE_IDLE && prepared)) return;
        mediaPlayer.start();
        changeState(STATE_STARTED);
    }

    public void start() {
        play();
    }

    public synchronized void pause() {
        if (mediaPlayer == null || state != STATE_STARTED) return;
        mediaPlayer.pause();
        changeState(STATE_PAUSED);
        dispatch(l -> l.onPaused(this));
    }

    public synchronized void stop() {
        // reset returns the platform player to its unloaded state, so prepared is cleared and
        // play() is refused until the song is loaded again.
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_STOPPED || state == STATE_RELEASED) return;
        mediaPlayer.reset();
        prepared = false;
        changeState(STATE_STOPPED);
        dispatch(l -> l.onStopped(this));
    }

    /**
     * The object stays usable after this call: player() sees the null and builds a fresh
     * MediaPlayer on the next load.
     */
    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        state = STATE_RELEASED;
        dispatch(l -> l.onReleased(this));
    }

    /** Seeks to a position in ms the user chose. */
    public synchronized void updateProgress(int position) {
        // Seeks are ignored until the song is prepared; the listener hears the seek with fromUser
        // set to true.
        if (mediaPlayer == null || !prepared) return;
        mediaPlayer.seekTo(position);
        dispatch(l -> l.onProgressChanged(this, position, true));
    }

    public synchronized boolean isPlaying() {
        // Both this object's state and the platform's flag must agree, so a paused, completed or
        // stopped player reads false.
        return mediaPlayer != null && state == STATE_STARTED && mediaPlayer.isPlaying();
    }

    public synchronized int currentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public int getCurrentPosition() {
        return currentPosition();
    }

    public synchronized int duration() {
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : 0;
    }

    public int getDuration() {
        return duration();
    }

    private MediaPlayer player() {
        // The platform callbacks are attached once for each new instance. onPrepared updates the
        // state under the lock but dispatches outside it. Returning true from the error listener
        // marks the error handled, so the platform does not follow it with a completion callback.
        if (mediaPlayer == null || state == STATE_RELEASED) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mediaPlayer.setOnPreparedListener(mp -> {
                synchronized (this) {
                    prepared = true;
                    state = STATE_IDLE;
                }
                dispatch(l -> l.onPrepared(this));
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                changeState(STATE_COMPLETED);
                dispatch(l -> l.onCompletion(this));
                dispatch(l -> l.onCompleted(this));
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                fail();
                return true;
            });
        }
        return mediaPlayer;
    }

    private void fail() {
        prepared = false;
        state = STATE_ERROR;
        dispatch(l -> l.onError(this));
    }

    private void changeState(int newState) {
        state = newState;
        if (newState == STATE_STARTED) {
            main.removeCallbacks(progress);
            main.post(progress);
        }
        dispatch(l -> {
            l.onPlayStateChanged(this, newState, true);
            l.onStateChanged(this, newState, true);
        });
    }

    private interface Call {
        void on(Listener listener);
    }

    /**
     * The listener is read when the runnable runs rather than when it is queued, so whichever
     * listener is set at that moment hears the event, and a null listener drops it.
     */
    private void dispatch(Call call) {
        Runnable r = () -> {
            Listener l = listener;
            if (l != null) call.on(l);
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
