package dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.cutter1.R;
import com.fenvaro.music.base.data.entity.Music;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.audio.MusicRepository;
import app.media2.ViewIds;
import host.Phone;

@RunWith(RobolectricTestRunner.class)
public class RenameDialogTest {
    @Before
    public void setUp() {
        Phone.install();
    }

    @Test
    public void renamingASong() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Music breeze = MusicRepository.filterByName(MusicRepository.loadAllMusic(activity), "Sea Breeze").get(0);
        RenameDialog dialog = RenameDialog.create(activity, breeze);
        dialog.show();
        ShadowLooper.idleMainLooper();
        EditText input = dialog.findViewById(ViewIds.nameInput);
        assertEquals("Sea Breeze", input.getText().toString());

        input.setText("Ocean, Wind");
        dialog.findViewById(ViewIds.okButton).performClick();
        assertEquals(activity.getString(R.string.nameHasComma), ShadowToast.getTextOfLatestToast());

        dialog = RenameDialog.create(activity, breeze);
        dialog.show();
        ShadowLooper.idleMainLooper();
        ((EditText) dialog.findViewById(ViewIds.nameInput)).setText("Ocean Wind");
        dialog.findViewById(ViewIds.okButton).performClick();

        assertEquals("Ocean Wind", MusicRepository.loadMusic(activity, breeze.getUri()).getTitle());
        assertEquals(1, MusicRepository.filterByName(MusicRepository.loadAllMusic(activity), "ocean").size());
        assertEquals(activity.getString(R.string.renameSuccess), ShadowToast.getTextOfLatestToast());
        List<String> broadcasts = new ArrayList<>();
        for (Intent i : shadowOf(activity.getApplication()).getBroadcastIntents()) broadcasts.add(i.getAction());
        assertEquals(List.of("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION"), broadcasts);
    }
}
