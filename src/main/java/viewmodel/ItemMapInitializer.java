/*
 * Builds a new insertion-ordered map from each Item's key to that Item on every invoke. The shared
 * instance holds no state.
 */
package viewmodel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

public final class ItemMapInitializer extends Lambda implements Function0 {
    public static final ItemMapInitializer instance = new ItemMapInitializer();

    public ItemMapInitializer() {
        super(0);
    }

    // Maps every item by its key.
    @Override
    public final Map invoke() {
        Iterable items = Item.getEntries();
        // The capacity is mapCapacity of the entry count, or of 10 when the count is unknown, with
        // a floor of 16. For example, 12 items give 12 / 0.75 + 1 = 17.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10)), 16);Map map = new LinkedHashMap(capacity);
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Item item = (Item) element;
            Object key = item.getKey();
            // A repeated key replaces the earlier Item but keeps that key's first position in
            // iteration order.
            map.put(key, element);
        }
        return map;
    }
}
