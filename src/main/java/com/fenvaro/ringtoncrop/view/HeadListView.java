/*
 * Keeps a separate header view drawn on top of the list rows, pinned at the top, which can be
 * pushed upward as the next section arrives. onMeasure measures the header, onLayout places it at
 * the top and then calls updateHeader. updateHeader asks the adapter for a state for the first
 * visible position and then hides the header, pins it or offsets and fades it. dispatchDraw paints
 * the header after the rows whenever headerVisible is set. The adapter must implement
 * PinnedHeaderAdapter.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeadListView extends ListView {

    public HeadListView(Context context) {
        super(context);
    }

    public HeadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * States returned for a position: 0 hides the header, 1 pins it fully opaque at the top, and 2
     * lets it be pushed up by the first row; updateHeader ignores any other value.
     */
    public interface PinnedHeaderAdapter {

        public int getPinnedHeaderState(int position);

        public void configurePinnedHeader(View header, int position, int alpha);
    }

    /**
     * The list adapter cast to the pinned-header contract in setAdapter; updateHeader dereferences
     * it whenever a header view is set.
     */
    public PinnedHeaderAdapter adapter;
    public View headerView;
    public boolean headerVisible;
    /**
     * Measured size of the header, taken in onMeasure and used for every header layout call.
     */
    public int headerWidth;
    public int headerHeight;

    public void setPinnedHeaderView(View view) {
        headerView = view;

        // The fading edge is turned off only when a header is set; requestLayout then triggers the
        // measure and layout passes that size and place the header.
        if (headerView != null) {
            setFadingEdgeLength(0);
        }
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement PinnedHeaderAdapter makes this cast throw
        // ClassCastException.
        this.adapter = (PinnedHeaderAdapter) adapter;
    }

    public void updateHeader(int firstVisibleItem) {
        if (headerView == null) {
            return;
        }
        int state = adapter.getPinnedHeaderState(firstVisibleItem);
        int alpha = 0xFF;
        switch (state) {
            case 0:
                headerVisible = false;
                break;
            case 1:
                adapter.configurePinnedHeader(headerView, firstVisibleItem, 255);
                if (headerView.getTop() != 0) {
                    headerView.layout(0, 0, headerWidth, headerHeight);
                }
                headerVisible = true;
                break;
            case 2:
                // Needs at least one child row. For example, with a header height of 40 and a
                // first row bottom of 30, y = −10 and alpha = 255·30/40 = 191, so the header
                // shifts up 10 pixels and partly fades.
                int bottom = getChildAt(0).getBottom();
                int height = headerView.getHeight();
                int y;
                if (bottom < height) {
                    y = bottom - height;
                    alpha = 0xFF * (height + y) / height;
                } else {
                    y = 0;
                }
                adapter.configurePinnedHeader(headerView, firstVisibleItem, alpha);
                if (headerView.getTop() != y) {
                    headerView.layout(0, y, headerWidth, headerHeight + y);
                }
                headerVisible = true;
                break;

        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // Drawn after the rows so that it covers them.
            drawChild(canvas, headerView, getDrawingTime());
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (headerView != null) {
            // Reset to the top first, so updateHeader only has to move it when the state calls for
            // an offset.
            headerView.layout(0, 0, headerWidth, headerHeight);

            int firstVisiblePostion = getFirstVisiblePosition();
            updateHeader(firstVisiblePostion);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            headerWidth = headerView.getMeasuredWidth();
            headerHeight = headerView.getMeasuredHeight();
        }
    }
}
