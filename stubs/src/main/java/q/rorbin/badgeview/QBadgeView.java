// Stand-in for rorbin QBadgeView: a View over its target that draws the badge number in a red circle.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number, gravity = Gravity.END | Gravity.TOP;
    private float textSize;
    private boolean exact;

    public QBadgeView(Context context) {
        super(context);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics());
    }

    /** Adds the badge inside the target, or beside it when the target is not a ViewGroup. */
    public Badge bindTarget(View target) {
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        ViewGroup host = target instanceof ViewGroup ? (ViewGroup) target : (ViewGroup) target.getParent();
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return this;
    }

    public Badge setBadgeNumber(int number) {
        this.number = number;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textSize = isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size;
        invalidate();
        return this;
    }

    /**
     * Ignored, so no shadow is ever drawn, whereas QBadgeView draws one by default.
     */
    @Override
    public Badge setShowShadow(boolean showShadow) {
        return this;
    }

    @Override
    public Badge setExactMode(boolean isExact) {
        exact = isExact;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (number == 0) return;
        // A negative number is drawn as its digits here, whereas QBadgeView shows a plain dot with
        // no text for it.
        String text = exact || number <= 99 ? String.valueOf(number) : "99+";
        paint.setTextSize(textSize);
        float radius = Math.max(paint.measureText(text), textSize) / 2 + textSize / 4;
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        int h = g & Gravity.HORIZONTAL_GRAVITY_MASK, v = g & Gravity.VERTICAL_GRAVITY_MASK;
        float cx = h == Gravity.LEFT ? radius : h == Gravity.RIGHT ? getWidth() - radius : getWidth() / 2f;
        float cy = v == Gravity.TOP ? radius : v == Gravity.BOTTOM ? getHeight() - radius : getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
