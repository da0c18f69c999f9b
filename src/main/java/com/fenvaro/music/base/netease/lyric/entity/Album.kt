/*
 * Immutable album record with a nullable image URL and a defaulted blur URL.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class Album(
    val id: Long,
    val name: String,
    val img1v1Url: String?,
    val blurPicUrl: String = ""
)
