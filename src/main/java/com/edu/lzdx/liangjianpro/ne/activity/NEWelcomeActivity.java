/*
 * Shows a welcome image and, after a two-second delay, starts LivePlayActivity and finishes
 * itself. The delayed runnable is posted in onCreate and again in onRestart, and onStop removes
 * it. Leaving the screen before the delay ends therefore cancels the switch, and coming back
 * starts the full wait again.
 */
package com.edu.lzdx.liangjianpro.ne.activity;

import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.edu.lzdx.liangjianpro.R;

public class NEWelcomeActivity extends Activity {
    private ImageView mNEWelcomeImage;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ne_welcome);
        mNEWelcomeImage = (ImageView) findViewById(R.id.welcome_image);
        handler = new Handler();
        // The Handler is bound to the main looper; after 2000 ms it opens the live push screen (LivePlayActivity).
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onStop() {
        // Removing the pending callback stops the switch from firing while the screen is stopped;
        // onRestart posts it again.
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Intent intent = new Intent();
            intent.setClass(NEWelcomeActivity.this, LivePlayActivity.class);
            NEWelcomeActivity.this.startActivity(intent);
            // Finishing takes the welcome screen off the back stack, so pressing back in
            // LivePlayActivity does not return here.
            NEWelcomeActivity.this.finish();
        }
    };
}
