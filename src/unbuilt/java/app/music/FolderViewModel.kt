/*
 * Holds the songs of one folder for observers. loadFolderSongs fetches them through
 * MusicUpdater.getSongsInFolder on the IO dispatcher and posts the list to folderSongs.
 * folderSongs starts as an empty list, so observers never see null before the first load.
 */
package app.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenvaro.music.base.data.entity.Folder
import com.fenvaro.music.base.data.entity.Song
import i6.MusicUpdater
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderViewModel : ViewModel() {

    val folderSongs = MutableLiveData<MutableList<Song>>()

    init {
        folderSongs.value = mutableListOf()
    }

    fun loadFolderSongs(context: Context, folder: Folder, sortType: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val folderSongList = MusicUpdater.getSongsInFolder(context, folder.folderName, sortType)
            folderSongs.postValue(folderSongList)
        }
    }

}
