// Stand-in for the vendor promotion SDK's manager (not on any registry): there is nothing to
// promote, so loading fails, the header is left as it is and no gift is unread.
package promotion;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import listener.LoadCallback;

public final class PromotionManager {
    private PromotionManager() {
    }

    public static void load(Activity activity, LoadCallback callback) {
        callback.onFailure("nothing to promote");
    }

    public static void updateHeaderPromotion(Activity activity, ViewGroup container, ImageView icon, TextView title) {
    }

    public static void showMoreApps(Activity activity) {
    }

    public static int getUnreadGiftCount() {
        return 0;
    }
}
