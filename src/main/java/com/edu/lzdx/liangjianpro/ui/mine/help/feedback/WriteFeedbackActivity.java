/*
 * Lets a signed-in user send written feedback with an optional mail address, and copy a fixed
 * support string to the clipboard. onCreate greets the user by the name stored in SpUtils, and
 * onClick handles back, submit and the info text. Submit reads the stored token and posts the text
 * through a Retrofit service from RetrofitManager. The screen closes only when the server answers
 * with status 200. Because the request is enqueued asynchronously, the screen stays open until its
 * callback runs.
 */
package com.edu.lzdx.liangjianpro.ui.mine.help.feedback;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.base.Interface;
import com.edu.lzdx.liangjianpro.base.RetrofitManager;
import com.edu.lzdx.liangjianpro.base.activity.BaseActivity;
import com.edu.lzdx.liangjianpro.bean.AddFeedBack;
import com.edu.lzdx.liangjianpro.utils.SpUtils;
import com.edu.lzdx.liangjianpro.utils.T;
import com.edu.lzdx.liangjianpro.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class WriteFeedbackActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;

    @BindView(R.id.tv_commit)
    TextView commit;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_info)
    TextView tv_info;

    @BindView(R.id.feedback_edit)
    EditText feedbackEdit;

    @BindView(R.id.et_mail)
    EditText et_mail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_feedback);
        ButterKnife.bind(this);
        SpUtils spUtils = SpUtils.getInstance(this);
        String userName = spUtils.getString("userName", "");
        // With no stored name, the empty-string default leaves the greeting as just "Hi, ".
        tv_name.setText("Hi, ".concat(userName));

    }

    @OnClick({
            R.id.back_iv,
            R.id.tv_commit,
            R.id.tv_info})
    public void onClick(View view) {
        // Fetched on every click, although only back and a successful submit use it.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏输入键盘
        switch (view.getId()) {
            case R.id.back_iv:
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                finish();
                break;
            case R.id.tv_commit:
                String feedback = feedbackEdit.getText().toString();
                // Nothing is sent when the text fails Utils.notNullOrEmpty; the else branch shows
                // a message instead.
                if (Utils.notNullOrEmpty(feedback)) {
                    Retrofit retrofit = RetrofitManager.getInstance();
                    SpUtils instance = SpUtils.getInstance(this);
                    // When no token is stored, the empty default is sent as is.
                    String token = instance.getString("token", "");
                    Interface.FeedBack feedBack = retrofit.create(Interface.FeedBack.class);
                    // The mail text goes as typed, possibly empty, and the final argument is a
                    // fixed 0.
                    Call<AddFeedBack> call = feedBack.addFeedBack(token, feedbackEdit.getText().toString(), et_mail.getText().toString(), 0);
                    call.enqueue(new Callback<AddFeedBack>() {
                        @Override
                        public void onResponse(Call<AddFeedBack> call, Response<AddFeedBack> response) {
                            // Only exactly 200 counts as success. Any other status, say 201 or
                            // 500, is routed to onFailure with null arguments, which that method
                            // never reads, so both paths show the same failure message.
                            if (response.code() == 200) {
                                T.showShort(WriteFeedbackActivity.this, "反馈成功");
                                // Uses the window token of the clicked submit view, captured from
                                // onClick, to hide the keyboard before finishing.
                                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                                finish();
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<AddFeedBack> call, Throwable t) {
                            T.showShort(WriteFeedbackActivity.this, "反馈失败，请稍后再试！");
                        }
                    });
                } else {
                    T.showShort(this, "输入内容不能为空");
                }
                break;
            case R.id.tv_info:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies a fixed string and confirms it; nothing else on the screen changes.
                clipboard.setText("example_support");
                T.showShort(this, "复制成功");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }
}
