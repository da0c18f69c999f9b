/*
 * Forwards music-info updates to MusicInfoEditor.updateMusicInfo through the shared INSTANCE.
 * updateMusicTitle is the short form and always passes 0 as the final int.
 */
package app.music2;

import android.content.ContentValues;

import listener.RingtoneUpdateCallback;

import musicdata.MusicInfoEditor;

public final class MusicInfoUpdater {
    public static final MusicInfoUpdater INSTANCE = new MusicInfoUpdater();

    public final void updateMusicTitle(
            Object any, long id, String oldTitle, ContentValues contentValues,
            RingtoneUpdateCallback changeMusicInfoListener
    ) {
        updateMusicTitleWithFlags(
                any, id, oldTitle, contentValues,
                changeMusicInfoListener, 0
        );
    }

    /**
     * Passes every argument through unchanged, the int included, and adds no checks of its own.
     */
    public final void updateMusicTitleWithFlags(
            Object any, long id, String oldTitle, ContentValues contentValues,
            RingtoneUpdateCallback changeMusicInfoListener,
            int dummy
    ) {
        MusicInfoEditor.updateMusicInfo(
                any, id, oldTitle, contentValues,
                changeMusicInfoListener, dummy
        );
    }
}
