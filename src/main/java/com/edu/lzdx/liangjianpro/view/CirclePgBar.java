/*
 * Draws a circular progress ring: a full background circle with a rounded arc on top that sweeps
 * clockwise in proportion to mProgress/mMax. The size fields feed both measuring and the paints,
 * so setRing and setRadius request a new layout, while setProgress clamps the value and only
 * redraws. setDone hides the ring by painting both layers in a transparent color.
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
 * 学习计划环形进度条
 */
public class CirclePgBar extends View {

    private int mProgress = 0;
    private int mMax = 100;

    private Paint mBackPaint;
    private Paint mFrontPaint;
    private RectF mRect = new RectF();

    /**
     * Field initializers run after super() and before init(), so getContext() is already valid
     * here, and createPaint reads this stroke width when init() builds the paints.
     */
    private float mStrokeWidth = DensityUtil.dip2px(getContext(), 4);
    private float mRadius = DensityUtil.dip2px(getContext(), 40);

    public CirclePgBar(Context context) {
        super(context);
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBackPaint = createPaint(R.color.login_edit_gray);
        mFrontPaint = createPaint(R.color.progress_009eff);
        mFrontPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    private Paint createPaint(int colorId) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Utils.getColor(getContext(), colorId));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mStrokeWidth);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired side is the diameter plus one stroke width, because half the stroke lies outside
        // the radius on each side; radius 40px and stroke 4px give 84px, which resolveSize then
        // limits by the parent's spec.
        int size = (int) (mRadius * 2 + mStrokeWidth);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        mRect.set(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius);
        // The background circle is drawn first so the arc paints over it; the sweep is
        // progress/max*360 degrees, so 25 of 100 gives 90, and the float cast keeps the fraction
        // from truncating to 0.
        canvas.drawCircle(cx, cy, mRadius, mBackPaint);
        // 从十二点方向顺时针
        canvas.drawArc(mRect, -90, (float) mProgress / mMax * 360, false, mFrontPaint);
    }

    public void setProgress(int progress) {
        // Clamps into 0..mMax, so 150 becomes 100 and -5 becomes 0; nothing here changes mMax from
        // 100.
        this.mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    /**
     * 调整圆环粗细、半径（px）和进度颜色
     */
    void setRing(float strokeWidth, float radius, int frontColorId) {
        // Only the front paint changes color, and the background keeps its gray; requestLayout
        // makes onMeasure recompute the size from the new radius and stroke.
        mStrokeWidth = strokeWidth;
        mRadius = radius;
        mBackPaint.setStrokeWidth(strokeWidth);
        mFrontPaint.setStrokeWidth(strokeWidth);
        mFrontPaint.setColor(Utils.getColor(getContext(), frontColorId));
        requestLayout();
    }

    /**
     * @param radius 半径，单位 px
     */
    public void setRadius(int radius) {
        // The stroke width stays the same, so only the circle and the measured size change.
        this.mRadius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * 已完成：隐藏圆环，由调用方设置完成背景
     */
    public void setDone() {
        // Both paints become the transparent color, so nothing visible is drawn; a later
        // setProgress does not bring the colors back.
        mBackPaint.setColor(Utils.getColor(getContext(), R.color.black_transparent));
        mFrontPaint.setColor(Utils.getColor(getContext(), R.color.black_transparent));
        invalidate();
    }
}
