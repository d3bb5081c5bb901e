/*
 * A text view that ignores whatever typeface is passed to setTypeface(Typeface, int) and uses one
 * loaded from the DINABold.ttf asset instead, keeping only the requested style.
 */
package com.edu.lzdx.liangjianpro.view.ttf;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class DDINABoldTextView extends AppCompatTextView {

    public DDINABoldTextView(Context context) {
        super(context);
    }

    public DDINABoldTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DDINABoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Typeface createTypeface(Context context, String assetName) {
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetName);
        return typeface;
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // The incoming typeface is discarded on every call, so the font file is read from assets
        // again each time a style is applied.
        tf = createTypeface(getContext(), "DINABold.ttf");
        super.setTypeface(tf, style);
    }

}
