/*
 * Drives ringtone previews for one category list: it loads a ringtone file through the repository,
 * hands it to a TrackPlayer, and merges the repository's list with the player's playing, paused
 * and position flows into per-row UI state. playingId marks a row whose file is still loading; it
 * is cleared by the player's start callback, by a failed load, or when a newer request or a stop
 * cancels the load. Each new load first cancels playJob, so one load job is current at a time.
 * loadCategory must run before ringtonesUiState is read, since that property is lateinit.
 */
package app.ringtone

import android.app.Application
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.media2.StringIds
import app.media2.TrackPlayer
import app.ringtone2.RingtoneRepository
import util.ToastUtils as ToastUtil
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import v4.RingtoneEntry as PlaybackRecord
import viewmodel.Item
import viewmodel.Ringtone

class RingtonePlayerViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = RingtoneRepository(app.applicationContext)

    val mediaPlayer = TrackPlayer {
        // Runs when playback starts; the id is cleared only if still set, so selection is
        // dropped without a redundant emission.
        if (playingId.value != null) playingId.value = null
        onPlayStartListener?.onPlay()
    }

    /**
     * Holds the listener passed to the latest togglePlayback call; it gets onPlay when playback
     * starts and onStart when playback is paused from here.
     */
    private var onPlayStartListener: OnPlayStartListener? = null

    /**
     * Id of the ringtone whose file is being loaded, shown as isSelected in the UI state.
     */
    private val playingId = MutableStateFlow<Long?>(null)

    lateinit var ringtonesUiState: StateFlow<List<Ringtone>>

    private var playJob: Job? = null

    // Position saved while not playing; applied after the next synchronous prepare.
    private var pendingSeekMs: Int = -1

    /**
     * When the player is not playing, the position is also kept so that a later togglePlayback
     * that rebuilds the source prepares synchronously and seeks there.
     */
    fun seekTo(position: Int) {
        if (mediaPlayer.isPlaying.not()) {
            pendingSeekMs = position
        }
        mediaPlayer.seekTo(position)
    }

    suspend fun loadOnlineRingtones() = repository.countByCategory()

    /**
     * The file name is the last URL segment, e.g. a url ending in "/a/b.mp3" gives "b.mp3";
     * onSuccess runs only if this job was not cancelled during the install.
     */
    fun fetchRingtoneUri(ringtone: Ringtone, onSuccess: (uri: Uri) -> Unit) {
        playJob?.cancel()
        playingId.value = null
        playJob = viewModelScope.launch {
            playingId.value = ringtone.id
            val uri = try {
                repository.installRingtone(
                    ringtone.categoryId,
                    ringtone.url.substringAfterLast("/"),
                    ringtone.url,
                    ringtone.durationInSeconds,
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                // The catch also receives cancellation, so the isActive check keeps a cancelled
                // job from showing a toast or clearing the id a newer request has set.
                if (isActive) {
                    playingId.value = null
                    ToastUtil.show(getApplication(), StringIds.fetch_resource_failed)
                }
                return@launch
            }
            if (isActive) {
                playingId.value = null
                onSuccess.invoke(uri)
            }
        }
    }

    /**
     * Cancels any load and pauses rather than releases the player, notifying the listener only if
     * something was playing.
     */
    fun releasePlayer() {
        playJob?.cancel()
        playingId.value = null
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            onPlayStartListener?.onStart()
        }
    }

    fun stopPlayback() {
        playJob?.cancel()
        playingId.value = null
        mediaPlayer.stop()
    }

    fun pausePlayback() {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            onPlayStartListener?.onStart()
        }
    }

    fun togglePlayback(
        ringtone: Ringtone,
        ignorePendingSeek: Boolean,
        onPlayStartListener: OnPlayStartListener
    ) {
        this.onPlayStartListener = onPlayStartListener
        val currentSelected = playingId.value
        // Tapping the row that is still loading cancels that load and deselects it.
        if (currentSelected != null && currentSelected == ringtone.id) {
            playJob?.cancel()
            playingId.value = null
            return
        }
        // ignorePendingSeek forces a fresh load and drops any saved seek.
        if (ignorePendingSeek) {
            if (pendingSeekMs != -1) pendingSeekMs = -1
        } else if (mediaPlayer.isPlaying && mediaPlayer.playingState.value == ringtone.id) {
            mediaPlayer.pause()
            onPlayStartListener.onStart()
            return
        } else if (mediaPlayer.pausedState.value == ringtone.id) {
            if (pendingSeekMs != -1) pendingSeekMs = -1
            mediaPlayer.start()
            return
        }
        // Any other case resets the player and loads the file from the repository.
        mediaPlayer.reset()
        playJob?.cancel()
        playJob = viewModelScope.launch {
            playingId.value = ringtone.id
            val ringtoneFile = try {
                repository.prepareCacheFile(
                    ringtone.categoryId,
                    ringtone.url.substringAfterLast("/"),
                    ringtone.url,
                )
            } catch (e: Throwable) {
                e.printStackTrace()
                if (isActive) {
                    playingId.value = null
                    ToastUtil.show(getApplication(), StringIds.play_failed)
                }
                return@launch
            }
            if (isActive) {
                mediaPlayer.setSource(getApplication(), ringtoneFile.toUri(), ringtone.id)
                try {
                    // A saved seek needs a synchronous prepare so the seek can be applied right
                    // after it; otherwise the player prepares asynchronously.
                    if (pendingSeekMs != -1) {
                        mediaPlayer.prepare()
                        mediaPlayer.seekToPosition(pendingSeekMs)
                        pendingSeekMs = -1
                    } else {
                        mediaPlayer.prepareAsync()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (isActive) {
                        playingId.value = null
                        ToastUtil.show(getApplication(), StringIds.play_failed)
                    }
                }
            }
        }

    }

    fun loadCategory(category: Item) {
        // Each call builds a new flow; the player position is in milliseconds and is cut to whole
        // seconds, e.g. 12750 gives 12, and rows neither playing nor paused get null.
        ringtonesUiState = combine(
            repository.observeByCategory(category).mapLatest { ringtones -> ringtones.map { it.toDomain() } },
            playingId,
            mediaPlayer.playingState,
            mediaPlayer.pausedState,
            mediaPlayer.position
        ) { ringtones, id, play, pause, position ->
            ringtones.map { ringtone ->
                ringtone.copy(
                    isSelected = id == ringtone.id,
                    isPlaying = play == ringtone.id,
                    positionSeconds = if (play == ringtone.id || pause == ringtone.id) (position / 1000) else null
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, emptyList())
    }

    /**
     * With stopCurrent, playback stops if this id is loading, playing or paused; the favorite
     * record is stamped with the current time.
     */
    fun setFavorite(id: Long, favorite: Boolean, stopCurrent: Boolean = false) {
        if (stopCurrent) {
            val currentSelected = playingId.value
            if (currentSelected != null && currentSelected == id) {
                stopPlayback()
            } else if (mediaPlayer.playingState.value == id) {
                stopPlayback()
            } else if (mediaPlayer.pausedState.value == id) {
                stopPlayback()
            }
        }
        viewModelScope.launch {
            val playback = PlaybackRecord(id, System.currentTimeMillis())
            if (favorite) {
                repository.insertFavorite(playback)
            } else {
                repository.removeFavorite(playback)
            }
        }
    }

    /**
     * Releases the player when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        mediaPlayer.release()
    }
}
