/*
 * SwipeRefreshLayout that decides per gesture whether its parent may intercept touches: a mostly
 * vertical move keeps the gesture here until the finger lifts, while earlier horizontal moves let
 * the parent take it.
 */
package com.fenvaro.cutter1.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    public int downX;
    public int downY;
    public boolean isInterceptTouch = false;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int xDistance = Math.abs((int) ev.getX() - downX);
                int yDistance = Math.abs((int) ev.getY() - downY);
                // Once a move has been more vertical than horizontal the flag stays set, so later
                // sideways drift in the same gesture does not release the parent.
                if (xDistance < yDistance) {
                    isInterceptTouch = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (!isInterceptTouch) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                isInterceptTouch = false;
                break;
        }
        // Events are always passed on, so pull-to-refresh still handles them after the parent
        // rules are set.
        return super.dispatchTouchEvent(ev);
    }
}
