/*
 * Robolectric tests that drive the Music page of MainActivity through its views the way a user
 * would, then check what the player, settings, toasts and files show. musicPage opens the
 * activity, selects pager item 1 and waits for fragment "f1" to have a view. musicTab then waits
 * until the list shows four rows. The row helpers measure and lay out the RecyclerView so that its
 * children exist, and they find a row by the text under R.id.durationText. tap and answer idle the
 * main looper after clicking, so posted work runs before the next assertion.
 */
package com.fenvaro.cutter1.jobs

import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.RingtoneManager
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.audio.MusicRepository
import app.audio.PermissionRequester
import app.audio.RingtoneTypes
import app.lorbenex.TrackListFragment
import app.media2.ViewIds
import com.fenvaro.cutter1.R
import com.fenvaro.cutter1.ui.activity.MainActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.slider.Slider
import host.Phone
import host.SampleSongs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import playback.MusicPlayer
import java.time.Duration

/** The Music tab's jobs, each started from MainActivity as a user would (search, Folders and My ringtones: MainActivityTest). */
@RunWith(RobolectricTestRunner::class)
class MusicJobsTest {
    /**
     * Runs before every test, so each test starts from its own Phone.install().
     */
    @Before
    fun setUp() = Phone.install()

    /**
     * Polls condition until it holds. Between checks it runs queued main-looper work and sleeps 10
     * ms so background threads can progress. The deadline uses wall-clock time rather than the
     * Robolectric clock, so a paused or unadvanced clock cannot stall the timeout. After 20 s the
     * assertion fails with "timed out waiting for <what>".
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A RecyclerView has no child views in a test until it is measured and laid out. A fixed
     * 1080×4000 frame gives the few test rows room to be attached at once. The result is the
     * attached children in layout order, not sorted by title.
     */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws if the row has no view with that id, so a wrong id fails loudly.
     */
    private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()

    /** The song titles a list shows, sorted (the rows' order follows the files' dates). */
    private fun titles(list: RecyclerView) = rows(list).map { text(it, R.id.durationText) }.sorted()

    /**
     * Throws NoSuchElementException when no attached row shows that title.
     */
    private fun row(list: RecyclerView, title: String) = rows(list).first { text(it, R.id.durationText) == title }

    /**
     * setup() takes the activity through create, start and resume. "f1" is the tag ViewPager2's
     * fragment adapter gives the page at item id 1. The page fragment is added after the pager
     * switches, hence the wait for its view.
     */
    private fun musicPage(): Pair<MainActivity, View> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem = 1
        waitUntil("the music page") { activity.supportFragmentManager.findFragmentByTag("f1")?.view != null }
        return activity to activity.supportFragmentManager.findFragmentByTag("f1")!!.requireView()
    }

    /**
     * The four rows are the four sample songs whose titles the first test checks.
     */
    private fun musicTab(): Pair<MainActivity, RecyclerView> {
        val (activity, page) = musicPage()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil("the songs") { rows(list).size == 4 }
        return activity to list
    }

    /** A tap a user can make: the view is on screen. */
    private fun tap(view: View) {
        // Fails on a hidden view, because performClick alone would fire even on views a user could
        // not see.
        assertTrue(view.isShown)
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Answers the most recent dialog, which must be an android.app.AlertDialog or the cast throws.
     * The button is, for example, DialogInterface.BUTTON_POSITIVE.
     */
    private fun answer(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package. MODE_ERRORED and MODE_ALLOWED
     * are used below to make that permission look refused or given.
     */
    private fun writeSettings(activity: Activity, mode: Int) = shadowOf(activity.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.packageName, mode)

    /**
     * Down time and event time are both now, and the y coordinate is the view's vertical middle.
     * The event goes straight to dispatchTouchEvent without passing through a window.
     */
    private fun touch(view: View, action: Int, x: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.height / 2f, 0))
    }

    @Test
    fun musicTabListsPlaysAndSeeksASong() {
        val (main, list) = musicTab()
        assertEquals(listOf("Evening Chime", "Morning Bell", "Sea Breeze", "Short Beep"), titles(list))

        // The player is a private field of the page fragment, read by reflection so the test can
        // query its position and state.
        val player = TrackListFragment::class.java.getDeclaredField("player")
            .also { it.isAccessible = true }.get(main.supportFragmentManager.findFragmentByTag("f1")) as MusicPlayer
        // The same row button both starts and pauses the song, as the icon checks below show.
        val play = { row(list, "Sea Breeze").findViewById<View>(R.id.prevButton)!!.performClick() }
        ShadowChoreographer.setPaused(true) // the clock moves only when the test moves it
        play()
        waitUntil("the song to play") { player.isPlaying }
        val icon = { shadowOf(row(list, "Sea Breeze").findViewById<MaterialButton>(R.id.prevButton)!!.icon).createdFromResId }
        assertEquals(R.drawable.avd_play_to_pause, icon())
        // Advancing the main looper by 2 s moves the paused clock, so the position should be about
        // 2000 ms, within 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(2000.0, player.currentPosition().toDouble(), 100.0)
        assertTrue(row(list, "Sea Breeze").findViewById<View>(R.id.volumeSlider)!!.isShown)
        play()
        assertFalse(player.isPlaying)
        assertEquals(R.drawable.avd_pause_to_play, icon())

        val slider = row(list, "Sea Breeze").findViewById<Slider>(R.id.volumeSlider)!!
        // Pressing and releasing at half the slider's width seeks to the middle. For this 6-second
        // song that is 3 s, hence "00:03 / 00:06".
        touch(slider, MotionEvent.ACTION_DOWN, slider.width / 2f)
        touch(slider, MotionEvent.ACTION_UP, slider.width / 2f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("00:03 / 00:06", text(row(list, "Sea Breeze"), R.id.titleText))
        assertEquals(player.duration() / 2.0, player.currentPosition().toDouble(), 100.0)
        // Playing again resumes from the seeked position rather than restarting.
        play()
        assertTrue(player.isPlaying)
    }

    @Test
    fun withoutTheSongsPermissionTheMusicTabAsksForItAndFillsOnceGranted() {
        // Denying the song permissions first makes the page show its message instead of rows.
        val songs = PermissionRequester.primaryPermissions()
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*songs)
        val (activity, page) = musicPage()
        // the search button asks for the songs; the answer comes back as the system gives it
        val answer = { result: Int ->
            activity.findViewById<View>(ViewIds.toolbarMenuBtn1)!!.performClick()
            assertEquals(songs.toList(), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            if (result == PackageManager.PERMISSION_GRANTED) shadowOf(activity.application).grantPermissions(*songs)
            shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", songs)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result)))
        }
        // A denied result leaves the list empty and keeps the message on screen.
        answer(PackageManager.PERMISSION_DENIED)
        assertTrue(page.findViewById<View>(R.id.messageText)!!.isShown)
        // The lambda grants in the shadow application before delivering the result, so the reload
        // that follows can read the songs. The extras copy the names/results shape of a system
        // permission-request result.
        answer(PackageManager.PERMISSION_GRANTED)
        waitUntil("the songs") { rows(page.findViewById(R.id.recyclerView)!!).size == 4 }
        assertFalse(page.findViewById<View>(R.id.messageText)!!.isShown)
    }

    /**
     * Opening the row with prevButton reveals its action buttons, including rename under
     * shuffleButton.
     */
    @Test
    fun renamingASongFromItsRow() {
        val (activity, list) = musicTab()
        row(list, "Sea Breeze").findViewById<View>(R.id.prevButton)!!.performClick()
        waitUntil("the row to open") { row(list, "Sea Breeze").findViewById<View>(R.id.shuffleButton)!!.isShown }
        row(list, "Sea Breeze").findViewById<View>(R.id.shuffleButton)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.nameInput)!!.setText("Ocean, Wind")
        // A name containing a comma is refused with the nameHasComma toast, and the dialog stays
        // usable for a second try.
        dialog.findViewById<View>(R.id.okButton)!!.performClick()
        assertEquals(activity.getString(R.string.nameHasComma), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<EditText>(R.id.nameInput)!!.setText("Ocean Wind")
        dialog.findViewById<View>(R.id.okButton)!!.performClick()

        waitUntil("the renamed song") { titles(list).contains("Ocean Wind") }
        // The new title must also be stored for the second sample song, not only shown in the
        // list.
        assertEquals("Ocean Wind", MusicRepository.loadMusic(activity, Phone.songs()[1])!!.title)
    }

    @Test
    fun settingASongAsTheNotificationSound() {
        val (activity, list) = musicTab()
        row(list, "Short Beep").findViewById<View>(R.id.prevButton)!!.performClick()
        waitUntil("the row to open") { row(list, "Short Beep").findViewById<View>(R.id.repeatButton)!!.isShown }
        row(list, "Short Beep").findViewById<View>(R.id.repeatButton)!!.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Choosing the notification option and confirming must set the default notification sound
        // and close the dialog.
        tap(dialog.findViewById<View>(R.id.notificationOption)!!)
        tap(dialog.findViewById<View>(R.id.okButton)!!)
        assertEquals(Phone.songs()[2], RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun quickSetRingtoneAsksForTheSettingsPermissionFirst() {
        val (activity, list) = musicTab()
        row(list, "Morning Bell").findViewById<View>(R.id.prevButton)!!.performClick()
        waitUntil("the row to open") { row(list, "Morning Bell").findViewById<View>(R.id.stopButton)!!.isShown }

        // With the settings permission refused, the click opens the system's manage-write-settings
        // screen and leaves the ringtone type at -1.
        writeSettings(activity, AppOpsManager.MODE_ERRORED)
        row(list, "Morning Bell").findViewById<View>(R.id.stopButton)!!.performClick()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(-1, RingtoneTypes.getTypes().ringtone)

        // Once it is allowed, the same click sets the ringtone directly and confirms it with a
        // toast.
        writeSettings(activity, AppOpsManager.MODE_ALLOWED)
        row(list, "Morning Bell").findViewById<View>(R.id.stopButton)!!.performClick()
        assertEquals(Phone.songId("Morning Bell"), RingtoneTypes.getTypes().ringtone)
        assertEquals("\"Morning Bell\" is now your ringtone", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deletingASongAfterConfirmation() {
        val (_, list) = musicTab()
        val beep = SampleSongs.SONGS[2].file()
        row(list, "Short Beep").findViewById<View>(R.id.prevButton)!!.performClick()
        waitUntil("the row to open") { row(list, "Short Beep").findViewById<View>(R.id.nextButton)!!.isShown }
        row(list, "Short Beep").findViewById<View>(R.id.nextButton)!!.performClick()
        // Cancelling the confirmation keeps the file on disk.
        answer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(beep.exists())

        row(list, "Short Beep").findViewById<View>(R.id.nextButton)!!.performClick()
        // Confirming removes both the row and the file.
        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil("the song to go") { titles(list) == listOf("Evening Chime", "Morning Bell", "Sea Breeze") }
        assertFalse(beep.exists())
    }

    @Test
    fun longPressSelectsSongsToDeleteTogether() {
        val (activity, list) = musicTab()
        // A long press opens BulkTrackFragment as a child of the page fragment, with the pressed
        // song already selected.
        row(list, "Sea Breeze").performLongClick()
        val tracks = activity.supportFragmentManager.findFragmentByTag("f1")!!
        waitUntil("the selection") { tracks.childFragmentManager.findFragmentByTag("BulkTrackFragment")?.view != null }
        val bulk = tracks.childFragmentManager.findFragmentByTag("BulkTrackFragment") as DialogFragment
        val title = bulk.requireView().findViewById<TextView>(R.id.labelOne)!!
        assertEquals("Selected (1)", title.text.toString())

        val selection = bulk.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Tapping another song in the selection list adds it, so the count goes from 1 to 2.
        rows(selection).first { text(it, R.id.itemTitleText) == "Evening Chime" }.performClick()
        assertEquals("Selected (2)", title.text.toString())
        tap(bulk.requireView().findViewById<View>(R.id.btn_discard)!!)
        answer(DialogInterface.BUTTON_POSITIVE)

        waitUntil("the songs to go") { titles(list) == listOf("Morning Bell", "Short Beep") }
        // After the delete, the bulk dialog is either released or no longer showing.
        assertTrue(bulk.dialog == null || !bulk.dialog!!.isShowing)
    }
}
