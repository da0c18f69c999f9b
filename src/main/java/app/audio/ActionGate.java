package app.audio;

import android.app.Activity;

/**
 * Runs an action the user asked for, after the vendor's interstitial ad where one is loaded (its
 * stand-in loads none, so the action runs at once). Nothing runs without an activity.
 */
public final class ActionGate {
    private ActionGate() {
    }

    public static void run(Activity activity, Runnable action) {
        // A null or finishing activity drops the action without any callback.
        if (activity != null && !activity.isFinishing()) action.run();
    }

    public static void runWithPermission(Activity activity, Runnable action) {
        // Same as run; no permission is checked here.
        run(activity, action);
    }
}
