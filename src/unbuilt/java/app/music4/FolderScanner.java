/*
 * Groups music tracks by parent directory into Folder entries and sorts them by the stored folder
 * sort order. getFolders fetches the tracks through MusicQuery.queryMusic and hands them to
 * buildFolders. buildFolders keeps one Folder per directory path in first-seen order and then
 * applies one of three comparators. Errors are caught, so a partly built or unsorted list can come
 * back.
 */
package app.music4;

import android.content.Context;

import app.common.MusicPreferences;

import com.fenvaro.music.base.data.entity.Folder;
import com.fenvaro.music.base.data.entity.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FolderScanner {

    public static final FolderScanner INSTANCE = new FolderScanner();

    public final List<Folder> getFolders(Context context, Integer limit) {
        Intrinsics.checkNotNullParameter(context, "context");
        List<Music> musicList = MusicQuery.queryMusic(context, null, null, limit, false, null, 54, null);
        return buildFolders(context, musicList);
    }

    public final List<Folder> buildFolders(Context context, List<Music> musicList) {
        List<Folder> folders = new ArrayList<>();
        Map<String, Folder> folderMap = new LinkedHashMap<>();

        try {
            // pos counts every track, including those with no parent directory, so a new Folder
            // receives the list index of the first track found in its directory. For example, the
            // tracks /m/a.mp3, x.mp3 and /n/b.mp3 create folders at 0 and 2.
            int pos = 0;
            for (Music music : musicList) {
                String path = music.d();
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null) {
                    String folderName = parent.getName();
                    String folderPath = parent.getPath();
                    if (!folderMap.containsKey(folderPath)) {
                        Intrinsics.checkNotNullExpressionValue(folderPath, "path");
                        folderMap.put(folderPath, new Folder(pos, folderName, folderPath, 1));
                    } else {
                        // A later track in a known directory updates the existing Folder through e
                        // and a() and puts it back under the same key. Putting an existing key
                        // again leaves its place in the LinkedHashMap unchanged.
                        Folder folder = folderMap.get(folderPath);
                        if (folder != null) {
                            folder.e(folder.a() + 1);
                            Intrinsics.checkNotNullExpressionValue(folderPath, "path");
                            folderMap.put(folderPath, folder);
                        }
                    }
                }
                pos++;
            }

            for (String key : folderMap.keySet()) {
                Folder folder = folderMap.get(key);
                if (folder != null) {
                    folders.add(folder);
                }
            }

            // The preference picks the comparator: "_data" and "_data DESC" order by name, and
            // "songCount" orders by count, largest first. A null or any other value leaves
            // first-seen order. The hash code narrows the case and equals confirms it, and lists
            // with one folder or none are not sorted.
            String sortOrder = MusicPreferences.getInstance(context).getFolderSortOrder();
            if (sortOrder != null) {
                switch (sortOrder.hashCode()) {
                    case 90810505:
                        if (sortOrder.equals("_data") && folders.size() > 1) {
                            CollectionsKt.sortWith(folders, new FolderNameAscComparator());
                        }
                        break;
                    case -1911936056:
                        if (sortOrder.equals("_data DESC") && folders.size() > 1) {
                            CollectionsKt.sortWith(folders, new FolderNameDescComparator());
                        }
                        break;
                    case 334844154:
                        if (sortOrder.equals("songCount") && folders.size() > 1) {
                            CollectionsKt.sortWith(folders, new FolderSongCountComparator());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return folders;
    }
}
