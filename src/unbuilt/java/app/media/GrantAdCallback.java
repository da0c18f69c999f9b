package app.media;

import u6.AdsFullScreenContentCallback;

/**
 * Runs the granted action when the ad flow ends; a null action is ignored.
 */
public final class GrantAdCallback implements AdsFullScreenContentCallback {

    public final PermissionUtils.Action action;

    public GrantAdCallback(PermissionUtils.Action action) {
        this.action = action;
    }

    @Override
    public void b() {

    }

    @Override
    public void c() {
        if (this.action != null) {
            this.action.run();
        }
    }
}
