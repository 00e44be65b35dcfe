/*
 * Draws an animated loading ring. A grey full circle sits under an amber arc that grows and
 * rotates. While the view is attached, a Handler message loop invalidates it about every 10 ms.
 * Each onDraw() advances the rotation by 5 degrees and the arc by half a degree up to 50. The
 * ring's geometry is computed once, on the first draw, from the laid-out size.
 */
package cn.ellarex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleLoadingView extends ImageView {
	private Paint paint = new Paint();
	private static int[] doughnutColors = new int[]{Color.argb(255,230,85,35),Color.argb(30,230,85,35),Color.argb(30,230,85,35)};
	private static final int MIN_ALPHA = 30;
	private static final int MAX_ALPHA = 255;
	private float width = 0;
	private float height = 0;
	private float raduis;
	private RectF rectF;
	/**
	 * Ring radius as a fraction of half the smaller side.
	 */
	private static final float doughnutRaduisPercent = 0.65f; 
	float doughnutWidth = 3;
	private float currentAngle = 0;
	private static final int RED = 230; 
	private static final int GREEN = 85; 
	private static final int BLUE = 35; 
	private static final int START_LOADING = 111;
	public CircleLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	public CircleLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	public CircleLoadingView(Context context) {
		super(context);
		init();
	}
	private void init(){
		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	/**
	 * Grows by 0.5 per frame and stops at 50, so the arc reaches full length after 100 frames,
	 * about a second at the 10 ms rate.
	 */
	private float sweepAngle;
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Geometry is taken lazily on the first draw because width and height are only known after
		// layout.
		if(width == 0){
			resetParams();
		}
		//*********************绘制
		//初始化画布*****设置坐标默认为View的中心******
		canvas.translate(width/2, height/2);
		//旋转画布
		canvas.rotate(currentAngle, 0, 0);
		// Angle wraps: 355 becomes 360 on one frame, then 360 drops to 0 on the next, keeping it
		// between 0 and 360.
		if(currentAngle < 360){
			currentAngle = currentAngle + 5;
		}else{
			currentAngle = currentAngle - 360;
		}
		initPaint();
		//画背景圆圈
		paint.setStrokeWidth(doughnutWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.parseColor("#dddddd"));
		canvas.drawArc(rectF, 0, 360, false, paint);
		
		// The paint is reset between the two arcs so no state from the background circle carries
		// over.
		initPaint();
		//画半圆
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(doughnutWidth);
		paint.setColor(Color.parseColor("#ffc000"));
		if(sweepAngle < 50){
			sweepAngle = sweepAngle+0.5f;
		}
		canvas.drawArc(rectF, 0, sweepAngle, false, paint);
	}
	
	/**
	 *  重置相关参数,尤其是画圆圈位置
	 */
	private void resetParams(){
		if(width == 0){
			//初始坐标在View的左上角
			width = getWidth();
			height = getHeight();
			//初始半径
			raduis = Math.min(width, height)/2;
			//初始矩形
			rectF = new RectF(-raduis*doughnutRaduisPercent, -raduis*doughnutRaduisPercent, raduis*doughnutRaduisPercent, raduis*doughnutRaduisPercent);
		}
	}
	
	
	/**
	 * 复位画笔属性
	 */
	private void initPaint(){
		// Clears stroke, style and colour from the previous arc before the next one is set up.
		paint.reset();
		paint.setAntiAlias(true);
	}

	@Override
	protected void onAttachedToWindow() {
	    super.onAttachedToWindow();
	    // Starts the redraw loop; each handled message schedules the next one.
	    mHandler.sendEmptyMessage(START_LOADING);
	}
	@Override
	protected void onDetachedFromWindow() {
	    super.onDetachedFromWindow();
	    // Removing the pending message stops the loop, so a detached view is no longer redrawn.
	    mHandler.removeMessages(START_LOADING);
	}
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == START_LOADING){
				postInvalidate();
				sendMessageDelayed(obtainMessage(START_LOADING), 10);
			}
		}
	};
}
