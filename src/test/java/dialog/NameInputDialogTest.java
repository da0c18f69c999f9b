package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.cutter1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.media2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class NameInputDialogTest {

    @Test
    public void rejectsBadNamesAndHandsOnAValidOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> names = new ArrayList<>();
        NameInputDialog dialog = NameInputDialog.create(activity, "record_1", names::add);
        dialog.show();
        ShadowLooper.idleMainLooper();
        EditText input = dialog.findViewById(ViewIds.nameInput);
        assertEquals("record_1", input.getText().toString());

        input.setText("a/b");
        dialog.findViewById(ViewIds.okButton).performClick();
        assertEquals(activity.getString(R.string.nameInvalid), ShadowToast.getTextOfLatestToast());
        input.setText("   ");
        dialog.findViewById(ViewIds.okButton).performClick();
        assertEquals(activity.getString(R.string.nameEmpty), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("");
        assertFalse(dialog.findViewById(ViewIds.okButton).isEnabled());
        input.setText("morning");
        dialog.findViewById(ViewIds.okButton).performClick();
        assertEquals(List.of("morning"), names);
        assertFalse(dialog.isShowing());
    }
}
