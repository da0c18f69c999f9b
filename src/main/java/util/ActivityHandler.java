package util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its screen weakly and drops what is posted once the activity is
 * finishing or the fragment has left it, so a delayed task neither leaks nor touches a dead screen.
 */
public class ActivityHandler extends Handler {
    /**
     * Weak references keep pending messages from holding the screen in memory.
     */
    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    public ActivityHandler(Activity activity) {
        super(Looper.getMainLooper());
        this.activity = new WeakReference<>(activity);
        this.fragment = null;
    }

    public ActivityHandler(Fragment fragment) {
        super(Looper.getMainLooper());
        this.activity = null;
        this.fragment = new WeakReference<>(fragment);
    }

    @Override
    public void dispatchMessage(Message msg) {
        // A message for a gone screen is dropped, never run. Posted Runnables take this path too.
        if (isAlive()) super.dispatchMessage(msg);
    }

    private boolean isAlive() {
        if (activity != null) {
            Activity a = activity.get();
            return a != null && !a.isFinishing() && !a.isDestroyed();
        }
        Fragment f = fragment.get();
        // A fragment that is removed or detached counts as gone.
        return f != null && f.isAdded();
    }
}
