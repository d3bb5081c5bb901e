/*
 * Sends click-tracking events to Umeng analytics through MobclickAgent, with one helper per
 * tracked UI action. Each helper picks a fixed event id and a parameter map, then passes both to
 * onEventMap. onEventMap stamps the stored user id, user name, company name and current time into
 * that same map before reporting. Most helpers pass a fresh empty map. The banner and
 * course-detail helpers put b_id and b_name into the shared companion map hasMap; the banner
 * helper replaces hasMap first, while the two course-detail helpers write into whatever map it
 * currently holds.
 */
package com.edu.lzdx.liangjianpro.utils

import android.content.Context
import com.edu.lzdx.liangjianpro.base.MyApplication
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

class UMCountManager {
    companion object{
         /**
          * Shared across all callers and reassigned only by onClickEventColumnBanner. Because
          * onEventMap writes user fields into the map it receives, entries from an earlier call
          * stay in this map until the next replacement.
          */
         var hasMap = HashMap<String,String>()
        //分类banner
        fun onClickEventColumnBanner(context: Context,bId:String,bName:String){
            // A new map here means the banner event carries only b_id, b_name and the fields
            // onEventMap adds. Later onClickEnd or onClickEndTab calls then start from this map.
            hasMap = HashMap<String,String>()
            hasMap.put("b_id",bId)
            hasMap.put("b_name",bName)
            onEventMap(context,"column_banner",hasMap)
        }
        //学习地图
        fun onClickStudyMap(context: Context){
           onEventMap(context,"study_map",HashMap<String,String>())
        }
        //企业课程点击
        fun onClickEnterpriseCourses(context: Context){
           onEventMap(context,"enterprise_courses",HashMap<String,String>())
        }
        //企业信息
        fun onClickEnterpriseInformation(context: Context){
          onEventMap(context,"enterprise_information",HashMap<String,String>())
        }
        //学习排行
        fun onClickStudyRank(context: Context){
            onEventMap(context,"study_rank",HashMap<String,String>())
        }
        //学习计划
        fun onClickStudyPlan(context: Context){
            onEventMap(context,"study_plan",HashMap<String,String>())
        }
        //离线培训
        fun onClickOfflineTrain(context: Context){
            onEventMap(context,"offline_train",HashMap<String,String>())
        }
        //考试测评
        fun onClickExaminationEvaluationa(context: Context){
            onEventMap(context,"examination_evaluationa",HashMap<String,String>())
        }
        //下部框直播
        fun onClickCompanyLive(context: Context){
            onEventMap(context,"company_live",HashMap<String,String>())
        }
        //发现课程
        fun onClickFindCourse(context: Context){
            onEventMap(context,"find_course",HashMap<String,String>())
        }
        //学习报告
        fun onClickStudyReport(context: Context){
            onEventMap(context,"study_report",HashMap<String,String>())
        }
        //查看全部直播
        fun onClickSeeAllLive(context: Context){
            onEventMap(context,"see_all_live",HashMap<String,String>())
        }
        //兴趣设置成功
        fun onClickSetHobbySuccess(context: Context){
            onEventMap(context,"hobby_set_success",HashMap<String,String>())
        }
        //查看企业全部课程
        fun onClickEnterpriseCoursesAll(context: Context){
            onEventMap(context,"enterprise_courses_all",HashMap<String,String>())
        }
        //用户查看企业全部课程
        fun onClickUserEnterpriseCoursesAll(context: Context){
            onEventMap(context,"enterprise_courses_all_user_click",HashMap<String,String>())
        }
        //预约点击
        fun onClickLiveYuyue(context: Context){
            onEventMap(context,"live_yuyue",HashMap<String,String>())
        }
        //兴趣点击
        fun onClickHobbyClick(context: Context){
            onEventMap(context,"hobby_click",HashMap<String,String>())
        }
        //直播回放点击
        fun onClickLiveReplay(context: Context){
            onEventMap(context,"live_replay",HashMap<String,String>())
        }
        //观看直播点击
        fun onClickSeeLive(context: Context){
            onEventMap(context,"see_live",HashMap<String,String>())
        }
        //课程详情结束
        fun onClickEnd(context: Context,bId: String,bName: String){
            // Reuses the shared map without replacing it; put replaces any earlier b_id and
            // b_name, and onEventMap then replaces the user and time fields.
            hasMap.put("b_id",bId)
            hasMap.put("b_name",bName)
            onEventMap(context,"my_end_tab_item_click",hasMap)
        }
        //课程详情进入
        fun onClickEndTab(context: Context,bId: String,bName: String){
            hasMap.put("b_id",bId)
            hasMap.put("b_name",bName)
            onEventMap(context,"my_end_tab_click",hasMap)
        }
        //进入我的学院 企业用户
        fun onClickMyCollegeEnterpriseuser(context:Context){
            onEventMap(context,"my_college_enterprise_users",HashMap<String,String>())
        }
        //进入我的学院
        fun onClickMyCollege(context:Context){
            onEventMap(context,"my_college_users",HashMap<String,String>())
        }
        //任务点击
        fun onClickTask(context: Context){
            onEventMap(context,"enterprise_task_click",HashMap<String,String>())
        }


        /**
         * Mutates hashMap in place, so callers that pass hasMap see these keys afterwards. Values
         * come from SpUtils through the application instance rather than the context argument. A
         * missing userId reads as 0 and is sent as "0", and missing names are sent as empty
         * strings. time is the current epoch milliseconds converted to a decimal string.
         */
        fun onEventMap(context:Context,id:String,hashMap:HashMap<String,String>){
            val userId=SpUtils.getInstance(MyApplication.getInstance()).getInt("userId", 0)
            val userName=SpUtils.getInstance(MyApplication.getInstance()).getString("userName", "")
            val companyName=SpUtils.getInstance(MyApplication.getInstance()).getString("companyName","")
            hashMap.put("u_id",userId.toString())
            hashMap.put("u_name",userName)
            hashMap.put("c_name",companyName)
            hashMap.put("time",System.currentTimeMillis().toString())
            // The context parameter is used only for this call.
            MobclickAgent.onEvent(context,id,hashMap)
        }
    }




}
