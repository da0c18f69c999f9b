// Stand-in of the phone (tests only): installs, inside Robolectric, the media store and contacts
// providers filled with the sample songs and a few contacts, a media player that knows each song's
// length (Robolectric's MediaPlayer shadow fed from the media store / ffprobe), and the permissions a
// user grants to the app.
package host;

import android.Manifest;
import android.app.Application;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public final class Phone {
    private static MediaStoreProvider media;
    private static ContactsProvider contacts;
    private static List<Uri> songs = new ArrayList<>();

    private Phone() {
    }

    /** Call in a test's @Before: registers and fills the providers. Idempotent per test. */
    public static void install() {
        if (ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) instanceof MediaStoreProvider) {
            return;
        }
        media = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStoreProvider.AUTHORITY);
        contacts = Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
        songs = SampleSongs.install(media);
        contacts.add("Alice Smith", "+1 555 0101", songs.get(1).toString());
        contacts.add("bob Jones", "+1 555 0102", null);
        contacts.add("张伟", "+86 138 0013 8000", null);
        contacts.add("112 Emergency", "112", null);
        ShadowMediaPlayer.setMediaInfoProvider(Phone::mediaInfo);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS,
                Manifest.permission.RECORD_AUDIO);
    }

    public static MediaStoreProvider media() {
        return media;
    }

    public static ContactsProvider contacts() {
        return contacts;
    }

    /** MediaStore URIs of the sample songs, in SampleSongs.SONGS order. */
    public static List<Uri> songs() {
        return songs;
    }

    /** The media store id of a sample song, by title. */
    public static long songId(String title) {
        for (int i = 0; i < SampleSongs.SONGS.size(); i++) {
            if (SampleSongs.SONGS.get(i).title.equals(title)) return ContentUris.parseId(songs.get(i));
        }
        throw new IllegalArgumentException("no sample song " + title);
    }

    /** The length the player reports: from the media store row, or ffprobe for a path or URL. */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String name;
        try {
            Field field = DataSource.class.getDeclaredField("dataSource");
            field.setAccessible(true);
            name = (String) field.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (name.startsWith("content://settings/system/")) {
            // a default sound (ringtone, notification, alarm) plays the song the setting names
            String actual = Settings.System.getString(RuntimeEnvironment.getApplication().getContentResolver(),
                    Uri.parse(name).getLastPathSegment());
            if (actual == null) return null;
            name = actual;
        }
        long duration;
        if (name.startsWith("content://" + MediaStoreProvider.AUTHORITY + "/")) {
            duration = media.durationOf(Uri.parse(name));
        } else {
            duration = AudioFiles.probe(name.startsWith("file://") ? Uri.parse(name).getPath() : name).durationMs;
        }
        return duration < 0 ? null : new ShadowMediaPlayer.MediaInfo((int) duration, 0);
    }
}
