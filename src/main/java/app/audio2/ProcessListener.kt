package app.audio2

/**
 * Told how an ffmpeg job goes: progress from 0 to 1, then success, failure or cancel.
 */
interface ProcessListener {
    fun onSuccess()
    fun onFailure()
    fun onCancel()
    /**
     * A fraction, not a percent: 0.5 means half done.
     */
    fun onProgress(progress: Float)
}

/** CommandTools' name for the same listener. */
typealias ExecCallback = ProcessListener
