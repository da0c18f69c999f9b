/*
 * Asks the user for a name in a text field and hands the checked name to a callback. onCreate
 * inflates the layout and then runs bindViews and setupDialog in that order, because setup uses
 * the bound views. A text watcher greys out and disables the save button while the field is empty,
 * and the keyboard is shown shortly after setup. On save, the name must be non-blank, shorter than
 * 100 characters and accepted by FileNameValidator before the callback runs. A failed check shows
 * a toast and returns before dismissal, so the dialog stays open.
 */
package dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.media2.ColorIds;
import app.media2.LayoutIds;
import app.media2.StringIds;
import app.media2.ViewIds;

import app.theme.FileNameValidator;

import util.KeyboardUtils;
import util.WindowUtils;

public class NameInputDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    public Activity activity;
    public EditText nameInput;
    public String initialName;
    public Callback callback;
    public TextView cancelButton;
    public TextView saveButton;
    public TextView titleView;

    public interface Callback {
        void onConfirm(String newName);
    }

    public NameInputDialog(Activity activity, String initialName, Callback callback) {
        super(activity);
        this.activity = activity;
        this.initialName = initialName;
        this.callback = callback;
    }

    /**
     * Static factory that does the same as calling the constructor.
     */
    public static NameInputDialog create(Activity activity, String initialName, Callback callback) {
        return new NameInputDialog(activity, initialName, callback);
    }

    public final void setupDialog() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int screenWidth = WindowUtils.getScreenWidth(this.activity);
            // The width is 86% of the screen width, truncated; a 720 px screen gives 619 px.
            params.width = (int) (screenWidth * 0.86);
            dialogWindow.setAttributes(params);
        }

        this.titleView.setText(StringIds.nameInputTitle);

        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // isEmpty is true for null or zero length, so a field holding only spaces still
                // enables save; onClick rejects that case.
                if (TextUtils.isEmpty(editable)) {
                    NameInputDialog.this.saveButton.setTextColor(NameInputDialog.this.activity.getResources().getColor(ColorIds.textDisabled));
                    NameInputDialog.this.saveButton.setEnabled(false);
                } else {
                    NameInputDialog.this.saveButton.setTextColor(NameInputDialog.this.activity.getResources().getColor(ColorIds.textEnabled));
                    NameInputDialog.this.saveButton.setEnabled(true);
                }
            }
        });
        // The watcher is attached before the initial name is set, so setting it updates the save
        // button's enabled state and color straight away.
        this.nameInput.setText(this.initialName);
        // Puts the cursor after the last character of the initial name.
        this.nameInput.setSelection(this.nameInput.getText().length());
        // Clearing these flags lets the dialog window take focus and work with the soft keyboard.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // After this, the keyboard is requested 100 ms later through a Handler on the current
        // thread's looper, once the window is configured.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        (new Handler()).postDelayed(() -> this.showKeyboard(), 100L);
        // On later focus gains the whole text is selected, so typing replaces it.
        this.nameInput.setSelectAllOnFocus(true);
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    public final void bindViews() {
        this.titleView = this.findViewById(ViewIds.dialogTitle);
        this.nameInput = this.findViewById(ViewIds.nameInput);
        this.cancelButton = this.findViewById(ViewIds.cancelButton);
        this.saveButton = this.findViewById(ViewIds.okButton);
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(this.nameInput, this.activity);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.okButton) {
            String newName = this.nameInput.getText().toString();
            // The check trims first, so "   " is rejected here even though the watcher had enabled
            // save.
            if (newName.trim().isEmpty()) {
                Toast.makeText(this.activity, StringIds.nameEmpty, Toast.LENGTH_SHORT).show();
                return;
            }

            // The untrimmed length counts: 99 characters pass and 100 are rejected.
            if (newName.length() >= 100) {
                Toast.makeText(this.activity, StringIds.nameTooLong, Toast.LENGTH_SHORT).show();
                return;
            }

            if (!FileNameValidator.isValid(newName)) {
                Toast.makeText(this.activity, StringIds.nameInvalid, Toast.LENGTH_SHORT).show();
                return;
            }

            // With a null callback the name passes every check but goes nowhere; the dialog still
            // closes.
            Callback currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.onConfirm(newName);
            }
        } else {
            view.getId();
        }

        // Reached after a successful save or after any other click such as cancel. The validation
        // failures above return before this line.
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.nameInputDialog);
        this.bindViews();
        this.setupDialog();
    }
}
