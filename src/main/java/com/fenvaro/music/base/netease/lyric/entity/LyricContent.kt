/*
 * Holds the lyric text as one string, nested inside Lyrics.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class LyricContent(val lyric: String)
