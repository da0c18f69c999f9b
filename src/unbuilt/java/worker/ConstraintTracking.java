package worker;

import futures.ResultFuture;

import intrinsics.Intrinsics;

import logging.Logger;

public abstract class ConstraintTracking {
    public static final String TAG;

    static {
        // The tag is built once when the class loads and shared by every caller.
        String tag = Logger.tagWithPrefix("ConstraintTrkngWrkr");
        Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"ConstraintTrkngWrkr\")");
        TAG = tag;
    }

    public static final String getTag() {
        return TAG;
    }

    /**
     * Completes the future with the metered result; returns whether this call set it.
     */
    public static final boolean isMetered(ResultFuture future) {
        return matchesMetered(future);
    }

    /**
     * Completes the future with the not-roaming result; returns whether this call set it.
     */
    public static final boolean isNotRoaming(ResultFuture future) {
        return matchesNotRoaming(future);
    }

    public static final boolean matchesMetered(ResultFuture future) {
        return future.set(androidx.work.c_2.a_2.a());
    }

    public static final boolean matchesNotRoaming(ResultFuture future) {
        return future.set(androidx.work.c_2.a_2.b());
    }
}
