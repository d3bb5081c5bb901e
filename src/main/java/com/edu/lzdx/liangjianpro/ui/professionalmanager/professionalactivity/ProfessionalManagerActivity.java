/*
 * Shows a screen of qualification courses for the signed-in user: a detail image loaded in
 * initData, a user-name header filled from saved preferences in initUI, and a course list fetched
 * again on every onResume. Both network calls use Retrofit callbacks directly and fill views from
 * the response, so the presenter built in attachPresenter takes no part in loading. The list
 * response is filtered into mList, which the adapter and the click listener share. A click then
 * picks a dialog or a follow-up screen from the tapped item's activated and qualification flags.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.professionalactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BasePActivity;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean.DataBean.QualicationInfoBean;
import com.edu.lzdx.liangjianpro.network.api.APIServiceManager;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.adapter.ProfessionalManagerAdapter;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.selecticourse.RequiredCourseActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord.StudyRecordActivity;
import com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord.ToStudyActivity;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.ProfessionalManagerDialog;
import com.edu.lzdx.liangjianpro.view.ProfessionalManagerIntrouuceDialog;
import com.edu.lzdx.liangjianpro.view.StudyCompleteDialog;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfessionalManagerActivity
    extends BasePActivity<ProfessionalMainContract.Presenter<ProfessionalManagerBean>>
    implements ProfessionalMainContract.View {

  @BindView(R.id.courseRecycler)
  RecyclerView courseRecycler;
  /**
   * Replaced on each successful list response, and null until the first one arrives.
   */
  ProfessionalManagerAdapter professionalManagerAdapter;
  @BindView(R.id.imagDetail)
  ImageView imagDetail;
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.rel)
  RelativeLayout rel;
  @BindView(R.id.toRecord)
  LinearLayout toRecord;
  @BindView(R.id.warn_text)
  TextView warn_text;
  private ProfessionalManagerListBean mBean;
  /**
   * Stays empty when no token is saved, and that empty value is what the list request sends.
   */
  private String token = "";
  /**
   * Filtered items the adapter displays. It is cleared and refilled on each successful list
   * response, and onClickListeners reads it by adapter position.
   */
  private List<QualicationInfoBean> mList = new ArrayList<>();

  public ProfessionalManagerActivity() {
    super(R.layout.professional_manager_view);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void attachPresenter() {
    // The @BindView fields stay null until this bind runs, so any code touching them must run
    // after it.
    ButterKnife.bind(this);
    mPresenter = new ProfessionalMainPresenter(this);
  }

  /**
   * A new introduction dialog is built on each tap of the detail image.
   */
  @OnClick({ R.id.iv_back, R.id.toRecord, R.id.imagDetail }) public void onClicks(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.toRecord:
        startActivity(new Intent(this, StudyRecordActivity.class));
        break;

      case R.id.imagDetail:
        ProfessionalManagerIntrouuceDialog mProfessionalManagerIntrouuceDialog =
            new ProfessionalManagerIntrouuceDialog();
        mProfessionalManagerIntrouuceDialog.createLoadingDialog(this).show();
        break;
    }
  }

  /**
   * 获取专业管理详情图片
   */
  private void getProfessionalManager() {
    RetrofitManager.getInstance();
    Interface.GetProfessionalManager service = APIServiceManager.getRetrofit().create(Interface.GetProfessionalManager.class);
    Call<ProfessionalManagerBean> call = service.getProfessionalManager(2);
    call.enqueue(new Callback<ProfessionalManagerBean>() {
      @Override public void onResponse(Call<ProfessionalManagerBean> call, Response<ProfessionalManagerBean> response) {
        //返回专业管理内容
        ProfessionalManagerBean bean = response.body();
        // A null body or a code other than 200 leaves the image unchanged and shows no message.
        if (bean != null) {
          if (bean.getCode() == 200) {
            // Skips the load when the response arrives after the activity has started finishing,
            // so the image is not loaded into a screen the user has left.
            if (!isFinishing()) {
              Glide.with(ProfessionalManagerActivity.this).load(bean.getData().getAdvDetail()).into(imagDetail);
            }
          }
        }
      }

      // Only transport failures such as no connection land here; with Retrofit, HTTP error
      // statuses reach onResponse with a null body.
      @Override public void onFailure(Call<ProfessionalManagerBean> call, Throwable t) {
        T.showShort(ProfessionalManagerActivity.this,"请检查网络设置");
      }
    });
  }

  /**
   * 获取列表资质管理列表
   */
  private void getIntelligenceManager() {
    RetrofitManager.getInstance();
    Interface.GetIntelligenceManagerList service = APIServiceManager.getRetrofit().create(Interface.GetIntelligenceManagerList.class);
    Call<ProfessionalManagerListBean> call = service.getIntelligenceManagerList(token);
    call.enqueue(new Callback<ProfessionalManagerListBean>() {
      @Override public void onResponse(Call<ProfessionalManagerListBean> call, Response<ProfessionalManagerListBean> response) {
        mBean = response.body();
        if (mBean != null) {
          if (mBean.getCode() == 200) {
            //首先展示激活的精品课，若精品课均未激活，则显示未激活的精品课
            mList.clear();
            // Activated items are always marked shown. An inactive item is hidden once the inner
            // scan finds any item that is activated but has not yet got its qualification. For
            // example, [A activated and unqualified, B inactive and unqualified] leaves A shown
            // and B hidden, so mList becomes [A]. With [A inactive, B inactive], nothing hides
            // either item and both are listed.
            for (int i = 0; i < mBean.getData().getQualicationInfo().size(); i++) {
              if (mBean.getData().getQualicationInfo().get(i).isActived()) {
                mBean.getData().getQualicationInfo().get(i).setShow(true);
              } else {
                //如果这个精品课没有被激活
                mBean.getData().getQualicationInfo().get(i).setShow(true);
                //查找所有精品课，如果有已经激活的就不允许其余未被激活的重复激活
                for (int j = 0; j < mBean.getData().getQualicationInfo().size(); j++) {
                  if (mBean.getData().getQualicationInfo().get(j).isActived() && !mBean.getData().getQualicationInfo().get(j).isHaveGotQualification()) {
                    mBean.getData().getQualicationInfo().get(i).setShow(false);
                  } else if (mBean.getData().getQualicationInfo().get(j).isHaveGotQualification()) {
                    mBean.getData().getQualicationInfo().get(j).setShow(true);
                  }
                }
              }
            }
            for (int i = 0; i < mBean.getData().getQualicationInfo().size(); i++) {
              if (mBean.getData().getQualicationInfo().get(i).isShow()) {
                mList.add(mBean.getData().getQualicationInfo().get(i));
              }
            }
            // Each successful response attaches a new adapter, built over mList and the shared
            // click listener, in place of any earlier one.
            professionalManagerAdapter = new ProfessionalManagerAdapter(ProfessionalManagerActivity.this, onClickListeners, mList);
            courseRecycler.setAdapter(professionalManagerAdapter);
            professionalManagerAdapter.notifyDataSetChanged();
          }
        }
      }

      @Override public void onFailure(Call<ProfessionalManagerListBean> call, Throwable t) {
        T.showShort(ProfessionalManagerActivity.this,"请检查网络设置");
      }
    });
  }

  /**
   * With no saved token, the user header rel is hidden and the name stays unset; otherwise the
   * saved user name fills it.
   */
  @Override protected void initUI() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    courseRecycler.setLayoutManager(linearLayoutManager);
    SpUtils sp = SpUtils.getInstance(MyApplication.getInstance());
    String sToken = sp.getString("token","");
    token = sToken;
    if (TextUtils.isEmpty(token)) {
      rel.setVisibility(View.GONE);
    }else {
      SpUtils spp = SpUtils.getInstance(this);
      String userName = spp.getString("userName", "");
      name.setText(userName);
    }
  }

  /**
   * Only the detail image is requested here. The list is requested from onResume, so it also
   * refreshes after returning from the screens opened by clicks.
   */
  @Override protected void initData() {
    getProfessionalManager();
  }


  /**
   * Any item that has got its qualification opens the completion dialog, whether activated or not.
   * An inactive, unqualified item opens ProfessionalManagerDialog. An activated, unqualified item
   * opens RequiredCourseActivity when it needs course selection, and ToStudyActivity otherwise.
   * Position indexes mList, so it must match the list the current adapter was built with.
   */
  ProfessionalManagerAdapter.OnClickListener onClickListeners = new ProfessionalManagerAdapter.OnClickListener() {
    @Override public void OnClick(int position) {
      if (!mList.get(position).isActived()) {
        if (mList.get(position).isHaveGotQualification()) {
          StudyCompleteDialog mStudyComplete = new StudyCompleteDialog();
          mStudyComplete.createLoadingDialog(ProfessionalManagerActivity.this, mList.get(position), mList.get(position).getOrderNumber()).show();
        } else {
          ProfessionalManagerDialog mProfessionalManager = new ProfessionalManagerDialog();
          mProfessionalManager.createLoadingDialog(ProfessionalManagerActivity.this, mList.get(position)).show();
        }
      } else {
        if (!mList.get(position).isHaveGotQualification()) {
          if (mList.get(position).isNeedSelectCourse()) {
            Intent intent = new Intent(ProfessionalManagerActivity.this, RequiredCourseActivity.class);
            // The item goes as a Serializable extra under "Bean" here but under "ToStudy" for
            // ToStudyActivity, with its order number under "OrderNum" in both cases.
            intent.putExtra("Bean", (Serializable) mList.get(position));
            intent.putExtra("OrderNum", mList.get(position).getOrderNumber());
            startActivity(intent);
          } else {
            Intent intent = new Intent(ProfessionalManagerActivity.this, ToStudyActivity.class);
            intent.putExtra("ToStudy", (Serializable) mList.get(position));
            intent.putExtra("OrderNum", mList.get(position).getOrderNumber());
            startActivity(intent);
          }
        } else {
          StudyCompleteDialog mStudyComplete = new StudyCompleteDialog();
          mStudyComplete.createLoadingDialog(ProfessionalManagerActivity.this, mList.get(position), mList.get(position).getOrderNumber()).show();
        }
      }
    }
  };

  @Override protected void onResume() {
    super.onResume();
    getIntelligenceManager();
  }

  @Override protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Gives the presenter an RxLifecycle transformer that ends a stream at the lifecycle event
   * opposite to the one it was bound in.
   */
  @NotNull @Override public <R> LifecycleTransformer<R> getLifecycle2() {
    return bindToLifecycle();
  }

  @NotNull @Override public <R> LifecycleTransformer<R> getLifecycleDestroy() {
    return bindToLifecycleDestroy();
  }

  /**
   * The contract callbacks from here down take no action. The two requests above report failures
   * only through their own onFailure methods.
   */
  @Override public void onDialog(boolean isShow) {

  }

  @Override public void onError(@NotNull Throwable throwable) {

  }

  @Override public void onDataNullError(@NotNull Throwable throwable) {

  }

  @Override public void onNetWorkError(@NotNull Throwable throwable) {

  }

  @Override public void updateUI() {

  }

  @Override public void showToast(@NotNull String message) {

  }

  @Override public void onClick(View v) {

  }

  @Override public void onHttpError(@NotNull Throwable throwable) {

  }

}
