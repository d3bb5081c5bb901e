/*
 * Wraps banner items two levels deep: code and data at the top, data holding a list, and each item
 * carrying title, subtitle, detail text and redirect URL. Nothing here initializes data or list,
 * so callers must check both for null before reaching an item.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class BannerBean {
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

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String title;
            private String subTitle;
            private String advDetail;
            private String redirectUrl;

            public String getTitle() {
                return title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public String getAdvDetail() {
                return advDetail;
            }

            public String getRedirectUrl() {
                return redirectUrl;
            }
        }
    }
}
