/*
 * Lists audio entries in a ListView and lets the user play, crop, rename, delete or share them, or
 * set one as the system ringtone, notification, alarm or a contact's ringtone. The hosting
 * activity hands a list in through newInstance or setMediaListAndRefresh. allMedia keeps the full
 * list, while mediaList points at whatever the adapter shows: allMedia itself or the search
 * results in filteredList. Row callbacks from MediaListAdapter drive one shared MediaPlayer, whose
 * progress a runnable pushes to the adapter every second; the stop, pause, error and completion
 * paths remove that runnable. Setting a sound runs showOptionsDialog, then applyWithPermission,
 * then applyMediaAsType, which writes the MediaStore and contacts providers, updates the in-memory
 * Media flags and reports to the optional Handler by message code.
 */
package com.fenvaro.ringtoncrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import common.share.file.util.ShareUtils;
import ringtone.cutter.app.DeleteAnimationListener;
import ringtone.cutter.app.adapter.MediaListAdapter;
import ringtone.cutter.app.adapter.listener.MediaItemClickListener;
import ringtone.cutter.app.util.SortKeyUtils;

import com.fenvaro.ringtoncrop.entity.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MediaFragment extends Fragment {
    public ListView listView = null;
    public MediaListAdapter adapter = null;
    /**
     * The list the adapter shows and that every row position refers to. It is either the same
     * object as allMedia or the same object as filteredList, so positions from row clicks index
     * into whichever is current.
     */
    public List<Media> mediaList = new ArrayList<>();
    /**
     * Reused buffer for search results. filterMedia clears and refills it, and mediaList then
     * aliases it.
     */
    public List<Media> filteredList = new ArrayList<>();
    /**
     * The unfiltered list. resetList and an empty query both point mediaList back at this object.
     */
    public List<Media> allMedia = new ArrayList<>();
    public Activity activity;
    /**
     * Position in mediaList of the track the player was last asked to play; -1 means none. A click
     * on the same position toggles play and pause, and a click on another position starts that
     * track.
     */
    public int playingIndex = -1;

    /**
     * Runs progressUpdater on the main thread and delays the dismissal in applyToContact.
     */
    public Handler uiHandler = new Handler();
    /**
     * Row index saved by showOptionsDialog so that applyToContact, which receives only the
     * contact, knows which media to apply.
     */
    public int position;
    /**
     * The "type" argument. "crop" and "media" decide which MainActivity field holds this fragment,
     * and "crop" also picks the handler message codes 8 to 10 instead of 5 to 7 in
     * applyMediaAsType.
     */
    public String type;
    public SwipeRefreshLayout refreshLayout;
    public LinearLayout emptyView;
    /**
     * True between onCreateView and onDestroyView; resetList only touches emptyView while this is
     * set.
     */
    public boolean viewCreated;

    /* Selected option: 0 ringtone, 1 notification, 2 alarm, 3 contact, -1 none */
    public int selectedType = -1;
    /**
     * The option row currently highlighted in the options dialog, so that choosing another option
     * can unhighlight it.
     */
    public RelativeLayout selectedLayout;
    /**
     * Resets the adapter and releases the player on a playback error. Returning false makes
     * MediaPlayer also call the completion listener, which repeats the same adapter reset.
     */
    public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            uiHandler.removeCallbacks(progressUpdater);
            adapter.setPlayingIndex(-1);
            adapter.setPlayState(false, 0);
            adapter.notifyDataSetChanged();
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            Toast.makeText(getActivity(), R.string.play_fail, Toast.LENGTH_SHORT).show();
            return false;
        }

    };
    /**
     * Contact chosen for a contact ringtone, set by applyToContact. The dialog's cancel button and
     * the end of applyMediaAsType clear it, together with contactName.
     */
    public String contactId;
    public String contactName;
    /**
     * Optional receiver set by newInstance. It gets what=1 after a deleted file's contact
     * ringtones are cleared, 3 after a rename, 4 after a contact ringtone is set, and 5 to 10
     * after a system sound is set.
     */
    public Handler handler;
    /**
     * The options dialog from showOptionsDialog, kept so applyToContact can dismiss it.
     */
    public AlertDialog dialog;
    /**
     * Created lazily by startPlayback and released only in onDestroy and on error, so one instance
     * is reused for every track.
     */
    public MediaPlayer player;
    /**
     * On normal end of a track, stops the progress updates and shows no row as playing. The player
     * is kept for reuse.
     */
    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            uiHandler.removeCallbacks(progressUpdater);
            adapter.setPlayingIndex(-1);
            adapter.setPlayState(false, 0);
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Copies duration and position to the adapter's progress bar and reposts itself after 1000 ms.
     * For example, a 30000 ms track at 12000 ms gives max 30000 and progress 12000. The chain ends
     * when player or progress bar is null, or when removeCallbacks is called.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null && adapter.getProgressBar() != null) {
                adapter.getProgressBar().setMax(player.getDuration());
                adapter.getProgressBar().setProgress(player.getCurrentPosition());
                uiHandler.postDelayed(progressUpdater, 1000);
            }
        }
    };

    /**
     * Replaces only the shown list; allMedia and the adapter are left unchanged until resetList or
     * refreshAdapter runs.
     */
    public void setMediaList(List<Media> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Acts only while the player is playing. A paused or finished player is left as it is, and the
     * progress runnable is not removed in that case.
     */
    public void stopPlayback() {
        if (player != null && player.isPlaying()) {
            adapter.setPlayingIndex(-1);
            adapter.setPlayState(false, 0);
            adapter.notifyDataSetChanged();
            player.stop();
            uiHandler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Hands the current position to the adapter before stopping. startPlayback later calls reset
     * and prepare, so a resumed track plays again from the start.
     */
    public void pausePlayback() {
        if (player != null) {
            adapter.setPlayState(false, player.getCurrentPosition());
            adapter.notifyDataSetChanged();
            player.stop();
            uiHandler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Plays mediaList.get(playingIndex), so playingIndex must be a valid position before the call.
     * The adapter is marked as playing first, and the catch block undoes that if the file cannot
     * be opened or prepared.
     */
    public void startPlayback() {
        if (player == null) {
            player = new MediaPlayer();
            player.setOnCompletionListener(completionListener);
            player.setOnErrorListener(errorListener);
        }

        if (player == null) {
            Toast.makeText(getActivity(), R.string.play_fail, Toast.LENGTH_SHORT).show();
            return;
        }

        adapter.setPlayingIndex(playingIndex);
        adapter.setPlayState(true, 0);
        adapter.notifyDataSetChanged();
        Media media = mediaList.get(playingIndex);
        try {
            // reset returns the reused player to its idle state; setDataSource would throw
            // IllegalStateException on a player that already played a track.
            player.reset();
            FileInputStream fis = new FileInputStream(media.path);
            player.setDataSource(fis.getFD());
            player.prepare();
            player.start();
            // Starts the progress chain only after start succeeded, so a failed prepare leaves no
            // runnable posted.
            uiHandler.post(progressUpdater);

        } catch (IOException | IllegalStateException e) {
            // Same reset as the error listener, but the player object is kept for the next
            // attempt.
            adapter.setPlayingIndex(-1);
            adapter.setPlayState(false, 0);
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), R.string.play_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Pushes the current mediaList into the adapter. It does nothing before onViewCreated has
     * created the adapter.
     */
    public void refreshAdapter() {
        if (adapter != null) {
            adapter.setMediaList(mediaList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Caches the activity in the activity field, which showErrorDialog uses.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    /**
     * Inflates the list, sets up pull-to-refresh and shows the empty view when the list given
     * before the view existed has no entries.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.media_selector_fragment_item_grid, null);
        listView = (ListView) view.findViewById(R.id.gvMedia);
        emptyView = (LinearLayout) view.findViewById(R.id.empty_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.colorAccent));
        //设置下拉刷新事件
        refreshLayout.setOnRefreshListener(() -> {
            //是否正在刷新
            if (refreshLayout.isRefreshing()) {
                //隐藏下拉刷新
                refreshLayout.setRefreshing(false);
            }
            // While MainActivity is already scanning, a pull only hides the spinner and starts
            // nothing.
            if (getActivity() instanceof MainActivity && ((MainActivity) getActivity()).isScanning()) {
                return;
            }
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).startScan();
                ((MainActivity) getActivity()).refreshMedia();
                // Reshows allMedia right away; the rescanned data reaches this fragment through
                // setMediaListAndRefresh.
                resetList();
            }
        });
        // The empty view reflects the list handed in before creation; later changes go through
        // resetList.
        if (mediaList != null && emptyView != null) {
            if (mediaList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        viewCreated = true;
        return view;
    }

    /**
     * Stops the progress chain before releasing the player, so no posted run reaches a player that
     * is being torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        uiHandler.removeCallbacks(progressUpdater);
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
    }

    /**
     * Leaving the screen stops sound and saves the position to the adapter through pausePlayback.
     */
    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    /**
     * Reapplies mediaList, which setMediaList may have swapped while the fragment was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshAdapter();
    }

    /**
     * Registers this fragment with MainActivity by its type, builds the adapter with the row click
     * handlers, then checks the external storage state.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The type argument decides which MainActivity field points to this fragment; other types
        // are not registered.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            if (type != null && getActivity() != null && getActivity() instanceof MainActivity) {
                if (TextUtils.equals(type, "crop")) {
                    ((MainActivity) getActivity()).cropFragment = this;
                } else if (TextUtils.equals(type, "media")) {
                    ((MainActivity) getActivity()).mediaFragment = this;
                }
            }
        }
        // The adapter is created here, so filterMedia, refreshAdapter and the playback methods
        // rely on onViewCreated having run.
        filteredList = new ArrayList<>();
        adapter = new MediaListAdapter(getActivity(), mediaList);
        adapter.setOnItemClickListener(new MediaItemClickListener() {
            @Override
            public void onCropClick(int position, Media media) {
                // Stops sound before the crop screen opens, so two players do not play at once.
                stopPlayback();
                openCropper(media);
            }

            @Override
            public void onPlayClick(int pos, Media media) {
                // A click on another row switches track. A click on the current row pauses it if
                // it is playing and otherwise starts it again.
                if (playingIndex != pos) {
                    playingIndex = pos;
                    startPlayback();
                } else {
                    if (player != null && player.isPlaying()) {
                        pausePlayback();
                    } else {
                        startPlayback();
                    }
                }
            }

            @Override
            public void onMoreClick(int pos, Media media, View view) {
                // Guards against a click on a row that is no longer in the shown list, for example
                // after a filter shrank it.
                if (mediaList == null) {
                    return;
                }
                if (pos >= mediaList.size()) {
                    return;
                }
                if (getActivity() == null) {
                    return;
                }
                PopupMenu popupMenu = new PopupMenu(getActivity(), view);
                popupMenu.inflate(R.menu.ringtone_edit_menu);
                // The menu's play item reads "pause" only when the adapter marks this media's id
                // as the playing one and playback is on.
                if (TextUtils.equals(adapter.getPlayingId(), media.id) && adapter.playing) {
                    popupMenu.getMenu().findItem(R.id.menu_play).setTitle(getResources().getString(R.string.pause));
                } else {
                    popupMenu.getMenu().findItem(R.id.menu_play).setTitle(getResources().getString(R.string.play));
                }

                // Each menu item returns true, so the click counts as handled whatever the item
                // is.
                popupMenu.setOnMenuItemClickListener(item -> {
                    switch (item.getItemId()) {
                        case R.id.menu_set: //设置
                        {
                            // Opens the options dialog that leads to applyWithPermission and
                            // applyMediaAsType.
                            showOptionsDialog(pos, media);
                            break;
                        }
                        case R.id.menu_play: //播放
                        {
                            // Same toggle as onPlayClick, so the menu and the row's play button
                            // behave alike.
                            if (playingIndex != pos) {
                                playingIndex = pos;
                                startPlayback();
                            } else {
                                if (player != null && player.isPlaying()) {
                                    pausePlayback();
                                } else {
                                    startPlayback();
                                }
                            }
                            break;
                        }
                        case R.id.menu_delete: //删除
                        {
                            // Deletion happens only after confirmation. The steps below clear
                            // contact references first, then the file and its store row, then
                            // animate the row away.
                            if (null != media) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                builder.setTitle(media.title)
                                        .setMessage(getActivity().getResources().getString(R.string.delete_multi_ringtone))
                                        .setPositiveButton(getActivity().getResources().getString(R.string.confirm), (dialog, which) -> {
                                            dialog.dismiss();
                                            // Stops playback when the adapter's playing index
                                            // equals the fragment's playingIndex.
                                            if (adapter.getPlayingIndex() == playingIndex) {
                                                stopPlayback();
                                            }
                                            // Picks the audio content collection that matches the
                                            // file's volume; the same URI is later used to delete
                                            // the row by _id.
                                            Uri uri = MediaStore.Audio.Media.getContentUriForPath(media.path);
                                            // A file used as a contact ringtone is first removed
                                            // from every contact whose CUSTOM_RINGTONE equals the
                                            // URI collection/id, by setting that column to an
                                            // empty string.
                                            if (media.isContact) {
                                                Uri uri1 = Uri.withAppendedPath(uri, media.id);
                                                ContentValues contentValues = new ContentValues();
                                                contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, "");
                                                // Finds contacts by exact string match on the stored
                                                // ringtone URI, so only contacts that hold this
                                                // exact URI string are changed.
                                                Cursor c = getActivity().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
                                                        new String[]{ContactsContract.Contacts._ID},
                                                        ContactsContract.Contacts.CUSTOM_RINGTONE + "=?", new String[]{uri1.toString()}, null);
                                                // The handler gets what=1 with the title only when
                                                // the query returned a cursor.
                                                if (c != null) {
                                                    while (c.moveToNext()) {
                                                        String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
                                                        Uri uri2 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
                                                        getActivity().getContentResolver()
                                                                .update(uri2, contentValues, ContactsContract.Contacts._ID + "=?", new String[]{contactId});
                                                    }
                                                    c.close();
                                                    // A null handler is allowed; newInstance may have
                                                    // been given none.
                                                    if (handler != null) {
                                                        Message msg = handler.obtainMessage();
                                                        msg.what = 1;
                                                        msg.obj = media.title;
                                                        handler.sendMessage(msg);
                                                    }
                                                }
                                            }
                                            // The file is removed from disk when present; the
                                            // store row is deleted next whether or not the file
                                            // existed.
                                            String path = media.path;
                                            File deleteFile = new File(path);
                                            if (deleteFile.exists()) {
                                                deleteFile.delete();
                                            }
                                            // Deletes by the media's _id within the collection
                                            // chosen from its path.
                                            getActivity().getContentResolver().delete(uri, MediaStore.Audio.Media._ID + "=?", new String[]{media.id});

                                            // Animates the adapter's current view;
                                            // DeleteAnimationListener receives this fragment and
                                            // the row position.
                                            View deleteView = adapter.getCurrentView();
                                            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.delete_anim);
                                            animation.setAnimationListener(new DeleteAnimationListener(MediaFragment.this, pos));
                                            deleteView.startAnimation(animation);
                                            Toast.makeText(getActivity(), R.string.delete_success, Toast.LENGTH_SHORT).show();
                                        }).setNegativeButton(getActivity().getResources().getString(R.string.cancel), (dialog, which) -> {
                                        }).create().show();
                            }
                            break;
                        }

                        case R.id.menu_rename: {
                            showRenameDialog(media, pos);
                            break;
                        }

                        // Same action as onCropClick.
                        case R.id.trim:
                            stopPlayback();
                            openCropper(media);
                            break;
                        // Shares the file by its filesystem path.
                        case R.id.menu_share:
                            ShareUtils.shareFile(getActivity(), media.path);
                            break;
                    }
                    return true;
                });

                popupMenu.show();
            }
        });
        // Storage checks run after the list is set up. A read-only state also fails the last test,
        // so both the read-only message and the no-card message are requested.
        listView.setAdapter(adapter);
        //检测存储状态
        String state = Environment.getExternalStorageState();
        // Each message goes through showErrorDialog, whose confirm button finishes the activity.
        if (state.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
            showErrorDialog(getResources().getText(R.string.sdcard_readonly));
        }
        if (state.equals(Environment.MEDIA_SHARED)) {
            showErrorDialog(getResources().getText(R.string.sdcard_shared));
        }
        if (!state.equals(Environment.MEDIA_MOUNTED)) {
            showErrorDialog(getResources().getText(R.string.no_sdcard));
        }
    }

    /**
     * Makes mediaList and allMedia the same list object and drops any filter before redisplaying.
     */
    public void setMediaListAndRefresh(List<Media> mediaList) {
        this.mediaList = mediaList;
        this.allMedia = mediaList;
        filteredList = new ArrayList<>();
        resetList();
    }

    /**
     * Removes any filter by pointing mediaList back at allMedia, refreshes the adapter and sets
     * the empty view for the result.
     */
    public void resetList() {
        mediaList = allMedia;
        if (adapter != null) {
            refreshAdapter();
        }
        // The view checks keep this safe to call before onCreateView or after onDestroyView, when
        // emptyView is missing or stale.
        if (mediaList != null) {
            if (viewCreated) {
                if (emptyView != null) {
                    if (mediaList.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Renames the file on disk keeping its directory and extension, then updates MediaStore, the
     * list entry and the visible row title. A failed store update moves the file back.
     */
    public final void renameMedia(Media media, String toName, int pos) {
        String originalName = media.title == null ? "" : media.title;

        // Renaming to the current title changes nothing but still reports success.
        if (originalName.equals(toName)) {
            Toast.makeText(getActivity(), R.string.displayname_successfully_changed, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty name skips every step and shows the "enter a name" message in the final else.
        if (!TextUtils.isEmpty(toName)) {
            boolean regExp = SortKeyUtils.isValidName(toName);
            if (!regExp) {
                Toast.makeText(getActivity(), R.string.regex_filed, Toast.LENGTH_SHORT).show();
                return;
            }

            // Builds the new path from the old one. For example, "/sdcard/Ringtones/tone.mp3"
            // renamed to "new" splits on "/" into "", "sdcard", "Ringtones" and "tone.mp3"; the
            // loop rebuilds "/sdcard/Ringtones/", then "new" and ".mp3" are appended, giving
            // "/sdcard/Ringtones/new.mp3".
            String oldFilePath = media.path;
            String[] oldFileInfos = oldFilePath.split("/");
            String oldFileAllName = oldFileInfos[oldFileInfos.length - 1];

            // The loop stops before the last piece, so only the directories are copied, each
            // followed by "/".
            StringBuffer newFilePathBuf = new StringBuffer();
            for (int i = 0; i < oldFileInfos.length - 1; i++) {
                newFilePathBuf.append(oldFileInfos[i] + "/");
            }
            newFilePathBuf.append(toName);
            // A file name with no dot has no extension, so "tone" renamed to "new" becomes "new".
            String[] oldFileInfos2 = oldFileAllName.split("\\.");
            // The extension is the part after the last dot
            String extension = oldFileInfos2.length > 1 ? "." + oldFileInfos2[oldFileInfos2.length - 1] : "";
            newFilePathBuf.append(extension);

            // An existing file at the new path stops the rename, so renameTo never overwrites
            // another file.
            File newFile = new File(newFilePathBuf.toString());
            if (newFile.exists()) {
                Toast.makeText(getActivity(), R.string.displayname_exists, Toast.LENGTH_SHORT).show();
                return;
            }

            String newFilePath;
            String value = newFilePathBuf.toString();
            newFilePath = value;
            File oldFile = new File(oldFilePath);
            // renameTo reports failure with false, not an exception; that case shows "file
            // unavailable" and changes nothing.
            boolean res = oldFile.renameTo(new File(newFilePath));
            if (res) {
                // The update is keyed by the id of the entry at pos in mediaList, not by media.id.
                Uri u1 = MediaStore.Audio.Media.getContentUriForPath(new File(newFilePathBuf.toString()).getAbsolutePath());
                ContentValues values = new ContentValues();
                values.put(MediaStore.Audio.Media.TITLE, toName);
                values.put(MediaStore.Audio.Media.DISPLAY_NAME, toName + extension);
                values.put(MediaStore.Audio.Media.DATA, newFilePathBuf.toString());
                try {
                    // If this update throws, the file is moved back to the old path that the list
                    // entry and the store keep.
                    getActivity().getContentResolver().update(u1, values, "_id=?", new String[]{mediaList.get(pos).id});
                } catch (Exception e2) {
                    new File(newFilePath).renameTo(oldFile);
                    Toast.makeText(getActivity(), R.string.file_unavailable, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The in-memory entry is changed only after both the file and the store were
                // updated, so list and store stay in step.
                mediaList.get(pos).title = toName;
                mediaList.get(pos).displayName = toName + extension;
                mediaList.get(pos).path = newFilePathBuf.toString();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Sets the title directly on the adapter's current view as well as through the
                // adapter.
                View target = adapter.getCurrentView();
                TextView ringTitle = (TextView) target.findViewById(R.id.ringTitle);
                ringTitle.setText(toName);

                Toast.makeText(getActivity(), R.string.displayname_successfully_changed, Toast.LENGTH_SHORT).show();

                // The handler gets what=3 with the old title, the new title and the media id.
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.what = 3;
                    Bundle data = new Bundle();
                    data.putString("oldSongName", originalName);
                    data.putString("newSongName", toName);
                    data.putString("mediaId", media.id);
                    msg.setData(data);
                    handler.sendMessage(msg);
                }
            } else {
                Toast.makeText(getActivity(), R.string.file_unavailable, Toast.LENGTH_SHORT).show();
                return;
            }
        } else {
            Toast.makeText(getActivity(), R.string.displayname_text, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Ringtone, notification and alarm (types 0 to 2) change system settings, which from Android
     * 6.0 needs the write-settings grant. Contacts (type 3) skip that check. Each branch calls
     * applyMediaAsType with the selectedType field and the given position.
     */
    public final void applyWithPermission(final int selectedType, final int pos) {
        if (selectedType >= 0 && selectedType <= 2) {
            // 在android 6.0之前会默认授予，6.0以后需要弹出对话框让用户授予才行
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the grant, the confirm button opens the system screen for this package
                // with request code 101, and nothing is applied in this call.
                if (!Settings.System.canWrite(getActivity())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.permission_request)
                            .setMessage(R.string.permission_request_info)
                            .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getActivity().getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivityForResult(intent, 101);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .create().show();
                } else {
                    applyMediaAsType(this.selectedType, pos);
                }
            } else {
                applyMediaAsType(this.selectedType, pos);
            }
        } else {
            applyMediaAsType(this.selectedType, pos);
        }
    }

    /**
     * Records the chosen contact and applies the media at the saved position as that contact's
     * ringtone. If the options dialog is not set yet, its dismissal is retried after 200 ms.
     */
    public void applyToContact(String id, String name) {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }, 200);
        }
        // contactId must be set before applyMediaAsType, which returns early for type 3 without
        // it.
        this.contactId = id;
        this.contactName = name;
        this.selectedType = 3;
        if (getActivity() == null) {
            return;
        }
        // Uses position saved by showOptionsDialog, since only the contact is passed in.
        applyWithPermission(this.selectedType, position);
    }

    /**
     * Shows the entries of allMedia whose lowercased title contains the query as given. For
     * example, title "Bell" becomes "bell", so "bel" matches and "Bel" does not. A null or empty
     * query shows allMedia again.
     */
    public void filterMedia(String queryTxt) {
        if (adapter == null) {
            return;
        }
        // The filter always starts from allMedia, so a narrower query does not depend on an
        // earlier result.
        if (queryTxt != null && !queryTxt.isEmpty()) {
            if (filteredList != null && filteredList.size() > 0) {
                filteredList.clear();
            }
            // Each media's title is lowercased here, so a null title would throw.
            for (Media media : allMedia) {
                if (media.title.toLowerCase().contains(queryTxt)) {
                    filteredList.add(media);
                }
            }
            // mediaList now aliases filteredList, so row positions index the results until the
            // next reset.
            mediaList = filteredList;
            adapter.setMediaList(mediaList);
        } else {
            // Clearing filteredList here is safe because mediaList is pointed back at allMedia on
            // the next line.
            if (filteredList != null && filteredList.size() > 0) {
                filteredList.clear();
            }
            mediaList = allMedia;
            adapter.setMediaList(mediaList);
        }
    }

    /**
     * Asks for a new name prefilled with the current title. Empty input and an unchanged title are
     * rejected before renameMedia runs.
     */
    public final void showRenameDialog(final Media media, final int pos) {
        if (media == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.rename_dialog);
        final EditText input = new EditText(getActivity());
        input.setText(media.title);
        // Puts the cursor at the end of the prefilled title, so typing appends to it.
        input.setSelection(input.getText() == null ? 0 : input.getText().length());//将光标移至文字末尾
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        builder.setView(input);

        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes on any confirm click; a rejected name only shows a toast and
                // the dialog must be reopened.
                String toame = input.getText().toString();

                if (toame.length() <= 0) {
                    Toast.makeText(getActivity(), R.string.displayname_text, Toast.LENGTH_SHORT).show();
                    return;
                }
                // An unchanged title shows the "same name" message, so renameMedia's own equality
                // check is not reached from this dialog.
                if (toame.equals(media.title)) {
                    Toast.makeText(getActivity(), R.string.displayname_same, Toast.LENGTH_SHORT).show();
                    return;
                }

                renameMedia(media, toame, pos);
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();
    }

    /**
     * Builds the option dialog, preselects the option matching the media's current flags, and
     * applies the final selection on confirm through applyWithPermission.
     */
    public void showOptionsDialog(final int pos, final Media media) {
        // Resets the choice and saves pos for applyToContact, so each dialog starts with nothing
        // selected.
        selectedType = -1;
        this.position = pos;
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_options_layout, null);
        // Each of the three option rows toggles its own type number through toggleOption.
        root.findViewById(R.id.ringtone_layout).setOnClickListener(v -> toggleOption((RelativeLayout) v, 0));
        root.findViewById(R.id.alarm_layout).setOnClickListener(v -> toggleOption((RelativeLayout) v, 1));
        root.findViewById(R.id.notification_layout).setOnClickListener(v -> toggleOption((RelativeLayout) v, 2));
        // The contact row always highlights itself and sets type 3, then opens the contact picker
        // with request code 301; no contact is applied until applyToContact runs.
        root.findViewById(R.id.contact_layout).setOnClickListener(v -> {
            setLayoutSelected((RelativeLayout) v, true);
            if (selectedType != 3) {
                setLayoutSelected(selectedLayout, false);
            }
            selectedLayout = (RelativeLayout) v;
            selectedType = 3;
            Intent intent = new Intent(getActivity(), ContactActivity.class);
            startActivityForResult(intent, 301);
        });
        // The first matching flag wins. A media that is both ringtone and alarm preselects only
        // the ringtone row.
        int ringpos = -1;
        if (media.isRingtone) {
            ringpos = 0;
        } else if (media.isNotification) {
            ringpos = 1;
        } else if (media.isAlarm) {
            ringpos = 2;
        } else if (media.isContact) {
            ringpos = 3;
        }
        // For types 0 to 2, performClick runs the row's own listener, so selectedType and the
        // highlight are set exactly as a user tap would set them.
        switch (ringpos) {
            case 0: {
                root.findViewById(R.id.ringtone_layout).performClick();
                break;
            }
            case 1: {
                root.findViewById(R.id.alarm_layout).performClick();
                break;
            }
            case 2: {
                root.findViewById(R.id.notification_layout).performClick();
                break;
            }
            // The contact case sets the state by hand, because a click would open the contact
            // picker.
            case 3: {
                RelativeLayout layout = root.findViewById(R.id.contact_layout);
                setLayoutSelected(layout, true);
                setLayoutSelected(selectedLayout, false);
                selectedLayout = layout;
                selectedType = 3;
                break;
            }
        }

        // Cancel drops any chosen contact. Confirm applies the option selected at that moment.
        dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.set_ringtone_msg).setView(root).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                contactId = null;
                contactName = null;
            }
        }).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                applyWithPermission(selectedType, pos);
            }
        }).create();
        dialog.show();
    }

    /**
     * Tapping the selected option clears the choice to -1; tapping another highlights it,
     * unhighlights the previous one and stores its type. For example, with selectedType 0, tapping
     * type 0 gives -1, while tapping type 2 gives 2.
     */
    public void toggleOption(RelativeLayout layout, int type) {
        // The new highlight state is computed before selectedType changes, so this compares
        // against the previous choice.
        setLayoutSelected(layout, !(selectedType == type));
        if (selectedType == type) {
            selectedLayout = null;
            selectedType = -1;
        } else {
            setLayoutSelected(selectedLayout, false);
            selectedLayout = layout;
            selectedType = type;
        }
    }

    /**
     * Marks the selection on the layout's children rather than on the layout itself; a null layout
     * is ignored, which covers the first selection when none came before.
     */
    public final void setLayoutSelected(RelativeLayout layout, boolean selected) {
        if (layout == null) {
            return;
        }
        // Only direct children are changed; nested descendants keep their state.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(selected);
        }
    }
    /**
     * Opens CropActivity for the media, passing path, id, title and artist in a bundle and the
     * path again as the intent data.
     */
    public final void openCropper(Media media) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFlag", true);
        // The file path is carried as a URI string both in the bundle and as the intent data.
        bundle.putString("path", Uri.parse(media.path).toString());
        bundle.putString("id", media.id);
        bundle.putString("title", media.title);
        bundle.putString("artist", media.artist);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(Uri.parse(bundle.getString("path")));
        intent.putExtra("bundle", bundle);
        // Started from the activity, not the fragment, so the result with request code 101 goes to
        // the activity.
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * Shows a blocking message whose only button closes the activity. It returns without a dialog
     * when the cached activity is not set.
     */
    public final void showErrorDialog(CharSequence msg) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(getString(R.string.app_name)).setMessage(msg).setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming finishes the whole activity, not just this fragment.
                activity.finish();
            }
        }).setCancelable(false).show();
    }

    /**
     * The handler and the list are stored in fields, not in the arguments bundle; only the type
     * string goes into the arguments.
     */
    public static MediaFragment newInstance(Handler handler, List<Media> medias, String titleTxt) {
        MediaFragment fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", titleTxt);
        fragment.setArguments(bundle);
        // mediaList and allMedia start as the same list object, so no filter is active at
        // creation.
        fragment.handler = handler;
        fragment.mediaList = medias;
        fragment.allMedia = medias;
        return fragment;
    }

    /**
     * Applies the media at position in mediaList as ringtone (0), notification (1), alarm (2) or
     * contact ringtone (3). It clears the same flag from other rows, sets it on this row in
     * MediaStore and in memory, then tells the system and the handler.
     */
    public final void applyMediaAsType(int type, int position) {
        if (getContext() == null) {
            return;
        }
        // Checks the field selectedType, not the type parameter; nothing is applied while the
        // dialog holds no choice.
        if (selectedType < 0) {
            return;
        }
        // A contact ringtone needs a contact chosen through applyToContact.
        if (type == 3) {
            if (contactId == null || contactId.length() <= 0) {
                return;
            }
        }
        // Guards against a position that a filter or deletion moved out of range.
        if (position >= mediaList.size()) {
            return;
        }
        // Message codes depend on the fragment's type. For example, type 0 sends 8 in a "crop"
        // fragment and 5 otherwise; a contact leaves msg at 0 and sends its own what=4 message.
        boolean isCropper = TextUtils.equals(this.type, "crop");
        ContentValues values;
        Cursor cursor = null;
        Context context = getActivity();
        // When the fragment is detached, the application instance stands in as context.
        if (context == null) {
            context = RingApplication.instance;
        }
        if (context == null) {
            return;
        }
        // msg stays 0 for a contact, so the closing sendEmptyMessage only runs for types 0 to 2.
        int msg = 0;
        values = new ContentValues();
        // Generate Uri according to the file path
        Uri u0 = MediaStore.Audio.Media.getContentUriForPath(mediaList.get(position).path);
        // Uri of the ringtone
        Uri uri = Uri.withAppendedPath(u0, mediaList.get(position).id);
        // For types 0 to 2, values first holds the flag set to 0 plus IS_MUSIC 1; it is written to
        // every row that currently has the flag, within the same collection as the chosen file.
        if (type == 0) {
            msg = isCropper ? 8 : 5;
            values.put(MediaStore.Audio.Media.IS_RINGTONE, 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            // This query returns all columns, unlike the notification and alarm queries that ask
            // only for _id; the loop below reads only _id.
            cursor = context.getContentResolver().query(
                    u0, null,
                    MediaStore.Audio.Media.IS_RINGTONE + " =?",
                    new String[]{"1"}, null);
        } else if (type == 1) {
            msg = isCropper ? 9 : 6;
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            cursor = context.getContentResolver().query(u0,
                    new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.IS_NOTIFICATION + "=?",
                    new String[]{"1"}, null);
        } else if (type == 2) {
            msg = isCropper ? 10 : 7;
            values.put(MediaStore.Audio.Media.IS_ALARM, 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            cursor = context.getContentResolver().query(u0,
                    new String[]{MediaStore.Audio.Media._ID},
                    MediaStore.Audio.Media.IS_ALARM + "=?",
                    new String[]{"1"}, null);
        } else if (type == 3) {
            // Set contact ringtone
            Uri uri1 = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
            ContentValues contentValues = new ContentValues();
            contentValues.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.withAppendedPath(u0, mediaList.get(position).id).toString());
            context.getContentResolver().update(uri1, contentValues, ContactsContract.Contacts._ID + "=?", new String[]{contactId});
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 4;
                Bundle data = new Bundle();
                data.putString("contactID", contactId);
                data.putInt("type", 14);
                data.putInt("mediasIndex", position);
                data.putString("title", mediaList.get(position).title);
                data.putString("custom_ringtone", uri.toString());
                message.setData(data);
                handler.sendMessage(message);
            }
            Intent intent = new Intent("com.android.ringtone1.action.updatecontact");
            if (getContext() != null) {
                getContext().sendBroadcast(intent);
            }
        }
        // Each row that loses the flag in the store also loses it in memory and is marked changed,
        // so the adapter redraws it.
        int count = mediaList.size();
        if (cursor != null) {
            // The matching list entry is found by linear id search; rows not in mediaList are
            // updated in the store only.
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                for (int i = 0; i < count; i++) {
                    if (id.equals(mediaList.get(i).id)) {
                        mediaList.get(i).setChanged(true);
                        // Only the flag being moved is cleared on the in-memory entry; its other
                        // flags stay as they were.
                        if (type == 1) {
                            mediaList.get(i).isNotification = false;
                        } else if (type == 2) {
                            mediaList.get(i).isAlarm = false;
                        } else if (type == 0) {
                            mediaList.get(i).isRingtone = false;
                        }
                        break;
                    }
                }
                // The store update runs for each returned row, whether or not the row is in
                // mediaList.
                context.getContentResolver().update(u0, values, "_id=?",
                        new String[]{cursor.getString(cursor
                                .getColumnIndex(MediaStore.Audio.Media._ID))});
            }
            cursor.close();
        }
        cursor = null;
        // For types 0 to 2, a second pass over the whole external audio collection clears all
        // three flags, not just the chosen one, on every row that has the chosen flag. For
        // example, a row that was ringtone and alarm loses both when another ringtone is chosen.
        if (type < 3) {
            ContentValues newValues = new ContentValues();
            newValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
            newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
            newValues.put(MediaStore.Audio.Media.IS_RINGTONE, false);
            String columnName = null;
            if (type == 0) {
                columnName = MediaStore.Audio.Media.IS_RINGTONE;
            } else if (type == 1) {
                columnName = MediaStore.Audio.Media.IS_NOTIFICATION;
            } else if (type == 2) {
                columnName = MediaStore.Audio.Media.IS_ALARM;
            }
            // columnName is always set for types 0 to 2, so this check only guards the lookup.
            if (!TextUtils.isEmpty(columnName)) {
                try {
                    // Errors in this second pass are printed and ignored, so the chosen media is
                    // still applied afterwards.
                    cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            , new String[]{MediaStore.Audio.Media._ID}, columnName + " = 1", null, null);
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            int rowId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                            Uri rowuri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, rowId);
                            // From Android 10, each row is first marked pending with the flag
                            // values; the pending mark is cleared again in the next update.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                newValues.put(MediaStore.Audio.Media.IS_PENDING, 1);
                                getActivity().getContentResolver().update(rowuri, newValues, "_id = ?", new String[]{String.valueOf(rowId)});
                                // Clearing here and refilling below keeps IS_PENDING at 0 in the
                                // second update, and out of it entirely before Android 10.
                                newValues.clear();
                            }
                            // The four flags are set for every row, so IS_PENDING is the only key
                            // that depends on the Android version.
                            newValues.put(MediaStore.Audio.Media.IS_MUSIC, true);
                            newValues.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                            newValues.put(MediaStore.Audio.Media.IS_ALARM, false);
                            newValues.put(MediaStore.Audio.Media.IS_RINGTONE, false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) newValues.put(MediaStore.Audio.Media.IS_PENDING, 0);
                            int line = getActivity().getContentResolver().update(rowuri, newValues, "_id = ?", new String[]{String.valueOf(rowId)});
                            // When the row URI changes nothing, the update is retried on the
                            // collection with a _id selection.
                            if (line < 1) {
                                getActivity().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, newValues, "_id = ?", new String[]{String.valueOf(rowId)});
                            }
                        }
                        cursor.close();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            //Add as ringtone, alarm clock or notification
            values.put(MediaStore.Audio.Media.IS_RINGTONE, (type == 0) ? 1 : 0);
            // Only the chosen flag becomes 1; since type is below 3 here, IS_MUSIC becomes 0.
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, (type == 1) ? 1 : 0);
            values.put(MediaStore.Audio.Media.IS_ALARM, (type == 2) ? 1 : 0);
            values.put(MediaStore.Audio.Media.IS_MUSIC, (type == 3) ? 1 : 0);

            // From Android 10, the row is written with pending 1 and then, in finally, with
            // pending 0, so the second write runs even if the first throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    values.put(MediaStore.Audio.Media.IS_PENDING, 1);
                    context.getContentResolver().update(uri, values, "_id=?", new String[]{mediaList.get(position).id});
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try{
                        values.put(MediaStore.Audio.Media.IS_PENDING, 0);
                        context.getContentResolver().update(uri, values, "_id=?", new String[]{mediaList.get(position).id});
                    }catch (Exception e2){
                        e2.printStackTrace();
                    }
                }
            } else {
                // Before Android 10, a zero row count falls back to an update on the external
                // collection with the same id.
                int ret = context.getContentResolver().update(uri, values, "_id=?", new String[]{mediaList.get(position).id});
                if (ret < 1) {
                    context.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, "_id=?", new String[]{mediaList.get(position).id});
                }
            }
        }

        // For a contact (type 3), all three system flags become false on this entry in memory,
        // while the store rows are left unchanged.
        mediaList.get(position).isRingtone = (type == 0);
        mediaList.get(position).isNotification = (type == 1);
        mediaList.get(position).isAlarm = (type == 2);
        // A contact marks the entry as contact and changed; other types leave isContact as it was.
        if (type == 3) {
            mediaList.get(position).isContact = true;
            mediaList.get(position).setChanged(true);
        } else {
            if (!mediaList.get(position).isContact) {
                mediaList.get(position).isContact = false;
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Set as system ringtone, notification or alarm
        String msgString = "";
        // The per-item URI built from the file's collection and id is handed to SortKeyUtils for
        // the chosen system sound.
        if (type == 0) {
            SortKeyUtils.setRingtone(context, uri);
            msgString = getString(R.string.set_ringtone_successfully);
        } else if (type == 1) {
            SortKeyUtils.setNotification(context, uri);
            msgString = getString(R.string.set_notification_successfully);
        } else if (type == 2) {
            SortKeyUtils.setAlarm(context, uri);
            msgString = getString(R.string.set_alarm_successfully);
        } else if (type == 3) {
            // The contact's name replaces "$contact"; contactName comes from applyToContact.
            msgString = getString(R.string.set_contact_ringtone_successfully).replace("$contact", contactName);
        }
        // "$ring" is replaced by the title. For messages without it, replace leaves the text
        // unchanged.
        Toast.makeText(context, msgString.replace("$ring", mediaList.get(position).title), Toast.LENGTH_SHORT).show();

        // Only types 0 to 2 set msg above 0, so only they send an empty message here.
        if (msg > 0) {
            if (handler != null) {
                handler.sendEmptyMessage(msg);
            }
        }
        // Clearing the contact makes the next contact ringtone require a new pick through
        // applyToContact.
        contactId = null;
        contactName = null;
    }
}
