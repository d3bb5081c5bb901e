// Stand-in for the player module: the video render surface (a plain SurfaceView).
package com.frank.ijkvideoplayer.widget.media;

import android.content.Context;
import android.view.SurfaceView;

public class SurfaceRenderView extends SurfaceView {
    public SurfaceRenderView(Context context) {
        super(context);
    }
}
