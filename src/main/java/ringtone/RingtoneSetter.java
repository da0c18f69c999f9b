package ringtone;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import com.fenvaro.cutter1.R;
import com.fenvaro.music.base.data.entity.Music;

import app.audio.MusicRepository;
import util.ToastUtils;

/**
 * Makes a song the phone's ringtone in one tap. Without the right to change system settings, the
 * system screen that grants it opens instead and nothing is set.
 */
public final class RingtoneSetter {
    private RingtoneSetter() {
    }

    public static void setRingtone(Activity activity, long id) {
        if (activity == null) return;
        // Without this grant, setActualDefaultRingtoneUri throws a SecurityException.
        if (!Settings.System.canWrite(activity)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            // The flag lets the settings screen open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        // id is a row id in the external audio table.
        Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, uri);
        Music music = MusicRepository.loadMusic(activity, uri);
        // If the song cannot be loaded, the toast shows the message with an empty title.
        String title = music != null ? music.getTitle() : "";
        ToastUtils.showToast(activity, activity.getString(R.string.ringtoneSet).replace("$ring", title));
    }
}
