/*
 * Parses JSON arrays into OnlineRingtonesResponse lists with a plain Moshi instance and checks
 * both the accepted shape and the errors raised for bad input.
 */
package com.fenvaro.cutter1.model

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class OnlineRingtonesResponseJsonAdapterTest {
    /**
     * The reified adapter<T>() extension is marked experimental in Moshi, so it needs the opt-in.
     */
    @OptIn(ExperimentalStdlibApi::class)
    private val adapter = Moshi.Builder().build().adapter<List<OnlineRingtonesResponse>>()

    @Test
    fun entriesParseWithTheCategoryDefaultAndUnknownKeysSkipped() {
        // The first entry carries an extra artist key that must be skipped; the second omits
        // category_id and lists its keys in another order.
        val ringtones = adapter.fromJson(
            """[{"id": 7, "name": "Bell", "category_id": 2, "url": "http://localhost/a.mp3",
                 "duration_in_seconds": 4, "file_size_in_bytes": 100, "artist": "x"},
                {"url": "http://localhost/b.mp3", "name": "Horn", "id": 8,
                 "duration_in_seconds": 3, "file_size_in_bytes": 50}]"""
        )!!
        assertEquals(
            listOf(
                OnlineRingtonesResponse(7, "Bell", 2, "http://localhost/a.mp3", 4, 100),
                OnlineRingtonesResponse(8, "Horn", -1, "http://localhost/b.mp3", 3, 50)
            ),
            ringtones
        )
        // favoriteTime comes from no JSON key here and must stay null.
        assertEquals(null, ringtones[1].favoriteTime)
    }

    @Test
    fun nullOrMissingRequiredValuesAreRejected() {
        val nullName = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""[{"id": 1, "name": null, "url": "u", "duration_in_seconds": 1, "file_size_in_bytes": 1}]""")
        }
        // The exception message doubles as the assertion message, so a failure shows what Moshi
        // reported; it must name the field in quotes.
        assertTrue(nullName.message, nullName.message!!.contains("'name'"))
        val noUrl = assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""[{"id": 1, "name": "n", "category_id": 1, "duration_in_seconds": 1, "file_size_in_bytes": 1}]""")
        }
        assertTrue(noUrl.message, noUrl.message!!.contains("'url' missing"))
    }
}
