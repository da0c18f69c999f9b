package util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Puts a fragment into a container: of an activity (added over what is there, or replacing it; with
 * addToBackStack != 0 the back key takes it away again), or of a parent fragment.
 */
public final class FragmentUtils {
    private FragmentUtils() {
    }

    public static void add(Fragment fragment, FragmentActivity activity, int containerId, String tag, int addToBackStack) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // The tag also names the back stack entry. commit() throws IllegalStateException once the
        // activity's state is saved.
        if (addToBackStack != 0) manager.beginTransaction().add(containerId, fragment, tag).addToBackStack(tag).commit();
        else manager.beginTransaction().add(containerId, fragment, tag).commit();
    }

    public static void replace(Fragment fragment, FragmentActivity activity, int containerId, String tag, int addToBackStack) {
        FragmentManager manager = activity.getSupportFragmentManager();
        // replace removes every fragment currently in the container before adding this one.
        if (addToBackStack != 0) manager.beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
        else manager.beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /** Shows the child in the parent fragment's own container. */
    public static void replace(Fragment child, Fragment parent, int containerId) {
        // The child lives with the parent's lifecycle and is added without a tag or back stack
        // entry.
        parent.getChildFragmentManager().beginTransaction().replace(containerId, child).commit();
    }

    public static void loadFragment(Fragment child, Fragment parent, int containerId) {
        replace(child, parent, containerId);
    }
}
