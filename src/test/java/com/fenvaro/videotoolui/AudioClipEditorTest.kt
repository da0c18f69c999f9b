/*
 * Opens AudioClipActivity the way the program does, through RingtonePicker, and drives it with
 * synthetic drags, dialog callbacks and toolbar actions under Robolectric. openEditor waits until
 * the song, the laid-out range view and the save icon are all ready, and setRange, saveAs and
 * confirm then act on that screen. Saved clips are checked through their MediaStore row and by
 * running the external ffmpeg command on the file, so ffmpeg must be on the path.
 */
package com.fenvaro.videotoolui

import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.test.core.app.ApplicationProvider
import app.audio.RingtonePicker
import com.fenvaro.cutter1.R
import com.fenvaro.timeline.rangeview.RangeSingleThumbView
import com.fenvaro.videotoolui.ui.main.AudioClipFragment
import host.AudioFiles
import host.Phone
import host.RunApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ui.musicstore.MusicStoreDialog
import ui.musicstore.RangeDialog
import ui.musicstore.RenameDialog
import java.time.Duration

/**
 * The editor as the program starts it: RingtonePicker -> AudioClipLauncher -> AudioClipActivity
 * with a MediaStore song, for a result. The native player is ShadowAudioPlayer (robolectric.properties).
 */
@RunWith(RobolectricTestRunner::class)
class AudioClipEditorTest {
    private lateinit var host: Activity

    @Before
    fun setUp() {
        Phone.install()
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    }

    private fun idle(ms: Long = 20) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun waitUntil(what: String, timeoutMs: Long = 30000, cond: () -> Boolean) {
        if (!RunApp.settle(cond, timeoutMs)) fail("timed out waiting for $what")
    }

    /** Opens the editor on a sample song the way the song list's Cut does. */
    private fun openEditor(title: String): ActivityController<AudioClipActivity> {
        val id = Phone.songId(title)
        // Robolectric does not launch the picker's started intent; it is taken from the host's
        // queue, its request code is checked and it is used to build the editor.
        RingtonePicker.INSTANCE.chooseRingtone(host, id, title, 6000)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(22325, started.requestCode)
        val controller = Robolectric.buildActivity(AudioClipActivity::class.java, started.intent).setup()
        waitUntil("the song and its waveform") {
            val f = fragment(controller.get())
            // The view null check comes first because requireView throws IllegalStateException
            // while the fragment has no view; a range width above 0 means it has been laid out,
            // and the confirm icon built from ic_achieve_y marks the editor ready.
            f != null && f.view?.findViewById<View>(R.id.textTotal) != null &&
                f.requireView().findViewById<android.widget.TextView>(R.id.textTotal)!!.text.isNotEmpty() &&
                f.requireView().findViewById<RangeSingleThumbView>(R.id.rangeView)!!.width > 0 &&
                shadowOf(f.requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.action_confirm).icon)
                    .createdFromResId == R.drawable.ic_achieve_y
        }
        return controller
    }

    private fun fragment(activity: AudioClipActivity): AudioClipFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment as? AudioClipFragment

    /**
     * One gesture of four events 10 ms apart at the view's vertical middle: down at fromX, moves
     * to the midpoint and to toX, then up, followed by a short idle.
     */
    private fun drag(view: View, fromX: Float, toX: Float) {
        val y = view.height / 2f
        val t = android.os.SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, toX, y, 0))
        idle()
    }

    /** Drags the range handles to startMs..endMs. */
    private fun setRange(range: RangeSingleThumbView, startMs: Float, endMs: Float) {
        // Each drag starts 6 px outside its handle, left of the start handle and right of the end
        // one, and the start is moved first; valueToX maps milliseconds to x in the view.
        drag(range, range.valueToX(range.leftValue) - 6, range.valueToX(startMs))
        drag(range, range.valueToX(range.rightValue) + 6, range.valueToX(endMs))
    }

    private fun confirm(toolbar: Toolbar, id: Int) {
        toolbar.menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun rowOf(uri: Uri): Map<String, String?> {
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        resolver.query(uri, arrayOf("_display_name", "relative_path", "mime_type", "_data"), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            return (0 until it.columnCount).associate { i -> it.getColumnName(i) to it.getString(i) }
        }
    }

    /** Sets the name and format in the save-as dialog and confirms it. */
    private fun saveAs(activity: AudioClipActivity, name: String, format: String) {
        confirm(activity.findViewById<Toolbar>(R.id.toolbar)!!, R.id.action_confirm)
        val dialog = ShadowDialog.getLatestDialog() as RenameDialog
        assertTrue(dialog.isShowing)
        val edit = dialog.findViewById<EditText>(R.id.editText)!!
        // The field must drop the typed colon, so My Bell: reads back as My Bell.
        edit.setText("$name:")
        assertEquals(name, edit.text.toString())
        val spinner = dialog.findViewById<AppCompatSpinner>(R.id.spinner)!!
        // The spinner position is the format's index in mp3, aac, wav, ogg, so wav selects 2; idle
        // then lets the selection's queued work run before OK is tapped.
        spinner.setSelection(listOf("mp3", "aac", "wav", "ogg").indexOf(format))
        idle()
        dialog.findViewById<Button>(R.id.ok)!!.performClick()
    }

    @Test
    fun cutWithRangeVolumeAndFadesIsSavedUnderTheTypedNameAsMp3AndWav() {
        // The cut keeps whole seconds (-ss/-to drop the milliseconds): 0.5..4.5 s gives 4 s, 1.5..4.5 s 3 s.
        for ((format, name, from) in listOf(Triple("mp3", "My Bell", 500f), Triple("wav", "My Wav", 1500f))) {
            val controller = openEditor("Sea Breeze")
            val activity = controller.get()
            val range = activity.findViewById<RangeSingleThumbView>(R.id.rangeView)!!
            setRange(range, from, 4500f)
            val start = range.leftValue
            val end = range.rightValue
            assertEquals(from, start, 120f)
            assertEquals(4500f, end, 120f)

            activity.findViewById<View>(R.id.btnVolume)!!.performClick()
            idle()
            val volume = ShadowDialog.getLatestDialog() as MusicStoreDialog
            // The seek bar callback is called directly with fromUser true instead of moving the
            // bar; 150 must show as 150% on the timeline label.
            volume.onProgressChanged(volume.findViewById<SeekBar>(R.id.seekBarProgress), 150, true)
            confirm(volume.findViewById(R.id.toolbar)!!, R.id.confirm)
            assertEquals("150%", activity.findViewById<android.widget.TextView>(R.id.timelineTextLabel)!!.text.toString())

            idle(600)
            activity.findViewById<View>(R.id.btnRange)!!.performClick()
            idle()
            val fades = ShadowDialog.getLatestDialog() as RangeDialog
            fades.onProgressChanged(fades.findViewById<SeekBar>(R.id.seekBarProgress), 10, true)
            fades.onProgressChanged(fades.findViewById<SeekBar>(R.id.seekBarVolume), 5, true)
            confirm(fades.findViewById(R.id.toolbar)!!, R.id.confirm)

            saveAs(activity, name, format)
            waitUntil("the saved clip", 60000) { activity.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            val uri = shadowOf(activity).resultIntent.data!!
            val row = rowOf(uri)
            assertEquals("$name.$format", row["_display_name"])
            // relative_path may be stored with or without a trailing slash, so one is appended
            // before comparing.
            assertEquals("Music/RingtoneCutter/AudioCutter/", row["relative_path"]?.let { if (it.endsWith("/")) it else "$it/" })
            val probed = AudioFiles.probe(row["_data"]!!).durationMs
            // toInt truncates: from 500 gives (4 − 0) × 1000 = 4000 ms and from 1500 gives 3000
            // ms, each within 150 ms of the probed length.
            assertEquals((4 - (from / 1000).toInt()) * 1000.0, probed.toDouble(), 150.0)
            // 150 % volume: +3.5 dB over the song; faded in (1 s) and out (0.5 s).
            val full = maxDb(row["_data"]!!, 1.5, 1.0)
            // Peaks are compared over 1 s windows, at 1.5 s in the clip and 2.0 s in the second
            // song of Phone.songs(); the first and last 0.1 s of the clip must lie more than 10
            // and 6 dB below its peak.
            assertEquals(3.5, full - maxDb(rowOf(Phone.songs()[1])["_data"]!!, 2.0, 1.0), 0.7)
            assertTrue(maxDb(row["_data"]!!, 0.0, 0.1) < full - 10)
            assertTrue(maxDb(row["_data"]!!, probed / 1000.0 - 0.1, 0.1) < full - 6)
        }
    }

    /** Peak level (dB) of length seconds from second from of an audio file (ffmpeg volumedetect). */
    private fun maxDb(path: String, from: Double, length: Double): Double {
        // atrim cuts the window before volumedetect measures it, and -f null discards the output.
        // volumedetect reports on stderr, so the streams are merged and read to the end before
        // waitFor, which keeps the process from blocking on a full pipe.
        val p = ProcessBuilder("ffmpeg", "-hide_banner", "-i", path,
            "-af", "atrim=start=$from:duration=$length,volumedetect", "-f", "null", "-").redirectErrorStream(true).start()
        val out = p.inputStream.bufferedReader().readText()
        p.waitFor()
        return Regex("max_volume: (-?[\\d.]+) dB").find(out)!!.groupValues[1].toDouble()
    }

    private fun shownIcon(activity: Activity): Int =
        shadowOf(activity.findViewById<android.widget.ImageButton>(R.id.btnPlay)!!.drawable).createdFromResId

    @Test
    fun previewPlaysTheRangeAndStopsAtItsEnd() {
        val activity = openEditor("Sea Breeze").get()
        val range = activity.findViewById<RangeSingleThumbView>(R.id.rangeView)!!
        setRange(range, 1000f, 3000f)
        val start = range.leftValue
        val end = range.rightValue

        activity.findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("playing") { shownIcon(activity) == R.drawable.ic_pause_n }
        // Timing starts once the pause icon shows, and furthest keeps the largest seek value seen
        // while polling: a 1000 to 3000 ms range must pass 2000 ms, never exceed 3000 and play for
        // 2000 ms within 400 ms.
        val startedAt = android.os.SystemClock.uptimeMillis()
        var furthest = 0f
        waitUntil("the stop at the range end") {
            furthest = maxOf(furthest, range.seekValue)
            shownIcon(activity) == R.drawable.ic_play_n
        }
        val played = android.os.SystemClock.uptimeMillis() - startedAt
        assertTrue("played from the range start", range.seekValue >= start)
        assertTrue("reached ${furthest} of $start..$end", furthest > start + (end - start) / 2 && furthest <= end)
        assertEquals((end - start).toDouble(), played.toDouble(), 400.0)
        val stoppedAt = range.seekValue
        idle(1000)
        assertEquals(stoppedAt, range.seekValue)
        assertEquals(R.drawable.ic_play_n, shownIcon(activity))
    }

    @Test
    fun stoppingTheSaveKeepsTheEditorOpenAndSavesNothing() {
        val activity = openEditor("Morning Bell").get()
        saveAs(activity, "Never Saved", "mp3")
        val exit = ShadowDialog.getLatestDialog() as dialog.ExitConfirmDialog
        assertTrue(exit.isShowing)
        // Confirming the exit dialog must stop the save; the loop then runs the looper in 50 ms
        // steps with 20 ms real sleeps for 3 s of wall time, giving other threads time as well.
        exit.findViewById<View>(R.id.exitConfirm)!!.performClick()
        val until = System.currentTimeMillis() + 3000
        while (System.currentTimeMillis() < until) {
            idle(50)
            Thread.sleep(20)
        }
        assertFalse(activity.isFinishing)
        assertFalse(exit.isShowing)
        val resolver = activity.contentResolver
        // LIKE with a trailing % matches the name with any extension, so no row of any format may
        // exist.
        resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, arrayOf("_id"),
            "_display_name LIKE ?", arrayOf("Never Saved%"), null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun stepperAndTrimToPlayheadMoveTheRange() {
        val activity = openEditor("Sea Breeze").get()
        val range = activity.findViewById<RangeSingleThumbView>(R.id.rangeView)!!
        val stepStart = activity.findViewById<android.view.ViewGroup>(R.id.stepStart)!!
        // One tap on child 2 of the start stepper must set the start to exactly 100 ms.
        stepStart.getChildAt(2).performClick()
        idle()
        assertEquals(100f, range.leftValue)

        activity.findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("playing past 2 s") { range.seekValue >= 2000f }
        idle(600)
        activity.findViewById<View>(R.id.btnPlay)!!.performClick()
        waitUntil("paused") { shownIcon(activity) == R.drawable.ic_play_n }
        val playhead = range.seekValue
        activity.findViewById<View>(R.id.btnTrimEnd)!!.performClick()
        idle()
        // Playback passes 2000 ms and runs 600 ms more before pausing; trim end must put the end
        // within 150 ms of the paused playhead and leave the start at 100 ms.
        assertEquals(playhead, range.rightValue, 150f)
        assertEquals(100f, range.leftValue)
    }
}
