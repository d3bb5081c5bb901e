/*
 * Models an exam summary response: a code plus a DataBean with beforeExamNum, passExamNum and
 * scoreSum totals and a list of PlanBean plans. Each plan carries an id, title, planStatus,
 * createTime and studyPercent, all read-only.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class ExamBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int beforeExamNum;
        private int passExamNum;
        private int scoreSum;
        /**
         * No default list, so getPlan returns null when plans are absent.
         */
        private List<PlanBean> plan;

        public int getBeforeExamNum() {
            return beforeExamNum;
        }

        public int getPassExamNum() {
            return passExamNum;
        }

        public int getScoreSum() {
            return scoreSum;
        }

        public List<PlanBean> getPlan() {
            return plan;
        }

        public static class PlanBean {
            private int id;
            private String title;
            private int planStatus;
            private long createTime;
            /**
             * studyPercent is an int, so fractional progress cannot be stored, and nothing here
             * clamps its range.
             */
            private int studyPercent;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getPlanStatus() {
                return planStatus;
            }

            public long getCreateTime() {
                return createTime;
            }

            public int getStudyPercent() {
                return studyPercent;
            }
        }
    }
}
