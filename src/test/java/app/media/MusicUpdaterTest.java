package app.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.fenvaro.music.base.data.entity.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.audio.MusicRepository;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MusicUpdaterTest {
    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void renamingASongChangesItsTitleInTheLists() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long id = Phone.songId("Sea Breeze");
        List<String> results = new ArrayList<>();

        MusicUpdater.updateMusic(activity, id, "Sea Breeze", "Ocean Wind", null, "audio/mpeg",
                (success, songId, type, oldName, newName) -> results.add(success + " " + songId + " " + oldName + " > " + newName));

        assertEquals(List.of("true " + id + " Sea Breeze > Ocean Wind"), results);
        Music song = MusicRepository.loadMusic(activity, new Music(id, 0, 0, null, null, null, null, 0, 0).getUri());
        assertEquals("Ocean Wind", song.getTitle());
        assertEquals(1, MusicRepository.filterByName(MusicRepository.loadAllMusic(activity), "ocean").size());
    }
}
