/*
 * Shows three bars side by side, centered in the view, each drawn from a bitmap picked at random
 * from a five-element array. While playing and not paused, every onDraw posts a delayed message
 * whose handler only invalidates the view, which redraws about every 100 ms with new random picks.
 * When paused and not playing, one random frame is drawn without scheduling another. Any other
 * combination of the flags draws nothing.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class MusicWaveView extends View {
    public Random random = null;

    public Bitmap[] bitmaps = null;

    /**
     * Any message it receives just triggers a redraw; onDraw posts these to drive the animation.
     */
    public Handler handler;

    /**
     * Computed on the first draw and then reused; 0 means "not yet computed", so a size change
     * later does not move the bars.
     */
    public int waveStartX, waveStartY;

    public int bitmapWidth, bitmapHeight;

    public boolean playing = false;

    public boolean paused = false;

    public MusicWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                invalidate();
            }
        };

        random = new Random();

        bitmaps = new Bitmap[5];

        bitmapWidth = bitmaps[0].getWidth();
        bitmapHeight = bitmaps[0].getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (bitmaps != null && bitmaps.length >= 5 && playing && !paused) {
            if (waveStartX == 0)
                waveStartX = (getWidth() - bitmapWidth * 3 - 10) /2;

            if (waveStartY == 0)
                waveStartY = (getHeight() - bitmapHeight) / 2;

            //wave1
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX, waveStartY, null);

            //wave2
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX + bitmapWidth + 5, waveStartY, null);

            //wave3
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX + bitmapWidth * 2 + 10, waveStartY, null);

            //let's animate
            handler.sendEmptyMessageDelayed(1, 100);

        } else if (bitmaps != null && bitmaps.length >= 5 && !playing && paused){
            // The static frame is drawn once with random picks and stays until something else
            // invalidates the view.
            if (waveStartX == 0)
                waveStartX = (getWidth() - bitmapWidth * 3 - 10) /2;

            if (waveStartY == 0)
                waveStartY = (getHeight() - bitmapHeight) / 2;

            //draw static frame
            //wave1
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX, waveStartY, null);

            //wave2
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX + bitmapWidth + 5, waveStartY, null);

            //wave3
            canvas.drawBitmap(bitmaps[random.nextInt(5)], waveStartX + bitmapWidth * 2 + 10, waveStartY, null);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
