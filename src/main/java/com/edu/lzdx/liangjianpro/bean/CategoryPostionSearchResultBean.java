/*
 * Holds search results under data.list, each giving product id, type, title, subtitle, face image,
 * author, course label and the booleans buyFlag and vipProductFlag. The item shape matches
 * CategorySearchResultBean.ListBean field for field. It sits one level deeper and is a separate
 * class, so the two cannot be exchanged without copying.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class CategoryPostionSearchResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int productId;
            private int type;
            private String title;
            private String subTitle;
            private String faceImg;
            private String authorName;
            private String courseLabel;
            /**
             * Both flags read false when unset, which looks the same as an explicit false.
             */
            private boolean buyFlag;
            private boolean vipProductFlag;

            public int getProductId() {
                return productId;
            }

            public int getType() {
                return type;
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

            public String getCourseLabel() {
                return courseLabel;
            }

            public boolean isBuyFlag() {
                return buyFlag;
            }

            public boolean isVipProductFlag() {
                return vipProductFlag;
            }
        }
    }
}
