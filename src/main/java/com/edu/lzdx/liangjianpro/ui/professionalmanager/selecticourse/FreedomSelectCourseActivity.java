/*
 * Lets the user pick freedom courses for one qualification while keeping a running total of class
 * hours against a required total. Once the total is high enough, the picked courses go to
 * SelectCourseActivity. initUI reads the "Bean", "OrderNum" and "CourseList" extras, shows the
 * required hours and attaches the adapter over dataList. initData then fires an async Retrofit
 * request whose response appends to dataList. Item taps and the select-all toggle each rebuild
 * selectNum from scratch with one rule: a period divided by 900 is truncated and halved, and a
 * zero result counts as 0.5. The "next" tap compares selectNum with the required hours. If it is
 * enough, the tap writes the picked items into the shared SelectAllCourseBean and forwards it.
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
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean.DataBean.QualicationInfoBean;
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
import retrofit2.Retrofit;

/**
 * 选择自由课程页面
 */
public class FreedomSelectCourseActivity extends BasePActivity<SelectCourseContract.Presenter<SelectCourseBean>> implements SelectCourseContract.View {
    @BindView(R.id.recycler)
    RecyclerView recycler; //课程列表
    @BindView(R.id.nextText)
    TextView nextText; //下一步
    @BindView(R.id.selectLinear)
    LinearLayout selectLinear; //全部学满
    @BindView(R.id.selectFlag)
    ImageView selectFlag; //是否全部学满
    @BindView(R.id.textNum)
    TextView textNum; //所选课程的学时数
    @BindView(R.id.iv_back)
    ImageView iv_back; //返回键
    @BindView(R.id.totalCourse)
    TextView totalCourse; //共多少门课程
    SelectCourseAdapter selectCourseAdapter; //课程列表Adapter
    /**
     * Shared with the adapter by reference; the network response appends to it and then notifies
     * the adapter.
     */
    private List<SelectCourseBean.DataBean> dataList = new ArrayList<>(); //课程列表数据
    /**
     * Toggled by the selectLinear tap and also overwritten by isClick, so the toggle starts from
     * the state the items are actually in.
     */
    private boolean isSelectAll = false; //全部学满标记
    QualicationInfoBean bean; //专业列表item对象
    private String orderNum = ""; //订单号
    private boolean isAll = true; //是否全部选完，用于全部学满标志
    /**
     * Rebuilt on every select-all tap and item tap; the nextText gate reads it.
     */
    private double selectNum = 0; //已选择课程的学时
    /**
     * Received as the "CourseList" extra; only its freedom list is replaced before it is
     * forwarded.
     */
    private SelectAllCourseBean selectAllCourseBean; //共用对象(用于保存选课的数据)

    /**
     * Hands the layout resource to BasePActivity instead of calling setContentView here.
     */
    public FreedomSelectCourseActivity() {
        super(R.layout.activity_freedom_select_course);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachPresenter() {
        // Only binds views; the view fields that initUI and the click handlers use stay null until
        // this runs.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_back, R.id.selectLinear, R.id.nextText})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.selectLinear: //全部选满
                // Reset so the loop below rebuilds the sum rather than adding to an old total.
                selectNum = 0;
                if (!isSelectAll) {
                    isSelectAll = true;
                    selectFlag.setImageResource(R.mipmap.ic_choc_on);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    // Select-all sums every course in dataList, whatever each item's own flag is.
                    for (int i = 0; i < dataList.size(); i++) {
                        // Dividing by 900.0 keeps the fraction before truncation: 2700 gives 3.0
                        // and so 1.5 hours, while 600 gives 0.67, truncated to 0.
                        BigDecimal bigDecimal = new BigDecimal(dataList.get(i).getProductPeriod() / 900.0);
                        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
                        // Only a truncated 0 halves to 0, and it is counted as 0.5. A truncated 1
                        // also yields 0.5, through the division.
                        if (bigDecimal.doubleValue() / 2 == 0) {
                            selectNum += 0.5;
                        } else {
                            selectNum += bigDecimal.doubleValue() / 2;
                        }
                    }
                    // The required hours come from the third entry of the count info list, with
                    // the same 0 → 0.5 rule.
                    BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(2).getPeriod() / 900);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
                    if (bigDecimal.doubleValue() / 2 == 0) {
                        textNum.setText("已选" + selectNum + "/" + "0.5" + "课时");
                    } else {
                        textNum.setText("已选" + selectNum + "/" + bigDecimal.doubleValue() / 2 + "课时");
                    }
                } else {
                    // selectNum was already reset to 0 above, so the "0" shown here matches what
                    // the nextText gate will read.
                    isSelectAll = false;
                    selectFlag.setImageResource(R.mipmap.select_no);
                    selectCourseAdapter.setSelectAllFlag(isSelectAll);
                    BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(2).getPeriod() / 900);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
                    if (bigDecimal.doubleValue() / 2 == 0) {
                        textNum.setText("已选0" + "/" + "0.5" + "课时");
                    } else {
                        textNum.setText("已选0" + "/" + bigDecimal.doubleValue() / 2 + "课时");
                    }
                }
                break;
            case R.id.nextText:
                BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(2).getPeriod() / 900);
                bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
                // Example: a required period of 5400 truncates to 6, so 3.0 hours are needed.
                // Picking courses of 2700 and 1800 gives 1.5 + 1.0 = 2.5, which shows the toast
                // instead of moving on.
                if (selectNum >= (bigDecimal.doubleValue() / 2 == 0 ? 0.5 : bigDecimal.doubleValue() / 2)) {
                    //跳转确认选课列表
                    Intent intent = new Intent(FreedomSelectCourseActivity.this, SelectCourseActivity.class);
                    List<SelectCourseBean.DataBean> list = new ArrayList<>();
                    // Collects only items whose isSelect flag is set, reading the adapter's list
                    // rather than dataList.
                    for (int i = 0; i < selectCourseAdapter.getList().size(); i++) {
                        if (selectCourseAdapter.getList().get(i).isSelect()) {
                            list.add(selectCourseAdapter.getList().get(i));
                        }
                    }
                    intent.putExtra("OrderNum", orderNum);
                    // Mutates the bean received from the intent, so its other course lists pass
                    // through unchanged to SelectCourseActivity.
                    selectAllCourseBean.setFreedomCourseList(list);
                    intent.putExtra("CourseList", selectAllCourseBean);
                    startActivity(intent);
                } else {
                    Toast.makeText(FreedomSelectCourseActivity.this, "所选学时少于必选学时", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void initUI() {
        // If the "Bean" extra is missing, the next getCountInfoList call throws
        // NullPointerException.
        bean = (QualicationInfoBean) getIntent().getSerializableExtra("Bean");
        orderNum = getIntent().getStringExtra("OrderNum");
        BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(2).getPeriod() / 900);
        bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
        // Halved as a double, as on select-all: a floored 3 shows 1.5, and a floored 0 or 1 shows
        // 0.5.
        if (bigDecimal.intValue() / 2 == 0) {
            textNum.setText("已选0/0.5课时");
        } else {
            textNum.setText("已选0/" + bigDecimal.doubleValue() / 2 + "课时");
        }
        // Read here but used only when nextText is tapped.
        selectAllCourseBean = (SelectAllCourseBean) getIntent().getSerializableExtra("CourseList");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        // The isClick field below is set when the activity object is created, so it is already
        // non-null here.
        selectCourseAdapter = new SelectCourseAdapter(this, dataList, isClick, false);
        recycler.setAdapter(selectCourseAdapter);


    }

    @Override
    protected void initData() {
        // Uses the bean that initUI stored, so initUI must have run first; the same third count
        // entry supplies the class type id.
        getIntelligenceManager(bean.getId(), bean.getCountInfoList().get(2).getClassTypeId());

    }

    /**
     * Runs after any item toggles: it recounts the selected hours, redraws the total and resyncs
     * the select-all flag.
     */
    SelectCourseAdapter.IsClick isClick = new SelectCourseAdapter.IsClick() {
        @Override
        public void isClick() {
            //点击选中事件
            selectNum = 0;
            isAll = true;
            for (int i = 0; i < selectCourseAdapter.getList().size(); i++) {
                // One unselected item is enough to clear the select-all image and isAll.
                if (!selectCourseAdapter.getList().get(i).isSelect()) {
                    selectFlag.setImageResource(R.mipmap.select_no);
                    isAll = false;
                } else {
                    BigDecimal bigDecimal = new BigDecimal(selectCourseAdapter.getList().get(i).getProductPeriod() / 900.0);
                    bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
                    selectNum += bigDecimal.doubleValue() / 2 == 0 ? 0.5 : bigDecimal.doubleValue() / 2;
                }
            }
            BigDecimal bigDecimal = new BigDecimal(bean.getCountInfoList().get(2).getPeriod() / 900);
            bigDecimal = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN);
            textNum.setText("已选" + selectNum + "/" + (bigDecimal.doubleValue() / 2 == 0 ? 0.5 : bigDecimal.doubleValue() / 2) + "课时");
            // If the user ticks every item by hand, isSelectAll becomes true, so the next
            // selectLinear tap deselects all instead of selecting all again.
            isSelectAll = isAll;
            if (isAll) {
                selectFlag.setImageResource(R.mipmap.ic_choc_on);
            }
        }
    };

    private void getIntelligenceManager(int mQualicationId, int mClassTypeId) {
        // The returned instance is not used; the service is built from the Retrofit that
        // APIServiceManager supplies.
        RetrofitManager.getInstance();
        Retrofit retrofit = APIServiceManager.getRetrofit();
        Interface.fetchProfessionalCourse professionalCourse = retrofit.create(Interface.fetchProfessionalCourse.class);
        Call<SelectCourseBean> professionalCall =
                professionalCourse.fetchprofessionalCourse(mQualicationId, mClassTypeId);
        // Retrofit delivers the callbacks on the Android main thread, so the views can be updated
        // directly inside them.
        professionalCall.enqueue(new Callback<SelectCourseBean>() {
            @Override
            public void onResponse(Call<SelectCourseBean> call, Response<SelectCourseBean> response) {
                SelectCourseBean managerBean = response.body();
                // A null body or any code other than 200 is dropped without a message. Because
                // data is appended rather than replaced, a second request would list every course
                // twice.
                if (managerBean != null && managerBean.getCode() == 200) {
                    dataList.addAll(managerBean.getData());
                    selectCourseAdapter.notifyDataSetChanged();
                    totalCourse.setText("共" + dataList.size() + "门课");
                }
            }

            @Override
            public void onFailure(Call<SelectCourseBean> call, Throwable throwable) {
                T.showShort(FreedomSelectCourseActivity.this, "请检查网络设置");
            }
        });


    }

    @Override
    public void updateUI() {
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
     * Left empty; the bound views route their clicks to onClicks instead.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * Presenter path: it appends like the Retrofit callback but does not refresh totalCourse.
     */
    @Override
    public void updateUI(@NotNull SelectCourseBean body) {
        dataList.addAll(body.getData());
        selectCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDialog(boolean wheather) {

    }

    @Override
    public void showToast(@NotNull String message) {

    }

    /**
     * Presenter error callbacks do nothing; network failures are reported only through the
     * Retrofit onFailure toast.
     */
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
    public void onError(@NotNull Throwable throwable) {

    }
}
