/*
 * Draws stroke lines, range boxes, buy/sell markers and MACD markers on top of a K-line chart from
 * data held by an adapter. drawZen is the entry point: each calc method matches adapter records to
 * the visible candles by exact date value and turns prices into screen Points, then the matching
 * draw method paints lines and rectangles straight onto the canvas and queues text and circles in
 * the view's draw buffer manager. Buy/sell and MACD markers are built from the stroke points, so
 * strokes must be computed first. The Paint objects are shared and recoloured for each element
 * drawn. setZenAdapter must be called before drawZen or getZsPoints, since both read the adapter
 * without a null check.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Point;

import com.github.zaldavex.kchartlib.chart.BaseKChartView;
import com.github.zaldavex.kchartlib.chart.EntityImpl.KLineImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBiImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenBuySaleImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenMacdImpl;
import com.github.zaldavex.kchartlib.chart.EntityImpl.ZenZsImpl;
import com.github.zaldavex.kchartlib.chart.impl.IZenAdapter;

import java.util.ArrayList;
import java.util.List;

public class ZenDraw
{
    /**
     * Read once from the view in the constructor and used only by getZenColor; the draw methods
     * ask the view for its colours on each call instead.
     */
    private int             redColor;
    private int             greenColor;
    //画笔
    private Paint           mBiPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by stroke labels (centre-aligned) and box labels (right-aligned), so drawZenBi and
     * drawZenZs each set the alignment before drawing.
     */
    private Paint           mTextPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint           mBuySalePaint  = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint           mMacdPaint     = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint           mZsPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fill paint for the translucent background bands drawn in both the main and child rectangles.
     */
    private Paint           mBgPaint       = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setZenAdapter is called.
     */
    private IZenAdapter mZenAdapter;

    public ZenDraw(BaseKChartView view){
        // Dash pattern of 5 px drawn and 5 px gap with phase 1, which makes every stroke line
        // dashed.
        PathEffect effects = new DashPathEffect(new float[] { 5, 5, 5, 5},
                1);
        mBiPaint.setPathEffect(effects);
        mBiPaint.setStyle(Paint.Style.STROKE);
        // One dp plus one extra pixel, so the line is never thinner than one pixel plus the dp
        // width.
        mBiPaint.setStrokeWidth(view.dp2px(1)+1);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(view.dp2px(8));

        mZsPaint.setStyle(Paint.Style.STROKE);
        mZsPaint.setStrokeWidth(view.dp2px(1)+1);

        mBuySalePaint.setTextAlign(Paint.Align.CENTER);
        mBuySalePaint.setStyle(Paint.Style.STROKE);
        mBuySalePaint.setTextSize(view.dp2px(8));
        //设置类型为填充
        mBgPaint.setStyle(Paint.Style.FILL);

        mMacdPaint.setStyle(Paint.Style.FILL);

        redColor = view.getRedColor();
        greenColor =view.getGreenColor();
    }

    public IZenAdapter getAdapter()
    {
        return mZenAdapter;
    }


    public void setZenAdapter(IZenAdapter adapter)
    {
        this.mZenAdapter = adapter;
    }


    /**
     * Stroke points are computed once and reused: buy/sell and MACD markers appear only on dates
     * that have a stroke point and take their x from it. Bands and stroke lines are drawn first,
     * so the boxes end up on top of them.
     */
    public void drawZen(Canvas canvas,BaseKChartView view, int startIndex, int stopIndex){
        ArrayList biPoints = calcZenBiData(view,startIndex,stopIndex);
        drawZenBi(biPoints,canvas,view);
        ArrayList zsPoints = calcZenZsData(view,startIndex,stopIndex);
        drawZenZs(zsPoints,canvas,view,startIndex,stopIndex);
        ArrayList<ZenBuySalePoint> buySalePoints = calcZenBuySaleData(view,biPoints);
        drawZenBuySale(buySalePoints,canvas,view);
        //只有在时macd指标的时候需要处理买卖点的macd分析线
        if (view.getCurrentChildDraw() == 1){
            ArrayList<ZenMacdPoint> macdPoints = calcZenMacdData(view,biPoints);
            drawZenMacd(macdPoints,canvas,view);
        }
    }

    /**
     * A box is red when the box before it in the adapter list has a high head less than or equal
     * to its own, and green otherwise or when it has no predecessor. For example, previous 10.5
     * and current 11.0 give red, previous 11.0 and current 10.5 give green, and equal values give
     * red.
     */
    private int getZenColor(ZenZsImpl curData,ZenZsImpl preData){
        int color = greenColor;
        if (preData != null){
            if (preData.getHigh_head() <= curData.getHigh_head()){
                color = redColor;
            }
        }
        return  color;
    }

    /**
     * 将笔数据转换为对应的坐标
     * */
    private ArrayList calcZenBiData(BaseKChartView view,int startIndex, int stopIndex){
        // For each visible index, the stroke list is scanned in order until the first record with
        // the same date value. Only that first match is used, and candles with no match add
        // nothing. The result is ordered by candle index, with x from getX(i) and y from the
        // stroke value's position on the main axis.
        ArrayList biPoints = new ArrayList();
        List<ZenBiImpl> biDatas = mZenAdapter.getBiData();
        for (int i = startIndex;i <= stopIndex;i++){
            // Every chart item is assumed to be a KLineImpl; any other type throws
            // ClassCastException here.
            KLineImpl point = (KLineImpl) view.getItem(i);
            for (int j = 0;j  < biDatas.size();j++){
                if (point.getDateValue() == biDatas.get(j).getDateValue()){
                    int currentPointX = (int) view.getX(i);
                    int currentPointY = (int) view.getMainY(biDatas.get(j).getValue());
                    Point p = new Point(currentPointX,currentPointY);
                    ZenBiPoint zenBiPoint = new ZenBiPoint(p,biDatas.get(j),point);
                    biPoints.add(zenBiPoint);
                    break;
                }
            }
        }
        return biPoints;
    }
    /**
     * 将zs数据线转换为对应的坐标
     * */
    private ArrayList calcZenZsData(BaseKChartView view,int startIndex, int stopIndex){
        // tempZsPoint holds the box being built as the visible candles are walked. It opens on the
        // first candle that falls inside any box's date range. startPoint is set only when a
        // candle lands exactly on the start date, so a box that began before the window keeps a
        // null startPoint. The box is added when a candle lands on its end date. zmark records the
        // list index that supplies the colour of a box still open at the right edge.
        ArrayList zsPoints = new ArrayList();
        List<ZenZsImpl> zsDatas = mZenAdapter.getZsData();
        ZenZsPoint tempZsPoint = null;
        int zmark = 0;
        for (int i = startIndex;i <= stopIndex;i++){
            KLineImpl point = (KLineImpl) view.getItem(i);
            for (int z = 0;z < zsDatas.size();z++){
                // Both ends of the date range are inclusive.
                if (point.getDateValue() >= zsDatas.get(z).getStartDateValue() && point.getDateValue() <= zsDatas.get(z).getEndDateValue()){
                    if (tempZsPoint == null) {
                        tempZsPoint = new ZenZsPoint(zsDatas.get(z));
                        zmark = z;
                    }
                    if (point.getDateValue() == zsDatas.get(z).getStartDateValue()){
                        int x = (int) view.getX(i);
                        int y = (int) view.getMainY(zsDatas.get(z).getHigh_head());
                        tempZsPoint.startPoint = new Point(x,y);
                        break;
                    }else if (point.getDateValue() == zsDatas.get(z).getEndDateValue()){
                        int x = (int) view.getX(i);
                        int y = (int) view.getMainY(zsDatas.get(z).getLow_tail());
                        tempZsPoint.endPoint = new Point(x,y);
                        //设置颜色
                        tempZsPoint.color = getZenColor(zsDatas.get(z),z > 0 ? zsDatas.get(z-1) : null);
                        //加入数组
                        zsPoints.add(tempZsPoint);
                        tempZsPoint = null;
                        zmark = z;
                        break;
                    }
                }
            }
        }
        // A box that never reached its end date inside the window is still added, with a null
        // endPoint, and drawZenZs draws it out to the right edge.
        if (tempZsPoint != null){
            tempZsPoint.color = getZenColor(zsDatas.get(zmark),zmark > 0 ? zsDatas.get(zmark-1) : null);
            zsPoints.add(tempZsPoint);
        }
        return zsPoints;
    }

    /**
     * 将买卖点数据转换为对应的坐标
     * */
    private ArrayList<ZenBuySalePoint> calcZenBuySaleData(BaseKChartView view,ArrayList<ZenBiPoint> biPoints){
        // Markers are placed only on dates that also have a stroke point, so a buy/sell record on
        // a date with no visible stroke is not shown. Records with sale 1 are placed above the
        // stroke point and all others below. The offset is the label text size plus the padding
        // plus the radius; with a text size of 24 px, padding of 18 px and radius of 15 px, the
        // marker centre sits 57 px away from the point.
        ArrayList<ZenBuySalePoint> buySalePoints = new ArrayList<ZenBuySalePoint>();
        List<ZenBuySaleImpl> buySalesDatas = mZenAdapter.getBuySaleData();
        int padding = view.dp2px(6);
        // Same value as the circle radius used in drawZenBuySale, so the offset clears the whole
        // circle.
        int radius = view.dp2px(5);
        for (ZenBiPoint biPoint:biPoints){
            for (int j = 0;j < buySalesDatas.size();j++){
                if (biPoint.data.getDateValue() == buySalesDatas.get(j).getDateValue()){
                    Point p = new Point();
                    p.x = biPoint.point.x;
                    if (buySalesDatas.get(j).getSale() == 1){
                        p.y = (int) (biPoint.point.y - mTextPaint.getTextSize() -padding - radius);
                    }else {
                        p.y = (int) (biPoint.point.y + mTextPaint.getTextSize() + padding + radius);
                    }
                    ZenBuySalePoint zenBuySalePoint = new ZenBuySalePoint(p,buySalesDatas.get(j));
                    buySalePoints.add(zenBuySalePoint);
                    break;
                }
            }
        }
        return buySalePoints;
    }

    /**
     * 将macd数据转换为对应的坐标
     * */
    private ArrayList<ZenMacdPoint> calcZenMacdData(BaseKChartView view,ArrayList<ZenBiPoint> biPoints){
        // x comes from the stroke point and y from the matched candle's dif value on the child
        // axis. The MACD record is used only for its sale flag when choosing a colour.
        ArrayList<ZenMacdPoint> zenMacdPoints = new ArrayList<ZenMacdPoint>();
        List<ZenMacdImpl> zenMacdDatas = mZenAdapter.getMacdData();
        for (ZenBiPoint biPoint:biPoints){
            for (int j = 0;j < zenMacdDatas.size();j++){
                if (biPoint.data.getDateValue() == zenMacdDatas.get(j).getDateValue()){
                    double dify = view.getChildY(biPoint.kLineData.getDif());
                    Point p = new Point();
                    p.x = biPoint.point.x;
                    p.y = (int) dify;
                    ZenMacdPoint zenMacdPoint = new ZenMacdPoint(p,zenMacdDatas.get(j));
                    zenMacdPoints.add(zenMacdPoint);
                    break;
                }
            }
        }
        return zenMacdPoints;
    }


    /**
     * Pairs a buy/sell record with the screen position computed for its marker.
     */
    private class ZenBuySalePoint{
        public Point point;
        public ZenBuySaleImpl data;
        public ZenBuySalePoint(Point point,ZenBuySaleImpl data){
            this.data = data;
            this.point = point;
        }

    }

    /**
     * Keeps the source candle so calcZenMacdData can read its dif value for the child-area y.
     */
    private class ZenBiPoint{
        public Point point;
        public ZenBiImpl data;
        public KLineImpl kLineData;

        public ZenBiPoint(Point point,ZenBiImpl data,KLineImpl kLineData){
            this.data = data;
            this.point = point;
            this.kLineData = kLineData;
        }
    }

    /**
     * startPoint or endPoint is null when that edge of the box lies outside the visible window.
     * color is set only by calcZenZsData and is never set for boxes built by getZsPoints.
     */
    private class ZenZsPoint{
        public Point startPoint;
        public Point endPoint;
        public ZenZsImpl data;
        public int color;

        public ZenZsPoint(ZenZsImpl zenZsData){
            this.data = zenZsData;
        }
    }

    private class ZenMacdPoint{
        public Point point;
        public ZenMacdImpl data;

        public ZenMacdPoint(Point point,ZenMacdImpl data){
            this.data = data;
            this.point = point;
        }
    }

    /**
     * Each pair of consecutive points gets a dashed line, a price label and a background band in
     * both the main and child rectangles. Screen y grows downward, so a next point with a smaller
     * y is a higher price: the line is red, the current point is a low and its label goes below
     * it. The last point gets a label and a band out to the canvas end. A single point draws
     * nothing because it has no neighbour.
     */
    private void drawZenBi(List<ZenBiPoint> biPoints,Canvas canvas,BaseKChartView view){
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        for (int i = 0;i < biPoints.size();i++){
            // Last point: its direction is judged against the previous point, because there is no
            // next point.
            if ( i+1 >= biPoints.size()){
                if ( i-1 >= 0 ){
                    ZenBiPoint prePoint = biPoints.get(i-1);
                    ZenBiPoint currentPoint = biPoints.get(i);
                    // A previous point lower on screen means the last point is a high, so its
                    // label goes 10 px above it in red with a green band.
                    if (prePoint.point.y > currentPoint.point.y){
                        mTextPaint.setColor(view.getRedColor());
                        mBgPaint.setColor(view.getTransGreenColor());
                        view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(currentPoint.data.getValue()),currentPoint.point.x,currentPoint.point.y -10, mTextPaint);
                    }else{
                        mTextPaint.setColor(view.getGreenColor());
                        mBgPaint.setColor(view.getTransRedColor());
                        view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(currentPoint.data.getValue()), currentPoint.point.x,currentPoint.point.y + mTextPaint.getTextSize() +5, mTextPaint);
                    }
                    //最后一个背景色
                    canvas.drawRect(currentPoint.point.x,view.mMainRect.top,view.getStopCanvasX(),view.mMainRect.bottom,mBgPaint);
                    canvas.drawRect(currentPoint.point.x,view.mChildRect.top,view.getStopCanvasX(),view.mChildRect.bottom,mBgPaint);
                }
                break;
            }else{
                ZenBiPoint currentPoint = biPoints.get(i);
                ZenBiPoint nextPoint = biPoints.get(i+1);
                // A point whose value lies outside the main axis range skips its whole segment, so
                // its label, band and line are all left out.
                if (currentPoint.data.getValue() < view.mMainMinValue){
                    continue;
                }
                if (currentPoint.data.getValue() > view.mMainMaxValue){
                    continue;
                }
                if (nextPoint.point.y < currentPoint.point.y){
                    mTextPaint.setColor(view.getGreenColor());
                    view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(currentPoint.data.getValue()),currentPoint.point.x,currentPoint.point.y + mTextPaint.getTextSize() +5, mTextPaint);
                    mBiPaint.setColor(view.getRedColor());
                    mBgPaint.setColor(view.getTransRedColor());
                }else{
                    mTextPaint.setColor(view.getRedColor());
                    view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(currentPoint.data.getValue()),currentPoint.point.x,currentPoint.point.y -10, mTextPaint);
                    mBiPaint.setColor(view.getGreenColor());
                    mBgPaint.setColor(view.getTransGreenColor());
                }
                //设置线段背景色
                canvas.drawRect(currentPoint.point.x,view.mMainRect.top,nextPoint.point.x,view.mMainRect.bottom,mBgPaint);
                canvas.drawRect(currentPoint.point.x,view.mChildRect.top,nextPoint.point.x,view.mChildRect.bottom,mBgPaint);
                //设置初始背景色
                if (i == 0){
                    if (mBgPaint.getColor() ==  view.getTransGreenColor()){
                        mBgPaint.setColor(view.getTransRedColor());
                    }else{
                        mBgPaint.setColor(view.getTransGreenColor());
                    }
                    canvas.drawRect(view.getStartCanvasX(),view.mMainRect.top,currentPoint.point.x,view.mMainRect.bottom,mBgPaint);
                    canvas.drawRect(view.getStartCanvasX(),view.mChildRect.top,currentPoint.point.x,view.mChildRect.bottom,mBgPaint);
                }
                //设置画路径
                Path path = new Path();
                path.moveTo(currentPoint.point.x , currentPoint.point.y);
                path.lineTo(nextPoint.point.x , nextPoint.point.y);
                canvas.drawPath(path,mBiPaint);
            }
        }
    }
    /**
     * Chooses a shape from which ends of the box fall inside the window. Both missing means the
     * box spans the whole window: a vertical line is drawn 40 px left of the last visible candle.
     * A missing start gives a vertical line at the end x. A missing end gives a rectangle that
     * stops 40 px left of the last candle. Both present give the full rectangle. Labels are
     * right-aligned just left of the right edge.
     */
    private void drawZenZs(List<ZenZsPoint> zsPoints,Canvas canvas,BaseKChartView view,int startIndex,int stopIndex){
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        // Raw pixels, not dp, unlike the buy/sell padding.
        int padding = 6;
        for (int i = 0;i < zsPoints.size();i++){
            ZenZsPoint zsPoint = zsPoints.get(i);
            mZsPaint.setColor(zsPoint.color);
            mTextPaint.setColor(zsPoint.color);
            if (zsPoint.startPoint == null && zsPoint.endPoint == null ){
                //两端都是空执行默认规则
                int x = (int) view.getX(stopIndex) -40;
                int startY = (int) view.getMainY(zsPoint.data.getHigh_head());
                int endY = (int)  view.getMainY(zsPoint.data.getLow_tail());
                canvas.drawLine(x,startY,x,endY,mZsPaint);
                //绘制文本信息
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getHigh_head()),x-padding,startY+mTextPaint.getTextSize(), mTextPaint);
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getLow_tail()),x-padding,endY, mTextPaint);
            }else if (zsPoint.startPoint == null){
                int startY = (int) view.getMainY(zsPoint.data.getHigh_head());
                canvas.drawLine(zsPoint.endPoint.x,startY,zsPoint.endPoint.x,zsPoint.endPoint.y,mZsPaint);
                //绘制文本信息
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getHigh_head()),zsPoint.endPoint.x - padding,startY+mTextPaint.getTextSize(), mTextPaint);
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getLow_tail()),zsPoint.endPoint.x - padding,zsPoint.endPoint.y, mTextPaint);
            }else if (zsPoint.endPoint == null){
                int lastX = (int) view.getX(stopIndex) -40;
                int lastY = (int) view.getMainY(zsPoint.data.getLow_tail());
                canvas.drawRect(zsPoint.startPoint.x,zsPoint.startPoint.y,lastX,lastY,mZsPaint);
                //绘制文本信息
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getHigh_head()),lastX - padding,zsPoint.startPoint.y+mTextPaint.getTextSize(), mTextPaint);
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getLow_tail()),lastX - padding,lastY-padding, mTextPaint);
            }else{
                canvas.drawRect(zsPoint.startPoint.x,zsPoint.startPoint.y,zsPoint.endPoint.x,zsPoint.endPoint.y,mZsPaint);
                //绘制文本信息
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getHigh_head()),zsPoint.endPoint.x - padding,zsPoint.startPoint.y+mTextPaint.getTextSize(), mTextPaint);
                view.getDrawBufferManager().saveDrawText(view.doubleTo2Count(zsPoint.data.getLow_tail()),zsPoint.endPoint.x - padding,zsPoint.endPoint.y - padding, mTextPaint);
            }
        }
    }
    /**
     * Draws a stroke circle with a 5 dp radius, green for sale 1 and red otherwise, and places the
     * degree number inside it. These colours are the reverse of the MACD markers, where sale 1 is
     * red.
     */
    private void drawZenBuySale(List<ZenBuySalePoint> buySaleList,Canvas canvas,BaseKChartView view){

        for (ZenBuySalePoint point:buySaleList){
            if (point.data.getSale() == 1){
                mBuySalePaint.setColor(view.getGreenColor());
                view.getDrawBufferManager().saveDrawCircle(point.point.x,point.point.y,view.dp2px(5),mBuySalePaint);
            }else{
                mBuySalePaint.setColor(view.getRedColor());
                view.getDrawBufferManager().saveDrawCircle(point.point.x,point.point.y,view.dp2px(5),mBuySalePaint);
            }
            // Moves the baseline down by half the text size minus 1 dp so the digits sit near the
            // circle's centre; with a text size of 24 px and 1 dp equal to 3 px, the baseline is 9
            // px below the centre.
            view.getDrawBufferManager().saveDrawText(point.data.getDegree()+"",point.point.x,point.point.y + (mBuySalePaint.getTextSize() / 2 - view.dp2px(1)), mBuySalePaint);

        }

    }

    /**
     * Filled circles with a 3 dp radius on the dif line, red for sale 1 and green otherwise,
     * queued in the draw buffer rather than drawn straight onto the canvas.
     */
    private void drawZenMacd(List<ZenMacdPoint> macdList,Canvas canvas,BaseKChartView view){

        for (ZenMacdPoint point:macdList){
            if (point.data.getSale() == 1){
                mMacdPaint.setColor(view.getRedColor());
                view.getDrawBufferManager().saveDrawCircle(point.point.x,point.point.y,view.dp2px(3),mMacdPaint);
            }else{
                mMacdPaint.setColor(view.getGreenColor());
                view.getDrawBufferManager().saveDrawCircle(point.point.x,point.point.y,view.dp2px(3),mMacdPaint);
            }
        }

    }


    /**
     * Walks the window the same way as calcZenZsData but keeps only the box records, without
     * coordinates or colours. The result is meant for getMaxValue and getMinValue. The box data is
     * fetched from the adapter again for each candle.
     */
    public ArrayList<ZenZsPoint> getZsPoints(BaseKChartView view,int startIndex, int stopIndex){
        ArrayList<ZenZsPoint> zsPoints = new ArrayList<ZenZsPoint>();
        List<ZenZsImpl> zsDatas;
        ZenZsPoint tempZsPoint = null;
        for (int i = startIndex;i <= stopIndex;i++){
            KLineImpl point = (KLineImpl) view.getItem(i);
            zsDatas = mZenAdapter.getZsData();
            for (int z = 0;z < zsDatas.size();z++){
                if (point.getDateValue() >= zsDatas.get(z).getStartDateValue() && point.getDateValue() <= zsDatas.get(z).getEndDateValue()){
                    if (tempZsPoint == null){
                        tempZsPoint = new ZenZsPoint(zsDatas.get(z));
                    }
                    if (point.getDateValue() == zsDatas.get(z).getEndDateValue()){
                        zsPoints.add(tempZsPoint);
                        tempZsPoint = null;
                        break;
                    }
                }
            }
        }
        if (tempZsPoint != null){
            zsPoints.add(tempZsPoint);
        }
        return zsPoints;
    }


    /**
     * Returns -1 for a null or empty list. Otherwise it returns the largest high head, starting
     * from -Double.MAX_VALUE so that negative values still count.
     */
    public double getMaxValue(ArrayList<ZenZsPoint> zsPoints){
        double maxValue = -1;
        if (zsPoints == null || zsPoints.size() == 0){
            return maxValue;
        }
        maxValue = -Double.MAX_VALUE;
        for (ZenZsPoint point:zsPoints){
            maxValue = Math.max(maxValue, point.data.getHigh_head());
        }
        return  maxValue;
    }
    public double getMinValue(ArrayList<ZenZsPoint> zsPoints){
        double minValue = -1;
        if (zsPoints == null || zsPoints.size() == 0){
            return minValue;
        }
        // The minimum starts from Float.MAX_VALUE, so the result is the smallest low tail below
        // that bound.
        minValue = Float.MAX_VALUE;
        for (ZenZsPoint point:zsPoints){
            minValue = Math.min(minValue, point.data.getLow_tail());
        }
        return  minValue;
    }
}
