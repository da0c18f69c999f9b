// Stand-in part of the phone (tests only): reads and makes audio files with the machine's ffprobe
// and ffmpeg, as the phone's media scanner and its sample songs would.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AudioFiles {
    /** What ffprobe reads from a file: duration in ms (-1 when unreadable) and its tags. */
    public static final class Info {
        public long durationMs = -1;
        public String title, artist, album;
        public int year;
    }

    private AudioFiles() {
    }

    /** Reads duration and tags of a file or URL. */
    public static Info probe(String source) {
        Info info = new Info();
        List<String> lines = run(Arrays.asList("ffprobe", "-v", "error",
                "-show_entries", "format=duration:format_tags=title,artist,album,date",
                "-of", "default=nw=1", source));
        for (String line : lines) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String key = line.substring(0, eq).toLowerCase();
            String value = line.substring(eq + 1).trim();
            try {
                switch (key) {
                    case "duration": info.durationMs = Math.round(Double.parseDouble(value) * 1000); break;
                    case "tag:title": info.title = value; break;
                    case "tag:artist": info.artist = value; break;
                    case "tag:album": info.album = value; break;
                    case "tag:date": info.year = Integer.parseInt(value.substring(0, Math.min(4, value.length()))); break;
                    default: break;
                }
            } catch (NumberFormatException ignored) {
                // a tag ffprobe can't read as a number stays unset
            }
        }
        return info;
    }

    /** Makes a sine tone of the given length with title, artist and album tags. */
    public static void makeTone(File out, double seconds, int frequency, String title, String artist, String album) {
        File parent = out.getParentFile();
        if (parent != null) parent.mkdirs();
        List<String> args = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y", "-f", "lavfi",
                "-i", "sine=frequency=" + frequency + ":duration=" + seconds,
                "-metadata", "title=" + title, "-metadata", "artist=" + artist, "-metadata", "album=" + album,
                "-ac", "1", "-b:a", "32k", out.getAbsolutePath()));
        run(args);
        if (!out.isFile()) throw new IllegalStateException("ffmpeg made no " + out);
    }

    private static List<String> run(List<String> command) {
        List<String> lines = new ArrayList<>();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) lines.add(line);
            }
            process.waitFor();
        } catch (Exception e) {
            throw new IllegalStateException("cannot run " + command.get(0) + " (is ffmpeg installed?)", e);
        }
        return lines;
    }
}
