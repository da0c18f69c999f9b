/*
 * Keeps a song list loaded by type, plus a loading flag, for observers. loadByType fetches on the
 * IO dispatcher and posts the result. setLoading writes the flag with setValue, so it must be
 * called on the main thread, and neither method touches the other's data.
 */
package app.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvaro.music.base.data.entity.Song
import i6.MusicUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicLoadViewModel : ViewModel() {

    val songs = MutableLiveData<MutableList<Song>>()
    val loadingState = MutableLiveData<Boolean>()

    init {
        songs.value = mutableListOf()
        loadingState.value = false
    }

    fun loadByType(context: Context, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val songList = MusicUpdater.getSongsByType(context, type)
            songs.postValue(songList)
        }
    }

    fun setLoading(load : Boolean) {
        loadingState.value = load
    }

    fun isLoading(): Boolean {
        return loadingState.value ?: false
    }

}
