/*
 * Draws a scrolling bar graph along the bottom edge of the view. Twenty level bitmaps are decoded
 * up front, and a row of slots wide enough to fill the view holds a reference to one level bitmap
 * per bar. pushBar shifts every slot one place left and puts the bitmap for the new level in the
 * last slot. onDraw paints the slots bottom-aligned with 5-pixel gaps. The slots are created by
 * initBars, which onMeasure calls only once the view already has a width.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RecordWaveView extends View {

    /**
     * Indexed by level: pushBar places waveBitmaps[level] in the newest slot.
     */
    public Bitmap[] waveBitmaps = null;

    /**
     * Slots ordered oldest to newest from left to right; each one refers to a bitmap to draw.
     */
    public Bitmap[] barBitmaps = null;

    /**
     * Stays 0 until initBars runs with a nonzero width, so onDraw draws nothing before then.
     */
    public int barCount = 0;

    public int barWidth = 0, barHeight = 0;

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveBitmaps = new Bitmap[20];

        waveBitmaps[0] = BitmapFactory.decodeResource(getResources(), 2131231067);
        waveBitmaps[1] = BitmapFactory.decodeResource(getResources(), 2131231066);
        waveBitmaps[2] = BitmapFactory.decodeResource(getResources(), 2131231065);
        waveBitmaps[3] = BitmapFactory.decodeResource(getResources(), 2131231064);
        waveBitmaps[4] = BitmapFactory.decodeResource(getResources(), 2131231063);
        waveBitmaps[5] = BitmapFactory.decodeResource(getResources(), 2131231062);
        waveBitmaps[6] = BitmapFactory.decodeResource(getResources(), 2131231061);
        waveBitmaps[7] = BitmapFactory.decodeResource(getResources(), 2131231060);
        waveBitmaps[8] = BitmapFactory.decodeResource(getResources(), 2131231059);
        waveBitmaps[9] = BitmapFactory.decodeResource(getResources(), 2131231058);
        waveBitmaps[10] = BitmapFactory.decodeResource(getResources(), 2131231057);
        waveBitmaps[11] = BitmapFactory.decodeResource(getResources(), 2131231056);
        waveBitmaps[12] = BitmapFactory.decodeResource(getResources(), 2131231055);
        waveBitmaps[13] = BitmapFactory.decodeResource(getResources(), 2131231054);
        waveBitmaps[14] = BitmapFactory.decodeResource(getResources(), 2131231053);
        waveBitmaps[15] = BitmapFactory.decodeResource(getResources(), 2131231052);
        waveBitmaps[16] = BitmapFactory.decodeResource(getResources(), 2131231051);
        waveBitmaps[17] = BitmapFactory.decodeResource(getResources(), 2131231050);
        waveBitmaps[18] = BitmapFactory.decodeResource(getResources(), 2131231049);
        waveBitmaps[19] = BitmapFactory.decodeResource(getResources(), 2131231048);
    }

    public final void initBars() {
        if (getWidth() > 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131231067);
            barWidth = bitmap.getWidth();
            barHeight = bitmap.getHeight();

            // The +1 adds one extra slot so the row reaches the right edge. For example, a width
            // of 300 and a bar width of 10 give 300/15 + 1 = 21 slots.
            barCount = getWidth() / (barWidth + 5) + 1;
            barBitmaps = new Bitmap[barCount];
            for (int i = 0; i < barCount; i++)
                barBitmaps[i] = BitmapFactory.decodeResource(getResources(), 2131231067);
        }
    }

    /**
     * Points every slot before the last one back at waveBitmaps[0], then redraws.
     */
    public void resetBars() {
        for (int i = 0; i < barCount - 1; i++)
            barBitmaps[i] = waveBitmaps[0];
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < barCount; i++) {
            // Slot i starts at x = i·(barWidth + 5), and its bottom edge rests on the bottom of
            // the view.
            canvas.drawBitmap(barBitmaps[i], barWidth * i + 5 * i,
                    getHeight() - barHeight, null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getWidth still returns 0 during the first measure, so the slots are normally created on
        // a later pass, after a layout has set the width.
        if (barBitmaps == null)
            initBars();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    /**
     * Levels above 19 are clamped to 19; the height must not be negative, because it is used
     * directly as an array index.
     */
    public void pushBar(int height) {
        for (int i = 0; i < barCount - 1; i++)
            barBitmaps[i] = barBitmaps[i + 1];
        if (barBitmaps == null)
            initBars();
        else {
            if (height > 19)
                barBitmaps[barCount - 1] = waveBitmaps[19];
            else
                barBitmaps[barCount - 1] = waveBitmaps[height];
        }
        invalidate();
    }
}
