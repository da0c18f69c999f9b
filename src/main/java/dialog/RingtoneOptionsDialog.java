/*
 * Lets the user apply a music item as the system ringtone, notification or alarm sound, or open
 * its track view in the hosting activity. The item is either passed in directly or loaded from a
 * Uri through MusicRepository; the Uri route also shows the settings container and a different
 * title. selectedOption records the last clicked row, with 3 meaning the myRingtoneOption row. The
 * apply button goes through checkWriteSettingsAndApply, which opens the write-settings screen
 * instead of applying when permission is missing. bindMusicInfo highlights the row matching the
 * current assignment, but that changes only the look, not selectedOption.
 */
package dialog;

import app.media.TimeFormatter;
import util.ToastUtils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.audio.MusicRepository;
import app.audio.RingtoneTypes;

import app.media2.LayoutIds;
import app.media2.StringIds;
import app.media2.ViewIds;

import com.fenvaro.cutter1.ui.activity.MainActivity;
import com.fenvaro.cutter1.ui.activity.MyRingtoneActivity;
import com.fenvaro.cutter1.ui.activity.SubTrackActivity;
import com.fenvaro.music.base.data.entity.Music;

import util.WindowUtils;

import viewmodel.StateViewModel;

import java.util.List;

public class RingtoneOptionsDialog extends androidx.appcompat.app.AppCompatDialog implements View.OnClickListener {
    public Activity activity;
    public Music music;
    /**
     * -1 means nothing has been clicked yet, and 3 is the myRingtoneOption row, which
     * setAsRingtone ignores.
     */
    public int selectedOption = -1; // 0: 电话, 1: 通知, 2: 闹钟
    /**
     * True when built from a Uri. It switches the title text and shows settingsContainer.
     */
    public boolean fromUri;

    public TextView titleView;
    public TextView nameView;
    public TextView durationView;
    public RelativeLayout ringtoneOption;
    public RelativeLayout notificationOption;
    public RelativeLayout alarmOption;
    public RelativeLayout myRingtoneOption;
    public LinearLayout settingsContainer;
    public TextView cancelButton;
    public TextView applyButton;

    public RingtoneOptionsDialog(Activity context, Music music) {
        super(context);
        this.activity = context;
        this.music = music;
        this.fromUri = false;
    }

    public RingtoneOptionsDialog(Activity context, Uri musicUri) {
        super(context);
        this.activity = context;
        MusicRepository repo = MusicRepository.INSTANCE;
        // A null result is tolerated, because bindMusicInfo and setAsRingtone return early when
        // music is null.
        this.music = repo.loadMusic(context, musicUri);
        this.fromUri = true;
    }

    public static RingtoneOptionsDialog createFromUri(Activity activity, Uri musicUri) {
        return new RingtoneOptionsDialog(activity, musicUri);
    }

    public static RingtoneOptionsDialog createFromMusic(Activity activity, Music music) {
        return new RingtoneOptionsDialog(activity, music);
    }

    public final void setupDialog() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            int screenWidth = WindowUtils.getScreenWidth(this.activity);
            // The width is 86% of the screen width, so a 1440 px screen gives 1238 px.
            params.width = (int) (screenWidth * 0.86);
            dialogWindow.setAttributes(params);
        }

        if (this.fromUri) {
            this.titleView.setText(StringIds.uriOptionsTitle);
            this.settingsContainer.setVisibility(View.VISIBLE);
        } else {
            this.titleView.setText(StringIds.optionsTitle);
            this.settingsContainer.setVisibility(View.GONE);
        }

        // Runs after the views are bound. music may still be null at this point.
        this.bindMusicInfo();

        this.ringtoneOption.setOnClickListener(this);
        this.notificationOption.setOnClickListener(this);
        this.alarmOption.setOnClickListener(this);
        this.myRingtoneOption.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.applyButton.setOnClickListener(this);
    }

    public final void bindViews() {
        this.titleView = this.findViewById(ViewIds.dialogTitle);
        this.settingsContainer = this.findViewById(ViewIds.settingsContainer);
        this.nameView = this.findViewById(ViewIds.musicName);
        this.durationView = this.findViewById(ViewIds.musicDuration);
        this.ringtoneOption = this.findViewById(ViewIds.ringtoneOption);
        this.notificationOption = this.findViewById(ViewIds.notificationOption);
        this.alarmOption = this.findViewById(ViewIds.alarmOption);
        this.myRingtoneOption = this.findViewById(ViewIds.myRingtoneOption);
        this.cancelButton = this.findViewById(ViewIds.cancelButton);
        this.applyButton = this.findViewById(ViewIds.okButton);
    }

    public final void bindMusicInfo() {
        if (this.music == null) {
            return;
        }

        this.nameView.setText(this.music.getTitle());
        this.durationView.setText(TimeFormatter.formatDuration(this.music.getDuration()));
        // The item's id is checked against the ids RingtoneTypes gives for ringtone, notification
        // and alarm, in that order, and the first match is highlighted.
        if (this.music.getId() == RingtoneTypes.getTypes().getRingtone()) {
            this.selectOption(this.ringtoneOption);
        } else if (this.music.getId() == RingtoneTypes.getTypes().getNotification()) {
            this.selectOption(this.notificationOption);
        } else if (this.music.getId() == RingtoneTypes.getTypes().getAlarm()) {
            this.selectOption(this.alarmOption);
        } else {
            // This lookup happens only inside MainActivity, where the activity-scoped
            // StateViewModel's success list is searched for the id. In other hosts no row is
            // highlighted.
            Activity activity = this.activity;
            if (activity instanceof MainActivity) {
                StateViewModel stateViewModel = (StateViewModel) new ViewModelProvider((MainActivity) activity).get(StateViewModel.class);
                if (RingtoneTypes.containsType(this.music.getId(), (List) stateViewModel.getSuccess().getValue())) {
                    this.selectOption(this.myRingtoneOption);
                }
            }
        }
    }

    /**
     * Marks exactly one row when optionView is one of the four; any other view clears all four.
     */
    public final void selectOption(ViewGroup optionView) {
        this.ringtoneOption.setSelected(this.ringtoneOption == optionView);
        this.notificationOption.setSelected(this.notificationOption == optionView);
        this.alarmOption.setSelected(this.alarmOption == optionView);
        this.myRingtoneOption.setSelected(this.myRingtoneOption == optionView);
    }

    public final void checkWriteSettingsAndApply() {
        // Values 0 to 2 change system settings and need the write-settings grant. Values -1 and 3
        // go straight to setAsRingtone, which does nothing with them.
        if (this.selectedOption >= 0 && this.selectedOption <= 2) {
            if (!Settings.System.canWrite(this.activity)) {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    // The package Uri opens the permission screen for this app. Nothing is applied
                    // on this path.
                    intent.setData(Uri.parse("package:" + this.activity.getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.setAsRingtone();
            }
        } else {
            this.setAsRingtone();
        }

    }

    public final void setAsRingtone() {
        if (this.music == null) {
            return;
        }
        // Uses the same 0 to 2 range as checkWriteSettingsAndApply; any other value leaves
        // everything unchanged.
        if (this.selectedOption >= 0 && this.selectedOption <= 2) {
            try {
                // Builds the item's external audio content Uri; id 42 becomes EXTERNAL_CONTENT_URI
                // followed by /42.
                Uri uri = ContentUris.withAppendedId(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, this.music.getId());
                if (this.selectedOption == 0) {
                    RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_RINGTONE, uri);
                    // The $ring placeholder in the string resource is replaced with the title.
                    ToastUtils.showToast((Context) this.activity, this.activity.getString(StringIds.ringtoneSet).replace("$ring", this.music.getTitle()));
                } else if (this.selectedOption == 1) {
                    RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_NOTIFICATION, uri);
                    ToastUtils.showToast((Context) this.activity, this.activity.getString(StringIds.notificationSet).replace("$ring", this.music.getTitle()));
                } else if (this.selectedOption == 2) {
                    RingtoneManager.setActualDefaultRingtoneUri(this.activity, RingtoneManager.TYPE_ALARM, uri);
                    ToastUtils.showToast((Context) this.activity, this.activity.getString(StringIds.alarmSet).replace("$ring", this.music.getTitle()));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // MainActivity refreshes for values 0 to 2 even if setting the sound threw.
            if (this.activity instanceof MainActivity) {
                ((MainActivity) this.activity).refreshData();
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.ringtoneOption) {
            this.selectedOption = 0;
            this.selectOption(this.ringtoneOption);
        } else if (id == ViewIds.notificationOption) {
            this.selectedOption = 1;
            this.selectOption(this.notificationOption);
        } else if (id == ViewIds.alarmOption) {
            this.selectedOption = 2;
            this.selectOption(this.alarmOption);
        } else if (id == ViewIds.myRingtoneOption) {
            // Option 3 is handled here rather than by apply. MainActivity, MyRingtoneActivity or
            // SubTrackActivity is asked to show the track, and any other host gets nothing before
            // the dialog closes.
            this.selectedOption = 3;
            if (this.music != null) {
                if (this.activity instanceof MainActivity) {
                    ((MainActivity) this.activity).requestAndShowTrack(this.music.getId(), this.music.getTitle());
                } else if (this.activity instanceof MyRingtoneActivity) {
                    ((MyRingtoneActivity) this.activity).requestAndShowTrack(this.music.getId(), this.music.getTitle());
                } else if (this.activity instanceof SubTrackActivity) {
                    ((SubTrackActivity) this.activity).requestAndShowTrack(this.music.getId(), this.music.getTitle());
                }
            }

            this.dismiss();
        } else if (id == ViewIds.cancelButton) {
            this.dismiss();
        } else if (id == ViewIds.okButton) {
            // Applies whichever row was clicked last. The dialog closes even when the permission
            // screen was opened instead.
            this.checkWriteSettingsAndApply();
            this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.ringtoneOptionsDialog);
        this.bindViews();
        this.setupDialog();
    }

}
