/*
 * Shows one exam question whose text, type and options come from a Serializable bean passed in
 * arguments under "data", with its options shuffled into display rows. setArguments stores the
 * bean, then onActivityCreated runs initData, which fills the question text and adds up to four
 * option rows. Each row keeps its option text as its CheckBox tag, so a click goes through
 * processOption and fetchAnswer and is recorded in answerStr as the option's own letter, not the
 * shown label. Every click also posts a SubmitCheckEvent. The host then reads the result through
 * getAnswer and isAnswerNotNull.
 */
package com.edu.lzdx.liangjianpro.ui.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.edu.lzdx.liangjianpro.R;
import com.edu.lzdx.liangjianpro.bean.TestBean;
import com.edu.lzdx.liangjianpro.event.SubmitCheckEvent;
import com.edu.lzdx.liangjianpro.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TestFragment extends Fragment {

    @BindView(R.id.tv_question)
    TextView tvQuestion;

    @BindView(R.id.ll_option)
    LinearLayout llOption;//题目选项布局

    @BindView(R.id.ll_question)
    LinearLayout llQuestion;//整个单题目的布局父布局


    /**
     * Row layouts by display position: llA is whichever option was shown first with the label
     * "A.", whatever its letter in the bean.
     */
    LinearLayout llA;
    LinearLayout llB;
    LinearLayout llC;
    LinearLayout llD;
    /**
     * Read in setArguments and used by every later step; nothing here checks it for null.
     */
    TestBean.DataBean.SubjectListBean dataBean;

    /**
     * Holds the chosen options' letters from the bean, for example "B" or "A,C" for multiple
     * choice; empty until the first click.
     */
    String answerStr = "";
    int subjectId;
    /**
     * Counts the rows actually added, so empty options are not counted; setAllOptionNotChecked
     * relies on it.
     */
    int optionNum;//题目选项个数
    /**
     * Each CheckBox's tag is set to its option's text; fetchAnswer maps that text back to a
     * letter.
     */
    CheckBox cbA;
    CheckBox cbB;
    CheckBox cbC;
    CheckBox cbD;
    TextView tvA;
    TextView tvB;
    TextView tvC;
    TextView tvD;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false for attachToRoot means the fragment manager, not the inflater, adds the
        // view to the container.
        View view = inflater.inflate(R.layout.fragment_test,container,false);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * The Bundle is passed to super so it is kept across recreation, and dataBean is read from it.
     * This must run with a Bundle holding "data" before onActivityCreated, or initData fails on a
     * null dataBean.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        dataBean = (TestBean.DataBean.SubjectListBean) args.getSerializable("data");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the ButterKnife-bound views already exist when initData
        // writes into them.
        initView();
        initData();
    }

    private void initData() {
        subjectId = dataBean.getSubjectId();
        setQuestionType();

    }

    /**
     * 根据题目类型显示题干（单选、多选、判断），并随机排列添加选项
     *
     * @return 选项布局
     */
    private LinearLayout setQuestionType() {
        // Reset so the count matches only the rows this call adds.
        optionNum = 0;
        String score = "";
        // A score of zero or less adds no suffix to the question text.
        if (dataBean.getScore() > 0) {
            score = dataBean.getScore() + "分";
        }

        // Any type other than 1, 2 or 3 leaves the question text unset, but the options are still
        // built.
        switch (dataBean.getSubjectType()) {
            case 1:
                //单选 1
                tvQuestion.setText(dataBean.getName() + " （单选）" + score);
                break;
            case 2:
                //多选 2
                tvQuestion.setText(dataBean.getName() + " （多选）" + score);
                break;
            case 3:
                //判断 3
                tvQuestion.setText(dataBean.getName() + " （判断）" + score);
                break;
        }


        LayoutInflater inflater = LayoutInflater.from(getActivity());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        //先将选项随机，然后添加到布局
        List<Integer> list = new ArrayList<>();
        list.add(1);
        list.add(2);
        list.add(3);
        list.add(4);
        // The shuffled numbers 1..4 choose which option fills each display position, in list
        // order.
        Collections.shuffle(list);

        //记录选项
        boolean aAdded = false;
        boolean bAdded = false;
        boolean cAdded = false;
        boolean dAdded = false;


        //随机选项：若该选项为空或已添加，则依次退回到前面的选项
        for (int i = 0; i < list.size(); i++) {
            String optionStr = "";
            switch (list.get(i)) {
                case 1:
                    // Number 1 has no earlier letter, so it yields an empty string if A is empty
                    // or already used.
                    if (Utils.notNullOrEmpty(dataBean.getOperationA()) && !aAdded) {
                        optionStr = dataBean.getOperationA();
                        aAdded = true;
                    }
                    break;
                case 2:
                    if (Utils.notNullOrEmpty(dataBean.getOperationB()) && !bAdded) {
                        optionStr = dataBean.getOperationB();
                        bAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationA()) && !aAdded) {
                        optionStr = dataBean.getOperationA();
                        aAdded = true;
                    }
                    break;
                case 3:
                    if (Utils.notNullOrEmpty(dataBean.getOperationC()) && !cAdded) {
                        optionStr = dataBean.getOperationC();
                        cAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationB()) && !bAdded) {
                        optionStr = dataBean.getOperationB();
                        bAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationA()) && !aAdded) {
                        optionStr = dataBean.getOperationA();
                        aAdded = true;
                    }
                    break;
                case 4:
                    if (Utils.notNullOrEmpty(dataBean.getOperationD()) && !dAdded) {
                        optionStr = dataBean.getOperationD();
                        dAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationC()) && !cAdded) {
                        optionStr = dataBean.getOperationC();
                        cAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationB()) && !bAdded) {
                        optionStr = dataBean.getOperationB();
                        bAdded = true;
                    } else if (Utils.notNullOrEmpty(dataBean.getOperationA()) && !aAdded) {
                        optionStr = dataBean.getOperationA();
                        aAdded = true;
                    }
                    break;
            }
            // The loop index, not the chosen option, decides the shown label and which of the
            // cbA..cbD fields the row is stored in. A position whose string is empty adds no row.
            switch (i){
                case 0:
                    if (optionStr != null && !("".equals(optionStr))){
                        // The row is inflated without a parent, so the MATCH_PARENT/WRAP_CONTENT
                        // params are applied by addView below.
                        View subView = inflater.inflate(R.layout.item_option,null);
                        llA = subView.findViewById(R.id.ll_option);
                        cbA = subView.findViewById(R.id.cb_option);
                        tvA = subView.findViewById(R.id.tv_option);
                        tvA.setText("A. " + optionStr);
                        // The tag carries the option text, not the shown label, so the answer
                        // stays tied to the original letter after shuffling.
                        cbA.setTag(optionStr);

                        llA.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes the display position (1 = A row), which processOption
                                // uses to pick cbA..cbD.
                                processOption(1);
                            }
                        });
                        optionNum++;
                        llOption.addView(subView,lp);

                    }
                    break;
                case 1:
                    if (optionStr != null && !("".equals(optionStr))){
                        View subView = inflater.inflate(R.layout.item_option,null);
                        llB = subView.findViewById(R.id.ll_option);
                        cbB = subView.findViewById(R.id.cb_option);
                        tvB = subView.findViewById(R.id.tv_option);
                        tvB.setText("B. " + optionStr);
                        cbB.setTag(optionStr);

                        llB.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                processOption(2);
                            }
                        });
                        optionNum++;
                        llOption.addView(subView,lp);

                    }
                    break;
                case 2:
                    if (optionStr != null && !("".equals(optionStr))){
                        View subView = inflater.inflate(R.layout.item_option,null);
                        llC = subView.findViewById(R.id.ll_option);
                        cbC = subView.findViewById(R.id.cb_option);
                        tvC = subView.findViewById(R.id.tv_option);
                        tvC.setText("C. " + optionStr);
                        cbC.setTag(optionStr);

                        llC.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                processOption(3);
                            }
                        });
                        optionNum++;
                        llOption.addView(subView,lp);

                    }
                    break;
                case 3:
                    if (optionStr != null && !("".equals(optionStr))){
                        View subView = inflater.inflate(R.layout.item_option,null);
                        llD = subView.findViewById(R.id.ll_option);
                        cbD = subView.findViewById(R.id.cb_option);
                        tvD = subView.findViewById(R.id.tv_option);
                        tvD.setText("D. " + optionStr);
                        cbD.setTag(optionStr);

                        llD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                processOption(4);
                            }
                        });
                        optionNum++;
                        llOption.addView(subView,lp);

                    }
                    break;
            }

        }
        // The caller ignores this value; the useful effect is the rows added to llOption.
        return llOption;
    }

    private void processOption(int option) {
        // Updates the checkboxes and rebuilds answerStr from them according to the question type.
        switch (dataBean.getSubjectType()) {
            case 1:
                //单选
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
                }
                break;
            case 2:
                //多选
                switch (option) {
                    case 1:
                        // Multiple choice toggles the clicked row and leaves the others as they
                        // are.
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
                }

                answerStr = "";

                // Null checks skip positions whose row was never created.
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
                if (Utils.notNullOrEmpty(answerStr)){
                    // Drops the trailing comma, for example "C,A," becomes "C,A".
                    answerStr = answerStr.substring(0, answerStr.length() - 1);
                }

                //答案按字母排序
                if (!("".equals(answerStr)) && answerStr != null) {
                    // Sorting makes the order independent of the shuffle: "C,A" becomes "A,C".
                    String[] strs = answerStr.split(",");
                    if (strs.length > 0) {
                        Arrays.sort(strs, String.CASE_INSENSITIVE_ORDER);
                        answerStr = "";
                        for (int i = 0; i < strs.length; i++) {
                            answerStr += strs[i] + ",";
                        }
                        answerStr = answerStr.substring(0, answerStr.length() - 1);
                    }
                }
                break;
            case 3:
                //判断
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
                }

                break;
        }
        // Posted after every click, including a click that unchecks the last choice and leaves
        // answerStr empty.
        EventBus.getDefault().post(new SubmitCheckEvent("success"));
    }

    /**
     * Unchecks the first optionNum checkbox fields in display order, from cbA onward.
     */
    private void setAllOptionNotChecked() {
        switch (optionNum) {
            case 1:
                //只有一个选项
                cbA.setChecked(false);
                break;
            case 2:
                //两个选项
                cbA.setChecked(false);
                cbB.setChecked(false);
                break;
            case 3:
                //三个选项
                cbA.setChecked(false);
                cbB.setChecked(false);
                cbC.setChecked(false);
                break;
            case 4:
                //四个选项
                cbA.setChecked(false);
                cbB.setChecked(false);
                cbC.setChecked(false);
                cbD.setChecked(false);
                break;
        }
    }

    /**
     * "rightKey" holds the letter answer built in processOption, and "subjectId" holds the bean's
     * id read in initData.
     */
    public HashMap<String, Object> getAnswer() {
        HashMap<String, Object> answerMap = new HashMap<>();
        answerMap.put("rightKey", answerStr);
        answerMap.put("subjectId", subjectId);
        return answerMap;
    }

    /**
     * False until a click has produced a non-empty answer, and false again if every
     * multiple-choice box is unchecked.
     */
    public boolean isAnswerNotNull() {
        return Utils.notNullOrEmpty(answerStr);
    }

    private void initView() {
    }

    /**
     * Compares the tag text with the options in order A to D, so if two options share the same
     * text, the earlier letter is returned.
     */
    public String fetchAnswer(CheckBox cb) {
        String content = (String) cb.getTag();
        if (content.equals(dataBean.getOperationA())) {
            return "A";
        } else if (content.equals(dataBean.getOperationB())) {
            return "B";
        } else if (content.equals(dataBean.getOperationC())) {
            return "C";
        } else if (content.equals(dataBean.getOperationD())) {
            return "D";
        }
        // Reached only when the tag matches none of the four option texts.
        return null;
    }
}
