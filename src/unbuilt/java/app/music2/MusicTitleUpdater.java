/*
 * Writes a song's new metadata through MusicQuery.updateMusic. When a listener is given, it also
 * remaps MusicTitleMap and reports the outcome. The caller object must be an Activity or a
 * Fragment, or nothing happens.
 */
package app.music2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;

import androidx.fragment.app.Fragment;

import listener.RingtoneUpdateCallback;

import app.music4.MusicQuery;

import musicdata.MusicTitleMap;

public final class MusicTitleUpdater {
    public static final MusicTitleUpdater INSTANCE = new MusicTitleUpdater();

    // Writes the new values and, if a listener is given, reports the result to it
    public static final void updateMusicTitleForAny(
            Object any, long id, String oldTitle, ContentValues contentValues,
            RingtoneUpdateCallback changeMusicInfoListener
    ) {
        // An Activity is used directly and a Fragment supplies its Context through l2(). Any other
        // object, null included, yields null, so the method returns without updating or notifying.
        Context context = (Context) (any instanceof Activity ? any
                : any instanceof Fragment ? ((Fragment) any).l2() : null);
        if (context != null) {
            int updateNum = MusicQuery.updateMusic(
                    context, id,
                    contentValues
            );
            if (changeMusicInfoListener != null) {
                // Any positive row count is success. The title map moves from oldTitle to the new
                // title only here, so it is left alone when no listener is passed.
                if (updateNum >= 1) {
                    String newTitle = contentValues.getAsString("title");
                    String newAlbum = contentValues.getAsString("album");
                    String newArtist = contentValues.getAsString("artist");
                    MusicTitleMap.INSTANCE.updateTitle(
                            oldTitle, newTitle
                    );
                    changeMusicInfoListener.onMusicInfoChanged(true, id, newTitle, newAlbum, newArtist);
                } else {
                    changeMusicInfoListener.onMusicInfoChanged(false, id, "", "", "");
                }
            }
        }
    }
}
