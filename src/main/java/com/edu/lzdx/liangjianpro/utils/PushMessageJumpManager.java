/*
 * Turns a tapped push message into a screen launch. onJumpUI ignores redirect type 0 and sends
 * types 10 and 11 to the notification detail screen. Any other type is routed by the part of
 * redirectUrl before "?", and the needed values are read from the query by position, not by
 * parameter name. Unknown schemes do nothing.
 */
package com.edu.lzdx.liangjianpro.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.bean.PushMessageBean;
import com.edu.lzdx.liangjianpro.ui.column.ColumnListActivity;
import com.edu.lzdx.liangjianpro.ui.column.NTeacherDetailActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.audio.AudioDesignActivity;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.ui.live.LiveActivity;
import com.edu.lzdx.liangjianpro.ui.main.DisplayWebviewActivity;
import com.edu.lzdx.liangjianpro.ui.notification.SystemNotificationDetailActivity;
import com.edu.lzdx.liangjianpro.ui.task.TaskDetailActivity;
import com.edu.lzdx.liangjianpro.ui.train.detail.TrainDetailActivity;

/**
 * 推送消息跳转
 */

public class PushMessageJumpManager {
    public static void onJumpUI(Context context, PushMessageBean pushMessageBean) {
        // One Intent is shared by the cases below, and each case sets its own target class.
        Intent intent = new Intent();
        // The split runs before the type checks, so redirectUrl is read for every message.
        String[] split = pushMessageBean.getRedirectUrl().split("\\?");
        if (pushMessageBean.getRedirectType() == 0) {
            return;
        }
        if (pushMessageBean.getRedirectType() == 10 || pushMessageBean.getRedirectType() == 11) {
            Intent intent1 = new Intent(context, SystemNotificationDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("GET_MESSAGE_IMAG", pushMessageBean.getText());
            bundle.putString("GET_MESSAGE_TITLE", pushMessageBean.getTitle());
            bundle.putLong("GET_MESSAGE_TIME", pushMessageBean.getCreateTime());
            bundle.putInt("GET_MESSAGE_TYPE", pushMessageBean.getRedirectType());
            intent1.putExtras(bundle);
            context.startActivity(intent1);
            return;
        }
        switch (split[0]) {
            case "lzdx://product":
                String columnId = split[1].split("&")[0].split("=")[1];
                int columnType = Integer.parseInt(split[1].split("&")[1].split("=")[1]);

                switch (columnType) {
                    case 2:
                        intent.setClass(context, AudioDesignActivity.class);
                        break;
                    case 3:
                        intent.setClass(context, VideoActivity.class);
                        break;
                    // Only types 2 and 3 map to a screen; any other type returns without starting
                    // anything.
                    default:
                        return;
                }
                intent.putExtra("columnId", columnId);
                context.startActivity(intent);


                break;
            case "lzdx://productList":
                // The query's single value is passed on minus one, so "=2" becomes
                // selectedPosition 1.
                String selectedPosition = split[1].split("=")[1];
                intent.setClass(context, ColumnListActivity.class);
                intent.putExtra("selectedPosition", Integer.parseInt(selectedPosition) - 1);
                intent.putExtra("title", "");
                context.startActivity(intent);

                break;
            case "lzdx://h5":
                // Everything after the first "=" of the query is the page address and is passed on whole.
                String url = pushMessageBean.getRedirectUrl().split("\\?", 2)[1].split("=", 2)[1];
                intent.putExtra("url", url);
                intent.putExtra("type", 0);
                intent.setClass(context, DisplayWebviewActivity.class);
                context.startActivity(intent);
                break;
            case "lzdx://live":
                // The first parameter's value is parsed as an int and sent under "liveId"; a
                // non-number throws NumberFormatException.
                String liveId = split[1].split("&")[0].split("=")[1];
                intent.setClass(context, LiveActivity.class);
                intent.putExtra("liveId", Integer.parseInt(liveId));
                context.startActivity(intent);
                break;
            case "lzdx://plan":
                // The plan id is sent under the "taskId" key to the task detail screen.
                String planId = split[1].split("&")[0].split("=")[1];
                intent.setClass(context, TaskDetailActivity.class);
                intent.putExtra("taskId", Integer.parseInt(planId));
                context.startActivity(intent);
                break;

            case "lzdx://teacher":
                // The teacher id stays a String, unlike the live and plan ids.
                String teacherId = split[1].split("=")[1];
                intent.setClass(context, NTeacherDetailActivity.class);
                intent.putExtra("teacherId", teacherId);
                context.startActivity(intent);
                break;
            case "lzdx://file":
                String fileUrl = split[1].split("=")[1];
                // No screen is opened here; the file address and the saved token are passed to
                // FileLoadManager.
                FileLoadManager.getInstance().getVersion(context, SpUtils.getInstance(MyApplication.getInstance().getApplicationContext()).getString("token", ""), fileUrl);
                break;
            case "lzdx://train":
                String trainId = split[1].split("=")[1];
                TrainDetailActivity.Companion.startAct(context,trainId);
                break;
            default:
                break;
        }
    }

}
