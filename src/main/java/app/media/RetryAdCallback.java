/*
 * Ad callback used when the permission request fails with IllegalStateException; dismissal still
 * runs the stored action if it is non-null.
 */
package app.media;

import callback.AdsFullScreenContentCallback;

public final class RetryAdCallback implements AdsFullScreenContentCallback {
    public final PermissionUtils.Action action;

    public RetryAdCallback(PermissionUtils.Action action) {
        this.action = action;
    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdDismissed() {
        if (this.action != null) {
            this.action.run();
        }
    }
}
