package playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void playingASongToItsEnd() {
        Context context = ApplicationProvider.getApplicationContext();
        MusicPlayer player = new MusicPlayer();
        List<String> events = new ArrayList<>();
        player.setListener(new MusicPlayer.Listener() {
            @Override
            public void onPrepared(MusicPlayer p) {
                events.add("prepared");
                p.play();
            }

            @Override
            public void onPlayStateChanged(MusicPlayer p, int state, boolean change) {
                events.add("state " + state);
            }

            @Override
            public void onCompletion(MusicPlayer p) {
                events.add("completion");
            }
        });

        player.play(context, Phone.songs().get(2));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(2000, player.duration(), 100);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1000, player.currentPosition(), 50);
        player.pause();
        player.updateProgress(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1500, player.currentPosition());
        player.play();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertFalse(player.isPlaying());
        assertEquals(List.of("prepared", "state 2", "state 3", "state 2", "state 5", "completion"), events);
        player.release();
    }
}
