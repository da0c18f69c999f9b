/*
 * Each constant pairs a category id with drawable and string resource ids. fromCategoryId looks
 * ids up in a map that ItemMapInitializer builds.
 */
package viewmodel

import app.media2.DrawableIds
import app.media2.StringIds

/**
 * The categories of the online ringtones, keyed by the category_id of assets/online_ringtones.json,
 * and the Favourites category.
 */
enum class Item(val categoryId: Int, val icon: Int, val title: Int) {
    FAVORITE(0, DrawableIds.category_favorite, StringIds.category_favorite),
    CLASSIC(1, DrawableIds.category_classic, StringIds.category_classic),
    FUNNY(2, DrawableIds.category_funny, StringIds.category_funny),
    NATURE(3, DrawableIds.category_nature, StringIds.category_nature);

    /**
     * key is the same value as categoryId.
     */
    val key: Int
        get() = categoryId

    companion object {
        /**
         * The map is built on the first lookup, not when the enum loads.
         */
        private val byKey by lazy(ItemMapInitializer.instance)

        /**
         * An id the map lacks, or a value that is not an Item, throws IllegalArgumentException
         * rather than returning null.
         */
        fun fromCategoryId(categoryId: Int): Item =
            (byKey as Map<*, *>)[categoryId] as? Item
                ?: throw IllegalArgumentException("unknown category $categoryId")
    }
}
