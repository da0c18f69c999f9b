/*
 * Trims an audio file and saves the chosen range as a new tone, which can then become the
 * ringtone, notification sound, alarm or a contact's ringtone. The intent's data path is loaded on
 * two background threads: one decodes it into a SoundFile for the waveform, the other prepares a
 * MediaPlayer for preview. Results come back through CropHandler on the main thread. The selection
 * lives in startPixel/endPixel at the current zoom, mirrored in startSeconds/endSeconds. Marker
 * drags, key moves, 0.1-second nudges and the playback position all change those fields and then
 * call refreshDisplay, which clamps them, advances the playback cursor, eases scrollOffset toward
 * targetOffset and lays out the markers. Saving hands the frame range to CutTask; tagAndScan then
 * tags the output and scans it through MediaScanClient, whose result leads to registerRingtone,
 * with selectedIndex choosing the kind of tone.
 */
package com.fenvaro.ringtoncrop;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ringtone.cutter.app.CancelNameListener;
import ringtone.cutter.app.ClearListener;
import ringtone.cutter.app.ConsentCallback;
import ringtone.cutter.app.ConsentHelper;
import ringtone.cutter.app.CutTask;
import ringtone.cutter.app.MediaUpdater;
import ringtone.cutter.app.NameDialogShowListener;
import ringtone.cutter.app.ResetListener;
import ringtone.cutter.app.RowSelectListener;
import ringtone.cutter.app.SaveNameListener;
import ringtone.cutter.app.ScanListener;
import ringtone.cutter.app.audio.SettingsHelper;
import ringtone.cutter.app.audio.SoundFile;
import ringtone.cutter.app.audio.TitleFormatter;
import ringtone.cutter.app.util.PermissionHelper;
import ringtone.cutter.app.util.SortKeyUtils;

import promotion.ads.sdk.core.AdEventListener;
import promotion.ads.sdk.core.GiftHelper;
import promotion.ads.sdk.core.banner.AdManager;

import common.ui.widget.util.ShareUtils;

import com.fenvaro.ringtoncrop.entity.Media;
import com.fenvaro.ringtoncrop.tool.MarkerView;
import com.fenvaro.ringtoncrop.tool.WaveformView;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.Locale;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.TagException;

public class CropActivity extends AppCompatActivity implements
        WaveformView.WaveformListener, MarkerView.MarkerListener {

    public static final String TAG = CropActivity.class.getSimpleName();
    public static int startPixelBase = 0;   // 用于适配marker 和 波形的距离
    /**
     * Static, so its value carries over to later instances of this activity. refreshDisplay sets
     * it to the start marker's width the first time it sees 0, and keeps retrying while that width
     * is still 0 before layout. It is added to the end marker's x, so with equal marker widths the
     * two width terms cancel.
     */
    public static int endPixelBase = 0;   // 用于适配marker 和 波形的距离
    /**
     * Computed once at class load from SortKeyUtils.density, so it reflects the density value at
     * that moment; used as the start marker's top margin in refreshDisplay.
     */
    public static final int markerTopMargin = (int) (30 * SortKeyUtils.density);
    /**
     * Distance kept between the end marker's bottom and the waveform's bottom edge when
     * refreshDisplay places that marker.
     */
    public static final int markerBottomMargin = (int) (SortKeyUtils.density * 15);

    public RelativeLayout selectedRow;
    /**
     * -1 means no target kind chosen; registerRingtone reads 0 as ringtone, 1 as notification, 2
     * as alarm and 3 as contact ringtone.
     */
    public int selectedIndex = -1;
    /**
     * Set by tagAndScan and handed back to the caller in onBackPressed's result intent.
     */
    public boolean hasCut = false;

    /**
     * The file-name dialog built in onOptionsItemSelected; kept so onDestroy can dismiss it.
     */
    public AlertDialog dialog;

    public boolean isPlaying;
    public MediaPlayer mediaPlayer;
    /**
     * File-relative millisecond position that the player's position 0 stands for: playStartMs when
     * the player was given only a byte slice of the file, otherwise 0. It is added to
     * getCurrentPosition wherever a file-relative time is needed.
     */
    public int playOffsetMs;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton zoomInButton;
    public ImageButton zoomOutButton;
    /**
     * Media-store id from the caller; together with an .amr path it makes the loader open the file
     * through a content URI instead of the path.
     */
    public String mediaId;
    public int screenHeight;
    public String mTitleString;
    /**
     * Includes the leading dot, for example ".mp3" from "/music/song.mp3"; it becomes the whole
     * data path when the path has no dot.
     */
    public String mExtension;
    public TextView startEditText;
    public TextView endEditText;
    /**
     * While true, setScrollTarget ignores new targets and refreshDisplay stops easing
     * scrollOffset.
     */
    public boolean isDragging;
    public String artist;

    public String filePath;

    public TextView durationView;

    public WaveformView waveformView;
    public MarkerView startMarker;
    public MarkerView endMarker;

    public int widthPixels;
    public boolean isEditing;
    public long lastProgressTime;
    /**
     * playStartMs and playEndMs are file-relative milliseconds bounding the current preview;
     * refreshDisplay stops playback once the position reaches playEndMs.
     */
    public int playEndMs;
    public int playStartMs;
    /**
     * Waveform width in pixels at the current zoom, taken from maxPos(); it is the upper bound
     * that clampPixel enforces.
     */
    public int totalPixels;

    /**
     * Marker positions are in waveform pixels, so they must be re-read from the waveform after any
     * zoom change.
     */
    public double startPixel;

    public double endPixel;
    public float density;
    public CropHandler mHandler;

    /**
     * Second values are rounded to one decimal and are what the start/end text fields display.
     */
    public double startSeconds;
    public double endSeconds;
    public int scrollOffset;
    /**
     * refreshDisplay moves scrollOffset a tenth of the way toward targetOffset on each call, which
     * gives the smooth scroll.
     */
    public int targetOffset;

    public int lastStartX;
    public int lastEndX;
    public boolean isLoading;

    /**
     * Read from preferences on the loader thread; when true, playFrom gives the player only the
     * byte range being previewed.
     */
    public boolean useFdDataSource;
    public SoundFile soundFile;
    public File audioFile;
    public String newFileName;
    public View dialogView;

    public long touchDownTime;
    public float dragStartX;
    public int dragStartOffset;
    public int startMarkerDragPixel;
    public int endMarkerDragPixel;

    public boolean isUserDragging;
    /**
     * false asks the next refreshDisplay(true) to rewrite both time fields once from
     * startSeconds/endSeconds and then set this back to true; every "isUserEdit = false" elsewhere
     * is such a request.
     */
    public boolean isUserEdit = true;
    /**
     * Filled from the contact picker result (request 1001) and cleared again at the end of
     * registerRingtone.
     */
    public String contactId, contactName;

    public int savedDurationMs;
    /**
     * savedPath and savedDurationMs are stored by tagAndScan so registerRingtone can fill the
     * Media record after the asynchronous scan.
     */
    public String savedPath;  //要添加到 媒体库的文件地址
    /**
     * Lives from tagAndScan until the scan completes or onDestroy disconnects it.
     */
    public MediaScannerConnection conn;
    public ProgressDialog progressDialog;

    public GiftSwitchView giftSwitchView;
    public LinearLayout adContainer;
    public AdView adView;

    /**
     * Holds a file path (loadSoundFile opens it as a File) or the value "record", which starts the
     * recorder first.
     */
    public String dataUri;

    /**
     * Zooming changes the pixel scale, so every pixel field is re-read from the waveform.
     * targetOffset is made equal to scrollOffset so refreshDisplay does not ease the view away
     * from the offset the zoom chose.
     */
    public View.OnClickListener zoomInListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isUserEdit = false;
            waveformView.zoomIn();
            startPixel = waveformView.getStart();
            endPixel = waveformView.getEnd();
            totalPixels = waveformView.maxPos();
            scrollOffset = waveformView.getOffset();
            targetOffset = scrollOffset;
            updateZoomButtons(CropActivity.this);
            refreshDisplay(true);
        }
    };

    /**
     * Same steps as zoomInListener but zooming out; the zoom buttons are then re-enabled according
     * to canZoomIn/canZoomOut.
     */
    public View.OnClickListener zoomOutListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isUserEdit = false;
            waveformView.zoomOut();
            startPixel = waveformView.getStart();
            endPixel = waveformView.getEnd();
            totalPixels = waveformView.maxPos();
            scrollOffset = waveformView.getOffset();
            targetOffset = scrollOffset;
            updateZoomButtons(CropActivity.this);
            refreshDisplay(true);
        }
    };

    /**
     * playFrom toggles: it stops playback if playing, otherwise it plays from the start marker up
     * to the end marker.
     */
    public View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            playFrom(startPixel);
        }
    };

    // 播放中后退5秒，否则聚焦开始 marker
    public View.OnClickListener rewindListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isPlaying) {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    // Clamped to playStartMs, so for example 3200 ms minus 5000 with playStartMs
                    // 1000 seeks to 1000 instead of a negative position.
                    int newPos = player.getCurrentPosition() - 5000;
                    if (newPos < playStartMs) {
                        newPos = playStartMs;
                    }
                    mediaPlayer.seekTo(newPos);
                    return;
                }
            }
            // When not playing, or when there is no player, the start marker gets focus and is
            // scrolled toward the view's center.
            startMarker.requestFocus();
            onMarkerKeyUp(startMarker);
        }
    };

    // 播放中前进5秒，否则聚焦结束 marker
    public View.OnClickListener forwardListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isPlaying) {
                MediaPlayer player = mediaPlayer;
                if (player != null) {
                    // Clamped the other way, so a jump past playEndMs lands exactly on playEndMs
                    // and the next refreshDisplay stops playback.
                    int newPos = player.getCurrentPosition() + 5000;
                    if (newPos > playEndMs) {
                        newPos = playEndMs;
                    }
                    mediaPlayer.seekTo(newPos);
                    return;
                }
            }
            endMarker.requestFocus();
            onMarkerKeyUp(endMarker);
        }
    };

    // 线程每一百毫秒刷新
    public Runnable progressRunnable = new Runnable() {
        // Only copies the marker positions into lastStartX/lastEndX and reschedules itself every
        // 100 ms; the loop ends when onDestroy removes all handler callbacks.
        public void run() {
            if (startPixel != lastStartX) {
                lastStartX = (int) startPixel;
            }
            if (endPixel != lastEndX) {
                lastEndX = (int) endPixel;
            }
            mHandler.postDelayed(progressRunnable, 100);
        }
    };

    /**
     * Holds the activity weakly so queued posts do not keep a destroyed activity reachable; within
     * this file it is used to post runnables, and handleMessage does nothing beyond the null
     * check.
     */
    public static class CropHandler extends Handler {

        public WeakReference mActivityRef;

        public CropHandler(CropActivity activity) {
            mActivityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CropActivity activity = (CropActivity) mActivityRef.get();
            if (activity == null) {
                return;
            }
        }

    }

    /**
     * Static wrapper; passing true also refreshes the duration text and, when requested, the time
     * fields.
     */
    public static void requestRefresh(CropActivity activity, boolean isFromUse) {
        activity.refreshDisplay(isFromUse);
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setEditing(CropActivity activity, boolean editing) {
        activity.isEditing = editing;
        return editing;
    }

    /**
     * Runs the post-load setup; loadSoundFile posts it only after both loader threads have
     * finished.
     */
    public static void finishOpening(CropActivity activity) {
        activity.applySoundFile();
    }

    /**
     * Enables each zoom button according to whether the waveform can zoom further in that
     * direction.
     */
    public static void updateZoomButtons(CropActivity activity) {
        activity.zoomInButton.setEnabled(activity.waveformView.canZoomIn());
        activity.zoomOutButton.setEnabled(activity.waveformView.canZoomOut());
    }

    /**
     * Reads the chosen media from the intent, builds the editor UI and starts loading the file.
     * For the data value "record" the recorder is opened first, and loading waits for
     * onActivityResult.
     */
    @Override
    public void onCreate(Bundle instanceState) {
        super.onCreate(instanceState);
        mHandler = new CropHandler(this);
        mediaPlayer = null;
        soundFile = null;

        dataUri = getIntent().getData().toString(); // 选择的媒体
        // The optional "bundle" extra supplies the media id, title, artist and path; when present,
        // its title replaces the app-name default, even if that title is null.
        Bundle b = getIntent().getBundleExtra("bundle");
        String title = getResources().getString(com.umeng.umzid.R.string.app_name);

        if (b != null) {
            mediaId = b.getString("id");
            boolean isFlag = b.getBoolean("isFlag", false);
            title = b.getString("title");
            artist = b.getString("artist");
            filePath = b.getString("path");
        }

        // "record" starts the recorder for result 201. The screen is built either way; the
        // recorded file comes back through onActivityResult and is loaded there.
        if (dataUri.equals("record")) {
            try {
                Intent intent2 = new Intent(CropActivity.this, RecordActivity.class);
                intent2.putExtra("APP_FLAG", true);
                startActivityForResult(intent2, 201);
            } catch (Exception e) {
                showErrorDialog(e, getResources().getString(2131756148));
            }
        }

        {

            setContentView(2131492911);

            // Permissions are requested before any file access; loading itself is started further
            // down in this method.
            PermissionHelper.requestPermissions(this);

            screenHeight = getWindowManager().getDefaultDisplay().getHeight();
            int thirdHeight = screenHeight / 3;

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(title);
            toolbar.setTitleTextColor(Color.WHITE);
            toolbar.setNavigationIcon(2131230905);
            setSupportActionBar(toolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // Copied so recomputeHeights scales the waveform with the same density used for the
            // marker margins.
            density = SortKeyUtils.density;

            playPauseButton = (ImageButton) findViewById(R.id.play);
            playPauseButton.setOnClickListener(playPauseListener);

            rewindButton = (ImageButton) findViewById(R.id.rew);
            rewindButton.setOnClickListener(rewindListener);
            forwardButton = (ImageButton) findViewById(R.id.ffwd);
            forwardButton.setOnClickListener(forwardListener);

            zoomInButton = (ImageButton) findViewById(R.id.zoom_in);
            zoomInButton.setOnClickListener(zoomInListener);
            zoomOutButton = (ImageButton) findViewById(R.id.zoom_out);
            zoomOutButton.setOnClickListener(zoomOutListener);
            // isPlaying is still false here, so the button starts with the play image.
            updatePlayIcon();

            // 波形视图
            waveformView = (WaveformView) findViewById(R.id.waveform);
            waveformView.setListener(this);
            waveformView.setHandler(mHandler);
            // -1 makes the first progressRunnable tick record the marker positions.
            totalPixels = 0;
            lastStartX = -1;
            lastEndX = -1;

            Log.d(TAG, "initView mSoundFile status = " + (soundFile == null));

            if (soundFile != null) {
                waveformView.setSoundFile(soundFile);
                waveformView.recomputeHeights(density);
                totalPixels = waveformView.maxPos();
            }

            // 开始 marker
            startMarker = (MarkerView) findViewById(R.id.start_marker);
            startMarker.setListener(this);
            startMarker.setAlpha(255);
            startMarker.setFocusable(true);
            startMarker.setFocusableInTouchMode(true);

            // 结束 marker
            endMarker = (MarkerView) findViewById(R.id.end_marker);
            endMarker.setListener(this);
            endMarker.setAlpha(255);
            endMarker.setFocusable(true);
            endMarker.setFocusableInTouchMode(true);

            durationView = (TextView) findViewById(R.id.duration);  // 时间
            startEditText = (TextView) findViewById(R.id.starttext);  //开始边界
            endEditText = (TextView) findViewById(R.id.endtext);

            // Number input with a decimal point, matching the one-decimal seconds the fields show.
            startEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            endEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

            ConsentHelper.requestConsent(this, new ConsentCallback(this));

            // Starts the 100 ms progressRunnable loop, which runs until onDestroy clears the
            // handler.
            mHandler.postDelayed(progressRunnable, 100);
            if (!dataUri.equals("record")) {
                loadSoundFile();
            }
        }

        // The banner is loaded only when the user is not ad-free. A refreshDisplay(true) is posted
        // 100 ms after the banner loads, so the markers are laid out again against the waveform's
        // size at that point.
        if (!GiftHelper.isAdFree(this)) {
            RingApplication.isDebug();
            adContainer = (LinearLayout) findViewById(R.id.ad_container);
            adView = AdManager.getInstance().loadBanner(this, adContainer, new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestRefresh(CropActivity.this, true);
                        }
                    }, 100);
                }

            });
        }
    }

    // 设置指定行所有子视图的选中状态
    public final void setRowSelected(RelativeLayout clickedRow, boolean selected) {
        if (clickedRow == null) {
            return;
        }

        for (int i = 0; i < clickedRow.getChildCount(); i++) {
            clickedRow.getChildAt(i).setSelected(selected);
        }
    }

    //更新选择指定的行的选中项状态
    public static boolean toggleRowSelection(CropActivity cropActivity, RelativeLayout clickedRow, int whichClicked) {
        boolean result = cropActivity.selectedIndex != whichClicked;
        cropActivity.setRowSelected(clickedRow, result);
        if (cropActivity.selectedIndex == whichClicked) {
            cropActivity.selectedRow = null;
            cropActivity.selectedIndex = -1;
        } else {
            // setRowSelected ignores a null previous row, so the first selection needs no special
            // case.
            cropActivity.setRowSelected(cropActivity.selectedRow, false);
            cropActivity.selectedRow = clickedRow;
            cropActivity.selectedIndex = whichClicked;
        }

        return result;
    }

    /**
     * Picks the pause or play image from isPlaying; it is called after every change to that flag.
     */
    public final void updatePlayIcon() {
        playPauseButton.setImageResource(this.isPlaying ? 2131231007 : 2131231008);
    }

    /**
     * Shows a progress dialog and starts two threads: one prepares the MediaPlayer and one decodes
     * the SoundFile. The decoding thread joins the first one, then posts finishOpening to the
     * handler, or shows an error, or finishes the activity if loading was cancelled.
     */
    public final void loadSoundFile() {

        audioFile = new File(dataUri); //初始化文件

        try {
            mExtension = dataUri.substring(dataUri.lastIndexOf('.'),
                    dataUri.length());
        } catch (Exception e) {
            mExtension = dataUri;
        }

        mTitleString = new TitleFormatter(this, dataUri).title;
        setTitle(mTitleString);
        lastProgressTime = System.currentTimeMillis();
        // The progress listener returns this flag, so setting it false tells SoundFile.create to
        // stop decoding.
        isLoading = true;

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        progressDialog.setTitle("progress_dialog_loading");
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                isLoading = false;
            }
        });
        progressDialog.show();

        // Runs on the decoding thread and updates the bar at most every 100 ms; for example, a
        // fraction of 0.42 with a max of 100 sets the bar to 42.
        final SoundFile.ProgressListener listener = new SoundFile.ProgressListener() {
            @Override
            public boolean reportProgress(double fractionComplete) {
                long now = System.currentTimeMillis();
                if (now - lastProgressTime > 100) {        //进度条
                    progressDialog.setProgress((int) (progressDialog.getMax() * fractionComplete));
                    lastProgressTime = now;
                }
                return isLoading;
            }
        };

        // Reset before the player thread reads the preference, so a stale value from an earlier
        // load is not used.
        useFdDataSource = false;

        // MediaPlayer.create returns an already prepared player for the .amr content-URI case; the
        // path case prepares explicitly. Any failure only prints a trace and can leave mediaPlayer
        // null, which makes refreshDisplay and playFrom return early.
        final Thread mLoadMediaPlayerThread = new Thread() {
            public void run() {
                try {  // 初始化MediaPlayer
                    useFdDataSource = SettingsHelper.isFdDataSourceEnabled(getPreferences(MODE_PRIVATE));
                    if (audioFile.getAbsolutePath().toLowerCase()
                            .contains(".amr") && mediaId != null) {
                        Uri baseUri = MediaStore.Audio.Media
                                .getContentUriForPath(audioFile.getAbsolutePath());
                        Uri uri = Uri.withAppendedPath(baseUri, mediaId);
                        mediaPlayer = MediaPlayer.create(CropActivity.this, uri);
                    } else {
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.prepare();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mLoadMediaPlayerThread.start();

        // 加载声音文件
        Thread mLoadSoundFileThread = new Thread() {
            public void run() {
                try {
                    soundFile = SoundFile.create(audioFile.getAbsolutePath(), listener);
                    // A null SoundFile means the format was not decoded. The message names the
                    // extension, for example "clip.xyz" splits into ["clip","xyz"] and adds "
                    // xyz"; a name without a dot uses a different message.
                    if (soundFile == null) {
                        progressDialog.dismiss();
                        String[] components = audioFile.getName()
                                .toLowerCase().split("\\.");
                        String resultString;
                        if (components.length < 2) {
                            resultString = getResources().getString(2131756842);
                        } else {
                            resultString = getResources().getString(2131755044)
                                    + " "
                                    + components[components.length - 1];
                        }
                        final String finalResultString = resultString;
                        final Runnable runnable = new Runnable() {
                            public void run() {
                                showErrorFromTask(CropActivity.this,
                                        getResources().getString(2131756929), finalResultString,
                                        new Exception());
                            }
                        };
                        // Dialogs must be shown on the main thread, so the error is posted to the
                        // handler created in onCreate.
                        mHandler.post(runnable);
                        return;
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                    mHandler.post(new Runnable() {
                        public void run() {
                            showErrorFromTask(CropActivity.this,
                                    getResources().getString(2131755008),
                                    getResources().getString(2131756870), e);
                        }
                    });
                    return;
                }
                try {
                    // Waiting for the player thread makes sure mediaPlayer is assigned before
                    // applySoundFile runs; otherwise refreshDisplay would return at its
                    // null-player check.
                    mLoadMediaPlayerThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressDialog.dismiss();
                if (isLoading) {
                    Log.d(TAG, "mSoundFile create finishOpeningSoundFile");
                    Runnable runnable = new Runnable() {
                        public void run() {
                            finishOpening(CropActivity.this);
                        }
                    };
                    mHandler.post(runnable);
                } else {
                    // Loading was cancelled, so the activity closes with RESULT_CANCELED and the
                    // same exit animation as onBackPressed.
                    setResult(RESULT_CANCELED);
                    finish();
                    CropActivity.this.overridePendingTransition(2130772019, 2130772022);
                }
            }
        };
        mLoadSoundFileThread.start();
    }

    // 声音文件加载完成后初始化波形和 marker
    public final void applySoundFile() {
        Log.d(TAG, "finishOpeningSoundFile");
        isUserEdit = false;
        waveformView.setSoundFile(soundFile);
        waveformView.recomputeHeights(density);
        totalPixels = waveformView.maxPos();
        lastStartX = -1;
        lastEndX = -1;
        isDragging = false;
        scrollOffset = 0;
        targetOffset = 0;
        resetRange();
        if (endPixel > totalPixels) {
            endPixel = totalPixels;
        }
        refreshDisplay(true);
    }

    @Override
    public void onMarkerFocus(MarkerView marker) {

    }

    /**
     * Snapshots both marker positions, so each move is computed from the total finger delta rather
     * than accumulated steps.
     */
    @Override
    public void onMarkerDragStart(MarkerView marker, float x) {
        waveformView.setLineStart(marker == startMarker);
        isDragging = true;
        dragStartX = x;
        startMarkerDragPixel = (int) startPixel;
        endMarkerDragPixel = (int) endPixel;
    }

    /**
     * Centers the released marker's position. The refresh is posted 100 ms later; each
     * refreshDisplay then moves the view part of the way toward the new target.
     */
    @Override
    public void onMarkerKeyUp(MarkerView marker) {
        isUserDragging = false;
        if (marker == startMarker) {
            setScrollTarget((int) (startPixel - (int) (widthPixels / 2)));
        } else {
            setScrollTarget((int) (endPixel - (int) (widthPixels / 2)));
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRefresh(CropActivity.this, true);
            }
        }, 100);
    }

    /**
     * After a drag, the view scrolls so the dropped marker ends up centered.
     */
    @Override
    public void onMarkerDragEnd(MarkerView marker) {
        isDragging = false;
        if (marker == startMarker) {
            centerOnStart();
        } else {
            centerOnEnd();
        }
    }

    /**
     * Example: start snapshot 200 px and a delta of -50 gives 150. A start marker dragged past the
     * end is pinned to endPixel, and an end marker dragged before the start is pinned to
     * startPixel, so start never exceeds end.
     */
    @Override
    public void onMarkerDragMove(MarkerView marker, float x) {
        isUserEdit = false;
        float delta = x - dragStartX;
        if (marker == startMarker) {
            startPixel = clampPixel((int) (startMarkerDragPixel + delta));
            if (startPixel > endPixel) {
                startPixel = endPixel;
            }
        } else {
            endPixel = clampPixel((int) (endMarkerDragPixel + delta));
            if (endPixel < startPixel) {
                endPixel = startPixel;
            }
        }
        startSeconds = pixelToSeconds(startPixel);
        endSeconds = pixelToSeconds(endPixel);
        refreshDisplay(true);
    }

    // 按键向后移动 marker
    @Override
    public void onMarkerKeyMove(MarkerView marker, int keyCode) {
        isUserDragging = true;
        isUserEdit = false;
        if (marker == startMarker) {
            double oldStart = startPixel;
            startPixel = clampPixel(startPixel - keyCode);
            endPixel = clampPixel(endPixel - ((int) oldStart - startPixel));
            centerOnStart();
        }
        if (marker == endMarker) {
            // When both markers coincide, the end marker drags the start back with it so start
            // never ends up after end.
            if (endPixel == startPixel) {
                startPixel = clampPixel(startPixel - keyCode);
                endPixel = startPixel;
            } else {
                endPixel = clampPixel(endPixel - keyCode);
            }
            centerOnEnd();
        }
        refreshDisplay(true);
    }

    // 按键向前移动 marker
    @Override
    public void onMarkerKeyMoveForward(MarkerView marker, int keyCode) {
        isUserDragging = true;
        isUserEdit = false;
        if (marker == startMarker) {
            int oldStart = (int) startPixel;
            startPixel = startPixel + keyCode;
            if (startPixel > totalPixels) {
                startPixel = totalPixels;
            }
            endPixel = startPixel - oldStart + endPixel;
            if (endPixel > totalPixels) {
                endPixel = totalPixels;
            }
            centerOnStart();
        }
        if (marker == endMarker) {
            endPixel = endPixel + keyCode;
            if (endPixel > totalPixels) {
                endPixel = totalPixels;
            }
            centerOnEnd();
        }
        refreshDisplay(true);
    }

    /**
     * The touch time is recorded so onWaveformDragEnd can tell a short tap from a scroll.
     */
    @Override
    public void onWaveformDragStart(float x) {
        isDragging = true;
        dragStartX = x;
        dragStartOffset = scrollOffset;
        touchDownTime = System.currentTimeMillis();
    }

    @Override
    public void onWaveformDragMove(float x) {
        // Dragging right lowers the offset. Example: drag start x 500, current x 540, start offset
        // 200 gives 160, clamped to 0..totalPixels.
        scrollOffset = (int) clampPixel(dragStartX - x + dragStartOffset);
        isUserEdit = false;  /*拖动波形时进行更新*/
        refreshDisplay(false);
    }

    @Override
    public void onWaveformDragEnd(boolean isLongClick) {
        isDragging = false;
        targetOffset = scrollOffset;

        // Treated as a tap only when the gesture lasted under 300 ms and the view reported
        // isLongClick.
        if ((System.currentTimeMillis() - touchDownTime < 300) && isLongClick) {
            if (isPlaying) {   // 播放状态下点按则跳转
                // Screen x plus scrollOffset gives the waveform pixel, converted here to file
                // milliseconds. Subtracting playOffsetMs turns that into a position within a
                // byte-slice source; a tap outside the playing range stops playback instead.
                int pixel = waveformView.pixelsToMillisecs((double) (int) (dragStartX + scrollOffset));
                if (pixel >= playStartMs && pixel < playEndMs && mediaPlayer != null) {
                    mediaPlayer.seekTo(pixel - playOffsetMs);
                } else {
                    stopPlayback();
                }
            } else {   // 非播放状态下点按处重新播放
                // playFrom picks the end of the preview from where the tapped pixel lies relative
                // to the markers.
                playFrom((int) (dragStartX + scrollOffset));
            }
        }
    }

    // 缩放改变事件
    @Override
    public void onWaveformScaleChanged() {
        isUserDragging = false;
        isUserEdit = false;
        refreshDisplay(true);
    }

    @Override
    public void onWaveformIdle() {

    }

    /**
     * Stores the width used for centering. Easing of scrollOffset and the playback cursor advance
     * one step per refreshDisplay call, and here they are driven when a scroll is pending without
     * key movement, or while playing.
     */
    @Override
    public void onWaveformSizeChanged() {
        widthPixels = waveformView.getMeasuredWidth();
        if (targetOffset != scrollOffset && !isUserDragging) {
            refreshDisplay(false);
        } else if (isPlaying) {
            refreshDisplay(false);
        }
    }

    /**
     * Pauses rather than stops, so the player stays prepared for the next playFrom.
     */
    public final synchronized void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        waveformView.setPlayback(-1);
        isPlaying = false;
        updatePlayIcon();
    }

    // 刷新波形、marker 位置和时间显示
    public final synchronized void refreshDisplay(boolean isFromUse) {
        Log.d(TAG, "\n");
        if (mediaPlayer == null || waveformView == null) {
            return;
        }
        // Clamping is skipped while a time field has focus, so values are not rewritten under the
        // user's typing.
        if (!(startEditText.isFocused() || endEditText.isFocused())) {
            if (endPixel > totalPixels) {
                endPixel = totalPixels;
                endSeconds = waveformView.pixelsToSeconds(endPixel);
            }
            if (startPixel > endPixel) {
                startPixel = endPixel;
                startSeconds = waveformView.pixelsToSeconds(startPixel);
            }
        }

        if (isPlaying) {
            // Position in file milliseconds, converted to a pixel for the cursor, with a scroll
            // target that keeps the cursor in the middle of the view.
            int now = mediaPlayer.getCurrentPosition() + playOffsetMs;
            int frames = waveformView.millisecsToPixels(now);
            waveformView.setPlayback(frames);
            setScrollTarget(frames - widthPixels / 2);
            if (now >= playEndMs) {
                stopPlayback();
            }
        }

        // Easing example: a difference of 95 moves 9, 7 moves 1, -35 moves -3 and -4 moves -1, so
        // the view closes in by about a tenth per call and finishes with single-pixel steps.
        if (!isDragging) {
            int offset = 0;
            int offsetDelta = targetOffset - scrollOffset;
            if (offsetDelta > 10) {
                offset = offsetDelta / 10;
            } else if (offsetDelta > 0) {
                offset = 1;
            } else if (offsetDelta < -10) {
                offset = offsetDelta / 10;
            } else if (offsetDelta < 0) {
                offset = -1;
            }
            scrollOffset += offset;
        }
        if (endPixelBase == 0) {
            startPixelBase = 0;
            endPixelBase = startMarker.getWidth();  // 返回视图的宽度, 以像素为单位
        }
        waveformView.setParameters(startPixel, endPixel, scrollOffset, startMarker.getWidth() / 2);

        // 开始marker显示
        int startX = (int) (startPixel - scrollOffset - startPixelBase);
        Log.d(TAG, "(startX + mStartMarker.getWidth() ) = " + (startX + startMarker.getWidth()));
        if (startX + startMarker.getWidth() >= 0) {
            startMarker.setImageAlpha(255);
        } else {
            startMarker.setImageAlpha(0);
            startX = 0;
        }
        RelativeLayout.LayoutParams startMarkerLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        startMarkerLP.setMargins(startX, markerTopMargin, 0, 0);
        startMarker.setLayoutParams(startMarkerLP);

        // 结束marker显示
        int endX = (int) (endPixel - scrollOffset - endMarker.getWidth() + endPixelBase);
        Log.d(TAG, "(endX + mEndMarker.getWidth() ) = " + (endX + endMarker.getWidth()));
        if (endX + endMarker.getWidth() >= 0) {
            endMarker.setImageAlpha(255);
        } else {
            endMarker.setImageAlpha(0);
            endX = 0;
        }
        RelativeLayout.LayoutParams endMarkerLP = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // When endX passes 630 px, the right margin is set to minus the excess; for example, endX
        // 700 gives a right margin of -70.
        if (endX > 630) {
            endMarkerLP.setMargins(endX, waveformView.getMeasuredHeight() - endMarker.getHeight() - markerBottomMargin, -(endX - 630), 0);
        } else
            endMarkerLP.setMargins(endX, waveformView.getMeasuredHeight() - endMarker.getHeight() - markerBottomMargin, 0, 0);
        endMarker.setLayoutParams(endMarkerLP);

        waveformView.invalidate();
        Log.d(TAG, "tv_flas status = " + isFromUse);
        // The time fields are rewritten only once per isUserEdit request; the duration shows the
        // selection length and is updated on every isFromUse refresh.
        if (isFromUse) {
            Log.d(TAG, "isFromUse status = " + isUserEdit);
            if (!isUserEdit) {
                isUserEdit = true;
                String str_s = "" + startSeconds;
                String str_e = "" + endSeconds;
                Log.d(TAG, "str_s = " + str_s + ",\t str_e = " + str_e);
                startEditText.setText(str_s);
                endEditText.setText(str_e);
            }

            durationView.setText(formatTime(endPixel - startPixel));
        }
    }

    // 设置时间栏的时间
    public final String formatTime(double pixels) {
        if (waveformView != null && waveformView.isInitialized()) {
            double time = waveformView.pixelsToSeconds(pixels);
            int min = (int) (time / 60);
            double secs = roundToTenth(time % 60);
            StringBuffer sb = new StringBuffer();
            if (min >= 10) {
                sb.append(min);
            } else {
                sb.append("0" + min);
            }

            sb.append(":");
            if (secs >= 10) {
                sb.append(secs);
            } else {
                sb.append("0" + secs);
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Rounded to one decimal; any exception from the waveform, such as before it is ready, yields
     * 0.0.
     */
    public final double pixelToSeconds(double pixels) {
        try {
            return roundToTenth(waveformView.pixelsToSeconds(pixels));
        } catch (Exception e) {
            return roundToTenth(0.0);
        }
    }

    // 开始位置微调 0.1 秒
    public final void adjustStart(boolean isAdd) {
        if (isAdd && startPixel >= endPixel) {
            return;
        } else if (!isAdd && startPixel <= 0) {
            return;
        }
        isUserEdit = false;

        startSeconds = clampSeconds(startSeconds + (isAdd ? 0.1 : -0.1));
        startEditText.setText("" + startSeconds);  //设置开始位置的刻度
        startPixel = waveformView.secondsToPixels(startSeconds);
        if (startPixel < 0) {
            startPixel = 0;
        }
        if (startPixel > endPixel) {
            startPixel = endPixel;
        }

        centerOnStart();

        refreshDisplay(true);
    }

    // 限制在 0 与总时长之间，并保留一位小数
    public final double clampSeconds(double seconds1) {
        if (seconds1 < 0.0) {
            return 0.0;
        }

        double secondsMax = roundToTenth(waveformView.pixelsToSeconds((double) totalPixels));
        if (seconds1 > secondsMax) {
            return secondsMax;
        }
        return roundToTenth(seconds1);
    }

    // 结束位置微调 0.1 秒
    public final void adjustEnd(boolean isAdd) {
        if (!isAdd && endPixel <= startPixel) {
            return;
        } else if (isAdd && endPixel > totalPixels) {
            return;
        }
        isUserEdit = false;
        endSeconds = clampSeconds(endSeconds + (isAdd ? 0.1 : -0.1));
        endEditText.setText("" + endSeconds);
        endPixel = waveformView.secondsToPixels(endSeconds);
        if (endPixel > totalPixels) {
            endPixel = totalPixels;
        }
        if (endPixel < startPixel) {
            endPixel = startPixel;
        }
        centerOnEnd();
        refreshDisplay(true);
    }

    // 将开始位置滚动到视图中间
    public final void centerOnStart() {
        setScrollTarget((int) (startPixel - (int) (widthPixels / 2)));
        refreshDisplay(true);
    }

    public final void centerOnEnd() {
        setScrollTarget((int) (endPixel - (int) (widthPixels / 2)));
        refreshDisplay(true);
    }

    // 从指定像素位置开始播放，正在播放时则停止
    public final void playFrom(double pos) {
        synchronized (this) {
            isUserEdit = false;
            if (isPlaying) {
                stopPlayback();
                return;
            }
            if (mediaPlayer == null) {
                return;
            }
            try {
                playStartMs = waveformView.pixelsToMillisecs(pos);
                if (pos < startPixel) {     // 开始位置 ~ start
                    playEndMs = waveformView.pixelsToMillisecs(startPixel);
                } else if (pos > endPixel) { // end ~结尾
                    playEndMs = waveformView.pixelsToMillisecs((double) totalPixels);
                } else {        // start ~ end
                    playEndMs = waveformView.pixelsToMillisecs(endPixel);
                }

                playOffsetMs = 0;
                // The millisecond bounds become frame numbers and then byte offsets, which are
                // needed only for the byte-slice source.
                int frnum = waveformView.secondsToFrames(playStartMs * 0.001);
                int endFrame = waveformView.secondsToFrames(playEndMs * 0.001);
                int startByte;
                int endByte;

                startByte = soundFile.frameToByteOffset(frnum);
                endByte = soundFile.frameToByteOffset(endFrame);

                // The slice is used only when enabled and both offsets are non-negative; if
                // preparing it fails, the player falls back to the whole file with offset 0. When
                // the slice is not used, the player keeps the source it was loaded with.
                if (useFdDataSource && startByte >= 0 && endByte >= 0) {
                    try {
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        FileInputStream fileInputStream = new FileInputStream(
                                audioFile.getAbsolutePath());
                        mediaPlayer.setDataSource(fileInputStream.getFD(),
                                startByte, endByte - startByte);
                        mediaPlayer.prepare();
                        // Player position 0 is now playStartMs in the file, so later positions are
                        // shifted by this amount.
                        playOffsetMs = playStartMs;
                    } catch (Exception e) {
                        mediaPlayer.reset();
                        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                        mediaPlayer.prepare();
                        playOffsetMs = 0;
                    }
                }

                mediaPlayer
                        .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public synchronized void onCompletion(
                                    MediaPlayer arg0) {
                                onPlaybackCompleted(CropActivity.this);
                            }
                        });
                isPlaying = true;

                // Only a whole-file source needs a seek; a slice already begins at playStartMs.
                if (playOffsetMs == 0) {
                    mediaPlayer.seekTo(playStartMs);
                }
                mediaPlayer.start();
                refreshDisplay(true);
                updatePlayIcon();
            } catch (Exception e) {
                showErrorDialog(e, getResources().getString(2131756148));
            }
        }
    }

    /**
     * Clamps into 0..totalPixels, which tracks the current zoom.
     */
    public final double clampPixel(double pixel) {
        if (pixel < 0.0) {
            pixel = 0.0;
        } else if (pixel > totalPixels) {
            pixel = totalPixels;
        }
        return pixel;
    }

    /**
     * DecimalFormat follows the default locale, and parseDouble needs a '.', so the default is
     * forced to US for the call and restored in finally. Example: 12.345 formats as "12.3". The
     * fallback cuts the text after one decimal, so "7.89" gives 7.8; if that also fails, the
     * result is 0.0.
     */
    public double roundToTenth(Double d) {
        Locale defaultLocale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            return Double.parseDouble(new DecimalFormat("0.0").format(d));
        } catch (Exception e) {
            e.printStackTrace();
            String dString = String.valueOf(d);
            int iface = dString.indexOf(".") + 2;
            try {
                return Double.valueOf(dString.substring(0, iface));
            } catch (Exception e2) {
                return 0.0;
            }
        } finally {
            Locale.setDefault(defaultLocale);
        }
    }

    /**
     * Restores the default range and asks the waveform to scroll back to its beginning, rewriting
     * the time fields.
     */
    public void resetSelection() {
        isUserEdit = false;  /*此处只表示点击了Reset*/
        targetOffset = 0;
        resetRange();
        refreshDisplay(true);
        Toast.makeText(getApplicationContext(), 2131756135, Toast.LENGTH_SHORT).show();
    }

    //重置marker位置
    public final void resetRange() {
        startPixel = waveformView.secondsToPixels(0.0);
        endPixel = waveformView.secondsToPixels(15.0);
        if (endPixel > totalPixels) {
            endPixel = totalPixels;
        }
        startSeconds = pixelToSeconds(startPixel);
        endSeconds = pixelToSeconds(endPixel);
    }

    // 设置滚动目标位置，拖动时不改变
    public final void setScrollTarget(int offset) {
        if (isDragging) {
            return;
        }

        targetOffset = offset;

        int totalWidth = targetOffset + widthPixels / 2;

        if (totalWidth > totalPixels) {
            targetOffset = totalPixels - widthPixels / 2;
        }
        if (targetOffset < 0) {
            targetOffset = 0;
        }
    }

    /**
     * View-argument handlers: setStart and setEnd place a marker at the playback position, while
     * addStart/secStart/addEnd/secEnd nudge a marker by plus or minus 0.1 s.
     */
    public void setStart(View button) {
        setMarkerFromPlayback(true);
    }

    public void addStart(View button) {
        adjustStart(true);
    }

    public void secStart(View button) {
        adjustStart(false);
    }

    public void secEnd(View button) {
        adjustEnd(false);
    }

    public void addEnd(View button) {
        adjustEnd(true);
    }

    public void setEnd(View button) {
        setMarkerFromPlayback(false);
    }

    // 根据当前播放位置设置开始/结束标记
    public final void setMarkerFromPlayback(boolean isStartMode) {
        if (isPlaying) {
            MediaPlayer player = mediaPlayer;
            if (player != null) {  //正在播放中
                // Player position plus playOffsetMs gives the file position even when the player
                // holds only a slice.
                int now = player.getCurrentPosition() + playOffsetMs;
                int playbackPixel = waveformView.millisecsToPixels(now);
                if (isStartMode) {
                    double pixel = playbackPixel;
                    if (pixel < endPixel) {
                        startPixel = pixel;
                        centerOnStart();
                        startSeconds = pixelToSeconds(pixel);
                        Log.d("setCurrentPos: ", startSeconds + "==" + startPixel);
                        waveformView.setLineStart(true);
                        startMarker.requestFocus();
                    } else {
                        ShareUtils.showToast(this, getString(2131756158));
                    }
                } else {
                    double pixel = playbackPixel;
                    if (pixel > startPixel) {
                        endPixel = pixel;
                        centerOnEnd();
                        endSeconds = pixelToSeconds(pixel);
                        if (isPlaying) {
                            stopPlayback();
                        }
                        waveformView.setLineStart(false);
                        endMarker.requestFocus();
                    } else {
                        ShareUtils.showToast(this, getString(2131756184));
                    }
                }
                isUserEdit = false;
                refreshDisplay(true);
                return;
            }
        }
        ShareUtils.showToast(this, getString(2131756863));
    }

    /**
     * Completion handler target; stopPlayback resets the flag, icon and cursor.
     */
    public static void onPlaybackCompleted(CropActivity activity) {
        activity.stopPlayback();
    }

    /**
     * Forwards only the message and exception; showErrorIfAllowed decides whether a dialog
     * appears.
     */
    public static void showErrorFromTask(CropActivity activity,
                                         CharSequence title, CharSequence message, Exception exception) {
        activity.showErrorIfAllowed(message, exception);
    }

    /**
     * Counts every error in preferences. When err_server_allowed is 1, every error shows a dialog.
     * Otherwise only counts below err_server_check (default 1) do, so by default only the first
     * error ever shows one. An error that is only counted leaves the activity open.
     */
    public final void showErrorIfAllowed(CharSequence message, Exception exception) {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        int times = prefs.getInt("error_count", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("error_count", times + 1);
        editor.commit();

        int errServerState = prefs.getInt("err_server_allowed", 0);
        if (errServerState == 1) {
            showErrorDialog(exception, message);
        } else {
            int maxTimes = prefs.getInt("err_server_check", 1);
            if (times < maxTimes) {
                showErrorDialog(exception, message);
            }
        }
    }

    //显示错误dialog
    public final void showErrorDialog(Exception exception, CharSequence message) {
        CharSequence title;
        if (exception != null) {
            title = getResources().getString(2131756153);
            setResult(RESULT_CANCELED, new Intent());
        } else {
            title = getResources().getString(2131756919);
        }
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton(getResources().getString(2131756197), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        setResult(RESULT_CANCELED);
                        finish();
                        CropActivity.this.overridePendingTransition(2130772019, 2130772022);
                    }
                }).setCancelable(false).show();
    }

    /**
     * Duration here is cut to whole seconds, for example 125.9 s shows as "02:05", unlike
     * formatTime's tenths.
     */
    public void onInfo(View v) {
        String infoContent = "";
        if (soundFile != null) {
            infoContent = new StringBuilder().append(infoContent)
                    .append(soundFile.getChannels()).append(", ")
                    .append(soundFile.getSampleRate()).append("Hz, ")
                    .append(soundFile.getBitrate()).append("kbpa")
                    .toString();
        }

        View dlgView = View.inflate(this, 2131492929, null);
        TextView tvArtist = (TextView) dlgView.findViewById(R.id.artist_info_text);
        TextView tvPath = (TextView) dlgView.findViewById(R.id.video_info_text);
        TextView tvInfo = (TextView) dlgView.findViewById(R.id.info_context_text);
        TextView tvDuration = (TextView) dlgView.findViewById(R.id.duration_info_text);

        tvInfo.setText(infoContent);//Sample, bitrate,channel
        tvPath.setText(filePath);
        tvArtist.setText(artist);
        String durationText = "";
        int duration = totalPixels;
        // 波形视图
        if (waveformView != null) {
            if (waveformView.isInitialized()) {
                double duration1 = waveformView.pixelsToSeconds((double) duration);
                int min = (int) duration1 / 60;
                int secs = (int) duration1 % 60;
                StringBuffer sb = new StringBuffer();
                if (min >= 10) {
                    sb.append(min);
                } else {
                    sb.append("0" + min);
                }

                sb.append(":");
                if (secs >= 10) {
                    sb.append(secs);
                } else {
                    sb.append("0" + secs);
                }
                durationText = sb.toString();
            }
        }
        tvDuration.setText(durationText);//Duration

        new AlertDialog.Builder(this)
                .setView(dlgView).setTitle(2131756142)
                .setPositiveButton(2131756197,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButtion) {
                                dialog.dismiss();
                            }
                        }).create().show();
    }

    /**
     * Builds the output path, adding a separator only if the folder lacks a trailing "/". For
     * example, "/sdcard/Ringtones" + "/" + "Song - Tone" + ".mp3". An existing file is refused
     * with a toast. Otherwise the pixel range becomes frames and CutTask starts behind a spinner.
     */
    public static void saveRingtone(CropActivity cropActivity, CharSequence newSequence) {
        String outPath = cropActivity.getOutputDir();
        String subString = "";
        if (outPath.lastIndexOf("/") != outPath.length() - 1) {
            subString = File.separator;
        }
        String outPath1 = outPath + subString + newSequence.toString()
                + cropActivity.mExtension;

        File file = new File(outPath1);
        if (file.exists()) {
            Toast.makeText(cropActivity.getApplicationContext(), 2131756141, Toast.LENGTH_SHORT).show();
            return;
        }

        double startTime = cropActivity.waveformView.pixelsToSeconds(cropActivity.startPixel);
        double endTime = cropActivity.waveformView.pixelsToSeconds(cropActivity.endPixel);
        int startFrame = cropActivity.waveformView.secondsToFrames(startTime);
        int endFrame = cropActivity.waveformView.secondsToFrames(endTime);

        //显示Loading进度条
        cropActivity.progressDialog = new ProgressDialog(cropActivity);
        cropActivity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        cropActivity.progressDialog.setTitle(cropActivity.getResources().getString(2131756139));
        cropActivity.progressDialog.setIndeterminate(true);

        cropActivity.progressDialog.setCancelable(false);
        cropActivity.progressDialog.show();

        // Rounded to whole seconds and stored in milliseconds; for example, 12.6 s gives 13 and
        // then 13000.
        int duration = (int) (endTime - startTime + 0.5);
        duration = duration * 1000;

        CutTask cutRingtoneTask = new CutTask(cropActivity, file, startFrame, endFrame, outPath1, newSequence, duration);
        cutRingtoneTask.start();
    }

    /**
     * Static pass-through to tagAndScan.
     */
    public static void tagAndSave(CropActivity cropActivity, CharSequence newSequence, String dstFilename, File file, int duration) {
        cropActivity.tagAndScan(newSequence, dstFilename, duration);
    }

    // 写入标签并加入媒体库扫描
    public final void tagAndScan(CharSequence newSequence, String mDstFilename, int duration) {
        String artistTag = getString(2131755041);
        try {
            File tempFile = new File(mDstFilename);
            if (tempFile.exists()) {
                d.a.a.a_2 af = d.a.a.b_2.a().a(tempFile);
                d.a.c.a_2 tag = af.c();
                af.a(tag);

                tag.a(FieldKey.ARTIST, artistTag);
                tag.a(FieldKey.ALBUM, "RingToneCutter");
                tag.a(FieldKey.TITLE, newSequence.toString());
                d.a.a.b_2.b(af);
            }
        } catch (CannotReadException e) {
            progressDialog.dismiss();
        } catch (IOException e) {
            progressDialog.dismiss();
        } catch (TagException e) {
            progressDialog.dismiss();
        } catch (ReadOnlyFileException e) {
            progressDialog.dismiss();
        } catch (InvalidAudioFrameException e) {
            progressDialog.dismiss();
        } catch (CannotWriteException e) {
            progressDialog.dismiss();
        }
        progressDialog.dismiss();
        // Kept for registerRingtone, which runs later from the scan callback.
        savedPath = mDstFilename;
        savedDurationMs = duration;
        MediaScanClient client = new MediaScanClient(mDstFilename);
        // Scanning starts in onMediaScannerConnected once this connection is up.
        conn = new MediaScannerConnection(getApplicationContext(), client);

        conn.connect();
        Toast.makeText(getApplicationContext(), 2131756882,
                Toast.LENGTH_SHORT).show();
        hasCut = true;
    }

    /**
     * 扫描客户端
     */
    public class MediaScanClient implements
            MediaScannerConnection.MediaScannerConnectionClient {

        public String filePath;

        public MediaScanClient(String path) {
            filePath = path;
        }

        @Override
        public void onMediaScannerConnected() {
            conn.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, final Uri uri) {
            if (uri == null) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CropActivity.this,
                                getResources().getString(2131756876),
                                Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        registerRingtone(CropActivity.this, uri);
                        CropActivity.this.onBackPressed();
                    }
                });
            }
            conn.disconnect();
            conn = null;
        }
    }

    /**
     * Builds a Media record for the new file, clears the chosen flag from every other audio row,
     * sets the new row's flags and duration, and then applies the choice. The choice can be the
     * system default ringtone, notification or alarm, or a contact's ringtone. It then broadcasts
     * the record and resets the selection state.
     */
    public static void registerRingtone(final CropActivity cropActivity, final Uri uri) {
        String artist = cropActivity.getString(2131755041);
        // The new row's id is the last segment of the URI the scanner returned.
        String mSavedId = String.valueOf(ContentUris.parseId(uri));

        final Media node = new Media();
        node.id = mSavedId;
        node.path = cropActivity.savedPath;
        node.title = cropActivity.newFileName;
        node.fileName = cropActivity.newFileName + cropActivity.mExtension;
        node.duration = cropActivity.savedDurationMs;
        node.artist = artist;
        node.isRingtone = cropActivity.selectedIndex == 0;
        node.isNotification = cropActivity.selectedIndex == 1;
        node.isAlarm = cropActivity.selectedIndex == 2;
        final int mNewFileKind = cropActivity.selectedIndex;

        int dis = 1;
        final ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
        values.put(MediaStore.Audio.Media.IS_ALARM, false);
        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);

        String column = null;
        // Kind 3 (contact) and -1 leave column null, so no other rows are cleared.
        switch (mNewFileKind) {
            case 0:
                column = MediaStore.Audio.Media.IS_RINGTONE;
                break;
            case 1:
                column = MediaStore.Audio.Media.IS_NOTIFICATION;
                break;
            case 2:
                column = MediaStore.Audio.Media.IS_ALARM;
                break;
        }

        // clear old ringtone tag first
        if (!TextUtils.isEmpty(column)) {
            try {
                ContentResolver resolver = cropActivity.getContentResolver();
                Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Audio.Media._ID}, column + " = " + dis, null, null);

                if (cursor != null) {
                    int ringId;
                    while (cursor.moveToNext()) {
                        ringId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                        Uri ringUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ringId);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                            cropActivity.getContentResolver()
                                    .update(ringUri, values, MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(ringId)});
                            values.clear();
                        }

                        values.put(MediaStore.Audio.Media.IS_MUSIC, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                        }

                        int result = resolver.update(ringUri, values, MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(ringId)});
                        // If updating through the item URI changes nothing, the same update is
                        // retried against the collection URI, selected by id.
                        if (result < 1) {
                            resolver.update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(ringId)});
                        }
                    }
                    cursor.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // update the new one
        values.clear();
        // SDK above 28 is the same Q-and-later range checked earlier.
        if (Build.VERSION.SDK_INT > 28) {
            values.put(MediaStore.Audio.Media.IS_PENDING, 1);
            cropActivity.getContentResolver().update(uri, values, MediaStore.Audio.Media._ID + "=?", new String[]{mSavedId});
            values.clear();
        }

        // Example: kind 1 gives ringtone 0, notification 1, alarm 0 and music 0; kind 3 or -1
        // clears all three flags and keeps music at 1.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, mNewFileKind == 0 ? 1 : 0);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, mNewFileKind == 1 ? 1 : 0);
        values.put(MediaStore.Audio.Media.IS_ALARM, mNewFileKind == 2 ? 1 : 0);
        values.put(MediaStore.Audio.Media.IS_MUSIC, (mNewFileKind >= 0 && mNewFileKind <= 2) ? 0 : 1);
        if (Build.VERSION.SDK_INT > 28) {
            values.put(MediaStore.Audio.Media.IS_PENDING, 0);
        }

        int result = cropActivity.getContentResolver().update(uri, values, MediaStore.Audio.Media._ID + "=?", new String[]{mSavedId});

        if (result < 1) {
            cropActivity.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Audio.Media._ID + "=?", new String[]{mSavedId});
        }

        ContentValues cv = new ContentValues();

        try {
            cv.put(MediaStore.Audio.Media.DURATION, cropActivity.savedDurationMs);

            cropActivity.getContentResolver().update(uri, cv, MediaStore.Audio.Media._ID + "=?", new String[]{mSavedId});
        } catch (Throwable t) {
            // duration update is optional
        }

        String msg;
        // 设置为联系人铃声
        if (cropActivity.selectedIndex == 3) {
            if (cropActivity.contactId != null && cropActivity.contactId.length() > 0) {
                Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cropActivity.contactId);
                ContentValues contactValues = new ContentValues();
                contactValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
                contactValues.put("artist", node.artist);
                //更新联系人
                cropActivity.getContentResolver().update(contactUri, contactValues,
                        ContactsContract.Contacts._ID + "=?", new String[]{cropActivity.contactId});
                cropActivity.sendBroadcast(new Intent("com.android.ringtone1.action.updatecontact"));
            }
        }

        MediaUpdater.notifyRingtoneChanged(cropActivity, mSavedId);
        // Kinds 0 to 2 also become the system default of that type; kind 3 only fills "$contact"
        // in the message with the contact's name.
        switch (cropActivity.selectedIndex) {
            case 0:
                msg = cropActivity.getString(2131756924);
                RingtoneManager.setActualDefaultRingtoneUri(cropActivity,
                        RingtoneManager.TYPE_RINGTONE, uri);
                break;
            case 1:
                msg = cropActivity.getString(2131756923);
                RingtoneManager.setActualDefaultRingtoneUri(cropActivity,
                        RingtoneManager.TYPE_NOTIFICATION, uri);
                break;
            case 2:
                msg = cropActivity.getString(2131756920);
                RingtoneManager.setActualDefaultRingtoneUri(cropActivity,
                        RingtoneManager.TYPE_ALARM, uri);
                break;
            case 3:
                msg = cropActivity.getString(2131756921);
                msg = msg.replace("$contact", cropActivity.contactName);
                break;
            default:
                msg = "";
                break;
        }
        Intent i = new Intent("fenvaro.media.music.ringtone.cutter.action.new_crop");
        i.putExtra("newCrop", node);
        cropActivity.sendBroadcast(i);

        // "$ring" in the message is replaced with the new tone's title.
        Toast.makeText(cropActivity, cropActivity.getResources().getString(2131756138) + msg.replace("$ring", node.title), Toast.LENGTH_SHORT).show();
        // Cleared so the next save starts with no contact and no kind chosen.
        cropActivity.contactName = null;
        cropActivity.contactId = null;
        cropActivity.selectedIndex = -1;
    }

    /**
     * Every Enter key event is consumed. It hides the keyboard and clears focus from both time
     * fields, which lets refreshDisplay clamp again. If the end ended up before the start, the end
     * is moved onto the start and the user is told.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

            //隐藏掉键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                startEditText.clearFocus();
                endEditText.clearFocus();
            }
            if (endPixel < startPixel) {
                endPixel = startPixel;
                centerOnEnd();
                endSeconds = pixelToSeconds(startPixel);
                waveformView.setLineStart(false);
                endMarker.requestFocus();
                isUserEdit = false;
                refreshDisplay(true);
                ShareUtils.showToast(this, getString(2131756147));
            }

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Request 1001 is the contact picker: a result stores the contact, and no data deselects the
     * contact row. Any other request returning RESULT_OK, such as the recorder started with 201,
     * supplies a new data path and id, which are loaded unless the data value is "record".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001) {
            if (intent != null) {
                contactId = intent.getStringExtra("contactID");
                contactName = intent.getStringExtra("contactName");
                if (contactId != null)
                    contactId.length();
            } else if (dialogView != null) {
                RelativeLayout selectedRingType = (RelativeLayout) dialogView
                        .findViewById(R.id.set_contact);
                setRowSelected(selectedRingType, false);
                selectedRow = null;
                selectedIndex = -1;
            }
            return;
        }
        if (resultCode == RESULT_OK) {
            dataUri = intent.getData().toString();
            mediaId = intent.getStringExtra("id");
            boolean isFlag = intent.getBooleanExtra("isFlag", false);
            if (!dataUri.equals("record")) {
                loadSoundFile();
            }
        }
    }

    /**
     * Rebuilding the options menu on each resume re-evaluates whether the gift item is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        int sdk = Build.VERSION.SDK_INT;
        invalidateOptionsMenu();
    }

    /**
     * The gift item is visible only when a gift is available and not yet unlocked; GiftHelper then
     * attaches the inflated switch view to it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(2131558403, menu);
        MenuItem giftItem = menu.findItem(R.id.gift_mi);

        if (GiftHelper.isGiftAvailable(this)
                && !GiftHelper.isGiftUnlocked()) {
            RingApplication.isDebug();

            giftItem.setVisible(true);
            LayoutInflater inflater = LayoutInflater.from(this);
            View contentView = inflater.inflate(2131492952, null);
            giftSwitchView = (GiftSwitchView) contentView.findViewById(R.id.gift);
            GiftHelper.attachGiftView(this, giftItem, giftSwitchView);

        } else {
            giftItem.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Releases the player and closes the dialog and the scanner connection. Removing all handler
     * callbacks ends the progressRunnable loop and drops pending posts from the loader threads.
     * The ad and gift views are released last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is stopped if playing and always released when the activity is destroyed.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (conn != null) {
            conn.disconnect();
            conn = null;
        }

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (giftSwitchView != null) {
            giftSwitchView.d();
            giftSwitchView = null;
        }
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer = null;
        }
    }

    /**
     * Returns result code 101 with hasCut, so the caller can tell whether a file was saved.
     */
    @Override
    public void onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("hasCut", hasCut);
        setResult(101, intent);

        finish();

        this.overridePendingTransition(2130772019, 2130772022);
    }

    /**
     * Save rejects a full-length, empty or inverted selection with the same toast. Otherwise it
     * stops playback, proposes a free file name and opens the naming dialog; home goes back and
     * reset restores the default range.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        } else if (item.getItemId() == R.id.save_option) {
            if (startPixel == 0 && endPixel == totalPixels) {
                Toast.makeText(getApplicationContext(), 2131756134, Toast.LENGTH_SHORT).show();
            } else if (startPixel == endPixel) {
                Toast.makeText(getApplicationContext(), 2131756134, Toast.LENGTH_SHORT).show();
            } else if (startPixel > endPixel) {
                Toast.makeText(getApplicationContext(), 2131756134, Toast.LENGTH_SHORT).show();
            } else {
                if (isPlaying) {
                    stopPlayback();
                }

                selectedIndex = -1;
                // Stored so onActivityResult can reach the contact row when the picker returns
                // nothing.
                View dialogView = LayoutInflater.from(getApplicationContext()).inflate(2131492930, null);
                this.dialogView = dialogView;
                EditText filename = (EditText) dialogView.findViewById(R.id.filename);
                CharSequence name = mTitleString;
                CharSequence sequence;
                sequence = name;

                sequence = sequence.toString();
                String extension = mExtension;
                String folderPath = CropActivity.this.getOutputDir();

                // 找到一个不存在的文件名
                for (int i = 0; i < 100; i++) {
                    if (i > 0) {
                        sequence = name + " - Tone" + i;
                    } else {
                        sequence = name + " - Tone";
                    }
                    String outputFileName = folderPath + "/" + sequence + extension;
                    if (!new File(outputFileName).exists()) {
                        break;
                    }
                }

                newFileName = sequence.toString();
                filename.setText(newFileName);
                int selLeft = 0;
                if (newFileName != null) {
                    selLeft = newFileName.length();
                }
                filename.setSelection(selLeft);
                filename.requestFocus();
                dialogView.findViewById(R.id.btn_clear_filename).setOnClickListener(new ClearListener(this));
                dialogView.findViewById(R.id.btn_reset_filename).setOnClickListener(new ResetListener(this));
                dialogView.findViewById(R.id.btn_scan_enabled).setOnClickListener(new ScanListener(this));
                dialogView.findViewById(R.id.set_contact).setOnClickListener(new RowSelectListener(this));

                AlertDialog dialog = new AlertDialog.Builder(this).setTitle(2131756908)
                        .setView(dialogView).setPositiveButton(2131756197,
                                new SaveNameListener(this, filename))
                        .setNegativeButton(2131756186, new CancelNameListener(this)).create();
                this.dialog = dialog;
                dialog.setOnShowListener(new NameDialogShowListener(this, filename));
                dialog.show();
            }
        } else if (item.getItemId() == R.id.reset_option) {
            resetSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Creates the output folder if needed and falls back to "/sdcard" when the path still is not a
     * directory.
     */
    public final String getOutputDir() {
        String outPath = SortKeyUtils.outputDir;
        File f = new File(outPath);
        f.mkdirs();
        if (!f.isDirectory()) {
            return "/sdcard";
        }
        return outPath;
    }
}
