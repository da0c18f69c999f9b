/*
 * Immutable artist record with id, name and nullable image URL.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class Artist(val id: Long, val name: String, val img1v1Url: String?)
