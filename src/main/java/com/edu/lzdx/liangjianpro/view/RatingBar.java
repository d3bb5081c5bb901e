/*
 * Draws five stars for a read-only score and fills each star in proportion to how much of the
 * score covers it. setStar clamps the value and requests a redraw. onMeasure sizes the view for
 * five stars and their gaps. onDraw rebuilds one star outline for the current size, paints every
 * star with the empty paint, then paints over the covered part with the fill paint.
 */
package com.edu.lzdx.liangjianpro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.edu.lzdx.liangjianpro.utils.DensityUtil;

/**
 * 只读的五角星评分条，setStar 支持小数（半颗星按比例填充）
 */
public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private float mStar = 0;
    /**
     * Field initializers run after the View constructor, so getContext() is already available
     * here; the sizes are 14 dp and 4 dp converted to pixels.
     */
    private float mStarSize = DensityUtil.dip2px(getContext(), 14);
    private float mStarSpace = DensityUtil.dip2px(getContext(), 4);
    private Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mStarPath = new Path();

    public RatingBar(Context context) {
        super(context);
        init();
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mEmptyPaint.setColor(Color.parseColor("#E5E5E5"));
        mFillPaint.setColor(Color.parseColor("#FFB400"));
    }

    public void setStar(float star) {
        // Values below 0 become 0 and values above 5 become 5, so setStar(7) shows five full
        // stars.
        mStar = Math.max(0, Math.min(star, STAR_COUNT));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 14 dp stars and 4 dp gaps the content width is 5×14 + 4×4 = 86 dp, plus horizontal
        // padding; resolveSize then fits it to the parent's spec.
        int width = (int) (mStarSize * STAR_COUNT + mStarSpace * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The star shrinks to the available height when the view was laid out shorter than the
        // star size.
        float size = Math.min(mStarSize, getHeight() - getPaddingTop() - getPaddingBottom());
        buildStarPath(size);
        float left = getPaddingLeft();
        for (int i = 0; i < STAR_COUNT; i++) {
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(mStarPath, mEmptyPaint);
            // This is the part of star i the score covers, from 0 to 1: for a score of 3.5, stars
            // 0 to 2 get 1, star 3 gets 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, mStar - i));
            if (fill > 0) {
                // The clip cuts the star at the fill fraction, measured from the left; save and
                // restore keep both the clip and the translation from reaching the next star.
                canvas.clipRect(0, 0, size * fill, size);
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.restore();
            left += size + mStarSpace;
        }
    }

    private void buildStarPath(float size) {
        mStarPath.reset();
        // Ten points alternate between the outer radius and an inner radius of 0.4 times it, 36
        // degrees apart, starting straight up at minus 90 degrees; offsetting by r centres the
        // star in a size-by-size box.
        float r = size / 2, inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : inner;
            float x = (float) (r + radius * Math.cos(angle));
            float y = (float) (r + radius * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
