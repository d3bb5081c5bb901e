/*
 * Carries a code and a DataBean whose bannerList holds banner entries, each with detail text, a
 * redirect address, a title and a subtitle.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class MarketBannerBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<BannerListBean> bannerList;

        /**
         * Returns the stored list itself, or null if none was set. For callers, an empty list and
         * a missing one are different cases.
         */
        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public static class BannerListBean {

            private String advDetail;
            private String redirectUrl;
            private String title;
            private String subTitle;

            public String getAdvDetail() {
                return advDetail;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }
        }
    }
}
