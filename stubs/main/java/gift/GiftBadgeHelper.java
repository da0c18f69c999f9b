// Stand-in for the vendor promotion SDK's gift badge helper (not on any registry): there is no gift
// to show, so the view is left as it is.
package gift;

import android.app.Activity;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public final class GiftBadgeHelper {
    private GiftBadgeHelper() {
    }

    public static void showGiftBadge(Activity activity, GiftSwitchView view) {
    }
}
