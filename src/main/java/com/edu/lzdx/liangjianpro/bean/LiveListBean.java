/*
 * Carries a code and a DataBean whose list holds live entries: id, name, cover image, start time,
 * status, teacher name and company, product type and product id. Unlike LiveListABean, which has
 * the same entry fields, it has no total count. Unset strings and lists here read as null, not
 * empty.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class LiveListBean {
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
            private int id;
            private String name;
            private String faceImg;
            private long startTime;
            private int status;
            private String teacherName;
            private String teacherCompany;
            private int productType;
            /**
             * productId is a String here, while most other beans in this package hold it as int.
             * Comparing it with those values needs a conversion first.
             */
            private String productId;

            public int getId() {
                return id;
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

            public String getTeacherName() {
                return teacherName;
            }

            public String getTeacherCompany() {
                return teacherCompany;
            }

            public int getProductType() {
                return productType;
            }

            public String getProductId() {
                return productId;
            }
        }
    }
}
