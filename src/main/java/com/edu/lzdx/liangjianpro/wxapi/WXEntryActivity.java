/*
 * An entry activity for WeChat callbacks that takes all its behaviour from the UMeng social SDK's
 * WXCallbackActivity, which it extends without overriding anything.
 */
package com.edu.lzdx.liangjianpro.wxapi;

import android.widget.Button;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	private IWXAPI api;
	private Button gotoBtn, regBtn, launchBtn, checkBtn, scanBtn;

	private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

}
