/*
 * Launches the real MainActivity through RunApp.launch and walks each screen a user reaches from
 * it: tabs and drawer, the editor started from a song's button, search, folders, My ringtones and
 * the drawer's extra items. Started activities are taken from the shadow's queue and built with
 * Robolectric. Waits go through settle, which fails after 10 s. Whether text is shown is judged
 * from the dump RunApp.tree makes of a view tree.
 */
package com.fenvaro.cutter1.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.cutter1.R;
import com.fenvaro.videotoolui.AudioClipActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.lorbenex.SearchToolbarFragment;
import app.media2.ViewIds;
import app.theme.FileNameValidator;
import host.Phone;
import host.RunApp;
import host.SampleSongs;

/** Each screen of the program, opened from the main screen the way a user reaches it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        main = (MainActivity) RunApp.launch();
        // Every test starts only after three sample texts are all shown, so the pages have been
        // filled.
        settle(() -> shows(main, "Morning Bell") && shows(main, "Alice Smith") && shows(main, "Classic"));
    }

    @Test
    public void mainScreenShowsItsTabsFilledAndTheDrawer() throws Exception {
        for (String text : new String[]{"Online", "Music", "Contacts", "3 ringtones", "Evening Chime", "bob Jones"}) {
            assertTrue(text, shows(main, text));
        }
        main.findViewById(ViewIds.toolbarBack).performClick();
        // the drawer slides while it is drawn
        View root = main.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a zero width or height, so the decor view must already be
        // laid out; each poll draws the whole window into this bitmap before asking whether the
        // start drawer is open.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        settle(() -> {
            root.draw(canvas);
            return main.getBinding().drawerLayout.isDrawerOpen(GravityCompat.START);
        });
    }

    @Test
    public void aCancelledEditorOpensNoSetAsDialog() throws Exception {
        songRow("Sea Breeze").findViewById(ViewIds.playButton).performClick();
        // A condition that never holds makes settle run its whole 100 ms timeout, which serves as
        // a pause; its false result is ignored.
        RunApp.settle(() -> false, 100);
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(AudioClipActivity.class.getName(), editor.getComponent().getClassName());

        shadowOf(main).receiveResult(editor, Activity.RESULT_CANCELED, null);
        // A null latest dialog means no dialog was shown at all during the test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void searchButtonFiltersTheSongs() throws Exception {
        main.findViewById(ViewIds.toolbarMenuBtn1).performClick();
        settle(() -> top() instanceof SearchToolbarFragment && shows(top().getView(), "Short Beep"));
        ((EditText) top().getView().findViewById(ViewIds.input)).setText("breeze");
        // Typing lowercase breeze must hide Short Beep while Sea Breeze stays, so the filter
        // ignores letter case for this title.
        settle(() -> !shows(top().getView(), "Short Beep"));
        assertTrue(shows(top().getView(), "Sea Breeze"));
    }

    @Test
    public void drawerFoldersOpensTheFoldersAndAFolderItsSongs() throws Exception {
        Activity folders = fromDrawer(R.id.action_folder, FolderActivity.class);
        settle(() -> shows(folders, "Download"));
        // The row is the ancestor whose parent is the RecyclerView; findText returns null when the
        // text is absent, and the climb then fails with a NullPointerException.
        View download = findText(folders.getWindow().getDecorView(), "Download");
        while (!(download.getParent() instanceof RecyclerView)) download = (View) download.getParent();
        download.performClick();
        Intent open = shadowOf(folders).getNextStartedActivity();
        Activity songs = Robolectric.buildActivity(SubTrackActivity.class, open).setup().get();
        settle(() -> shows(songs, "Evening Chime"));
        assertTrue(shows(songs, "Download") && !shows(songs, "Morning Bell"));
    }

    @Test
    public void drawerMyRingtonesListsTheAppsFiles() throws Exception {
        File made = new File(FileNameValidator.outputDirectory(), "Bell cut.mp3");
        made.getParentFile().mkdirs();
        // Files.copy throws FileAlreadyExistsException if the target already exists, so the output
        // directory must not yet hold this name.
        Files.copy(SampleSongs.SONGS.get(0).file().toPath(), made.toPath());
        Phone.media().scan(made);
        Activity mine = fromDrawer(R.id.action_my_ringtone, MyRingtoneActivity.class);
        settle(() -> shows(mine, "Morning Bell"));
        assertTrue(shows(mine, main.getString(R.string.action_my_ringtone)) && !shows(mine, "Sea Breeze"));
    }

    @Test
    public void drawerExtrasOpenTheVendorScreens() {
        pick(R.id.action_privacy);
        assertEquals("net.fenvaro.android.xmlparser.PrivacyActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pick(R.id.action_gift);
        assertEquals("net.fenvaro.android.xmlparser.gift.GiftWithGameActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pick(R.id.action_feedback);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The feedback item starts a chooser whose EXTRA_INTENT holds the real intent, and that
        // inner intent must use ACTION_SENDTO.
        assertEquals(Intent.ACTION_SENDTO, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    private void pick(int itemId) {
        main.getBinding().navigationView.getMenu().performIdentifierAction(itemId, 0);
    }

    private <T extends Activity> Activity fromDrawer(int itemId, Class<T> type) throws Exception {
        pick(itemId);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Each screen gets 300 ms to settle before it is returned, whatever it shows.
        RunApp.settle(() -> false, 300);
        return activity;
    }

    /** The fragment shown over the pager, in the drawer's fragment container or the activity's root. */
    private Fragment top() {
        Fragment over = main.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
        // findFragmentById returns null when no fragment sits in that container, and the
        // activity's root container is then tried.
        return over != null ? over : main.getSupportFragmentManager().findFragmentById(R.id.activity_main);
    }

    private RecyclerView pageList(int page) {
        // ViewPager2's adapter tags page fragments "f" plus their position; the first RecyclerView
        // found depth-first in the page's view is taken as its list.
        return (RecyclerView) findType(main.getSupportFragmentManager().findFragmentByTag("f" + page).getView(), RecyclerView.class);
    }

    private View songRow(String title) {
        View row = findText(pageList(1), title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    private static void settle(java.util.function.BooleanSupplier done) throws Exception {
        assertTrue("screen did not show in time", RunApp.settle(done, 10000));
    }

    private static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View root, String text) {
        // A null root, as from a fragment whose view is not created yet, counts as not shown. The
        // needle is a double quote followed by text, so text must appear right after a quote in
        // the dump.
        return root != null && RunApp.tree(root, new StringBuilder(), 0).contains('"' + text);
    }

    private static View findText(View view, String text) {
        // Depth-first in child order: the first TextView whose whole text equals text wins, and
        // null means none matched.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findType(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
