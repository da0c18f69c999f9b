/*
 * Puts a tappable clear icon at the end of a TextView and turns taps on either relative compound
 * drawable into callbacks. setClearIcon loads and sizes the drawable, then either installs it with
 * a listener that empties the text, or strips all compound drawables. setDrawableTouchListener
 * does the hit test on finger-up, mirroring the horizontal ranges when the layout is
 * right-to-left, so the start and end icons map to the correct screen sides.
 */
package app.audio;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.RtlUtils;

public abstract class ClearButtons {
    /**
     * When isClear is false only the drawables are removed; any touch listener set earlier stays,
     * but with no drawables it finds nothing to hit and returns false.
     */
    public static void setClearIcon(final TextView textView, int srcDrawable, boolean isClear) {
        Drawable endDrawable = null;
        try {
            endDrawable = ContextCompat.getDrawable(textView.getContext(), srcDrawable);
            // Bounds must be set by hand because setCompoundDrawablesRelative, unlike the
            // WithIntrinsicBounds variant, draws with the drawable's existing bounds, and the
            // touch test later reads getBounds().width().
            endDrawable.setBounds(0, 0, endDrawable.getMinimumWidth(), endDrawable.getMinimumHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isClear) {
            textView.setCompoundDrawablesRelative(null, null, endDrawable, null);
            setDrawableTouchListener(textView, new DrawableClickListener() {
                @Override
                public void onStartDrawableClick() {

                }

                @Override
                public void onEndDrawableClick() {
                    // Clearing only non-empty text avoids firing text-change listeners for a
                    // no-op.
                    if (!TextUtils.isEmpty(textView.getText().toString())) {
                        textView.setText("");
                    }

                }
            });
        } else {
            textView.setCompoundDrawablesRelative(null, null, null, null);

        }
    }


    /**
     * setOnTouchListener replaces any listener already on the view, so the last call wins. Only
     * ACTION_UP that lands inside an icon's range returns true; every other event returns false,
     * leaving normal focus, cursor and selection handling alone.
     */
    public static void setDrawableTouchListener(final TextView textView, final DrawableClickListener listener) {
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
                    // 左边按钮
                    Drawable startDrawable = textView.getCompoundDrawablesRelative()[0];
                    if (startDrawable != null) {
                        if (RtlUtils.isRtl()) {
                            // In RTL the start icon sits at the right edge: with width 300,
                            // paddingStart 16 and a 24-wide icon, x from 260 to 284 counts as a
                            // hit.
                            if (event.getX() >= textView.getWidth() - textView.getPaddingStart() - startDrawable.getBounds().width() && event.getX() <= textView.getWidth() - textView.getPaddingStart()) {
                                listener.onStartDrawableClick();
                                return true;
                            }
                        } else {
                            // In LTR the start icon sits after the start padding: paddingStart 16
                            // and a 24-wide icon give hits for x from 16 to 40.
                            if (event.getX() >= textView.getPaddingStart() && event.getX() <= textView.getPaddingStart() + startDrawable.getBounds().width()) {
                                listener.onStartDrawableClick();
                                return true;
                            }
                        }
                    }
                    // 右边按钮
                    Drawable endDrawable = textView.getCompoundDrawablesRelative()[2];
                    if (endDrawable != null) {
                        if (RtlUtils.isRtl()) {
                            if (event.getX() >= textView.getPaddingEnd() && event.getX() <= textView.getPaddingEnd() + endDrawable.getBounds().width()) {
                                listener.onEndDrawableClick();
                                return true;
                            }
                        } else {
                            // Mirror of the start case: width 300, paddingEnd 16, icon 24 wide
                            // gives hits for x from 260 to 284 in LTR, while the RTL branch above
                            // uses 16 to 40.
                            if (event.getX() >= textView.getWidth() - textView.getPaddingEnd() - endDrawable.getBounds().width() && event.getX() <= textView.getWidth() - textView.getPaddingEnd()) {
                                listener.onEndDrawableClick();
                                return true;
                            }
                        }
                    }
                }
                return false;
            }
        });
    }

    public interface DrawableClickListener {
        void onStartDrawableClick();

        void onEndDrawableClick();
    }

}
