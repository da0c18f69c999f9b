package deletion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;

import com.fenvaro.cutter1.R;
import com.fenvaro.music.base.data.entity.Music;

import java.io.File;
import java.util.Collections;
import java.util.List;

import util.ToastUtils;

/**
 * Deletes songs from the phone once the user confirms: the media store rows and their files. The
 * lists reload on the app's UPDATE_DATA_ACTION broadcast.
 */
public final class MusicDeleter {
    /**
     * The lists reload when they receive this action, so every sender and receiver must use this
     * same string.
     */
    public static final String UPDATE_DATA_ACTION = "fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION";

    private MusicDeleter() {
    }

    public static void delete(Activity activity, Music music) {
        if (activity == null || music == null) return;
        // The "$ring" placeholder in the message is replaced by the song's title.
        confirm(activity, activity.getString(R.string.deleteMessage).replace("$ring", music.getTitle()),
                Collections.singletonList(music), null);
    }

    /** Asks, then deletes; after a deletion the given broadcast (if any) is sent too. */
    public static void confirm(Activity activity, String message, List<Music> songs, String thenBroadcast) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(R.string.delete, (dialog, which) -> {
                    int deleted = deleteNow(activity, songs);
                    // Success is shown only when every song went. A partial deletion shows the
                    // failure text but still broadcasts below.
                    ToastUtils.showToast(activity, deleted == songs.size() ? R.string.deleteSuccess : R.string.deleteFailed);
                    if (deleted > 0) {
                        activity.sendBroadcast(new Intent(UPDATE_DATA_ACTION));
                        if (thenBroadcast != null) activity.sendBroadcast(new Intent(thenBroadcast));
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Deletes the songs' rows and files; returns how many were deleted. */
    public static int deleteNow(Activity activity, List<Music> songs) {
        ContentResolver resolver = activity.getContentResolver();
        int deleted = 0;
        for (Music music : songs) {
            try {
                // A song counts once its media store row is gone; whether its file was deleted is
                // not checked.
                if (resolver.delete(music.getUri(), null, null) > 0) {
                    if (music.getPath() != null) new File(music.getPath()).delete();
                    deleted++;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return deleted;
    }
}
