/*
 * Holds a replaceable list of Song records; data-class equality compares the list contents.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class SongDetail(var songs: List<Song>)
