/*
 * Provides a prefixed WorkManager log tag and helpers that complete a SettableFuture with a worker
 * result. The metered pair sets failure and the not-roaming pair sets retry.
 */
package worker;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.utils.futures.SettableFuture;

import kotlin.jvm.internal.Intrinsics;

public abstract class ConstraintTracking {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        // Fails at class load if tagWithPrefix returned null.
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }

    public static final String getTag() {
        return TAG;
    }

    public static final boolean isMetered(SettableFuture future) {
        return matchesMetered(future);
    }

    public static final boolean isNotRoaming(SettableFuture future) {
        return matchesNotRoaming(future);
    }

    public static final boolean matchesMetered(SettableFuture future) {
        // Returns false if the future was already completed, which leaves the earlier result in
        // place.
        return future.set(ListenableWorker.Result.failure());
    }

    public static final boolean matchesNotRoaming(SettableFuture future) {
        // Same as the metered case, but the future completes with a retry result.
        return future.set(ListenableWorker.Result.retry());
    }
}
