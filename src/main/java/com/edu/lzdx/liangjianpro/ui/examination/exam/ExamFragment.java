/*
 * Shows one exam question from a serialized subject bean and keeps the user's answer as a string.
 * setArguments stores the bean, onCreateView inflates and binds the question text and option
 * container, and onActivityCreated then builds either one text box (fill-in, short answer) or up
 * to four shuffled option rows. Each row click or text change goes through processOption, which
 * updates the checkboxes, rebuilds answerStr in the subject's own letters A to D via fetchAnswer,
 * and posts two EventBus events. Callers read the result through getAnswer or isAnswerNotNull.
 */
package com.edu.lzdx.liangjianpro.ui.examination.exam;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.TestBean;
import com.edu.lzdx.liangjianpro.event.AnswerProfileEvent;
import com.edu.lzdx.liangjianpro.event.SubmitCheckEvent;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ExamFragment extends Fragment {
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.ll_option)
    LinearLayout llOption;
    @BindView(R.id.ll_question)
    LinearLayout llQuestion;

    /**
     * Checkboxes, labels and rows of the four display slots, named by their position on screen,
     * not by the subject's option letter; a slot that gets no option text keeps all three of its
     * fields null.
     */
    CheckBox cbA;
    CheckBox cbB;
    CheckBox cbC;
    CheckBox cbD;

    TextView tvA;
    TextView tvB;
    TextView tvC;
    TextView tvD;

    LinearLayout llA;
    LinearLayout llB;
    LinearLayout llC;
    LinearLayout llD;

    /**
     * Set from the "data" argument in setArguments; initData and every processOption call
     * dereference it, so the arguments must be given before the activity is created.
     */
    TestBean.DataBean.SubjectListBean dataBean;
    /**
     * For a fill-in or short-answer question et_msg and et_msg_more end up as the same EditText.
     */
    EditText et_msg;
    EditText et_msg_2;
    EditText et_msg_3;
    EditText et_msg_4;
    EditText et_msg_more;

    int subjectId;
    /**
     * Count of option rows actually added; setAllOptionNotChecked clears that many checkboxes
     * starting from slot A.
     */
    int optionNum;

    /**
     * Subject type codes as returned by getSubjectType; being final ints with constant
     * initializers lets them serve as case labels.
     */
    final int TYPE_A = 1;
    final int TYPE_B = 2;
    final int TYPE_C = 3;
    final int TYPE_D = 4;
    final int TYPE_E = 5;

    /**
     * Current answer, returned as "rightKey" by getAnswer: one letter for single choice and
     * true/false, sorted comma-joined letters for multiple choice, raw text for fill-in and short
     * answer; it stays empty until the first interaction.
     */
    String answerStr = "";


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates and binds here; the content is built later in onActivityCreated, once
        // tvQuestion and llOption are bound.
        View view = inflater.inflate(R.layout.fragment_test, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // The bean must be stored under the "data" key; getSerializable gives null for a missing
        // key, and initData dereferences the result.
        this.dataBean = (TestBean.DataBean.SubjectListBean) args.getSerializable("data");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData reaches setQuestionType, which writes into the views bound in
        // onCreateView.
        initView();
        initData();
    }


    /**
     * 初始化控件
     */
    private void initView() {
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Kept in its own field so getAnswer can report it next to the answer.
        subjectId = dataBean.getSubjectId();
        setQuestionType();
    }

    /**
     * 根据题目的类型设置内容
     * 单选: 1
     * 多选: 2
     * 判断: 3
     * 填空: 4
     * 简答: 5
     */
    private LinearLayout setQuestionType() {
        // Reset so the count covers only the rows added below.
        optionNum = 0;
        // An unknown type leaves the question text unset, and the layout code below then builds
        // option rows for it as for a choice question.
        switch (dataBean.getSubjectType()) {
            case TYPE_A:
                tvQuestion.setText(dataBean.getName() + " （单选）");
                break;
            case TYPE_B:
                tvQuestion.setText(dataBean.getName() + " （多选）");
                break;
            case TYPE_C:
                tvQuestion.setText(dataBean.getName() + " （判断）");
                break;
            case TYPE_D:
                tvQuestion.setText(dataBean.getName() + " （填空）");
                break;
            case TYPE_E:
                tvQuestion.setText(dataBean.getName() + " （简答）");
                break;
            default:
                break;
        }
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        // Each added row or text box fills the width and wraps its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A fill-in or a short answer gets one text box instead of option rows. Its listener calls
        // processOption(1) on every text change: the TYPE_D branch reads the box as et_msg, and
        // the TYPE_E branch ignores the argument and reads it as et_msg_more.
        if (dataBean.getSubjectType() == TYPE_D || dataBean.getSubjectType() == TYPE_E) {
            View view = layoutInflater.inflate(R.layout.item_option_other, null);
            et_msg = et_msg_more = (EditText) view.findViewById(R.id.et_msg);
            et_msg_more.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    processOption(1);
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            llOption.addView(view, layoutParams);
        } else {

            // 打乱选项
            List<Integer> randomOption = new ArrayList<>();
            randomOption.add(1);
            randomOption.add(2);
            randomOption.add(3);
            randomOption.add(4);
            Collections.shuffle(randomOption);

            boolean isOptionSet_A = false;
            boolean isOptionSet_B = false;
            boolean isOptionSet_C = false;
            boolean isOptionSet_D = false;
            // For slot i the drawn number v picks option v; if that option is empty or already
            // placed it falls back to lower letters only, v-1 down to A. Example: with only A and
            // B filled and the draw [4, 3, 1, 2], slot 0 falls from D and C to B, slot 1 from C to
            // A, and slots 2 and 3 find nothing and get no row.
            for (int i = 0; i < randomOption.size(); i++) {
                String option = "";
                switch (randomOption.get(i)) {
                    case 1:
                        if (Utils.notNullOrEmpty(dataBean.getOperationA()) && isOptionSet_A == false) {
                            option = dataBean.getOperationA();
                            isOptionSet_A = true;
                        }
                        break;
                    case 2:
                        if (Utils.notNullOrEmpty(dataBean.getOperationB()) && isOptionSet_B == false) {
                            option = dataBean.getOperationB();
                            isOptionSet_B = true;
                        } else {
                            if (Utils.notNullOrEmpty(dataBean.getOperationA()) && isOptionSet_A == false) {
                                option = dataBean.getOperationA();
                                isOptionSet_A = true;
                            }
                        }
                        break;
                    case 3:
                        if (Utils.notNullOrEmpty(dataBean.getOperationC()) && isOptionSet_C == false) {
                            option = dataBean.getOperationC();
                            isOptionSet_C = true;
                        } else {
                            if (Utils.notNullOrEmpty(dataBean.getOperationB()) && isOptionSet_B == false) {
                                option = dataBean.getOperationB();
                                isOptionSet_B = true;
                            } else {
                                if (Utils.notNullOrEmpty(dataBean.getOperationA()) && isOptionSet_A == false) {
                                    option = dataBean.getOperationA();
                                    isOptionSet_A = true;
                                }
                            }
                        }
                        break;
                    case 4:
                        if (Utils.notNullOrEmpty(dataBean.getOperationD()) && isOptionSet_D == false) {
                            option = dataBean.getOperationD();
                            isOptionSet_D = true;
                        } else {
                            if (Utils.notNullOrEmpty(dataBean.getOperationC()) && isOptionSet_C == false) {
                                option = dataBean.getOperationC();
                                isOptionSet_C = true;
                            } else {
                                if (Utils.notNullOrEmpty(dataBean.getOperationB()) && isOptionSet_B == false) {
                                    option = dataBean.getOperationB();
                                    isOptionSet_B = true;
                                } else {
                                    if (Utils.notNullOrEmpty(dataBean.getOperationA()) && isOptionSet_A == false) {
                                        option = dataBean.getOperationA();
                                        isOptionSet_A = true;
                                    }
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                // A slot whose option stayed empty adds no row, so its checkbox, label and row
                // fields remain null.
                switch (i) {
                    case 0:
                        if (!(option == null || "".equals(option))) {
                            View view = layoutInflater.inflate(R.layout.item_option, null);
                            llA = (LinearLayout) view.findViewById(R.id.ll_option);
                            cbA = (CheckBox) view.findViewById(R.id.cb_option);
                            tvA = (TextView) view.findViewById(R.id.tv_option);
                            // Example: if the draw put subject option C in slot 0, the user sees
                            // "A. " plus C's text, but fetchAnswer returns "C".
                            tvA.setText("A. " + option);
                            cbA.setTag(option);
                            // Each row passes its slot number, 1 to 4 for A to D, to
                            // processOption, and the whole row takes the click, not just the
                            // checkbox.
                            llA.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    processOption(1);
                                }
                            });
                            optionNum++;
                            llOption.addView(view, layoutParams);
                        }
                        break;
                    case 1:
                        if (!(option == null || "".equals(option))) {
                            View view = layoutInflater.inflate(R.layout.item_option, null);
                            llB = (LinearLayout) view.findViewById(R.id.ll_option);
                            cbB = (CheckBox) view.findViewById(R.id.cb_option);
                            tvB = (TextView) view.findViewById(R.id.tv_option);
                            tvB.setText("B. " + option);
                            cbB.setTag(option);
                            llB.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    processOption(2);
                                }
                            });
                            optionNum++;
                            llOption.addView(view, layoutParams);
                        }
                        break;
                    case 2:
                        if (!(option == null || "".equals(option))) {
                            View view = layoutInflater.inflate(R.layout.item_option, null);
                            llC = (LinearLayout) view.findViewById(R.id.ll_option);
                            cbC = (CheckBox) view.findViewById(R.id.cb_option);
                            tvC = (TextView) view.findViewById(R.id.tv_option);
                            tvC.setText("C. " + option);
                            cbC.setTag(option);
                            llC.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    processOption(3);
                                }
                            });
                            optionNum++;
                            llOption.addView(view, layoutParams);
                        }
                        break;
                    case 3:
                        if (!(option == null || "".equals(option))) {
                            View view = layoutInflater.inflate(R.layout.item_option, null);
                            llD = (LinearLayout) view.findViewById(R.id.ll_option);
                            cbD = (CheckBox) view.findViewById(R.id.cb_option);
                            tvD = (TextView) view.findViewById(R.id.tv_option);
                            tvD.setText("D. " + option);
                            cbD.setTag(option);
                            llD.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    processOption(4);
                                }
                            });
                            optionNum++;
                            llOption.addView(view, layoutParams);
                        }
                        break;
                    default:
                        break;

                }
            }
        }
        return llOption;
    }

    /**
     * 处理checkbox选中问题以及判断是否选中check并将答案给存起来
     *
     * @param option checkbox的选项
     */
    private void processOption(int option) {
        // Every branch falls through to the two event posts at the end, whatever the subject type.
        switch (dataBean.getSubjectType()) {
            case TYPE_A:
                // Single choice: clear every shown box, then check only the clicked slot and store
                // its subject letter.
                setAllOptionNotChecked();
                switch (option) {
                    case 1:
                        cbA.setChecked(true);
                        answerStr = fetchAnswer(cbA);
                        break;
                    case 2:
                        cbB.setChecked(true);
                        answerStr = fetchAnswer(cbB);
                        break;
                    case 3:
                        cbC.setChecked(true);
                        answerStr = fetchAnswer(cbC);
                        break;
                    case 4:
                        cbD.setChecked(true);
                        answerStr = fetchAnswer(cbD);
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_B:
                // Multiple choice toggles the clicked slot and then rebuilds the whole answer from
                // all checked boxes, so unchecking a box removes its letter.
                switch (option) {
                    case 1:
                        cbA.setChecked(!cbA.isChecked());
                        break;
                    case 2:
                        cbB.setChecked(!cbB.isChecked());
                        break;
                    case 3:
                        cbC.setChecked(!cbC.isChecked());
                        break;
                    case 4:
                        cbD.setChecked(!cbD.isChecked());
                        break;
                    default:
                        break;
                }
                answerStr = "";
                // 选项不足四个时后面的checkbox不存在
                if (cbA != null && cbA.isChecked()) {
                    answerStr += fetchAnswer(cbA) + ",";
                }
                if (cbB != null && cbB.isChecked()) {
                    answerStr += fetchAnswer(cbB) + ",";
                }
                if (cbC != null && cbC.isChecked()) {
                    answerStr += fetchAnswer(cbC) + ",";
                }
                if (cbD != null && cbD.isChecked()) {
                    answerStr += fetchAnswer(cbD) + ",";
                }
                // Drops the trailing comma left by the appends above.
                if (Utils.notNullOrEmpty(answerStr)) {
                    answerStr = answerStr.substring(0, answerStr.length() - 1);
                }
                if ("".equals(answerStr) || answerStr == null) {

                } else {
                    // Sorting makes the answer independent of the shuffle. Example: slot A holds
                    // option C and slot B holds option A, both checked, so "C,A" becomes "A,C".
                    String[] answers = answerStr.split(",");
                    if (answers.length > 0) {
                        Arrays.sort(answers, String.CASE_INSENSITIVE_ORDER);
                        answerStr = "";
                        for (int i = 0; i < answers.length; i++) {
                            answerStr += answers[i] + ",";
                        }
                        answerStr = answerStr.substring(0, answerStr.length() - 1);
                    }
                }
                break;
            case TYPE_C: //判断题 同单选题一样处理
                // True/false uses the single-choice handling but only for slots 1 and 2; any other
                // value leaves every box unchecked and answerStr unchanged.
                setAllOptionNotChecked();
                switch (option) {
                    case 1:
                        cbA.setChecked(true);
                        answerStr = fetchAnswer(cbA);
                        break;
                    case 2:
                        cbB.setChecked(true);
                        answerStr = fetchAnswer(cbB);
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_D:
                // The answer is rebuilt on each call. Cases 4 and 3 have no break. Option 4 appends
                // field 4, 3, 2 and then the first field, comma-separated, and option 2 appends
                // field 2 and then the first field. Only the first field exists, and its listener
                // passes 1.
                answerStr = "";
                switch (option) {
                    case 1:
                        answerStr += et_msg.getText().toString();
                        break;
                    case 4:
                        answerStr += et_msg_4.getText().toString().concat(",");
                    case 3:
                        answerStr += et_msg_3.getText().toString().concat(",");
                    case 2:
                        answerStr += et_msg_2.getText().toString().concat(",");
                        answerStr += et_msg.getText().toString();
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_E: //简答题直接取输入框内容
                // Read on every text change, so answerStr follows the box as the user types.
                answerStr = et_msg_more.getText().toString();
                break;
            default:
                break;
        }
        //判断答案是否输入 主要用于发送答案是否完成的消息
        EventBus.getDefault().post(new AnswerProfileEvent(String.valueOf(isAnswerNotNull())));
        //发送修改答案成功的消息
        EventBus.getDefault().post(new SubmitCheckEvent("success"));

    }

    /**
     * 将所有的checkbox选项置为未选中状态
     */
    private void setAllOptionNotChecked() {
        // Cases 4 down to 1 clear the first optionNum boxes from cbA onward; zero or any other
        // count clears nothing.
        switch (optionNum) {
            case 4:
                cbA.setChecked(false);
                cbB.setChecked(false);
                cbC.setChecked(false);
                cbD.setChecked(false);
                break;
            case 3:
                cbA.setChecked(false);
                cbB.setChecked(false);
                cbC.setChecked(false);
                break;
            case 2:
                cbA.setChecked(false);
                cbB.setChecked(false);
                break;
            case 1:
                cbA.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 用于返回答案
     */
    public HashMap<String, Object> getAnswer() {
        // A new map on each call: "rightKey" holds answerStr (an empty string if nothing was
        // chosen or typed) and "subjectId" the id read in initData.
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("rightKey", answerStr);
        maps.put("subjectId", subjectId);
        return maps;
    }

    /**
     * 根据选项内容返回对应的答案字母
     */
    public String fetchAnswer(CheckBox checkBox) {

        // The tag set when the row was built is the option text; comparing it with options A to D
        // in that order maps it back to the subject letter. If two options share identical text
        // the earlier letter wins, and text matching none returns null.
        String optionString = (String) checkBox.getTag();
        String optionReturn = null;
        if (optionString.equals(dataBean.getOperationA())) {
            optionReturn = "A";
        } else {
            if (optionString.equals(dataBean.getOperationB())) {
                optionReturn = "B";
            } else {
                if (optionString.equals(dataBean.getOperationC())) {
                    optionReturn = "C";
                } else {
                    if (optionString.equals(dataBean.getOperationD())) {
                        optionReturn = "D";
                    }
                }
            }
        }
        return optionReturn;
    }

    /**
     * 判断答案是否为空
     */
    public boolean isAnswerNotNull() {
        // processOption calls this after every change to build the AnswerProfileEvent value.
        return Utils.notNullOrEmpty(answerStr);
    }

}
