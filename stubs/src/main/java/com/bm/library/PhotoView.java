// Stand-in for bm PhotoView: an ImageView that records its zoom settings.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    private float maxScale;
    private boolean zoomEnabled;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    /**
     * Only sets a flag here; unlike the library, no gesture zooms this view.
     */
    public void enable() {
        zoomEnabled = true;
    }
}
