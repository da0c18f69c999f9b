/*
 * Ad callback used after a permission is granted: dismissing the ad, or skipping it, runs the
 * stored action unless it is null.
 */
package app.media;

import callback.AdsFullScreenContentCallback;

public final class GrantAdCallback implements AdsFullScreenContentCallback {

    public final PermissionUtils.Action action;

    public GrantAdCallback(PermissionUtils.Action action) {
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
