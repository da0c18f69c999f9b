/*
 * Declares what a music store offers callers through a Context or caller object. This covers setup
 * and release, song, album and artist queries, counts, deletion by list or ids, change
 * notification, metadata updates and play mode. Defaults fills in getMusicList arguments that a
 * caller marks as omitted in a bit mask.
 */
package app.music2;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

import listener.RingtoneUpdateCallback;

import app.music3.MusicDeleter;

public interface MusicRepository {

    void init(Context context);

    void release(Context context);

    List getMusicList(
            Context context,
            String album,
            String artist,
            String title,
            Integer maxCount,
            boolean simpleCursor
    );

    List getAlbumSongs(Context context, String album, Integer maxCount);

    int getCount(Context context);

    void deleteMusic(Context context, List list);

    int deleteMusicByIds(Context context, long[] ids);

    void notifyChange(Context context, long id, int type, Object uri);

    List getArtists(Context context, Integer maxCount);

    void updateMusicInfo(
            Object any, long id, String oldTitle, ContentValues contentValues,
            RingtoneUpdateCallback changeMusicInfoListener
    );

    void queryAlbums(
            Object any,
            List list,
            MusicDeleter.DeleteMusicListener listener
    );

    void setPlayMode(Context context, int playMode);

    /**
     * Calls {@link #getMusicList} with the default value for every parameter whose bit is set in {@code mask}.
     */
    abstract class Defaults {
        /**
         * A non-null superCall is rejected with UnsupportedOperationException before the
         * repository is queried.
         */
        public static List getMusicList(MusicRepository repository, Context context, String album, String artist,
                String title, Integer maxCount, boolean simpleCursor, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMusicList");
            }
            // Bits 2, 4, 8, 0x10 and 0x20 replace album, artist, title, maxCount and simpleCursor
            // with null, null, an empty string, null and false. For example, mask 0x0A sends a
            // null album and an empty title and keeps the other three arguments.
            return repository.getMusicList(context, (mask & 2) != 0 ? null : album, (mask & 4) != 0 ? null : artist,
                    (mask & 8) != 0 ? "" : title, (mask & 0x10) == 0 ? maxCount : null,
                    (mask & 0x20) != 0 ? false : simpleCursor);
        }
    }
}
