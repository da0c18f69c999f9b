/*
 * Song record linking the album, the duration and two separate artist lists.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class Song(
    val id: Long,
    val name: String,
    var artists: List<Artist>,
    val ar: List<Artist>,
    val album: Album,
    val duration: Int
)
