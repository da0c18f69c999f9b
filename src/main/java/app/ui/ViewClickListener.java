/*
 * Callback that receives a clicked view and an integer, which BaseBindingActivity passes as the
 * view's id.
 */
package app.ui;

import android.view.View;

public interface ViewClickListener {
    void onViewClick(View view, int i);
}
