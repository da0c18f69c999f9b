// Stand-in for the native ffmpeg library: runs the same argument list with the machine's ffmpeg
// and ffprobe programs (Debian's ffmpeg package) in a process.
package com.fenvaro.media.matrix.command;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.audio2.ProcessListener;

public final class FFmpegCmd {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static Process running;
    private static boolean cancelled;

    private FFmpegCmd() {
    }

    /** Duration of a media file in ms (ffprobe), 0 when it cannot be read. */
    public static long getMediaDuration(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            p.getOutputStream().close();
            String out = new String(readAll(p.getInputStream())).trim();
            p.waitFor();
            return Math.round(Double.parseDouble(out.split("\\s+")[0]) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Runs cmd (cmd[0] is "ffmpeg") on the calling thread; progress is the output time over
     * durationMs. Ends with onSuccess (exit 0), onCancel (after cancel()) or onFailure.
     */
    public static void exec(String[] cmd, long durationMs, ProcessListener callback) {
        Process p;
        synchronized (FFmpegCmd.class) {
            cancelled = false;
            try {
                String[] args = Arrays.copyOf(cmd, cmd.length);
                args[0] = "ffmpeg";
                p = new ProcessBuilder(args).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                p.getOutputStream().close();
            } catch (IOException e) {
                if (callback != null) callback.onFailure();
                return;
            }
            running = p;
        }
        int code;
        try {
            InputStream err = p.getErrorStream();
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = err.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    report(line, durationMs, callback);
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            code = p.waitFor();
        } catch (IOException | InterruptedException e) {
            p.destroy();
            code = -1;
        }
        boolean wasCancelled;
        synchronized (FFmpegCmd.class) {
            running = null;
            wasCancelled = cancelled;
        }
        if (callback == null) return;
        if (wasCancelled) {
            callback.onCancel();
        } else if (code == 0) {
            callback.onProgress(1f);
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    /** Stops the running command, if any. */
    public static void cancel() {
        synchronized (FFmpegCmd.class) {
            if (running != null) {
                cancelled = true;
                running.destroy();
            }
        }
    }

    private static void report(CharSequence line, long durationMs, ProcessListener callback) {
        Matcher m = TIME.matcher(line);
        if (callback == null || durationMs <= 0 || !m.find()) return;
        double ms = (Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000;
        callback.onProgress((float) Math.min(1.0, ms / durationMs));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
