package app.mediaplayer

/**
 * A player of one media file, with the listeners it reports to.
 */
interface MediaPlayer {
    interface OnErrorListener {
        fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean
    }

    interface OnCompletionListener {
        fun onCompletion(mediaPlayer: MediaPlayer?)
    }

    interface OnPreparedListener {
        fun onPrepared(mediaPlayer: MediaPlayer?)
    }

    interface OnSeekCompleteListener {
        fun onSeekComplete(mediaPlayer: MediaPlayer?) {}
    }

    interface OnVideoSizeChangedListener
}
