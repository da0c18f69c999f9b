package com.fenvaro.media.matrix.player.callback

/**
 * Receives the native player's events: 0 error, 1 completion, 2 seek done, 4 progress (ms).
 */
interface PlayerCallback {
    fun onEvent(event: Int, value: Double)
}
