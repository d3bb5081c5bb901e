/*
 * Screen where the user picks elective courses toward a required number of class hours, then moves
 * on to the free-selection screen. initUI reads the qualification bean, order number and
 * course-list bean from the launching Intent and builds the adapter over dataList. initData then
 * fetches the courses, and onResponse appends them to dataList. The select-all toggle in onClicks
 * and the adapter's isClick callback both recompute selectNum, the summed hours shown in textNum.
 * The next button compares that sum with the required hours before forwarding the selected
 * courses.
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

/**
 * 选择任意选修课
 */
public class OptionalCourseActivity extends BasePActivity<SelectCourseContract.Presenter<SelectCourseBean>>implements SelectCourseContract.View {

    /**
     * Backing list shared with the adapter by reference; fetched courses are appended in place and
     * reach the adapter after notifyDataSetChanged.
     */
    private List<SelectCourseBean.DataBean> dataList=new ArrayList<>();
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear;
    @BindView(R.id.textNum )
    TextView textNum ;
    @BindView(R.id.nextText)
    TextView nextText ;
    @BindView(R.id.recycler)
    RecyclerView recycler ;
    @BindView(R.id.selectFlag)
    ImageView selectFlag ;
    @BindView(R.id.totalCourse )
     TextView totalCourse ;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Holds the select-all toggle state, and the adapter's flag is set from it. Per-row taps
     * through isClick update this field together with the icon.
     */
    boolean isSelectAll = false;
    SelectCourseAdapter selectCourseAdapter ;
    ProfessionalManagerListBean.DataBean.QualicationInfoBean bean ;
    SelectAllCourseBean selectAllCourseBean ;
    /**
     * Passed on unchanged to the next screen; it stays empty until initUI reads it from the
     * Intent.
     */
    private String orderNum = "";
    private boolean isAll = true;
    @OnClick({R.id.iv_back ,R.id.nextText,R.id.selectLinear,R.id.selectAll})
    public void onClicks(View view){
        switch (view.getId()){
            case R.id.nextText: {
                // Required hours use the same rule as each course: divide the period by 900,
                // truncate, halve, and use 0.5 when the result is zero. For example, a period of
                // 5400 gives 6, so 3.0 hours are required and next proceeds only when selectNum is
                // at least 3.0.
                BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(1).getPeriod()/900).setScale(0, BigDecimal.ROUND_DOWN) ;
                if(selectNum >= ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2))){
                    Intent intent = new Intent(OptionalCourseActivity.this , FreedomSelectCourseActivity.class);
                    intent.putExtra("Bean" , bean);
                    intent.putExtra("OrderNum" , orderNum);

                    // Collects only the rows flagged selected in the adapter's list. It overwrites
                    // the optional list on the bean received from the Intent before that bean is
                    // sent on.
                    List<SelectCourseBean.DataBean> selectCourseBeanList = new ArrayList<>();
                    for (int i = 0 ; i < selectCourseAdapter.getList().size() ; i++){
                        if(selectCourseAdapter.getList().get(i).isSelect()){
                            selectCourseBeanList.add(selectCourseAdapter.getList().get(i));
                        }
                    }
                    selectAllCourseBean.setOptionalCourseList(selectCourseBeanList);
                    intent.putExtra("CourseList" , selectAllCourseBean);
                    startActivity(intent);
                }else{
                    Toast.makeText(OptionalCourseActivity.this,"所选学时少于必选学时" , Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectLinear:
            // Reset before both branches so that deselecting all leaves the sum at zero, which the
            // next button then sees.
            selectNum = 0 ;
                if(!isSelectAll){
                    isSelectAll = true;
                    selectFlag.setImageResource(R.mipmap.ic_choc_on);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    // Adds every loaded course, not only those already ticked, because select-all
                    // covers the whole list.
                    for (int i = 0 ; i < dataList.size() ; i ++){
                        // A productPeriod of 2700 gives 3.0, so the course counts 1.5 hours. A
                        // productPeriod of 600 truncates to 0, so that course counts 0.5.
                        BigDecimal bigDecimal = new BigDecimal(dataList.get(i).getProductPeriod() / 900d).setScale(0, BigDecimal.ROUND_DOWN);
                        selectNum = selectNum + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2));
                    }
                    BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(1).getPeriod()/900).setScale(0, BigDecimal.ROUND_DOWN) ;
                    textNum.setText("已选" + selectNum + "/" + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2)) + "课时");
                }else{
                    isSelectAll = false;
                    selectFlag.setImageResource(R.mipmap.select_no);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(1).getPeriod()/900).setScale(0, BigDecimal.ROUND_DOWN) ;
                    textNum.setText("已选" + 0 + "/" + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2)) + "课时");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void attachPresenter() {
        ButterKnife.bind(this);
    }

    private void getIntelligenceManager(int qualicationId , int classBasedType){
        RetrofitManager.getInstance();
        // Asynchronous Retrofit call; the result arrives later in onResponse or onFailure.
        APIServiceManager.getRetrofit().create(Interface.fetchProfessionalCourse.class).fetchprofessionalCourse(qualicationId,classBasedType).enqueue(new Callback<SelectCourseBean>() {
            @Override
            public void onResponse(Call<SelectCourseBean> call, Response<SelectCourseBean> response) {
                SelectCourseBean bean = response.body();
                // Null bodies and codes other than 200 are dropped with no message. Data is
                // appended, not replaced, so a second call would add the courses again.
                if(bean != null){
                    if(bean.getCode() == 200){
                        dataList.addAll(bean.getData());
                        selectCourseAdapter.notifyDataSetChanged();
                        totalCourse.setText("共" + dataList.size() + "门课");

                    }
                }

            }

            @Override
            public void onFailure(Call<SelectCourseBean> call, Throwable t) {
                // Only transport failures reach here, and they show a network-settings toast.
                T.showShort(OptionalCourseActivity.this,"请检查网络设置");
            }
        });
    }

    public OptionalCourseActivity() {
        super(R.layout.activity_optional_course);
    }

    double selectNum = 0;
    /**
     * Adapter callback after a row tap. It rebuilds selectNum from scratch over the adapter's list
     * rather than adjusting by one row, so the sum stays correct however many rows changed.
     */
    SelectCourseAdapter.IsClick isClick = new SelectCourseAdapter.IsClick() {
        @Override
        public void isClick() {
            selectNum = 0;
            isAll = true;
            for (int i = 0 ; i < selectCourseAdapter.getList().size() ; i++){
                // Any unselected row clears the all flag and the icon. With an empty list no row
                // clears it, so the icon turns on and isSelectAll becomes true.
                if(!selectCourseAdapter.getList().get(i).isSelect()){
                    selectFlag.setImageResource(R.mipmap.select_no);
                    isAll = false;
                }else{
                    BigDecimal bigDecimal = new BigDecimal(selectCourseAdapter.getList().get(i).getProductPeriod() / 900d).setScale(0, BigDecimal.ROUND_DOWN);
                    selectNum = selectNum + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2));
                }
            }
            BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(1).getPeriod()/900).setScale(0, BigDecimal.ROUND_DOWN) ;
            textNum.setText("已选" + selectNum + "/" + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2)) + "课时");
            // Keeps the select-all toggle in step with per-row taps, so the next tap on
            // selectLinear flips from the actual state.
            isSelectAll = isAll;
            if(isAll){
                selectFlag.setImageResource(R.mipmap.ic_choc_on);
            }
        }
    };
    @Override
    protected void initUI() {
        // The Intent must carry this bean. Count entry 1 is read here and in every hours display,
        // so a count list with fewer than two entries throws.
        bean = (ProfessionalManagerListBean.DataBean.QualicationInfoBean) getIntent().getSerializableExtra("Bean");
        orderNum = getIntent().getStringExtra("OrderNum");
        BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(1).getPeriod()/900).setScale(0, BigDecimal.ROUND_DOWN) ;
        textNum.setText("已选" + 0 + "/" + ((bigDecimal.doubleValue()/2) == 0.0?0.5:(bigDecimal.doubleValue()/2)) + "课时");
        selectAllCourseBean =(SelectAllCourseBean) getIntent().getSerializableExtra("CourseList");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        // The adapter gets dataList by reference and the isClick callback. It must exist before
        // the fetch responds, because onResponse notifies it.
        selectCourseAdapter = new SelectCourseAdapter(this,dataList,isClick , false);
        recycler.setAdapter(selectCourseAdapter);
    }

    @Override
    protected void initData() {
        // Relies on initUI having set bean; the class type of count entry 1 chooses which courses
        // are fetched.
        getIntelligenceManager(bean.getId(), bean.getCountInfoList().get(1).getClassTypeId());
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
     * The contract's error, dialog and update callbacks do nothing here; feedback for the fetch
     * comes only from the Retrofit callbacks above.
     */
    @Override
    public void showToast(@NotNull String msg) {

    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onHttpError(@NotNull Throwable e) {

    }

    @Override
    public void onNetWorkError(@NotNull Throwable e) {

    }

    @Override
    public void onDataNullError(@NotNull Throwable e) {

    }

    @Override
    public void onDialog(boolean isShow) {

    }

    @Override
    public void updateUI() {

    }

    @Override
    public void updateUI(@NotNull SelectCourseBean bean) {
        // Appends the same way as onResponse but leaves totalCourse unchanged.
        dataList.addAll(bean.getData());
        selectCourseAdapter.notifyDataSetChanged();
    }
}
