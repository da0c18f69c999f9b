package result;

import android.app.Activity;
import android.content.Intent;

import app.media.MusicUpdater;
import dialog.RingtoneOptionsDialog;

/**
 * Hands the main screen's activity results on: a rename waiting for the system's consent goes on,
 * and a clip saved by the editor (data = its URI) opens the "set as" dialog for it.
 */
public final class ActivityResultDispatcher {
    /** The request code the editor is started under (RingtonePicker). */
    public static final int REQUEST_CUT = 22325;

    private ActivityResultDispatcher() {
    }

    public static void dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
        MusicUpdater.handleActivityResult(activity, requestCode, resultCode, data);
        if (requestCode == REQUEST_CUT && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            RingtoneOptionsDialog.createFromUri(activity, data.getData()).show();
        }
    }
}
