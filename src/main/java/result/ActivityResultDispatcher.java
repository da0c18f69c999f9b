package result;

import android.app.Activity;
import android.content.Intent;

import app.media.MusicUpdater;
import dialog.RingtoneOptionsDialog;

/**
 * Hands an activity result to the one who asked for it: the editor's saved clip (request 22325 of
 * RingtonePicker) opens the "set as" dialog for the new file; a rename's permission request goes
 * back to MusicUpdater.
 */
public final class ActivityResultDispatcher {
    /**
     * Must equal the request code the editor was started with for its clip.
     */
    public static final int REQUEST_AUDIO_CLIP = 22325;

    private ActivityResultDispatcher() {
    }

    public static void dispatch(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_AUDIO_CLIP) {
            // A cancelled or empty result opens nothing. The return keeps this code away from
            // MusicUpdater.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                RingtoneOptionsDialog.createFromUri(activity, data.getData()).show();
            }
            return;
        }
        // Every other request code is passed on to MusicUpdater unchanged.
        MusicUpdater.handleActivityResult(activity, requestCode, resultCode, data);
    }
}
