/*
 * Shows a scrolling bar meter of input levels as a row of bitmaps. Twenty level bitmaps are
 * decoded once; waveBitmaps is a window of visibleCount slots sized from the view width on first
 * measure. pushLevel shifts every slot one place left and puts the new level's bitmap in the
 * rightmost slot, and onDraw paints the slots left to right with a 5px gap, aligned to the bottom.
 */
package com.fenvaro.cutter1.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import app.media2.DrawableIds;

public class RecordWaveView extends View {
    public Bitmap levelBitmaps[];
    public Bitmap waveBitmaps[] = null;
    public int visibleCount = 0;// the count visible bmp in the view
    public int barWidth = 0;
    public int barHeight = 0;

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slot n holds the bitmap for level n, so pushLevel can index this array directly with
        // levels 0 to 19.
        levelBitmaps = new Bitmap[20];
        levelBitmaps[0] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel0);
        levelBitmaps[1] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel1);
        levelBitmaps[2] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel2);
        levelBitmaps[3] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel3);
        levelBitmaps[4] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel4);
        levelBitmaps[5] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel5);
        levelBitmaps[6] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel6);
        levelBitmaps[7] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel7);
        levelBitmaps[8] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel8);
        levelBitmaps[9] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel9);
        levelBitmaps[10] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel10);
        levelBitmaps[11] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel11);
        levelBitmaps[12] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel12);
        levelBitmaps[13] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel13);
        levelBitmaps[14] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel14);
        levelBitmaps[15] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel15);
        levelBitmaps[16] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel16);
        levelBitmaps[17] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel17);
        levelBitmaps[18] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel18);
        levelBitmaps[19] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel19);
    }

    /**
     * Does nothing while the view has no width, so waveBitmaps stays null until a later measure or
     * pushLevel call finds a width.
     */
    public final void initBitmaps() {
        if (getWidth() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel0);
            barWidth = bitmap.getWidth();
            barHeight = bitmap.getHeight();
            // One extra slot covers the partial bar at the right edge, e.g. width 310 with 10px
            // bars gives 310/15 + 1 = 21 slots.
            visibleCount = getWidth() / (barWidth + 5) + 1;

            waveBitmaps = new Bitmap[visibleCount];
            for (int i = 0; i < visibleCount; i++) {
                waveBitmaps[i] = BitmapFactory.decodeResource(getResources(), DrawableIds.waveLevel0);
            }
        }
    }


    /**
     * Every slot but the rightmost is set to the level-0 bitmap.
     */
    public void resetBitmaps() {
        for (int i = 0; i < visibleCount - 1; i++) {
            waveBitmaps[i] = levelBitmaps[0];
        }
        invalidate();
    }


    public void pushLevel(int level) {
        // Shifts the window left by one, dropping the oldest bar; before initBitmaps has run
        // visibleCount is 0 and the loop does nothing.
        for (int i = 0; i < visibleCount - 1; i++) {
            waveBitmaps[i] = waveBitmaps[i + 1];
        }

        // The first call that finds no slots only builds them, so the level passed in that call is
        // not shown.
        if (waveBitmaps == null) {
            initBitmaps();
        } else if (level > 19) {
            waveBitmaps[visibleCount - 1] = levelBitmaps[19];
        } else {
            waveBitmaps[visibleCount - 1] = levelBitmaps[level];
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < visibleCount; i++) {
            // Bar i starts at i*(barWidth+5) and its bottom touches the view's bottom edge.
            canvas.drawBitmap(waveBitmaps[i], i * barWidth + i * 5, getHeight() - barHeight, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Slots are built on the first measure that happens after the view has a width.
        if (waveBitmaps == null) {
            initBitmaps();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
