/*
 * Wraps a single Artist whose reference can be reassigned.
 */
package com.fenvaro.music.base.netease.lyric.entity

data class ArtistDetail(var artist: Artist)
