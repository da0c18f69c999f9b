package callbacks;

/**
 * Told when a song's title was changed: whether it worked, the song's id, its MIME type and the old and
 * new names.
 */
public interface RingtoneUpdateCallback {
    void onResult(boolean success, long id, String musicType, String oldName, String newName);
}
