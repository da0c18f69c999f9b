/*
 * Wraps one LyricContent, which is reached through the lrc property.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class Lyrics(val lrc: LyricContent)
