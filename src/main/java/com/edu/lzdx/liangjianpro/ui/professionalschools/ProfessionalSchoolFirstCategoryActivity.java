/*
 * Shows a two-column grid of first-level categories for the type id passed in the launching
 * intent. attachPresenter binds the views and creates the presenter. initUI reads the intent and
 * builds the grid around the shared list mLis, then initData asks the presenter for the categories
 * of typeId. Results come back through updateUI(list), which refills mLis and either refreshes the
 * grid or shows the error page. Tapping a category opens the second-level screen when it has
 * subcategories, and the detail screen otherwise.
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

public class ProfessionalSchoolFirstCategoryActivity extends BasePActivity<ProfessionalSchoolContract.Presenter<ProfessionalFirstCategoryBean>> implements
        ProfessionalSchoolContract.View {
    @BindView(R.id.iv_img_net)
    ImageView iv_img_net; //没有数据或分类的时候展示
    @BindView(R.id.iv_img)
    ImageView iv_img; //没有数据或分类的时候展示
    @BindView(R.id.tv_net)
    TextView tv_net;//刷新
    @BindView(R.id.tv_message)
    TextView tv_message;//加载错误
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.ic_error)
    View ic_error;//无数据
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.categoryRey)
    RecyclerView categoryRey;
    ProfessionalFirstCategoryAdapter adapter;
    /**
     * Backing list shared with the adapter. It is refilled in place so the adapter's reference
     * stays valid.
     */
    private List<ProfessionalFirstCategoryBean.FirstCategoryBean> mLis = new ArrayList<>();
    /**
     * Category type read from the intent. initUI must set it before initData sends it to the
     * presenter.
     */
    private long typeId = 0;
    private String title = "";


    public ProfessionalSchoolFirstCategoryActivity() {
        super(R.layout.activity_professional_school_first_category);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void attachPresenter() {
        // Views must be bound before initUI or any presenter callback uses them.
        butterknife.ButterKnife.bind(this);
        mPresenter = new ProfessionalSchoolPresenter(this);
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
     * Chooses the next screen from the tapped category. With subcategories, the id goes to the
     * second-level screen under typeId, the key that screen reads; without them, it goes to the
     * detail screen under cateId. The category name is passed as title in both cases.
     */
    ProfessionalFirstCategoryAdapter.OnClickListener onClickListener = new ProfessionalFirstCategoryAdapter.OnClickListener() {
        @Override
        public void OnClick(int position) {
            if (mLis.get(position).isHasCategory()) {
                Intent intent = new Intent(ProfessionalSchoolFirstCategoryActivity.this, ProfessionalSchoolSecondCategoryActivity.class);
                intent.putExtra("typeId", mLis.get(position).getId());
                intent.putExtra("title", mLis.get(position).getCateName());
                startActivity(intent);
            } else {
                Intent intent = new Intent(ProfessionalSchoolFirstCategoryActivity.this, ProfessionalSchoolDetailActivity.class);
                intent.putExtra("cateId", mLis.get(position).getId());
                intent.putExtra("title", mLis.get(position).getCateName());
                startActivity(intent);
            }

        }
    };

    @Override
    protected void initUI() {
        ErrorPageView.initErrorUI(ic_error, tv_message, tv_net, iv_img, this, 6, view -> {

        }, view -> {

        });
        Intent intent = getIntent();
        // A missing typeId extra leaves 0. A missing title gives null, which setText shows as
        // empty text.
        typeId = intent.getIntExtra("typeId", 0);
        title = intent.getStringExtra("title");
        titleName.setText(title);
        // Two columns; the decoration draws #F5F7F7 dividers between the grid cells.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        categoryRey.setLayoutManager(layoutManager);
        GridLineItemDecoration itemDecoration = new GridLineItemDecoration(this, Color.parseColor("#F5F7F7"), 2, 10);//设置 Item间分割线
        categoryRey.addItemDecoration(itemDecoration);
        adapter = new ProfessionalFirstCategoryAdapter(mLis, this, onClickListener);
        categoryRey.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // Sends the typeId that initUI read from the intent.
        mPresenter.fetchFirstCategory(typeId);
    }

    @Override
    public void updateUI() {
        // Shows the error page without touching mLis or the grid.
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
        // Clearing before copying means a null or empty result leaves no stale rows. An empty list
        // then shows the error page instead of the grid.
        mLis.clear();
        if (list != null) {
            mLis.addAll(list);
        }
        if (mLis != null && mLis.size() > 0) {
            ErrorPageView.closeErrorUI(ic_error);
            // Uses a full refresh because the whole list was replaced.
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
