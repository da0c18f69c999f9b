/*
 * Records microphone audio as a chain of AMR-NB segment files, one per start/pause cycle, and
 * joins them into one named file on save. The record button switches between startRecording and
 * stopRecording. Each start opens a fresh MediaRecorder and appends a path to segmentPaths, and
 * each stop adds the elapsed time to accumulatedMillis. While recording, a coroutine polls the
 * amplitude to drive the timer and waveform and enforces a length limit. Save, discard and back
 * handling all treat a non-empty segmentPaths as unsaved audio, and merging, discarding or
 * destroying the activity deletes the segment files.
 */
package com.fenvaro.cutter1.ui.activity

import android.content.Intent
import android.media.MediaRecorder
import android.media.MediaScannerConnection
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.ui.BaseBindingActivity
import app.databinding.RecordScreenBinding
import dialog.ConfirmDialog
import dialog.NameInputDialog
import app.theme.FileNameValidator
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.audio.PermissionRequester as PermissionManager
import com.fenvaro.cutter1.R
import util.EdgeToEdge
import app.media.TimeFormatter
import util.ToastUtils

class RecordActivity : BaseBindingActivity<RecordScreenBinding>() {

    /**
     * Non-null from a started segment until the next stop; a failed start, stopRecording and
     * onDestroy all reset it to null.
     */
    private var recorder: MediaRecorder? = null
    private var permissionManager: PermissionManager? = null
    /**
     * Refreshed in initViews, onResume and the permission callback; the record button reads it to
     * choose between recording and asking.
     */
    private var permissionGranted = false
    private var isRecording = false
    private var recordingJob: Job? = null
    /**
     * Set when the amplitude loop starts, which happens just after a successful start, so the
     * current segment's duration is measured from this point.
     */
    private var recordStartTime: Long = 0
    /**
     * Sum of all finished segments; the timer shows this plus the running segment.
     */
    private var accumulatedMillis: Long = 0
    /**
     * Updated only when a click is accepted, so ignored clicks do not extend the debounce window.
     */
    private var lastClickTime: Long = 0
    /**
     * Kept in recording order, which is also the order mergeAndSave concatenates them in.
     */
    private val segmentPaths = ArrayList<String>()

    override fun initViews() {
        EdgeToEdge.setupStatusBarPadding(binding.statusBarView)
        EdgeToEdge.setupToolbarPadding(binding.toolbar)
        binding.toolbar.setupToolbarGift(this)

        binding.toolbar.setMenuBtn1Visibility(View.GONE)
        binding.toolbar.setMenuBtn2Visibility(View.GONE)

        permissionManager = PermissionManager.create(this)
        permissionGranted = PermissionManager.isGranted(this)

        binding.toolbar.setOnViewClickListener(this)
        setClickListeners(binding.recordControls)
    }

    /**
     * If permission is missing, the record press only asks for it, and the user has to press again
     * after granting.
     */
    override fun onViewClick(view: View, viewId: Int) {
        when (viewId) {
            R.id.btn_back -> {
                onBackPressed()
            }

            R.id.btn_discard -> {
                discardRecording()
            }

            R.id.btn_save -> {
                showSaveDialog()
            }

            R.id.btn_record -> {
                if (permissionGranted) {
                    toggleRecording()
                } else {
                    requestPermission()
                }
            }
        }
    }

    private fun requestPermission() {
        permissionManager?.request(object : PermissionManager.Callback {
            override fun onGranted() {
                permissionGranted = true
            }

            override fun onDenied() {
                permissionGranted = false
            }
        })
    }

    /**
     * Deleting an existing file of the same name makes the new file start empty. An IOException
     * from createNewFile is only printed, and the File is still returned.
     */
    private fun createOutputFile(fileName: String): File {
        val dir = File(FileNameValidator.outputDirectory())
        if (!dir.exists()) dir.mkdirs()
        val file = File(FileNameValidator.outputDirectory(), fileName)
        if (file.exists()) file.delete()
        try {
            file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return file
    }

    /**
     * Hides the toolbar buttons that startRecording shows. Clearing the list makes save, discard
     * and back behave as if nothing was recorded.
     */
    private fun deleteSegments() {
        binding.toolbar.setMenuBtn1Visibility(View.GONE)
        binding.toolbar.setMenuBtn2Visibility(View.GONE)
        if (!segmentPaths.isEmpty()) {
            for (segmentPath in segmentPaths) {
                val file = File(segmentPath)
                if (file.exists()) {
                    file.delete()
                }
            }
            segmentPaths.clear()
        }
    }

    private fun toggleRecording() {
        // Example: with an accepted click at 1000 ms, a click at 1250 ms gives 250, which is at
        // most 300, so it is ignored.
        if ((System.currentTimeMillis() - lastClickTime) <= 300) return
        lastClickTime = System.currentTimeMillis()

        if (isRecording) {
            stopRecording()
            ToastUtils.showToast(this, R.string.recording_paused)
        } else {
            startRecording()
            // startRecording clears isRecording when prepare or start fails, so this toast appears
            // only after a real start.
            if (isRecording) ToastUtils.showToast(this, R.string.recording_started)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): RecordScreenBinding =
        RecordScreenBinding.inflate(inflater)

    private fun startAmplitudeLoop() {
        recordStartTime = System.currentTimeMillis()
        // Runs on Dispatchers.Default and switches to Main for view updates. The loop condition is
        // re-checked every 100 ms, so stopRecording ends it either through isRecording or by
        // nulling recorder, in addition to cancelling the job.
        recordingJob = lifecycleScope.launch(Dispatchers.Default) {
            while (isRecording && isActive && recorder != null) {
                delay(100)
                var volume = 0
                try {
                    val maxAmplitude = recorder!!.getMaxAmplitude()
                    // Scales the amplitude into a small level. Example: 16384 * 11 / 32768 = 5,
                    // and 32767 gives 10. If the call throws, the level stays 0.
                    volume = (maxAmplitude * 11) / 32768
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val finalVolume = volume
                withContext(Dispatchers.Main) {
                    val totalTime =
                        (System.currentTimeMillis() - recordStartTime) + accumulatedMillis
                    // Past 300000 ms the recording stops and a non-cancelable dialog offers to
                    // save. Because stopRecording clears isRecording, the loop ends after this
                    // pass.
                    if (totalTime <= 300000) {
                        binding.timerText.text = TimeFormatter.format(totalTime)
                        binding.waveformView.pushLevel(finalVolume)
                    } else {
                        stopRecording()
                        ConfirmDialog(this@RecordActivity, true, getString(R.string.limit_dialog_title), getString(R.string.limit_dialog_message), getString(R.string.dialog_ok), true,
                            object : ConfirmDialog.ConfirmListener {
                                override fun onConfirm() {
                                    showSaveDialog()
                                }

                                override fun onCancel() {
                                }
                            }).let {
                            it.setCancelable(false)
                            it.show()
                        }
                    }
                }
            }
        }
    }

    private fun startRecording() {
        // Set before the recorder exists so the state matches the UI; the failure path below sets
        // it back.
        isRecording = true
        binding.toolbar.setMenuBtn1Visibility(View.VISIBLE)
        binding.toolbar.setMenuBtn2Visibility(View.VISIBLE)
        binding.recordButton.isSelected = true
        binding.statusText.setText(R.string.record_label_recording)
        binding.timerText.setTextColor(ContextCompat.getColor(this, R.color.timer_normal))

        // API 31 and later take the Context constructor; older versions use the no-argument one.
        val mediaRecorder = if (Build.VERSION.SDK_INT >= 31) {
            MediaRecorder(this)
        } else {
            MediaRecorder()
        }
        recorder = mediaRecorder

        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder?.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB)
        recorder?.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)

        val newFile = createOutputFile("tempAudio_" + System.currentTimeMillis() + ".amr")
        recorder?.setOutputFile(newFile.absolutePath)
        // The path is recorded before prepare/start. A failed start removes the segment entry
        // and its file again.
        segmentPaths.add(newFile.absolutePath)

        var started = false
        try {
            recorder?.prepare()
            recorder?.start()
            started = true
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The undo runs with isRecording already false, so stopRecording adds no time. It only
        // resets the views and zeroes accumulatedMillis if no earlier segments remain.
        if (!started) {
            recorder?.release()
            recorder = null
            segmentPaths.remove(newFile.absolutePath)
            newFile.delete()
            isRecording = false
            stopRecording()
            return
        }

        startAmplitudeLoop()
    }

    private fun stopRecording() {
        val wasRecording = isRecording
        isRecording = false
        binding.recordButton.isSelected = false
        binding.statusText.setText(R.string.record_label_idle)
        binding.timerText.setTextColor(ContextCompat.getColor(this, R.color.timer_paused))

        // stop can throw for a recorder in an unexpected state; finally still drops the reference
        // so it is never reused.
        try {
            recorder?.stop()
            recorder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            recorder = null
        }

        // only a running segment adds to the recorded duration
        if (wasRecording) {
            accumulatedMillis += (System.currentTimeMillis() - recordStartTime)
        }

        // With no segments left, there is no recorded time to carry into the next start.
        if (segmentPaths.isEmpty()) {
            accumulatedMillis = 0
        }

        val job = recordingJob
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
        recordingJob = null
    }

    /**
     * Does nothing when nothing is recorded. Otherwise it finalizes the running segment, resets
     * the waveform and timer, and deletes every segment.
     */
    private fun discardRecording() {
        if (segmentPaths.isEmpty()) return

        stopRecording()

        binding.waveformView.resetBitmaps()
        accumulatedMillis = 0
        binding.timerText.setTextColor(ContextCompat.getColor(this, R.color.timer_normal))
        binding.timerText.text = "00:00:00"

        deleteSegments()
        ToastUtils.showToast(this, R.string.recording_discarded)
    }

    /**
     * Stopping first finalizes the running segment before the merge reads it. The suggested name
     * is the current date and time, with hyphens instead of colons so it is usable as a file name.
     */
    private fun showSaveDialog() {
        if (segmentPaths.isEmpty()) return

        stopRecording()

        NameInputDialog.create(
            this,
            SimpleDateFormat("yyyy-MM-dd HH-mm-ss", Locale.getDefault()).format(System.currentTimeMillis())
        ) { fileName ->
            mergeAndSave(fileName!!)
        }.show()
    }

    /**
     * The merged file goes through createOutputFile, so an existing file with that name is
     * replaced.
     */
    private fun mergeAndSave(baseName: String) {
        if (segmentPaths.isEmpty()) return

        val finalFile = createOutputFile("$baseName.amr")
        try {
            val fos = FileOutputStream(finalFile)
            val segmentCount = segmentPaths.size
            var wroteHeader = false

            for (i in 0 until segmentCount) {
                val fis = FileInputStream(segmentPaths[i])
                // available() is taken as the whole segment length and sizes the read buffer.
                val dataLength = fis.available()
                // A segment with no audio beyond its 6-byte header adds nothing and is skipped.
                if (dataLength <= 6) {
                    fis.close()
                    continue
                }
                val buffer = ByteArray(dataLength)

                // The first non-empty segment is copied whole, header included, to start the merged file.
                if (!wroteHeader) {
                    wroteHeader = true
                    while (fis.read(buffer) != -1) {
                        fos.write(buffer, 0, dataLength)
                    }
                } else {
                    // later segments skip their 6-byte file header
                    while (fis.read(buffer) != -1) {
                        fos.write(buffer, 6, dataLength - 6)
                    }
                }
                fis.close()
            }
            fos.flush()
            fos.close()
            var toastText = getString(R.string.recording_saved_as)
            // The string resource holds a literal "$record" placeholder that is replaced with the
            // saved file name.
            toastText = toastText.replace("\$record", finalFile.name)
            ToastUtils.showToastMessage(this, toastText)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.showToast(this, R.string.recording_save_failed)
            return
        }

        try {
            // Registers the new file with the media scanner, then sends the app broadcast once the
            // scan finishes. A failure here is only printed and does not undo the save.
            MediaScannerConnection.scanFile(
                applicationContext,
                arrayOf(finalFile.absolutePath),
                null
            ) { _, _ ->
                sendBroadcast(Intent("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION"))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Reached only after a successful write, because the catch above returns early.
        binding.waveformView.resetBitmaps()
        accumulatedMillis = 0
        binding.timerText.setTextColor(ContextCompat.getColor(this, R.color.timer_normal))
        binding.timerText.text = "00:00:00"

        // Segments are deleted only after a successful merge; a failed save keeps them.
        deleteSegments()
    }

    /**
     * With segments present, recording stops and a confirmation is shown. Confirming finishes the
     * activity, and onDestroy then deletes the unsaved segments.
     */
    override fun onBackPressed() {
        if (segmentPaths.isEmpty()) {
            super.onBackPressed()
        } else {
            stopRecording()
            ConfirmDialog(this, true, getString(R.string.exit_dialog_title), getString(R.string.exit_dialog_message), getString(R.string.dialog_ok), true,
                object : ConfirmDialog.ConfirmListener {
                    override fun onConfirm() {
                        finish()
                    }

                    override fun onCancel() {
                    }
                }).let {
                it.setCancelable(false)
                it.show()
            }
        }
    }

    /**
     * Releases any active recorder, cancels the amplitude loop and deletes all segment files, so
     * audio that was not saved is lost.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            recorder?.stop()
            recorder?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            recorder = null
        }

        val job = recordingJob
        if (job != null && !job.isCancelled) {
            job.cancel()
        }
        recordingJob = null
        deleteSegments()
    }

    /**
     * Forwards the result so the permission manager can fire the Callback that updates
     * permissionGranted.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionManager?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Permission may have changed while the activity was in the background, so it is read again on
     * each resume.
     */
    override fun onResume() {
        super.onResume()
        permissionGranted = PermissionManager.isGranted(this)
    }

    companion object

}
