/*
 * Draws a ring progress indicator: a full background circle, with an arc in the front paint over
 * it that starts at the top and sweeps progress out of 100. onMeasure fixes the view size, and the
 * first onDraw places the arc from that size. setProgress changes the value and requests a redraw
 * only while the value is below the target. The ring starts half full at 50, with the target at
 * 90.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.Utils;

/**
 * 记录蓝色圆形进度条
 */

public class RecordBlueCirclePgBar extends View {


  /**
   * Field initialisers run after View's constructor, so getContext() already returns the context
   * here.
   */
  private float mStrokeWidth = DensityUtil.dip2px(getContext(), 10);
  private float mHalfStrokeWidth = mStrokeWidth / 2;
  private float mRadius = DensityUtil.dip2px(getContext(), 50);

  private Paint mBackPaint;
  private Paint mFrontPaint;

  private RectF mRect;
  private int mWidth;
  private int mHeight;

  private int mProgress = 50;
  private int mTargetProgress = 90;
  private int mMax = 100;

  public RecordBlueCirclePgBar(Context context) {
    super(context);
    init();

  }

  public RecordBlueCirclePgBar(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();


  }

  public RecordBlueCirclePgBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();


  }


  private void init() {
    // 初始化画笔
    mBackPaint = new Paint();
    mBackPaint.setColor(Utils.getColor(getContext(), R.color.login_edit_gray));
    mBackPaint.setAntiAlias(true);
    mBackPaint.setStyle(Paint.Style.STROKE);
    mBackPaint.setStrokeWidth(mStrokeWidth);

    mFrontPaint = new Paint();
    mFrontPaint.setColor(Utils.getColor(getContext(), R.color.blue));
    mFrontPaint.setAntiAlias(true);
    mFrontPaint.setStyle(Paint.Style.STROKE);
    mFrontPaint.setStrokeWidth(mStrokeWidth);


  }
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    mWidth = getRealSize(widthMeasureSpec);
    mHeight = getRealSize(heightMeasureSpec);
    setMeasuredDimension(mWidth, mHeight);  // 视图设置宽高
  }

  @Override
  protected void onDraw(Canvas canvas) {
    initRect();
    // The cast comes before the division to avoid integer division; e.g. the starting 50 of 100
    // sweeps 180 degrees from the top.
    float sweepAngle = (float) mProgress / mMax * 360;
    canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);  // 底色

    canvas.drawArc(mRect, -90, sweepAngle, false, mFrontPaint); // 进度


  }

  public int getRealSize(int measureSpec) {

    int realSize = 0;
    int mode = MeasureSpec.getMode(measureSpec);
    int size = MeasureSpec.getSize(measureSpec);
    switch (mode) {
      case MeasureSpec.EXACTLY:
        realSize = size;
        break;
      case MeasureSpec.AT_MOST:
      case MeasureSpec.UNSPECIFIED:
        // Diameter plus one stroke width, because half the stroke lies outside the circle on each
        // side; e.g. a 50dp radius and 10dp stroke give 110dp. The AT_MOST limit is ignored.
        realSize = (int) (mRadius * 2 + mStrokeWidth);
        break;
    }
    return realSize;
  }

  private void initRect() {
    // Built once, on the first draw, from the measured size, and centred like the background
    // circle so the arc follows it. Later size changes do not update it.
    if (mRect == null) {
      mRect = new RectF();
      int mDiameter = (int) (mRadius * 2);
      int mLeft = (mWidth - mDiameter) / 2;
      int mTop = (mHeight - mDiameter) / 2;
      mRect.set(mLeft, mTop, mLeft + mDiameter, mTop + mDiameter);  // 圆弧的外接矩形区域
    }
  }

  public void setProgress(int progress) {
    this.mProgress = progress;
    // Only values below 90 get a step of one and a redraw; e.g. setProgress(89) draws 90, while 90
    // or more is stored with no redraw requested.
    if (mProgress < mTargetProgress) {
      mProgress = mProgress + 1;
      invalidate();
    }
  }
}
