package com.fenvaro.cutter1.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import viewmodel.Ringtone

/**
 * When category_id is absent, it defaults to -1. favoriteTime is never read from or written to
 * JSON, so it is null after parsing unless assigned.
 */
@JsonClass(generateAdapter = true)
data class OnlineRingtonesResponse(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String,

    @Json(name = "category_id")
    val categoryId: Int = -1,

    @Json(name = "url")
    val url: String,

    @Json(name = "duration_in_seconds")
    val durationInSeconds: Int,

    @Json(name = "file_size_in_bytes")
    val fileSizeInBytes: Int,

    @Json(ignore = true)
    var favoriteTime: Long? = null
) {
    fun toDomain(): Ringtone {
        return Ringtone(
            id = id,
            name = name,
            categoryId = categoryId,
            url = url,
            durationInSeconds = durationInSeconds,
            fileSizeInBytes = fileSizeInBytes,
            favoriteTime = favoriteTime
        )
    }
}
