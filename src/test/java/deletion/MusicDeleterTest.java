package deletion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;

import com.fenvaro.music.base.data.entity.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.audio.MusicRepository;
import bulk.BulkActions;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class MusicDeleterTest {
    private Activity activity;

    @Before
    public void setUp() {
        Phone.install();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private Music song(String title) {
        for (Music m : MusicRepository.loadAllMusic(activity)) if (m.getTitle().equals(title)) return m;
        return null;
    }

    private void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<String> broadcasts() {
        List<String> actions = new ArrayList<>();
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) actions.add(i.getAction());
        return actions;
    }

    @Test
    public void deletingASongAfterConfirmation() {
        Music beep = song("Short Beep");

        MusicDeleter.delete(activity, beep);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(beep.getPath()).exists());

        MusicDeleter.delete(activity, beep);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(beep.getPath()).exists());
        assertEquals(null, song("Short Beep"));
        assertEquals(3, MusicRepository.loadAllMusic(activity).size());
        assertEquals(List.of(MusicDeleter.UPDATE_DATA_ACTION), broadcasts());
    }

    @Test
    public void bulkDeletingTheSelectedSongs() {
        List<Object> selected = List.of(song("Sea Breeze"), song("Evening Chime"));

        BulkActions.startBulkAction(activity, selected);
        answer(DialogInterface.BUTTON_POSITIVE);

        List<String> left = new ArrayList<>();
        for (Music m : MusicRepository.loadAllMusic(activity)) left.add(m.getTitle());
        assertEquals(2, left.size());
        assertFalse(left.contains("Sea Breeze") || left.contains("Evening Chime"));
        assertEquals(List.of(MusicDeleter.UPDATE_DATA_ACTION, BulkActions.EXIT_BULK_ACTION), broadcasts());
    }
}
