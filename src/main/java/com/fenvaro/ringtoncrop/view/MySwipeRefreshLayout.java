/*
 * Decides, for each gesture, whether the parent may intercept touches. On down, the parent is
 * blocked. On move, horizontal-dominant motion hands control back to the parent unless vertical
 * motion was already seen in this gesture. Once vertical motion is seen, the parent stays blocked
 * until up or cancel. Every event is still passed to the superclass.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * 处理与父视图之间水平方向的滑动冲突
 */

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    public int downX = 0;
    /**
     * Set on the first vertical-dominant move and cleared on up or cancel; it keeps a vertical
     * gesture from being handed back to the parent midway.
     */
    public boolean scrolling = false;
    public int downY = 0;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                // Blocks the parent at the start, so the move events arrive here before any
                // handoff is decided.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Distances are measured from the down point, and a tie counts as horizontal; for
                // example, moving 10 across and 10 down hands control to the parent.
                if (Math.abs(x - downX) >= Math.abs(y - downY)) {
                    // 水平滑动，未开始上下滑动时允许父视图拦截此事件
                    if (!scrolling) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    // 上下滑动事件
                    scrolling = true;

                    // 禁止父视图拦截此事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                // 允许父视图拦截此事件
                getParent().requestDisallowInterceptTouchEvent(false);

                // Cleared so that the next gesture can again be handed to the parent.
                scrolling = false;
                break;
            default:
                break;
        }



        // Only the parent's interception is adjusted; the event is always passed on to the
        // superclass.
        return super.dispatchTouchEvent(event);
    }
}
