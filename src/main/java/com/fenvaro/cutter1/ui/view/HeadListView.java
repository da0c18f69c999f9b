/*
 * Extends ListView with one extra header view that is drawn over the top of the list and can be
 * pushed up and faded. onMeasure and onLayout size and place the header, updatePinnedHeader asks
 * the adapter what state the header should be in for a position, and dispatchDraw paints it last
 * so it covers the rows. The adapter given to setAdapter must also implement PinnedHeaderAdapter.
 */
package com.fenvaro.cutter1.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

public class HeadListView extends ListView {
	
	/**
	 * getHeaderState returns 0 to hide the header, 1 to show it at the top, or 2 to show it pushed
	 * up by the next section; configureHeader receives an alpha from 0 to 255 to apply.
	 */
	public static interface PinnedHeaderAdapter {
		
		int getHeaderState(int position);
		
		void configureHeader(View header, int position, int alpha);
	}
	
	public int headerHeight;
	public int headerWidth;
	public View pinnedHeader;
	public PinnedHeaderAdapter headerAdapter;
	public boolean headerVisible;

	public HeadListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HeadListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeadListView(Context context) {
		super(context);
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// The cast throws ClassCastException for an adapter that does not implement
		// PinnedHeaderAdapter.
		headerAdapter = (PinnedHeaderAdapter) adapter;
	}
	
	/**
	 * 更新header
	 * @param position
	 */
	public void updatePinnedHeader(int position) {
		if (pinnedHeader == null) {
			return;
		}
		
		// states: 0 = gone, 1 = visible, 2 = pushed up
		int state = headerAdapter.getHeaderState(position);
		// A state other than 0, 1 or 2 changes nothing, so the header keeps its previous
		// visibility and place.
		switch (state) {
		case 0:
			headerVisible = false;
			break;
		case 1:
		{
			headerAdapter.configureHeader(pinnedHeader, position, 255);
			if (pinnedHeader.getTop() != 0) {
				pinnedHeader.layout(0, 0, headerWidth, headerHeight);
			}
			headerVisible = true;
		}
		break;
		
		case 2:
		{
			View firstView = getChildAt(0);
			int bottom = firstView.getBottom();
			int viewHeight = pinnedHeader.getHeight();
			
			int headerTop;
			int y;
			int alpha = 255;
			// When the first row's bottom is above the header's height, the header slides up and
			// fades, e.g. height 40 and bottom 30 give y = -10 and alpha 255*30/40 = 191.
			if (bottom < viewHeight) {
				y = (bottom - viewHeight);
				alpha = 255 * (viewHeight + y) / viewHeight;
			} else {
				y = 0;
			}
			headerAdapter.configureHeader(pinnedHeader, position, alpha);
			
			headerTop = y;
			
			if (pinnedHeader.getTop() != headerTop) {
				pinnedHeader.layout(0, headerTop, headerWidth, headerHeight + headerTop);
			}
			headerVisible = true;
		}
		break;
		}
	}
	
	/**
	 * 显示header
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		
		if (headerVisible) {
			// Drawn after the list's own children so the header sits on top of whatever rows
			// scroll under it.
			drawChild(canvas, pinnedHeader, getDrawingTime());
		}
	}
	
	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (pinnedHeader != null) {
			// The header is reset to the top first, then updatePinnedHeader moves or hides it for
			// the current first visible row.
			pinnedHeader.layout(0, 0, headerWidth, headerHeight);
			updatePinnedHeader(getFirstVisiblePosition());
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		if (pinnedHeader != null) {
			// The header is measured with the list's own specs, and its size is kept for the
			// layout calls in updatePinnedHeader and onLayout.
			measureChild(pinnedHeader, widthMeasureSpec, heightMeasureSpec);
			headerWidth = pinnedHeader.getMeasuredWidth();
			headerHeight = pinnedHeader.getMeasuredHeight();
		}
	}
	
	public void setPinnedHeaderView(View view) {
		pinnedHeader = view;
		
		if (pinnedHeader != null) {
			// Fading edge is turned off when a header is set, so the top fade is not drawn.
			setFadingEdgeLength(0);
		}
		// Triggers measure and layout so the new header gets its size and position.
		requestLayout();
	}

}
