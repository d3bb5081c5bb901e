/*
 * Shows a summary screen after a live broadcast ends, filled from a LiveStatisticBean passed in
 * the starting Intent under "BEAN". onCreate binds the views through ButterKnife. It then writes
 * the host name, duration, start and end times and total viewer count into five text rows, with
 * fallbacks for missing values. The complete button and the back key both hand off to
 * StartMainActivityUtil, passing the isFromWelcomeActivity flag from the same Intent.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.LiveStatisticBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LivePlayerEndActivity extends BaseActivity {
  @BindView(R.id.text1)
  TextView text1;
  @BindView(R.id.text2)
  TextView text2;
  @BindView(R.id.text3)
  TextView text3;
  @BindView(R.id.text4)
  TextView text4;
  @BindView(R.id.text5)
  TextView text5;
  @BindView(R.id.playerName)
  TextView palyerName;
  @BindView(R.id.complete)
  TextView complete;

  /**
   * Formats millisecond timestamps as year.month.day hour:minute in the device's default locale
   * and time zone.
   */
  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");

  private LiveStatisticBean bean;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_live_player_end);
    ButterKnife.bind(this);

    // The Intent must carry this extra with non-null data, because every line below calls
    // bean.getData() without a check.
    bean = (LiveStatisticBean) getIntent().getSerializableExtra("BEAN");
    palyerName.setText(SpUtils.getInstance(this).getString("userName","") + "发起的直播");
    text1.setText("直播主持人：" + bean.getData().getAnchorName());
    // A duration of 0 is shown as 1 minute, so a broadcast shorter than a whole minute never reads
    // as zero; any other value is shown as given.
    if (bean.getData().getLiveDuration() == 0 ){
      text2.setText("直播时长：" + "1分钟");
    }else {
      text2.setText("直播时长：" + bean.getData().getLiveDuration() + "分钟");
    }
    // The start time arrives as a string of milliseconds and goes through Long.parseLong, which
    // throws on non-numeric text. When the string is empty, text3 keeps its layout text.
    if(!TextUtils.isEmpty(bean.getData().getLiveStartTime())) {
      Date start = new Date(Long.parseLong(bean.getData().getLiveStartTime()));
      text3.setText("开始时间：" + simpleDateFormat.format(start));
    }
    if(!TextUtils.isEmpty(bean.getData().getLiveEndTime())) {
      Date end = new Date(Long.parseLong(bean.getData().getLiveEndTime()));
      text4.setText("结束时间：" + simpleDateFormat.format(end));
    }else {
      // An empty end time shows a fixed zero placeholder instead of a formatted date.
      text4.setText("结束时间：00:00:00");
    }
    // The viewer count is a string, and an empty value is shown as zero viewers.
    if (TextUtils.isEmpty(bean.getData().getLiveViewTotalNum())) {
      text5.setText("累计观看：0人");
    }else {
      text5.setText("累计观看：" + bean.getData().getLiveViewTotalNum() + "人");
    }
  }

  @OnClick(R.id.complete)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.complete:
        // Only the complete view is bound to this handler, so the switch has a single case.
        StartMainActivityUtil.start(this,getIntent().getBooleanExtra("isFromWelcomeActivity",false));
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // super.onBackPressed finishes this activity, and then the main screen is started with the
    // same flag the complete button uses.
    super.onBackPressed();
    StartMainActivityUtil.start(this,getIntent().getBooleanExtra("isFromWelcomeActivity",false));

  }
}
