/*
 * Feeds an expandable list where each group is one entry of columnList and each child is one entry
 * of that group's content list. getGroupView fills a header with the title, cover image and
 * progress, and a test-status button whose label, colour and tap behaviour depend on the group's
 * test flags and attempt counts. A tap on that button may refuse, open TestActivity directly, or
 * first show a dialog with the remaining attempts. mIndicators is read by position to pick the
 * arrow icon. The type, testType and feedbackType values given to the constructor decide whether
 * the status button and the test-info link appear.
 */
package com.edu.lzdx.liangjianpro.ui.task;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.TaskIndexListBean;
import com.edu.lzdx.liangjianpro.ui.test.TestActivity;
import com.edu.lzdx.liangjianpro.ui.test.info.LearnTestInfoActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.BlackCirclePgBar;

import java.util.ArrayList;
import java.util.List;

public class TaskIndexListAdapter extends BaseExpandableListAdapter {


    /**
     * One flag per group, read by position in getGroupView: true shows the up arrow and false the
     * down arrow. The constructor replaces this empty list with the caller's list and keeps that
     * reference, so flags changed through it appear on the next header redraw.
     */
    private ArrayList<Boolean> mIndicators = new ArrayList<>();
    private List<TaskIndexListBean.DataBean.ListBean> columnList;
    private Context context;
    private int taskId;
    /**
     * Passed on to LearnTestInfoActivity. A value of 2 also keeps the test-info link hidden after
     * a failed attempt.
     */
    private int feedbackType;
    /**
     * A value of 5 hides the status button in every header; any other value shows it only when
     * testType is also 0.
     */
    private int type = 0;
    /**
     * Only 0 lets the status button be configured; any other value hides it, as type 5 does.
     */
    private int testType;


    public TaskIndexListAdapter(Context context, List<TaskIndexListBean.DataBean.ListBean> columnList, ArrayList<Boolean> mIndicators, int taskId, int type,int feedbackType,int testType) {
        this.context = context;
        this.columnList = columnList;
        this.mIndicators = mIndicators;
        this.taskId = taskId;
        this.type = type;
        this.feedbackType = feedbackType;
        this.testType = testType;
    }

    //返回一级列表的个数
    @Override
    public int getGroupCount() {
        return columnList.size();
    }

    //返回每个二级列表的个数
    @Override
    public int getChildrenCount(int groupPosition) {
        return columnList.get(groupPosition).getContentList().size();
    }

    //返回一级列表的单个item（返回的是对象）
    @Override
    public Object getGroup(int groupPosition) {
        return columnList.get(groupPosition);
    }

    //返回二级列表中的单个item
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return columnList.get(groupPosition).getContentList().get(childPosition);

    }

    //返回一级列表的id
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //返回二级列表的id
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //设置一级item的view（返回是view对象）
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        GroupViewHolder groupViewHolder;

        // A null convertView means no recycled row is available. The layout is then inflated once
        // and its views are cached in a holder stored as the tag, so later binds skip the
        // findViewById lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_column, parent, false);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.tvTitle = convertView.findViewById(R.id.title_tv);
            groupViewHolder.tvSubtitle = convertView.findViewById(R.id.subtitle_tv);
            groupViewHolder.ivRecommend = convertView.findViewById(R.id.iv_recommend);
            groupViewHolder.cbArrow = convertView.findViewById(R.id.cb_arrow);
            groupViewHolder.pgColumn =  convertView.findViewById(R.id.pg_column);
            groupViewHolder.tvProgress = convertView.findViewById(R.id.tv_progress);
            groupViewHolder.tvStatus = convertView.findViewById(R.id.tv_status);
            groupViewHolder.tv_test_info = convertView.findViewById(R.id.tv_test_info);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        groupViewHolder.tvTitle.setText(columnList.get(groupPosition).getTitle());
        groupViewHolder.tvSubtitle.setText(columnList.get(groupPosition).getSubTitle());
        GlideManager.getInstance().glideLoad(context, columnList.get(groupPosition).getFaceImg(),
                R.mipmap.column_bg_placeholder, R.mipmap.column_bg_placeholder, groupViewHolder.ivRecommend);

        // The percent is shown as a whole-number label, so 45 becomes "45%". The same value drives
        // pgColumn at the end of the method.
        groupViewHolder.tvProgress.setText(columnList.get(groupPosition).getPercent() + "%");

        // The listener is attached again on every bind. A recycled header therefore opens the info
        // screen for the group it shows now, not the one it was first built for.
        groupViewHolder.tv_test_info.setOnClickListener(v -> {
            LearnTestInfoActivity.Companion.startAct(context,String.valueOf(taskId),String.valueOf(columnList.get(groupPosition).getProductId()),"",feedbackType);
        });



        // Stays empty when there is no attempt limit (allTestNum 0). Otherwise it holds
        // used/allowed, so 1 of 3 taken gives "1/3", which is appended to the status label.
        String testNum = "";
        if (columnList.get(groupPosition).getAllTestNum() > 0) {
            testNum = columnList.get(groupPosition).getHasTestNum() + "/" + columnList.get(groupPosition).getAllTestNum();
        }
        // Both conditions must hold for the status button to be configured; otherwise it is only
        // made invisible.
        if (type != 5 && testType == 0) {
            if (columnList.get(groupPosition).isHasTest()) {
                if (!columnList.get(groupPosition).isPassTest()) {
                    // A recorded failed attempt turns the label into a retest prompt. Without a
                    // record it becomes a start prompt and the info link is hidden.
                    if (columnList.get(groupPosition).isHasTestRecord()){
                        groupViewHolder.tvStatus.setText("重新测试" + testNum);
                        // The background is blue when attempts are unlimited (0) or some remain.
                        // It turns gray once used equals allowed, for example 3 of 3.
                        if (columnList.get(groupPosition).getAllTestNum() == 0)
                            groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_blue_bg);
                        else {
                            if (columnList.get(groupPosition).getHasTestNum() == columnList.get(groupPosition).getAllTestNum())
                                groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_gray_bg);
                            else {
                                groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_blue_bg);
                            }
                        }
                        if (feedbackType == 2){
                            groupViewHolder.tv_test_info.setVisibility(View.GONE);
                        }else {
                            groupViewHolder.tv_test_info.setVisibility(View.VISIBLE);
                        }
                    }else {
                        groupViewHolder.tv_test_info.setVisibility(View.GONE);
                        groupViewHolder.tvStatus.setText("开始测试" + testNum);
                        groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_blue_bg);
                    }

                    // This listener is set for every group that is not yet passed, started or not.
                    // The checks below read the list when the tap happens, not values captured at
                    // bind time.
                    groupViewHolder.tvStatus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Progress gate: with a required score of 80 and progress of 60, the
                            // tap only shows a toast naming 80%.
                            if (columnList.get(groupPosition).getTestBeforeScore() > columnList.get(groupPosition).getPercent()) {
                                T.showShort(context, "学习进度未达到" + columnList.get(groupPosition).getTestBeforeScore() + "%不能开始测试");
                                return;
                            }

                            // When attempts are used up (for example 3 of 3), the tap ends
                            // silently; the gray background is the only cue.
                            if ((columnList.get(groupPosition).getAllTestNum() != 0) && (columnList.get(groupPosition).getHasTestNum() == columnList.get(groupPosition).getAllTestNum())) {
                                return;
                            }

                            // Unlimited attempts skip the confirmation dialog. An empty saved
                            // token sends the user to the login flow instead of the test.
                            if (columnList.get(groupPosition).getAllTestNum() == 0) {
                                String token = SpUtils.getInstance(context).getString("token", "");
                                if ("".equals(token))
                                    LoginUtils.getInstance().toLogin(context);
                                else {
                                    // TestActivity gets the task and the group's product as the
                                    // "taskId" and "productId" extras.
                                    Intent intent = new Intent(context, TestActivity.class);
                                    intent.putExtra("taskId", taskId);
                                    intent.putExtra("productId", columnList.get(groupPosition).getProductId());
                                    context.startActivity(intent);
                                }
                            } else {
                                // With limited attempts, a dialog first states the time limit and
                                // the remaining attempts, computed as allowed minus used, for
                                // example 3 - 1 = 2.
                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                // testTime is in seconds. Zero means untimed, values under 60 are
                                // shown in seconds, and larger values are shown in whole minutes
                                // by integer division, so 150 shows as 2.
                                if (columnList.get(groupPosition).getTestTime() == 0) {
                                    builder.setMessage(String.format("本测试不限时，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", columnList.get(groupPosition).getAllTestNum() - columnList.get(groupPosition).getHasTestNum()));
                                } else if (columnList.get(groupPosition).getTestTime() < 60) {
                                    builder.setMessage(String.format("本测试限时%d秒钟，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", columnList.get(groupPosition).getTestTime(), columnList.get(groupPosition).getAllTestNum() - columnList.get(groupPosition).getHasTestNum()));
                                } else {
                                    builder.setMessage(String.format("本测试限时%d分钟，还剩%d次测试机会，一旦考试通过，即使还有考试次数也不能再次考试，请认真对待每一次考试机会", columnList.get(groupPosition).getTestTime() / 60, columnList.get(groupPosition).getAllTestNum() - columnList.get(groupPosition).getHasTestNum()));
                                }
                                builder.setPositiveButton("准备好了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The token is read at the moment of confirmation, not
                                        // when the dialog opened.
                                        String token = SpUtils.getInstance(context).getString("token", "");
                                        if ("".equals(token))
                                            LoginUtils.getInstance().toLogin(context);
                                        else {
                                            Intent intent = new Intent(context, TestActivity.class);
                                            intent.putExtra("taskId", taskId);
                                            intent.putExtra("productId", columnList.get(groupPosition).getProductId());
                                            context.startActivity(intent);
                                        }
                                    }
                                });
                                // The negative button does nothing beyond closing the dialog.
                                builder.setNegativeButton("再复习下", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                });
                                builder.show();
                            }
                        }
                    });
                } else {
                    // A passed test gets green text and background, and this branch clears the
                    // click listener and leaves taps to the row.
                    groupViewHolder.tvStatus.setText("√测试通过" + testNum);
                    groupViewHolder.tvStatus.setTextColor(Utils.getColor(context, R.color.task_green));
                    groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_green_bg);
                    groupViewHolder.tvStatus.setOnClickListener(null);
                    groupViewHolder.tvStatus.setClickable(false);
                }
            } else {
                groupViewHolder.tvStatus.setText("未设置考试");
                groupViewHolder.tvStatus.setOnClickListener(null);
                groupViewHolder.tvStatus.setClickable(false);
                groupViewHolder.tvStatus.setBackgroundResource(R.drawable.task_status_gray_bg);
            }
        } else {
            groupViewHolder.tvStatus.setVisibility(View.INVISIBLE);
        }
        // Throws if mIndicators is shorter than columnList, because the flag is read at this
        // group's position.
        if (mIndicators.get(groupPosition)) {
            groupViewHolder.cbArrow.setImageResource(R.mipmap.up_arrow);
        } else {
            groupViewHolder.cbArrow.setImageResource(R.mipmap.down_arrow);
        }

        groupViewHolder.pgColumn.setProgress(columnList.get(groupPosition).getPercent());

        return convertView;
    }

    //设置二级item的view（返回是view对象）
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        // Uses the same holder reuse as the header, with the item_task_index layout.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_index, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.ivType = convertView.findViewById(R.id.iv_type);
            childViewHolder.tvName = convertView.findViewById(R.id.tv_name);
            childViewHolder.progressBar = convertView.findViewById(R.id.progress_bar);

            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // This local type hides the field of the same name. It picks the icon: 2 is audio, 3 is
        // video, and 1 or any other value clears it.
        int type = columnList.get(groupPosition).getContentList().get(childPosition).getType();
        switch (type) {
            case 2:
                childViewHolder.ivType.setImageResource(R.mipmap.task_audio_icon);
                break;
            case 3:
                childViewHolder.ivType.setImageResource(R.mipmap.task_video_icon);
                break;
            default:
                childViewHolder.ivType.setImageDrawable(null);
                break;
        }
        childViewHolder.tvName.setText(columnList.get(groupPosition).getContentList().get(childPosition).getTitle());
        // Each child bar shows that content item's own percent, separate from the group's overall
        // percent shown in the header.
        childViewHolder.progressBar.setProgress(columnList.get(groupPosition).getContentList().get(childPosition).getPercent());

        return convertView;
    }

    //设置二级item是否可以点击
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive clicks, which go to whatever child click listener
        // the list has.
        return true;
    }


    /**
     * Caches the header's views so a recycled row skips findViewById on every bind.
     */
    static class GroupViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivRecommend;
        ProgressBar pgColumn;
        TextView tvProgress;
        TextView tvStatus;
        TextView tv_test_info;
        ImageView cbArrow;
    }

    /**
     * Caches the child row's icon, title and circular progress bar for reuse.
     */
    static class ChildViewHolder {
        ImageView ivType;
        TextView tvName;
        BlackCirclePgBar progressBar;
    }

}
