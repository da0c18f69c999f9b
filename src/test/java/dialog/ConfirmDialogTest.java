/*
 * Checks ConfirmDialog on a bare Robolectric activity: built with both flags false it must hide
 * its title and cancel button and close on OK, and built with both flags true it must close on
 * cancel, while one shared listener logs confirm and then cancel.
 */
package dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.media2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {

    @Test
    public void reportsTheChoiceAndCloses() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> choices = new ArrayList<>();
        // The listener only appends, so the last assertion sees each callback once, in the order
        // the dialogs fired them.
        ConfirmDialog.ConfirmListener listener = new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                choices.add("cancel");
            }

            @Override
            public void onConfirm() {
                choices.add("confirm");
            }
        };

        ConfirmDialog limit = new ConfirmDialog(activity, false, "Limit", "Five minutes at most", "OK", false, listener);
        limit.show();
        assertEquals(View.GONE, limit.findViewById(ViewIds.confirmTitle).getVisibility());
        assertEquals(View.GONE, limit.findViewById(ViewIds.confirmCancel).getVisibility());
        limit.findViewById(ViewIds.confirmOk).performClick();
        assertFalse(limit.isShowing());

        ConfirmDialog exit = new ConfirmDialog(activity, true, "Exit", "Discard the recording?", "OK", true, listener);
        exit.show();
        exit.findViewById(ViewIds.confirmCancel).performClick();
        assertFalse(exit.isShowing());

        // An extra entry, such as a callback fired again on dismissal, would fail this equality.
        assertEquals(List.of("confirm", "cancel"), choices);
    }
}
