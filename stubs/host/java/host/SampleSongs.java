// Stand-in part of the phone (tests only): the songs on the phone. Tones of a few seconds, below 250 Hz
// so that the editor's waveform (drawn at 500 samples a second) shows them, with title,
// artist and album tags, made once per machine by ffmpeg into a cache folder (not committed) and
// copied at each install into two folders of the external storage, Music/ and Download/.
package host;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public final class SampleSongs {
    /** One sample song: folder under the external storage, file name, tags and length. */
    public static final class Song {
        public final String folder, fileName, title, artist, album;
        public final double seconds;
        final int frequency;

        Song(String folder, String fileName, String title, String artist, String album, double seconds, int frequency) {
            this.folder = folder;
            this.fileName = fileName;
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.seconds = seconds;
            this.frequency = frequency;
        }

        public File file() {
            return new File(new File(MediaStoreProvider.root(), folder), fileName);
        }
    }

    public static final List<Song> SONGS = List.of(
            new Song("Music", "Morning Bell.mp3", "Morning Bell", "Anna Tone", "Daybreak", 5, 110),
            new Song("Music", "Sea Breeze.mp3", "Sea Breeze", "The Sines", "Coast", 6, 131),
            new Song("Music", "Short Beep.mp3", "Short Beep", "The Sines", "Coast", 2, 220),
            new Song("Download", "Evening Chime.mp3", "Evening Chime", "Anna Tone", "Daybreak", 4, 165));

    private SampleSongs() {
    }

    /** Copies the songs onto the storage and has the media store scan them; returns their URIs in SONGS order. */
    public static List<Uri> install(MediaStoreProvider media) {
        List<Uri> uris = new ArrayList<>();
        for (Song song : SONGS) {
            File target = song.file();
            target.getParentFile().mkdirs();
            try {
                Files.copy(made(song).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException("cannot copy " + song.fileName, e);
            }
            uris.add(media.scan(target));
        }
        return uris;
    }

    private static synchronized File made(Song song) {
        File cache = new File(new File(System.getProperty("java.io.tmpdir"), "host-sample-songs"),
                song.frequency + "-" + song.seconds + "-" + song.fileName);
        if (!cache.isFile()) {
            File partial = new File(cache.getParentFile(), "partial-" + cache.getName());
            AudioFiles.makeTone(partial, song.seconds, song.frequency, song.title, song.artist, song.album);
            if (!partial.renameTo(cache)) throw new IllegalStateException("cannot keep " + cache);
        }
        return cache;
    }
}
