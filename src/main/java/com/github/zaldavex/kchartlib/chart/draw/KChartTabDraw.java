/*
 * Draws the label tab below the main chart area, naming the sub-chart the current mode selects.
 * genralTabRect has to run before drawTab or getCenterY, because both read the rectangle it
 * stores: as wide as the main rect, directly under it and tabHeight (16dp) tall. The tab's width
 * follows the title text and, when the view has a tabClickListener, an arrow bitmap; that width is
 * left in lastDrawRectWidth after each draw.
 */
package com.github.zaldavex.kchartlib.chart.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.github.zaldavex.kchartlib.R;
import com.github.zaldavex.kchartlib.chart.BaseKChartView;

public class KChartTabDraw {
    public int tabHeight=0;
    /**
     * Index set by setDrawMode; it picks the title in drawTabTitle.
     */
    private int currentDrawMode=0;
    private Paint mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mBgPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect mTabRect;
    /**
     * Public width of the last drawn tab, updated on every draw.
     */
    public float lastDrawRectWidth=0;
    private float paddingValue=0;
    private Bitmap arrow;
    public KChartTabDraw(BaseKChartView view){
        tabHeight=view.dp2px(16);
        mBgPaint.setColor(view.getTabRectColor());
        mTextPaint.setColor(view.getTextColor());
        mTextPaint.setTextSize(view.dp2px(9));
        paddingValue=view.dp2px(5);
        arrow= BitmapFactory.decodeResource(view.getResources(),R.drawable.icon_blue_arrow);
    }
    public void setDrawMode(int pos){
        this.currentDrawMode=pos;
    }

    public Rect genralTabRect(Rect mainReact){
        mTabRect=new Rect(mainReact.left,mainReact.bottom,mainReact.right,mainReact.bottom+tabHeight);
        return mTabRect;
    }
    public void drawTab(Canvas canvas,BaseKChartView view){
        drawTabTitle(canvas,view);
    }
    private void drawTabTitle(Canvas canvas,BaseKChartView view){
        String drawTabTitle="";
        // Modes 0 to 4 map to volume, MACD, KDJ, RSI and BOLL; any other value draws an empty
        // title.
        if(currentDrawMode==0){
            drawTabTitle="成交量";
        }else if(currentDrawMode==1){
            drawTabTitle="MACD";
        }else if(currentDrawMode==2){
            drawTabTitle="KDJ";
        }else if(currentDrawMode==3){
            drawTabTitle="RSI";
        }else if(currentDrawMode==4){
            drawTabTitle="BOLL";
        }
        float titleRectWidth=mTextPaint.measureText(drawTabTitle);
        float arrowRectWidth=0f;
        // The arrow and its half-padding gap are counted only when a tab click listener is set.
        if(view.tabClickListener!=null){
            arrowRectWidth=paddingValue/2+arrow.getWidth();
        }
        // Width is the title, the optional arrow, and padding on both sides; e.g. title 40, arrow
        // 12, padding 5 gives 40 + (2.5 + 12) + 10 = 64.5.
        lastDrawRectWidth=titleRectWidth+arrowRectWidth+paddingValue*2;
        // drawModeColor 0 fills the tab and uses the view's text color; any other value draws only
        // an outline and colors the text to match it.
        if(view.drawModeColor==0){
            mBgPaint.setColor(view.getTabRectColor());
            mTextPaint.setColor(view.getTextColor());
            mBgPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(mTabRect.left,mTabRect.top,mTabRect.left+lastDrawRectWidth,mTabRect.bottom,mBgPaint);
        }else{
            mBgPaint.setColor(view.getTabRectColor());
            mTextPaint.setColor(view.getTabRectColor());
            mBgPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(mTabRect.left,mTabRect.top,mTabRect.left+lastDrawRectWidth,mTabRect.bottom,mBgPaint);
        }
        canvas.drawText(drawTabTitle,mTabRect.left+paddingValue,getCenterY(),mTextPaint);
        if(arrowRectWidth!=0){
            // Places the arrow half a padding after the title and centers it vertically within the
            // tab.
            canvas.drawBitmap(arrow,mTabRect.left+paddingValue+titleRectWidth+paddingValue/2,mTabRect.top+(mTabRect.bottom-mTabRect.top-arrow.getHeight())/2,mBgPaint);
        }
    }

    /**
     * The text baseline sits half a text size plus 2 above the tab bottom; bottom 200 with text
     * size 18 gives 200 - 9 - 2 = 189.
     */
    public float getCenterY() {
        return mTabRect.bottom-mTextPaint.getTextSize()/2-2;
    }
}
