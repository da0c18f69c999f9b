// Stand-in of the phone's microphone (tests only; a Robolectric shadow of MediaRecorder, given to a test
// with @Config(shadows = Microphone.class)): recording into an AMR-NB file writes silence as long as the
// recording ran, by the (paused) clock, so the recorded file plays and merges like a real one.
package host;

import android.media.MediaRecorder;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long startedAt = -1;

    @Override
    @Implementation
    protected void start() {
        super.start();
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    @Implementation
    protected void stop() {
        super.stop();
        if (startedAt < 0 || getOutputPath() == null) return;
        long millis = SystemClock.uptimeMillis() - startedAt;
        startedAt = -1;
        // Any output format other than AMR-NB gets nothing written here, unlike Android's
        // MediaRecorder, which records into every format it is set to.
        if (getOutputFormat() == MediaRecorder.OutputFormat.AMR_NB) writeAmrSilence(getOutputPath(), millis);
    }

    /** "#!AMR\n" and one 4.75 kbit/s frame of zeros (silence) per 20 ms. */
    private static void writeAmrSilence(String path, long millis) {
        byte[] frame = new byte[13];
        frame[0] = 0x04;
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
            for (long t = 0; t < millis; t += 20) out.write(frame);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }
}
