/*
 * Maps a list to its element count, with null counting as zero. ListViewModel passes the shared
 * INSTANCE to Transformations.map, which turns each source list into its size.
 */
package app.timeline.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CountMapper extends Lambda implements Function1 {
    public static final CountMapper INSTANCE = new CountMapper();

    public CountMapper() {
        super(1);
    }


    public final Integer countOf(List list) {
        // Example: a three-element list gives 3 and a null list gives 0.
        return list != null ? Integer.valueOf(list.size()) : 0;
    }

    @Override
    public Object invoke(Object p0) {
        return countOf((List) p0);
    }
}
