// Stand-in for the vendor promotion SDK's gift switcher view (not on any registry): a plain view
// with no gifts to cycle through; stop() has no animation to stop.
package net.fenvaro.android.xmlparser.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GiftSwitchView extends View {
    public GiftSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }
}
