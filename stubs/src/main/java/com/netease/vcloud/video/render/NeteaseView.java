// Stand-in for the live push SDK: the camera preview surface (a plain SurfaceView; nothing is drawn here).
package com.netease.vcloud.video.render;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class NeteaseView extends SurfaceView {
    public NeteaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
