package app.audio;

import android.app.Activity;

import app.media.GrantAdCallback;
import app.media.PermissionUtils;

/**
 * Runs an action after the interstitial ad gate (at once when no ad is shown).
 */
public final class ActionGate {
    private ActionGate() {
    }

    public static void run(Activity activity, Runnable action) {
        PermissionUtils.INSTANCE.showAdThen(activity, new GrantAdCallback(action::run), true);
    }

    public static void runWithPermission(Activity activity, Runnable action) {
        run(activity, action);
    }
}
