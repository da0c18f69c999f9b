/*
 * Starts AudioClipActivity for a result, passing the Uri as the Intent data, and a media title
 * plus an ask_result flag set to true as extras.
 */
package app.resources.styleable;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.fenvaro.videotoolui.AudioClipActivity;

public final class AudioClipLauncher{
    public static final AudioClipLauncher instance = new AudioClipLauncher();

    public static final void launch(Activity activity, Uri uri, String mediaTitle, int requestCode, int intentFlags){
        Intent intent = new Intent(activity, AudioClipActivity.class);

        intent.setData(uri);
        Bundle bundle = new Bundle();
        bundle.putBoolean("ask_result", true);
        bundle.putString("media_title", mediaTitle);
        intent.putExtras(bundle);
        // A zero value is skipped; any other value is ORed into the Intent's existing flags.
        if(intentFlags != 0){
            intent.addFlags(intentFlags);
        }
        // The outcome comes back to the caller's onActivityResult, tagged with requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
