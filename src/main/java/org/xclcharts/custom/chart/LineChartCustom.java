/*
 * Draws a line chart whose points sit at the centre of bar slots, as if the series were grouped
 * bars, and records a hit box for each drawn dot. renderVerticalPlot passes every series through
 * renderLine twice, first for its line and then for its dots. It also collects the series that
 * have a non-empty key into mLstKey. renderLine spaces points by the category step, which
 * calcBarWidthAndMargin splits into bar widths and gaps using the mBarInnerMargin ratio. A null
 * value breaks the line, so the next value starts a new segment.
 */
package org.xclcharts.custom.chart;

import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.chart.LineChart;
import org.xclcharts.chart.LineData;
import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;
import org.xclcharts.renderer.line.PlotDot;
import org.xclcharts.renderer.line.PlotDotRender;
import org.xclcharts.renderer.line.PlotLine;

public class LineChartCustom extends LineChart{
	private static final String TAG = "LineChartCustom";
	/**
	 * Cleared and refilled on each renderVerticalPlot call; it holds the series whose line key is
	 * non-empty.
	 */
	private List<LineData> mLstKey = new ArrayList<LineData>();
	//条形柱的间距.
	private double mBarInnerMargin = 0.2f;
	
	public LineChartCustom(){
		super();		
	}
	
	@Override
	public boolean renderVerticalPlot( Canvas canvas )
	{				
		if( null != mDataSet ){    	
	    	// Line and dots are drawn per series in one loop, so a later series' line can cover an
	    	// earlier series' dots.
	    	mLstKey.clear();
	    	
	    	for(int i=0;i< mDataSet.size(); i ++)
	    	{
		    	if( ! renderLine(canvas, mDataSet.get(i),"LINE",i ) )
		    	{
		    		return false;
		    	}
		    	
		    	if( ! renderLine(canvas, mDataSet.get(i),"DOT2LABEL",i ) )
		    	{
		    		return false;
		    	}
		    	
		    	String key = mDataSet.get(i).getLineKey();
		    	if("" != key && key.length() > 0 )
		    		mLstKey.add( mDataSet.get( i ) );
	    	}
	    	
	    }
		else
		{
			Log.w(TAG, "数据轴数据为空." );
			return false;
		}
		return true;
	}
	
	 
	 /**
	  * 绘制线或点.
	  * @param type "LINE" 画线, "DOT2LABEL" 画点
	  * @return boolean 
	  */	  
	private boolean renderLine(Canvas canvas ,
										LineData bd,
										String type,
										int dataID
						)
	{			
		// Both axes, a non-empty category list and a non-empty value list are required; any of
		// these missing returns false.
		if ( categoryAxis == null || dataAxis == null)
		{
			return false;
		}
		
		if( null == bd )
		{
			Log.i(TAG, "传入的线的数据序列参数为空." );
			return false;
		}
		
		float lineStartX=0;
		float lineStartY=0;
		
		//某类起点坐标
		float initX = plotArea.getLeft();
		float initY = plotArea.getBottom();
		// The start point defaults to the plot's bottom-left corner and is replaced by the first
		// non-null value, because isInitXY starts true.
		boolean isInitXY = true;
		lineStartX = initX;
		lineStartY = initY; 
					
		List<String> dataSet = categoryAxis.getDataSet();
		if( null != dataSet  )
		{
			if( dataSet.size() == 0 )
			{
				Log.w(TAG, "分类轴数据为空." );
				return false;
			}
		}
		else
		{
			Log.w(TAG, "分类轴数据为空." );
			return false;
		}
	
		List<Double> chartValues = bd.getLinePoint();
		if( null != chartValues )
		{
			if( chartValues.size() == 0 )
			{
				Log.w(TAG, "当前分类的线数据序列值为空." );
				return false;
			}
		}
		else
		{
			Log.w(TAG, "当前分类的线数据序列值为空." );
			return false;
		}
		Double charValueDouble ;
		double bv ;
		
		int tickCount  = dataSet.size( );
				
		// The slot count is one more than the category count (see getCategoryAxisCount), so the
		// step leaves a spare slot.
		int labeltickCount = getCategoryAxisCount();	
			
		float XSteps = getVerticalXSteps(labeltickCount) ; 		
		
		int j = 0;
		if( tickCount == 1 )
			j = 1 ; //只有一个分类时y轴占第1象限的位置，而不是坐标轴开始点.
	
		// barNumber counts the series, less those holding a single value equal to the axis
		// minimum; each counted series gets its own bar width within a step.
		int barNumber = getDatasetSize(mDataSet);
		float[] ret = getBarWidthAndMargin(XSteps,barNumber);
		if(null == ret || ret.length != 2) return false;
		float barWidth = ret[0];
		float barInnerMargin = ret[1];
		// Width used by one group: n bars plus n-1 gaps, e.g. 3 bars of 20 with gaps of 4 give 68.
		float labelBarUseWidth = MathHelper.getInstance().add(
								MathHelper.getInstance().mul(barNumber, barWidth),
								MathHelper.getInstance().mul(barNumber - 1, barInnerMargin)
								);
		
		bd.getItemLabelRotateAngle();
		PlotLine pLine = bd.getPlotLine();
		PlotDot pDot = pLine.getPlotDot();
		float radius = pDot.getDotRadius();
		int count = chartValues.size();
				
		for(int i=0;i< count; i ++)
		{
			charValueDouble = chartValues.get(i);
			
			if(null == charValueDouble)
			{
				isInitXY = true; //下个点要为初始起点.
				j++;
				continue;
			}
			
			bv = charValueDouble.doubleValue();
			//从对应位置开始画
			float lineStopY = getVPValPosition(bv);
			float lineStopX = 0;
			// With mXCoordFirstTickmarksBegin, X is the (j+1)th tick minus half the group width;
			// otherwise it is the jth tick. Both then add half a bar width. E.g. initX 50, XSteps
			// 100, j 0, group 68, bar 20 give 50+100-34+10 = 126, or 50+10 = 60.
			if(mXCoordFirstTickmarksBegin){
				//第一个刻度位置就开始绘线
				lineStopX = MathHelper.getInstance().add(
						initX,
						MathHelper.getInstance().mul(j + 1, XSteps));
				lineStopX = MathHelper.getInstance().sub(
						lineStopX,
						labelBarUseWidth / 2);
			}else{
				//#默认刻度与刻度中间绘图
				lineStopX =MathHelper.getInstance().add(
						initX,
						MathHelper.getInstance().mul(j, XSteps)
						);
			}
			lineStopX = MathHelper.getInstance().add(
					lineStopX,
					barWidth/2
					);
			
			if(isInitXY)
			{
				isInitXY = false;
				lineStartX = lineStopX;
				lineStartY = lineStopY;
			}

			// When axis crossings are hidden, a value equal to the axis minimum is not drawn but
			// becomes the start of the next segment.
			if( !getLineAxisIntersectVisible()  )
			{
				if( Double.compare(bv, dataAxis.getAxisMin()) == 0  ){
					//不显示和Y轴交叉线或某点不显示与Y轴交叉线
					lineStartX = lineStopX;
					lineStartY = lineStopY;
					j++;
					continue;
				}
			}

			if(  type.equalsIgnoreCase("LINE") )
			{
				//从坐标轴1象限方向画线.
				if( getLineAxisIntersectVisible() ||
						Float.compare(lineStartY, initY) != 0
				)
				{
					// A segment is drawn when crossings are visible or when its start point is off
					// the bottom edge.
					DrawHelper.getInstance().drawLine(bd.getLineStyle(),
									lineStartX,
									lineStartY,
									lineStopX,
									lineStopY,
									canvas,
									pLine.getLinePaint()
									);
				}
				Log.i(TAG, "LINE lineStartX:" + lineStartX
								+ ",lineStopX:" + lineStopX);					
			}
			else
			{
				if( !type.equalsIgnoreCase("DOT2LABEL") )
				{
					Log.w(TAG, "未知的参数标识。" );
					return false;
				}
				
				if( !pLine.getDotStyle().equals(XEnum.DotStyle.HIDE)	){
					// Per-point dot colours apply only when the colour list covers index i;
					// otherwise the paint keeps whatever colour it last had.
					if(bd.getmDataColor() != null && bd.getmDataColor().size() > i )
					{
						pLine.getDotPaint().setColor(bd.getmDataColor().get(i));
					}
					PlotDotRender.getInstance().renderDot(canvas,pDot,lineStopX,lineStopY,pLine.getDotPaint());
					Log.i(TAG, "DOT2LABEL lineStartX:" + lineStartX
									+ ",lineStopX:" + lineStopX);
					
					float mMoveX = 0;
					float mMoveY = 0;
					
					// The hit box for dot i of series dataID is a square of side twice the dot
					// radius, centred on the point.
					this.savePointRecord(
							dataID,
							i,
							lineStopX + mMoveX,
							lineStopY + mMoveY,
							lineStopX - radius + mMoveX,
							lineStopY - radius + mMoveY,
							lineStopX + radius + mMoveX,
							lineStopY + radius + mMoveY
							);
					lineStopX  = MathHelper.getInstance().add(lineStopX,radius);
				}
			}
			
			lineStartX = lineStopX;
			lineStartY = lineStopY;
			j++;
		}
		
		return true;
	} 

	@Override
	protected int getCategoryAxisCount()
	{
		// Adds one slot beyond the category count.
		return categoryAxis.getDataSet().size()+1;
	}
	
	/**
	 * 得到条形柱的宽度与间距.
	 * @param barNumber 条形图个数.
	 * @return {宽度, 间距},个数为零时返回null
	 */
	public float[] getBarWidthAndMargin(float XSteps,int barNumber)
	{	
		float[] ret = calcBarWidthAndMargin(XSteps,barNumber);
		if( null != ret && ret.length == 2 )
		{
			return ret;
		}
		return null;
	}
	
	protected float[] calcBarWidthAndMargin(float XSteps,int barNumber)
	{
		float[] ret = null;
		
		// Zero bars returns null, which renderLine treats as failure.
		if( 0 == barNumber )
		{
			Log.e(TAG,"柱形个数为零." );
			return ret;
		}
		//得到每组条形占用的空间
		float labelBarTotalWidth = MathHelper.getInstance().mul( XSteps, 1.0f );
		
		//得到每组条形占用的空间中,间距所占的空间.
		float barTotalInnerMargin = MathHelper.getInstance().mul( labelBarTotalWidth, 
				MathHelper.getInstance().dtof( mBarInnerMargin ) 
				);
		
		//得到每组条形占用的空间中,条形空间.
		float barTotalWidth = MathHelper.getInstance().sub(  labelBarTotalWidth, barTotalInnerMargin );
		
		//计算每个条形占用的宽.
		
		float barInnerMargin =  MathHelper.getInstance().div( barTotalInnerMargin, barNumber );
		float barWidth =  MathHelper.getInstance().div( barTotalWidth, barNumber );
		
		// The whole step is split: the mBarInnerMargin share goes to gaps and the rest to bars,
		// each divided evenly by barNumber. E.g. step 100, ratio 0.2 and 3 bars give a gap of 6.67
		// and a bar of 26.67.
		ret = new float[]{ barWidth, barInnerMargin };
		
		return ret;
	}
	
	protected int getDatasetSize(List<LineData> dataSource){
		if(dataSource == null){
			return 0;
		}

		// Starts from the series count and drops each series with exactly one value equal to the
		// axis minimum; every series must have a non-null value list.
		int ret = dataSource.size();
		
		for (int i = 0; i < dataSource.size(); i++) {		
			LineData bd = dataSource.get(i);
			List<Double> barValues = bd.getLinePoint();
			
			if(barValues.size() == 1 && null != barValues.get(0) && Double.compare(barValues.get(0), dataAxis.getAxisMin()) == 0){
				ret -- ;	
			}
				
		}
		return ret;
	}
	
	/**
	 * 设置条形的间距.
	 * @param percentage 间距占每个分类宽度的比例,须不小于0且小于0.9.
	 * @return
	 */
	public boolean setBarInnerMargin( double percentage )
	{
		boolean bRet = true;
		// The accepted range is 0 inclusive to 0.9 exclusive; a rejected value leaves the ratio
		// unchanged and returns false.
		if( Double.compare(percentage, 0.0)== -1)
		{
			Log.e(TAG, "此比例不能为负数噢!" );	
			bRet = false;
		}		
		else if( Double.compare(percentage, 0.9) == 1
				||Double.compare(percentage, 0.9) == 0
				)
		{
			Log.e(TAG, "此比例不能大于等于0.9,要给柱形留下点显示空间!" );	
			bRet = false;
		}
		else
			mBarInnerMargin =  percentage; 
		
		return bRet;
	}
	
	
	
}
