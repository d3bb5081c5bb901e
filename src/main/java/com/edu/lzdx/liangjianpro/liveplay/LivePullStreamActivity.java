/*
 * Plays a live stream for a viewer. The pull URL and host name come from a CreateLiveRoomBean
 * passed in the Intent under "PULL_URL", and playback is handed to a LivePlayerController that
 * draws into an NEVideoView. onCreate requests audio-recording permission, binds views, wires the
 * back control, then builds and starts the controller. onResume, onPause and onDestroy forward to
 * the controller, and it reports back through the PlayerContract.PlayerUi methods here, where a
 * finished stream is restarted.
 */
package com.edu.lzdx.liangjianpro.liveplay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.DeleteRoomBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.StartMainActivityUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 直播拉流端
 */

public class LivePullStreamActivity extends BaseActivity implements PlayerContract.PlayerUi {
	/**
	 * Intent extra keys. IS_LIVE and IS_SOFT_DECODE are read in initAudienceParam, with defaults
	 * of true and false.
	 */
	public static final String 	EXTRA_URL = "extra_url";
	public static final String 	IS_LIVE = "is_live";
	public static final String 	IS_SOFT_DECODE = "is_soft_decode";


	NEVideoView mVideoView;
	View mLoadingView; // 缓冲提示
	View audioAnimate; // 音频播放动画
	View mBackView;

	private String mUrl = "";
	LivePlayerController mediaPlayController;
    NEVideoControlLayout controlLayout;
    @BindView(R.id.closeLive)
    ImageView closeLive;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.upName)
    TextView upName;

	CreateLiveRoomBean createLiveRoomBean;
	/**
	 * Request code sent with the audio permission request.
	 */
	private static final int GET_RECODE_AUDIO = 1;
	private static String[] PERMISSION_AUDIO = {
			Manifest.permission.RECORD_AUDIO
	};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_pull_stream);
		// The permission request is asynchronous, so onCreate goes on without waiting for the
		// user's answer.
		verifyAudioPermissions(this);
        ButterKnife.bind(this);
		// initView must run before initAudienceParam, because the controller is built with the
		// mVideoView that bindView looks up.
		initView();
		initAudienceParam();
    }

	private void initView() {
		bindView();
		clickView();
	}

	@OnClick({R.id.closeLive})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.closeLive:
				// exitLive only enqueues the request, so the main screen opens without waiting for
				// the server's reply.
				exitLive();
				StartMainActivityUtil.start(this,getIntent().getBooleanExtra("isFromWelcomeActivity",false));

				break;
		}
	}

	//同步服务器退出房间信息
	public void exitLive() {
		Interface.ToSendExitMes toSendExitMes = RetrofitManager.getInstance().create(Interface.ToSendExitMes.class);
		// The saved token is the only argument; if none is stored, the empty default is sent.
		Call<DeleteRoomBean> call = toSendExitMes.ToSendExitMes(SpUtils.getInstance(this).getString("token", ""));
		call.enqueue(new Callback<DeleteRoomBean>() {
			@Override
			public void onResponse(Call<DeleteRoomBean> call, Response<DeleteRoomBean> response) {
				DeleteRoomBean bean = response.body();
				// A null body is ignored, and network failures are ignored as well in onFailure,
				// so leaving never depends on this call.
				if (bean != null) {
					bean.getCode();
				}
			}

			@Override
			public void onFailure(Call<DeleteRoomBean> call, Throwable t) {

			}
		});
	}

	/**
	 * 音频权限请求方法
	 *
	 * @param activity Activity
	 */
	public static void verifyAudioPermissions(Activity activity) {
		// Check if we have audio permission
		int audioPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO);

		// Asks only when the permission is not yet granted, so later launches do not prompt again.
		if (audioPermission != PackageManager.PERMISSION_GRANTED) {
			// We don't have permission so prompt the user
			ActivityCompat.requestPermissions(
					activity,
					PERMISSION_AUDIO,
					GET_RECODE_AUDIO
			);
		}
	}

	/**
	 * 绑定VideoView
	 */
	private void bindView() {
		mVideoView = (NEVideoView) findViewById(R.id.video_view);
		mLoadingView = findViewById(R.id.buffering_prompt);
		mBackView = findViewById(R.id.player_exit);
        // The control layout is created in code, not looked up from the layout file.
        controlLayout = new NEVideoControlLayout(this);
	}

	/**
	 * 点击事件
	 */
	private void clickView() {
		mBackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        controlLayout.setChangeVisibleListener(new NEVideoControlLayout.ChangeVisibleListener() {
            @Override
            public void onShown() {
                // Redraws the video view whenever the controls appear.
                mVideoView.invalidate();
            }

            @Override
            public void onHidden() {
            }
        });
	}

	private void initAudienceParam() {
		Intent intent = getIntent();
		createLiveRoomBean = (CreateLiveRoomBean) intent.getSerializableExtra("PULL_URL");
		// The Intent must carry PULL_URL with non-null data, because it is read here without a
		// check.
		mUrl = createLiveRoomBean.getData().getRtmpPullUrl();

		// With host name A, upName reads "A | " and the title reads "A发起的直播". Without a name,
		// upName is GONE and frees its space, while the title is only INVISIBLE and keeps its
		// space.
		if (!TextUtils.isEmpty(createLiveRoomBean.getData().getAnchorName()))
        {
            upName.setVisibility(View.VISIBLE);
            upName.setText(createLiveRoomBean.getData().getAnchorName() + " | ");
        }
        else
            upName.setVisibility(View.GONE);

		if (!TextUtils.isEmpty(createLiveRoomBean.getData().getAnchorName()))
        {
            title.setText(createLiveRoomBean.getData().getAnchorName()+"发起的直播");
        }else
            title.setVisibility(View.INVISIBLE);

		boolean isLive = intent.getBooleanExtra(IS_LIVE,true);
		boolean isNal = intent.getBooleanExtra(IS_SOFT_DECODE,false);
		// The soft-decode flag is negated before it is passed, so the default false becomes true
		// for that argument.
		mediaPlayController = new LivePlayerController(this, this, mVideoView, null, mUrl,2, isLive, !isNal);
		mediaPlayController.initVideo();
	}

	@Override
	public void onResume() {
		// Each lifecycle hook forwards to the controller before calling super, and skips the
		// controller while it is null.
		if (mediaPlayController != null)
        {
			mediaPlayController.onActivityResume();
		}
		super.onResume();
	}
	
	@Override
	public void onPause() {
		if (mediaPlayController != null)
        {
			mediaPlayController.onActivityPause();
		}
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		if (mediaPlayController != null)
        {
			mediaPlayController.onActivityDestroy();
		}
		super.onDestroy();
	}
    
    /**
     * 相关回调
     */

	@Override
	public void showAudioAnimate(boolean show) {
	}

	@Override
	public void showLoading(boolean showLoading) {

	}

	@Override
	public void onBufferingUpdate() {
	}

	@Override
    public boolean onError(String str) {
		return true;
    }

	@Override
	public boolean onCompletion() {
		// The controller is restarted as soon as playback completes, and returning true marks the
		// completion as handled.
		showLoading(true);
		mediaPlayController.restart();
		return true;
	}

	@Override
	public void onSeekComplete() {

	}

	/**
	 * Stops the controller's playback; mediaPlayController must already exist, since it is used
	 * without a null check.
	 */
	public void stopWatching(){
		mediaPlayController.stopPlayback();
		showLoading(false);
	}

	@Override
	public void setFileName(String name) {

	}

	@Override
	public void onBackPressed() {
		// A click on mBackView also lands here, so both routes finish this activity and open the
		// main screen with the isFromWelcomeActivity flag.
		super.onBackPressed();
		StartMainActivityUtil.start(this,getIntent().getBooleanExtra("isFromWelcomeActivity",false));

	}
}
