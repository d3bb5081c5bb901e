/*
 * Shows the score after a passed test. onCreate binds the views, makes the back icon finish the
 * activity and puts the "score" string extra into the score text view.
 */
package com.edu.lzdx.liangjianpro.ui.test.success;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;

public class TestSuccessActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;

    @BindView(R.id.tv_score)
    TextView tvScore;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_success);
        ButterKnife.bind(this);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // getStringExtra returns null when the extra is missing, and TextView then shows empty
        // text.
        tvScore.setText(getIntent().getStringExtra("score"));

    }
}
