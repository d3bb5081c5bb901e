/*
 * Holds a page of course entries: a settable total and a list that starts empty, so getList is
 * non-null on a fresh instance. Each entry carries many read-only fields: ids, counts, dates kept
 * as strings and a payment amount. Entries mix int, long and String ids, so the source data must
 * match each declared type.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.ArrayList;
import java.util.List;

public class ClassListABean {
    private int total;
    /**
     * The list is empty on construction, and with no setter only reflection can replace it.
     */
    private List<ListBean> list = new ArrayList<>();

    public int getTotal() {
        return total;
    }

    /**
     * total is set independently of list, so nothing here keeps it equal to getList().size().
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private int productId;
        private int type;
        private String productType;
        /**
         * typeId and channelId are Strings while id and productId are ints, so comparing across
         * them needs an explicit conversion.
         */
        private String typeId;
        private String channelId;
        /**
         * gatherId is a long, so values above 2147483647 fit here but would not fit in the int
         * ids.
         */
        private long gatherId;
        private String title;
        private String subTitle;
        private String faceImg;
        private String authorName;
        private String authorCompany;
        private List<String> categoryNameList;
        private int studyNum;
        private String gatherName;
        /**
         * Doubles hold decimal amounts inexactly: 0.1 + 0.2 gives 0.30000000000000004, so sums or
         * equality checks on payments can drift.
         */
        private double finalPayment;
        /**
         * createTime, endDateStr and buyCreateDateStr are kept as strings, unlike the long
         * createTime in CollectionBean, and nothing here parses them.
         */
        private String createTime;
        private int attendNum;
        private int totalNum;
        private boolean offlineFlg;
        private int liveCount;
        private String lastLiveName;
        private String endDateStr;
        private int viewNum;
        private String buyCreateDateStr;
        private int allCount;
        private int studyCount;

        public int getId() {
            return id;
        }

        public int getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getProductType() {
            return productType;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getChannelId() {
            return channelId;
        }

        public long getGatherId() {
            return gatherId;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorCompany() {
            return authorCompany;
        }

        public List<String> getCategoryNameList() {
            return categoryNameList;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public String getGatherName() {
            return gatherName;
        }

        public double getFinalPayment() {
            return finalPayment;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAttendNum() {
            return attendNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public boolean isOfflineFlg() {
            return offlineFlg;
        }

        public int getLiveCount() {
            return liveCount;
        }

        public String getLastLiveName() {
            return lastLiveName;
        }

        public String getEndDateStr() {
            return endDateStr;
        }

        public int getViewNum() {
            return viewNum;
        }

        public String getBuyCreateDateStr() {
            return buyCreateDateStr;
        }

        public int getAllCount() {
            return allCount;
        }

        public int getStudyCount() {
            return studyCount;
        }
    }
}
