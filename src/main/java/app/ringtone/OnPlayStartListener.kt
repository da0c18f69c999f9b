package app.ringtone

/**
 * Told by [RingtonePlayerViewModel] when the preview player stops advancing ([onStart], on pause)
 * and when it starts playing ([onPlay]).
 */
interface OnPlayStartListener {
    fun onStart()

    fun onPlay()
}
