/*
 * Shows a list of comments in a RecyclerView, one row each, and lets the user like or unlike a
 * comment from its row. onBindViewHolder fills a row from the comment at its position and gives it
 * its own nested list of replies through a new ReplayCommentAdapter and a MyLinearLayoutManager.
 * It routes taps outward: the reply text passes the row position to the OnClickListeners given at
 * construction, and the whole row goes to an optional OnItemClickListener. A tap on the like area
 * calls zan, which sends the request and, on a 200 reply, updates both the row's views and the
 * comment object, so a later rebind shows the same state.
 */
package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;
import com.edu.lzdx.liangjianpro.bean.ZanBean;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * The adapter's own list: the constructor copies the caller's elements into it, so later
     * changes to the caller's list are not seen here. getData hands out this list itself, and
     * edits to it show after a notify call.
     */
    private List<CommentListBean.DataBean.ListBean> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Optional; it takes effect only for rows bound after it is set, since onBindViewHolder
     * attaches the row listener only when it is non-null.
     */
    private OnItemClickListener mOnItemClickListener;
    private OnClickListeners onClickListeners;

    private boolean isZan;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public CommentAdapter(Context mContext, List<CommentListBean.DataBean.ListBean> list,OnClickListeners onClickListeners) {
        mInflater = LayoutInflater.from(mContext);
        mData.clear();
        mData.addAll(list);
        this.mContext = mContext;
        this.onClickListeners=onClickListeners;
    }


    public List<CommentListBean.DataBean.ListBean> getData() {
        return mData;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflated with attachToRoot false so the RecyclerView, not this call, adds the row to
        // parent, while parent still supplies the layout params.
        View view = mInflater.inflate(R.layout.item_comment, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.ivHead = (CircleImageView) view.findViewById(R.id.user_head_iv);
        viewHolder.tvUsername = (TextView) view.findViewById(R.id.user_name_tv);
        viewHolder.cbZan = (CheckBox) view.findViewById(R.id.zan_cb);
        viewHolder.tvZanNum = (TextView) view.findViewById(R.id.zan_num_tv);
        viewHolder.llZan = (LinearLayout) view.findViewById(R.id.ll_zan);

        viewHolder.tvCommentContent = (TextView) view.findViewById(R.id.comment_content_tv);
        viewHolder.tvCommentTime = (TextView) view.findViewById(R.id.comment_time_tv);
        viewHolder.answer = (TextView) view.findViewById(R.id.answer);
        viewHolder.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {

        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.head_icon_placeholder, viewHolder.ivHead);

        viewHolder.tvUsername.setText(mData.get(position).getUsername());

        // The count is written as plain digits because zan later reads this text back with
        // Integer.parseInt to compute the new count.
        viewHolder.tvZanNum.setText(mData.get(position).getStarNum() + "");

        viewHolder.cbZan.setChecked(mData.get(position).isLike());

        viewHolder.tvCommentContent.setText(mData.get(position).getCommentContent());

        // The creation time is divided by 1000 with integer division and passed as a string to
        // Utils.changeDateFormat with a month, day, hour and minute pattern.
        viewHolder.tvCommentTime.setText(Utils.changeDateFormat(mData.get(position).getCreateTime() / 1000 + "", "MM月dd日 HH:mm"));
        // The position is kept in the tag so the click listener below reads it back when tapped.
        viewHolder.answer.setTag(position);
        //自定义LayoutManager
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(mContext);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        //设置Adapter
        ReplayCommentAdapter replayCommentAdapter = new ReplayCommentAdapter(mData.get(position), mContext);
        viewHolder.recyclerView.setAdapter(replayCommentAdapter);

        viewHolder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListeners.onClick((Integer) viewHolder.answer.getTag());
            }
        });

        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's current state picks the request: unchecked sends type 1 to like,
                // and checked sends type 0 to unlike. The checkbox itself changes only in zan's
                // callback, after the server agrees.
                if(!viewHolder.cbZan.isChecked()){
                    // The third argument is the row's comment, not a position.
                    zan(0,1,mData.get(position),viewHolder);
                }else {
                    zan(0,0,mData.get(position),viewHolder);
                }
            }
        });


        isZan = mData.get(position).isLike();

        if (mOnItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    /**
     * 点赞
     *
     * @param zanType 点赞类别 0-评论点赞  1-回复点赞
     * @param type    1-点赞  0-取消点赞
     * @param bean    评论
     */
    private void zan(final int zanType, final int type, final CommentListBean.DataBean.ListBean bean, final ViewHolder viewHolder) {
        // The token and userId come from SpUtils, with "" and 0 when not stored. The views and the
        // comment's like state and count change only after the server answers with code 200.
        RetrofitManager.getInstance().create(Interface.Zan.class).
                zan(SpUtils.getInstance(mContext).getString("token", ""),
                        SpUtils.getInstance(mContext).getInt("userId", 0),
                        bean.getId(),
                        type).enqueue(new Callback<ZanBean>() {
            // Runs whenever the server answers, including error status codes; a missing body or
            // any code other than 200 leaves everything unchanged.
            @Override
            public void onResponse(Call<ZanBean> call, Response<ZanBean> response) {
                ZanBean zanBean = response.body();
                if (zanBean != null && 200 == zanBean.getCode()) {
                    //type 0-取消点赞
                    if (type == 0) {
                        //zanType0-评论点赞
                        if (zanType == 0) {
                            viewHolder.cbZan.setChecked(false);
                            // Example: with the count text "5", an unlike shows 4 and stores 4 as
                            // the comment's star number, along with like set to false.
                            int nowZanNum = Integer.parseInt(viewHolder.tvZanNum.getText().toString());
                            viewHolder.tvZanNum.setText((nowZanNum - 1) + "");
                            bean.setLike(false);
                            bean.setStarNum(nowZanNum - 1);
                            L.d("取消点赞成功");
                        } else {
                            viewHolder.cbReplyZan.setChecked(false);
                            int nowReplyZanNum = Integer.parseInt(viewHolder.tvReplyZanNum.getText().toString());
                            viewHolder.tvReplyZanNum.setText((nowReplyZanNum - 1) + "");
                        }
                    } else {
                        //点赞
                        if (zanType == 0) {
                            viewHolder.cbZan.setChecked(true);
                            // Example: with the count text "5", a like shows 6 and stores 6 as the
                            // comment's star number, along with like set to true.
                            int nowZanNum = Integer.parseInt(viewHolder.tvZanNum.getText().toString());
                            viewHolder.tvZanNum.setText((nowZanNum + 1) + "");
                            bean.setLike(true);
                            bean.setStarNum(nowZanNum + 1);
                            L.d("点赞成功");
                        } else {
                            viewHolder.cbReplyZan.setChecked(true);
                            int nowReplyZanNum = Integer.parseInt(viewHolder.tvReplyZanNum.getText().toString());
                            viewHolder.tvReplyZanNum.setText((nowReplyZanNum + 1) + "");
                        }
                    }
                }
            }

            // A failed request, such as one with no network, changes nothing and shows no message,
            // so the row keeps its old state.
            @Override
            public void onFailure(Call<ZanBean> call, Throwable t) {

            }
        });

    }


    /**
     * Receives the row position of a tapped reply text.
     */
    public interface OnClickListeners {
        void onClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvUsername;
        CircleImageView ivHead;
        CheckBox cbZan,cbReplyZan;
        LinearLayout llZan,llReplyZan;
        TextView tvZanNum, tvCommentTime, tvCommentContent, tvReplyUsername,
                tvReplyType, tvReplyTime, tvReplyContent, tvReplyZanNum;
        LinearLayout llReply;
        RatingBar rb_detail;
        TextView answer;
        RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

        }

    }

    /**
     * 声明接口
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
