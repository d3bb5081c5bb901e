/*
 * Hosts three StudyFragment tabs (required, elective, self-study) in a ViewPager for one
 * qualification and shows the user's combined learned hours. onCreate reads the token, the
 * qualification bean and the order number before initUI, because each fragment's arguments are
 * built from them. The radio buttons follow the current page both when a tab row is tapped and
 * when the pager is swiped. After each successful load, every fragment calls getText with its
 * hours, and the activity adds them into studyNum. onResume resets that total to zero, so each
 * resume rebuilds it.
 */
package com.edu.lzdx.liangjianpro.ui.professionalmanager.studyrecord;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.MyApplication;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.ProfessionalManagerListBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.view.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 去学习界面
 */
public class ToStudyActivity extends BaseActivity implements StudyFragment.MyTextListener {
    @BindView(R.id.back_ivs)
    ImageView back_iv;
    @BindView(R.id.ll_require)
    LinearLayout ll_require;
    @BindView(R.id.ll_optional)
    LinearLayout ll_optional;
    @BindView(R.id.ll_freedom)
    LinearLayout ll_freedom;
    @BindView(R.id.rb_require)
    RadioButton rb_require;
    @BindView(R.id.rb_optional)
    RadioButton rb_optional;
    @BindView(R.id.rb_freedom)
    RadioButton rb_freedom;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.nameText)
    TextView nameText;
    @BindView(R.id.alreadyStudyText)
    TextView alreadyStudyText;

    ProfessionalManagerListBean.DataBean.QualicationInfoBean mBean;
    private List<Fragment> mList = new ArrayList<>();
    MyFragmentPagerAdapter pagerAdapter;
    private String token = "";
    private String orderNum = "";
    /**
     * Running total of the hours reported by the fragments since the last onResume.
     */
    private double studyNum = 0.0;

    /**
     * Kept so initUI can read their hours; these are the same instances placed in mList.
     */
    private StudyFragment fragment, fragment2, fragment3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_study);
        ButterKnife.bind(this);
        token = SpUtils.getInstance(MyApplication.getInstance()).getString("token", "");
        // Must be read before initUI, since the fragments copy mBean and orderNum into their
        // arguments when they are created.
        mBean = (ProfessionalManagerListBean.DataBean.QualicationInfoBean) getIntent().getSerializableExtra("ToStudy");
        orderNum = getIntent().getStringExtra("OrderNum");
        initUI();
    }

    private void initUI() {
        addFragment(1);//必修
        addFragment2(2);//选修
        addFragment3(3);//自修
        nameText.setText(SpUtils.getInstance(this).getString("userName", "") + ",欢迎回来");

        pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps all three pages alive, so each fragment resumes with the activity and
        // reports its hours, and the total covers all three categories.
        viewPager.setOffscreenPageLimit(2);

        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons in step with swipes, with exactly one checked for each
                // of positions 0 to 2.
                switch (position) {
                    case 0:
                        rb_require.setChecked(true);
                        rb_optional.setChecked(false);
                        rb_freedom.setChecked(false);
                        break;
                    case 1:
                        rb_require.setChecked(false);
                        rb_optional.setChecked(true);
                        rb_freedom.setChecked(false);
                        break;
                    case 2:
                        rb_require.setChecked(false);
                        rb_optional.setChecked(false);
                        rb_freedom.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // No fragment has loaded yet, so each returns 0.0 and the text starts at 0.0 hours until
        // getText replaces it.
        alreadyStudyText.setText("已学学时：" + (fragment.setStudyNum() + fragment2.setStudyNum() + fragment3.setStudyNum()) + "学时");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragments' replies arrive asynchronously after this reset, so each resume rebuilds
        // the total from zero.
        studyNum = 0;
    }

    /**
     * 添加第一个子fragment
     */
    public void addFragment(int type) {
        // The three add methods differ only in which field they fill. Each bundle carries the
        // type, the qualification under key StudyFragment and the order number. The order of mList
        // sets the pages 0, 1 and 2.
        fragment = new StudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("StudyFragment", mBean);
        bundle.putString("OrderNum", orderNum);
        fragment.setArguments(bundle);
        mList.add(fragment);
    }

    /**
     * 添加第二个子fragment
     */
    public void addFragment2(int type) {
        fragment2 = new StudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("StudyFragment", mBean);
        bundle.putString("OrderNum", orderNum);
        fragment2.setArguments(bundle);
        mList.add(fragment2);
    }

    /**
     * 添加第三个子fragment
     */
    public void addFragment3(int type) {
        fragment3 = new StudyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("StudyFragment", mBean);
        bundle.putString("OrderNum", orderNum);
        fragment3.setArguments(bundle);
        mList.add(fragment3);
    }

    /**
     * Tapping a tab row checks its radio button and moves the pager, and the page listener then
     * checks the same button again.
     */
    @OnClick({R.id.back_ivs, R.id.ll_require, R.id.ll_optional, R.id.ll_freedom})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_ivs:
                finish();
                break;
            case R.id.ll_require:
                rb_require.setChecked(true);
                rb_optional.setChecked(false);
                rb_freedom.setChecked(false);
                viewPager.setCurrentItem(0);
                break;
            case R.id.ll_optional:
                rb_require.setChecked(false);
                rb_optional.setChecked(true);
                rb_freedom.setChecked(false);
                viewPager.setCurrentItem(1);
                break;
            case R.id.ll_freedom:
                rb_require.setChecked(false);
                rb_optional.setChecked(false);
                rb_freedom.setChecked(true);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void getText(double textNum) {
        // Adds rather than sets: with required 1.5, elective 0.5 and self-study 0, three calls
        // after a reset show 2.0.
        studyNum += textNum;
        alreadyStudyText.setText("已学学时：" + studyNum + "学时");
    }
}
