/*
 * Loads the tracks stored under a folder path through MusicQuery.queryMusic, using a LIKE
 * selection on the _data column and a track sort order chosen from preferences. The result is
 * copied into a mutable list.
 */
package app.music4;

import android.content.Context;

import app.common.MusicPreferences;
import app.common.MusicSettings;

import com.fenvaro.music.base.data.entity.Music;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FolderTrackLoader {

    public static final FolderTrackLoader INSTANCE = new FolderTrackLoader();

    public final List<Music> getTracksInFolder(Context context, String folderPath, Integer limit) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(folderPath, "path");

        // Quotes in the folder name are doubled so they stay inside the SQL literal.
        String prefix = folderPath.endsWith("/") ? folderPath : folderPath + "/";
        // The trailing slash stops /music from also matching /music2/. Backslash is escaped before
        // % and _, so the escapes added for those two characters are not doubled. For /s/My_Music
        // the pattern becomes /s/My\_Music/%, which also matches files in subfolders.
        String escaped = prefix.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
        String selection = "_data LIKE '" + escaped.replace("'", "''") + "%' ESCAPE '\\'";
        return CollectionsKt.toMutableList(MusicQuery.queryMusic(
                context,
                "" + selection,
                getTrackSortOrder(context),
                limit,
                false,
                folderPath,
                16,
                null
        ));
    }

    /**
     * isNewSortMode decides which preference supplies the order: the general track sort order when
     * it is true, and the folder track sort order when it is false.
     */
    public final String getTrackSortOrder(Context context) {
        return MusicSettings.INSTANCE.isNewSortMode()
                ? MusicPreferences.getInstance(context).getTrackSortOrder()
                : MusicPreferences.getInstance(context).getFolderTrackSortOrder();
    }
}
