/*
 * Wraps a code, a message and a DataBean whose list holds entries of a product id, an int type, a
 * title and an int percent. Everything is read-only and defaults to 0 or null.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class RecordListBean {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private int productId;
            private int type;
            private String title;
            /**
             * percent is an int, so it has no fractional part; a progress of 33.3 cannot be
             * represented. Nothing here clamps it to the range 0 to 100.
             */
            private int percent;

            public int getProductId() {
                return productId;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public int getPercent() {
                return percent;
            }
        }
    }
}
