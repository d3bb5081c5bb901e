package com.edu.lzdx.liangjianpro.ui.column;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.CommentListBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Same reply-row display as the audio variant, but built from a CommentListBean list entry. Its
 * reply list is copied into mList once in the constructor. Each bound row combines one reply's
 * name, text, avatar and time with the parent entry's username.
 */
public class ReplayCommentAdapter extends RecyclerView.Adapter<ReplayCommentAdapter.ViewHolder> {
    private List<CommentListBean.DataBean.ListBean.ReplyBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * The parent comment. Its username is written into every reply row, and its reply list is read
     * only in the constructor.
     */
    private CommentListBean.DataBean.ListBean mBean;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "MM月dd日 HH:mm" );

    public ReplayCommentAdapter(CommentListBean.DataBean.ListBean bean, Context context) {
        mList.clear();
        mBean = bean;
        // A null bean or reply list leaves the adapter empty, so onBindViewHolder, which
        // dereferences mBean, is never reached.
        if(mBean!= null&&mBean.getReplyList()!=null) {
            mList.addAll(mBean.getReplyList());
        }
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.replay_comment_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CommentListBean.DataBean.ListBean.ReplyBean bean = mList.get(position);
        if (bean != null){
            holder.commentText.setText(""+bean.getCommentContent());
        }
        holder.commentatorName.setText(""+bean.getUsername());
        // Each reply row repeats the parent entry's username next to the replier's own name.
        holder.userName.setText(""+mBean.getUsername());
        // Timestamps of zero or below are skipped, so the time view keeps whatever text it already
        // had.
        if (bean.getCreateTime() > 0) {
            holder.commentTime.setText(simpleDateFormat.format(new Date(bean.getCreateTime())));
        }
        // Glide loads each reply's avatar into the circular image view, starting a new load every
        // time the row is bound.
        Glide.with(mContext).load(bean.getFaceImg()).into(holder.user_head_iv);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView commentatorName,commentTime,userName,commentText;
        CircleImageView user_head_iv;
        View myView;
        public ViewHolder(View view) {
            super(view);
            myView = view;
            commentatorName = (TextView) myView.findViewById(R.id.commentatorName);
            commentTime = (TextView) myView.findViewById(R.id.commentTime);
            userName = (TextView) myView.findViewById(R.id.userName);
            commentText = (TextView) myView.findViewById(R.id.commentText);
            user_head_iv = (CircleImageView) myView.findViewById(R.id.user_head_iv);
        }
    }
}
