/*
 * Feeds synthetic touches to a FastFindContactView laid out in a 30 by 270 px box and records the
 * letters and the release it reports to its listener.
 */
package com.fenvaro.cutter1.ui.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastFindContactViewTest {

    @Test
    public void touchPicksTheLetterUnderTheFingerAndReportsRelease() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FastFindContactView view = new FastFindContactView(activity, null);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(view);
        // 27 rows of 10 px: row 6 is 'G', row 26 is '#'.
        view.layout(0, 0, 30, 270);
        List<String> events = new ArrayList<>();
        view.setOnLetterChangeListener(new FastFindContactView.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(char letter) {
                events.add(String.valueOf(letter));
            }

            @Override
            public void onTouchReleased() {
                events.add("released");
            }
        });

        // y 65 falls in row 6; the move to 68 stays in that row and adds no event, so only changes
        // are reported; 265 falls in row 26; 400 lies past the 270 px height and adds nothing; the
        // release reports once.
        touch(view, MotionEvent.ACTION_DOWN, 65);
        touch(view, MotionEvent.ACTION_MOVE, 68);
        touch(view, MotionEvent.ACTION_MOVE, 265);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_UP, 400);

        assertEquals(List.of("G", "#", "released"), events);
        assertEquals(-1, view.touchedIndex);
    }

    private static void touch(FastFindContactView view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x = 10 lies inside the 30 px width; each event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
