/*
 * Gates the ringtone flow on clip length, then launches the clip editor on a MediaStore audio
 * item. chooseRingtone shows a blocking notice for clips of 3000 or less and otherwise defers to
 * ActionGate.run, which is handed startRingtonePicker. startRingtonePicker turns the id into an
 * external-audio content URI and passes it, with the title and fixed arguments, to
 * AudioClipLauncher.launch.
 */
package app.audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import app.resources.styleable.AudioClipLauncher;

import app.theme.Strings;

public final class RingtonePicker {
    public final static RingtonePicker INSTANCE = new RingtonePicker();

    public void chooseRingtone(Activity activity, long id, String title, long duration) {
        // The boundary is inclusive: exactly 3000 still gets the dialog. It cannot be dismissed by
        // back or outside taps, only by its OK button.
        if (duration <= 3000) {
            new AlertDialog.Builder(activity)
                    .setTitle(Strings.tooShortTitle)
                    .setMessage(Strings.tooShortMessage)
                    .setPositiveButton(Strings.ok, null)
                    .setCancelable(false)
                    .show();
        } else ActionGate.run(activity, () -> startRingtonePicker(activity, id, title));
    }

    public static void startRingtonePicker(Activity activity, long hash, String title) {
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, hash);
        AudioClipLauncher.launch(activity, uri, title, 22325, 0);
    }
}
