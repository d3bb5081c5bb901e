/*
 * Renders a live chat room's messages in a RecyclerView, one item_chat row per ChatRoomMessage in
 * the list the caller passes in. Each bind compares the sender account with the manager and
 * local-user accounts to choose the identity badge, the bubble style, and the name and avatar. It
 * also compares the message time with the previous message's time to decide whether to show a
 * timestamp. The list is held by reference, so the caller adds messages to it and notifies the
 * adapter itself. An optional click listener, set through setOnItemClickListener, is attached to
 * each row as it is bound.
 */
package com.edu.lzdx.liangjianpro.ui.live;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Held by reference, not copied; its size is the item count, and entries are read by position
     * during binding.
     */
    private List<ChatRoomMessage> list;
    private Context context;
    /**
     * Messages whose sender equals this account show the identity badge.
     */
    private String managerAccount;
    /**
     * Messages from this account get the blue bubble and the name and avatar stored in SpUtils
     * rather than those carried in the message.
     */
    private String userAccount;

    String roomId;

    //创建构造方法
    public ChatAdapter(Context context, List<ChatRoomMessage> list, String managerAccount, String userAccount){
        mInflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
        this.managerAccount = managerAccount;
        this.userAccount = userAccount;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params apply, but not attached, because RecyclerView
        // adds the row itself.
        View view = mInflater.inflate(R.layout.item_chat, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.tvTime = view.findViewById(R.id.tv_time);
        holder.tvUsername = view.findViewById(R.id.tv_username);
        holder.tvIdentity = view.findViewById(R.id.tv_identity);
        holder.tvContent = view.findViewById(R.id.tv_content);
        holder.ivUser = view.findViewById(R.id.iv_user);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position) {
        //根据position设置内容
        ChatRoomMessage message = list.get(position);
        // Badge visibility is set on every bind, in both branches, so a recycled row never keeps
        // the previous message's badge.
        if (message.getFromAccount().equals(managerAccount)) {
            viewHolder.tvIdentity.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvIdentity.setVisibility(View.GONE);
        }
        // The local user's own messages take the profile stored under liveUserName and
        // liveUserHead, defaulting to an empty string and the placeholder image.
        if (message.getFromAccount().equals(userAccount)){
            viewHolder.tvContent.setBackgroundResource(R.drawable.chat_content_blue_bg);
            viewHolder.tvContent.setTextColor(Utils.getColor(context, R.color.white));

            viewHolder.tvUsername.setText(SpUtils.getInstance(context).getString("liveUserName",""));
            GlideManager.getInstance().glideLoadDisk(context, SpUtils.getInstance(context).getString("liveUserHead",""),R.mipmap.head_icon_placeholder,viewHolder.ivUser);
        }else{
            viewHolder.tvContent.setBackgroundResource(R.drawable.chat_content_bg);
            viewHolder.tvContent.setTextColor(Utils.getColor(context, R.color.text_black));
            // Name and avatar are only updated when the message carries an extension with the
            // sender's nick and avatar.
            if (message.getChatRoomMessageExtension()!=null){
                viewHolder.tvUsername.setText(message.getChatRoomMessageExtension().getSenderNick());
                GlideManager.getInstance().glideLoadDisk(context, message.getChatRoomMessageExtension().getSenderAvatar(),R.mipmap.head_icon_placeholder,viewHolder.ivUser);
            }
        }

        viewHolder.tvContent.setText(message.getContent());
        // Both times are in milliseconds; they are divided by 1000 and passed as decimal strings
        // to Utils.changeDateFormat.
        long time = message.getTime();
        long currentTime = System.currentTimeMillis();

        // The first row always shows a time: today's messages show the first five characters of
        // HH:mm:ss, i.e. hour and minute, and older ones show the full date with minutes.
        if (position == 0) {
            viewHolder.tvTime.setVisibility(View.VISIBLE);
            if (Utils.changeDateFormat((currentTime / 1000) + "", "yyyy.MM.dd").equals(Utils.changeDateFormat((time / 1000) + "", "yyyy.MM.dd"))) {
                viewHolder.tvTime.setText(Utils.changeDateFormat((message.getTime() / 1000) + "", "HH:mm:ss").substring(0, 5));
            } else {
                viewHolder.tvTime.setText(Utils.changeDateFormat((message.getTime() / 1000) + "", "yyyy年MM月dd日 HH:mm"));
            }
        } else {
            //相隔两分钟
            if ((time - list.get(position - 1).getTime()) < (2 * 60 * 1000)) {
                // A gap under 120000 ms from the previous message hides the time; for example,
                // 10:00:00 then 10:01:30 is 90000 ms apart and hidden, while 10:03:00 after
                // 10:00:00 is 180000 ms and shown.
                viewHolder.tvTime.setVisibility(View.GONE);
            } else {
                viewHolder.tvTime.setVisibility(View.VISIBLE);
                if (Utils.changeDateFormat((currentTime / 1000) + "", "yyyy.MM.dd").equals(Utils.changeDateFormat((time / 1000) + "", "yyyy.MM.dd"))) {
                    viewHolder.tvTime.setText(Utils.changeDateFormat((message.getTime() / 1000) + "", "HH:mm:ss").substring(0, 5));
                } else {
                    viewHolder.tvTime.setText(Utils.changeDateFormat((message.getTime() / 1000) + "", "yyyy年MM月dd日 HH:mm"));
                }
            }
        }

        // The listener receives the position given to this bind; a row bound while no listener is
        // set gets no click handler from here.
        if (mOnItemClickListener != null) {
            //为ItemView设置监听器
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(viewHolder.itemView,position);
                }
            });
        }
    }


    //2、创建ViewHolder
    public static class ViewHolder extends RecyclerView.ViewHolder {

        CircleImageView ivUser;
        TextView tvContent;
        TextView tvTime;
        TextView tvUsername;
        TextView tvIdentity;

        public ViewHolder(View itemView) {
            super(itemView);

        }
    }


    //1、定义点击监听器
    public interface OnItemClickListener{
        /**
         * Receives the clicked row view and the position it was bound at.
         */
        void onItemClick(View view, int pos);
    }

    //2、声明监听器
    private OnItemClickListener mOnItemClickListener;

    //3、暴露接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Affects only rows bound after this call, since the click handler is attached in
        // onBindViewHolder.
        mOnItemClickListener = onItemClickListener;
    }


}
