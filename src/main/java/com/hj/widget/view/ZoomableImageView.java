/*
 * Shows an image through an ImageView matrix built from two parts: a fit-to-view base matrix,
 * recomputed whenever the image or view size changes, and a user matrix holding pinch zoom,
 * double-tap zoom and drag panning. Gestures change only the user matrix and then call
 * applyMatrix, which multiplies the two, shifts the user matrix so the image keeps no gap at the
 * edges, or centres it where it is smaller than the view, and installs the result. Touch handling
 * also decides, per event, whether the parent may intercept, so paging in a parent happens only at
 * fitted scale with one finger.
 */
package com.hj.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放图片：双指缩放、双击放大/还原、放大后拖动；未放大时把横向滑动交给父控件（ViewPager）
 */
public class ZoomableImageView extends ImageView {

    /**
     * Limits are relative to the fitted size: 1 is fitted to the view, 4 is four times that.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * Maps the drawable's intrinsic size into the view, centred and aspect-preserving; identity
     * until the view and drawable both have a positive size.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the base matrix; only uniform scales and translations are
     * added, so its X scale entry is the zoom level.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Product of base then user matrix, rebuilt on every applyMatrix; rect is reused there to hold
     * the mapped image bounds.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Matrix scale type is required for setImageMatrix to take effect.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the total stays within 1 to MAX_SCALE: at scale 3 a
                // factor of 2 would give 6, so it becomes 4/3 and the result is exactly 4; at
                // scale 1 a factor of 0.8 becomes 1.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (scale * factor < 1f) {
                    factor = 1f / scale;
                } else if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (getScale() > 1f) {
                    resetImage();
                } else {
                    suppMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-dx, -dy);
                    applyMatrix();
                }
                return true;
            }
        });
    }

    /**
     * 还原到适应屏幕的大小
     */
    public void resetImage() {
        suppMatrix.reset();
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // 父类构造中设置图片时矩阵尚未创建
        if (baseMatrix != null) {
            updateBaseMatrix();
        }
    }

    @Override
    public void setImageResource(int resId) {
        // Recomputes the fit for the new image and clears any zoom.
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The fit depends on the view size, so a resize recomputes it and also drops the user's
        // zoom.
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event so a pinch and a drag or double tap can be recognised in
        // the same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // While zoomed or with two fingers down the parent may not intercept, so panning and
            // pinching are not stolen by a pager; at fit scale with one finger it may take
            // horizontal swipes.
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1f || event.getPointerCount() > 1);
        }
        // Consuming every event, including DOWN, keeps the rest of the gesture coming to this
        // view.
        return true;
    }

    /**
     * Reads the zoom from the user matrix only, so 1 always means fitted regardless of the image's
     * pixel size.
     */
    private float getScale() {
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Before layout the size is 0, and drawables without an intrinsic size report a
        // non-positive value; in those cases the base stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        // A new fit always starts unzoomed and unpanned.
        suppMatrix.reset();
        applyMatrix();
    }

    /**
     * 合成矩阵，并把图片限制在可见范围内（小于控件时居中）
     */
    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        Drawable d = getDrawable();
        if (d != null) {
            rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            // Per axis: if the image is no wider than the view it is centred, else any gap at the
            // left or right is closed. Example: view 1000 wide, image 600 wide at left 50 gives dx
            // = (1000 - 600) / 2 - 50 = 150, moving it to left 200.
            float dx = 0, dy = 0;
            if (rect.width() <= getWidth()) {
                dx = (getWidth() - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < getWidth()) {
                dx = getWidth() - rect.right;
            }
            if (rect.height() <= getHeight()) {
                dy = (getHeight() - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < getHeight()) {
                dy = getHeight() - rect.bottom;
            }
            // The correction is folded into the user matrix so the next gesture starts from the
            // clamped position, then the draw matrix is rebuilt with it.
            suppMatrix.postTranslate(dx, dy);
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
