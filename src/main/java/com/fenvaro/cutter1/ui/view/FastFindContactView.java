/*
 * Draws a vertical A–Z plus '#' index bar and reports which letter a finger is over.
 * dispatchTouchEvent maps the touch Y to a row, stores it in touchedIndex, calls the listener and
 * redraws; onDraw reads touchedIndex, selectedIndex and the letter list to choose each row's
 * colour. setSelected and setLetterList are the external inputs that change what is highlighted or
 * dimmed. Touch handling also decides, through requestDisallowInterceptTouchEvent, whether the
 * parent may take over the gesture.
 */
package com.fenvaro.cutter1.ui.view;

import util.DimenUtils;
import androidx.core.content.ContextCompat;
import app.media2.ColorIds;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.cutterbase.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class FastFindContactView extends View {

    /**
     * Each row of the bar is one entry here, top to bottom, so a row index from touch or drawing
     * is also an index into this array; 27 rows in all.
     */
    public final char[] letters = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', '#'};

    /**
     * Both indexes use -1 for "none", and a row matching either one gets the highlight box in
     * onDraw.
     */
    public int selectedIndex = -1;
    public int touchedIndex = -1;
    public Paint paint;
    public RectF rectF;
    /**
     * Distinct letters that occur in the contacts given to setLetterList; while it is null every
     * row is drawn in the faint colour.
     */
    public List<Character> list;
    public FastFindContactView.OnLetterChangeListener listener;

    public FastFindContactView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(DimenUtils.toPx(context, 12.0F));
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        rectF = new RectF();
    }

    /**
     * Converts dp to pixels by screen density plus 0.5, e.g. 8dp at density 2 gives 16.5; the
     * result stays a float and is not rounded.
     */
    public final float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Scales Y to a row, e.g. height 540 and y 100 gives 100/540*27 = 5, which is 'F'; y at or
        // below the bottom edge gives 27 or more and is rejected by the bounds check.
        int index = (int) ((event.getY() / getHeight()) * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Fires only when the row changes, so holding still on one letter reports it once;
                // with no listener set, touchedIndex is not updated either.
                if (touchedIndex != index && listener != null) {
                    if (index >= 0 && index < letters.length) {
                        listener.onLetterChanged(letters[index]);
                        touchedIndex = index;
                        invalidate();
                    }
                }
                // The down point is kept so ACTION_MOVE can compare horizontal and vertical travel
                // against it.
                xDownDistance = (int) event.getX();
                yDownDistance = (int) event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIndex != index && listener != null) {
                    if (index >= 0 && index < letters.length) {
                        listener.onLetterChanged(letters[index]);
                        touchedIndex = index;
                        invalidate();
                    }
                }

                int xMove = (int) event.getX();
                int yMove = (int) event.getY();

                int xDistance = Math.abs(xMove - xDownDistance);
                int yDistance = Math.abs(yMove - yDownDistance);
                // A move with more vertical than horizontal travel locks the gesture to this view
                // until up or cancel; horizontal moves hand it back to the parent only while that
                // lock is not yet set.
                if (xDistance < yDistance) {
                    isInterceptTouch = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (!isInterceptTouch) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing touchedIndex removes the finger highlight, leaving only selectedIndex
                // shown after the redraw.
                touchedIndex = -1;
                if (listener != null) {
                    listener.onTouchReleased();
                }
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                isInterceptTouch = false;
                break;

        }
        // Returning true for every action keeps this view receiving the whole gesture, including
        // moves outside its bounds.
        return true;
    }

    public int xDownDistance = 0;
    public int yDownDistance = 0;
    public boolean isInterceptTouch = false;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rows split the height evenly; fontAlign is the midpoint between ascent (negative) and
        // descent, so subtracting it from centerY places the baseline where the glyph looks
        // vertically centred.
        float itemHeight = 1.0f * getHeight() / letters.length;
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontAlign = (fontMetrics.ascent + fontMetrics.descent) / 2;

        for (int i = 0; i < letters.length; i++) {
            String text = String.valueOf(letters[i]);
            float measureText = paint.measureText(text);

            float xPos = getWidth() * 0.5f - measureText * 0.5f;
            float centerX = getWidth() * 0.5f;
            float centerY = i * itemHeight + itemHeight * 0.5f;

            float radius = dpToPx(8);
            float cornerRadius = dpToPx(3);
            // The highlight is a rounded square of 8dp half-size around the row centre, and the
            // letter on top of it is drawn white.
            if (i == selectedIndex || i == touchedIndex) {
                paint.setColor(ContextCompat.getColor(getContext(), ColorIds.letterHighlight));

                rectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                paint.setColor(Color.WHITE);

            } else if (list != null && list.contains(letters[i])) {
                // Letters present in the contact list are drawn in solid grey; the else branch
                // uses the same grey with an alpha prefix, so absent letters look faded.
                paint.setColor(Color.parseColor("#828282"));
            } else {
                paint.setColor(Color.parseColor("#80828282"));
            }

            canvas.drawText(text, xPos, centerY - fontAlign, paint);
        }
    }

    public void setOnLetterChangeListener(FastFindContactView.OnLetterChangeListener listener) {
        this.listener = listener;
    }

    // 选中
    public void setSelected(char c) {
        // A character not in the array leaves selectedIndex as it was, so the previous selection
        // stays highlighted.
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] == c) {
                selectedIndex = i;
            }
        }
        invalidate();
    }

    public void setLetterList(List<Contact> list2) {
        // Iterates a copy so the caller's list is not read directly during the loop; an empty
        // input leaves the letter list empty and every row faded.
        List<Contact> duplicateList = new ArrayList<>(list2);
        if (list == null) {
            list = new ArrayList<>();
        } else {
            list.clear();
        }
        for (Contact contact : duplicateList) {
            char c = contact.getLetter();
            // Duplicate letters are skipped, so the list holds each letter at most once.
            if (!list.contains(c)) list.add(c);
        }
        invalidate();
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(char letter);

        void onTouchReleased();
    }
}
