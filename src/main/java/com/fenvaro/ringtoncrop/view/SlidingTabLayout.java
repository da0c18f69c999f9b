/*
 * Builds a horizontal tab strip for a ViewPager or ViewPager2 and draws a colored bar under the
 * tabs that slides as pages scroll. setViewPager or setViewPager2 clears the strip, registers this
 * view's page listener, and adds one equal-width text tab per page through createTabView. The page
 * callbacks store the scroll position and offset and then invalidate, so onDraw can place the bar
 * between the current tab and the next one. Tapping a tab looks up its index and moves whichever
 * pager is attached. init runs from both constructors because later calls need its context, paint
 * and screen width.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

public class SlidingTabLayout extends LinearLayout {

    /**
     * Fraction of the way from currentPosition toward the next page, from 0 up to but not
     * including 1. It is written by the scroll callbacks and read by onDraw.
     */
    public float pageOffset;
    /**
     * Index of the page the scroll is currently leaving. onDraw uses it directly as a child index.
     */
    public int currentPosition;
    public ViewPager viewPager;
    public Paint rectPaint = null;
    // 底部矩形的高度
    public int rectHeight = 0;
    /**
     * Display width in pixels, not this view's width. Each tab gets an equal share of it.
     */
    public int screenWidth = 0;
    public Context context;
    public ViewPager2 viewPager2;

    public SlidingTabLayout(Context context) {
        super(context);
        init(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public final void init(Context context) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        this.context = context;
        rectPaint = new Paint();
        rectPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(Color.parseColor("#f2ca86"));
        // Converts 2 dp to pixels and truncates the result. For example, a density of 2.75 gives 5
        // px.
        rectHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int childCount = getChildCount();

        // Without children getChildAt would return null, so only the base drawing happens.
        if (childCount <= 0) {
            return;
        }

        int height = getHeight();
        View currentChild = getChildAt(currentPosition);
        int left = currentChild.getLeft();
        int right = currentChild.getRight();

        // Blends the bar's edges toward the next tab. For example, a current tab spanning 0–360
        // and a next tab spanning 360–720 at an offset of 0.25 give left = 90 and right = 450. The
        // last tab has no next child, so its bar is not blended.
        if (pageOffset > 0 && currentPosition < childCount - 1) {
            View nextChild = getChildAt(currentPosition + 1);
            left = (int) (pageOffset * nextChild.getLeft() + (1 - pageOffset) * left);
            right = (int) (pageOffset * nextChild.getRight() + (1 - pageOffset) * right);
        }
        // The bar fills the bottom rectHeight pixels of this view.
        canvas.drawRect(left, height - rectHeight, right, height, rectPaint);
    }

    public void setRectBottomColor(int color) {
        rectPaint.setColor(color);
    }

    /**
     * The adapter must already be set. Removing the listener before adding it keeps a single
     * registration when the same pager is passed again. An empty adapter skips the loop and its
     * division.
     */
    public void setViewPager(ViewPager viewPager) {
        this.removeAllViews();
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            PagerAdapter adapter = this.viewPager.getAdapter();
            int count = adapter.getCount();
            for (int i = 0; i < count; i++) {
                TextView mTextView = createTabView(context, screenWidth / count);
                // The first tab starts out shown as selected until onPageSelected recolors the
                // tabs.
                if (i == 0) {
                    mTextView.setTextColor(Color.WHITE);
                }
                mTextView.setText(adapter.getPageTitle(i));
                this.addView(mTextView);
            }
        }
    }

    public void setViewPager2(ViewPager2 viewPager2) {
        this.removeAllViews();
        this.viewPager2 = viewPager2;
        if (this.viewPager2 != null) {
            this.viewPager2.unregisterOnPageChangeCallback(pageChangeCallback);
            this.viewPager2.registerOnPageChangeCallback(pageChangeCallback);
            // Tab titles come from four fixed string resources, not from the adapter, and are
            // indexed by page position.
            String[] chapters = {
                    context.getResources().getString(2131756164),
                    context.getResources().getString(2131756163),
                    context.getResources().getString(2131756161),
                    context.getResources().getString(2131756160)
            };
            RecyclerView.Adapter adapter = this.viewPager2.getAdapter();
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                TextView mTextView = createTabView(context, screenWidth / count);
                if (i == 0) {
                    mTextView.setTextColor(Color.WHITE);
                }
                mTextView.setText(chapters[i]);
                this.addView(mTextView);
            }
        }
    }

    /**
     * The selected tab's text turns white and every other tab's text turns half-transparent white.
     * The TextView cast relies on every child being added through createTabView.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView view = (TextView) getChildAt(i);
                if (position == i) {
                    view.setTextColor(Color.WHITE);
                } else {
                    view.setTextColor(Color.parseColor("#7fffffff"));
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Saves the scroll state and schedules a redraw so the bar follows the page while it
            // is dragged.
            SlidingTabLayout.this.currentPosition = position;
            SlidingTabLayout.this.pageOffset = positionOffset;
            SlidingTabLayout.this.invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Does the same work as pageChangeListener, for ViewPager2.
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < getChildCount(); i++) {
                TextView view = (TextView) getChildAt(i);
                if (position == i) {
                    view.setTextColor(Color.WHITE);
                } else {
                    view.setTextColor(Color.parseColor("#7fffffff"));
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            SlidingTabLayout.this.currentPosition = position;
            SlidingTabLayout.this.pageOffset = positionOffset;
            SlidingTabLayout.this.invalidate();
        }
    };


    /**
     * Each tab is 50 dp tall, shows a single line with an end ellipsis, has 5 dp side padding, and
     * uses the theme's selectable background for touch feedback.
     */
    public final TextView createTabView(final Context context, int width) {
        TextView text = new TextView(context);
        text.setWidth(width);
        text.setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        text.setTextColor(Color.parseColor("#7fffffff"));
        text.setClickable(true);
        text.setSingleLine();
        text.setEllipsize(TextUtils.TruncateAt.END);

        int paddingLR = (int) (5 * context.getResources().getDisplayMetrics().density);
        text.setPadding(paddingLR, 0, paddingLR, 0);
        int sdk = Build.VERSION.SDK_INT;
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references, so resourceId holds the drawable that the theme
        // attribute points to.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        text.setBackgroundResource(typedValue.resourceId);

        text.setOnClickListener(new TabClickListener());
        return text;
    }

    public class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Finds the tapped tab's index by identity and smoothly scrolls each attached pager to
            // it. The pager's callbacks then update the tab colors and the bar.
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (v == getChildAt(i)) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(i, true);
                    }
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(i, true);
                    }
                    break;
                }
            }
        }

    }
}
