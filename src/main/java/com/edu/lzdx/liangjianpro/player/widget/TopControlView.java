/*
 * Top control bar for the player, holding a button that asks for portrait orientation when tapped
 * in landscape and otherwise triggers the host activity's back handling. The button is shown only
 * while the requested orientation is not portrait. The current orientation is worked out from
 * display rotation and pixel size. Every path casts the context to Activity, so the view must be
 * created with an activity context.
 */
package com.edu.lzdx.liangjianpro.player.widget;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.edu.lzdx.liangjianpro.R;

public class TopControlView extends LinearLayout {
    /**
     * Button that leaves landscape or goes back; onConfigurationChanged makes it INVISIBLE in
     * portrait, so it still takes its space.
     */
    RelativeLayout rlToPortrait;

    private boolean isFullScrren;

    public TopControlView(Context context) {
        super(context);
        initView();
    }


    public TopControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TopControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_player_top_control, this, true);
        initId();
    }

    private boolean isDanmakuVisiable = true;//弹幕是否显示

    private void initId() {
        rlToPortrait = (RelativeLayout) findViewById(R.id.rl_to_portrait);

        rlToPortrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapped in landscape or reverse landscape, it asks for portrait; in any other
                // orientation the tap counts as back.
                if ((getScreenOrientation() == SCREEN_ORIENTATION_LANDSCAPE)
                        || (getScreenOrientation() == SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
                    setRequestedActivityOrientation(SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });

    }


    private void setRequestedActivityOrientation(int screenOrientation) {
        // Skips the request when there is no context or the screen already reports that
        // orientation.
        if (getContext() == null || getScreenOrientation() == screenOrientation) return;
        ((Activity) getContext()).setRequestedOrientation(screenOrientation);
    }


    /**
     * Rotation alone is relative to the device's natural orientation, so comparing width and
     * height decides which table applies. Example: a portrait-natural phone at ROTATION_90 has
     * width greater than height and maps to LANDSCAPE. A landscape-natural tablet at ROTATION_0
     * fails both tests and maps to LANDSCAPE through the second table. A square display fails both
     * strict comparisons and also uses the second table.
     */
    public int getScreenOrientation() {
        int rotation = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int orientation;
        // if the device's natural orientation is portrait:
        if ((rotation == Surface.ROTATION_0
                || rotation == Surface.ROTATION_180) && height > width ||
                (rotation == Surface.ROTATION_90
                        || rotation == Surface.ROTATION_270) && width > height) {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_90:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_180:
                    orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                case Surface.ROTATION_270:
                    orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                default:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
            }
        }
        // if the device's natural orientation is landscape or if the device
        // is square:
        else {
            switch (rotation) {
                case Surface.ROTATION_0:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                case Surface.ROTATION_90:
                    orientation = SCREEN_ORIENTATION_PORTRAIT;
                    break;
                case Surface.ROTATION_180:
                    orientation = SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                case Surface.ROTATION_270:
                    orientation = SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                    break;
                default:
                    orientation = SCREEN_ORIENTATION_LANDSCAPE;
                    break;
            }
        }

        return orientation;
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the requested orientation, not the actual one: any request other than PORTRAIT,
        // unspecified included, counts as full screen and shows the button.
        if (((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_PORTRAIT) {
            isFullScrren = false;
            rlToPortrait.setVisibility(INVISIBLE);
        } else {
            isFullScrren = true;
            rlToPortrait.setVisibility(VISIBLE);
        }
    }
}
