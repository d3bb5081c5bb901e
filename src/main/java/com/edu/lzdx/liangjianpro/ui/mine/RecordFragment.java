/*
 * Shows one record summary page for the type passed in its arguments: a time figure and a percent,
 * each with a circular bar. setArguments stores the type, onCreateView inflates and binds the
 * layout, and every onResume requests that type's record again and fills the views when the reply
 * carries data. RecordActivity creates three of these, with types 1, 2 and 3.
 */
package com.edu.lzdx.liangjianpro.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.bean.RecordBean;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.view.RecordBlackCirclePgBar;
import com.edu.lzdx.liangjianpro.view.RecordBlueCirclePgBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordFragment extends Fragment {


    @BindView(R.id.time_progress)
    RecordBlackCirclePgBar timeProgress;
    @BindView(R.id.percent_progress)
    RecordBlueCirclePgBar percentProgress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_percent)
    TextView tvPercent;

    /**
     * Record type sent with the request, taken from the "type" argument that
     * RecordActivity.addFragment puts in.
     */
    int type;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Binds the four fields against the inflated view, so they are set before onResume starts
        // a request.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        // The bundle is kept by super, so it is handed back here when the fragment is recreated.
        // args must not be null.
        super.setArguments(args);
        type = args.getInt("type");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen refreshes the figures.
        initData();

    }

    private void initData() {
        getExam();
    }

    private void getExam() {
        // The request sends only the token, which defaults to an empty string, and the type;
        // unlike the activity's list request, it sends no user id.
        RetrofitManager.getInstance().create(Interface.GetDateRecord.class).getDateRecord(
                SpUtils.getInstance(getActivity()).getString("token", ""),
                type)
                .enqueue(new Callback<RecordBean>() {

                    @Override
                    public void onResponse(Call<RecordBean> call, Response<RecordBean> response) {
                        // A null body, a non-200 code or null data leaves the views unchanged and
                        // shows nothing.
                        RecordBean bean = response.body();
                        if (bean != null) {
                            if (bean.getCode() == 200) {
                                if (bean.getData() != null) {
                                    // The time bar is always set to full; only its text reflects
                                    // the server value.
                                    timeProgress.setProgress(100);
                                    // The server time is divided by 60 before display, and the
                                    // text is formed by appending "".
                                    tvTime.setText(bean.getData().getTime()/60 + "");
                                    // The same percent drives both the blue bar and its text.
                                    percentProgress.setProgress(bean.getData().getPercent());
                                    tvPercent.setText(bean.getData().getPercent() + "");

                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RecordBean> call, Throwable t) {
                        // A failure only shows a fixed message; the views keep whatever they
                        // showed last.
                        T.showShort(getActivity(), "请检查网络设置");
                    }
                });
    }

    private void initView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
