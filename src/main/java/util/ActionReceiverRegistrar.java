/*
 * Wraps one BroadcastReceiver around an IntentFilter. addAction calls build the filter. register,
 * or its aliases setListener and setActionListener, replaces any current receiver with one that
 * forwards each matching broadcast to the listener. unregister releases it. The receiver field is
 * the only changing state and holds at most one registration.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Registers a receiver for the app's own broadcasts (the actions added) and hands each one to a
 * listener, until unregister().
 */
public final class ActionReceiverRegistrar {
    public interface Listener {
        void onReceive(Context context, Intent intent);
    }

    /**
     * Declares nothing beyond Listener, so either type can be passed to the register methods.
     */
    public interface ActionListener extends Listener {
    }

    private final Context context;
    private final IntentFilter filter = new IntentFilter();
    private BroadcastReceiver receiver;

    public ActionReceiverRegistrar(Context context) {
        this.context = context;
    }

    /**
     * Add actions before register, which hands the filter to the system when it registers.
     */
    public ActionReceiverRegistrar addAction(String action) {
        filter.addAction(action);
        return this;
    }

    /** Starts receiving; the listener hears every broadcast of the added actions. */
    public ActionReceiverRegistrar register(Listener listener) {
        // Dropping the earlier receiver first means a second register call replaces the first one
        // rather than leaving two receivers that both deliver.
        unregister();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                listener.onReceive(c, intent);
            }
        };
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver.
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        return this;
    }

    public ActionReceiverRegistrar setListener(Listener listener) {
        return register(listener);
    }

    public ActionReceiverRegistrar setActionListener(Listener listener) {
        return register(listener);
    }

    /**
     * Nulling the field makes a repeated call do nothing.
     */
    public void unregister() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
