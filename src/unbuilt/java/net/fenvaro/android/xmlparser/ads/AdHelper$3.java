/*
 * Dialog cancel callback that records a cancellation by setting a shared AtomicBoolean to true, so
 * code holding the same flag can check it afterwards.
 */
package net.fenvaro.android.xmlparser.ads;

import java.util.concurrent.atomic.AtomicBoolean;

import net.fenvaro.android.xmlparser.widget.dialog.CommonDialog;

import promo.sdk.android.core.ads.AdHelper;

public class AdHelper$3 extends CommonDialog.DialogCancelCallback {
    public final /* synthetic */ AtomicBoolean cancelled;

    public AdHelper$3(AdHelper helper, AtomicBoolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void onCancel() {
        this.cancelled.set(true);
    }

}
