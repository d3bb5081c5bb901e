/*
 * Draws a small ring progress indicator with three parts: a full background circle, a foreground
 * arc, and the percentage text in the centre. The arc starts at the top and sweeps clockwise
 * through mProgress/mMax of 360 degrees. Stroke and radius are fixed in dp, and under wrap_content
 * the view measures as the ring's diameter plus one stroke. setProgress redraws with a new value,
 * and setDone gives all three paints one colour.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.Utils;

/**
 * 百分比环形进度条 带百分比
 */

public class PercentCirclePgBars extends View {


    /**
     * Drawn as given: it is not clamped to the range 0..mMax.
     */
    private int mProgress = 50;
    private int mTargetProgress = 90;
    private int mMax = 100;


    /**
     * 第二条弧的画笔
     */
    private Paint mFrontPaint;
    /**
     * 第一条弧的画笔  背景
     */
    private Paint mBackPaint;

    private Paint mTextPaint;
    private RectF mRect;

    /**
     * Field initializers run after super(), so getContext() already returns the context here.
     */
    private float mStrokeWidth = DensityUtil.dip2px(getContext(), 3f);

    /**
     * Added to both text coordinates in onDraw.
     */
    private float mHalfStrokeWidth = mStrokeWidth / 2;


    //圆形的半径
    private float mRadius = DensityUtil.dip2px(getContext(), 15.0f);


    private int mWidth;
    private int mHeight;

    public PercentCirclePgBars(Context context) {
        super(context);
        init();
    }

    public PercentCirclePgBars(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public PercentCirclePgBars(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mBackPaint = new Paint();
        mBackPaint.setColor(Utils.getColor(getContext(),R.color.login_edit_gray));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);

        mFrontPaint = new Paint();
        mFrontPaint.setColor(Utils.getColor(getContext(),R.color.progress_009eff));
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint = new Paint();
        mTextPaint.setColor(Utils.getColor(getContext(),R.color.text_gray));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(getContext(),9));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        // Example: progress 50 of 100 gives 0.5 × 360 = 180 degrees, half a ring. The float cast
        // stops 50/100 from becoming 0 through integer division.
        float second = (float) mProgress / mMax * 360f;
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        // Angle 0 in drawArc points to 3 o'clock, so -90 starts the sweep at the top.
        canvas.drawArc(mRect, -90, second, false, mFrontPaint);
        // y is the text baseline, so the digits sit mostly above the centre, shifted by half a
        // stroke.
        canvas.drawText(mProgress+"%",mWidth/2+mHalfStrokeWidth,mHeight/2+mHalfStrokeWidth,mTextPaint);
    }

    /**
     * 计算实际大小
     *
     * @param measureSpec 父View传递过来的参考值
     * @return 实际的宽度或者高度
     */
    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY://match_parent或具体值
                size = size;
                break;
            case MeasureSpec.AT_MOST://wrap_content
            case MeasureSpec.UNSPECIFIED:
                int defaultSize = (int) (mRadius * 2 + mStrokeWidth);
                size = defaultSize;
                break;
        }
        return size;
    }

    /**
     * 圆弧所在的正方形区域
     */
    private void initRect() {
        // The rect is built only on the first draw, so it reflects the size measured at that time.
        if (null == mRect) {
            mRect = new RectF();

            // The square's side is the diameter, centred so the arc lines up with the background
            // circle drawn with mRadius.
            int touming = (int) (mRadius * 2);
            int left = (mWidth - touming) / 2;
            int top = (mHeight - touming) / 2;
            mRect.set(left, top, left + touming, top + touming);

        }
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }
    
    public void setDone(){
        // All three paints get the same colour resource; the progress value and sizes stay
        // unchanged.
        mFrontPaint.setColor(Utils.getColor(getContext(),R.color.black_transparent));
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        mTextPaint.setColor(Utils.getColor(getContext(),R.color.black_transparent));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(DensityUtil.dip2px(getContext(),9));
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mBackPaint.setColor(Utils.getColor(getContext(),R.color.black_transparent));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeWidth(mStrokeWidth);
        invalidate();
    }
}
