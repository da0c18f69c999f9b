/*
 * Supplies song candidates and a filtered view of them. With loadState 0, songs come from a local
 * lyric-file scan. Otherwise, results from NetEaseSongs.search are mapped to HistoryItem, extended
 * with NetEaseApi.searchSongs results, and posted together once. filterSongs and
 * resetSearchResults derive searchResults from the current songs value.
 */
package app.music

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.history.HistoryItem
import app.music3.MusicFileChecker
import app.music4.LyricFileScanner
import app.netease.NetEaseSong
import v5.NetEaseApi
import v5.NetEaseSongs

class SongViewModel : ViewModel() {

    companion object

    /**
     * A value of 0 selects the local scan in loadSongs, and any other value selects the remote
     * searches.
     */
    var loadState = 0
    val songs = MutableLiveData<List<HistoryItem>>()
    val searchResults = MutableLiveData<List<HistoryItem>>()

    fun isMusicExists(path: String, musicName: String): Boolean {
        return MusicFileChecker.exists(path, musicName)
    }

    fun resetSearchResults() {
        // With nothing loaded yet, searchResults becomes an empty list instead of null.
        searchResults.value = songs.value ?: mutableListOf()
    }

    fun loadSongs(context: Context, musicName: String, artistName: String) {
        if (loadState == 0) {
            viewModelScope.launch(Dispatchers.IO) {
                val lyricInfos = LyricFileScanner.getLyricFiles(context)
                songs.postValue(lyricInfos)
            }
        } else {
            NetEaseSongs.search(context, musicName, artistName, object : NetEaseSongs.Callback {
                override fun onSongsLoaded(songs: List<NetEaseSong>) {
                    val songList = mutableListOf<HistoryItem>()

                    for (netEaseSong in songs) {
                        // The mapping reuses HistoryItem fields: the song id goes into
                        // lastAccessed, the artist into summary, and the path is left empty.
                        val item = HistoryItem(netEaseSong.songName, "")
                        item.lastAccessed = netEaseSong.songId
                        item.summary = netEaseSong.artistName

                        songList.add(item)
                    }

                    viewModelScope.launch(Dispatchers.IO) {
                        val apiSongs = NetEaseApi.searchSongs(musicName, artistName)

                        for (netEaseSong in apiSongs) {
                            val item = HistoryItem(netEaseSong.songName, "")
                            item.lastAccessed = netEaseSong.songId
                            item.summary = netEaseSong.artistName
                            // Position 1 marks entries from the second search, and the first batch
                            // leaves position untouched.
                            item.position = 1

                            songList.add(item)
                        }

                        // The list is posted once, after both batches are in it, so observers
                        // receive the combined list.
                        this@SongViewModel.songs.postValue(songList)
                    }
                }
            })
        }
    }

    fun filterSongs(title: String) {
        try {
            // Matching is a case-sensitive substring test on title or path, and with no songs
            // loaded the result is empty. It assigns with setValue, so call it from the main
            // thread.
            searchResults.value = songs.value?.filter {
                it.title.contains(title) || it.path.contains(title)
            } ?: mutableListOf()
        } catch (e: Exception) {
            e.printStackTrace()
            searchResults.value = mutableListOf()
        }
    }

}
