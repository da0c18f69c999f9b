/*
 * Concrete video player bound to a native player from its own library. It either wraps a handle it
 * is given or creates a new player when given -1. It then registers itself so that events flow
 * into VideoPlayerBase's handling.
 */
package com.fenvaro.media.matrix.player

import com.fenvaro.media.matrix.player.callback.PlayerCallback

class VideoPlayerV2(handle: Long = -1L) : VideoPlayerBase() {

    private val playerHandle: Long

    init {
        System.loadLibrary("fenvaro-player")
        // When the default -1 is passed, a new native player is created; any other value is used
        // as an existing handle.
        playerHandle = if (handle == -1L) createPlayer() else handle
        // A -1 from createPlayer means creation failed, so construction stops here.
        if (playerHandle == -1L) throw IllegalStateException("Can not create Player")
        setPlayerCallback(playerHandle, this)
    }

    fun release() {
        release(playerHandle)
    }

    private external fun createPlayer(): Long
    private external fun setPlayerCallback(handle: Long, callback: PlayerCallback)
    private external fun release(handle: Long)

}
