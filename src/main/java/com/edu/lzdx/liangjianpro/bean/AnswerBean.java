/*
 * Holds a response code and a data object with a boolean result, an integer score and a feedback
 * type. All three read false or 0 when unset.
 */
package com.edu.lzdx.liangjianpro.bean;

public class AnswerBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean result;
        private int score;
        private int feedbackType;

        public boolean isResult() {
            return result;
        }

        public int getScore() {
            return score;
        }

        public int getFeedbackType() {
            return feedbackType;
        }
    }
}
