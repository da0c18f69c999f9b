/*
 * Shows a vertical index of A–Z plus '#'. The touch Y position is mapped to a letter. On down and
 * move, a newly reached letter is reported to the listener and highlighted; on up or cancel the
 * highlight is cleared and onLetterReleased is called. The touch code also decides whether the
 * parent may intercept, the same way MySwipeRefreshLayout does. onDraw spaces the letters evenly
 * down the view and draws the indicator bitmap behind the selected letter, and setChoose selects a
 * letter from code.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import app.base.common.util.SortKeyUtils;

public class FastFindContactView extends ImageButton {

    public OnLetterChangeListener listener;

    /**
     * Index into letters of the highlighted entry; −1 means nothing is highlighted.
     */
    public int selectedIndex = -1;
    public Paint paint;
    public Bitmap indicatorBitmap;
    public char[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y',
            'Z','#'};

    /**
     * A 12-pixel base size scaled by SortKeyUtils.density.
     */
    public int textSize = (int) (12 * SortKeyUtils.density);

    /**
     * Computed on the first draw from the height at that time and not updated afterwards.
     */
    public int itemHeight = 0;
    public int letterWidth;
    public int letterAscent;

    public int downX = 0;
    public boolean scrolling = false;
    public int downY = 0;

    public FastFindContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        indicatorBitmap = BitmapFactory.decodeResource(getResources(), 2131230825);


    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // For example, a height of 540 and a touch at y = 100 give 100/540·27 = 5, which is 'F'. A
        // touch at the very bottom gives 27, which the range checks below reject.
        int index = (int) (event.getY() /getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 手指按下或者滑动换成相应的组，进行相关的事件提示
                if (selectedIndex != index) {
                    // With no listener set, the selection is not updated either, so nothing is
                    // highlighted.
                    if (null != listener && index >= 0 && index < letters.length) {
                        listener.onLetterChanged(String.valueOf(letters[index]));
                        selectedIndex = index;
                        invalidate();
                    }
                }

                downX = (int) event.getX();
                downY = (int) event.getY();

                // 禁止父视图拦截此事件
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // 手指按下或者滑动换成相应的组，进行相关的事件提示
                if (selectedIndex != index) {
                    if (null != listener && index >= 0 && index < letters.length) {
                        listener.onLetterChanged(String.valueOf(letters[index]));
                        selectedIndex = index;
                        invalidate();
                    }
                }

                int x = (int) event.getX();
                int y = (int) event.getY();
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
                // 手指抬起，重置
                selectedIndex = -1;
                if (listener != null) {
                    listener.onLetterReleased();
                }
                invalidate();

                // 允许父视图拦截此事件
                getParent().requestDisallowInterceptTouchEvent(false);

                scrolling = false;
                break;
            default:
                break;
        }

        // Returns true even for actions it ignores, so the view consumes the whole gesture.
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (itemHeight == 0) {
            // For example, a height of 540 gives 540/27 = 20 pixels per letter.
            itemHeight = getHeight() / letters.length;
        }

        if (letterWidth == 0) {
            Rect r = new Rect();
            paint.getTextBounds(String.valueOf(letters[0]), 0, 1, r);
            letterWidth = r.right - r.bottom;
            letterAscent = r.bottom - r.top;
        }

        int width = indicatorBitmap.getWidth();
        int height = indicatorBitmap.getHeight();

        float tempX = 0, tempY = 0, tempXB = 0, tempYB = 0;
        for (int i = 0; i < letters.length; i++) {

            tempX = getWidth() / 2 - letterWidth / 2; // x坐标
            // This is the text baseline, so 'A' sits on y = 20 and '#' on y = 540 in the example
            // above.
            tempY = itemHeight * (i + 1); // y坐标

            // Center for the indicator: the letter's horizontal middle, and half the text-bounds
            // height above the baseline.
            tempXB = tempX + letterWidth / 2; // 大圆坐标
            tempYB = tempY - letterAscent / 2;


            Log.d("onDraw: ==",width + "==" +height);

            // 根据选中的索引选择画笔颜色
            if (i == selectedIndex) {
                paint.setColor(0xffffffff);
                // The indicator is drawn before the letter, so the letter appears on top of it.
                canvas.drawBitmap(indicatorBitmap,tempXB - width / 2,tempYB - height / 2,null);
            } else {
                paint.setColor(Color.parseColor("#828282"));
            }
            canvas.drawText(String.valueOf(letters[i]), tempX , tempY, paint);
        }
    }

    /**
     * 动态设置指定哪个组为选中状态
     */
    public void setChoose(String index) {

        // Matches by the letter's string, so "C" selects index 2. With no match, the previous
        // selection is kept, but the view is still redrawn.
        for (int i = 0; i < letters.length; i++) {
            if (String.valueOf(letters[i]).equals(index)) {
                selectedIndex = i;
            }
        }
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
        void onLetterReleased();
    }
}
