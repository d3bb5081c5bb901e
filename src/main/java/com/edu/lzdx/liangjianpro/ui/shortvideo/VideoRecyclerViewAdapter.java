/*
 * A RecyclerView adapter that shows one ShortVideoView per item, with title, heat count, cover
 * image and controls for collect, like, share, detail and play. Binding hands each item to the
 * row's player view and tags the clickable views with the row's position. The click handlers
 * report that position to the four listeners given in the constructor. Collect and like toggles
 * are tracked in two CheckBean lists that setData builds by index. setData must have been given a
 * list at least as long as the item list before any collect or like tap, because the tap handlers
 * index those lists by position.
 */
package com.edu.lzdx.liangjianpro.ui.shortvideo;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.CheckBean;
import com.edu.lzdx.liangjianpro.bean.RecommandShortVideoBean.DataBean.ListBean;
import com.edu.lzdx.liangjianpro.ui.course.detail.video.VideoActivity;
import com.edu.lzdx.liangjianpro.utils.LoginUtils;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;

import java.util.ArrayList;
import java.util.List;

public class VideoRecyclerViewAdapter
    extends RecyclerView.Adapter<VideoRecyclerViewAdapter.VideoHolder> {

  private Context context;
  /**
   * The list the adapter displays and counts; setData reads its own argument and does not replace
   * this field.
   */
  private List<ListBean> videos;
  /**
   * Read in the constructor and again on each collect or like tap, so a later login is seen.
   */
  private String token = "";
  OnClickListener onClickListeners;
  OnShareClickListener onShareClickListener;
  OnCollectClickListener onCollectClickListeners;
  OnLikeClickListener onLikeClickListeners;
  /**
   * One CheckBean per item index, filled by setData from isIsInterseted; an index here matches an
   * adapter position.
   */
  private List<CheckBean> mlike = new ArrayList<>();
  /**
   * One CheckBean per item index, filled by setData from isIsCollec.
   */
  private List<CheckBean> mCollect = new ArrayList<>();

  public VideoRecyclerViewAdapter(List<ListBean> videos, Context context, OnClickListener onClick,OnLikeClickListener onLikeClickListener,OnCollectClickListener onCollectClickListener,OnShareClickListener onShareClickListener) {
    this.videos = videos;
    this.context = context;
    this.onClickListeners=onClick;
    this.onLikeClickListeners=onLikeClickListener;
    this.onCollectClickListeners=onCollectClickListener;
    this.onShareClickListener = onShareClickListener;
    token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
  }

  @Override
  public VideoHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.auto_play_video_item, viewGroup, false);
    return new VideoHolder(view);
  }

  @Override
  public void onBindViewHolder(final VideoHolder holder, final int position) {
    final ListBean videoBean = videos.get(position);
    // Builds a new player manager for this row on every bind, including when a recycled holder is
    // rebound.
    holder.ijkVideoView.initPlayerManager(videoBean);
    // These tags are what the click handlers report as the position; the play tap reads the
    // itemView tag.
    holder.itemView.setTag(position);
    holder.collectionLinear.setTag(position);
    holder.titleName.setText(videoBean.getShortVideoTitle());
    holder.likeLinear.setTag(position);
    holder.shareWechat.setTag(position);
    // Concatenation produces a String, so setText never treats the number as a string resource id.
    holder.hotNum.setText(videoBean.getHeatDegree()+"");
    GlideManager.getInstance().glideLoad(context,videoBean.getFaceImg(),holder.videoTrump);
    // Bind-time icons come from the bean, while taps flip the CheckBean lists instead. A tap
    // therefore does not change the bean.
    if (videoBean.isIsCollec()){
      holder.cillectImag.setImageResource(R.mipmap.ic_shoucang_on);
    }else{
      holder.cillectImag.setImageResource(R.mipmap.ic_yd_shoucang);
    }
    if (videoBean.isIsInterseted()){
      holder.likeImag.setImageResource(R.mipmap.like_pressed);
    }else{
      holder.likeImag.setImageResource(R.mipmap.ic_yd_like);
    }
    //收藏
    holder.collectionLinear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        // Without a token the handler shows a toast and opens login. The state is not toggled and
        // the listener is not called.
        if (TextUtils.isEmpty(token)){
          T.showShort(context, "请先登录");
          LoginUtils.getInstance().toLogin(context);
        }else{
          // The icon and CheckBean are toggled before the listener is told. For example, if item 2
          // is collected, a tap sets its check to false, shows ic_yd_shoucang and calls
          // onclick(2).
          if (mCollect.get(position).isCheck()){
            holder.cillectImag.setImageResource(R.mipmap.ic_yd_shoucang);
            mCollect.get(position).setCheck(false);
          }else{
            mCollect.get(position).setCheck(true);
            holder.cillectImag.setImageResource(R.mipmap.ic_shoucang_on);
          }
          onCollectClickListeners.onclick((Integer) v.getTag());
        }

      }
    });
    holder.likeLinear.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        if (TextUtils.isEmpty(token)){
          T.showShort(context, "请先登录");
          LoginUtils.getInstance().toLogin(context);
        }else{
          // Same toggle as collect, on the like list and like icons.
          if (mlike.get(position).isCheck()){
            holder.likeImag.setImageResource(R.mipmap.ic_yd_like);
            mlike.get(position).setCheck(false);
          }else{
            mlike.get(position).setCheck(true);
            holder.likeImag.setImageResource(R.mipmap.like_pressed);
          }
          onLikeClickListeners.onclick((Integer) v.getTag());
        }

      }
    });
    holder.toDetailActivity.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, VideoActivity.class);
        // The product id is sent as a String extra under "columnId".
        intent.putExtra("columnId", "" + videoBean.getProductId());
        context.startActivity(intent);
      }
    });
    holder.shareWechat.setOnClickListener(view->{
      // Share reports the tagged position without a login check.
      onShareClickListener.onclick((Integer) view.getTag());
    });

    //播放视频
    holder.img_plays.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Passes this row's play button, cover image and player view with the position, so the
            // listener can work on the row's views directly.
            onClickListeners.onclick((Integer) holder.itemView.getTag(), holder.img_plays,
                holder.videoTrump, holder.ijkVideoView);
        }
    });
  }

  @Override
  public int getItemCount() {
    return videos.size();
  }

  /**
   * Rebuilds both CheckBean lists from scratch, one entry per list item. For example, collect
   * flags [true, false] give mCollect checks [true, false]. It neither changes videos nor notifies
   * the adapter.
   */
  public void setData(List<ListBean> list){
    mCollect.clear();
    mlike.clear();
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).isIsCollec()){
        CheckBean checkBean = new CheckBean();
        checkBean.setCheck(true);
        mCollect.add(checkBean);
      }else{
        CheckBean checkBean = new CheckBean();
        checkBean.setCheck(false);
        mCollect.add(checkBean);
      }
    }
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).isIsInterseted()){
        CheckBean checkBean = new CheckBean();
        checkBean.setCheck(true);
        mlike.add(checkBean);
      }else{
        CheckBean checkBean = new CheckBean();
        checkBean.setCheck(false);
        mlike.add(checkBean);
      }
    }
  }
  /**
   * An inner class, not static, because the constructor reads the adapter's context.
   */
  public class VideoHolder extends RecyclerView.ViewHolder {

    private ShortVideoView ijkVideoView;
    private RelativeLayout item_linear;
    private LinearLayout collectionLinear,toDetailActivity,likeLinear;
    private ImageView videoTrump, img_plays;
    private ImageView cillectImag,likeImag;
    private TextView titleName, hotNum;
    private LinearLayout shareWechat;

    VideoHolder(View itemView) {
      super(itemView);
      ijkVideoView = (ShortVideoView) itemView.findViewById(R.id.shortVideo);
      img_plays = (ImageView) itemView.findViewById(R.id.img_plays);
      int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
      item_linear=itemView.findViewById(R.id.item_linear);
      videoTrump=itemView.findViewById(R.id.videoTrump);
      // Sets a 16:9 player height plus one pixel from the screen width, for example 1080 wide
      // gives 1080*9/16 = 607, plus 1 = 608.
      ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 9 / 16 + 1);
      ijkVideoView.setLayoutParams(params);
      likeLinear=itemView.findViewById(R.id.likeLinear);
      collectionLinear=itemView.findViewById(R.id.collectionLinear);
      toDetailActivity=itemView.findViewById(R.id.toDetailActivity);
      cillectImag=itemView.findViewById(R.id.cillectImag);
      likeImag=itemView.findViewById(R.id.likeImag);
      titleName =itemView.findViewById(R.id.titleName);
      hotNum=itemView.findViewById(R.id.hotNum);
      shareWechat = itemView.findViewById(R.id.share_we_chat);
    }
  }

  /**
   * Receives the position stored in the share view's tag.
   */
  interface OnShareClickListener {
    void onclick(int position);
  }

  interface OnCollectClickListener {
    void onclick(int position);
  }

  interface OnLikeClickListener {
    void onclick(int position);
  }

  /**
   * Receives the row position plus that row's play button, cover image and player view.
   */
  interface OnClickListener {
    void onclick(int position, ImageView playImageView, ImageView videoThumb,
        ShortVideoView videoView);
  }
}
