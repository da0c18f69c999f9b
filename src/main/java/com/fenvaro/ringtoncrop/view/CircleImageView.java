/*
 * Draws the current image as a circle filled by a bitmap shader that center-crops the bitmap to
 * the view. Every image setter first converts its input into a Bitmap, passing drawables through
 * toBitmap, and then calls updateShader. updateShader builds the shader, the circle radius and the
 * scale-and-offset matrix from the current view size, and onSizeChanged runs it again whenever the
 * size changes. Because ImageView's constructor can call the setters before this class's own
 * fields are initialized, the setupReady and pendingSetup flags defer the first shader build until
 * the constructor body runs.
 */
package com.fenvaro.ringtoncrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleImageView extends ImageView {

    /**
     * The only scale type this view accepts: getScaleType always reports it, and setScaleType
     * throws for any other value.
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * Used only for bitmaps that toBitmap renders from non-bitmap drawables; RGB_565 has no alpha
     * channel, so those bitmaps come out fully opaque.
     */
    public static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.RGB_565;

    public final RectF drawableRect =  new RectF();

    public final RectF viewRect =  new RectF();

    public final Matrix shaderMatrix =  new Matrix();

    public final Paint bitmapPaint =  new Paint();

    /**
     * Has no initializer, so a value set while ImageView's constructor runs survives; stays false
     * until this class's constructor body runs.
     */
    public boolean setupReady;

    /**
     * Set by updateShader when it is called too early; the constructors check it and run the
     * deferred build once the fields exist.
     */
    public boolean pendingSetup;

    /**
     * Source bitmap for the shader, replaced by each image setter; it may be null when there is no
     * image or conversion failed.
     */
    public Bitmap bitmap;

    /**
     * Half of the smaller view dimension, recomputed in updateShader; onDraw uses it as the
     * circle's radius.
     */
    public float circleRadius;

    public BitmapShader shader;

    public ColorFilter colorFilter;

    public int bitmapWidth;

    public int bitmapHeight;

    public CircleImageView(Context context) {
        super(context);
        super.setScaleType(DEFAULT_SCALE_TYPE);
        setupReady = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        super.setScaleType(DEFAULT_SCALE_TYPE);
        setupReady = true;
        if (pendingSetup) {
            updateShader();
            pendingSetup = false;
        }
    }

    /**
     * A BitmapDrawable hands back its own bitmap without drawing anything; any other drawable is
     * drawn into a new bitmap so the shader has pixels to sample.
     */
    public final Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            // A ColorDrawable, or any drawable without an intrinsic size, is drawn into a 2x2 bitmap.
            // Other drawables are rendered at their intrinsic size.
            Bitmap bitmap = drawable instanceof ColorDrawable
                    || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                    ? Bitmap.createBitmap(2, 2, BITMAP_CONFIG)
                    : Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    BITMAP_CONFIG);

            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
            // A null result makes the following updateShader call return early, so the shader is
            // not rebuilt.
            return null;
        }
    }

    @Override
    public ScaleType getScaleType() {
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable nothing is painted, even if bitmapPaint still holds a shader from an
        // earlier image.
        if (getDrawable() == null) {
            return;
        }

        // The centre uses integer division, so an odd size such as 101 puts the centre at 50.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, bitmapPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The radius and the shader matrix both depend on the view size, so they are rebuilt here.
        updateShader();
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        // Passing false is accepted but not forwarded to the superclass.
        if (adjustViewBounds) {
            throw new IllegalArgumentException("adjustViewBounds not supported.");
        }
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Compares by identity, so setting the same filter object again skips the redraw; the
        // filter goes on the circle's paint, not on the superclass.
        if (cf == colorFilter) {
            return;
        }

        colorFilter = cf;
        bitmapPaint.setColorFilter(colorFilter);
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        updateShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = toBitmap(drawable);
        updateShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        bitmap = toBitmap(getDrawable());
        updateShader();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP itself is accepted but not forwarded, because both constructors already set
        // it on the superclass.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    public final void updateShader() {
        // While the superclass constructor runs, the final RectF, Matrix and Paint fields are
        // still null, so the build is only flagged here.
        if (!setupReady) {
            pendingSetup = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // Before the first layout the size is 0×0, which gives a radius and scale of 0;
        // onSizeChanged later rebuilds everything with the real size.
        viewRect.set(0, 0, getWidth(), getHeight());
        drawableRect.set(viewRect);

        circleRadius = Math.min(drawableRect.height() / 2, drawableRect.width() / 2);

        shaderMatrix.set(null);

        float scale;
        float dx = 0;
        float dy = 0;

        // scale the bitmap so it covers the view (center crop) and center it
        if (drawableRect.height() * bitmapWidth > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight;
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = drawableRect.width() / bitmapWidth;
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adds 0.5 and truncates to int; in the example above, −50 + 0.5 = −49.5 becomes −49.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + drawableRect.left, (int) (dy + 0.5f) + drawableRect.top);

        shader.setLocalMatrix(shaderMatrix);

        invalidate();
    }
}
