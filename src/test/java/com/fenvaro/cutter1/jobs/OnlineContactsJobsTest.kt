package com.fenvaro.cutter1.jobs

import android.content.ContentUris
import android.media.MediaPlayer
import android.provider.ContactsContract
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.lorbenex.LorbeNexFragment
import app.media2.ViewIds
import app.theme.FileNameValidator
import com.fenvaro.cutter1.R
import com.fenvaro.cutter1.ui.activity.MainActivity
import host.CatalogueServer
import host.Phone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** The online and contacts jobs, each started from the main screen as a user does. */
@RunWith(RobolectricTestRunner::class)
class OnlineContactsJobsTest {
    private lateinit var main: MainActivity
    private val players = mutableListOf<MediaPlayer>()

    @Before
    fun setUp() {
        Phone.install()
        ShadowMediaPlayer.setCreateListener { player, _ -> players += player }
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        settle { shows(main.window.decorView, "Morning Bell") && shows(main.window.decorView, "Alice Smith") }
    }

    @Test
    fun contactsShowTheirRingtonesPreviewAndGetASongThenTheDefaultBack() {
        main.binding.viewPager.setCurrentItem(2, false)
        val page = page(2)
        settle { shows(page, "Sea Breeze") }

        // preview: Alice's own ringtone plays
        contactRow(page, "Alice Smith").findViewById<View>(ViewIds.imgState)!!.performClick()
        settle { players.any { it.isPlaying } }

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

    private fun songChoice(): LorbeNexFragment {
        var choice: LorbeNexFragment? = null
        settle {
            choice = main.supportFragmentManager.findFragmentByTag("SelectRingDialogFragment") as? LorbeNexFragment
            choice?.view != null && shows(choice!!.binding.recyclerView, "Morning Bell")
        }
        return choice!!
    }

    private fun ringtoneOf(name: String): String? =
        main.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.CUSTOM_RINGTONE),
            "${ContactsContract.Contacts.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { it.moveToFirst(); it.getString(0) }

    private fun page(index: Int): View = main.supportFragmentManager.findFragmentByTag("f$index")!!.requireView()

    /** The fragment laid over the tabs, if any. */
    private fun top(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.activity_main)

    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("the screen did not show in time", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }

    private fun contactRow(root: View, name: String): View = rowOf(root, name).findViewById<View>(ViewIds.container)!!

    private fun shows(root: View, text: String) = findText(root, text) != null

    private fun findText(view: View, text: String): View? {
        if (view.visibility != View.VISIBLE) return null
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The list row (the child of its list) that shows the text. */
    private fun rowOf(root: View, text: String): View {
        var row = findText(root, text) ?: throw AssertionError("no row $text")
        while ((row.parent as View).let { it !is androidx.recyclerview.widget.RecyclerView && it !is android.widget.AbsListView }) {
            row = row.parent as View
        }
        return row
    }
}
