/*
 * Draws up to three concentric translucent white rings that grow outward from a point centered
 * horizontally, 135·density pixels from the top. Each handler message grows the active rings by 5
 * pixels, resets a ring once it reaches the size limit, and starts the next ring when the previous
 * one passes 50·density. onDraw draws the active rings, with alpha falling as the radius grows,
 * and posts the next message 80 ms later while running is true. The draw and the message keep
 * triggering each other in this loop.
 */
package com.fenvaro.ringtoncrop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import app.base.common.util.SortKeyUtils;

public class RecordBgView extends View {


    public Paint paint = null;

    public int radius1 = 0;

    public int radius2 = 0;

    public int radius3 = 0;

    /**
     * Alpha of a ring at radius 0; the alpha drops as the radius grows.
     */
    public int maxAlpha = 120;

    public boolean ring1Active = true;

    public boolean ring2Active = false;

    public boolean ring3Active = false;

    /**
     * Checked only in onDraw; while it is false, no further handler message is scheduled, so the
     * animation stops.
     */
    public boolean running = true;

    /**
     * Replaced in the constructor by 75·density.
     */
    public int maxRadius = 150;

    public int centerY = 0;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Radius 1 advances on every tick, even while ring 1 is not drawn, while radii 2 and 3
            // advance only while their ring is active. The limit is maxRadius·density, so with
            // density 2 it is 150·2 = 300 pixels.
            if (radius1 < maxRadius * density) {
                radius1 += 5;
            } else {
                ring1Active = false;
                radius1 = 0;
            }
            // Ring 2 starts once ring 1 passes 50·density, ring 3 follows ring 2, and ring 3
            // reactivates ring 1, which staggers the three rings.
            if (radius1 > 50 * density) {
                if (!ring2Active)
                    ring2Active = true;
            }
            if (ring2Active) {
                if (radius2 < maxRadius * density) {
                    radius2 += 5;
                } else {
                    ring2Active = false;
                    radius2 = 0;
                }
            }
            if (radius2 > 50 * density) {
                if (!ring3Active)
                    ring3Active = true;
            }
            if (ring3Active) {
                if (radius3 < maxRadius * density) {
                    radius3 += 5;
                } else {
                    ring3Active = false;
                    radius3 = 0;
                }
            }
            if (radius3 > 50 * density) {
                if (!ring1Active)
                    ring1Active = true;
            }
            invalidate();
        }
    };

    public float density = SortKeyUtils.density;

    public RecordBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Falls back to 2 when SortKeyUtils.density reads 0.
        if (density == 0) {
            density = 2f;
        }

        centerY = (int) (135 * density);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(0xFFFFFFFF);
        paint.setAlpha(maxAlpha);
        maxRadius = (int) (75 * density);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (running) {
            if (ring1Active) {
                // For example, with density 2 and radius 100, the alpha is 120 − (100/2/5)·4 = 80;
                // it reaches 0 at radius 300.
                paint.setAlpha(maxAlpha - (int) ((radius1 / density / 5) * 4));
                canvas.drawCircle(getWidth() / 2, centerY, radius1, paint);
            }
            if (ring2Active) {
                paint.setAlpha(maxAlpha - (int) ((radius2 / density / 5) * 4));
                canvas.drawCircle(getWidth() / 2, centerY, radius2, paint);
            }
            if (ring3Active) {
                paint.setAlpha(maxAlpha - (int) ((radius3 / density / 5) * 4));
                canvas.drawCircle(getWidth() / 2, centerY, radius3, paint);
            }
            if (handler != null)
                handler.sendEmptyMessageDelayed(1, 80);
        }
    }

    /**
     * Only sets the flag; it does not invalidate the view, so restarting needs a redraw from
     * somewhere else.
     */
    public void setRun(boolean run) {
        this.running = run;
    }
}
