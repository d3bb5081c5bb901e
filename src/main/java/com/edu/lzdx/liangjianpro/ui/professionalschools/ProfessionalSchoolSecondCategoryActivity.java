/*
 * Shows a two-column grid of second-level categories under the typeId passed by the first-level
 * screen, titled with the passed title. attachPresenter binds the views and creates the presenter.
 * initUI reads the intent and attaches the adapter to the shared list mLis, then initData requests
 * the categories. updateUI(list) refills mLis and either refreshes the grid or shows the error
 * page. Every tap opens the detail screen for the tapped category.
 */
package com.edu.lzdx.liangjianpro.ui.professionalschools;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.ProfessionalFirstCategoryBean;
import com.edu.lzdx.liangjianpro.utils.errorpage.ErrorPageView;
import com.edu.lzdx.liangjianpro.view.GridLineItemDecoration;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProfessionalSchoolSecondCategoryActivity extends BasePActivity<ProfessionalSchoolContract.Presenter<ProfessionalFirstCategoryBean>> implements ProfessionalSchoolContract.View {
    @BindView(R.id.iv_img)
    ImageView iv_img; //没有数据或分类的时候展示
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net; //没有数据或分类的时候展示
    @BindView(R.id.tv_net)
    TextView tv_net;//刷新
    @BindView(R.id.tv_message)
    TextView tv_message;//加载错误
    @BindView(R.id.ic_error)
    View ic_error;//无数据
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.categoryName)
    TextView categoryName;
    @BindView(R.id.categoryRey)
    RecyclerView categoryRey;
    ProfessionalSecondCategoryAdapter adapter;
    /**
     * Shared with the adapter and refilled in place, so the positions the tap handler receives
     * index the same rows that are shown.
     */
    private List<ProfessionalFirstCategoryBean.FirstCategoryBean> mLis = new ArrayList<>();
    /**
     * Set in initUI from the typeId extra; initData depends on it having been read first.
     */
    private long typeId = 0;
    private String title = "";

    public ProfessionalSchoolSecondCategoryActivity() {
        super(R.layout.activity_professional_school_second_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void attachPresenter() {
        butterknife.ButterKnife.bind(this);
        mPresenter = new ProfessionalSchoolPresenter(this);
    }

    @Override
    protected void initUI() {
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {

        }, view -> {

        });
        Intent intent = getIntent();
        typeId = intent.getIntExtra("typeId", 0);
        title = intent.getStringExtra("title");
        // A null title from a missing extra shows as empty text.
        categoryName.setText(title);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        categoryRey.setLayoutManager(layoutManager);
        // Draws #F5F7F7 dividers between the grid cells.
        GridLineItemDecoration itemDecoration = new GridLineItemDecoration(this, Color.parseColor("#F5F7F7"), 2, 10);//设置 Item间分割线
        categoryRey.addItemDecoration(itemDecoration);
        // Taps come back from the adapter as positions in mLis.
        adapter = new ProfessionalSecondCategoryAdapter(mLis, this, onClickListener);
        categoryRey.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Sends the typeId that initUI read from the intent.
        mPresenter.fetchSecondCategory(typeId);
    }

    /**
     * Only the back button is routed here; it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Passes the category id under cateId, the same key the first-level screen uses for the detail
     * screen, together with the category name as title.
     */
    ProfessionalFirstCategoryAdapter.OnClickListener onClickListener = new ProfessionalFirstCategoryAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            Intent intent = new Intent(ProfessionalSchoolSecondCategoryActivity.this, ProfessionalSchoolDetailActivity.class);
            intent.putExtra("cateId", mLis.get(position).getId());
            intent.putExtra("title", mLis.get(position).getCateName());
            startActivity(intent);
        }
    };

    @Override
    public void updateUI() {
        // Shows the error page while leaving mLis and the grid as they are.
        ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showToast(@NotNull String msg) {

    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        // Ties presenter streams to this activity's lifecycle, so they end with the screen.
        return bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    @Override
    public void onNetWorkError(@NotNull Throwable e) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable e) {

    }

    @Override
    public void updateUI(@NotNull List<ProfessionalFirstCategoryBean.FirstCategoryBean> list) {
        // Clearing before copying means a null or empty result leaves no old rows. An empty list
        // then shows the error page rather than an empty grid.
        mLis.clear();
        if (list != null) {
            mLis.addAll(list);
        }
        if (mLis != null && mLis.size() > 0) {
            ErrorPageView.closeErrorUI(ic_error);
            // Uses a full refresh, since the whole list was replaced.
            adapter.notifyDataSetChanged();
        } else {
            ErrorPageView.showErrorUI(ic_error, tv_message, tv_net, iv_img, iv_img_net);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onHttpError(@NotNull Throwable e) {

    }

    @Override
    public void onDialog(boolean canCancel) {

    }
}
