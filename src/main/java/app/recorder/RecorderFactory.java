/*
 * Creates a new MediaRecorder bound to the given Context on each call.
 */
package app.recorder;

import android.content.Context;
import android.media.MediaRecorder;

public abstract class RecorderFactory {

    public static MediaRecorder createMediaRecorder(Context context) {
        return new android.media.MediaRecorder(context);
    }
}
