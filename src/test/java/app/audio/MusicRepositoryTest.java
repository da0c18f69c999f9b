package app.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.fenvaro.music.base.data.entity.Folder;
import com.fenvaro.music.base.data.entity.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import app.theme.FileNameValidator;
import host.Phone;
import host.SampleSongs;

@RunWith(RobolectricTestRunner.class)
public class MusicRepositoryTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        Phone.install();
    }

    /** A file saved into the app's output folder, as the editor saves a cut. */
    private void saveOwnRingtone(String name) throws Exception {
        ContentResolver resolver = context.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, name + ".mp3");
        values.put(MediaStore.Audio.Media.RELATIVE_PATH, FileNameValidator.OUTPUT_RELATIVE_PATH);
        values.put(MediaStore.Audio.Media.IS_PENDING, 1);
        Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(Files.readAllBytes(SampleSongs.SONGS.get(0).file().toPath()));
        }
        values.clear();
        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
    }

    @Test
    public void songsSplitIntoMusicAndOwnRingtonesAndGroupIntoFolders() throws Exception {
        saveOwnRingtone("My Cut");

        List<Music> all = MusicRepository.loadAllMusic(context);
        List<Music> music = MusicRepository.filterByDefaultRingtone(all, false);
        List<Music> own = MusicRepository.filterByDefaultRingtone(all, true);

        assertEquals(5, all.size());
        assertEquals(new TreeSet<>(List.of("Evening Chime", "Morning Bell", "Sea Breeze", "Short Beep")), titles(music));
        assertEquals(1, own.size());
        assertEquals("My Cut.mp3", own.get(0).getDisplayName());
        Music bell = music.stream().filter(m -> m.title.equals("Morning Bell")).findFirst().get();
        assertEquals("Anna Tone", bell.artist);
        assertTrue(bell.duration > 4900 && bell.duration < 5200);

        Map<String, Integer> folders = new TreeMap<>();
        for (Folder folder : MusicRepository.groupByFolder(music)) folders.put(folder.getName(), folder.getCount());
        assertEquals(Map.of("Download", 1, "Music", 3), folders);
    }

    private static TreeSet<String> titles(List<Music> list) {
        TreeSet<String> titles = new TreeSet<>();
        for (Music m : list) titles.add(m.title);
        return titles;
    }
}
