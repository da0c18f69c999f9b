package app.audio;

import android.content.ContentUris;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;

import com.fenvaro.music.base.data.entity.Music;

import java.util.List;

import q1.BaseContextHelper;

/**
 * Which songs the phone now uses as its ringtone, notification sound and alarm (media store ids, -1
 * for none or a sound that is not a song).
 */
public final class RingtoneTypes {
    private final long ringtone;
    private final long notification;
    private final long alarm;

    private RingtoneTypes(long ringtone, long notification, long alarm) {
        this.ringtone = ringtone;
        this.notification = notification;
        this.alarm = alarm;
    }

    /**
     * Reads the three system settings on each call, so the values are current at the time of the
     * call.
     */
    public static RingtoneTypes getTypes() {
        Context context = BaseContextHelper.getApplication();
        return new RingtoneTypes(idOf(context, RingtoneManager.TYPE_RINGTONE),
                idOf(context, RingtoneManager.TYPE_NOTIFICATION), idOf(context, RingtoneManager.TYPE_ALARM));
    }

    /** Whether a song of the list has this id. */
    public static boolean containsType(long id, List<?> list) {
        // A null list is false, and items that are not Music are ignored.
        if (list == null) return false;
        for (Object item : list) {
            if (item instanceof Music && ((Music) item).getId() == id) return true;
        }
        return false;
    }

    public long getRingtone() {
        return ringtone;
    }

    public long getNotification() {
        return notification;
    }

    public long getAlarm() {
        return alarm;
    }

    private static long idOf(Context context, int type) {
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        // Only media store URIs name a song. An unset default, or a URI from another provider,
        // gives -1.
        if (uri == null || !MediaStore.AUTHORITY.equals(uri.getAuthority())) return -1;
        try {
            return ContentUris.parseId(uri);
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
