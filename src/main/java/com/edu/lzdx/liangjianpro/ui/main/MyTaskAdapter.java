/*
 * Shows a user's task list in a RecyclerView with one of four card layouts per item, chosen by the
 * item's numeric type: study plan, offline training, exam and questionnaire. getItemViewType maps
 * the type to a view-type code. onCreateViewHolder inflates the matching layout into its holder.
 * onBindViewHolder fills the holder and wires taps to the three listener callbacks, passing the
 * item's position. Lists longer than four items show only their first four until setShow(true) is
 * called, and one shared date format renders every card's timestamps.
 */
package com.edu.lzdx.liangjianpro.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.MyTaskBean;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.view.CirclePgBar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Keeps the caller's list reference rather than a copy, so changes to that list appear after a
 * notify call.
 */
public class MyTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the bound position when the main area of a card is tapped: the whole item for study
     * plans, and the body layout for the other three types.
     */
    public OnClickListener onClickListener;
    /**
     * Called only from the offline card's qrcode image.
     */
    public OnTrainClickListener onTrainClickListener;
    /**
     * Called only from the exam card's examImag image.
     */
    public OnExamClickListener onExamClickListener;
    private Context mContext;
    private List<MyTaskBean.DataBean> myTaskList;
    /**
     * View-type codes; each equals the bean type value that selects it in getItemViewType, 0
     * through 3.
     */
    private final int STUDY_PLAN = 0;
    private final int OFFLINE = 1;
    private final int EXAN = 2;
    private final int WEN_JUAN = 3;

    /**
     * Shared by every bind; turns epoch milliseconds into year, month, day and 24-hour time in the
     * device's default time zone. A start and end time become two such strings joined by a double
     * dash.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public MyTaskAdapter(Context mContext, OnClickListener onClickListener, List<MyTaskBean.DataBean> myTaskList,
                         OnTrainClickListener onTrainClickListener, OnExamClickListener onExamClickListener) {
        this.onClickListener = onClickListener;
        this.mContext = mContext;
        this.myTaskList = myTaskList;
        this.onTrainClickListener = onTrainClickListener;
        this.onExamClickListener = onExamClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemView = null;
        // Any view type other than 0, 1 or 2 falls through to the questionnaire layout.
        if (viewType == STUDY_PLAN) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.study_plan_item, null);
            itemView = new StudyViewHolder(inflate);
        } else if (viewType == OFFLINE) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.offline_peixun_item, null);
            itemView = new OfflineViewHolder(inflate);
        } else if (viewType == EXAN) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.examination_evaluation, null);
            itemView = new ExamViewHolder(inflate);
        } else {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.wen_juan_item, null);
            itemView = new WenJuanViewHolder(inflate);
        }
        return itemView;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is always below the list size because getItemCount never returns more than the
        // size.
        MyTaskBean.DataBean studyPlanBean = myTaskList.get(position);
        // The holder's class picks the branch, and it matches the item because onCreateViewHolder
        // built the holder from the same view type.
        if (holder instanceof StudyViewHolder) {
            ((StudyViewHolder) holder).plan_title.setText(studyPlanBean.getTitle());
            ((StudyViewHolder) holder).dateText.setText(studyPlanBean.getRemainTime());
            ((StudyViewHolder) holder).studyTime.setText(simpleDateFormat.format(new Date(studyPlanBean.getStartTime())) + "——" + simpleDateFormat.format(new Date(studyPlanBean.getEndTime())));
            ((StudyViewHolder) holder).progress_bar.setRadius(DensityUtil.dip2px(mContext, 25f));
            ((StudyViewHolder) holder).progress_bar.setProgress(studyPlanBean.getPercent());
            // Taps report the position passed to this bind call, not one looked up when the tap
            // happens.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnClick(position);
                }
            });
        } else if (holder instanceof OfflineViewHolder) {
            ((OfflineViewHolder) holder).dateText.setText(simpleDateFormat.format(new Date(studyPlanBean.getStartTime())) + "——" + simpleDateFormat.format(new Date(studyPlanBean.getEndTime())));
            ((OfflineViewHolder) holder).offline_title.setText(studyPlanBean.getTitle());
            ((OfflineViewHolder) holder).offlineTime.setText(studyPlanBean.getRemainTime());
            ((OfflineViewHolder) holder).qrcode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The qrcode image and the card body report to different callbacks with the
                    // same position.
                    onTrainClickListener.OnClicks(position);
                }
            });
            ((OfflineViewHolder) holder).myLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnClick(position);
                }
            });
        } else if (holder instanceof ExamViewHolder) {
            ((ExamViewHolder) holder).dateText.setText(simpleDateFormat.format(new Date(studyPlanBean.getStartTime())) + "——" + simpleDateFormat.format(new Date(studyPlanBean.getEndTime())));
            ((ExamViewHolder) holder).test_title.setText(studyPlanBean.getTitle());
            ((ExamViewHolder) holder).testTime.setText(studyPlanBean.getRemainTime());
            ((ExamViewHolder) holder).examLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnClick(position);
                }
            });
            ((ExamViewHolder) holder).examImag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The exam image goes to its own callback, while the body tap above goes to
                    // the shared one.
                    onExamClickListener.OnClick(position);
                }
            });

        } else if (holder instanceof WenJuanViewHolder) {
            // An end time of 0 counts as no deadline, so placeholder text is shown instead of a
            // formatted epoch-zero date.
            if (studyPlanBean.getEndTime() == 0) {
                ((WenJuanViewHolder) holder).dateText.setText("暂无");
            } else {
                ((WenJuanViewHolder) holder).dateText.setText(simpleDateFormat.format(new Date(studyPlanBean.getEndTime())));
            }
            // Logs the raw end-time value under a fixed tag.
            Log.d("截至日期", studyPlanBean.getEndTime() + "");
            ((WenJuanViewHolder) holder).wenjuan_title.setText(studyPlanBean.getTitle());
            // The remaining-time row is shown only when the text is non-empty. INVISIBLE hides it
            // but keeps its space, so the card height does not change.
            if (!TextUtils.isEmpty(studyPlanBean.getRemainTime()) && studyPlanBean.getRemainTime() != null) {
                ((WenJuanViewHolder) holder).wenjuanLine.setVisibility(View.VISIBLE);
                ((WenJuanViewHolder) holder).wenJuanTime.setText(studyPlanBean.getRemainTime());
            } else {
                ((WenJuanViewHolder) holder).wenjuanLine.setVisibility(View.INVISIBLE);
            }
            ((WenJuanViewHolder) holder).wenjuanLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.OnClick(position);
                }
            });
        }
    }


    //判断数据数量是否大于4条，如果大于那么先默认显示4条，点击查看更多展开
    @Override
    public int getItemCount() {
        // Example: with 7 items this returns 4 while collapsed and 7 after setShow(true). With 3
        // items or an empty list it returns the true size, 3 or 0, in both states.
        if (myTaskList.size() > 4) {
            if (isShowAll) {
                return myTaskList.size();
            } else {
                return 4;
            }
        } else {
            return myTaskList.size();
        }
    }

    //判断类型
    @Override
    public int getItemViewType(int position) {
        // Type values 0 to 3 map one-to-one to the view-type codes.
        if (myTaskList.get(position).getType() == 0) {
            return STUDY_PLAN;
        } else if (myTaskList.get(position).getType() == 1) {
            return OFFLINE;
        } else if (myTaskList.get(position).getType() == 2) {
            return EXAN;
        } else if (myTaskList.get(position).getType() == 3) {
            return WEN_JUAN;
        } else {
            // Other type values get the base adapter's default view type, 0, so they are inflated
            // and bound as study-plan cards.
            return super.getItemViewType(position);
        }
    }

    /**
     * Whole-card tap callback shared by all four layouts.
     */
    public interface OnClickListener {
        void OnClick(int position);
    }

    /**
     * Fired only by the offline card's qrcode image.
     */
    public interface OnTrainClickListener {
        void OnClicks(int position);
    }

    /**
     * Fired only by the exam card's image, separately from the card-body callback.
     */
    public interface OnExamClickListener {
        void OnClick(int position);
    }


    //学习计划
    static class StudyViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView studyTime;
        TextView dateText;
        TextView plan_title;
        CirclePgBar progress_bar;

        /**
         * Looks up the child views once per holder so that binding only sets values. An id missing
         * from study_plan_item leaves its field null.
         */
        public StudyViewHolder(View myView) {
            super(myView);
            this.myView = myView;
            studyTime = myView.findViewById(R.id.studyTime);
            dateText = myView.findViewById(R.id.dateText);
            plan_title = myView.findViewById(R.id.plan_title);
            progress_bar = myView.findViewById(R.id.progress_bar);
        }
    }

    //线下培训
    static class OfflineViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView dateText;
        TextView offline_title;
        TextView offlineTime;
        ImageView qrcode;
        LinearLayout myLinear;

        /**
         * Looks up the offline card's views; myLinear is the body that takes card taps.
         */
        public OfflineViewHolder(View myView) {
            super(myView);
            this.myView = myView;
            dateText = myView.findViewById(R.id.dateText);
            offline_title = myView.findViewById(R.id.offline_title);
            offlineTime = myView.findViewById(R.id.offlineTime);
            qrcode = myView.findViewById(R.id.qrcode);
            myLinear = myView.findViewById(R.id.myLinear);
        }
    }


    //考试
    static class ExamViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView dateText;
        TextView test_title;
        TextView testTime;
        LinearLayout examLinear;
        ImageView examImag;


        /**
         * Looks up the exam card's views; examLinear is the tappable body and examImag the
         * separate action image.
         */
        public ExamViewHolder(View myView) {
            super(myView);
            this.myView = myView;
            dateText = myView.findViewById(R.id.dateText);
            test_title = myView.findViewById(R.id.test_title);
            testTime = myView.findViewById(R.id.testTime);
            examLinear = myView.findViewById(R.id.examLinear);
            examImag = myView.findViewById(R.id.examImag);
        }
    }

    //问卷
    static class WenJuanViewHolder extends RecyclerView.ViewHolder {
        View myView;
        TextView dateText;
        TextView wenjuan_title;
        TextView wenJuanTime;
        RelativeLayout wenjuanLinear;
        ImageView wenjuanImag;
        LinearLayout wenjuanLine;

        /**
         * wenjuanLine wraps the remaining-time row that onBindViewHolder shows or hides.
         */
        public WenJuanViewHolder(View myView) {
            super(myView);
            this.myView = myView;
            dateText = myView.findViewById(R.id.dateText);
            wenjuan_title = myView.findViewById(R.id.wenjuan_title);
            wenJuanTime = myView.findViewById(R.id.wenJuanTime);
            wenjuanLinear = myView.findViewById(R.id.wenjuanLinear);
            wenjuanImag = myView.findViewById(R.id.wenjuanImag);
            wenjuanLine = myView.findViewById(R.id.wenjuanLine);
        }
    }

    /**
     * Starts false, so lists longer than four items first appear collapsed.
     */
    private boolean isShowAll = false;

    /**
     * notifyDataSetChanged makes the RecyclerView re-read getItemCount and rebind every row, which
     * expands or collapses the list.
     */
    public void setShow(boolean isShowAll) {
        this.isShowAll = isShowAll;
        //刷新数据集
        notifyDataSetChanged();
    }
}
