/*
 * Shows a confirmation dialog with an optional title and an optional cancel button, and reports
 * the user's choice to a listener. onCreate inflates the layout, then calls bindViews to look up
 * the four text views, then calls setupDialog to size the window and fill in the texts. That order
 * is required because setupDialog reads the views that bindViews assigns. A click on either button
 * calls the listener first and then dismisses the dialog.
 */
package dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.media2.LayoutIds;
import app.media2.ViewIds;

import util.WindowUtils;

public class ConfirmDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    public TextView cancelButton;
    public TextView confirmButton;
    public String confirmText;
    public final Context context;
    public String messageText;
    public TextView messageView;
    public boolean showCancel;
    public boolean showTitle;
    public String titleText;
    public TextView titleView;
    /**
     * Must be non-null, because onClick calls it without a check.
     */
    public final ConfirmListener listener;

    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }

    public ConfirmDialog(Context context, boolean showTitle, String title, String message, String confirmText, boolean showCancel, ConfirmListener listener) {
        super(context);
        this.context = context;
        this.showTitle = showTitle;
        this.titleText = title;
        this.messageText = message;
        this.confirmText = confirmText;
        this.showCancel = showCancel;
        this.listener = listener;
    }

    public final void setupDialog() {
        Window window = getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so the default window background is not drawn behind
            // the layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
            android.view.WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = WindowUtils.getScreenWidth(this.context);
            // Dialog width is 86% of the screen width, truncated to an int; a 1080 px screen gives
            // 928 px.
            params.width = (int) (screenWidth * 0.86);
            window.setAttributes(params);
        }

        if (!this.showTitle) {
            this.titleView.setVisibility(View.GONE);
        }

        if (!this.showCancel) {
            this.cancelButton.setVisibility(View.GONE);
        }

        // Texts are set even on views hidden above. A null title or message shows as empty text.
        this.titleView.setText(this.titleText);
        this.messageView.setText(this.messageText);
        this.confirmButton.setText(this.confirmText);

        this.cancelButton.setOnClickListener(this);
        this.confirmButton.setOnClickListener(this);
    }

    public final void bindViews() {
        this.titleView = this.findViewById(ViewIds.confirmTitle);
        this.messageView = this.findViewById(ViewIds.confirmMessage);
        this.cancelButton = this.findViewById(ViewIds.confirmCancel);
        this.confirmButton = this.findViewById(ViewIds.confirmOk);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.confirmOk) {
            this.listener.onConfirm();
        } else if (view.getId() == ViewIds.confirmCancel) {
            this.listener.onCancel();
        }

        // Dismissal follows the listener call for either button.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.confirmDialog);
        this.bindViews();
        this.setupDialog();
    }
}
