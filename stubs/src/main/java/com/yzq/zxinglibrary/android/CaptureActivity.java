// Stand-in for zxinglibrary: the QR scanner screen; there is no camera scanner here, so it closes at once with no result (RESULT_CANCELED).
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
