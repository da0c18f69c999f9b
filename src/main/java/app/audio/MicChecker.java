/*
 * Probes whether the microphone can actually record by opening a mono 16-bit 8000 Hz AudioRecord,
 * starting it and reading one small buffer. It returns true only if recording starts, reaches the
 * recording state and delivers at least one byte. Each path that gets past construction stops and
 * releases the recorder before returning, so the microphone is not left held.
 */
package app.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public abstract class MicChecker {
    public static boolean isMicrophoneAvailable() {
        int SAMPLE_RATE=8000;
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, channelConfig, audioFormat);
        // 640 bytes is 320 16-bit samples, which at 8000 Hz mono is 40 ms of audio.
        byte[] buffer = new byte[640];
        AudioRecord audioRecorder = null;

        try {
            // 尝试创建 AudioRecord 对象
            audioRecorder = new AudioRecord(
                    MediaRecorder.AudioSource.DEFAULT,
                    SAMPLE_RATE,
                    channelConfig,
                    audioFormat,
                    minBufferSize
            );

            // 尝试启动录音
            audioRecorder.startRecording();

        } catch (Exception e) {
            // 如果出现异常，说明麦克风不可用
            if (audioRecorder != null) {
                // Construction itself may have thrown, leaving audioRecorder null; release is only
                // possible when the object exists.
                audioRecorder.release();
            }
            return false;
        }

        // 检查录音状态，防止出现无效状态
        if (audioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            audioRecorder.stop();
            audioRecorder.release();
            return false;
        }

        // 尝试从麦克风读取音频数据
        int bytesRead = audioRecorder.read(buffer, 0, buffer.length);

        // read returns a negative error code on failure and 0 when nothing arrived; both count as
        // an unavailable microphone.
        if (bytesRead <= 0) {
            // 读取失败，麦克风可能被占用或无法访问
            audioRecorder.stop();
            audioRecorder.release();
            return false;
        }

        // 停止录音并释放资源
        audioRecorder.stop();
        audioRecorder.release();

        return true; // 成功访问麦克风
    }
}
