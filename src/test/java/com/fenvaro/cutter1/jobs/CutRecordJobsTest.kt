/*
 * Runs whole user jobs from MainActivity under Robolectric: cutting a song and saving it in the
 * editor, setting the clip as ringtone, refusing a too-short song, and recording, naming and
 * discarding a voice clip. Each test installs Phone before building MainActivity, with the
 * Microphone and MediaScanner shadows from @Config active. Robolectric does not launch started
 * activities, so each job pops the intent from main's shadow and builds the target with it.
 * Results go back through receiveResult.
 */
package com.fenvaro.cutter1.jobs

import android.app.AlertDialog
import android.content.Intent
import android.media.RingtoneManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.cutter1.R
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.fenvaro.cutter1.ui.activity.MyRingtoneActivity
import com.fenvaro.cutter1.ui.activity.RecordActivity
import com.fenvaro.videotoolui.AudioClipActivity
import com.google.android.material.navigation.NavigationView
import dialog.NameInputDialog
import dialog.RingtoneOptionsDialog
import host.AudioFiles
import host.MediaScanner
import host.Microphone
import host.Phone
import host.RunApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ui.musicstore.RenameDialog
import java.io.File
import java.time.Duration

/** Cut (a song's Cut button, the editor, the "set as" dialog back in the main screen) and Record, from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [Microphone::class, MediaScanner::class])
class CutRecordJobsTest {
    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        Phone.install()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun idle(ms: Long = 20) {
        // In paused looper mode the main looper only runs when told to; idleFor moves its clock
        // ahead by ms and runs each task that falls due, 20 ms by default.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun waitUntil(what: String, timeoutMs: Long = 30000, cond: () -> Boolean) {
        // fail is reached only when RunApp.settle returns false, that is when cond did not hold
        // within timeoutMs; the message names what was awaited.
        if (!RunApp.settle(cond, timeoutMs)) fail("timed out waiting for $what")
    }

    /** The row of a song in a list, found by its shown title. */
    private fun row(list: RecyclerView, title: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.durationText)?.text?.toString() == title }

    /** Opens the Music tab, taps the song's row and then its Cut button. */
    private fun cut(title: String) {
        main.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        // FragmentStateAdapter tags each page fragment "f" followed by its item id, which by
        // default is the position, so "f1" is the page selected on the line above.
        val list = main.supportFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // row returns null until a bound child's durationText shows exactly the title, so the taps
        // wait for that with the default 30 s timeout.
        waitUntil("$title in the Music tab") { row(list, title) != null }
        row(list, title)!!.performClick()
        idle()
        row(list, title)!!.findViewById<Button>(R.id.playButton)!!.performClick()
        idle()
    }

    private fun openFromDrawer(item: Int): Intent {
        main.findViewById<NavigationView>(R.id.navigationView)!!.menu.performIdentifierAction(item, 0)
        idle()
        // nextStartedActivity pops the oldest started intent not yet read, or null when none is
        // queued; the caller builds the drawer's screen from it.
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun aCutSongIsSavedAndSetAsRingtoneFromTheMainScreen() {
        cut("Sea Breeze")
        // The editor is started for a result, and this record is kept because receiveResult later
        // matches its intent to hand the editor's result back to main.
        val started = shadowOf(main).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(AudioClipActivity::class.java, started.intent).setup().get()
        val save = editor.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_confirm)
        // Saving is only tried once the confirm item's icon has been created from ic_achieve_y;
        // the poll reads the source resource id from the shadow drawable.
        waitUntil("the editor ready to save") { shadowOf(save.icon).createdFromResId == R.drawable.ic_achieve_y }
        editor.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.action_confirm, 0)
        idle()
        val saveAs = ShadowDialog.getLatestDialog() as RenameDialog
        saveAs.findViewById<EditText>(R.id.editText)!!.setText("Sea Cut")
        saveAs.findViewById<Button>(R.id.ok)!!.performClick()
        // The editor finishing marks the end of the save, awaited for up to 60 s; the saved clip's
        // URI is then read from its result intent.
        waitUntil("the saved clip", 60000) { editor.isFinishing }
        val clip = shadowOf(editor).resultIntent.data!!

        shadowOf(main).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
        idle()
        val setAs = ShadowDialog.getLatestDialog() as RingtoneOptionsDialog
        assertTrue(setAs.isShowing)
        assertEquals("Sea Cut", setAs.findViewById<TextView>(R.id.musicName)!!.text.toString())
        for (option in listOf(R.id.ringtoneOption, R.id.notificationOption, R.id.alarmOption, R.id.myRingtoneOption)) {
            assertTrue(setAs.findViewById<View>(option)!!.isShown)
        }
        setAs.findViewById<View>(R.id.ringtoneOption)!!.performClick()
        setAs.findViewById<View>(R.id.okButton)!!.performClick()
        idle()
        assertFalse(setAs.isShowing)
        // Only the final path segments are compared, so the default ringtone URI must end in the
        // same segment as the clip's URI; ?. turns an unset ringtone into null and a failed match.
        assertEquals(clip.lastPathSegment, RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE)?.lastPathSegment)
        assertEquals(6000.0, AudioFiles.probe(setAs.music.path).durationMs.toDouble(), 150.0)

        val mine = Robolectric.buildActivity(MyRingtoneActivity::class.java, openFromDrawer(R.id.action_my_ringtone)).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil("the clip in My ringtones") { row(list, "Sea Cut") != null }
    }

    @Test
    fun songsOfThreeSecondsOrLessAreNotOpenedInTheEditor() {
        cut("Short Beep")
        val refused = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(refused.isShowing)
        assertEquals(main.getString(R.string.tooShortTitle), shadowOf(refused).title.toString())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** Records (or resumes) for ms of the clock, then pauses; taps within 300 ms of the last one are ignored. */
    private fun record(recorder: RecordActivity, ms: Long) {
        // Each pass taps once: the first tap starts or resumes and idle(ms) lets ms of looper time
        // pass, the second pauses and idle(0) runs only what is already due. The 310 ms real sleep
        // keeps each tap 10 ms past the guard.
        for (step in listOf(ms, 0)) {
            Thread.sleep(310)
            recorder.findViewById<View>(R.id.btn_record)!!.performClick()
            idle(step)
        }
    }

    @Test
    fun aRecordingPausedAndResumedIsSavedUnderItsNameAndShownInMyRingtones() {
        val recorder = Robolectric.buildActivity(RecordActivity::class.java, openFromDrawer(R.id.action_record)).setup().get()
        record(recorder, 1000)
        record(recorder, 1500)
        recorder.findViewById<View>(R.id.btn_save)!!.performClick()
        val name = ShadowDialog.getLatestDialog() as NameInputDialog
        name.findViewById<EditText>(R.id.nameInput)!!.setText("My Voice")
        name.findViewById<View>(R.id.okButton)!!.performClick()
        idle()
        val saved = File(app.theme.FileNameValidator.outputDirectory(), "My Voice.amr")
        // The two calls of 1000 and 1500 ms must add up to a 2500 ms file within 100 ms, so the
        // pause between them adds no length.
        assertEquals(2500.0, AudioFiles.probe(saved.path).durationMs.toDouble(), 100.0)

        val mine = Robolectric.buildActivity(MyRingtoneActivity::class.java, openFromDrawer(R.id.action_my_ringtone)).setup().get()
        val list = mine.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil("the recording in My ringtones") { row(list, "My Voice") != null }
        assertEquals(1, list.childCount)
    }

    @Test
    fun anEmptyTooLongOrInvalidNameIsRefusedAndADiscardedRecordingLeavesNoFile() {
        val recorder = Robolectric.buildActivity(RecordActivity::class.java, openFromDrawer(R.id.action_record)).setup().get()
        record(recorder, 1000)
        recorder.findViewById<View>(R.id.btn_save)!!.performClick()
        val name = ShadowDialog.getLatestDialog() as NameInputDialog
        val field = name.findViewById<EditText>(R.id.nameInput)!!
        // Three refusals in turn: spaces only give nameEmpty, 100 characters give nameTooLong and
        // a slash gives nameInvalid; each must toast its message and keep the dialog open for the
        // next try.
        for ((typed, refusal) in listOf("   " to R.string.nameEmpty, "n".repeat(100) to R.string.nameTooLong, "a/b" to R.string.nameInvalid)) {
            field.setText(typed)
            name.findViewById<View>(R.id.okButton)!!.performClick()
            assertEquals(main.getString(refusal), ShadowToast.getTextOfLatestToast())
            assertTrue(name.isShowing)
        }
        name.findViewById<View>(R.id.cancelButton)!!.performClick()
        recorder.findViewById<View>(R.id.btn_discard)!!.performClick()
        assertEquals(main.getString(R.string.recording_discarded), ShadowToast.getTextOfLatestToast())
        assertEquals("00:00:00", recorder.findViewById<TextView>(R.id.titleText)!!.text.toString())
        // File.list returns null when the path is not a directory, so the !! also requires the
        // output directory to exist; an empty list means discarding left no file behind.
        assertEquals(emptyList<String>(), File(app.theme.FileNameValidator.outputDirectory()).list()!!.toList())
    }
}
