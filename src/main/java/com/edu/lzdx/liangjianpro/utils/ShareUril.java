/*
 * Shows a share dialog and turns the user's choice into a shared web page. Each click handler
 * stores the chosen target in the static mTag, then fetches share data for the given type and id
 * over Retrofit with the stored login token. The result goes either straight to the WeChat SDK or
 * through a Umeng ShareAction. An empty token opens login instead of fetching. Dialogs, context,
 * token and mTag live in static fields, so callbacks read whatever the latest click set, and mTag
 * must be written before the fetch it steers; isShare separately shows or hides a view depending
 * on whether a share URL exists.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.Util;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.ShareBean;
import com.edu.lzdx.liangjianpro.event.MyCreatePosterEvent;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.shortvideo.ShortVideoActivity;
import com.edu.lzdx.liangjianpro.view.CustomProgressDialog;
import com.edu.lzdx.liangjianpro.view.ShareWXDialog;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareUril {
    /**
     * Dialog most recently built by onShare or onShareUM; click handlers dismiss it, and fetchUMV2
     * reads its page flag to decide where a poster request goes.
     */
    static ShareWXDialog viewDialog;
    /**
     * Target of the last click: 0 chat, 1 moments, 2 QQ, 3 poster. Fetch callbacks read it when
     * the response arrives, not when the request was sent, so a later click changes the target of
     * a request still pending.
     */
    public static int mTag;
    /**
     * Login token, reloaded from preferences at the start of each fetch; an empty string is
     * treated as not logged in.
     */
    static String token="";
    /**
     * Activity of the latest fetchUMV2 call, used by shareListener for its toasts because the
     * listener is static and has no context of its own.
     */
    static Context mContext;
    /**
     * View that the isShare callbacks show or hide; it holds the view from the latest isShare call
     * even when an earlier request answers.
     */
    static View view;
    /**
     * Progress dialog of the latest fetchUMV2 call, kept static so shareListener and the QQ
     * handler can dismiss it.
     */
    static CustomProgressDialog customProgressDialog;

    /**
     * Passes page flag "0" and false for both the poster and the QQ flags of the dialog.
     */
    public static void onShare(@NonNull CustomProgressDialog dialog,@NonNull Context context, @NonNull String type, @NonNull String id, @NonNull IWXAPI wx_api) {
        onShare(dialog,context, type, id, wx_api, "0",false,false);
    }
    /**
     * Builds and shows the WeChat dialog. Chat and moments set mTag to 0 or 1 before fetching, so
     * the callback picks session or timeline; the QQ and poster handlers here do nothing.
     */
    public static void onShare(@NonNull CustomProgressDialog mDialog,@NonNull Context context, @NonNull String type, @NonNull String id, @NonNull IWXAPI wx_api, String pageFlag, boolean isHasPoster, boolean isHasQQ) {
        viewDialog = new ShareWXDialog(context,pageFlag,isHasPoster, isHasQQ, R.style.change_info_dialog, new ShareWXDialog.OnShareClick() {
            @Override
            public void onChart() {
                mTag = 0;
                // Type "5" uses the V2 endpoint, whose cover image comes from getFaceImg instead
                // of getFace.
                if ("5".equals(type)) {
                    fetchV2(mDialog,context, type, id, wx_api);
                } else {
                    fetch(mDialog,context, type, id, wx_api);
                }
                viewDialog.dismiss();
            }

            @Override
            public void onCircle() {
                mTag = 1;
                if ("5".equals(type)) {
                    fetchV2(mDialog,context, type, id, wx_api);
                } else {
                    fetch(mDialog,context, type, id, wx_api);
                }
                viewDialog.dismiss();
            }

            @Override
            public void onQQ() {

            }

            @Override
            public void createPoster() {

            }
        });
        viewDialog.show();

    }

    /**
     * Umeng variant: each of the four choices sets mTag (0 chat, 1 moments, 2 QQ, 3 poster) and
     * then calls fetchUMV2. Returns the shown dialog to the caller.
     */
    public static ShareWXDialog onShareUM(@NonNull CustomProgressDialog mDialog, @NonNull Activity context, @NonNull String type, @NonNull String id, String pageFlag, boolean isHasPoster, boolean isHasQQ) {
        viewDialog = new ShareWXDialog(context, pageFlag, isHasPoster, isHasQQ, R.style.change_info_dialog, new ShareWXDialog.OnShareClick() {
            @Override
            public void onChart() {
                mTag = 0;
                fetchUMV2(mDialog, context, type, id);
                viewDialog.dismiss();
            }

            @Override
            public void onCircle() {
                mTag = 1;
                fetchUMV2(mDialog, context, type, id);
                viewDialog.dismiss();
            }

            @Override
            public void onQQ() {
                mTag = 2;
                fetchUMV2(mDialog, context, type, id);
                viewDialog.dismiss();
                // fetchUMV2 has just stored and shown mDialog as customProgressDialog, so this
                // hides it at once and the QQ path waits for its response with no spinner; with no
                // token it dismisses whatever an earlier call left there.
                if (customProgressDialog != null && customProgressDialog.isShowing()) {
                    customProgressDialog.dismiss();
                }
            }

            @Override
            public void createPoster() {
                mTag = 3;
                fetchUMV2(mDialog, context, type, id);
                viewDialog.dismiss();
            }
        });
        viewDialog.show();
        return viewDialog;
    }

    /**
     * V1 flow: fetches share data with id passed in three argument positions, loads the cover as a
     * bitmap and sends a WeChat web page request from the image callback. Without a token it opens
     * login and the progress dialog is never shown.
     */
    public static void fetch(@NonNull CustomProgressDialog mDialog,@NonNull Context context, @NonNull String type, @NonNull String id, @NonNull IWXAPI wx_api) {
        token= SpUtils.getInstance(context).getString(SpUtils.TOKEN,"");
        if ("".equals(token)) {
            LoginUtils.getInstance().toLogin(context);
        } else {
            // Shown before the request; every response, image and failure path below dismisses it.
            mDialog.show();
            RetrofitManager.getInstance().create(Interface.GetShare.class).getShare(token, type,id, id, id).enqueue(new Callback<ShareBean>() {
                @Override
                public void onResponse(Call<ShareBean> call, final Response<ShareBean> response) {
                    ShareBean shareBean=response.body();
                        // Success needs a body, code 200 and non-null data; anything else
                        // dismisses the dialog and shows the no-share-info toast.
                        if(shareBean!=null&&200==shareBean.getCode()&&shareBean.getData()!=null) {

                            final ShareBean finalShareBean = shareBean;
                            Glide.with(context).asBitmap()
                                    .load(shareBean.getData().getFace())
                                    .into(new SimpleTarget<Bitmap>(50, 50) {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                            }
                                            WXWebpageObject webpage = new WXWebpageObject();
                                            webpage.webpageUrl = finalShareBean.getData().getShareUrl();//设置网址
                                            WXMediaMessage msg = new WXMediaMessage(webpage);
                                            msg.title = finalShareBean.getData().getTitle();//设置标题
                                            msg.description = finalShareBean.getData().getSubTitle();//设置内容
                                            byte[] thumb = Util.bmpToByteArray(resource, false); //设置缩略图
                                            msg.thumbData = thumb;
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            // The current millisecond time serves as the request's
                                            // transaction id, which the SDK returns with its
                                            // response.
                                            req.transaction = String.valueOf(System.currentTimeMillis());
                                            req.message = msg;
                                            // Only mTag 0 sends to a chat session; 1 or any other
                                            // value sends to the timeline.
                                            req.scene = mTag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                            wx_api.sendReq(req);
                                        }

                                        @Override
                                        public void onLoadFailed(Drawable errorDrawable) {
                                            if (mDialog.isShowing()) {
                                                mDialog.dismiss();
                                            }
                                            WXWebpageObject webpage = new WXWebpageObject();
                                            webpage.webpageUrl = finalShareBean.getData().getShareUrl();//设置网址
                                            WXMediaMessage msg = new WXMediaMessage(webpage);
                                            msg.title = finalShareBean.getData().getTitle();//设置标题
                                            msg.description = finalShareBean.getData().getSubTitle();//设置内容
                                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                                            req.transaction = String.valueOf(System.currentTimeMillis());
                                            req.message = msg;
                                            req.scene = mTag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                            wx_api.sendReq(req);
                                        }
                                    });
                        } else {
                            //请求失败
                            if(mDialog.isShowing()){
                                mDialog.dismiss();
                            }
                            T.showShort(context, "暂无分享信息");
                        }

                }

                @Override
                public void onFailure(Call<ShareBean> call, Throwable t) {
                    // A network failure gets the same toast and dismissal as an unusable response.
                    T.showShort(context, "暂无分享信息");
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });


        }
    }

    /**
     * Same flow as fetch, but through getShareV2 with a single id argument, and the cover URL
     * comes from getFaceImg.
     */
    public static void fetchV2(@NonNull CustomProgressDialog mDialog, @NonNull Context context, @NonNull String type, @NonNull String id, @NonNull IWXAPI wx_api) {
        token = SpUtils.getInstance(context).getString(SpUtils.TOKEN, "");
        if ("".equals(token)) {
            LoginUtils.getInstance().toLogin(context);
        } else {
            mDialog.show();
            RetrofitManager.getInstance().create(Interface.GetShare.class).getShareV2(token, type, id).enqueue(new Callback<ShareBean>() {
                @Override
                public void onResponse(Call<ShareBean> call, final Response<ShareBean> response) {
                    ShareBean shareBean = response.body();
                    if (shareBean != null && 200 == shareBean.getCode() && shareBean.getData() != null) {

                        final ShareBean finalShareBean = shareBean;
                        Glide.with(context).asBitmap()
                                .load(shareBean.getData().getFaceImg())
                                .into(new SimpleTarget<Bitmap>(50, 50) {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        webpage.webpageUrl = finalShareBean.getData().getShareUrl();//设置网址
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = finalShareBean.getData().getTitle();//设置标题
                                        msg.description = finalShareBean.getData().getSubTitle();//设置内容
                                        byte[] thumb = Util.bmpToByteArray(resource, false); //设置缩略图
                                        msg.thumbData = thumb;
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = String.valueOf(System.currentTimeMillis());
                                        req.message = msg;
                                        // mTag is read here, after both the request and the image
                                        // load have finished.
                                        req.scene = mTag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                        wx_api.sendReq(req);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        if (mDialog.isShowing()) {
                                            mDialog.dismiss();
                                        }
                                        WXWebpageObject webpage = new WXWebpageObject();
                                        webpage.webpageUrl = finalShareBean.getData().getShareUrl();//设置网址
                                        WXMediaMessage msg = new WXMediaMessage(webpage);
                                        msg.title = finalShareBean.getData().getTitle();//设置标题
                                        msg.description = finalShareBean.getData().getSubTitle();//设置内容
                                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                                        req.transaction = String.valueOf(System.currentTimeMillis());
                                        req.message = msg;
                                        req.scene = mTag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                                        wx_api.sendReq(req);
                                    }
                                });
                    } else {
                        //请求失败
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    T.showShort(context, "暂无分享信息");
                    }

                }

                @Override
                public void onFailure(Call<ShareBean> call, Throwable t) {
                    T.showShort(context, "暂无分享信息");
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            });


        }
    }

    /**
     * Umeng flow used by onShareUM. It stores the context and progress dialog for shareListener
     * and fetches V2 share data. mTag 3 hands the share URL to a poster screen; any other value
     * builds a UMWeb card and shares it to the platform chosen by mTag.
     */
    public static void fetchUMV2(@NonNull CustomProgressDialog mDialog, @NonNull Activity context, @NonNull String type, @NonNull String id) {
        mContext = context;
        token = SpUtils.getInstance(context).getString(SpUtils.TOKEN, "");
        if ("".equals(token)) {
            LoginUtils.getInstance().toLogin(context);
        } else {
            // Set only when a request is really made; the listener and the QQ handler dismiss
            // whichever dialog is stored here.
            customProgressDialog = mDialog;
            customProgressDialog.show();
            RetrofitManager.getInstance().create(Interface.GetShare.class).getShareV2(token, type, id).enqueue(new Callback<ShareBean>() {
                @Override
                public void onResponse(Call<ShareBean> call, final Response<ShareBean> response) {
                    ShareBean data = response.body();
                    if (data != null && 200 == data.getCode() && data.getData() != null) {
                        final SHARE_MEDIA umShareMedia;
                        // Maps mTag to a platform: 0 WEIXIN, 1 WEIXIN_CIRCLE, 2 QQ, and unlisted
                        // values fall back to WEIXIN. Case 3 returns before any share is built.
                        switch (mTag) {
                            case 0:
                                umShareMedia = SHARE_MEDIA.WEIXIN;
                                break;
                            case 1:
                                umShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                                break;
                            case 2:
                                umShareMedia = SHARE_MEDIA.QQ;
                                break;
                            case 3:
                                // Poster path: no platform share happens; only the share URL is
                                // passed on.
                                customProgressDialog.dismiss();
                                // The last dialog's page flag picks the receiver: VideoActivity
                                // and ShortVideoActivity are reached through their static instance
                                // field, and every other flag gets an EventBus
                                // MyCreatePosterEvent.
                                if (viewDialog != null && "VideoActivity".equals(viewDialog.getPageFlag())) {//视频功放页面
                                    // Expects VideoActivity.videoActivity to refer to a live
                                    // VideoActivity whenever the page flag names it; the same
                                    // holds for ShortVideoActivity below.
                                    VideoActivity videoActivity = (VideoActivity) VideoActivity.videoActivity;
                                    videoActivity.showCreatePosterDialog(data.getData().getShareUrl());
                                } else if (viewDialog != null && "ShortVideoActivity".equals(viewDialog.getPageFlag())) {//视频功放页面
                                    ShortVideoActivity shortVideoActivity = (ShortVideoActivity) ShortVideoActivity.shortVideoActivity;
                                    shortVideoActivity.showCreatePosterDialog(data.getData().getShareUrl());
                                } else {
                                    EventBus.getDefault().post(new MyCreatePosterEvent(data.getData().getShareUrl()));
                                }
                                //生成海报

                                return;
                            default:
                                umShareMedia = SHARE_MEDIA.WEIXIN;
                                break;
                        }
                        // Share card built from the share URL, the title and a thumbnail loaded
                        // from getFaceImg.
                        final UMWeb shareUrl = new UMWeb(data.getData().getShareUrl());
                        shareUrl.setTitle(data.getData().getTitle());//标题
                        shareUrl.setThumb(new UMImage(context, data.getData().getFaceImg()));
                        String mSubTitle = "";
                        // Description source by type: "1" and "4" use the introduction; "2", "3",
                        // "5" and "6" use the subtitle. Type "4" also replaces the title with
                        // teacher name and teacher title joined by one space, and other types
                        // leave the description empty.
                        switch (type) {
                            case "1":
                                if(data.getData().getIntroduction() !=null){
                                    mSubTitle = data.getData().getIntroduction();
                                }
                                break;
                            case "2":
                                if(data.getData().getSubTitle() !=null){
                                    mSubTitle = data.getData().getSubTitle();
                                }
                                break;
                            case "3":
                                if(data.getData().getSubTitle() !=null){
                                    mSubTitle = data.getData().getSubTitle();
                                }
                                break;
                            case "4":
                                shareUrl.setTitle(data.getData().getTeacherName() + " " + data.getData().getTeacherTitle());
                                if(data.getData().getIntroduction() !=null){
                                    mSubTitle = data.getData().getIntroduction();
                                }
                                break;
                            case "5":
                                if(data.getData().getSubTitle() !=null){
                                    mSubTitle = data.getData().getSubTitle();
                                }
                                break;
                            case "6":
                                if(data.getData().getSubTitle() !=null){
                                    mSubTitle = data.getData().getSubTitle();
                                }
                                break;
                                default:
                                    break;
                        }
                        // An empty description becomes two spaces rather than being left unset;
                        // for example type "7", or type "2" with a null subtitle, both end here.
                        if(!TextUtils.isEmpty(mSubTitle)) {
                            shareUrl.setDescription(mSubTitle);//描述
                        } else {
                            shareUrl.setDescription("  ");
                        }

                        // Exceptions thrown while starting the share are caught and printed, so
                        // the Retrofit callback still returns normally.
                        try {
                            new ShareAction(context).setPlatform(umShareMedia).withMedia(shareUrl).setCallback(shareListener).share();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //请求失败
                        if (customProgressDialog.isShowing()) {
                            customProgressDialog.dismiss();
                        }
                        T.showShort(context, "暂无分享信息");
                    }
                }

                @Override
                public void onFailure(Call<ShareBean> call, Throwable t) {
                    //请求失败
                    T.showShort(context, "暂无分享信息");
                    if (customProgressDialog != null && customProgressDialog.isShowing()) {
                        customProgressDialog.dismiss();
                    }
                }
            });

        }
    }
    /**
     * Shows isShowView only when the V2 share data for this type and id has a non-empty share URL,
     * and hides it on any bad response or failure. Only type "5" is checked; any other type makes
     * no request and leaves the view as it is. The token is sent even when empty.
     */
    public static void isShare( @NonNull Context context,@NonNull String type, @NonNull String id, @NonNull View isShowView) {
        token= SpUtils.getInstance(context).getString(SpUtils.TOKEN,"");
        ShareUril.view = isShowView;
        if ("5".equals(type)) {
            RetrofitManager.getInstance().create(Interface.GetShare.class).getShareV2(token, type, id).enqueue(new Callback<ShareBean>() {
                @Override
                public void onResponse(Call<ShareBean> call, final Response<ShareBean> response) {
                    ShareBean data = response.body();
                    if (data != null && 200 == data.getCode() && data.getData() != null) {
                        if (data.getData().getShareUrl() != null && !"".equals(data.getData().getShareUrl())) {
                            view.setVisibility(View.VISIBLE);
                        } else {
                            view.setVisibility(View.GONE);
                        }
                    } else {
                        //请求失败
                        view.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ShareBean> call, Throwable t) {
                    //请求失败
                    view.setVisibility(View.GONE);

                }
            });
        }
    }

    /**
     * Umeng callbacks: each dismisses the progress dialog from the latest fetchUMV2. Result, error
     * and cancel then show a long toast with mContext: success, failure followed by the error
     * message, or cancellation.
     */
    private static UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

            // Only onStart checks for null. The other callbacks rely on fetchUMV2 having set
            // customProgressDialog, which happens before any ShareAction is started.
            if (customProgressDialog != null && customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            Toast.makeText(mContext, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }

            Toast.makeText(mContext, "分享失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (customProgressDialog.isShowing()) {
                customProgressDialog.dismiss();
            }
            Toast.makeText(mContext, "分享取消了", Toast.LENGTH_LONG).show();
        }
    };

}
