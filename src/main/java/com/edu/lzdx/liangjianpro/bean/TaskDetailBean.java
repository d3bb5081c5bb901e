/*
 * Response envelope for one plan's detail: code and msg at the top, and a flat DataBean with
 * timing, scoring, progress and paper fields. Every field is private and read only through its
 * getter, so values exist only when something fills them reflectively. Otherwise ints and longs
 * read 0, booleans false and strings null.
 */
package com.edu.lzdx.liangjianpro.bean;

public class TaskDetailBean {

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

        private String title;
        private String detail;
        /**
         * startTime and endTime are long rather than int, so values past the int range are kept
         * intact.
         */
        private long startTime;
        private long endTime;
        /**
         * score and gotScore are text, unlike the int counters below, so any arithmetic on them
         * needs parsing and a null check first.
         */
        private String score;
        private String gotScore;
        private int percent;
        private int status;
        private int feedbackType;
        private int testType;
        private boolean exam;
        private int passTest;
        private int allTest;
        private int testLimit;
        private int hasPaperNum;
        /**
         * paperId is the only long id here; the counters around it stay int.
         */
        private long paperId;
        private int paperTestTime;
        private boolean paperPass;
        private boolean paperTestRecord;

        public String getTitle() {
            return title;
        }

        public String getDetail() {
            return detail;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getScore() {
            return score;
        }

        public String getGotScore() {
            return gotScore;
        }

        public int getPercent() {
            return percent;
        }

        public int getStatus() {
            return status;
        }

        public int getFeedbackType() {
            return feedbackType;
        }

        public int getTestType() {
            return testType;
        }

        public boolean isExam() {
            return exam;
        }

        public int getPassTest() {
            return passTest;
        }

        public int getAllTest() {
            return allTest;
        }

        public int getTestLimit() {
            return testLimit;
        }

        public int getHasPaperNum() {
            return hasPaperNum;
        }

        public long getPaperId() {
            return paperId;
        }

        public int getPaperTestTime() {
            return paperTestTime;
        }

        public boolean isPaperPass() {
            return paperPass;
        }

        public boolean isPaperTestRecord() {
            return paperTestRecord;
        }
    }
}
