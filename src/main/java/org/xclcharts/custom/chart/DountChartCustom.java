/*
 * Extends the donut chart with an optional filled disc behind the slices, a second line of centre
 * text under the main one, and its own per-slice label layout. renderPlot draws the disc and the
 * centre text when shapeRadio is positive, then hands over to the parent plot. renderLabel
 * overrides the parent's label hook. In LINE mode it reads the arcNextLable rectangle to detect
 * overlap, then overwrites it with this label's bounds. A caller that passes the same rectangle
 * for every slice therefore gets each label moved away from the one before it.
 */
package org.xclcharts.custom.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.util.Log;

import org.xclcharts.chart.DountChart;
import org.xclcharts.chart.PieData;
import org.xclcharts.common.DrawHelper;
import org.xclcharts.common.MathHelper;
import org.xclcharts.renderer.XEnum;

public class DountChartCustom extends DountChart{
	
	private static final String TAG = "DountChartCustom";
	/**
	 * Second centre line, empty by default; while it is empty, renderCenterText draws only
	 * mCenterText, with its baseline on the exact centre point.
	 */
	private String mCenterSubText = "";
	private Paint mPaintCenterSubText;
	/**
	 * Paint for the backing disc; its colour stays at Paint's default unless a caller changes it
	 * through getPaintShapeRadio.
	 */
	private Paint mPaintShapeRadio;
	/**
	 * Extra radius in pixels added to getRadius() for the backing disc; zero or a negative value
	 * skips both the disc and the centre-text draw in renderPlot.
	 */
	private float shapeRadio = 0;
	
	public DountChartCustom(){
		super();
		mPaintCenterSubText = new Paint();
		mPaintCenterSubText.setAntiAlias(true);
		mPaintCenterSubText.setTextSize(28);
		// Centre alignment lets both centre lines share plotArea's centre X as their anchor.
		mPaintCenterSubText.setTextAlign(Align.CENTER);
		
	
		mPaintShapeRadio = new Paint();
		mPaintShapeRadio.setAntiAlias(true);
		
	}
	
	public void setShapeRadio(float shapeRadio) {
		this.shapeRadio = shapeRadio;
	}
	
	public Paint getPaintShapeRadio() {
		return mPaintShapeRadio;
	}
	
	public Paint getPaintCenterSubText() {
		return mPaintCenterSubText;
	}
	
	public void setCenterSubText(String mCenterSubText) {
		this.mCenterSubText = mCenterSubText;
	}

	/**
	 * 得到圆半径
	 */
	@Override
	public float getRadius(){
		// Returns the stored radius field directly; renderPlot adds shapeRadio to it for the disc.
		return mRadius;
	}
	
	/**
	 * 绘制环形中心位置文字
	 */
	@Override
	public void renderCenterText(Canvas canvas){
		// Nothing is drawn when the main text is empty, even if mCenterSubText is set.
		if(mCenterText.length() >0)
		{
			if(mCenterText.length() >0 && mCenterSubText.length() <=0)
			{				
				canvas.drawText(mCenterText, plotArea.getCenterX(), plotArea.getCenterY(),
										mPaintCenterText);
			}
			else
			{
				// With subtext, the main baseline is raised by half its own font height and the
				// subtext baseline is lowered by half of its own; e.g. heights 40 and 28 around
				// centre Y 300 give baselines 280 and 314.
				float textHeight = DrawHelper.getInstance().getPaintFontHeight(mPaintCenterText);
				canvas.drawText(mCenterText, plotArea.getCenterX(), plotArea.getCenterY() - textHeight/2,
						mPaintCenterText);
				
				textHeight = DrawHelper.getInstance().getPaintFontHeight(mPaintCenterSubText);
				canvas.drawText(mCenterSubText, plotArea.getCenterX(), plotArea.getCenterY() + textHeight/2,
						mPaintCenterSubText);
			}
			
		}
	}
	
	@Override
	protected boolean renderPlot(Canvas canvas) {
		// The disc is drawn before super.renderPlot so the slices paint over it; its radius is
		// getRadius() + shapeRadio, e.g. 200 + 12 = 212.
		if(shapeRadio > 0){
			float cirX = plotArea.getCenterX();
			float cirY = plotArea.getCenterY();
			canvas.drawCircle( cirX, cirY, getRadius() + shapeRadio,
					mPaintShapeRadio);
			
			// Centre text is drawn here only in the disc case, after the disc so the disc does not
			// hide it.
			renderCenterText(canvas);
		}
		return super.renderPlot(canvas);
	}
	
	@Override
	protected boolean renderLabel( Canvas canvas,PieData cData,float cirX,float cirY,float radius ,
				double offsetAngle,double curretAnglet,RectF arcNextLable
			)
	{	
		// Hidden positions, null data and empty labels return true and count as handled; false is
		// kept for a zero angle or an unknown position.
		if(XEnum.SliceLabelPosition.HIDE == mLabelPosition ) return true;
		
		if(cData == null){
			return true;
		}
		
		String text = cData.getLabel();
		
		if("" == text || text.length() == 0)
			return true;
		
		// The label angle is the middle of the slice, offsetAngle plus half the sweep; e.g. start
		// 90 and sweep 60 give 120.
		float curAngle = (float)
				MathHelper.getInstance().add(
								offsetAngle,
								curretAnglet/2
								);
		Log.d("debug", "offsetAngle = " + offsetAngle);
		Log.d("debug", "curretAnglet = " + curretAnglet);
		
		// A mid-angle of exactly 0 is rejected with false.
		if( Float.compare(curAngle, 0.0f) == 0 )
		{
			Log.e(TAG, "计算出来的圆心角等于0.");
			return false;
		}
		
		//标签连接线，标签店，标签文本，key中是否某项需要同步颜色.
		if(mIsLabelLineSyncColor)
		{
			mPaintLabelLine.setColor(cData.getSliceColor());
		}
		if(mIsLabelPointSyncColor)
		{
			mPaintLabel.setColor(cData.getSliceColor());			
		}
		// This setting colours the key paint with the slice colour.
		if(mIsKeySyncColor)
		{
			mPaintKey.setColor(cData.getSliceColor());
		}
		
		float r = 0f;
		// INNER puts the label at half the radius along the mid-angle. calcArcEndPointXY stores
		// the point in MathHelper's shared singleton, read back through getPosX and getPosY, so
		// each read must follow its own calc call.
		if( XEnum.SliceLabelPosition.INNER ==  mLabelPosition	)
		{
			//内部
			r = (float)
				MathHelper.getInstance().sub(
						radius,
						radius/2
						);
			
			MathHelper.getInstance().calcArcEndPointXY(cirX,
													 cirY, 
													 r,
													 curAngle
													 );
			canvas.drawText(
							 text,
							 MathHelper.getInstance().getPosX(),
							 MathHelper.getInstance().getPosY(),
							 mPaintLabel
							);
		}
		else if( XEnum.SliceLabelPosition.OUTSIDE ==  mLabelPosition
					)
		{
			//圆外
			r = (float)
				MathHelper.getInstance().add(
						radius,
						radius/10
						);
			
			// OUTSIDE puts the label at 1.1 times the radius, e.g. 200 + 20 = 220 from the centre.
			MathHelper.getInstance().calcArcEndPointXY(cirX,
												 cirY, 
												 r,
												 curAngle
										);
			canvas.drawText(
						 text,
						 MathHelper.getInstance().getPosX(),
						 MathHelper.getInstance().getPosY(),
						 mPaintLabel
						);
		}
		else if( XEnum.SliceLabelPosition.LINE ==  mLabelPosition	)
		{
			//有 连接线
			r = (float) MathHelper.getInstance().sub(radius,radius/4);
			
			// The leader starts at three quarters of the radius and runs a further half radius
			// outward along the same angle. With radius 200 it spans 150 to 250 from the centre.
			MathHelper.getInstance().calcArcEndPointXY(cirX, cirY, 
													     r,
													     curAngle
					);
			//绘制线
			float startX = MathHelper.getInstance().getPosX();
			float startY = MathHelper.getInstance().getPosY();
			r = (float) (radius/2);
			MathHelper.getInstance().calcArcEndPointXY(startX,startY, 
												 r,
												 curAngle
				);
			float stopX = MathHelper.getInstance().getPosX();
			float stopY = MathHelper.getInstance().getPosY();
					
			canvas.drawLine(startX, startY, stopX, stopY, mPaintLabelLine);
			
			// endX is the text anchor: the leader's outer end, moved horizontally by
			// mLabelBrokenLineLength and paired with an alignment so the text extends away from
			// that point.
			float endX = stopX;
			//标签文本的开始坐标
			if(Float.compare(stopX, cirX) == 0)
			{	
				//X相等.
				if( Float.compare(stopY, cirY) == 1)
				{
					//大于象限坐标Y.
					mPaintLabel.setTextAlign(Align.LEFT);
					endX += mLabelBrokenLineLength;
				}
				else
				{
					//小于象限坐标Y.
					endX -= mLabelBrokenLineLength ;
					mPaintLabel.setTextAlign(Align.RIGHT);
				}
			}	
	
			else
			{
				//X不相等.
				if(Float.compare(stopY, cirY) == 0)
				{
					//Y轴坐标和中心圆心Y轴坐标相等.
					if( Float.compare(stopX, cirX) == 0	||
						Float.compare(stopX, cirX) == -1
					   )
					{
						//X轴相等或小于.采用Right.
						mPaintLabel.setTextAlign(Align.RIGHT);
					}
					else
					{
						//采用Letf.
						mPaintLabel.setTextAlign(Align.LEFT);
					}
				}
				else 
				{
					//判断是否超出了圆心坐标X.
					if(Float.compare( stopX+mLabelBrokenLineLength, cirX) == 1)
					{
						// The first test passes for any point right of the centre, or within the
						// break length left of it; e.g. stopX 500, cirX 300, length 30: 530 > 300,
						// so the alignment is LEFT and endX is 530.
						mPaintLabel.setTextAlign(Align.LEFT);	
						endX += mLabelBrokenLineLength;
					}
					else if (Float.compare( stopX-mLabelBrokenLineLength, cirX) == -1)
					{
						// Reached when stopX plus the break length is at or left of cirX, so the
						// label moves further left and is right-aligned.
						mPaintLabel.setTextAlign(Align.RIGHT);	
						endX -= mLabelBrokenLineLength;				
					}
					else
					{	
						//斜线没有超出象限边界X坐标.
						//标签采用居中处理.
						mPaintLabel.setTextAlign(Align.CENTER);
					}
					
				}
			}
			
			// Box of the label text alone. CENTER centres it on (endX, stopY); LEFT and RIGHT
			// place it above the baseline stopY, on the matching side of endX.
			float h_lableText =
					DrawHelper.getInstance().getPaintFontHeight(mPaintLabel);
			
			float w_lableText = (float) mPaintLabel.measureText(text);		
			
			RectF rectF = new RectF(0,0,0,0);
			float l = 0,r0 = 0,t = 0,b = 0;
				    	 
			if(mPaintLabel.getTextAlign() == Align.CENTER )
			{
				l = endX - w_lableText/2;
				t = (stopY - h_lableText/2);
				
				r0 = endX + w_lableText/2;
				b = (stopY + h_lableText/2);				
			 }
			else if(mPaintLabel.getTextAlign() == Align.LEFT )
			{
				l = endX;
				t = (stopY - h_lableText);
				
				r0 = endX + w_lableText;
				b = stopY;
			}
			else if(mPaintLabel.getTextAlign() == Align.RIGHT )
			{
				l = endX - w_lableText;
				t = (stopY - h_lableText);
				
				r0 = endX;
				b = stopY;
			}		
			
			// When a key is shown under the label, the box widens to the wider of the two texts
			// and extends below stopY by the key height plus keyMarginLabel.
			float keyTextH = 0;
			if(isShowKeyNearByLabel) 
			{
				String key = cData.getKey();
				// The key takes the label's alignment so both texts line up at endX.
				mPaintKey.setTextAlign(mPaintLabel.getTextAlign());
				
				if(null != key && key.trim().length() != 0 )
				{
					keyTextH = 
							DrawHelper.getInstance().getPaintFontHeight(mPaintKey);	
					float w_keyText = (float) mPaintKey.measureText(key);
					
					if(mPaintKey.getTextAlign() == Align.CENTER )
					{
						l = endX - Math.max(w_lableText, w_keyText)/2;
						t = (stopY - h_lableText/2);
						
						r0 = endX + Math.max(w_lableText, w_keyText)/2;
						b = stopY + keyTextH/2 + keyMarginLabel;				
					}
					else if(mPaintKey.getTextAlign() == Align.LEFT )
					{
						l = endX;
						t = stopY - h_lableText;
						
						r0 = endX + Math.max(w_lableText, w_keyText);
						b = stopY + keyTextH + keyMarginLabel;		
					}
					else if(mPaintKey.getTextAlign() == Align.RIGHT )
					{
						l = endX - Math.max(w_lableText, w_keyText);
						t = stopY - h_lableText;
						
						r0 = endX ;
						b = stopY + keyTextH + keyMarginLabel;
					}
					
				}
			}
			// RectF.intersect returns whether the two boxes overlap and, when they do, also
			// shrinks rectF to the overlap. That is why the later code uses l, t, r0 and b rather
			// than rectF.
			rectF.set(l,t,r0,b);
				
			//如果和下一个区域位置相交处理.
			boolean bIntersect = rectF.intersect(arcNextLable);
			
			// On overlap, l and r0 become offsets from endX so the box can be moved along with a
			// new endX at the end.
			if(bIntersect)
			{	    		
					//记录相对endX的水平范围.
					l = l - endX;
					r0 = r0 - endX;
					float textY = stopY;
					
					// If the other label reaches lower than this box, this label moves up and
					// left. endX is capped at 10 px left of the circle's left edge and the text is
					// right-aligned. The baseline sits above arcNextLable.top by the key height
					// plus the margin; e.g. cirX 300 and radius 200 cap endX at 90.
					if(arcNextLable.bottom > b)
					{	
						endX = Math.min(endX,(float) (cirX - radius - 10));
						mPaintLabel.setTextAlign(Align.RIGHT);
						// With RIGHT alignment, the horizontal offsets are rebased so the box ends
						// at endX.
						l = l - r0;
						r0 = 0;
						textY = arcNextLable.top - keyTextH - keyMarginLabel;
						
						//下方有重叠区域.
						canvas.drawLine(stopX, stopY, endX, arcNextLable.top - keyTextH - keyMarginLabel, mPaintLabelLine);
						
						canvas.drawText(text,
								endX, 
								(float) (arcNextLable.top  - keyTextH - keyMarginLabel),
								mPaintLabel);
						
						//画底下的key文本字符串
						if(isShowKeyNearByLabel)
						{
							String key = cData.getKey();
							mPaintKey.setTextAlign(mPaintLabel.getTextAlign());
							
							if(null != key && key.trim().length() != 0 )
							{
								float keyHeight =
								DrawHelper.getInstance().getPaintFontHeight(mPaintKey);	
								canvas.drawText(key,
										endX, 
										(arcNextLable.top - keyMarginLabel),
										mPaintKey);
							}
						}
						
					}
					else if( (float) arcNextLable.bottom <= b     )
					{
						//上方有重叠区域.
						endX = Math.max(endX, (float) (cirX + radius + 10));
						// In this branch the label moves down and right. endX is at least 10 px
						// past the circle's right edge, the text is left-aligned, and the baseline
						// is one text height below arcNextLable.bottom. Here the offsets are
						// rebased so the box starts at endX.
						mPaintLabel.setTextAlign(Align.LEFT);
						r0 = r0 - l;
						l = 0;
						textY = arcNextLable.bottom + h_lableText;
						
						canvas.drawLine(stopX, stopY, endX,
								arcNextLable.bottom + h_lableText, mPaintLabelLine);
							
						canvas.drawText(text,
								endX, 
								arcNextLable.bottom + h_lableText,
								mPaintLabel);
						
						//画底下的key文本字符串
						if(isShowKeyNearByLabel)
						{
							String key = cData.getKey();
							mPaintKey.setTextAlign(mPaintLabel.getTextAlign());
							
							if(null != key && key.trim().length() != 0 )
							{
								canvas.drawText(key,
										endX, 
										arcNextLable.bottom + keyTextH + h_lableText + keyMarginLabel,
										mPaintKey);
							}
						}
					}
					
					// The horizontal range moves with the new endX and the vertical bounds move
					// with the new text baseline.
					l = l + endX;
					r0 = r0 + endX;
					t = t + textY - stopY;
					b = b + textY - stopY;
				}
			else
			{
					//直接画在适当位置.
					canvas.drawLine(stopX, stopY, endX, stopY, mPaintLabelLine);
					
					canvas.drawText(text,
							endX, 
							stopY,
							mPaintLabel);
					
					//画底下的key文本字符串
					if(isShowKeyNearByLabel)
					{
						String key = cData.getKey();
						mPaintKey.setTextAlign(mPaintLabel.getTextAlign());
						
						if(null != key && key.trim().length() != 0 )
						{
							float keyHeight =
							DrawHelper.getInstance().getPaintFontHeight(mPaintKey);	
							mPaintKey.measureText(key);
							
							canvas.drawText(key,
									endX, 
									stopY + keyHeight + keyMarginLabel,
									mPaintKey);
						}
					}
			}
			 // On both paths arcNextLable is overwritten with this label's box, so a later call
			 // can test against it.
			 arcNextLable.set(l,t,r0,b);
			}
			
			else if(XEnum.SliceLabelPosition.ZC_ROSELINE == mLabelPosition)
			{
				Log.d(TAG, "draw zc_roseLine");
				// ZC_ROSELINE starts the leader at the rim itself and runs it 30 px outward along
				// the mid-angle. It then draws a horizontal segment of mLabelBrokenLineLength +
				// 100, e.g. 30 + 100 = 130.
				float roseLabelLineLength = mLabelBrokenLineLength + 100;
					r = (float) MathHelper.getInstance().sub(radius, 0);
					
					MathHelper.getInstance().calcArcEndPointXY(cirX, cirY, 
							r,
							curAngle
							);
					//绘制线
					float startX = MathHelper.getInstance().getPosX();
					float startY = MathHelper.getInstance().getPosY();
					r = 30;
					MathHelper.getInstance().calcArcEndPointXY(startX,startY, 
							r,
							curAngle
							);
					float stopX = MathHelper.getInstance().getPosX();
					float stopY = MathHelper.getInstance().getPosY();
					
					canvas.drawLine(startX, startY, stopX, stopY, mPaintLabelLine);
					Log.d(TAG, "draw line startX = " + startX);
					Log.d(TAG, "draw line startY = " + startY);
					Log.d(TAG, "draw line stopX = " + stopX);
					Log.d(TAG, "draw line stopY = " + stopY);
					
					Log.d(TAG, "draw line done");
					
					
					float endX = stopX;
					//标签文本的开始坐标
					if(Float.compare(stopX, cirX) == 0)
					{	
						//X相等.
						if( Float.compare(stopY, cirY) == 1)
						{
							//大于象限坐标Y.
							mPaintLabel.setTextAlign(Align.LEFT);
							endX += roseLabelLineLength;
						}
						else
						{
							//小于象限坐标Y.
							endX -= roseLabelLineLength ;
							mPaintLabel.setTextAlign(Align.RIGHT);
						}
					}	
			
					else
					{
						//X不相等.
						if(Float.compare(stopY, cirY) == 0)
						{
							//Y轴坐标和中心圆心Y轴坐标相等.
							if( Float.compare(stopX, cirX) == 0	||
								Float.compare(stopX, cirX) == -1
							   )
							{
								//X轴相等或小于.采用Right.
								mPaintLabel.setTextAlign(Align.RIGHT);
							}
							else
							{
								//采用Letf.
								mPaintLabel.setTextAlign(Align.LEFT);
							}
						}
						else 
						{
							if(Float.compare( stopX+roseLabelLineLength , cirX) == 1)
							{
								mPaintLabel.setTextAlign(Align.RIGHT);	
								endX += roseLabelLineLength;
							}
							else if (Float.compare( stopX-roseLabelLineLength, cirX) == -1)
							{
								mPaintLabel.setTextAlign(Align.LEFT);	
								endX -= roseLabelLineLength;				
							}
							else
							{
								mPaintLabel.setTextAlign(Align.CENTER);
							}
							
						}
					}
					
					canvas.drawLine(stopX, stopY,endX, stopY, mPaintLabelLine);
					// The text baseline sits 5 px above the horizontal segment.
					canvas.drawText(text,
									endX, 
									stopY-5,
									mPaintLabel);
			}
			else
		{
			// Any other position value logs an error and reports failure.
			Log.e(TAG, "未知的标签处理类型.");
			return false;
		}
		return true;
	}
}
