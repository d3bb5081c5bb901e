/*
 * Holds a list of task entries directly as data, with no code field. Each entry has an id, type,
 * title, remaining-time text, start and end times, a percent and a scan status.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class MyTaskBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String title;
        /**
         * remainTime is text while startTime and endTime are long. The remaining time is stored
         * separately here, not computed from the two times.
         */
        private String remainTime;
        private long startTime;
        private long endTime;
        private int percent;
        private int trainScanCodeStatus;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public int getPercent() {
            return percent;
        }

        public int getTrainScanCodeStatus() {
            return trainScanCodeStatus;
        }
    }
}
