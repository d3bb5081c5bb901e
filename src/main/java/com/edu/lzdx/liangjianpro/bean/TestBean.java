/*
 * Test paper response: a code and message around a data block holding a time value and the list of
 * subjects, each with a score and up to four option texts. Only the subject entries implement
 * Serializable; DataBean and TestBean do not. So only subject entries, or lists of them, can go
 * through Java serialization.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class TestBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int time;
        private List<SubjectListBean> subjectList;

        public int getTime() {
            return time;
        }

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape, and any field
         * change breaks reading instances serialized before it.
         */
        public static class SubjectListBean implements Serializable {

            private int subjectId;
            private int subjectType;
            private String name;
            private int score;
            private String operationA;
            private String operationB;
            private String operationC;
            private String operationD;

            public int getSubjectId() {
                return subjectId;
            }

            public int getSubjectType() {
                return subjectType;
            }

            public String getName() {
                return name;
            }

            public int getScore() {
                return score;
            }

            public String getOperationA() {
                return operationA;
            }

            public String getOperationB() {
                return operationB;
            }

            public String getOperationC() {
                return operationC;
            }

            public String getOperationD() {
                return operationD;
            }
        }
    }
}
