/*
 * Shows a list of comments, each with avatar, name, like count and state, text, formatted time and
 * a nested list of replies built by ReplayAudioCommentAdapter. Tapping the like area calls zan,
 * which sends the stored token and userId with the comment id to Interface.Zan and, after a 200
 * answer, updates both the row's views and its bean. Tapping the answer view passes the row's
 * position to the listener set through setOnReplyClickListener. The constructor's list is kept by
 * reference and returned by getData, so edits made through either show up on the next bind.
 */
package com.edu.lzdx.liangjianpro.ui.course.detail;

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
import com.edu.lzdx.liangjianpro.bean.CommentListABean;
import com.edu.lzdx.liangjianpro.bean.ZanBean;
import com.edu.lzdx.liangjianpro.ui.column.ReplayAudioCommentAdapter;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.MyLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论列表适配器
 */

public class CommentDesignAdapter extends RecyclerView.Adapter<CommentDesignAdapter.ViewHolder> {

    /**
     * Kept exactly as given to the constructor; getItemCount and every bind index into it, and zan
     * writes like state and count back into its elements.
     */
    private List<CommentListABean> mData;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnClickListeners onClickListeners;

    public CommentDesignAdapter(Context context, List<CommentListABean> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext = context;

    }

    public List<CommentListABean> getData() {
        return mData;
    }

    /**
     * Written at the end of each bind with the like state of the row just bound.
     */
    private boolean isZan;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the root's layout params are resolved against it.
        View v = mInflater.inflate(R.layout.item_comment, parent, false);
        final ViewHolder viewHolder = new ViewHolder(v);
        viewHolder.ivHead = (CircleImageView) v.findViewById(R.id.user_head_iv);
        viewHolder.tvUsername = (TextView) v.findViewById(R.id.user_name_tv);
        viewHolder.cbZan = (CheckBox) v.findViewById(R.id.zan_cb);
        viewHolder.tvZanNum = (TextView) v.findViewById(R.id.zan_num_tv);
        viewHolder.llZan = (LinearLayout) v.findViewById(R.id.ll_zan);
        viewHolder.tvCommentContent = (TextView) v.findViewById(R.id.comment_content_tv);
        viewHolder.tvCommentTime = (TextView) v.findViewById(R.id.comment_time_tv);
        // The generic findViewById infers the field type here, so these two lookups need no cast.
        viewHolder.answer = v.findViewById(R.id.answer);
        viewHolder.recyclerView = v.findViewById(R.id.recyclerView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        GlideManager.getInstance().glideLoad(mContext, mData.get(position).getFaceImg(), R.mipmap.head_icon_placeholder, viewHolder.ivHead);
        viewHolder.tvUsername.setText(mData.get(position).getUsername());
        // The count is joined with "" to make a String, because setText(int) would take the number
        // as a string resource id.
        viewHolder.tvZanNum.setText(mData.get(position).getStarNum() + "");
        viewHolder.cbZan.setChecked(mData.get(position).isLike());
        viewHolder.tvCommentContent.setText(mData.get(position).getCommentContent());
        // The division runs before the string join, so a createTime of 1500 gives the string "1",
        // which is then formatted with the pattern MM月dd日 HH:mm.
        viewHolder.tvCommentTime.setText(Utils.changeDateFormat(mData.get(position).getCreateTime() / 1000 + "","MM月dd日 HH:mm"));
        // The position goes into the tag so that the answer click reports the position of the
        // latest bind, since holders are reused for other rows.
        viewHolder.answer.setTag(position);

        // A new layout manager and reply adapter are made on every bind from the whole comment
        // bean, so a recycled row never shows the replies of the comment it held before.
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(mContext);
        viewHolder.recyclerView.setLayoutManager(myLinearLayoutManager);
        ReplayAudioCommentAdapter replayAudioCommentAdapter = new ReplayAudioCommentAdapter(mData.get(position), mContext);
        viewHolder.recyclerView.setAdapter(replayAudioCommentAdapter);

        // The checkbox is not toggled here. Unchecked sends type 1 (like) and checked sends type 0
        // (cancel). The box, the count and the row's bean change only after the server answers
        // with code 200.
        viewHolder.llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!viewHolder.cbZan.isChecked()) {
                    // zanType 0 chooses the comment widgets in zan's response handling; the bean
                    // is the one at this bind's position.
                    zan(0, 1, mData.get(position), viewHolder);
                } else {
                    zan(0, 0, mData.get(position), viewHolder);
                }
            }
        });

        viewHolder.answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener must be set through setOnReplyClickListener before the first click.
                onClickListeners.onClick((int) viewHolder.answer.getTag());
            }
        });

        isZan = mData.get(position).isLike();
    }

    /**
     * onCreateViewHolder sets only the views it looks up; rb_detail and the reply fields stay null
     * in holders that this adapter creates.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView ivHead;
        TextView tvUsername;
        CheckBox cbZan;
        TextView tvZanNum;
        LinearLayout llZan;
        TextView tvCommentContent;
        TextView tvCommentTime;
        TextView answer;
        RatingBar rb_detail;
        RecyclerView recyclerView;

        LinearLayout llReplyZan;
        TextView tvReplyContent;

        TextView tvReplyTime;
        CheckBox cbReplyZan;
        TextView tvReplyZanNum;

        // 回复模块
        LinearLayout llReply;
        TextView tvReplyUsername;
        TextView tvReplyType;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 评论点赞接口
     *
     * @param zanType 0：评论点赞   1：回复点赞
     * @param type    0：取消点赞    1：点赞
     * @param bean    评论
     */
    private void zan(final int zanType, final int type, final CommentListABean bean, final ViewHolder viewHolder) {
        // The token (default "") and userId (default 0) are read again from SpUtils on every call,
        // then sent with the comment id and the like type.
        Call<ZanBean> call = RetrofitManager.getInstance().create(Interface.Zan.class).zan(SpUtils.getInstance(mContext).getString("token", ""),
                SpUtils.getInstance(mContext).getInt("userId", 0), bean.getId(), type);
        // enqueue does not block; on Android, Retrofit runs these callbacks on the main thread, so
        // the views can be changed directly.
        call.enqueue(new Callback<ZanBean>() {
            @Override
            public void onResponse(Call<ZanBean> call, Response<ZanBean> response) {
                // A null body, as for an error response, or any code other than 200 leaves the
                // views and the bean as they were.
                ZanBean body = response.body();
                if (body != null) {
                    if (200 == body.getCode()) {
                        // type picks cancel (0) or like (1); zanType then picks the comment
                        // widgets (0) or the reply widgets (else).
                        if (type == 0) {
                            if (zanType == 0) {
                                viewHolder.cbZan.setChecked(false);
                                // The new count comes from the displayed text, for example "12"
                                // becomes 11, so the text must parse as an int. The bean takes
                                // the new count and state, so a later bind shows them.
                                int likeCount = Integer.parseInt(viewHolder.tvZanNum.getText().toString());
                                likeCount = likeCount - 1;
                                viewHolder.tvZanNum.setText(likeCount + "");
                                bean.setLike(false);
                                bean.setStarNum(likeCount);
                                L.d("取消点赞成功");
                            } else {
                                // The reply branch changes only the reply views and not the bean,
                                // so a later bind does not keep this change.
                                viewHolder.cbReplyZan.setChecked(false);
                                int likeCount = Integer.parseInt(viewHolder.tvReplyZanNum.getText().toString());
                                likeCount = likeCount - 1;
                                viewHolder.tvReplyZanNum.setText(likeCount + "");
                            }
                        } else {
                            if (zanType == 0) {
                                viewHolder.cbZan.setChecked(true);
                                // As in the cancel branch, the count comes from the shown text, so
                                // "12" becomes 13 and is saved into the bean.
                                int likeCount = Integer.parseInt(viewHolder.tvZanNum.getText().toString());
                                likeCount = likeCount + 1;
                                viewHolder.tvZanNum.setText(likeCount + "");
                                bean.setLike(true);
                                bean.setStarNum(likeCount);
                                L.d("点赞成功");
                            } else {
                                viewHolder.cbReplyZan.setChecked(true);
                                int likeCount = Integer.parseInt(viewHolder.tvReplyZanNum.getText().toString());
                                likeCount = likeCount + 1;
                                viewHolder.tvReplyZanNum.setText(likeCount + "");
                            }
                        }
                    }
                }
            }

            // A failed request changes nothing, so the checkbox and count still show the state
            // from before the tap.
            @Override
            public void onFailure(Call<ZanBean> call, Throwable t) {
            }
        });
    }

    /**
     * Gets the row position read from the answer view's tag.
     */
    public interface OnClickListeners {
        void onClick(int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the OnClickListeners callback fired by the answer (reply) view.
     */
    public void setOnReplyClickListener(OnClickListeners onReplyClickListener) {
        this.onClickListeners = onReplyClickListener;
    }
}
