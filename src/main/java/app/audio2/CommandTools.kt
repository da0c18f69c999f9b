/*
 * Builds ffmpeg argument lists for cutting audio, converting formats, drawing a waveform picture
 * and extracting audio from video, then hands each list to FFmpegCmd.exec together with a
 * duration. The cut, convert and extract builders start from "ffmpeg -i input" and pick the codec
 * from the output file's lowercase extension through addCodecArgs. If the extension is not mp3,
 * wav, ogg or aac, they report failure without running anything. An optional onBuild hook may
 * append arguments before the fixed tail, which keeps the output path as the last argument.
 * convertAudio and generateWaveform queue on the shared single-thread executor, while the cut and
 * extract paths call FFmpegCmd.exec on the caller's thread.
 */
package app.audio2

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.fenvaro.media.matrix.command.FFmpegCmd
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object CommandTools {

    /**
     * A single thread runs submitted commands one after another; a cancel runs on its own thread so
     * it does not wait for earlier submitted work.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * @param callback 本方法运行在非主线程
     */
    private fun execAudioCommand(audioInputPath: String, cmdList: MutableList<String>, callback: ExecCallback?) {
        // The duration is probed from the input file and passed to exec alongside the command.
        val totalDuration = FFmpegCmd.getMediaDuration(audioInputPath)
        FFmpegCmd.exec(cmdList.toTypedArray(), totalDuration, callback)
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    private fun execAudioConcat(audioInputPath: String, cmdList: MutableList<String>, callback: ExecCallback?) {
        val itemDur: Long = FFmpegCmd.getMediaDuration(audioInputPath)
        Log.i("CommandTools", "audioConcat: itemDur = $itemDur")
        val duration = 0L + itemDur
        // A probe result of zero or less is passed as 0, so exec never receives a negative value:
        // -1 becomes 0, and 4500 stays 4500.
        FFmpegCmd.exec(cmdList.toTypedArray(), duration.takeIf { it > 0 } ?: 0, callback)
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    private fun cancelExecution(callback: ExecCallback?) {
        FFmpegCmd.cancel()
        // Success is reported as soon as cancel returns, whether or not a command was running.
        callback?.onSuccess()
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    fun cancelExecutionAsync(callback: ExecCallback?) {
        Thread { cancelExecution(callback) }.start()
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    private fun buildCutCommand(
        inputPath: String,
        outputPath: String,
        fromTimeMs: Long,
        toTimeMs: Long,
        volume: Float,
        fadeIn: Float,
        fadeOut: Float,
        totalDuration: Long,
        callback: ExecCallback?,
        onBuild: ((MutableList<String>) -> Unit)?
    ) {
        // The text after the last dot, lowercased, selects the codec, so "song.MP3" gives "mp3". A
        // path with no dot yields the whole lowercased path, which addCodecArgs rejects.
        val audioFormat = outputPath.substringAfterLast(".").lowercase()
        val cmd = mutableListOf("ffmpeg", "-i", inputPath)

        // cutAudio passes totalDuration as end minus start and has already rejected values of zero
        // or less, so every cut that comes through cutAudio gets the trim range.
        if (totalDuration > 0) {
            cmd.addAll(listOf("-ss", formatTime(fromTimeMs), "-to", formatTime(toTimeMs)))
        }

        // For an unsupported extension the failure callback fires and no command is run.
        if (!addCodecArgs(audioFormat, cmd)) {
            callback?.onFailure()
            return
        }

        // The filter chain is added only when a fade or a volume change is requested. When there
        // are fades but volume is 1.0, the chain still ends with volume=1.0, so it never ends in a
        // trailing comma.
        if (fadeIn > 0 || fadeOut > 0 || volume != 1.0f) {
            val afReq = StringBuilder()
            if (fadeIn > 0) {
                // The fade-in starts at the cut start in whole seconds: fromTimeMs 12500 gives
                // st=12.
                afReq.append("afade=t=in:st=${fromTimeMs / 1000}:d=$fadeIn,")
            }
            if (fadeOut > 0) {
                // The fade-out starts fadeOut seconds before the cut end, measured in whole
                // seconds of toTimeMs: toTimeMs 30500 with fadeOut 2.0 gives st=28.0:d=2.0.
                afReq.append("afade=t=out:st=${toTimeMs / 1000 - fadeOut}:d=$fadeOut,")
            }

            if (volume != 1.0f) {
                afReq.append("volume=$volume")
            } else {
                afReq.append("volume=1.0")
            }
            cmd.addAll(listOf("-af", afReq.toString()))
        }

        // onBuild 让 cmd可自行添加一些命令列表
        onBuild?.invoke(cmd)

        // -vn drops any video stream and -y overwrites an existing file. These are appended after
        // onBuild so that the output path stays last.
        cmd.addAll(listOf("-vn", "-y", outputPath))
        // This runs directly on the calling thread, not through executor.
        FFmpegCmd.exec(cmd.toTypedArray(), totalDuration, callback)
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    fun cutAudio(
        audioInputPath: String,
        audioOutputPath: String,
        callback: ExecCallback?,
        fromTimeMs: Long,
        toTimeMs: Long,
        volume: Float,
        fadeIn: Float,
        fadeOut: Float,
        onBuild: ((MutableList<String>) -> Unit)?
    ) {
        // The cut length is in milliseconds, so 5000 to 20000 gives 15000. An end that is not
        // after the start fails before any command is built.
        val totalDuration = toTimeMs - fromTimeMs
        if (totalDuration <= 0) {
            callback?.onFailure()
            Log.e("CommandTools", "audioCut failed: duration <= 0")
            return
        }

        buildCutCommand(audioInputPath, audioOutputPath, fromTimeMs, toTimeMs, volume, fadeIn, fadeOut, totalDuration, callback, onBuild)
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    fun convertAudio(
        audioInputPath: String,
        audioOutputPath: String,
        callback: ExecCallback?,
        onBuild: ((MutableList<String>) -> Unit)?
    ) {
        val audioFormat = audioOutputPath.substringAfterLast(".").lowercase()
        Log.i("CommandTools", "audioFormat = $audioFormat")
        val cmd = mutableListOf("ffmpeg", "-i", audioInputPath)

        if (!addCodecArgs(audioFormat, cmd)) {
            callback?.onFailure()
            return
        }

        // onBuild 让 cmd可自行添加一些命令列表
        onBuild?.invoke(cmd)

        cmd.addAll(listOf("-vn", "-y", audioOutputPath))

        // The job is queued on the single executor thread, so conversions and waveform jobs run
        // one at a time in submission order. The duration is probed inside execAudioConcat.
        executor.submit {
            execAudioConcat(audioInputPath, cmd, callback)
        }
    }

    /**
     * @param callback 本方法运行在非主线程
     */
    fun generateWaveform(audioInputPath: String, picOutputPath: String, callback: ExecCallback?, gain: String, width: Int = 1920, height: Int = 640, color: String = "#FFFFFF", sampleRate: Int = 8000, onBuild: ((MutableList<String>) -> Unit)? = null) {
        // A single filter graph does the work: compand applies the given gain, aformat downmixes
        // to mono at sampleRate, and showwavespic draws a width x height image in the given color.
        // The defaults give s=1920x640 at 8000 Hz.
        val cmd = mutableListOf("ffmpeg", "-i", audioInputPath, "-filter_complex", "compand=gain=$gain,aformat=channel_layouts=mono:sample_rates=$sampleRate,showwavespic=s=${width}x$height:colors=$color", "-vn")
        // onBuild 让 cmd可自行添加一些命令列表
        onBuild?.invoke(cmd)

        cmd.addAll(listOf("-y", picOutputPath))

        executor.submit {
            execAudioCommand(audioInputPath, cmd, callback)
        }
    }

    /**
     * 从视频中抽取音频（直接转码）
     * @param callback      本方法运行在非主线程
     */
    fun extractAudioFromVideo(videoPath: String,
                              audioOutputPath: String,
                              fromTimeMs: Long,
                              toTimeMs: Long,
                              volume: Float,
                              callback: ExecCallback?,
                              onBuild: ((MutableList<String>) -> Unit)?) {
        // If the span is zero or less, buildExtractCommand leaves out -ss/-to and the whole input
        // is processed.
        val totalDuration = toTimeMs - fromTimeMs
        val realFromTime = formatTime(fromTimeMs)
        val realToTime = formatTime(toTimeMs)
        buildExtractCommand(videoPath, audioOutputPath, realFromTime, realToTime, volume, totalDuration, callback, onBuild)
    }

    /**
     * Assembles arguments in the same order as buildCutCommand, but here -vn follows the input
     * directly, the times arrive already formatted, and volume is the only filter.
     */
    private fun buildExtractCommand(
        inputPath: String,
        outputPath: String,
        startTime: String,
        endTime: String,
        volume: Float,
        totalDuration: Long,
        callback: ExecCallback?,
        onBuild: ((MutableList<String>) -> Unit)?
    ) {
        val audioFormat = outputPath.substringAfterLast(".").lowercase()
        Log.i("CommandTools", "audioFormat = $audioFormat")
        val cmd = mutableListOf("ffmpeg", "-i", inputPath, "-vn")

        if (totalDuration > 0) {
            cmd.addAll(listOf("-ss", startTime, "-to", endTime))
        }

        if (!addCodecArgs(audioFormat, cmd)) {
            callback?.onFailure()
            return
        }

        if (volume != 1.0f) {
            cmd.addAll(listOf("-filter:", "volume=$volume"))
        }

        // onBuild 让 cmd可自行添加一些命令列表
        onBuild?.invoke(cmd)

        cmd.addAll(listOf("-y", outputPath))

        // Like the cut path, this runs on the caller's thread.
        FFmpegCmd.exec(cmd.toTypedArray(), totalDuration, callback)
    }

    /**
     * Appends one -metadata key=value pair for each non-null tag, and empty strings are still
     * added. Called from an onBuild hook, the pairs land before the fixed tail.
     */
    fun addMetadata(cmdList: MutableList<String>, title: String?, artist: String?, album: String?) {
        title?.let {
            cmdList.add("-metadata")
            cmdList.add("title=$it")
        }
        artist?.let {
            cmdList.add("-metadata")
            cmdList.add("artist=$it")
        }
        album?.let {
            cmdList.add("-metadata")
            cmdList.add("album=$it")
        }
    }

    /**
     * For any format other than the four listed, this returns false and leaves cmd unchanged, so
     * callers can fail before running ffmpeg.
     */
    private fun addCodecArgs(format: String, cmd: MutableList<String>): Boolean {
        when (format) {
            "mp3" -> cmd.addAll(listOf("-acodec", "libmp3lame"))
            "wav" -> cmd.addAll(listOf("-acodec", "pcm_s16le"))
            "ogg" -> cmd.addAll(listOf("-acodec", "libvorbis"))
            "aac" -> cmd.addAll(listOf("-acodec", "aac"))
            else -> return false
        }
        return true
    }

    /**
     * Formats milliseconds as HH:MM:SS and drops the part below one second, so 3725000 gives
     * 01:02:05 and 1500 gives 00:00:01. Hours are not capped, and 100 hours or more prints three
     * digits.
     */
    private fun formatTime(ms: Long): String {
        if (ms == 0L) return "00:00:00"
        val hour = ms / (60 * 60 * 1000)
        val minute = (ms % (60 * 60 * 1000)) / (60 * 1000)
        val second = ((ms % (60 * 60 * 1000)) % (60 * 1000)) / 1000

        val sbTime = StringBuilder()
        sbTime.apply {
            if (hour > 0) {
                append(if (hour < 10) "0" else "")
                append(hour.toInt())
                append(":")
            } else {
                append("00")
                append(":")
            }

            if (minute > 0) {
                append(if (minute < 10) "0" else "")
                append(minute.toInt())
                append(":")
            } else {
                append("00")
                append(":")
            }

            if (second > 0) {
                append(if (second < 10) "0" else "")
                append(second.toInt())
            } else {
                append("00")
            }
        }
        return sbTime.toString()
    }
}
