/*
 * Turns a message into navigation. onJumpUI branches on the message type: type 0 does nothing, 10
 * and 11 open the system notification detail, 12 asks the server about a company live, and any
 * other type is routed by the part of its redirect url before the first '?', with ids taken from
 * the query string. Every started screen gets an isFromWelcomeActivity flag. When the caller is
 * WelcomeActivity, it is finished after the jump; for type 12 this happens only once the server
 * answers.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.CreateLiveRoomBean;
import com.edu.lzdx.liangjianpro.bean.MessageABean;
import com.edu.lzdx.liangjianpro.liveplay.LivePlayActivity;
import com.edu.lzdx.liangjianpro.liveplay.LivePullStreamActivity;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.main.WebViewPlanActivity;
import com.edu.lzdx.liangjianpro.ui.main.WelcomeActivity;
import com.edu.lzdx.liangjianpro.ui.notification.SystemNotificationDetailActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JumpUIManager {
    public static void onJumpUI(Context context,MessageABean bean){
        // url[0] is the scheme-and-path switch key and url[1] the query. A url without '?' gives a
        // one-element array, which each case guards with url.length>=2.
        String[] url=bean.getRedirectUrl().split("\\?");
        Intent intent=new Intent();
        // Worked out once and sent to every target, so screens can tell they were opened from the
        // welcome screen.
        boolean isFromWelcomeActivity= context instanceof WelcomeActivity;
        intent.putExtra("isFromWelcomeActivity", isFromWelcomeActivity);
        // Type 0 starts nothing and, through the check at the end, also leaves WelcomeActivity
        // open.
        if (!"0".equals(bean.getType())) {
            if ("10".equals(bean.getType()) || "11".equals(bean.getType())) { //系统消息
                Intent mIntent = new Intent(context, SystemNotificationDetailActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("GET_MESSAGE_IMAG", bean.getText());
                mBundle.putString("GET_MESSAGE_TITLE", bean.getTitle());
                mBundle.putLong("GET_MESSAGE_TIME", bean.getTimestamp());
                // The full redirect url is passed on unparsed, together with the message type.
                mBundle.putString("HERF_URL", bean.getRedirectUrl());
                mBundle.putString("GET_MESSAGE_TYPE", bean.getType());
                mBundle.putBoolean("isFromWelcomeActivity",isFromWelcomeActivity);
                mIntent.putExtras(mBundle);
                context.startActivity(mIntent);
            } else if ("12".equals(bean.getType())) { //企业直播
                // Returns at once; the screen is chosen later in the network callback.
                isHasCompanyLive(context);
            } else {
                // A scheme that matches no case starts nothing, yet WelcomeActivity is still
                // finished by the check at the end.
                switch (url[0]){
                    case "lzdx://live": //直播
                        if (url.length>=2){
                            String[] liveUrl=url[1].split("&");
                            if (liveUrl.length>0 && (liveUrl[0].split("=")).length>=2){
                                String liveId=liveUrl[0].split("=")[1];
                                intent.setClass(context, LiveActivity.class);
                                intent.putExtra("liveId",Integer.parseInt(liveId));
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "lzdx://teacher": //老师
                        if (url.length>=2){
                            // The whole query is split on '=', so the id is the text between the
                            // first and second '='; with a single parameter, 'id=42' gives '42'.
                            String[] teacherUrl=url[1].split("=");
                            if (teacherUrl.length>=2){
                                String teacherId=teacherUrl[1];
                                intent.setClass(context, NTeacherDetailActivity.class);
                                intent.putExtra("teacherId",teacherId);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "lzdx://h5": //h5
                        if (url.length>=2){
                            String[] h5Url=bean.getRedirectUrl().split("\\?",2)[1].split("=",2);
                            if (h5Url.length>=2){
                                intent.putExtra("url",h5Url[1]);
                                intent.putExtra("type",0);
                                intent.setClass(context, DisplayWebviewActivity.class);
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "lzdx://plan": //计划
                        // Same first-parameter rule as the live case, checked inline:
                        // 'planId=9&x=1' gives 9.
                        if (url.length>=2 && (url[1].split("&")).length>0 && (url[1].split("&")[0].split("=")).length>=2){
                            String planId=url[1].split("&")[0].split("=")[1];
                            intent.setClass(context, WebViewPlanActivity.class);
                            intent.putExtra("planDetail","planDetail");
                            intent.putExtra("planId",Integer.parseInt(planId));
                            context.startActivity(intent);
                        }
                        break;
                    case "lzdx://file"://文件点击
                        if (url.length>=2){
                            String[] planUrl=url[1].split("=");
                            if (planUrl.length>=2){
                                String fileID=planUrl[1];
                                // The token comes from the application-level preferences; the file
                                // screen opens only after FileLoadManager's request completes.
                                FileLoadManager.getInstance().getVersion(context,
                                        SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", ""),fileID);
                            }
                        }
                        break;
                    case "lzdx://productList": //产品列表
                        if (url.length>=2){
                            String[] productListUrl=url[1].split("=");
                            if (productListUrl.length>=2){
                                String productId=productListUrl[1];
                                intent.setClass(context, ColumnListActivity.class);
                                // The position is the id minus one, so id 1 selects the first
                                // position; a non-numeric id throws.
                                intent.putExtra("selectedPosition",Integer.parseInt(productId)-1);
                                intent.putExtra("title", "");
                                context.startActivity(intent);
                            }
                        }
                        break;
                    case "lzdx://product":
                        if (url.length>=2){
                            String[] productUrl=url[1].split("&");
                            // Needs at least two '&' parameters. The first gives the column id and
                            // the second's value the product type: 'id=5&type=3' gives columnId
                            // '5' and type 3.
                            if (productUrl.length>=2 &&(productUrl[0].split("=")).length>=2){
                                String productId=productUrl[0].split("=")[1];
                                int type=Integer.parseInt(url[1].split("&")[1].split("=")[1]);
                                switch (type){
                                    case 2: //音频
                                        intent.setClass(context, AudioDesignActivity.class);
                                        break;
                                    case 3: //视频
                                        intent.setClass(context, VideoActivity.class);
                                        break;
                                }
                                intent.putExtra("columnId",productId);
                                // Types other than 2 and 3 leave the intent without a target
                                // class, so nothing is started.
                                if (intent.getComponent()!=null){
                                    context.startActivity(intent);
                                }
                            }

                        }
                        break;
                    case "lzdx://train"://培训
                        if (url.length>=2){
                            String[] productUrl=url[1].split("=");
                            if (productUrl.length>=2){
                                String trainId=productUrl[1];
                                // The shared intent is not used here, so the welcome flag travels
                                // in a bundle passed to startAct.
                                if (isFromWelcomeActivity){
                                    Bundle bundle=new Bundle();
                                bundle.putBoolean("isFromWelcomeActivity",true);
                                TrainDetailActivity.Companion.startAct(context,trainId,bundle);
                                }else {
                                    TrainDetailActivity.Companion.startAct(context,trainId);
                                }
                            }

                        }
                        break;
                    case "lzdx://questionnaire"://问卷
                        // Unlike the other cases, this one always opens the questionnaire page,
                        // with an empty id when the query is missing or has no '='.
                        String questionnaireId="";
                        if (url.length>=2){
                            String[] urls=url[1].split("=");
                            if (urls.length>=2){
                                questionnaireId=urls[1];
                            }
                        }
                        // The stored token and the id are appended to the page address as query
                        // values.
                        String token=SpUtils.getInstance(context).getString("token","");
                        context.startActivity(new Intent(context, WebViewPlanActivity.class)
                                .putExtra("wenJuanDetail","https://h5.example/pages/questionnaire/questionnaireDetail?userToken="+token+"&questionnaireId="+questionnaireId));
                        break;
                }
            }
        }
        // Finishes WelcomeActivity after every type except 0 and 12. Type 12 finishes it in the
        // server callback instead, and only when a screen is started there.
        if (!("12".equals(bean.getType())) && !("0".equals(bean.getType()))){
            if (isFromWelcomeActivity){
                ((WelcomeActivity)context).finish();
            }
        }
    }

    /**
     * Asks the server asynchronously, with the stored token, whether a company live exists. On a
     * code of 200 it opens LivePullStreamActivity with the whole response as PULL_URL when a live
     * exists, and LivePlayActivity otherwise; in both cases WelcomeActivity is finished if it is
     * the caller. Any other code, a null body or a network failure starts nothing.
     */
    public static void isHasCompanyLive(Context context){
        Interface.HasCompanyLive hasCompanyLive= RetrofitManager.getInstance().create(Interface.HasCompanyLive.class);
        String token=SpUtils.getInstance(context).getString("token","");
        SpUtils.getInstance(MyApplication.getInstance()).getInt("companyId",0);
        hasCompanyLive.HasCompanyLive(token).enqueue(new Callback<CreateLiveRoomBean>() {
            @Override
            public void onResponse(Call<CreateLiveRoomBean> call, Response<CreateLiveRoomBean> response) {
                // Retrofit gives a null body for unsuccessful HTTP responses, which the null check
                // covers.
                CreateLiveRoomBean createLiveRoomBean = response.body();
                if (createLiveRoomBean!=null && createLiveRoomBean.getCode() == 200) {
                    if (createLiveRoomBean.getData().isHasLive()){
                        Intent intent = new Intent(context, LivePullStreamActivity.class);
                        intent.putExtra("PULL_URL", createLiveRoomBean);
                        intent.putExtra("isFromWelcomeActivity", context instanceof WelcomeActivity);
                        context.startActivity(intent);
                        if (context instanceof WelcomeActivity){
                            ((WelcomeActivity)context).finish();
                        }
                    }else {
                        Intent intent = new Intent(context, LivePlayActivity.class);
                        intent.putExtra("isFromWelcomeActivity", context instanceof WelcomeActivity);
                        context.startActivity(intent);
                        if (context instanceof WelcomeActivity){
                            ((WelcomeActivity)context).finish();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateLiveRoomBean> call, Throwable t) {

            }
        });
    }
}
