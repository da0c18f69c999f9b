/*
 * Orders Folder objects by name, ascending and ignoring letter case. Each name is lowercased under
 * the default locale and passed through PinyinUtils.toPinyin, and the two results are compared as
 * strings.
 */
package app.music4;

import com.fenvaro.music.base.data.entity.Folder;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import app.text.PinyinUtils;

public final class FolderNameAscComparator implements Comparator<Object> {

    @Override
    public final int compare(Object f1, Object f2) {
        // Both arguments are cast to Folder, so a list holding any other type throws
        // ClassCastException while sorting.
        String name1 = ((Folder) f1).getName();
        Locale locale = Locale.getDefault();
        // Each Intrinsics check throws NullPointerException if its value is null, before that
        // value is used.
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        String lowerCase1 = name1.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase1, "this as java.lang.String).toLowerCase(locale)");
        String pinyin1 = PinyinUtils.toPinyin(lowerCase1);

        String name2 = ((Folder) f2).getName();
        Locale locale2 = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale2, "getDefault()");
        String lowerCase2 = name2.toLowerCase(locale2);
        Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
        String pinyin2 = PinyinUtils.toPinyin(lowerCase2);

        // compareValues puts null before any string and otherwise uses String.compareTo. For
        // example, "Rock" and "rock" give toPinyin the same input.
        return ComparisonsKt.compareValues(pinyin1, pinyin2);
    }
}
