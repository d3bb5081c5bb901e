/*
 * Shows a list of course products as RecyclerView rows, each with a cover image, title, lesson
 * count and minutes, learner count, and an audio or video badge. Rows are bound from the list
 * given to the constructor. Tapping a row hands its adapter position to the supplied
 * OnClickListener, which decides what to open.
 */
package com.edu.lzdx.liangjianpro.ui.column.newsearch;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.glide.GlideManager;
import com.edu.lzdx.liangjianpro.bean.SpecialSubjectBean;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

class SpecialSubjectAdapter extends RecyclerView.Adapter<SpecialSubjectAdapter.ViewHolder> {

  /**
   * Backing list, read by position in onBindViewHolder and sized in getItemCount. It is kept by
   * reference, so callers change rows by editing this list and notifying the adapter.
   */
  private List<SpecialSubjectBean.ProductListBean> mList;
  private OnClickListener onClickListener;
  private Context context;

  public SpecialSubjectAdapter(List<SpecialSubjectBean.ProductListBean> list, Context context,
      OnClickListener onClickListener) {
    mList = list;
    this.onClickListener = onClickListener;
    this.context = context;
  }

  /**
   * Callback that receives the position of the tapped row.
   */
  public interface OnClickListener {
    void OnClick(int position);
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.special_subject_item, null);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    SpecialSubjectBean.ProductListBean productListBean = mList.get(position);
    holder.tv_class_name.setText(productListBean.getTitle());
    // The detail line reads as the lesson count, a separator, then the content duration divided by
    // 60 shown as minutes.
    holder.detial.setText(
        productListBean.getContentCount() + "节 | " + (productListBean.getContentDuration() / 60)
            + "分钟");
    // The position travels in the tag so the click handler below can read which row was tapped.
    holder.item_rel.setTag(position);
    holder.study_num.setText(productListBean.getStudyNum() + "人学过");//人学过
    GlideManager.getInstance()
        .glideLoad(context, productListBean.getFaceImg(), R.mipmap.column_bg_placeholder, holder.imag);
    // 2: audio course, 3: video course
    switch (productListBean.getType()) {
      case 2:
        GlideManager.getInstance().glideLoad(context, R.mipmap.icon_class_audio, holder.tv_category);
        break;
      case 3:
        GlideManager.getInstance().glideLoad(context, R.mipmap.icon_class_video, holder.tv_category);
        break;
      default:
        break;
    }
    // The handler reads the tag at click time and forwards it to the listener passed to the
    // constructor.
    holder.item_rel.setOnClickListener(new OnSingleClickListener() {
      @Override
      public void doOnClick(View v) {
        onClickListener.OnClick((Integer) v.getTag());
      }
    });
  }


  @Override
  public int getItemCount() {
    return mList.size();
  }

  /**
   * Looks up each row's child views once, when the holder is created, so binding only has to set
   * values.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {

    View myView;
    RelativeLayout item_rel;
    RoundedImageView imag;
    TextView detial, study_num, tv_class_name;
    ImageView tv_category;

    public ViewHolder(View itemView) {
      super(itemView);
      myView = itemView;
      item_rel = (RelativeLayout) itemView.findViewById(R.id.item_rel);
      imag = (RoundedImageView) itemView.findViewById(R.id.imag);
      tv_category = (ImageView) itemView.findViewById(R.id.tv_category);
      tv_class_name = (TextView) itemView.findViewById(R.id.tv_class_name);
      detial = (TextView) itemView.findViewById(R.id.detial);
      study_num = (TextView) itemView.findViewById(R.id.study_num);
    }
  }
}
