package app.ringtone

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import android.provider.MediaStore
import host.CatalogueServer
import host.MediaScanner
import host.Phone
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import viewmodel.Item
import viewmodel.Ringtone
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScanner::class])
class RingtonePlayerViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun catalogue(viewModel: RingtonePlayerViewModel, category: Item): () -> List<Ringtone> {
        viewModel.loadCategory(category)
        viewModel.viewModelScope.launch { viewModel.ringtonesUiState.collect {} }
        return { viewModel.ringtonesUiState.value }
    }

    @Test
    fun catalogueIsCountedPerCategoryWithFavouritesLast() {
        val counts = runBlocking { RingtonePlayerViewModel(app).loadOnlineRingtones() }
        assertEquals(
            listOf(Item.CLASSIC to 3, Item.FUNNY to 2, Item.NATURE to 2, Item.FAVORITE to 0),
            counts!!.toList()
        )
    }

    @Test
    fun favouritingAndUnfavouritingFillAndEmptyTheFavourites() {
        val viewModel = RingtonePlayerViewModel(app)
        val favourites = catalogue(viewModel, Item.FAVORITE)
        val classic = catalogue(RingtonePlayerViewModel(app), Item.CLASSIC)
        waitUntil("the classic list") { classic().size == 3 }
        assertTrue(favourites().isEmpty())

        viewModel.setFavorite(102, true)
        waitUntil("the favourite") { favourites().map { it.id } == listOf(102L) }
        assertEquals("Morning Bells", favourites()[0].name)
        waitUntil("the mark in its category") { classic().single { it.id == 102L }.isFavorite() }
        assertFalse(classic().single { it.id == 101L }.isFavorite())
        assertEquals(1, runBlocking { viewModel.loadOnlineRingtones() }!![Item.FAVORITE])

        viewModel.setFavorite(102, false, true)
        waitUntil("the favourite to go") { favourites().isEmpty() }
        waitUntil("the mark to go") { classic().none { it.isFavorite() } }
        assertEquals(0, runBlocking { viewModel.loadOnlineRingtones() }!![Item.FAVORITE])
    }

    @Test
    fun previewDownloadsThenPlaysPausesResumesAndCompletes() {
        Phone.install()
        val server = CatalogueServer.start()
        val viewModel = RingtonePlayerViewModel(app)
        val list = catalogue(viewModel, Item.CLASSIC)
        waitUntil("the classic list") { list().isNotEmpty() }
        val ringtone = list().single { it.id == 101L }
        val player = viewModel.mediaPlayer
        val calls = mutableListOf<String>()
        val listener = object : OnPlayStartListener {
            override fun onStart() {
                calls += "stop"
            }

            override fun onPlay() {
                calls += "play"
            }
        }

        viewModel.togglePlayback(ringtone, true, listener)
        waitUntil("playback") { player.playingState.value == 101L }
        assertTrue(player.isPlaying)
        assertEquals(listOf("play"), calls)
        assertArrayEquals(
            server.file("/ringtones/old_phone.mp3").readBytes(),
            app.cacheDir.resolve("1/old_phone.mp3").readBytes()
        )
        waitUntil("the playing row") { list().single { it.id == 101L }.isPlaying }

        viewModel.togglePlayback(list().single { it.id == 101L }, false, listener)
        assertFalse(player.isPlaying)
        assertEquals(101L, player.pausedState.value)
        assertNull(player.playingState.value)
        assertEquals(listOf("play", "stop"), calls)

        viewModel.togglePlayback(ringtone, false, listener)
        assertTrue(player.isPlaying)
        assertEquals(101L, player.playingState.value)
        assertEquals(listOf("play", "stop", "play"), calls)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertFalse(player.isPlaying)
        assertNull(player.playingState.value)
        assertNull(player.pausedState.value)
        waitUntil("the row to stop") { list().none { it.isPlaying } }
        assertNull(list().single { it.id == 101L }.positionSeconds)
        viewModel.stopPlayback()
    }

    @Test
    fun installingDownloadsTheRingtoneIntoTheMediaStoreOnce() {
        Phone.install()
        val server = CatalogueServer.start()
        val viewModel = RingtonePlayerViewModel(app)
        val list = catalogue(viewModel, Item.FUNNY)
        waitUntil("the funny list") { list().isNotEmpty() }
        val ringtone = list().single { it.id == 202L }
        val uris = mutableListOf<android.net.Uri>()

        viewModel.fetchRingtoneUri(ringtone) { uris += it }
        waitUntil("the install") { uris.size == 1 }
        val columns = arrayOf(
            MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.RELATIVE_PATH,
            MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.IS_RINGTONE
        )
        app.contentResolver.query(uris[0], columns, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("cartoon_boing.mp3", it.getString(0))
            assertEquals("Ringtones/Music Cutter/2/", it.getString(1))
            assertEquals("Cartoon Boing", it.getString(2))
            assertEquals(1, it.getInt(3))
        }
        val served = server.file("/ringtones/cartoon_boing.mp3").readBytes()
        assertArrayEquals(served, app.contentResolver.openInputStream(uris[0])!!.use { it.readBytes() })
        assertFalse(list().single { it.id == 202L }.isSelected)

        viewModel.fetchRingtoneUri(ringtone) { uris += it }
        waitUntil("the second answer") { uris.size == 2 }
        assertEquals(uris[0], uris[1])
        val rows = app.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Audio.Media._ID),
            "${MediaStore.Audio.Media.DISPLAY_NAME} = ?", arrayOf("cartoon_boing.mp3"), null
        )!!.use { it.count }
        assertEquals(1, rows)
    }
}
