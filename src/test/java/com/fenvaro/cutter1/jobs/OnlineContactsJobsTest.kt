/*
 * Drives the app end to end under Robolectric, starting from the main activity and tapping through
 * screens as a user would. It checks online ringtone playback and installs, favourites with undo,
 * and contact ringtones set from both the contacts tab and the music tab. Every MediaPlayer the
 * app creates is collected through the shadow's create listener, so playback can be checked
 * without reaching into any screen. Screens load asynchronously, so each step waits with settle
 * until the expected view or state appears. Helpers find views by their visible text, climb up to
 * list rows and read the contacts provider to check what was written.
 */
package com.fenvaro.cutter1.jobs

import android.content.ContentUris
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.lorbenex.ContactRingtoneFragment
import app.lorbenex.OnlineRingtonesListFragment
import app.media2.ViewIds
import app.ringtones.ui.RingtoneAdapter
import app.theme.FileNameValidator
import com.fenvaro.cutter1.R
import com.fenvaro.cutter1.ui.activity.MainActivity
import host.CatalogueServer
import host.MediaScanner
import host.Phone
import host.RunApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State.PLAYBACK_COMPLETED
import org.robolectric.shadows.ShadowMediaPlayer.State.STARTED
import org.robolectric.shadows.ShadowToast

/** The online and contacts jobs, each started from the main screen as a user does. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [MediaScanner::class])
class OnlineContactsJobsTest {
    private lateinit var main: MainActivity
    /**
     * Filled by the create listener set up in setUp, so it holds the players of every screen, in
     * creation order.
     */
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        // Registered before launch so that players built while the app starts are caught too.
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        main = RunApp.launch() as MainActivity
        // A song title and a contact name both showing means the startup loads for the tabs have
        // landed.
        settle { shows(main.window.decorView, "Morning Bell") && shows(main.window.decorView, "Alice Smith") }
    }

    @Test
    fun anOnlineRingtonePreviewsAndIsSetAsRingtoneAndGivenToAContact() {
        val list = openCategory(0)
        controls(list, "Old Phone").container.performClick()
        // the clip, fetched from the catalogue, is played (through to its end)
        settle { players.any { shadowOf(it).state.let { s -> s == STARTED || s == PLAYBACK_COMPLETED } } }

        controls(list, "Old Phone").btnSetAsPhoneRingtone.performClick()
        settle { RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE) != null }
        val installed = RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)
        main.contentResolver.query(installed, arrayOf(MediaStore.Audio.Media.DISPLAY_NAME), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("old_phone.mp3", it.getString(0))
        }
        settle { shows(main.window.decorView, main.getString(R.string.set_ringtone_success)) }

        controls(list, "Old Phone").btnSetAsContactRingtone.performClick()
        var contacts: View? = null
        settle {
            contacts = main.supportFragmentManager.fragments.lastOrNull { it.javaClass.simpleName == "MusicSearchFragment" }?.view
            contacts?.let { shows(it, "bob Jones") } == true
        }
        contactRow(contacts!!, "bob Jones").performClick()
        assertEquals(installed.toString(), ringtoneOf("bob Jones"))
    }

    @Test
    fun aRingtoneTheServerDoesNotHaveIsNotSetAsRingtone() {
        val list = openCategory(0)
        val file = CatalogueServer.start().file("/ringtones/grand_piano.mp3")
        val away = File(file.path + ".away")
        assertTrue(file.renameTo(away))
        try {
            controls(list, "Grand Piano").container.performClick()
            controls(list, "Grand Piano").btnSetAsPhoneRingtone.performClick()
            settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.fetch_resource_failed) }
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE))
        } finally {
            away.renameTo(file)
        }
    }

    @Test
    fun aFavouriteFillsTheFavouritesAndItsRemovalCanBeUndone() {
        val classic = openCategory(0)
        controls(classic, "Morning Bells").container.performClick()
        controls(classic, "Morning Bells").btnSetAsFavoriteRingtone.performClick()
        settle { controls(classic, "Morning Bells").btnSetAsFavoriteRingtone.isSelected }
        main.onBackPressedDispatcher.onBackPressed()
        settle { shows(page(0), main.getString(R.string.ringtone_count, 1)) }

        val favourites = openCategory(3)
        settle { shows(favourites, "Morning Bells") }
        controls(favourites, "Morning Bells").container.performClick()
        controls(favourites, "Morning Bells").btnSetAsFavoriteRingtone.performClick()
        // Looked up in the list's parent before the row is removed, so the same views can be
        // checked as they turn shown and then hidden.
        val empty = listOf(R.id.nextImage, R.id.subtitleText).map { (favourites.parent as View).findViewById<View>(it)!! }
        settle { !shows(favourites, "Morning Bells") && shows(main.window.decorView, main.getString(R.string.undo)) }
        settle { empty.all { it.isShown } }
        findText(main.window.decorView, main.getString(R.string.undo))!!.performClick()
        settle { shows(favourites, "Morning Bells") && empty.none { it.isShown } }
    }

    @Test
    fun contactsShowTheirRingtonesPreviewAndGetASongThenTheDefaultBack() {
        main.binding.viewPager.setCurrentItem(2, false)
        val page = page(2)
        settle { shows(page, "Sea Breeze") }

        // preview: Alice's own ringtone plays, her row shows it until a second tap stops it
        val state = { contactRow(page, "Alice Smith").findViewById<View>(ViewIds.imgState)!! }
        state().performClick()
        settle { players.any { it.isPlaying } && state().isSelected }
        state().performClick()
        settle { players.none { it.isPlaying } && !state().isSelected }

        // bob gets Morning Bell from the song choice
        contactRow(page, "bob Jones").performClick()
        val choice = songChoice()
        rowOf(choice.binding.recyclerView, "Morning Bell").performClick()
        choice.requireView().findViewById<View>(ViewIds.confirmButton)!!.performClick()
        val bell = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Phone.songId("Morning Bell"))
        assertEquals(bell.toString(), ringtoneOf("bob Jones"))
        settle { findText(rowOf(page, "bob Jones"), "Morning Bell") != null }

        // choosing him again and dropping the song restores the default ringtone
        contactRow(page, "bob Jones").performClick()
        val again = songChoice()
        // This row is already selected, because the dialog reselects the contact's current
        // ringtone after each list update, so this tap deselects it and confirm clears to the
        // default.
        rowOf(again.binding.recyclerView, "Morning Bell").performClick()
        again.requireView().findViewById<View>(ViewIds.confirmButton)!!.performClick()
        assertEquals(FileNameValidator.getDefaultPath(), ringtoneOf("bob Jones"))
        assertEquals(main.getString(R.string.defaultRingtoneRestored), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aSongFromTheMusicTabIsGivenToAContact() {
        rowOf(page(1), "Evening Chime").findViewById<View>(ViewIds.repeatButton)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.myRingtoneOption)!!.performClick()
        settle { top()?.view?.let { shows(it, "张伟") } == true }
        contactRow(top()!!.requireView(), "张伟").performClick()
        val chime = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, Phone.songId("Evening Chime"))
        assertEquals(chime.toString(), ringtoneOf("张伟"))
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Evening Chime"))
        settle { top() == null }
    }

    /** Opens the category at that place of the online tab; returns its ringtone list once filled. */
    private fun openCategory(position: Int): RecyclerView {
        // Favourites, at position 3, may be empty, so for that position the wait stops once the
        // list exists instead of waiting for rows.
        CatalogueServer.start()
        val categories = findType(page(0), RecyclerView::class.java)!!
        categories.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var list: RecyclerView? = null
        settle {
            list = main.supportFragmentManager.fragments.filterIsInstance<OnlineRingtonesListFragment>().lastOrNull()
                ?.view?.let { findType(it, RecyclerView::class.java) }
            list != null && (position == 3 || list!!.childCount > 0)
        }
        return list!!
    }

    /** The buttons of a ringtone's row. */
    private fun controls(list: RecyclerView, name: String) =
        (list.getChildViewHolder(rowOf(list, name)) as RingtoneAdapter.RingtoneViewHolder).binding

    private fun songChoice(): ContactRingtoneFragment {
        var choice: ContactRingtoneFragment? = null
        settle {
            // Found by its tag; the wait lasts until its view exists and the list has filled far
            // enough to show Morning Bell.
            choice = main.supportFragmentManager.findFragmentByTag("SelectRingDialogFragment") as? ContactRingtoneFragment
            choice?.view != null && shows(choice!!.binding.recyclerView, "Morning Bell")
        }
        return choice!!
    }

    /**
     * Reads CUSTOM_RINGTONE from the first contact whose display name matches exactly.
     */
    private fun ringtoneOf(name: String): String? =
        main.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.CUSTOM_RINGTONE),
            "${ContactsContract.Contacts.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { it.moveToFirst(); it.getString(0) }

    /**
     * Pager fragments are tagged "f" followed by their position, so index 0 is the online tab.
     */
    private fun page(index: Int): View = main.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()

    /** The fragment laid over the tabs, if any. */
    private fun top(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.activity_main)

    /**
     * Fails the test with this message when the condition is still false after the 10_000 limit
     * passed to RunApp.settle.
     */
    private fun settle(done: () -> Boolean) = assertTrue("the screen did not show in time", RunApp.settle(done, 10_000))

    private fun contactRow(root: View, name: String): View = rowOf(root, name).findViewById<View>(ViewIds.container)!!

    /**
     * Depth-first in child order, so the root itself or the first matching descendant wins.
     */
    private fun <T> findType(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) findType(view.getChildAt(i), type)?.let { return it }
        return null
    }

    private fun shows(root: View, text: String) = findText(root, text) != null

    private fun findText(view: View, text: String): View? {
        // A view that is not VISIBLE hides its whole subtree, so hidden text never counts; the
        // match is on the exact full text.
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (the child of its list) that shows the text. */
    private fun rowOf(root: View, text: String): View {
        // Climbs from the matching text up to the direct child of the nearest RecyclerView or
        // AbsListView, which is the row as a list sees it.
        var row = findText(root, text) ?: throw AssertionError("no row $text")
        while ((row.parent as View).let { it !is RecyclerView && it !is android.widget.AbsListView }) {
            row = row.parent as View
        }
        return row
    }
}
