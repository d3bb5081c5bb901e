/*
 * Carries a code and a DataBean whose list holds ListBean entries. Each entry describes one live
 * item: ids, name, cover image, start time, status and booking figures. There are getters only and
 * no setters, so the values cannot be changed through this class's methods.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class LatestLiveBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy. It returns null if the list was never set,
         * so callers check before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int productId;
            private int audioType;
            private String name;
            private String faceImg;
            /**
             * Declared as long, unlike the int fields beside it, so it can hold values beyond the
             * int range.
             */
            private long startTime;
            private int status;
            private int bookNumber;
            private boolean bookStatus;

            public int getId() {
                return id;
            }

            public int getProductId() {
                return productId;
            }

            public int getAudioType() {
                return audioType;
            }

            public String getName() {
                return name;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public long getStartTime() {
                return startTime;
            }

            public int getStatus() {
                return status;
            }

            public int getBookNumber() {
                return bookNumber;
            }

            public boolean isBookStatus() {
                return bookStatus;
            }
        }
    }
}
