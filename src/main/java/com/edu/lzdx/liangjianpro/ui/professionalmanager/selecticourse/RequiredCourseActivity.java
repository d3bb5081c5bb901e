/*
 * Shows the required courses for the qualification passed in the intent and lets the user tick
 * them singly or all at once, keeping a running total of chosen class hours against a required
 * minimum. initUI reads the intent extras and builds the adapter around dataList; initData then
 * fetches the courses and appends them to that list. Every selection change, whether from the
 * adapter's IsClick callback or from the select-all row, rebuilds selectNum and the counter text.
 * The next button continues to OptionalCourseActivity only once selectNum reaches the required
 * hours, forwarding the ticked courses.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.bean.SelectAllCourseBean;
import com.edu.lzdx.liangjianpro.bean.SelectCourseBean;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.SelectCourseAdapter;
import com.edu.lzdx.liangjianpro.utils.T;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequiredCourseActivity extends BasePActivity<SelectCourseContract.Presenter<SelectCourseBean>> implements SelectCourseContract.View {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.nextText)
    TextView nextText;
    @BindView(R.id.selectLinear)
    LinearLayout  selectLinear;
    @BindView(R.id.selectFlag)
    ImageView  selectFlag;
    @BindView(R.id.textNum)
    TextView  textNum;
    @BindView(R.id.totalCourse)
    TextView totalCourse;
    /*
     * 数据源
     * */
    private List<SelectCourseBean.DataBean> dataList = new ArrayList<>();
    SelectCourseAdapter selectCourseAdapter;
    /**
     * Whether the select-all row is on; onClicks flips it, and the isClick callback sets it again
     * after every row change.
     */
    boolean isSelectAll = false;
    ProfessionalManagerListBean.DataBean.QualicationInfoBean bean;
    private String orderNum = "";/*订单编号*/
    /**
     * Scratch flag for the isClick callback; it stays true only while no unselected row has been
     * seen.
     */
    boolean isAll = true;
    /**
     * Sum of the hours of the selected courses, each worked out as in initUI; it is rebuilt from
     * zero on every change rather than adjusted.
     */
    double selectNum = 0;

    public RequiredCourseActivity() {
        super(R.layout.activity_required_course);
    }

    @Override
    protected void attachPresenter() {
        ButterKnife.bind(this);
        mPresenter = new SelectCoursePresenter(this);
    }

    @Override
    protected void initUI() {
        bean = (ProfessionalManagerListBean.DataBean.QualicationInfoBean) getIntent().getSerializableExtra("Bean");
        orderNum = getIntent().getStringExtra("OrderNum");
        // Required hours: the first count info entry's period is divided by 900, rounded down to a
        // whole number and halved, and a result of 0 is shown as 0.5. A period of 2700 gives 3 and
        // then 1.5, while 500 gives 0, shown as 0.5. get(0) throws if the count info list is
        // empty.
        BigDecimal bigDecimal=new BigDecimal(bean.getCountInfoList().get(0).getPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
        textNum.setText("已选0/" + (bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2) + "课时");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter receives the isClick callback, which is how single-row changes reach the
        // hour counter.
        selectCourseAdapter = new SelectCourseAdapter(this, dataList, isClick, false);
        recycler.setAdapter(selectCourseAdapter);
    }

    /*网络请求选课*/
    private void  getIntelligenceManager(int classType,int classId){
        RetrofitManager.getInstance();
        // Retrofit's enqueue runs the request off the main thread and delivers onResponse or
        // onFailure on the Android main thread, so the views can be touched directly.
        APIServiceManager.getRetrofit().create(Interface.fetchProfessionalCourse.class).fetchprofessionalCourse(classType,classId).enqueue(new Callback<SelectCourseBean>() {
            @Override
            public void onResponse(Call<SelectCourseBean> call, Response<SelectCourseBean> response) {
                SelectCourseBean selectCourseBean=response.body();
                // A null body or any code other than 200 is dropped without a message; only
                // transport failures reach onFailure and its toast.
                if (selectCourseBean!=null&&selectCourseBean.getCode()==200){
                    // Adds to whatever is already listed, then refreshes the adapter and the
                    // course count.
                    dataList.addAll(selectCourseBean.getData());
                    selectCourseAdapter.notifyDataSetChanged();
                    totalCourse.setText("共"+dataList.size()+"门课");
                }
            }

            @Override
            public void onFailure(Call<SelectCourseBean> call, Throwable throwable) {
                T.showShort(RequiredCourseActivity.this,"请检查网络设置");
            }
        });
    }



    @OnClick({R.id.iv_back,R.id.nextText,R.id.selectLinear})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.nextText:/*下一步、跳转选修课页面*/
                // Same required-hours figure as in initUI; the user may move on only when the
                // selected hours are at least this.
                BigDecimal bigDecimal=new BigDecimal(bean.getCountInfoList().get(0).getPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
                    if (selectNum>=(bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2)){
                    Intent intent = new Intent(RequiredCourseActivity.this, OptionalCourseActivity.class);
                    intent.putExtra("Bean",bean);
                    intent.putExtra("OrderNum", orderNum);
                    SelectAllCourseBean selectAllCourseBean=new SelectAllCourseBean();
                    List<SelectCourseBean.DataBean> list=new ArrayList<>();
                    // Collects the ticked rows from the adapter's list and wraps them in a
                    // SelectAllCourseBean, sent as CourseList together with the original bean and
                    // the order number.
                    for (int i = 0; i < selectCourseAdapter.getList().size(); i++) {
                        if (selectCourseAdapter.getList().get(i).isSelect()){
                            list.add(selectCourseAdapter.getList().get(i));
                        }
                    }
                    selectAllCourseBean.setRequireCourseList(list);
                    intent.putExtra("CourseList",selectAllCourseBean);
                    startActivity(intent);
                }else{
                    Toast.makeText(RequiredCourseActivity.this,"所选学时少于必选学时",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.selectLinear:
                // Both branches rebuild the total, so it starts from zero; turning select-all off
                // leaves it at 0 to match the cleared counter.
                selectNum=0;
                if (!isSelectAll) {
                    isSelectAll = true;
                    selectFlag.setImageResource(R.mipmap.ic_choc_on);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    // Every course counts with the same rounding: a product period of 1800 gives 2
                    // and then 1, while 800 gives 0, shown as 0.5.
                    for (int i = 0; i <dataList.size() ; i++) {
                        bigDecimal=new BigDecimal((double)dataList.get(i).getProductPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
                        selectNum+=(bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2);
                    }
                    bigDecimal=new BigDecimal(bean.getCountInfoList().get(0).getPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
                    textNum.setText("已选"+selectNum+"/" + (bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2) + "课时");
                } else {
                    isSelectAll = false;
                    selectFlag.setImageResource(R.mipmap.select_no);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    bigDecimal=new BigDecimal(bean.getCountInfoList().get(0).getPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
                    textNum.setText("已选0/" + (bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2) + "课时");
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Reads bean, which initUI sets, so initUI must have run first. The bean id goes in as the
        // first argument and the first count info entry's class type id as the second.
        getIntelligenceManager(bean.getId(),bean.getCountInfoList().get(0).getClassTypeId());
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void showToast(@NotNull String s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(@NotNull View view) {

    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycle2() {
        return bindToLifecycle();
    }

    @NotNull
    @Override
    public <R> LifecycleTransformer<R> getLifecycleDestroy() {
        return bindToLifecycleDestroy();
    }

    /**
     * Presenter path: it appends to the same list but, unlike the direct request, leaves the total
     * count text unchanged.
     */
    @Override
    public void updateUI(@NotNull SelectCourseBean bean) {
        dataList.addAll(bean.getData());
        selectCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable throwable) {

    }

    @Override
    public void onHttpError(@NotNull Throwable throwable) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable throwable) {

    }

    @Override
    public void onDialog(boolean b) {

    }
    /**
     * The adapter calls this after a row's selection changes. It rescans the whole adapter list,
     * adds up the hours of the selected rows and clears the select-all icon whenever a row is
     * unselected.
     */
    SelectCourseAdapter.IsClick isClick = new SelectCourseAdapter.IsClick() {
        @Override
        public void isClick() {
            selectNum=0;
            isAll = true;
            for (int i = 0; i < selectCourseAdapter.getList().size(); i++) {
                if (!selectCourseAdapter.getList().get(i).isSelect()) {
                    selectFlag.setImageResource(R.mipmap.select_no);
                    isAll = false;
                }else{
                    BigDecimal bigDecimal=new BigDecimal((double)selectCourseAdapter.getList().get(i).getProductPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
                    selectNum+=(bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2);
                }
            }
            BigDecimal bigDecimal=new BigDecimal(bean.getCountInfoList().get(0).getPeriod()/900).setScale(0,BigDecimal.ROUND_DOWN);
            textNum.setText("已选"+selectNum+"/" + (bigDecimal.doubleValue()/2==0?0.5:bigDecimal.doubleValue()/2) + "课时");
            // Keeps the toggle in step, so the next tap on the select-all row flips from the right
            // state. With an empty list isAll stays true and the icon shows as on.
            isSelectAll = isAll;
            if (isAll) {
                selectFlag.setImageResource(R.mipmap.ic_choc_on);
            }

        }
    };
}
