/*
 * A base canvas chart that keeps its bounds, padding, a translation offset and plot-area and grid
 * renderers. render draws through an off-screen bitmap that matches the chart size. Subclasses
 * draw in postRender, and calcPlotRange shrinks the plot area inside the bounds by the border
 * width and padding. refresh picks the draw mode that decides whether the buffer is cleared, drawn
 * over, or only replayed. The color getters return a light or dark variant depending on
 * drawModeColor.
 */
package com.hj.widget.timechart.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;

import com.hj.utils.LogUtil;

import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.plot.PlotGrid;
import org.xclcharts.renderer.plot.PlotGridRender;

public class BaseChart implements IStockChartRender {

    /**
     * Edges of the plot area are written by calcPlotRange; other drawing settings are reached
     * through getPlotArea.
     */
    protected StockChartAreaRender plotArea = null;

    protected PlotGridRender plotGrid = null;

    /**
     * Stays 0 until a setter is called.
     */
    private float mLeft = 0.0f; //left, top, right, bottom 为组件在视窗中的坐标;
    private float mTop = 0.0f;
    private float mRight = 0.0f;
    private float mBottom = 0.0f;

    private float mWidth = 0.0f;//width ,height 为组件的宽度,高度.
    private float mHeight = 0.0f;

    protected Context context;

    public boolean isFullScreenMode;//是否全屏模式

    public BaseChart(Context context) {
        this.context = context;
        initChart();
    }

    /**
     * Starts with no translation and creates the renderers once per chart instance. The bitmap
     * paint dithers whenever the buffer is copied to the screen.
     */
    private void initChart() {
        mTranslateXY[0] = 0.0f;
        mTranslateXY[1] = 0.0f;

        plotArea = new StockChartAreaRender();
        plotGrid = new PlotGridRender();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    private float mPaddingTop = 0.0f;
    private float mPaddingBottom = 0.0f;
    private float mPaddingLeft = 0.0f;
    private float mPaddingRight = 0.0f;

    /**
     * 设置Padding值
     *
     * @param left   左距离
     * @param top    上距离
     * @param right  右距离
     * @param bottom 下距离
     */
    public void setPadding(float left, float top, float right, float bottom) {
        // Only positive values replace a side, so zero or a negative value keeps the old padding.
        // For example, with top already 5, setPadding(10, 0, 10, 0) leaves top at 5.
        if (top > 0)
            mPaddingTop = top;
        if (bottom > 0)
            mPaddingBottom = bottom;
        if (left > 0)
            mPaddingLeft = left;
        if (right > 0)
            mPaddingRight = right;
    }

    public StockChartPlotArea getPlotArea() {
        return plotArea;
    }

    public PlotGrid getPlotGrid() {
        return plotGrid;
    }

    /**
     * 设置组件视窗绘制范围 ( 增对单一组件 )
     *
     * @param width  组件宽度
     * @param height 组件高度
     */
    public void setChartRange(float width, float height) {
        // Treats the chart as starting at the view's origin (0, 0).
        setChartRange(0, 0, width, height);
    }

    /**
     * 设置组件实际绘制区域坐标.
     *
     * @param startX 	统计图绘制起始点x坐标，相对所在view而言
     * @param startY 	统计图绘制起始点y坐标，相对所在view而言
     * @param width  	统计图所占总宽度
     * @param height 	统计图所占总高度
     */
    public void setChartRange(float startX, float startY, float width, float height) {

        // The start coordinates are stored only when positive, but right and bottom are always
        // start plus size. For example, (0, 0, 300, 200) leaves mLeft unchanged and sets right to
        // 300 and bottom to 200.
        if (startX > 0) this.mLeft = startX;
        if (startY > 0) this.mTop = startY;

        this.mRight = this.add(startX, width);
        this.mBottom = this.add(startY, height);

        if (Float.compare(width, 0.0f) > 0) {
            this.mWidth = width;
        }

        if (Float.compare(height, 0.0f) > 0) {
            this.mHeight = height;
        }

    }

    /**
     * 设置组件绘制范围
     *
     * @param left   左坐标值
     * @param top    上坐标值
     * @param right  右坐标值
     * @param bottom 底部坐标值
     */
    public void setChartRect(float left, float top, float right, float bottom) {
        // Edges are stored only when positive, but width and height are always recomputed from the
        // arguments. For example, (0, 0, 400, 300) gives a width of 400 and a height of 300.
        if (left > 0) this.mLeft = left;
        if (top > 0) this.mTop = top;
        if (right > 0) this.mRight = right;
        if (bottom > 0) this.mBottom = bottom;

        this.mWidth = Math.abs(right - left);
        this.mHeight = Math.abs(bottom - top);

    }

    public boolean isVerticalScreen() {
        // Float.compare returns -1 only when width is less than height, so a square chart does not
        // count as vertical.
        return Float.compare(mWidth, mHeight) == -1;//(width < height)
    }

    public float getLeft() {
        return this.mLeft;
    }

    public float getTop() {
        return this.mTop;
    }

    public float getRight() {
        return this.mRight;
    }

    public float getBottom() {
        return this.mBottom;
    }

    public float getWidth() {
        return this.mWidth;
    }

    public float getHeight() {
        return this.mHeight;
    }

    public float getPaddingTop() {
        return this.mPaddingTop;
    }

    public float getPaddingBottom() {
        return this.mPaddingBottom;
    }

    public float getPaddingLeft() {
        return this.mPaddingLeft;
    }

    public float getPaddingRight() {
        return this.mPaddingRight;
    }

    public PointF getCenterXY() {
        PointF point = new PointF();
        // For example, with left 10 and width 300, x is 10 + 150 = 160.
        point.x = this.getLeft() + this.div(this.getWidth(), 2.0f);
        point.y = this.getTop() + this.div(this.getHeight(), 2.0f);
        return point;
    }

    //拖动平移变量
    private float[] mTranslateXY = new float[2];

    //平移绘制点(x方向，y方向)
    public void setTranslateXY(float x, float y) {
        mTranslateXY[0] = x;
        mTranslateXY[1] = y;
    }

    /**
     * Returns the internal array itself, so a caller that writes to it changes the offset used by
     * the next render.
     */
    public float[] getTranslateXY() {
        return mTranslateXY;
    }

    /**
     * Insets each plot edge by the border width plus that side's padding. For example, with left
     * 0, border 1 and paddingLeft 20, the plot left is 21; with right 300 and paddingRight 10, the
     * plot right is 289. Call it after the chart range is set, or the plot area is based on the
     * old bounds.
     */
    protected void calcPlotRange() {

        float borderWidth = plotArea.getPlotBoderWidth();

        //重计算下实际范围
        plotArea.setBottom(this.sub(this.getBottom() - borderWidth, mPaddingBottom));

        LogUtil.d("debug", "plotArea left = " + getLeft() + "\t\tborderWidth=" + borderWidth + "\t\tmPaddingLeft=" + mPaddingLeft);
        plotArea.setLeft(this.add(this.getLeft() + borderWidth, mPaddingLeft));
        LogUtil.d("debug", "getLeft = " + plotArea.getLeft());

        LogUtil.d("debug", "plotArea right = " + getRight() + "\t\tborderWidth=" + borderWidth + "\t\tmPaddingRight=" + mPaddingRight);
        plotArea.setRight(this.sub(this.getRight() - borderWidth, mPaddingRight));
        LogUtil.d("debug", "getRight = " + plotArea.getRight());

        plotArea.setTop(this.add(this.getTop() + borderWidth, mPaddingTop));

    }

    /**
     * 设置绘制区域的背景色.
     * 示例:Color.rgb(99, 205, 218)
     *
     * @param bgcolor 颜色
     */
    public void setBackgroundColor(int bgcolor) {
        // Only changes the paint; the new color appears on the next render.
        this.getPlotArea().getBackgroundPaint().setColor(bgcolor);
    }

    /**
     * A hook for subclasses. The default draws nothing and returns true, and its result becomes
     * the return value of render.
     */
    protected boolean postRender(Canvas canvas) throws Exception {
        return true;
    }

    private Canvas bufferCanvas;

    private Bitmap bufferBitmap = null;
    /**
     * Stays in effect for every render until refresh changes it.
     */
    protected StockChartEnum.EnumDrawType drawMode = StockChartEnum.EnumDrawType.CLEAR_BUFFER;

    /**
     * 0 selects the light palette in the color getters; any other value selects the dark one.
     */
    public int drawModeColor = 0; //0是白色,1是黑色
    private Paint mBitmapPaint;

    /**
     * Returns false when the canvas is null or postRender returned false. Exceptions are logged
     * and rethrown.
     */
    @Override
    public boolean render(Canvas canvas) throws Exception {
        int qty = 0;
        //绘制视图区域
        if (canvas != null) {    //基类图表统一绘制开始...

            try {

                LogUtil.d("debug", "startRender");
                // The buffer is created from the current size (at least 1x1) and recreated when
                // the size changes.
                int bufferWidth = Math.max(1, (int) getWidth());
                int bufferHeight = Math.max(1, (int) getHeight());
                if (bufferBitmap == null || bufferBitmap.getWidth() != bufferWidth
                        || bufferBitmap.getHeight() != bufferHeight) {
                    bufferBitmap = Bitmap.createBitmap(bufferWidth, bufferHeight, Bitmap.Config.ARGB_8888);
                    bufferCanvas = new Canvas(bufferBitmap);
                }

                // Wiping the buffer first keeps the previous frame from showing through. In
                // IN_BUFFER mode this step is skipped, so new drawing lands on top of the old
                // buffer.
                if (drawMode == StockChartEnum.EnumDrawType.CLEAR_BUFFER) {
                    if (drawModeColor == 0) {
                        bufferCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
                    } else {
                        bufferCanvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
                    }
                }

                // The cached buffer is shown unchanged, and postRender draws straight onto the
                // screen canvas after the shift. The buffer is not updated, so this drawing does
                // not survive into later frames.
                if (drawMode == StockChartEnum.EnumDrawType.OVER_BUFFER) {
                    //先把上次绘制好的缓存bitmap绘制到屏幕上
                    canvas.drawBitmap(bufferBitmap, 0, 0, mBitmapPaint);

                    //画布偏移
                    canvas.translate(mTranslateXY[0], mTranslateXY[1]);
                    qty = this.postRender(canvas) ? 1 : 0;
                } else {
                    // Translation on bufferCanvas is restored after each render in CLEAR_BUFFER
                    // and IN_BUFFER mode.
                    int saveCount = bufferCanvas.save();
                    try {
                        bufferCanvas.translate(mTranslateXY[0], mTranslateXY[1]);
                        qty = this.postRender(bufferCanvas) ? 1 : 0;
                    } finally {
                        bufferCanvas.restoreToCount(saveCount);
                    }
                    // The buffer is copied at (0, 0) without the shift; the translation was
                    // applied only inside the buffer.
                    canvas.drawBitmap(bufferBitmap, 0, 0, mBitmapPaint);
                    LogUtil.d("debug", "endRender");
                }
            } catch (Exception e) {
                // The exception is rethrown, so the caller sees the failure; the buffer may hold a
                // partly drawn frame.
                LogUtil.e("debug", "excetion = " + e.getMessage());
                throw e;
            }

        }

        return qty > 0;
    }

    //    *******************************************图表颜色******************************************************************************************************
    public int getRedColor() {
        // Each getter below picks its light value when drawModeColor is 0 and its dark value
        // otherwise; the getters with a single value are the same in both palettes.
        return drawModeColor == 0 ? Color.rgb(251, 71, 71) : Color.rgb(251, 71, 71);
    }

    public int getTextColor() {
        return drawModeColor == 0 ? Color.rgb(134, 134, 134) : Color.WHITE;
    }

    public int getDividerBgColor() {
        return drawModeColor == 0 ? Color.rgb(233, 233, 233) : Color.rgb(51, 51, 51);
    }

    public int getDividerDarkColor() {
        return drawModeColor == 0 ? Color.rgb(137, 137, 137) : Color.rgb(152, 167, 183);
    }

    public int getDividerRedColor() {
        return Color.rgb(252, 97, 97);
    }

    public int getDividerYellowColor() {
        return Color.rgb(246, 128, 0);
    }

    public int getPinkColor() {
        return Color.argb(204, 255, 76, 148);
    }

    public int getYellowColor() {
        return drawModeColor == 0 ? Color.argb(204, 255, 180, 0) : Color.argb(255, 227, 172, 0);
    }

    public int getBlueColor() {
        return drawModeColor == 0 ? Color.argb(204, 90, 128, 215) : Color.argb(255, 94, 164, 246);
    }

    public int getGreenColor() {
        return Color.rgb(67, 183, 97);
    }

    /**
     * Plain float arithmetic. Division by zero yields Infinity or NaN instead of throwing.
     */
    protected float add(float v1, float v2) {
        return v1 + v2;
    }

    /**
     * Only stores the mode; it takes effect on the next render call.
     */
    public void refresh(StockChartEnum.EnumDrawType intype) {
        drawMode = intype;
    }

    protected float sub(float v1, float v2) {
        return v1 - v2;
    }

    protected float mul(float v1, float v2) {
        return v1 * v2;
    }

    protected float div(float v1, float v2) {
        return v1 / v2;
    }

    protected float dtof(double v) {
        return MathHelper.getInstance().dtof(v);
    }

    /**
     * Height of text drawn with this paint's font settings, as measured by the XCL-Charts
     * DrawHelper.
     */
    public int getTextHeight(Paint paint) {
        int textHeight = DrawHelper.getInstance().getPaintFontHeight(paint);
        return textHeight;
    }

    public void setDrawModeColor(int drawModeColor) {
        this.drawModeColor = drawModeColor;
    }
}
