/*
 * Lays out a RecordWaveView from the record screen's binding at 300 by 80 px and checks which
 * level bitmap each visible slot points to.
 */
package com.fenvaro.cutter1.ui.view;

import static org.junit.Assert.assertSame;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.RecordScreenBinding;

@RunWith(RobolectricTestRunner.class)
public class RecordWaveViewTest {

    @Test
    public void levelsScrollInFromTheRightAndLoudOnesAreCapped() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecordWaveView wave = RecordScreenBinding.inflate(activity.getLayoutInflater()).waveformView;
        wave.layout(0, 0, 300, 80);
        wave.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        // last is the rightmost slot. Pushing 25 then 3 moves 25 one slot left, shown by
        // levelBitmaps[19] rather than index 25, and assertSame checks that the slots share those
        // bitmaps rather than holding copies.
        int last = wave.visibleCount - 1;

        wave.pushLevel(25);
        wave.pushLevel(3);
        assertSame(wave.levelBitmaps[19], wave.waveBitmaps[last - 1]);
        assertSame(wave.levelBitmaps[3], wave.waveBitmaps[last]);

        wave.resetBitmaps();
        assertSame(wave.levelBitmaps[0], wave.waveBitmaps[last - 1]);
    }
}
