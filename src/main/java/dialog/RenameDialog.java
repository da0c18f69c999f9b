/*
 * Lets the user rename a music item, starting from its current title, and writes the new title
 * through MusicUpdater. onCreate inflates the name-input layout, binds the views, then sets up the
 * window, a watcher that disables save on an empty field, and a delayed keyboard. On save,
 * saveRingtoneName rejects blank names, names of 100 or more characters and names containing a
 * comma, each with a toast. An unchanged title skips the update. A successful update broadcasts
 * the app's data-update action and shows a success toast.
 */
package dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.music.base.data.entity.Music;

import app.media2.ColorIds;
import app.media2.LayoutIds;
import app.media2.StringIds;
import app.media2.ViewIds;

import util.KeyboardUtils;
import util.WindowUtils;

import app.media.MusicUpdater;

import callbacks.RingtoneUpdateCallback;

public class RenameDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    public Activity activity;
    public EditText nameInput;
    /**
     * Supplies the title, id, path and MIME type. It must be non-null by the time setupDialog
     * runs.
     */
    public Music music;
    public TextView cancelButton;
    public TextView saveButton;

    public RenameDialog(Activity activity, Music music) {
        super(activity);
        this.activity = activity;
        this.music = music;
    }

    public static RenameDialog create(Activity activity, Music music) {
        return new RenameDialog(activity, music);
    }

    public final void setupDialog() {
        android.view.Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            android.view.WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int screenWidth = WindowUtils.getScreenWidth(this.activity);
            // The width is 86% of the screen width, truncated to an int.
            params.width = (int) (screenWidth * 0.86);
            dialogWindow.setAttributes(params);
        }

        this.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty means null or zero length. Whitespace-only text keeps save enabled and is
                // rejected later by saveRingtoneName.
                if (TextUtils.isEmpty(editable)) {
                    RenameDialog.this.saveButton.setTextColor(RenameDialog.this.activity.getResources().getColor(ColorIds.textDisabled));
                    RenameDialog.this.saveButton.setEnabled(false);
                } else {
                    RenameDialog.this.saveButton.setTextColor(RenameDialog.this.activity.getResources().getColor(ColorIds.textEnabled));
                    RenameDialog.this.saveButton.setEnabled(true);
                }
            }
        });
        // This is set after the watcher is attached, so the save button matches the prefilled
        // title.
        this.nameInput.setText(this.music.getTitle());
        this.nameInput.setSelection(this.nameInput.getText().length());
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // After this, the keyboard is shown 100 ms later through a Handler on the current thread.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        (new Handler()).postDelayed(() -> this.showKeyboard(), 100L);
        this.nameInput.setSelectAllOnFocus(true);
        this.cancelButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
    }

    public final void bindViews() {
        this.nameInput = this.findViewById(ViewIds.nameInput);
        this.cancelButton = this.findViewById(ViewIds.cancelButton);
        this.saveButton = this.findViewById(ViewIds.okButton);
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(this.nameInput, this.activity);
    }

    /**
     * The checks run in order and only the first failure is reported. For example, "a,b" passes
     * the blank and length checks and then gets the comma toast.
     */
    public final void saveRingtoneName(Music music, String newName) {
        if (newName.trim().isEmpty()) {
            Toast.makeText(this.activity, StringIds.renameEmpty, Toast.LENGTH_SHORT).show();
        } else if (newName.length() >= 100) {
            Toast.makeText(this.activity, StringIds.nameTooLong, Toast.LENGTH_SHORT).show();
        } else if (newName.contains(",")) {
            Toast.makeText(this.activity, StringIds.nameHasComma, Toast.LENGTH_SHORT).show();
        } else {
            String oldName = music.getTitle();
            // TextUtils.equals is null-safe and exact, so changing only the case, such as "Song"
            // to "song", still triggers an update.
            if (!TextUtils.equals(oldName, newName)) {
                // The result arrives through the callback. Only the success flag is read, and
                // nothing is shown when it is false.
                MusicUpdater.updateMusic(this.activity, music.getId(), oldName, newName, music.getPath(), music.getMimeType(), new RingtoneUpdateCallback() {
                    @Override
                    public void onResult(boolean success, long id, String musicType, String oName, String nName) {
                        if (success) {
                            // Notifies receivers registered for this action that music data
                            // changed.
                            RenameDialog.this.activity.sendBroadcast(new Intent("fenvaro.media.music.ringtone.cutter.UPDATE_DATA_ACTION"));
                            Toast.makeText(RenameDialog.this.activity, StringIds.renameSuccess, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            // Dismisses whether or not the title actually changed.
            this.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.okButton) {
            String editText = this.nameInput.getText().toString();
            this.saveRingtoneName(this.music, editText);
        } else {
            view.getId();
        }

        // Runs after every click, so the dialog closes after a save whether the checks in
        // saveRingtoneName passed or failed.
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
