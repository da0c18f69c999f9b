/*
 * Keeps two folder lists as LiveData: all folders, loaded from MusicUpdater with argument 0, and
 * folders of one type, each marked selected. Each load runs on the IO dispatcher in viewModelScope
 * and publishes with postValue, so results arrive later and pending loads end when the ViewModel
 * is cleared.
 */
package app.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.MusicUpdater
import com.fenvaro.music.base.data.entity.Folder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FolderViewModel2 : ViewModel() {
    val allFolders = MutableLiveData<List<Folder>>()
    val typedFolders = MutableLiveData<List<Folder>>()
    init {
        // Both start as empty lists, so observers never receive null before a load finishes.
        allFolders.value = ArrayList()
        typedFolders.value = ArrayList()
    }

    fun loadAllFolders(context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val folders = MusicUpdater.getFolders(context, 0)
            // postValue is needed because this runs off the main thread, where setting value
            // directly is not allowed.
            allFolders.postValue(folders)
        }
    }

    fun loadFoldersOfType(context: Context, type: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val folders = MusicUpdater.getFoldersByType(context, type)
            // Folders are marked selected before posting, so observers get them already selected.
            folders.forEach {
                it.setSelected(true)
            }
            typedFolders.postValue(folders)
        }
    }
}
