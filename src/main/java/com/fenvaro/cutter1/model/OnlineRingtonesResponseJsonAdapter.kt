/*
 * Moshi adapter for OnlineRingtonesResponse. fromJson reads the object once, matches each key to
 * an index in a fixed option table, parses the value with a shared Long, String or Int adapter,
 * rejects nulls and skips unknown keys. A bit mask tracks whether category_id appeared, which
 * chooses between the ordinary constructor and a reflectively cached defaults constructor. toJson
 * writes the six JSON fields in fixed order.
 */
package com.fenvaro.cutter1.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OnlineRingtonesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<OnlineRingtonesResponse>() {

    /**
     * The position of each key here is the index selectName returns, so the when branches 0 to 5
     * must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "category_id",
        "url",
        "duration_in_seconds",
        "file_size_in_bytes",
    )

    /**
     * The Int adapter is shared by category, duration and size, and the String adapter by name and
     * url.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "categoryId")

    /**
     * Caches the reflected defaults constructor. It is volatile, so a thread sees another thread's
     * lookup, and a race merely repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<OnlineRingtonesResponse>? = null

    override fun fromJson(reader: JsonReader): OnlineRingtonesResponse {
        var id: Long? = null
        var name: String? = null
        var categoryId: Int? = 0
        var url: String? = null
        var durationInSeconds: Int? = null
        var fileSizeInBytes: Int? = null
        val favoriteTime: Long? = null

        // All bits set marks every defaulted parameter as absent. Bit 2 belongs to categoryId, the
        // third constructor parameter.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value are consumed, which leaves the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit JSON null throws at once. A key that is missing entirely is only
                    // reported after the loop.
                    if (id == null) throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) throw Util.unexpectedNull("name", "name", reader)
                }
                2 -> {
                    categoryId = intAdapter.fromJson(reader)
                    if (categoryId == null) throw Util.unexpectedNull("categoryId", "category_id", reader)
                    // Example: -1 and 0x4.inv() gives 0xfffffffb, which is -5, the value tested
                    // after the loop.
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
                4 -> {
                    durationInSeconds = intAdapter.fromJson(reader)
                    if (durationInSeconds == null) {
                        throw Util.unexpectedNull("durationInSeconds", "duration_in_seconds", reader)
                    }
                }
                5 -> {
                    fileSizeInBytes = intAdapter.fromJson(reader)
                    if (fileSizeInBytes == null) {
                        throw Util.unexpectedNull("fileSizeInBytes", "file_size_in_bytes", reader)
                    }
                }
            }
        }

        reader.endObject()

        // A mask of 0xfffffffb means category_id was read, so the ordinary constructor runs and
        // favoriteTime takes its declared default of null.
        if (mask == 0xfffffffb.toInt()) {
            return OnlineRingtonesResponse(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                categoryId = categoryId!!,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                durationInSeconds = durationInSeconds ?: throw Util.missingProperty("durationInSeconds", "duration_in_seconds", reader),
                fileSizeInBytes = fileSizeInBytes ?: throw Util.missingProperty("fileSizeInBytes", "file_size_in_bytes", reader),
            )
        } else {
            // The defaults constructor receives the six values, favoriteTime, the mask and a
            // marker. For each set mask bit it uses the declared default, so categoryId becomes
            // -1.
            val ctor = constructorRef ?: OnlineRingtonesResponse::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Long::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // Required fields are evaluated as arguments, so a missing id, name, url, duration or
            // size throws before newInstance runs.
            return ctor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                categoryId,
                url ?: throw Util.missingProperty("url", "url", reader),
                durationInSeconds ?: throw Util.missingProperty("durationInSeconds", "duration_in_seconds", reader),
                fileSizeInBytes ?: throw Util.missingProperty("fileSizeInBytes", "file_size_in_bytes", reader),
                favoriteTime,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: OnlineRingtonesResponse?) {
        // This adapter is non-null, so writing null requires wrapping it in nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // The key order matches the options table, and favoriteTime is never emitted.
        writer.beginObject()

        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("name")
        stringAdapter.toJson(writer, value.name)

        writer.name("category_id")
        intAdapter.toJson(writer, value.categoryId)

        writer.name("url")
        stringAdapter.toJson(writer, value.url)

        writer.name("duration_in_seconds")
        intAdapter.toJson(writer, value.durationInSeconds)

        writer.name("file_size_in_bytes")
        intAdapter.toJson(writer, value.fileSizeInBytes)

        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
            append("GeneratedJsonAdapter(")
            append("OnlineRingtonesResponse")
            append(')')
        }
}
