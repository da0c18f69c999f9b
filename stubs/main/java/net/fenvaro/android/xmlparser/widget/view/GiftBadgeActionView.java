// Stand-in for the vendor promotion SDK's gift badge view (not on any registry): a plain view that
// shows nothing; start() has no animation to run.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GiftBadgeActionView extends View {
    public GiftBadgeActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
    }
}
