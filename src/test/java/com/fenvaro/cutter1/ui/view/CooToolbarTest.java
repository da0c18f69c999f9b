package com.fenvaro.cutter1.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvaro.cutter1.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.databinding.RecordScreenBinding;
import app.media2.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class CooToolbarTest {
    private CooToolbar toolbar;
    private final List<Integer> clicks = new ArrayList<>();
    private final List<String> searches = new ArrayList<>();

    @Before
    public void setUp() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordScreenBinding binding = RecordScreenBinding.inflate(activity.getLayoutInflater());
        activity.setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        toolbar.setOnViewClickListener((view, id) -> clicks.add(id));
        toolbar.setOnSearchListener(searches::add);
    }

    @Test
    public void attributesSetTitleAndIconsAndClicksReportTheButtonId() {
        assertEquals(toolbar.getContext().getString(R.string.action_record),
                ((TextView) toolbar.findViewById(ViewIds.labelOne)).getText().toString());
        ImageView menu3 = toolbar.findViewById(ViewIds.imageFour);
        assertEquals(View.GONE, menu3.getVisibility());

        toolbar.findViewById(ViewIds.toolbarBack).performClick();
        toolbar.findViewById(ViewIds.toolbarMenuBtn1).performClick();
        toolbar.findViewById(ViewIds.toolbarMenuBtn2).performClick();
        assertEquals(List.of(R.id.btn_back, R.id.btn_discard, R.id.btn_save), clicks);
    }

    @Test
    public void searchReportsTypedTextOnlyWhileOpen() {
        EditText field = toolbar.findViewById(ViewIds.input);
        toolbar.openSearch();
        assertTrue(toolbar.isSearchActive());
        assertEquals(View.GONE, toolbar.findViewById(ViewIds.contentLayout).getVisibility());
        assertEquals(View.VISIBLE, field.getVisibility());
        field.setText("bell");

        toolbar.closeSearch();
        field.setText("ignored");
        assertEquals(List.of("", "bell"), searches);
        assertEquals(View.VISIBLE, toolbar.findViewById(ViewIds.contentLayout).getVisibility());
        assertEquals(View.GONE, field.getVisibility());
    }
}
