/*
 * Measures text width with a shared TextPaint and caches the result until something marks it
 * stale. The flag d means the cached width c is out of date; f recomputes only when it is set, and
 * font callbacks, appearance changes or callers through i set it again. A weakly held delegate is
 * told through a() whenever the measurement may have changed, so this object does not keep the
 * delegate alive.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class a0_2 {
    public TextAppearance f;
    public final TextPaint a;
    public boolean d;
    public float c;
    /**
     * Fonts served from cache need no remeasure; only a failed or freshly loaded font marks the
     * width stale and notifies the delegate.
     */
    public final TextAppearanceFontCallback b = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int fontResolutionFailReason) {
            a0_2.this.d = true;
            b_2 delegate = a0_2.this.e.get();
            if (delegate != null) {
                delegate.a();
            }
        }

        @Override
        public void onFontRetrieved(Typeface tf, boolean isLoadedFromCache) {
            if (!isLoadedFromCache) {
                a0_2.this.d = true;
                b_2 delegate = a0_2.this.e.get();
                if (delegate != null) {
                    delegate.a();
                }
            }
        }
    };
    public WeakReference<b_2> e = new WeakReference(null);

    public a0_2(b_2 delegate) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        a = new TextPaint(1);
        d = true;
        g(delegate);
    }

    public final float c(CharSequence text) {
        if (text == null) {
            return 0.0f;
        }
        return a.measureText(text, 0, text.length());
    }
    public TextAppearance d() {
        return f;
    }
    public TextPaint e() {
        return a;
    }
    /**
     * The cache is not keyed by text: a different string returns the old width unless d was set,
     * so callers must call i(true) when the text changes.
     */
    public float f(String text) {
        if (!d) {
            return c;
        }
        float measureTextWidth = c(text);
        c = measureTextWidth;
        d = false;
        return measureTextWidth;
    }
    public void g(b_2 delegate) {
        e = new WeakReference(delegate);
    }
    public void h(TextAppearance textAppearance, Context context) {
        // Reference comparison, so passing the same TextAppearance again does nothing, not even a
        // delegate notification.
        if (this.f != textAppearance) {
            this.f = textAppearance;
            if (textAppearance != null) {
                textAppearance.updateMeasureState(context, a, b);
                b_2 delegate = e.get();
                if (delegate != null) {
                    a.drawableState = delegate.getState();
                }
                textAppearance.updateDrawState(context, a, b);
                d = true;
            }
            b_2 delegate2 = e.get();
            if (delegate2 != null) {
                delegate2.a();
                delegate2.onStateChange(delegate2.getState());
            }
        }
    }
    public void i(boolean dirty) {
        d = dirty;
    }
    public void j(Context context) {
        f.updateDrawState(context, a, b);
    }
    public interface b_2 {
        int[] getState();
        void a();
        boolean onStateChange(int[] state);
    }
}
