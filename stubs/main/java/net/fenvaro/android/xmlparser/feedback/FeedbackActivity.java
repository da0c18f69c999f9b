// Stand-in for the vendor SDK's feedback screen (not on any registry): it hands an e-mail to the
// feedback address to the system's mail apps.
package net.fenvaro.android.xmlparser.feedback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvaro.cutter1.R;

public final class FeedbackActivity {
    private FeedbackActivity() {
    }

    public static void intentToFeedback(Context context, int nightMode) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.feedback_subject, context.getString(R.string.app_name)));
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.feedback_subject, context.getString(R.string.app_name)));
        if (!(context instanceof android.app.Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
