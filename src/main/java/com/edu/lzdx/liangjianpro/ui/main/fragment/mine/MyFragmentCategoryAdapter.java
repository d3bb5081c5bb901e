/*
 * Shows a list of title strings, each row with an icon picked by its position, and passes row taps
 * back as positions through OnClickListener. The hasCompany flag, read from SpUtils once in the
 * constructor, decides which of the two icon arrays is used. Titles and icons line up only when
 * mList follows that array's order.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment.mine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.utils.OnSingleClickListener;
import com.edu.lzdx.liangjianpro.utils.SpUtils;

import java.util.List;

//我的二级分类adapter
public class MyFragmentCategoryAdapter extends RecyclerView.Adapter<MyFragmentCategoryAdapter.ViewHolder> {
    private List<String> mList;
    private OnClickListener onClickListener;
    private Context mContext;

    //各个图标
    private int[] imagList = {R.mipmap.paihang,R.mipmap.jilu,R.mipmap.ziliao,
                                R.mipmap.guanzhu,R.mipmap.zhanghu,R.mipmap.goumai,
                                R.mipmap.shezhi,R.mipmap.help,R.mipmap.qiye};
    /**
     * Holds the icons of imagList minus its third and last entries, so from position 2 on the two
     * arrays differ: noCompanyImagList[2] equals imagList[3].
     */
    private int[] noCompanyImagList = {R.mipmap.paihang,R.mipmap.jilu,
                                R.mipmap.guanzhu,R.mipmap.zhanghu,R.mipmap.goumai,
                                R.mipmap.shezhi,R.mipmap.help};
    private boolean isHasCompany = false;


    public MyFragmentCategoryAdapter(List<String> mList, Context context,OnClickListener onClickListener) {
        this.mList = mList;
        this.onClickListener = onClickListener;
        mContext = context;
        // Read only here, so a later change to hasCompany in SpUtils does not affect an adapter
        // that already exists.
        isHasCompany = SpUtils.getInstance(context).getBoolean("hasCompany", false);
    }

    @Override
    public MyFragmentCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_fragment_category_item, null);
        ViewHolder viewHolder = new MyFragmentCategoryAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyFragmentCategoryAdapter.ViewHolder holder, int position) {
        final String title = mList.get(position);
        holder.tv_title.setText(title);
        if(isHasCompany) {
            // Positions past the end of the chosen array load no image: with the company array
            // rows 0 to 8 get icons, with the other only rows 0 to 6.
            if (position <= imagList.length - 1) {
                Glide.with(mContext)
                        .load(imagList[position])
                        .into(holder.iv_image);
            }
        }else{
            if (position <= noCompanyImagList.length - 1) {
                Glide.with(mContext)
                        .load(noCompanyImagList[position])
                        .into(holder.iv_image);
            }
        }

        // The position is stored as a tag and read back in the click handler, so the callback
        // receives the index the row was last bound with.
        holder.item_line.setTag(position);
        holder.item_line.setOnClickListener(new OnSingleClickListener() {

            @Override
            public void doOnClick(View view) {
                // The tag is unboxed from Integer back to the int position.
                onClickListener.OnClick((int) view.getTag());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mList only, not the length of the icon arrays.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_image;
        TextView tv_title;
        View myView;
        LinearLayout item_line;

        public ViewHolder(View itemView) {
            super(itemView);
            myView = itemView;
            iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            item_line = (LinearLayout) itemView.findViewById(R.id.item_line);
        }
    }

    /**
     * Receives the adapter position that was tagged on the tapped row.
     */
    interface OnClickListener {
        void OnClick(int position);
    }

}
