/*
 * Orders Folder objects by getCount, largest first.
 */
package app.music4;

import com.fenvaro.music.base.data.entity.Folder;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FolderSongCountComparator implements Comparator<Object> {

    @Override
    public final int compare(Object f1, Object f2) {
        // Reading f2 first reverses the order. With counts 3 and 7, the comparison is 7 against 3,
        // so the folder with 3 goes after.
        int count1 = ((Folder) f2).getCount();
        int count2 = ((Folder) f1).getCount();
        return ComparisonsKt.compareValues(count1, count2);
    }
}
