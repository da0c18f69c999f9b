/*
 * Hosts the app's main screen: a tabbed pager of media, folder, crop and contact lists, a
 * navigation drawer, a search bar, banner and interstitial ads, and a rate-or-gift dialog shown on
 * exit. queryMediaData reads every audio item and splits it into two shared lists, one for
 * ordinary media and one for crops, which the fragments display and which later edits change in
 * place. Background work and other screens reach the activity through MainHandler messages and
 * through local broadcasts caught by updateReceiver, and both paths refresh the same lists and
 * fragments. The permission check in onResume drives loading, so the pager is built or reloaded on
 * each resume once storage access is granted.
 */
package com.fenvaro.ringtoncrop;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import ringtone.cutter.core.MainDrawerToggle;
import ringtone.cutter.core.MainPageChangeCallback;
import ringtone.cutter.core.MediaQuery;
import ringtone.cutter.core.adapter.MainPagerAdapter;
import ringtone.cutter.core.util.LoadingHelper;
import ringtone.cutter.core.util.PermissionHelper;
import ringtone.cutter.core.util.SortKeyUtils;

import promotion.sdk.gift.core.GiftApp;
import promotion.sdk.gift.core.GiftAppsCallback;
import promotion.sdk.gift.core.GiftGridLayoutManager;
import promotion.sdk.gift.core.GiftHelper;
import promotion.sdk.gift.core.IconLoader;
import promotion.sdk.gift.core.LeavingPopupDismissListener;
import promotion.sdk.gift.core.PopupDismissRunnable;
import promotion.sdk.gift.core.StarAnimationListener;
import promotion.sdk.gift.core.adapter.GiftRateAdapter;
import promotion.sdk.gift.core.ads.AdsManager;

import app.support.util.device.DeviceUtils;

import com.fenvaro.ringtoncrop.entity.Media;
import com.fenvaro.ringtoncrop.view.SlidingTabLayout;
import com.google.android.gms.ads.AdView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umzid.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fenvaro.android.xmlparser.application.AbstractApplication;
import net.fenvaro.android.xmlparser.gift.GiftConfig;
import net.fenvaro.android.xmlparser.update.UpdateManager;
import net.fenvaro.android.xmlparser.widget.BadgeDrawerArrowDrawable;
import net.fenvaro.android.xmlparser.widget.view.MarqueeButton;
import net.fenvaro.android.xmlparser.widget.view.MarqueeTextView;

/**
 * Implements GiftAppsCallback so the promotion code can hand back its app list through
 * onGiftAppsLoaded.
 */
public class MainActivity extends AppCompatActivity implements GiftAppsCallback {
    public AdView adView;
    public Toolbar toolbar;
    public SlidingTabLayout tabLayout;
    public ViewPager2 viewPager = null;
    public MenuFragment menuFragment;
    public MainPagerAdapter pagerAdapter;
    public MediaFragment mediaFragment;
    public MediaFragment cropFragment;
    public ContactFragment contactFragment;
    public FloderFragment folderFragment;
    /**
     * Set by handler codes 8 to 10 and by replaceTag when a media-list item's contacts change.
     */
    public boolean contactsDirty = false;
    /**
     * Set by handler codes 5 to 7 and by replaceTag when a crop-list item's contacts change.
     */
    public boolean mediaDirty = false;
    public DrawerLayout drawerLayout;
    public BadgeDrawerArrowDrawable badgeDrawable;
    public FrameLayout adContainer;
    /**
     * Shared by reference with the media and folder fragments and the pager adapter, so
     * queryMediaData refills it in place rather than replacing it.
     */
    public List<Media> mediaList = null;
    /**
     * Shared by reference with the crop fragment and the pager adapter, and refilled in place for
     * the same reason as mediaList.
     */
    public List<Media> cropList = null;
    public MaterialSearchView searchView;
    public int pendingIndex;
    /**
     * Holds the get_pro menu item that is captured each time onPrepareOptionsMenu runs.
     */
    public MenuItem menuItem;
    /**
     * Given to the application and to every fragment, so all of them post their messages to this
     * one handler.
     */
    public MainHandler handler;
    public RingApplication app;

    /**
     * Routes integer message codes from fragments and the application to the activity on the main
     * thread.
     */
    public static class MainHandler extends Handler {
        /**
         * A weak reference, so a message still in the queue does not keep a destroyed activity
         * alive. Once the activity has been collected, get() returns null and the message is
         * dropped.
         */
        public WeakReference activityRef;

        public MainHandler(MainActivity mainActivity) {
            // Binding to the main looper makes handleMessage run on the UI thread whatever thread
            // sent the message, so it can touch views and fragments.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message message) {
            MainActivity activity = (MainActivity) activityRef.get();
            if (activity == null) {
                return;
            }
            // Code 1 clears a ringtone title in the contacts list, and code 3 swaps an old song
            // name for a new one there. Both call contactFragment without a null check, so they
            // expect it to exist already.
            if (message.what == 1) {
                activity.contactFragment.clearRingtoneTitle((String) message.obj);
            } else if (message.what == 3) {
                Bundle data = message.getData();
                Log.d("tttD", "RING_CONTACT_EDITNAME\toldSongName = " + data.getString("oldSongName") + "newSongName " + data.getString("newSongName"));
                activity.contactFragment.replaceRingtone(data.getString("mediaId"), data.getString("oldSongName"), data.getString("newSongName"));
            } else if (message.what == 4) {
                if (activity.contactFragment != null) {
                    activity.contactFragment.checkPermissionAndLoad(activity);
                }
            } else if (message.what == 5) {
                // Codes 5, 6 and 7 mark the crop side changed and clear the ringtone, notification
                // or alarm flag on crop items. Codes 8, 9 and 10 do the same on the media list,
                // and those flag contactsDirty instead.
                MainActivity.setMediaDirty(activity, true);
                activity.updateCropItems(5);
            } else if (message.what == 6) {
                MainActivity.setMediaDirty(activity, true);
                activity.updateCropItems(6);
            } else if (message.what == 7) {
                MainActivity.setMediaDirty(activity, true);
                activity.updateCropItems(7);
            } else if (message.what == 8) {
                MainActivity.setContactsDirty(activity, true);
                activity.updateMediaItems(8);
            } else if (message.what == 9) {
                MainActivity.setContactsDirty(activity, true);
                activity.updateMediaItems(9);
            } else if (message.what == 10) {
                MainActivity.setContactsDirty(activity, true);
                activity.updateMediaItems(10);
            } else if (message.what == 11) {
                if (activity.mediaFragment != null) {
                    activity.mediaFragment.refresh();
                }
                if (activity.cropFragment != null) {
                    activity.cropFragment.refresh();
                }
                LoadingHelper.dismiss(activity);
            } else if (message.what == 16) {
                MainActivity.startCropActivity(activity, message.getData());
                activity.handleDrawerBack();
            }
        }
    }

    /**
     * Sets the flag on the given activity and returns the value it was given, so a call can also
     * serve as an expression.
     */
    public static boolean setMediaDirty(MainActivity mainActivity, boolean z) {
        mainActivity.mediaDirty = z;
        return z;
    }

    public static boolean setContactsDirty(MainActivity mainActivity, boolean z) {
        mainActivity.contactsDirty = z;
        return z;
    }

    /**
     * The bundle must hold a "path" string, which becomes the intent's data URI. The whole bundle
     * is also passed on as an extra. Request code 101 is what onActivityResult checks to learn
     * whether a cut was made.
     */
    public static void startCropActivity(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, CropActivity.class);
        intent.setData(Uri.parse(bundle.getString("path")));
        intent.putExtra("bundle", bundle);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(2130772021, 2130772020);
    }

    /**
     * On the contacts tab (index 3), only the contacts permission is requested and the contact
     * fragment reloads once it is granted. On every other tab, the storage check runs with request
     * code 257 and calls initViewPager once access is granted.
     */
    public final void ensurePermissionsThenLoad() {
        if (!(viewPager.getCurrentItem() == 3 && contactFragment != null)) {
            PermissionHelper.checkStoragePermission(this, 257,
                    null, this::initViewPager);
        }

        if (viewPager.getCurrentItem() == 3 && contactFragment != null) {
            PermissionHelper.requestContactsPermission(this, () -> contactFragment.checkPermissionAndLoad(this));
        }
    }

    /**
     * Called each time storage access is confirmed, which can be on every resume. The pager and
     * fragments are built only on the first call, when the pager has no adapter; later calls only
     * reload the data.
     */
    public final void initViewPager() {
        LoadingHelper.show(this);
        // Screen size and density are read once per process. The check treats zero width together
        // with zero density as "not yet filled".
        if (SortKeyUtils.density == 0.0f && SortKeyUtils.screenWidth == 0) {
            DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
            SortKeyUtils.screenWidth = displayMetrics.widthPixels;
            SortKeyUtils.screenHeight = displayMetrics.heightPixels;
            SortKeyUtils.density = displayMetrics.density;
        }
        // New list objects are made here only when none exist, so fragments and adapters holding
        // the lists keep sharing them with this activity.
        if (mediaList == null) {
            mediaList = new ArrayList<>();
        }
        if (cropList == null) {
            cropList = new ArrayList<>();
        }
        // The data is loaded before the fragments exist, so on the first call its setData calls
        // are skipped and the fragments receive the lists through their constructors instead.
        queryMediaData();
        // Because the handler runs on the main looper, this message is handled only after this
        // method returns. By then the fragments created below exist and can be refreshed, and the
        // loading indicator shown above is hidden.
        handler.sendEmptyMessage(11);
        if (viewPager.getAdapter() == null) {
            // Keeping four off-screen pages alive means all four fragments stay created, so the
            // handler and broadcast callbacks can reach them whatever tab is showing.
            viewPager.setOffscreenPageLimit(4);
            // The media fragment is recreated whenever the pager has no adapter, while the other
            // three fragments are reused if they already exist. The media and folder fragments are
            // given the same mediaList object.
            mediaFragment = MediaFragment.newInstance(this.handler, this.mediaList, "media");
            if (cropFragment == null) {
                cropFragment = MediaFragment.newInstance(this.handler, this.cropList, "crop");
            }
            if (contactFragment == null) {
                contactFragment = new ContactFragment();
            }
            if (folderFragment == null) {
                folderFragment = FloderFragment.newInstance(this.handler, this.mediaList, false, "");
            }

            viewPager.a(new MainPageChangeCallback(this));
            if (viewPager.getAdapter() == null) {
                pagerAdapter = new MainPagerAdapter(this, mediaFragment, cropFragment, contactFragment, folderFragment, handler, mediaList, cropList);
                viewPager.setAdapter(pagerAdapter);
            } else {
                MainPagerAdapter oldAdapter = this.pagerAdapter;
                if (oldAdapter != null) {
                    oldAdapter.mediaFragment = mediaFragment;
                    oldAdapter.cropFragment = cropFragment;
                    oldAdapter.contactFragment = contactFragment;
                    oldAdapter.folderFragment = folderFragment;
                    oldAdapter.notifyDataSetChanged();
                }
            }
            // The tab strip is linked only after the adapter is set, so it can read the page
            // count.
            tabLayout.setViewPager2(viewPager);
        }
    }

    /**
     * Tab index mapping used throughout: 0 media, 1 folder, 2 crop, 3 contacts. Passing null to
     * filter resets that tab's list.
     */
    public final void filterTab(int i) {
        if (i == 0) {
            this.mediaFragment.filter((String) null);
        }
        if (i == 1) {
            this.folderFragment.filter((String) null);
        } else if (i == 2) {
            this.cropFragment.filter((String) null);
        } else if (i == 3) {
            contactFragment.filterContacts(null);
        }
    }

    /**
     * Reloads both lists from storage and redraws the two media fragments. The folder and contact
     * tabs are left as they are.
     */
    public void refreshAll() {
        queryMediaData();
        if (this.mediaFragment != null) {
            this.mediaFragment.refresh();
        }
        if (this.cropFragment != null) {
            this.cropFragment.refresh();
        }
    }

    /**
     * Receives this app's own broadcasts about deleted media, newly saved media, changed contacts
     * and new crops. It is registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Media media;
            // After a delete, both lists are re-read from storage and the folder view is rebuilt
            // from them.
            if (TextUtils.equals(action, "com.android.ringtone1.action.delete")) {
                MainActivity.this.queryMediaData();
                if (MainActivity.this.folderFragment != null) {
                    MainActivity.this.folderFragment.refresh();
                }
            } else if (TextUtils.equals(action, "com.android.action.updatemedia")) {
                media = (Media) intent.getSerializableExtra("media");
                if (media != null) {
                    if (MainActivity.this.mediaList == null) {
                        MainActivity.this.mediaList = new ArrayList();
                    }
                    Log.d("tttD", "UPDATE_MEDIA_ACTION " + media.title + "\t" + media.artist);
                    // The new item goes to the front of the media list, so it shows first without
                    // a full re-query.
                    MainActivity.this.mediaList.add(0, media);
                    if (MainActivity.this.mediaFragment != null) {
                        MainActivity.this.mediaFragment.onMediaAdded(MainActivity.this.mediaList);
                    }
                    if (MainActivity.this.folderFragment != null) {
                        MainActivity.this.folderFragment.refresh();
                    }
                }
            } else if (TextUtils.equals(action, "com.android.ringtone1.action.updatecontact")) {
                if (MainActivity.this.contactFragment != null) {
                    // The reload is requested first and the permission check runs second, so the
                    // load that follows a granted permission fetches fresh contacts.
                    MainActivity.this.contactFragment.requestReload();
                    MainActivity.this.contactFragment.checkPermissionAndLoad(MainActivity.this);
                }
            } else if (TextUtils.equals(action, "fenvaro.media.music.ringtone.cutter.action.new_crop")) {
                media = null;
                try {
                    // A missing extra, or one that cannot be read as Media, leaves media null, and
                    // the broadcast is then ignored.
                    media = (Media) intent.getSerializableExtra("newCrop");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (media == null) {
                    return;
                }
                Log.d("tttD", "NEW_CROP_ACTION " + media.title + "\t" + media.artist);
                if (MainActivity.this.cropList == null) {
                    MainActivity.this.cropList = new ArrayList();
                }
                if (MainActivity.this.mediaList == null) {
                    MainActivity.this.mediaList = new ArrayList();
                }
                // Items are matched by file path. For example, if an item with the same path is
                // already in the crop list, the new one is not added, but the crop fragment is
                // still refreshed and storage is still re-queried.
                boolean isDiff = true;
                for (Media media2 : MainActivity.this.cropList) {
                    if (TextUtils.equals(media2.path, media.path)) {
                        isDiff = false;
                        break;
                    }
                }
                if (isDiff) {
                    MainActivity.this.cropList.add(0, media);
                }

                ContextCompat.checkSelfPermission(MainActivity.this, "android.permission.READ_CONTACTS");
                if (MainActivity.this.cropFragment != null) {
                    MainActivity.this.cropFragment.setData(MainActivity.this.cropList);
                }
                Log.d("tttD", "NEW_CROP_ACTION end");
                // The re-query clears and rebuilds both lists from storage, so the entry added
                // above stays only if the storage query also returns it.
                MainActivity.this.queryMediaData();
            }
        }
    };

    public List<Media> getCropList() {
        return this.cropList;
    }

    /**
     * Requires cropList to be non-null, which holds once initViewPager or queryMediaData has run
     * and stops holding after onDestroy.
     */
    public int getCropCount() {
        return this.cropList.size();
    }

    public List<Media> getMediaList() {
        return this.mediaList;
    }

    /**
     * Without storage permission this returns at once and leaves both lists and both fragments as
     * they were.
     */
    public void queryMediaData() {
        if (!PermissionHelper.hasPermissions(this, null, PermissionHelper.STORAGE_PERMISSIONS)) {
            return;
        }
        if (this.mediaList == null) {
            this.mediaList = new ArrayList();
        } else {
            // Clearing in place keeps every fragment and adapter that holds these list objects in
            // step with the new contents.
            this.mediaList.clear();
        }
        if (this.cropList == null) {
            this.cropList = new ArrayList();
        } else {
            this.cropList.clear();
        }
        String string = getString(2131755041);
        List<Media> allMedia = MediaQuery.loadAll(getApplication());
        // Space-separated ids of media that always belong to the crop list
        String savedIds = getApplication().getSharedPreferences("mediaId", 0).getString("mediaId", "");
        Set<String> cropIds = new HashSet<>();
        if (savedIds != null) {
            cropIds.addAll(Arrays.asList(savedIds.split(" ")));
        }
        // Items with a null artist go into neither list. Items whose id is in the saved set go to
        // the crop list whatever their artist. All other items go to the crop list only if the
        // artist matches one of the two fixed names or the resource string, and to the media list
        // otherwise.
        for (Media media : allMedia) {
            if (media.artist != null) {
                if (!cropIds.contains(media.id)) {
                    String str2;
                    str2 = media.artist;
                    if ((str2 == null || !str2.equals("铃声裁剪制作") && !media.artist.equals("RingtoneCutter"))
                            && !TextUtils.equals(media.artist, string)) {
                        this.mediaList.add(media);
                        continue;
                    }
                }
                this.cropList.add(media);
            }
        }

        // The fragments are null on the first load from initViewPager, and get their lists when
        // they are constructed there.
        if (this.mediaFragment != null) {
            this.mediaFragment.setData(this.mediaList);
        }
        if (this.cropFragment != null) {
            this.cropFragment.setData(this.cropList);
        }
        Log.d("tttD", "queryMediaData end");
    }

    /**
     * Any exception from the search view is ignored, so this is harmless before the view exists or
     * while it is being torn down.
     */
    public void closeSearch() {
        try {
            if (searchView != null) {
                searchView.a();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Reports false when there is no search view or when asking it throws.
     */
    public boolean isSearchOpen() {
        try {
            if (searchView != null) {
                return searchView.c();
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Order matters here. The handler must exist before it is given to the application, the
     * receiver is registered before any fragment can send broadcasts, and the toolbar must be set
     * as the action bar before getSupportActionBar is used.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492897);
        PermissionHelper.init(this);
        this.app = (RingApplication) getApplication();
        handler = new MainHandler(this);
        this.app.setListener(handler);
        GiftHelper.loadAppList(this, "/MediaAppList.xml");
        GiftHelper.updateManager = new UpdateManager();
        GiftHelper.updateManager.checkForUpdate(this);
        // The launch prompt is deferred by 300 ms on this thread's looper, which lets the layout
        // set up below be in place before it shows.
        new Handler().postDelayed(() -> GiftHelper.showLaunchPrompt(this), 300);
        GiftHelper.init(getApplication(), getFilesDir().getPath(), this,
                null);
        boolean isNoAdsVersion = GiftHelper.isAdsRemoved(this);
        if (!AdsManager.getInstance().isInitialized()) {
            AdsManager.getInstance().init(getApplicationContext(), 5);
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.android.action.updatemedia");
        intentFilter.addAction("fenvaro.media.music.ringtone.cutter.action.new_crop");
        intentFilter.addAction("com.android.ringtone1.action.updatecontact");
        intentFilter.addAction("com.android.ringtone1.action.delete");
        // Marking the receiver not exported means broadcasts from other apps cannot reach
        // updateReceiver.
        ContextCompat.registerReceiver(this, this.updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(-1);
        setSupportActionBar(this.toolbar);
        searchView = findViewById(R.id.search_view);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        menuFragment = new MenuFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().b();
        fragmentTransaction.a(R.id.menu_container_layout, menuFragment);
        fragmentTransaction.a();
        drawerLayout = findViewById(R.id.my_drawer_layout);
        badgeDrawable = new BadgeDrawerArrowDrawable(getSupportActionBar().getThemedContext());
        // The drawer icon shows a badge unless gifts are hidden or the user has already seen them.
        // onGiftAppsLoaded recomputes this once the list arrives.
        badgeDrawable.setShowBadge(!GiftHelper.isGiftHidden() && !GiftHelper.hasSeenGift((Context) this));

        ActionBarDrawerToggle toggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, 2131756206, 2131756205);
        // syncState runs before the custom drawable is installed, and the badge drawable then
        // replaces the default arrow icon on the toolbar.
        toggle.syncState();
        toggle.setDrawerArrowDrawable(badgeDrawable);
        drawerLayout.a(toggle);
        tabLayout = findViewById(R.id.tab_main);
        tabLayout.setRectBottomColor(-1);
        viewPager = findViewById(R.id.view_pager);
        // With ads removed, the container is never looked up and no banner is loaded, so adView
        // and adContainer stay null.
        if (!isNoAdsVersion) {
            adContainer = findViewById(R.id.ad_container);
            updateAdVisibility();
            adView = AdsManager.getInstance().loadBanner(this, adContainer);
        }
    }

    /**
     * The ad container is made visible unless ads are removed, and gone if they are.
     */
    public void updateAdVisibility() {
        View ad = findViewById(R.id.ad_container);
        if (ad != null) {
            int visibility;
            if (!GiftHelper.isAdsRemoved(this)) {
                RingApplication.isDebug();
                visibility = 0;
            } else {
                visibility = 8;
            }
            ad.setVisibility(visibility);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131558401, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        if (searchItem != null) {
            if (this.viewPager != null) {
                // The search action is hidden on the folder tab (index 1). onResume calls
                // invalidateOptionsMenu, so this visibility follows the current tab whenever the
                // menu is rebuilt.
                menu.findItem(R.id.action_search).setVisible(this.viewPager.getCurrentItem() != 1);
            }
            searchView.setMenuItem(menu.findItem(R.id.action_search));
            searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                public boolean b(String str) {
                    return true;
                }

                // Sends the lowercased query, or an empty string for null, to the fragment on the
                // current tab: media on 0, crop on 2, contacts on 3. The folder tab gets nothing,
                // and any exception is swallowed.
                public boolean a(String str) {
                    try {
                        if (MainActivity.this.viewPager.getCurrentItem() == 0) {
                            if (MainActivity.this.mediaFragment != null) {
                                MainActivity.this.mediaFragment.filter(str==null?"":str.toLowerCase());
                                return false;
                            }
                        }
                        if (MainActivity.this.viewPager.getCurrentItem() == 2) {
                            if (MainActivity.this.cropFragment != null) {
                                MainActivity.this.cropFragment.filter(str==null?"":str.toLowerCase());
                                return false;
                            }
                        }
                        if (MainActivity.this.viewPager.getCurrentItem() == 3) {
                            if (MainActivity.this.contactFragment != null) {
                                MainActivity.this.contactFragment.filterContacts(str==null?"":str.toLowerCase());
                            }
                        }
                    } catch (Exception e) {

                    }
                    return false;
                }
            });
            searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                // This callback closes the drawer if it is open, then locks it shut so the drawer
                // cannot be opened over the search bar. The other callback unlocks it again.
                public void a() {
                    if (MainActivity.this.drawerLayout.e(8388611)) {
                        MainActivity.this.drawerLayout.a(8388611);
                    }
                    MainActivity.this.drawerLayout.setDrawerLockMode(1);
                }

                public void b() {
                    MainActivity.this.drawerLayout.setDrawerLockMode(0);
                }
            });
        }
        MenuItem gradeItem = menu.findItem(R.id.grade_app);
        RingApplication.isDebug();
        // The rate item is shown only with a network connection and only while gifts are not
        // hidden.
        gradeItem.setVisible(DeviceUtils.isNetworkAvailable(this) && !GiftHelper.isGiftHidden());
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning true lets the menu be shown. The captured item is kept in the menuItem field.
        this.menuItem = menu.findItem(R.id.get_pro);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back first closes the search bar, then the drawer, and only after that reaches the exit
        // flow below.
        if (this.searchView.c()) {
            this.searchView.a();
        } else if (this.drawerLayout.e(8388611)) {
            this.drawerLayout.a(8388611);
        } else {
            RingApplication.isDebug();
            if (GiftHelper.preferences == null) {
                GiftHelper.preferences = PreferenceManager.getDefaultSharedPreferences(this);
            }
            boolean defaultStore = ((AbstractApplication) getApplication()).getStoreType() == 0;
            // A rated user with nothing to promote leaves at once. Nothing to promote means no
            // gift apps, a non-default store, no network, or gifts disabled. If the exit
            // interstitial shows, finishing is left until later and the flag it sets makes
            // onResume show the leaving popup.
            if (GiftHelper.isRated()) {
                ArrayList<GiftApp> ratedGiftApps = GiftHelper.giftApps;
                if (ratedGiftApps == null || ratedGiftApps.isEmpty() || !defaultStore
                        || !DeviceUtils.isNetworkAvailable(this) || GiftHelper.isGiftDisabled(this)) {
                    if (GiftHelper.exitAdShowing = AdsManager.getInstance().showExitInterstitial()) {
                        return;
                    }
                    finish();
                    return;
                }
            }
            ArrayList<GiftApp> giftApps = GiftHelper.giftApps;
            // True only when every promoted app is already installed
            boolean allInstalled;
            if (giftApps != null) {
                Iterator<GiftApp> iterator = giftApps.iterator();
                allInstalled = false;
                // The loop stops at the first app that is not installed. An empty list also leaves
                // the flag false, so the exit dialog is shown.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    allInstalled = DeviceUtils.isAppInstalled(this, iterator.next().packageName);
                } while (allInstalled);
            } else {
                allInstalled = false;
            }
            // For example, with three promoted apps all installed, back shows the exit
            // interstitial or finishes. With one still missing, the rate-and-gift dialog opens
            // instead.
            if (allInstalled) {
                if (!(GiftHelper.exitAdShowing = AdsManager.getInstance().showExitInterstitial())) {
                    finish();
                }
            } else {
                showExitDialog();
            }
        }
    }

    /**
     * Builds the exit dialog with a rating row of five stars and an optional gift section. One
     * click handler, sharing the clickState map between clicks, handles every tappable view in it.
     */
    private void showExitDialog() {
        Map clickState = new HashMap<>();
        AlertDialog.Builder builder = new AlertDialog.Builder(this, 0);
        View view = LayoutInflater.from(this).inflate(net.fenvaro.promotionsdk.R.layout.exit_rate_layout_gift, null);
        AlertDialog dialog = builder.setCancelable(true).setView(view).create();
        dialog.setCanceledOnTouchOutside(true);
        AppCompatImageView adsImage = view.findViewById(net.fenvaro.promotionsdk.R.id.iv_ads);
        ConstraintLayout giftLayout = view.findViewById(net.fenvaro.promotionsdk.R.id.layout_gift);
        AppCompatImageView iconView = view.findViewById(net.fenvaro.promotionsdk.R.id.iv_icon);
        MarqueeTextView titleView = view.findViewById(net.fenvaro.promotionsdk.R.id.tv_title);
        MarqueeTextView descriptionView = view.findViewById(net.fenvaro.promotionsdk.R.id.tv_description);
        MarqueeButton installButton = view.findViewById(net.fenvaro.promotionsdk.R.id.btn_install);
        View dividingLine = view.findViewById(net.fenvaro.promotionsdk.R.id.dividing_line);
        AppCompatImageView star1 = view.findViewById(net.fenvaro.promotionsdk.R.id.rate_star_img1);
        AppCompatImageView star2 = view.findViewById(net.fenvaro.promotionsdk.R.id.rate_star_img2);
        AppCompatImageView star3 = view.findViewById(net.fenvaro.promotionsdk.R.id.rate_star_img3);
        AppCompatImageView star4 = view.findViewById(net.fenvaro.promotionsdk.R.id.rate_star_img4);
        AppCompatImageView star5 = view.findViewById(net.fenvaro.promotionsdk.R.id.rate_star_img5);
        RecyclerView giftRecyclerView = view.findViewById(net.fenvaro.promotionsdk.R.id.rv_gift);
        AppCompatTextView cancelRate = view.findViewById(net.fenvaro.promotionsdk.R.id.cancel_rate);
        Group rateGroup = view.findViewById(net.fenvaro.promotionsdk.R.id.group_rate);
        rateGroup.setReferencedIds(new int[]{net.fenvaro.promotionsdk.R.id.tv_rate_for_us,
                net.fenvaro.promotionsdk.R.id.tv_rate_msg, net.fenvaro.promotionsdk.R.id.layout_star});
        boolean rated = GiftHelper.isRated();
        // Users who have already rated do not see the rating prompt.
        rateGroup.setVisibility(rated ? 8 : 0);
        boolean defaultStore = ((AbstractApplication) getApplication()).getStoreType() == 0;
        ArrayList<GiftApp> giftApps = GiftHelper.giftApps;
        GiftApp firstGift = null;
        if (giftApps != null && !giftApps.isEmpty() && DeviceUtils.isNetworkAvailable(this) && defaultStore
                && !GiftHelper.isGiftDisabled(this)) {
            dividingLine.setVisibility(0);
            giftLayout.setVisibility(0);
            giftRecyclerView.setVisibility(0);
            List notInstalled = new ArrayList<>();
            for (GiftApp giftApp : GiftHelper.giftApps) {
                if (!DeviceUtils.isAppInstalled(this, giftApp.packageName)) {
                    notInstalled.add(giftApp);
                }
            }
            // When every promoted app is already installed, the full list is used instead. The
            // gift list is non-empty at this point, so get(0) below always finds an entry.
            if (notInstalled.isEmpty()) {
                notInstalled = GiftHelper.giftApps;
            }
            // With one candidate and a user who has already rated, only the single gift card
            // remains, because the grid, the divider and the rating row are all hidden.
            if (notInstalled.size() == 1 && rated) {
                giftRecyclerView.setVisibility(8);
                dividingLine.setVisibility(8);
                rateGroup.setVisibility(8);
            }
            firstGift = (GiftApp) notInstalled.get(0);
            Map<String, String> titles = GiftConfig.getTitleMap(this);
            String title = firstGift.title;
            GiftConfig.setTitle(titleView, titles, title, title);
            GiftConfig.setDescription(descriptionView, GiftConfig.getDescriptionMap(this),
                    firstGift.getDescriptionKey(), firstGift.description);
            // A cached icon is returned at once and set below. Otherwise the callback sets the
            // icon on the view when loading finishes.
            Bitmap bitmap = new IconLoader().load(GiftHelper.iconPath, firstGift,
                    (key, loaded) -> GiftHelper.setIconBitmap(iconView, key, loaded));
            if (bitmap != null) {
                iconView.setImageBitmap(bitmap);
            }
            giftRecyclerView.setHasFixedSize(true);
            giftRecyclerView.setLayoutManager(new GiftGridLayoutManager(this, 3, 1, false));
            GiftRateAdapter giftAdapter = new GiftRateAdapter(this, notInstalled);
            // The adapter is attached in a posted task, so it runs after the recycler view has
            // been laid out.
            giftRecyclerView.post(() -> GiftHelper.setGiftAdapter(giftRecyclerView, giftAdapter));
            giftAdapter.setOnGiftRateItemOnClickListener(item -> GiftHelper.openGiftApp(this, item));
        } else {
            adsImage.setVisibility(8);
            dividingLine.setVisibility(8);
            giftLayout.setVisibility(8);
            giftRecyclerView.setVisibility(4);
        }
        List animations = new ArrayList<>(5);
        List starRefs = new ArrayList<>(5);
        starRefs.add(new WeakReference(star1));
        starRefs.add(new WeakReference(star2));
        starRefs.add(new WeakReference(star3));
        starRefs.add(new WeakReference(star4));
        starRefs.add(new WeakReference(star5));
        for (int index = 0; index < starRefs.size(); index++) {
            ImageView star = (ImageView) ((WeakReference) starRefs.get(index)).get();
            // Each star scales from 1.4 to 0.85 around its own centre over 600 ms. The start
            // offset of index × 100 ms staggers them at 0, 100, 200, 300 and 400 ms, so the fifth
            // finishes at 1000 ms, and fill-after keeps the final size.
            ScaleAnimation animation = new ScaleAnimation(1.4F, 0.85F, 1.4F, 0.85F, 1, 0.5F, 1, 0.5F);
            animation.setDuration(600L);
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setStartOffset(index * 100);
            animation.setFillAfter(true);
            if (star != null) {
                star.setAnimation(animation);
            }
            animation.setAnimationListener(new StarAnimationListener(starRefs, index, animations, animation));
            animations.add(animation);
        }
        // The animations are started only once the dialog is actually shown, not when they are set
        // up.
        dialog.setOnShowListener(dialogInterface -> GiftHelper.startStarAnimations(animations, dialogInterface));
        // firstGift is assigned more than once, so the lambda cannot capture it directly. This
        // single-assignment copy is captured instead.
        GiftApp selectedGift = firstGift;
        View.OnClickListener clickListener = clicked -> GiftHelper.onExitDialogClick(clickState, this, star1, star2,
                star3, star4, dialog, star5, selectedGift, clicked);
        cancelRate.setOnClickListener(clickListener);
        installButton.setOnClickListener(clickListener);
        giftLayout.setOnClickListener(clickListener);
        star1.setOnClickListener(clickListener);
        star2.setOnClickListener(clickListener);
        star3.setOnClickListener(clickListener);
        star4.setOnClickListener(clickListener);
        star5.setOnClickListener(clickListener);
        dialog.show();
    }

    @Override
    public void onStart() {
        super.onStart();
        RingApplication.isDebug();
        GiftHelper.onActivityStart(this);
    }

    /**
     * Runs the whole data path on every resume: it rebuilds the menu for the current tab,
     * refreshes gift state if the list has loaded, and checks permissions, which reloads the lists
     * once access is granted.
     */
    @Override
    public void onResume() {
        super.onResume();
        closeSearch();
        this.invalidateOptionsMenu();
        MobclickAgent.onResume(getApplication());
        if (GiftHelper.giftApps != null) {
            GiftHelper.updateGiftState(this);
        }
        ensurePermissionsThenLoad();
        // This flag is set in onBackPressed when the exit interstitial was shown. When the user
        // comes back, a popup naming this app is shown and then dismissed 1500 ms later by a
        // posted runnable.
        if (GiftHelper.exitAdShowing) {
            try {
                if (!isFinishing()) {
                    PopupWindow popupWindow = GiftHelper.createLeavingPopup(this, "You're leaving " + getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).applicationInfo.loadLabel(getPackageManager()).toString());
                    popupWindow.showAtLocation(getWindow().getDecorView(), 8388659, 0, 0
                    );
                    popupWindow.setOnDismissListener(new LeavingPopupDismissListener(this));
                    Handler handler = new Handler();
                    handler.postDelayed(new PopupDismissRunnable(popupWindow, handler), 1500);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplication());
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request 101 is the crop screen. When it reports a cut, an interstitial may show and the
        // pager moves to the crop tab.
        if (i == 101) {

            if (intent != null && intent.getBooleanExtra("hasCut", false)) {
                RingApplication.isDebug();
                AdsManager.getInstance().showInterstitial();
                this.viewPager.setCurrentItem(2);
            }

        } else if (i2 == 301) {
            if (intent != null) {
                if (this.viewPager.getCurrentItem() == 0) {
                    this.mediaFragment.setContact(intent.getStringExtra("contactID"), intent.getStringExtra("contactName"));
                } else if (this.viewPager.getCurrentItem() == 2) {
                    this.cropFragment.setContact(intent.getStringExtra("contactID"), intent.getStringExtra("contactName"));
                }
            } else if (this.viewPager.getCurrentItem() == 0) {
                this.mediaFragment.setContact("", "");
            } else if (this.viewPager.getCurrentItem() == 2) {
                this.cropFragment.setContact("", "");
            }
        } else if (i == 99) {
            ensurePermissionsThenLoad();
        }
        // Checked separately from the chain above, so a 515 result reloads contacts whenever the
        // contacts tab is showing.
        if (i == 515 && this.viewPager.getCurrentItem() == 3) {
            if (contactFragment != null) {
                contactFragment.checkPermissionAndLoad(this);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Every permission result is passed to the storage helper along with its request code,
        // which decides whether to load the pager. The contacts result is handled only while the
        // contacts tab is showing.
        PermissionHelper.checkStoragePermission(this, requestCode, grantResults, this::initViewPager);

        if (viewPager.getCurrentItem() == 3 && contactFragment != null) {
            PermissionHelper.checkContactsPermission(this, requestCode, grantResults, () -> contactFragment.checkPermissionAndLoad(this));
        }

    }

    /**
     * Shows an interstitial if the ad manager is ready, then closes the drawer if it is open.
     */
    public void handleDrawerBack() {
        if (AdsManager.getInstance().isInitialized()) {
            RingApplication.isDebug();
            AdsManager.getInstance().showInterstitial();
        }
        if (drawerLayout.e(8388611)) {
            drawerLayout.a(8388611);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            MainActivity.this.unregisterReceiver(this.updateReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing the lists also empties them inside any fragment or adapter that still holds the
        // same objects.
        if (this.mediaList != null) {
            this.mediaList.clear();
            this.mediaList = null;
        }
        if (this.cropList != null) {
            this.cropList.clear();
            this.cropList = null;
        }
        if (!(this.adView == null)) {
            this.adView.destroy();
            this.adView = null;
        }
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
            this.adContainer = null;
        }
        // GiftHelper keeps its state in static fields that outlive this activity. Resetting them
        // here means the next launch reloads gifts and starts its counters from zero, while the
        // play icon index is saved to preferences first so it survives.
        GiftHelper.dialogShowing = false;
        SharedPreferences sharedPreferences = GiftHelper.preferences;
        if (sharedPreferences != null) {
            sharedPreferences.edit().putInt("PLAY_ICON_INDEX", GiftHelper.playIconIndex).apply();
        }
        GiftHelper.exitAdShowing = false;
        GiftHelper.giftsLoaded = false;
        GiftHelper.giftApps = null;
        GiftHelper.giftListCache = null;
        GiftHelper.giftApps = null;
        GiftHelper.iconCache = null;
        GiftHelper.clickCount = 0;
        GiftHelper.launchCount = 0;
        GiftHelper.updateManager = null;
        AdsManager.getInstance().release();
    }

    /**
     * Code 5 clears the ringtone flag, 6 the notification flag and 7 the alarm flag on every crop
     * item that has it, and marks those items changed. For example, with code 6 and three items of
     * which only the second has the flag, only the second is changed.
     */
    public void updateCropItems(int i) {
        int size = this.cropList.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (i == 5) {
                if (this.cropList.get(i2).isRingtone) {
                    this.cropList.get(i2).isRingtone = false;
                    this.cropList.get(i2).setChanged(true);
                }
            } else if (i == 6) {
                if (this.cropList.get(i2).isNotification) {
                    this.cropList.get(i2).isNotification = false;
                    this.cropList.get(i2).setChanged(true);
                }
            } else if (i == 7 && this.cropList.get(i2).isAlarm) {
                this.cropList.get(i2).isAlarm = false;
                this.cropList.get(i2).setChanged(true);
            }
        }
    }

    /**
     * Works the same way as updateCropItems, but on the media list with codes 8, 9 and 10.
     */
    public void updateMediaItems(int i) {
        int size = this.mediaList.size();
        for (int i2 = 0; i2 < size; i2++) {
            if (i == 8 && this.mediaList.get(i2).isRingtone) {
                this.mediaList.get(i2).isRingtone = false;
                this.mediaList.get(i2).setChanged(true);
            } else if (i == 9 && this.mediaList.get(i2).isNotification) {
                this.mediaList.get(i2).isNotification = false;
                this.mediaList.get(i2).setChanged(true);
            } else if (i == 10 && this.mediaList.get(i2).isAlarm) {
                this.mediaList.get(i2).isAlarm = false;
                this.mediaList.get(i2).setChanged(true);
            }
        }
    }

    // Positions below the crop count address the crop list, the rest the media list
    public void replaceTag(int i, int i2, String str) {
        // i is the item that gains the contact, i2 is the item it leaves (a negative value skips
        // the removal), and str is the contact's name. For example, with two crop items, i2 = 3
        // addresses mediaList index 1.
        int cropCount = getCropCount();
        if (i2 >= 0) {
            if (i2 <= cropCount - 1) {
                if (this.cropList.get(i2).contacts != null) {
                    // The removal takes out every occurrence of the name followed by a comma. For
                    // example, "x,y," with x removed becomes "y,", and hasContact stays true
                    // because something is left.
                    String replace = this.cropList.get(i2).contacts.replace(str + ",", "");
                    this.cropList.get(i2).hasContact = replace.length() > 0;
                    this.cropList.get(i2).setChanged(true);
                    this.cropList.get(i2).contacts = replace;
                    this.mediaDirty = true;
                }
            } else if (this.mediaList.get(i2 - cropCount).contacts != null) {
                String replace2 = this.mediaList.get(i2 - cropCount).contacts.replace(str + ",", "");
                this.mediaList.get(i2 - cropCount).hasContact = replace2.length() > 0;
                this.mediaList.get(i2 - cropCount).setChanged(true);
                this.mediaList.get(i2 - cropCount).contacts = replace2;
                this.contactsDirty = true;
            }
        }
        // The add step always runs. An empty or null string becomes "name,"; a non-empty one gets
        // "name," appended.
        if (i <= cropCount - 1) {
            if (this.cropList.get(i).contacts == null || this.cropList.get(i).contacts.length() <= 0) {
                this.cropList.get(i).contacts = str + ",";
            } else {
                this.cropList.get(i).contacts = this.cropList.get(i).contacts + str + ",";
            }
            this.cropList.get(i).hasContact = true;
            this.cropList.get(i).setChanged(true);
            this.mediaDirty = true;
            return;
        }
        if (this.mediaList.get(i - cropCount).contacts == null || this.mediaList.get(i - cropCount).contacts.length() <= 0) {
            this.mediaList.get(i - cropCount).contacts = str + ",";
        } else {
            this.mediaList.get(i - cropCount).contacts = this.mediaList.get(i - cropCount).contacts + str + ",";
        }
        // On the media-list branch, contactsDirty is set, as in the removal step above.
        this.mediaList.get(i - cropCount).hasContact = true;
        this.mediaList.get(i - cropCount).setChanged(true);
        this.contactsDirty = true;
    }

    /**
     * Code 12 removes the contact from mediaList at index i2, and code 13 removes it from cropList
     * at index i2. Unlike replaceTag, the index is not offset by the crop count, and only that
     * side's fragment is refreshed. Other codes do nothing.
     */
    public void removeTagFromItem(int i, int i2, String str) {
        if (i == 12) {
            if (this.mediaList.get(i2).contacts != null) {
                String replace = this.mediaList.get(i2).contacts.replace(str + ",", "");
                if (replace.length() <= 0) {
                    this.mediaList.get(i2).hasContact = false;
                } else {
                    this.mediaList.get(i2).hasContact = true;
                }
                this.mediaList.get(i2).setChanged(true);
                this.mediaList.get(i2).contacts = replace;
                this.mediaFragment.refresh();
            }
        } else if (i == 13 && this.cropList.get(i2).contacts != null) {
            String replace2 = this.cropList.get(i2).contacts.replace(str + ",", "");
            if (replace2.length() <= 0) {
                this.cropList.get(i2).hasContact = false;
            } else {
                this.cropList.get(i2).hasContact = true;
            }
            this.cropList.get(i2).setChanged(true);
            this.cropList.get(i2).contacts = replace2;
            this.cropFragment.refresh();
        }
    }

    /**
     * Stores the loaded list and updates gift state. It rebuilds the menu so the rate item's
     * visibility is recomputed, and updates the drawer badge the same way onCreate does.
     */
    @Override
    public boolean onGiftAppsLoaded(ArrayList<GiftApp> arrayList) {
        GiftHelper.setGiftApps(arrayList);
        GiftHelper.updateGiftState(this);
        invalidateOptionsMenu();
        if (this.badgeDrawable != null) {
            this.badgeDrawable.setShowBadge(!GiftHelper.isGiftHidden() && !GiftHelper.hasSeenGift((Context) this));
        }
        return true;
    }
}
