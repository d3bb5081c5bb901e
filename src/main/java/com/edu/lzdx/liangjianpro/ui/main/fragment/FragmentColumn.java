/*
 * Fetches the category list from the server and builds one page in the pager for each category,
 * plus a leading "全部" page. A matching RadioButton for each page goes into the horizontal strip.
 * Radio ids are set equal to page indices, so checking a radio moves the pager, and selecting a
 * page checks its radio and scrolls the strip to centre it. A popup grid offers the same
 * categories plus a "0"/"1" sort order, which it applies to the page whose radio is checked. When
 * the fetch fails, isNotLoad makes onHiddenChanged retry the next time the fragment is shown.
 */
package com.edu.lzdx.liangjianpro.ui.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.SortBean;
import com.edu.lzdx.liangjianpro.ui.column.SortAdapter;
import com.edu.lzdx.liangjianpro.ui.column.fragment.SortColumnFragment;
import com.edu.lzdx.liangjianpro.utils.AnimationUtil;
import com.edu.lzdx.liangjianpro.utils.DensityUtil;
import com.edu.lzdx.liangjianpro.utils.L;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentColumn extends Fragment {

    int page = 1;
    int pageSize = 50;
    /**
     * Holds the sort order read from the current page each time the popup opens; the switch in
     * popupSortWindow highlights the "new" button for "0" and the "hot" button for "1".
     */
    String type = "1";

    /**
     * Pages in pager order: index 0 is the all-categories page and index i+1 is category i, so
     * each index equals the id of the radio for that page.
     */
    private List<Fragment> newsList = new ArrayList<>();
    @BindView(R.id.more_sort_iv)
    ImageView moreSortIv;
    @BindView(R.id.sort_rg)
    RadioGroup sortRg;
    @BindView(R.id.sort_hsv)
    HorizontalScrollView sortHsv;
    @BindView(R.id.rl_sort)
    RelativeLayout rlSort;
    @BindView(R.id.sort_vp)
    ViewPager sortVp;

    MyFragmentPagerAdapter pagerAdapter;

    /**
     * True after a failed fetch or an empty body, false after a successful one; onHiddenChanged
     * reads it to decide whether to call getSort again.
     */
    boolean isNotLoad =false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_column, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        sortRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is used directly as the page index, which holds because getSort
                // gives the radios ids 0..n in the same order as newsList.
                sortVp.setCurrentItem(checkedId);
            }
        });
    }

    private void initData() {
        getSort();
    }

    /*获取分类*/
    private void getSort() {
        // Sends the token saved in SpUtils, or an empty string if none is saved. enqueue runs the
        // request asynchronously, so either callback may arrive after the fragment has left its
        // activity.
        RetrofitManager.getInstance().create(Interface.GetSort.class)
                .getSort(SpUtils.getInstance(getActivity()).getString("token", ""))
                .enqueue(new Callback<SortBean>() {
                    @Override
                    public void onResponse(Call<SortBean> call, Response<SortBean> response) {
                        SortBean bean = response.body();
                        // A reply that arrives once the fragment is detached is dropped before any
                        // view or inflater is touched.
                        if (getActivity() == null) {
                            return;
                        }
                        // A null body, which Retrofit gives for a non-2xx response, is handled
                        // like a network failure and leaves the retry flag set.
                        if (bean != null) {
                            isNotLoad = false;
                            final List<SortBean.DataBean.CateBean> sortList = bean.getData().getCate();
                            // The all-categories page is added first with a null sortId, so it
                            // takes index 0 ahead of the server categories.
                            SortColumnFragment columnFragment = new SortColumnFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("sortId", null);
                            columnFragment.setArguments(bundle);
                            newsList.add(columnFragment);


                            RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.item_column_sort, null);
                            // Id 0 pairs this radio with page 0, and it starts checked so the
                            // strip opens on "全部".
                            radioButton.setId(0);
                            radioButton.setChecked(true);
                            radioButton.setText("全部");
                            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                                    RadioGroup.LayoutParams.WRAP_CONTENT,
                                    RadioGroup.LayoutParams.WRAP_CONTENT);
                            // 10dp on the left and right of each radio and none above or below,
                            // giving a 20dp gap between neighbours.
                            params.setMargins(
                                    DensityUtil.dip2px(getActivity(), 10),
                                    0,
                                    DensityUtil.dip2px(getActivity(), 10),
                                    0);
                            sortRg.addView(radioButton, params);
                            // Category i gets page index i+1 and radio id i+1. For example, three
                            // categories give four pages and radio ids 0 to 3.
                            for (int i = 0; i < sortList.size(); i++) {
                                SortColumnFragment columnFragment1 = new SortColumnFragment();
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("sortId", sortList.get(i).getId() + "");
                                columnFragment1.setArguments(bundle1);
                                newsList.add(columnFragment1);


                                RadioButton radioButton1 = (RadioButton) getLayoutInflater().inflate(R.layout.item_column_sort, null);
                                radioButton1.setId(i + 1);
                                radioButton1.setText(sortList.get(i).getCateName());
                                RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(
                                        RadioGroup.LayoutParams.WRAP_CONTENT,
                                        RadioGroup.LayoutParams.WRAP_CONTENT);
                                params1.setMargins(
                                        DensityUtil.dip2px(getActivity(), 10),
                                        0,
                                        DensityUtil.dip2px(getActivity(), 10),
                                        0);
                                sortRg.addView(radioButton1, params1);
                            }
                            // The popup button is wired only after a successful load, so tapping
                            // it before the categories arrive does nothing.
                            moreSortIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popupSortWindow(sortList);
                                }
                            });
                            // The pages are nested in this fragment, so its child manager holds
                            // them and they are saved, restored and destroyed with it.
                            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), newsList);
                            sortVp.setAdapter(pagerAdapter);
                            // Keeps up to two pages on each side of the current one alive, so
                            // nearby category lists are not rebuilt when swiping back.
                            sortVp.setOffscreenPageLimit(2);
                            sortVp.setCurrentItem(0);
                            sortVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Child order in the RadioGroup matches page order because
                                    // both were added in the same loop.
                                    RadioButton radio = (RadioButton)
                                            sortRg.getChildAt(position);
                                    radio.setChecked(true);

                                    int left = radio.getLeft();
                                    int width = radio.getMeasuredWidth();

                                    /** metrics.widthPixels 为 屏幕宽度 */
                                    DisplayMetrics metrics = new DisplayMetrics();
                                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                                    int screenWidth = metrics.widthPixels;
                                    // Offset that puts the radio's centre at the screen centre.
                                    // For example, left 500, width 100 and a 720px screen give 500
                                    // + 50 - 360 = 190. HorizontalScrollView keeps the scroll
                                    // within its content, so a negative result stops at the left
                                    // edge.
                                    int len = left + width / 2 - screenWidth / 2;

                                    /** 将选中项滚动到屏幕中间 */
                                    sortHsv.smoothScrollTo(len, 0);
                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {

                                }
                            });
                        }else {
                            isNotLoad = true;
                        }
                    }

                    @Override
                    public void onFailure(Call<SortBean> call, Throwable t) {
                        // A network failure sets the retry flag and shows a toast asking the user
                        // to check their connection.
                        isNotLoad = true;
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*弹出分类菜单*/
    public void popupSortWindow(List<SortBean.DataBean.CateBean> list) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.sort_popupwindow, null);
        final GridView gridView = view.findViewById(R.id.sort_gv);
        SortBean.DataBean.CateBean cateBean = new SortBean.DataBean.CateBean();
        cateBean.setCateName("全部");
        final List<SortBean.DataBean.CateBean> plusList = new ArrayList<>();
        plusList.add(cateBean);
        plusList.addAll(list);
        gridView.setAdapter(new SortAdapter(getActivity(), plusList, sortRg.getCheckedRadioButtonId()));
        // The popup spans the full screen width and is 381dp tall. The constructor's focusable
        // flag lets it take touches and close on a tap outside.
        final PopupWindow window = new PopupWindow(view, DensityUtil.getScreenWidth(getActivity()), DensityUtil.dip2px(getActivity(), 381), true);

        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.update();
        int height = DensityUtil.dip2px(getActivity(), 69);
        window.getContentView().startAnimation(AnimationUtil.createInAnimation(getActivity(), 0));
        // rlSort supplies only the window token here. With LEFT|TOP gravity the popup is placed at
        // x 0 and 69dp from the top of the screen.
        window.showAtLocation(rlSort, Gravity.LEFT | Gravity.TOP, 0, height);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fetches the tapped cell's view from the adapter and recolours it as selected
                // before the popup closes.
                LinearLayout linearLayout = (LinearLayout) gridView.getAdapter().getView(position, view, null);
                TextView textView = linearLayout.findViewById(R.id.tv_sort);
                textView.setTextColor(Utils.getColor(getActivity(), R.color.blue));
                textView.setBackgroundResource(R.drawable.sort_bg);
                // Position is already a page index because of the leading "全部" entry, so it moves
                // the pager and checks the matching radio without any offset.
                sortVp.setCurrentItem(position);
                ((RadioButton)sortRg.getChildAt(position)).setChecked(true);
                window.dismiss();
            }
        });
        Button cancel = view.findViewById(R.id.btn_close);
        final TextView tvNew = view.findViewById(R.id.tv_new);
        final TextView tvHot = view.findViewById(R.id.tv_hot);
        setTextViewWidth(tvNew);
        setTextViewWidth(tvHot);

        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SortColumnFragment)newsList.get(sortRg.getCheckedRadioButtonId())).getList("0");
                window.dismiss();
            }
        });

        tvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SortColumnFragment)newsList.get(sortRg.getCheckedRadioButtonId())).getList("1");
                window.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        // Reads the current page's sort order so the popup opens with the matching button
        // highlighted. A value other than "0" or "1" leaves both buttons with their layout
        // styling.
        type = ((SortColumnFragment)newsList.get(sortRg.getCheckedRadioButtonId())).getSort();
        switch (type) {
            case "0":
                tvNew.setTextColor(Utils.getColor(getActivity(), R.color.blue));
                tvHot.setTextColor(Utils.getColor(getActivity(), R.color.text_gay_color));
                tvNew.setBackgroundResource(R.drawable.sort_bg);
                tvHot.setBackgroundResource(R.drawable.sort_bg_unpressed);
                break;
            case "1":
                tvNew.setTextColor(Utils.getColor(getActivity(), R.color.text_gay_color));
                tvHot.setTextColor(Utils.getColor(getActivity(), R.color.blue));
                tvNew.setBackgroundResource(R.drawable.sort_bg_unpressed);
                tvHot.setBackgroundResource(R.drawable.sort_bg);
                break;
        }
    }

    /**
     * Sizes a button to a third of the screen width minus 60dp, at 40dp tall. For example, a
     * 1080px screen at density 3 gives (1080 - 180) / 3 = 300px. It needs layout params already
     * set by inflation.
     */
    public void setTextViewWidth(TextView textView) {
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.height = DensityUtil.dip2px(getActivity(), 40);
        layoutParams.width = (DensityUtil.getScreenWidth(getActivity()) - DensityUtil.dip2px(getActivity(), 60)) / 3;
        textView.setLayoutParams(layoutParams);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        L.d("" + hidden);
        /* 分类未加载成功时,重新显示后再次加载 */
        if(!hidden && isNotLoad){
            getSort();
        }
    }
}
