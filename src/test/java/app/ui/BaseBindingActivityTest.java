package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecordScreenBinding;
import app.media2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    public static class RecordLikeActivity extends BaseBindingActivity<RecordScreenBinding> {
        final List<Integer> clicks = new ArrayList<>();

        @Override
        public RecordScreenBinding inflateBinding(LayoutInflater inflater) {
            return RecordScreenBinding.inflate(inflater);
        }

        @Override
        public void initViews() {
            getBinding().toolbar.setOnViewClickListener(this);
            setClickListeners(getBinding().recordControls, null);
        }

        @Override
        public void onViewClick(View view, int viewId) {
            super.onViewClick(view, viewId);
            clicks.add(viewId);
        }
    }

    @Test
    public void showsTheBindingAndRoutesClicksWithTheirIds() {
        RecordLikeActivity activity = Robolectric.buildActivity(RecordLikeActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.getBinding().getRoot(), content.getChildAt(0));

        activity.getBinding().recordControls.performClick();
        activity.getBinding().toolbar.findViewById(ViewIds.toolbarBack).performClick();
        assertEquals(List.of(ViewIds.recordLayout, ViewIds.toolbarBack), activity.clicks);
    }
}
