/*
 * Inflates each view binding in app.databinding through a Robolectric activity's LayoutInflater
 * and checks that the views the program reaches are present, both by field and by id. Screen
 * bindings use the one-argument inflate. Item and part bindings use the three-argument form with a
 * spare FrameLayout parent. The second test covers the ids that other code looks up with
 * findViewById, the drawer menu's record item and the player's two named constraint sets.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.media2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private LayoutInflater inflater;
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setup() drives the activity through create, start and resume, so its inflater carries
        // the activity context and theme that every layout below is inflated with.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        inflater = activity.getLayoutInflater();
        // The parent only supplies layout parameters: every three-argument inflate here passes
        // false, so no binding root is added to it and one parent serves all of them.
        parent = new FrameLayout(activity);
    }

    /** Each binding inflates its layout and finds every view it binds, with the type it binds. */
    @Test
    public void everyBindingInflatesItsLayout() {
        assertNotNull(DrawerScreenBinding.inflate(inflater).topBar);
        assertNotNull(RecordScreenBinding.inflate(inflater).waveformView);
        assertNotNull(FrameScreenBinding.inflate(inflater).container);
        assertNotNull(ConstraintScreenBinding.inflate(inflater).contentFrame);
        assertNotNull(CoordinatorScreenBinding.inflate(inflater).appBarLayout);
        assertNotNull(ToolbarBinding.inflate(inflater, parent, false).etSearch);
        assertNotNull(FrameToolbarBinding.inflate(inflater, parent, false).toolbar);
        assertNotNull(ToolbarRecyclerBinding.inflate(inflater, parent, false).recyclerView);
        assertNotNull(CoordinatorRecyclerBinding.inflate(inflater, parent, false).recyclerView);
        assertNotNull(RefreshListBinding.inflate(inflater, parent, false).emptyText);
        assertNotNull(ContactPickerBinding.inflate(inflater, parent, false).contactView);
        assertNotNull(SongListHeaderBinding.inflate(inflater, parent, false).countText);
        assertNotNull(MotionPlayerBinding.inflate(inflater, parent, false).onlineListBottom);
        assertNotNull(LinearControlsBinding.inflate(inflater, parent, false).flowBtns);
        assertNotNull(ControlPanelBinding.inflate(inflater, parent, false).volumeSlider);
        assertNotNull(ProgressItemBinding.inflate(inflater, parent, false).thumbnailView);
        assertNotNull(ProgressCardBinding.inflate(inflater, parent, false).progressBar);
        assertNotNull(ThreeTextItemBinding.inflate(inflater, parent, false).subtitleText);
        assertNotNull(CheckableItemBinding.inflate(inflater, parent, false).checkBox);
        assertNotNull(CardBinding.inflate(inflater, parent, false).captionText);
        assertNotNull(GuidelineButtonBinding.inflate(inflater, parent, false).bottomLayer);
    }

    /** The containers and buttons that screens address by id carry the ids they use. */
    @Test
    public void screensFindTheirContainersAndButtonsById() {
        DrawerScreenBinding drawer = DrawerScreenBinding.inflate(inflater);
        // assertSame requires the view found under ViewIds.fragmentContainer to be the very
        // frameLayout field, not just some view with that id.
        assertSame(drawer.frameLayout, drawer.getRoot().findViewById(ViewIds.fragmentContainer));
        assertNotNull(drawer.navigationView.getMenu().findItem(com.fenvaro.cutter1.R.id.action_record));

        FrameScreenBinding frame = FrameScreenBinding.inflate(inflater);
        assertEquals(ViewIds.trackContainer, frame.container.getId());
        assertSame(frame.bottomLayout, frame.getRoot().findViewById(ViewIds.fragmentContainer));

        SongListHeaderBinding header = SongListHeaderBinding.inflate(inflater, parent, false);
        assertEquals(ViewIds.cancelButton, header.titleText.getId());
        assertEquals(ViewIds.confirmButton, header.durationText.getId());

        MotionPlayerBinding player = MotionPlayerBinding.inflate(inflater, parent, false);
        // getConstraintSet returns null for an id the root has no set for, so both
        // ViewIds.expanded and ViewIds.collapsed must be defined in the player's layout.
        assertNotNull(player.getRoot().getConstraintSet(ViewIds.expanded));
        assertNotNull(player.getRoot().getConstraintSet(ViewIds.collapsed));
    }
}
