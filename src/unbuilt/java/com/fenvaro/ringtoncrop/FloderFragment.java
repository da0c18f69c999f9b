/*
 * Shows audio media grouped by parent directory, either as a list of folders or, in folder view,
 * as the songs of one folder with playback, search, rename and ringtone assignment. reloadFolders
 * groups mediaList into MediaFolder objects by File.getParent, then updateFolderList either fills
 * a SimpleAdapter of folder rows or binds a MediaListAdapter to the folder whose path equals
 * folderName. Clicking a folder row opens FloderActivity with that path. Playback shares one
 * lazily created MediaPlayer, and progressUpdater reposts itself through handler. Ringtone
 * assignment runs showSetRingtoneDialog, then checkWritePermissionAndApply, then applyRingtone,
 * which writes MediaStore or contact rows and reports to callbackHandler when one was given.
 */
package com.fenvaro.ringtoncrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.fragment.app.Fragment;

import app.ringtone.common.FolderFreshListener;
import app.ringtone.common.FolderItemClickListener;
import app.ringtone.common.adapter.MediaListAdapter;
import app.ringtone.common.model.MediaFolder;
import app.ringtone.common.text.TitleFormatter;
import app.ringtone.common.util.SortKeyUtils;

import promo.gift.sdk.core.GiftHelper;
import promo.gift.sdk.core.helper.PageHelper;

import com.fenvaro.ringtoncrop.entity.Media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView;

public class FloderFragment extends Fragment{
    /**
     * Set in onCreateView; it later holds either the folder SimpleAdapter or the MediaListAdapter.
     */
    public ListView listView = null;
	/**
	 * Assigned only in updateFolderList's folder-view branch when a folder matches folderName;
	 * playback, filter and rename methods call it directly.
	 */
	public MediaListAdapter adapter = null;
	/**
	 * Index handed to adapter.setPlayingIndex by startPlayback; starts at -1.
	 */
	public int playingPosition = -1;
	public MediaPlayer mediaPlayer;
	/**
	 * Runs progressUpdater on the thread that created the fragment.
	 */
	public Handler handler = new Handler();
	public LinearLayout emptyView;
	/**
	 * Each row map has key "img" (a drawable id) and key "name" (the folder path), matching the
	 * SimpleAdapter's from/to arrays.
	 */
	public ArrayList<Map<String, Object>> folderData = new ArrayList<Map<String, Object>>(); // 数据列表
	/**
	 * Rebuilt on each reloadFolders; every entry made there holds at least one media, so its
	 * positions line up with folderData rows.
	 */
	public ArrayList<MediaFolder> folders = new ArrayList<MediaFolder>(); // 文件夹列表
	/**
	 * Optional; when null, flagMedia starts the crop screen directly and applyRingtone and
	 * renameMedia send no messages.
	 */
	public Handler callbackHandler;
	public List<Media> mediaList;
    /**
     * Recreated empty by reloadFolders and refilled by filterMediaByName.
     */
    public List<Media> filteredList;
    public View rootView;
    public SearchView searchView;
    public MenuItem searchMenuItem;
	/**
	 * Songs of the shown folder; applyRingtone scans it to clear flags on the media that held the
	 * type before.
	 */
	public List<Media> currentMedias = new ArrayList<>();
	public Toolbar toolbar;
	public LinearLayout footerLayout;
	public AlertDialog dialog;
	/**
	 * Value 3 is also used, for a contact ringtone.
	 */
	public int ringtoneType = -1;//-1表示没有，0表示铃声，1表示通知音，2表示闹铃
	/**
	 * Row currently highlighted in the type dialog, or null when none is.
	 */
	public RelativeLayout selectedLayout;
	/**
	 * Saved by showSetRingtoneDialog so onContactPicked can find the media again after the contact
	 * picker returns.
	 */
	public int clickedPosition;
	public boolean isFolderView;//folderview - 文件夹view, listview-歌曲列表view;
	public String folderName;
	public GiftSwitchView giftSwitchView;
    /**
     * While true, applyFilter ignores search text.
     */
    public boolean showingFolderList;
    /**
     * Cached in onActivityCreated; showErrorAndExit builds its dialog on it and finishes it.
     */
    public Activity activity;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
	    // The toolbar's back arrow arrives as android.R.id.home once it is the support action bar.
	    if (item.getItemId() == android.R.id.home) {
	        getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

	public void pausePlayback() {
		if (mediaPlayer != null) {
			// The current position is passed before stop so the row can keep showing where
			// playback paused; the player stays allocated and startPlayback resets it before
			// reuse.
			adapter.setPlayState(false,mediaPlayer.getCurrentPosition());
            adapter.notifyDataSetChanged();
            mediaPlayer.stop();
            handler.removeCallbacks(progressUpdater);
		}
    }

    public void startPlayback() {
		// Listeners are attached only when a new player is made; onError nulls the field, so the
		// next call builds a fresh one with both listeners.
		if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
        }
		if (mediaPlayer == null){
            Toast.makeText(getActivity(), R.string.alert_videoplayer_error, Toast.LENGTH_SHORT).show();
            return;
        }
		// setPlayingIndex returns the Media at that index; the row is marked playing at progress 0
		// before the file is opened.
		Media media = adapter.setPlayingIndex(playingPosition);
		adapter.setPlayState(true,0);
        adapter.notifyDataSetChanged();
        if (media != null) {
            try {
                // 这段代码需要特别注意一下，在播放的时候将mediaPlayer的播放状态进行初始化一下
                mediaPlayer.reset();
                // The file is handed to the player as a file descriptor from the media's path.
                FileInputStream fis = new FileInputStream(media.path);
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Starts the once-per-second progress loop.
                handler.post(progressUpdater);
            } catch (IOException | IllegalStateException e) {
                // On any open or prepare failure the row state is reset so no row shows as
                // playing.
                adapter.setPlayingIndex(-1);
                adapter.setPlayState(false,0);
                adapter.notifyDataSetChanged();
                Toast.makeText(getActivity(), R.string.alert_videoplayer_error, Toast.LENGTH_SHORT).show();
            }
        }
	}

	public void stopIfPlaying(){
		// Unlike pausePlayback, this also clears the playing index and resets progress to 0, and
		// it does nothing unless sound is actually playing.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			adapter.setPlayingIndex(-1);
			adapter.setPlayState(false,0);
			adapter.notifyDataSetChanged();
			mediaPlayer.stop();
			handler.removeCallbacks(progressUpdater);
		}
	}

	
	public Runnable progressUpdater = new Runnable() {

		@Override
		public void run() {
			// Each run reposts itself after 1000 ms; the loop ends when removeCallbacks is called
			// or the player or progress bar is gone.
			if (mediaPlayer != null && adapter.getProgressBar() != null) {
				adapter.getProgressBar().setMax(mediaPlayer.getDuration());
				adapter.getProgressBar()
						.setProgress(mediaPlayer.getCurrentPosition());
				handler.postDelayed(progressUpdater, 1000);
			}
		}
	};
	
	public MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
		
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// The player is released and nulled here, unlike in completion, so the next
			// startPlayback creates a new one.
			handler.removeCallbacks(progressUpdater);
			adapter.setPlayingIndex(-1);
			adapter.setPlayState(false,0);
			adapter.notifyDataSetChanged();
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
			}			
			Toast.makeText(getActivity(), R.string.alert_videoplayer_error, Toast.LENGTH_SHORT).show();
			// Returning false tells MediaPlayer the error was not handled, so the completion
			// listener is also called.
			return false;
		}
	};
	public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mp) {
			// The player is kept for reuse; only the row state and progress loop are reset.
			handler.removeCallbacks(progressUpdater);
			adapter.setPlayingIndex(-1);
			adapter.setPlayState(false,0);
			adapter.notifyDataSetChanged();
		}
	};

	public FloderFragment() {
	}

	/**
	 * isFolderView decides whether onCreate enables the options menu and whether updateFolderList
	 * shows one folder's songs; folderName must equal a folder path exactly for that.
	 */
	public static FloderFragment newInstance(Handler callbackHandler, List<Media> mediaList, boolean isFolderView,
                                             String folderName) {
		FloderFragment fragment = new FloderFragment();
		fragment.callbackHandler = callbackHandler;
		fragment.mediaList = mediaList;
		fragment.isFolderView = isFolderView;
		fragment.folderName = folderName;
		return fragment;
	}

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so listView and toolbar exist when reloadFolders calls
        // updateFolderList.
        this.activity = getActivity();
        if(getActivity() != null && getActivity() instanceof MainActivity){
            ((MainActivity) getActivity()).folderFragment = this;
        }
        reloadFolders();
    }

    public void setMediaList(List<Media> mediaList){
		// If the fragment has no context yet, reloadFolders returns at once and onActivityCreated
		// loads the list later.
		this.mediaList = mediaList;
		reloadFolders();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only folder view contributes the search and gift menu.
		if(isFolderView){
			setHasOptionsMenu(true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_floder, null);
		rootView = view;
		listView = view.findViewById(R.id.list);
		emptyView = view.findViewById(R.id.emptyView);
		// The empty view reflects mediaList only at view creation; with a null list the layout's
		// default visibility stays.
		if(mediaList != null){
			if(mediaList.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
		}
		toolbar = view.findViewById(R.id.toolbar);
		footerLayout = view.findViewById(R.id.footer_layout);

		// In folder view the toolbar becomes the activity's support action bar; otherwise it is
		// hidden.
		if (isFolderView) {
			footerLayout.setVisibility(View.GONE);
			toolbar.setTitleTextColor(Color.WHITE);
			toolbar.setNavigationIcon(R.drawable.arrow_back_ios_white_24dp);
			toolbar.setTitle(getString(R.string.title_folder));
			((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
		} else {
			toolbar.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
		}

		return view;
	}

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
		searchMenuItem = menu.findItem(R.id.action_search);
		// Search is visible only when the host is FloderActivity.
		boolean showSearchItem = getActivity() != null && getActivity() instanceof FloderActivity;
		searchMenuItem.setVisible(showSearchItem);
        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The query is lowercased here and filterMediaByName lowercases titles, so
                // matching ignores case, e.g. "BELL" matches the title "Morning bell".
                if (newText == null) {
                    newText = "";
                }
                applyFilter(FloderFragment.this, newText.toLowerCase());
                return false;
            }
        });
        searchView.setSubmitButtonEnabled(false);

        // 处理 礼物图标
		if(getActivity() != null){
			// The animated gift view is inflated only when GiftHelper reports the gift enabled and
			// not hidden, and is kept in giftSwitchView so onDestroy can release it.
			MenuItem giftItem = menu.findItem(R.id.action_gift);
            boolean showGift = GiftHelper.isGiftEnabled(getActivity());
			if(showGift && !GiftHelper.isGiftHidden()){
			    RingApplication.isDebug();
			    giftItem.setVisible(true);
			    // 设置礼物图标动画
                View giftLayout = LayoutInflater.from(getActivity()).inflate(R.layout.gift_item_layout,null);
                GiftSwitchView gift = giftLayout.findViewById(R.id.giftSwitchView);
                this.giftSwitchView = gift;
                GiftHelper.bindGiftMenuItem(getActivity(),giftItem,gift);
            }else{
            	giftItem.setVisible(false);
            }
        }

		super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem giftItem = menu.findItem(R.id.action_gift);
        // This runs each time the menu is shown; visibility here depends only on the host being
        // FloderActivity and the hidden flag.
        boolean show = getActivity() != null && getActivity() instanceof FloderActivity && !GiftHelper.isGiftHidden();
        if(show){
            RingApplication.isDebug();
        }
	    giftItem.setVisible(show);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(giftSwitchView != null){
			giftSwitchView.release();
		}
		// Pending progress updates are removed before the player is released.
		handler.removeCallbacks(progressUpdater);
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying())
				mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
        mediaList = null;
		filteredList = null;
	}

	/**
	 * Example: /sdcard/Music/a.mp3, /sdcard/Music/b.mp3 and /sdcard/Ring/c.mp3 give two folders,
	 * /sdcard/Music with two media and /sdcard/Ring with one.
	 */
	public void reloadFolders() {
		// Without a context the resource lookups below would fail, so the folder lists stay as
		// they were.
		if (getContext() == null) {
			return;
		}

        filteredList = new ArrayList<>();
		SimpleArrayMap<String, MediaFolder> fs = new ArrayMap<>();

		// Local copy read once for the whole grouping loop.
		List<Media> mediaList = this.mediaList;
		if (mediaList != null) {
            SimpleArrayMap<String, MediaFolder> folders = new ArrayMap<>();

			for (int i = 0; i < mediaList.size(); i++) {
				Media m = mediaList.get(i);
				File cur = new File(m.path);
				String curParent = cur.getParent();

				MediaFolder folder;
				if (!folders.containsKey(curParent)) {
					folder = new MediaFolder(curParent);
				} else {
					folder = folders.get(curParent);
				}

				folder.medias.add(m);
				// Putting an existing key again stores the same folder object, so this is harmless
				// for repeats.
				folders.put(curParent, folder);
			}

			fs = folders;
		}

		// Order follows ArrayMap's index order, which is by key hash rather than alphabetical.
		folders = new ArrayList<>();
		for(int i=0,size = fs.size();i < size;i++){
			folders.add(fs.valueAt(i));
		}

		// The list is refreshed before the storage check, so it is filled even when an error
		// dialog follows.
		updateFolderList();

		String status = Environment.getExternalStorageState();
		if (status.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			showErrorAndExit(getResources().getText(R.string.sdcard_read_only));
		}
		if (status.equals(Environment.MEDIA_SHARED)) {
			showErrorAndExit(getResources().getText(R.string.sdcard_shared));
		}

		// Any state other than MEDIA_MOUNTED leads to a non-cancelable dialog whose OK finishes
		// the activity.
		if (!status.equals(Environment.MEDIA_MOUNTED)) {
			showErrorAndExit(getResources().getText(R.string.sdcard_unmounted));
		}

	}

	public static void applyFilter(FloderFragment fragment, String constraint) {
		// Filtering applies only to the song list, never to folder rows.
		if (!fragment.isShowingFolderList()) {
			fragment.filterMediaByName(constraint);
		}
	}

	public void filterMediaByName(String query) {
		// An empty query shows all of currentMedias again; any other query is a substring test on
		// lowercased titles, so it must already be lowercase.
		if (query == null || query.isEmpty()) {
			filteredList.clear();
			adapter.setMedias(currentMedias);
		} else {
			// filteredList is reused between queries, so old matches are dropped before the new
			// scan.
			if (filteredList.size() > 0) {
				filteredList.clear();
			}
			for (Media media : currentMedias) {
				String name = media.title;
				if (name.toLowerCase().contains(query)) {
					filteredList.add(media);
				}
			}
			// The adapter is pointed at filteredList itself, so later clears and refills change
			// what it holds.
			adapter.setMedias(filteredList);
		}
	}

    public boolean isShowingFolderList() {
        return showingFolderList;
    }

    public final void updateFolderList() {
		toolbar.setTitle(getString(R.string.title_folder));
		showingFolderList = true;

		// Rows are rebuilt from scratch; folders with no media are skipped.
		if (folderData.size() > 0) {
			folderData.clear();
		}

		for (int i = 0; i < folders.size(); i++) {
			MediaFolder fds = folders.get(i);
			if (fds.medias.size() > 0) {
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("img", R.drawable.folder);
				item.put("name", fds.path);
				folderData.add(item);
			}
		}

		// Folder view looks up folderName by exact path equality; on a match it binds a
		// MediaListAdapter to that folder's list and turns showingFolderList off so search works.
		if(isFolderView){
			String floderName = folderName;
			MediaFolder tmp = null;
			for (MediaFolder m : folders) {
				if (floderName.equals(m.path)) {
					tmp = m;
					break;
				}
			}
			if(tmp != null){
				currentMedias = tmp.medias;
				String title = TitleFormatter.format(tmp.path);
				toolbar.setTitle(title);
				showingFolderList = false;

				adapter = new MediaListAdapter(getActivity(), currentMedias);
				adapter.setFresh_listener(new FolderFreshListener(this));
				adapter.setOnItemClickListener(new FolderItemClickListener(this));
				listView.setAdapter(adapter);
				return;
			}
			// Without a match the folder rows are never bound here; only an existing song adapter
			// is refreshed.
			if(adapter != null){
				adapter.notifyDataSetChanged();
			}

			return;
		}
			
		// This local adapter shadows the field, so the field stays untouched in folder-list mode.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), folderData, R.layout.fragment_folderlist_item,
				new String[] { "img", "name" }, new int[] { R.id.img,
				R.id.name });

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				try {
					// position indexes folders directly, which matches the row because no folder
					// built by reloadFolders is empty.
					String name = folders.get(position).path;
					Intent intent = new Intent(getActivity(), FloderActivity.class);
					intent.putExtra("floderName", name);
					// Started from the activity, so result code 201 is delivered to the activity
					// rather than this fragment.
					getActivity().startActivityForResult(intent, 201);
					getActivity().overridePendingTransition(R.anim.activity_right_in_slide_anim, R.anim.activity_right_out_slide_anim);

					RingApplication.isDebug();
					PageHelper.getInstance().onPageChanged();
				}
		        catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

    public final void checkWritePermissionAndApply(int ringtoneType, int clickedPosition, Media media) {
		// Types 0 to 2 change system default sounds, which on API 23 and later needs
		// write-settings access; a contact (3) or no choice (-1) goes straight to applyRingtone.
		if (ringtoneType >= 0 && ringtoneType <= 2) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				if (!Settings.System.canWrite(getActivity())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle(R.string.title_permission_request);
					builder.setMessage(R.string.content_permission_request);
					builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Opens the system write-settings screen for this package and returns
							// without applying, so the user has to choose again after granting.
							Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS,
									Uri.parse("package:" + getActivity().getPackageName()));
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Called on the fragment, so request code 101 comes back to this
							// fragment.
							startActivityForResult(intent, 101);
						}
					});
					builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
					builder.create().show();
					return;
				} else {
					applyRingtone(this.ringtoneType, clickedPosition, media);
				}
			} else {
				applyRingtone(this.ringtoneType, clickedPosition, media);
			}
		} else {
			applyRingtone(this.ringtoneType, clickedPosition, media);
		}
    }

	public void showSetRingtoneDialog(final int clickedPosition, final Media media) {
		// Reset first so the performClick below selects a row instead of toggling it off.
		ringtoneType = -1;
        this.clickedPosition = clickedPosition;
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_selected_ringtone_type, null);
		view.findViewById(R.id.rl_ringtone).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The three type rows behave like radio buttons that can be cleared: tapping the
				// selected row sets the type back to -1.
				if (ringtoneType == 0) {

					setChildrenSelected((RelativeLayout) v, false);
					selectedLayout = null;
					ringtoneType = -1;
				} else {
					setChildrenSelected((RelativeLayout) v, true);
					// Clears the previous highlight; a null layout is ignored.
					setChildrenSelected(selectedLayout, false);
					selectedLayout = (RelativeLayout) v;
					ringtoneType = 0;
				}
			}
		});
		view.findViewById(R.id.rl_notification).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ringtoneType == 1) {
					setChildrenSelected((RelativeLayout) v, false);
					selectedLayout = null;
					ringtoneType = -1;
				} else {
					setChildrenSelected((RelativeLayout) v, true);
					setChildrenSelected(selectedLayout, false);
					selectedLayout = (RelativeLayout) v;
					ringtoneType = 1;
				}
			}
		});
		view.findViewById(R.id.rl_alarm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (ringtoneType == 2) {
					setChildrenSelected((RelativeLayout) v, false);
					selectedLayout = null;
					ringtoneType = -1;
				} else {
					setChildrenSelected((RelativeLayout) v, true);
					setChildrenSelected(selectedLayout, false);
					selectedLayout = (RelativeLayout) v;
					ringtoneType = 2;
				}
			}
		});

		view.findViewById(R.id.rl_contact).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RelativeLayout contactLayout = (RelativeLayout) v;
				// The contact row never toggles off; each tap selects it and opens the picker,
				// whose result reaches onContactPicked.
				setChildrenSelected(contactLayout, true);
				if (ringtoneType != 3) {
					setChildrenSelected(selectedLayout, false);
				}
				selectedLayout = contactLayout;
				ringtoneType = 3;
				Intent intent = new Intent(getActivity(), ContactActivity.class);
				startActivityForResult(intent, 301);
			}
		});

		// Preselects the media's current type by running that row's click handler.
		if (media.isRingtone) {
			view.findViewById(R.id.rl_ringtone).performClick();
		} else if (media.isNotification) {
			view.findViewById(R.id.rl_notification).performClick();
		} else if (media.isAlarm) {
			view.findViewById(R.id.rl_alarm).performClick();
		}else if(media.isContact){
			// A contact preselect sets state directly instead of clicking, so the picker is not
			// opened.
			RelativeLayout contactLayout = view.findViewById(R.id.rl_contact);
			setChildrenSelected(contactLayout, true);
			setChildrenSelected(selectedLayout, false);
			selectedLayout = contactLayout;
			ringtoneType = 3;
		}

		dialog = new AlertDialog.Builder(getActivity())
				.setTitle(R.string.title_selected_ringtone_type)
				.setView(view)
				.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Cancelling drops any picked contact so a later apply cannot reuse it.
						contactName = null;
						contactId = null;
					}
				})
				.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// With type -1 applyRingtone returns at once, and with type 3 it returns
						// unless a contact was picked.
						checkWritePermissionAndApply(ringtoneType,clickedPosition,media);
					}
				})
				.create();
		dialog.show();
	}

	public final void setChildrenSelected(RelativeLayout layout, boolean selected) {
		// Null-tolerant; only direct children are marked, so their selected-state drawables and
		// colors change.
		if (layout == null) {
 			return;
		}
		int childCount = layout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = layout.getChildAt(i);
			child.setSelected(selected);
		}
	}

	public String contactName;
	public String contactId;

	public final void flagMedia(Media media) {
		Bundle data = new Bundle();
		data.putBoolean("isFlag", true);
		// The path is parsed and turned back into a string before it goes into the bundle.
		Uri f = Uri.parse(media.path);
		data.putString("path", f.toString());
		data.putString("id", media.id);
		data.putString("title", media.title);
		data.putString("artist", media.artist);
		// With a handler the bundle goes out as message what 16; without one the crop activity is
		// started directly.
		if (callbackHandler != null) {
			Message msg = callbackHandler.obtainMessage();
			msg.what = 16;
			msg.setData(data);
			callbackHandler.sendMessage(msg);
		} else {
			MainActivity.startCropActivity(getActivity(), data);
		}
	}

    public void onContactPicked(String contactID, String contactName) {
		// The type dialog closes before the apply so it is not left open behind the result.
		dialog.dismiss();
        this.contactId = contactID;
        this.contactName = contactName;
        ringtoneType = 3;
        // The media is fetched again from the adapter by the position saved when the dialog
        // opened.
        Media media = adapter.getMedia(clickedPosition);
        if (media != null) {
			checkWritePermissionAndApply(ringtoneType,clickedPosition,media);
        }
    }

    /**
     * Sets media as type 0 ringtone, 1 notification, 2 alarm or 3 contact ringtone. position is the
     * adapter position; media itself receives the new flags. contactId and contactName
     * are cleared at the end, so a picked contact is used for one apply only.
     */
    public final void applyRingtone(int type, int position, Media media) {
		// Returns without any change while no type is selected.
		if(ringtoneType < 0){
			return;
		}
		// A contact ringtone needs a picked contact id.
		if (type == 3 && (contactId == null || contactId.length() <= 0)) {
			return;
		}
		Cursor cursor = null;
		int sendMsg = 0;
    	// mediaUri is the audio collection for the media's volume, and uri addresses this media's
    	// row by its id.
    	Uri mediaUri = MediaStore.Audio.Media.getContentUriForPath(media.path);
    	Uri uri = Uri.withAppendedPath(mediaUri, media.id);
    	ContentValues cv = new ContentValues();
		if (type == 0){//ringtone
			// cv first holds the values that clear this type on the rows that hold it now; the
			// query finds those rows.
			cv.put(MediaStore.Audio.Media.IS_RINGTONE, 0);
			cv.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			cursor = getActivity().getContentResolver().query(mediaUri,
					null,
					MediaStore.Audio.Media.IS_RINGTONE + " =?" ,
					new String[]{"1"},
					null);
			sendMsg = 5;
		}else if(type == 1){//notification
			cv.put(MediaStore.Audio.Media.IS_NOTIFICATION, 0);
			cv.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			cursor = getActivity().getContentResolver().query(mediaUri, new String[]{MediaStore.Audio.Media._ID},
					MediaStore.Audio.Media.IS_NOTIFICATION+"=?",
					new String[]{"1"}, null);
			sendMsg = 6;
		}else if(type == 2){//alarm
			cv.put(MediaStore.Audio.Media.IS_ALARM, 0);
			cv.put(MediaStore.Audio.Media.IS_MUSIC, 1);
			cursor = getActivity().getContentResolver().query(mediaUri, new String[]{MediaStore.Audio.Media._ID},
					MediaStore.Audio.Media.IS_ALARM+"=?",
					new String[]{"1"}, null);
			sendMsg = 7;
		}else if(type == 3){//联系人,no need set others to false
			// The contact gets this media's row uri as its custom ringtone; no cursor is set, so
			// the clearing pass below is skipped.
			Uri tempUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, uri.toString());
			getActivity().getContentResolver().update(tempUri, values, ContactsContract.Contacts._ID + "="+ contactId, null);
			if(callbackHandler != null){
				Message msg = callbackHandler.obtainMessage();
				// Reported as message what 4 with type 14 and the position, title and ringtone
				// uri.
				msg.what = 4;
				Bundle data = new Bundle();
				data.putString("contactID", contactId);
				data.putInt("type", 14);
				data.putInt("mediasIndex", position);
				data.putString("title", media.title);
				data.putString("custom_ringtone", uri.toString());
				msg.setData(data);
				callbackHandler.sendMessage(msg);
			}

			Intent intent = new Intent("com.android.ringtone1.action.updatecontact");
			if(getContext() != null){
				getContext().sendBroadcast(intent);
			}
		}

		//把其他的文件设置成非该类型自定义铃声(相应的类型)，保证唯一
		int size = currentMedias.size();
    	// For each row that held the type, the matching entry in currentMedias is marked changed
    	// with its flag cleared, and the row is rewritten with cv. Example: if row 42 was the
    	// ringtone and 42 is in currentMedias, that entry's isRingtone becomes false.
    	if(cursor != null){
			while (cursor.moveToNext()) {
				String id = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
				for(int m = 0;m < size;m++){
					if(id.equals(currentMedias.get(m).id)){
						// 设置成了铃音或者通知音或者闹钟，就把原来设置的改成false
						currentMedias.get(m).setChanged(true);
						if(type == 1){
							currentMedias.get(m).isNotification = false;
						}else if(type == 2){
							currentMedias.get(m).isAlarm = false;
						}else if(type == 0){
							currentMedias.get(m).isRingtone = false;
						}
						break;
					}
				}
				getActivity().getContentResolver().update(mediaUri, cv, MediaStore.Audio.Media._ID+"=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
			}
			cursor.close();
		}

		// 其他类型置为false ，options means 0,1,2,3
		if(type < 3){
			ContentValues values = new ContentValues();
			values.put(MediaStore.Audio.Media.IS_MUSIC,true);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION,false);
			values.put(MediaStore.Audio.Media.IS_ALARM,false);
			values.put(MediaStore.Audio.Media.IS_RINGTONE,false);
			cursor = null;
			String columnName = "";
			if(type == 0){
				columnName = MediaStore.Audio.Media.IS_RINGTONE;
			}else if(type == 1){
				columnName = MediaStore.Audio.Media.IS_NOTIFICATION;
			}else if(type == 2){
				columnName = MediaStore.Audio.Media.IS_ALARM;
			}
			if(!TextUtils.isEmpty(columnName)){
				try {
					cursor = getActivity().getContentResolver().query(
							MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
							new String[]{MediaStore.Audio.Media._ID},
							columnName + " = 1",
							null,
							null);
					if (cursor != null) {
						while (cursor.moveToNext()) {
							int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
							Uri ringtoneUri = ContentUris.withAppendedId(
									MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
							// On API 29 and later each row is first marked pending, then written
							// with pending 0 together with the flags.
							if(Build.VERSION.SDK_INT >= 29){
								values.put("is_pending",1);
								getActivity().getContentResolver().update(ringtoneUri, values, "_id = ?",
										new String[]{String.valueOf(id)});
								// values is emptied after the pending write, so the full set is
								// put back before the final update.
								values.clear();
							}

							values.put(MediaStore.Audio.Media.IS_MUSIC,true);
							values.put(MediaStore.Audio.Media.IS_NOTIFICATION,false);
							values.put(MediaStore.Audio.Media.IS_ALARM,false);
							values.put(MediaStore.Audio.Media.IS_RINGTONE,false);
							if(Build.VERSION.SDK_INT >= 29){
								values.put("is_pending",0);
							}
							int updateValue = getActivity().getContentResolver().update(ringtoneUri, values, "_id = ?",
									new String[]{String.valueOf(id)});
							// If the item uri matched no row, the same _id selection is retried on
							// the collection uri.
							if(updateValue < 1){
								getActivity().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
										values, "_id = ?",
										new String[]{String.valueOf(id)});
							}
						}
						cursor.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// cv is now reused for this media: exactly one of the three flags is 1, e.g. type 1
			// gives IS_RINGTONE 0, IS_NOTIFICATION 1, IS_ALARM 0, with IS_MUSIC 1 from earlier.
			cv.put(MediaStore.Audio.Media.IS_RINGTONE,type == 0 ? 1 : 0);
			cv.put(MediaStore.Audio.Media.IS_NOTIFICATION,type == 1 ? 1 : 0);
			cv.put(MediaStore.Audio.Media.IS_ALARM,type == 2 ? 1 : 0);
			if(type == 3){
				cv.put(MediaStore.Audio.Media.IS_MUSIC,type == 3 ? 1 : 0);
			}

			if(Build.VERSION.SDK_INT >= 29){
				// The finally block writes the flags again with pending 0 even when the first
				// write throws.
				try {
					cv.put("is_pending",1);
					getActivity().getContentResolver().update(uri,cv,"_id=?",new String[]{media.id});
				}catch (Exception e0){
					e0.printStackTrace();
				}finally {
					try {
						cv.put("is_pending",0);
						getActivity().getContentResolver().update(uri,cv,"_id=?",new String[]{media.id});
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}else{
				getActivity().getContentResolver().update(uri,cv,"_id=?",new String[]{media.id});
			}
		}

		// For types 0 to 2 exactly one in-memory flag is true; type 3 clears all three and sets
		// isContact, while other types leave isContact as it was.
		media.isRingtone = type == 0;
		media.isNotification = type == 1;
		media.isAlarm = type == 2;
		if (type == 3) {
			media.isContact = true;
			media.setChanged(true);
		}else if(!media.isContact){
			media.isContact = false;
		}

		if(adapter != null){
			adapter.notifyDataSetChanged();
		}

		String tip = "";

		if(type == 0){
			// 同步到系统铃声
			SortKeyUtils.setDefaultRingtone(getActivity(), uri);
			tip = getString(R.string.title_set_to_ringtone_success);
		}else if(type == 1){
			// 同步到系统通知音
			SortKeyUtils.setDefaultNotification(getActivity(), uri);
			tip = getString(R.string.title_set_to_notification_success);
		}else if(type == 2){
			// 同步到系统闹铃
			SortKeyUtils.setDefaultAlarm(getActivity(), uri);
			tip = getString(R.string.title_set_to_alarm_success);
		}else if(type == 3){
			// 同步到指定联系人
			tip = getString(R.string.title_set_to_contact_prefix_success).replace("$contact",this.contactName);
		}
		// The tip templates use $ring for the media title and, for contacts, $contact for the
		// contact name.
		tip = tip.replace("$ring",media.title);
		Toast.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();

		// Types 0, 1 and 2 send empty messages 5, 6 and 7; a contact already sent its own message
		// above, so sendMsg stays 0.
		if(sendMsg > 0 && callbackHandler != null){
			callbackHandler.sendEmptyMessage(sendMsg);
		}

		// Clearing here keeps a picked contact from being used in a later apply.
		contactId = null;
		contactName = null;
	}

	public final void showErrorAndExit(CharSequence msg) {
		// Built on the cached activity; it cannot be cancelled, so only OK closes it, and OK
		// finishes the activity.
		new AlertDialog.Builder(activity).setTitle(getString(R.string.title_sdcard_error))
				.setMessage(msg).setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setCancelable(false).show();
	}

	public final void renameMedia(Media media, String newName) {
		String oldName = media.title == null ? "" : media.title;
		// An unchanged name is reported as a success without touching the disk.
		if (oldName.equals(newName)) {
			// New name equals old name, no need to do rename
			Toast.makeText(getActivity(), R.string.alert_rename_success, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(newName)) {
			Toast.makeText(getActivity(), R.string.alert_title_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		boolean check = SortKeyUtils.isValidFileName(newName);
        if(!check){
            Toast.makeText(getActivity(), R.string.content_set_ringtone_name_format_error, Toast.LENGTH_SHORT).show();
            return;
        }
		String path = media.path;
		// Splitting on "/" and joining every part but the last keeps the directory, e.g.
		// "/a/old.mp3" gives "", "a", "old.mp3" and rebuilds "/a/" + newName + ".mp3".
		String[] paths = path.split("/");
		String afterName = paths[paths.length - 1];
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < paths.length - 1; i++) {
			sb.append(paths[i] + "/");
		}
		sb.append(newName);
		// The extension is everything from the last dot of the file name, e.g. .mp3 from old.mp3.
		int dot = afterName.lastIndexOf('.');
		afterName = dot >= 0 ? afterName.substring(dot) : "";
		sb.append(afterName);
		File oldFile = new File(path);
		File newFile = new File(sb.toString());
		// An existing file is never overwritten.
		if(newFile.exists()){
			Toast.makeText(getActivity(), R.string.content_file_already_exists, Toast.LENGTH_SHORT).show();
			return;
		}
		String newPath = sb.toString();

		// The file is renamed on disk first, and TITLE, DISPLAY_NAME and DATA are updated in
		// MediaStore afterwards.
		if (oldFile.renameTo(new File(newPath))) {
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(new File(sb.toString()).getAbsolutePath());
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.TITLE, newName);
			values.put(MediaStore.MediaColumns.DISPLAY_NAME, newName + afterName);
			values.put(MediaStore.MediaColumns.DATA, sb.toString());

			// 尝试抛出数据库修改的异常, 防止文件重命名成功, 数据库修改异常时应用异常退出
			try {
				getActivity().getContentResolver().update(uri, values, MediaStore.Audio.Media._ID + "=?",
						new String[]{media.id});
			} catch (Exception e) {
				// The file is moved back so disk and MediaStore keep the same path.
				new File(newPath).renameTo(oldFile);
				Toast.makeText(getActivity(), R.string.content_rename_failed, Toast.LENGTH_SHORT).show();
				return;
			}

			// The in-memory media and the selected row's text are updated directly.
			media.title = newName;
			media.displayName = newName + afterName;
			media.path = sb.toString();
			adapter.notifyDataSetChanged();
			View view = adapter.getSelectedView();
			TextView textView = view.findViewById(R.id.songName);
			textView.setText(newName);
			// 更新内存模型，而不是从拿新数据
			Toast.makeText(getActivity(), R.string.alert_rename_success, Toast.LENGTH_SHORT).show();
			// Reported as message what 3 with the old name, new name and media id.
			if(callbackHandler != null){
				Message msg = callbackHandler.obtainMessage();
				msg.what = 3;
				Bundle data = new Bundle();
				data.putString("oldSongName",oldName);
				data.putString("newSongName",newName);
				data.putString("mediaId",media.id);
				msg.setData(data);
				callbackHandler.sendMessage(msg);
			}
		} else {
			Toast.makeText(getActivity(), R.string.content_rename_failed, Toast.LENGTH_SHORT).show();
		}
	}

	public final void openRenameDialog(final Media media, final int mediasIndex) {
		if (media == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.title_rename);

        // The field starts with the current title and the cursor at its end.
        final EditText input = new EditText(getActivity());
        input.setText(media.title);
        input.setSelection(input.getText() == null ? 0 : input.getText().length());
	    input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        builder.setView(input);

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = input.getText().toString();
                // Empty and unchanged names are rejected here; renameMedia checks again and also
                // validates the file name.
                if (newName.length() <= 0) {
					Toast.makeText(getActivity(), R.string.alert_title_empty, Toast.LENGTH_SHORT).show();
					return;
				}
				if (newName.equals(media.title)) {
					Toast.makeText(getActivity(), R.string.alert_rename_no_need, Toast.LENGTH_SHORT).show();
					return;
				}
				renameMediaTo(FloderFragment.this, media, newName, mediasIndex);

            }
        });
        builder.setNegativeButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        builder.create().show();
	}

	/**
	 * Forwards to openRenameDialog.
	 */
	public static void showRenameDialog(FloderFragment fragment, Media media, int mediasIndex) {
		fragment.openRenameDialog(media, mediasIndex);
	}

	/**
	 * Forwards to renameMedia.
	 */
	public static void renameMediaTo(FloderFragment fragment, Media media, String newName, int mediasIndex) {
		fragment.renameMedia(media, newName);
	}

	/**
	 * Forwards to setChildrenSelected.
	 */
	public static void setLayoutSelected(FloderFragment fragment, RelativeLayout contactLayout, boolean state) {
		fragment.setChildrenSelected(contactLayout, state);
	}

	/**
	 * Same toggle as the three type-row listeners, for any type. Example: with ringtoneType 0 and
	 * normalRingtoneType 0, v is cleared and the type becomes -1; with ringtoneType 1, v is
	 * selected, the old row cleared and the type set to 0.
	 */
	public static void toggleTypeSelection(FloderFragment fragment, RelativeLayout v, int normalRingtoneType) {
		fragment.setChildrenSelected((RelativeLayout) v, !(fragment.ringtoneType == normalRingtoneType));
		if (fragment.ringtoneType == normalRingtoneType) {
			fragment.selectedLayout = null;
			fragment.ringtoneType = -1;
		} else {
			fragment.setChildrenSelected(fragment.selectedLayout, false);
			fragment.selectedLayout = (RelativeLayout) v;
			fragment.ringtoneType = normalRingtoneType;
		}
	}

}
