/*
 * Requests runtime permissions through RxPermissions and, when a permission is granted, optionally
 * shows an interstitial ad before running the caller's Action. Each Permission emitted by
 * requestEach is handled on its own. A grant goes through showAdThen to GrantAdCallback. A denial
 * that still allows a rationale shows a toast, and any other denial opens a dialog linking to the
 * app's settings page. An IllegalStateException from the request still runs the action, through
 * RetryAdCallback.
 */
package app.media;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import res.Strings;
import res.Styles;

import callback.AdsFullScreenContentCallback;

public final class PermissionUtils {
    public static final PermissionUtils INSTANCE = new PermissionUtils();
    public static final String TAG;
    public static final String[] PERMISSIONS;

    static {
        String simpleName = PermissionUtils.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "PermissionUtils::class.java.simpleName");
        TAG = simpleName;
        PERMISSIONS = new String[]{"android.permission.ACCESS_MEDIA_LOCATION"};
    }

    private PermissionUtils() {
        super();
    }

    /**
     * The callback's dismissal is called directly when no ad is wanted or showInterstitialAds
     * returns false, so the action runs whether or not an ad appears.
     */
    public final void showAdThen(Activity activity, AdsFullScreenContentCallback callback, boolean showAd) {
        if (!showAd) {
            callback.onAdDismissed();
            return;
        }
        AdsHelper.Companion companion = AdsHelper.Companion;
        Application application = activity.getApplication();
        Intrinsics.checkNotNullExpressionValue(application, "activity.application");
        if (!companion.getInstance(application).showInterstitialAds(activity, "", callback)) {
            callback.onAdDismissed();
        }
    }

    /**
     * activity, rxPermissions and permissions must be non-null, while action may be null and is
     * then skipped by the callbacks. requestEach emits one Permission per name, so with several
     * names the action can run once per granted one.
     */
    public static final void requestPermissions(final Activity activity, RxPermissions rxPermissions, final Action action, final String[] permissions, final boolean showAd) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(rxPermissions, "rxPermissions");
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        try {
            rxPermissions.requestEach(Arrays.copyOf(permissions, permissions.length))
                .subscribe(new Consumer() {
                    public static final void showDeniedToast(Activity activity0, DialogInterface dialogInterface0, int which) {
                        Intrinsics.checkNotNullParameter(activity0, "$activity");
                        Toast.makeText(activity0, Strings.permissionDenied, Toast.LENGTH_SHORT).show();
                    }

                    public static final void openAppSettings(Activity activity0, DialogInterface dialogInterface0, int which) {
                        Intrinsics.checkNotNullParameter(activity0, "$activity");
                        // Opens this app's details page in system settings, started with
                        // FLAG_ACTIVITY_NEW_TASK.
                        activity0.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity0.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

                    public final void handlePermission(Permission permission) {
                        Intrinsics.checkNotNullParameter(permission, "permission");
                        // Results that arrive after the activity is destroyed are dropped, so no
                        // ad, toast or dialog is attached to it.
                        if (activity.isDestroyed()) {
                            return;
                        }
                        if (permission.granted) {
                            PermissionUtils.INSTANCE.showAdThen(activity, new GrantAdCallback(action), showAd);
                            return;
                        }
                        // A denial with the rationale flag only shows a toast; a denial without it
                        // falls through to the dialog, which offers the settings page.
                        if (permission.shouldShowRequestPermissionRationale) {
                            Toast.makeText(activity, Strings.permissionDenied, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new MaterialAlertDialogBuilder(activity, Styles.dialogTheme).setTitle(Strings.permissionDialogTitle).setMessage(Strings.permissionDialogMessage)
                                .setNegativeButton(Strings.cancel, (di, which) -> showDeniedToast(activity, di, which))
                                .setPositiveButton(Strings.settings, (di, which) -> openAppSettings(activity, di, which)).show();
                    }

                    @Override
                    public void accept(Object object0) {
                        this.handlePermission((Permission) object0);
                    }
                }, new Consumer() {
                    public final void handleError(Throwable throwable) throws Throwable {
                        Intrinsics.checkNotNullParameter(throwable, "it");
                        // Only IllegalStateException still leads to the action; any other error is
                        // rethrown from the error consumer.
                        if (throwable instanceof IllegalStateException) {
                            PermissionUtils.INSTANCE.showAdThen(activity, new RetryAdCallback(action), showAd);
                            return;
                        }
                        throw throwable;
                    }

                    @Override
                    public void accept(Object object0) throws Throwable {
                        this.handleError((Throwable) object0);
                    }
                });
        }
        catch (Exception exception0) {
            // Exceptions thrown while setting up the request are logged and swallowed, and the
            // action does not run.
            AppLog.error(TAG, " goWithPermission ", exception0);
        }
    }

    public interface Action {
        void run();
    }
}
