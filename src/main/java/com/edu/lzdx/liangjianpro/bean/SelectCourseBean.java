/*
 * Wraps a code and a list of DataBean course entries, each with a product id, a name, a long
 * period and a select flag. DataBean is the only Serializable class here, and select is its only
 * writable field.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;
import java.util.List;

public class SelectCourseBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private int productId;
        private String productName;
        private long productPeriod;
        /**
         * select starts false, and setSelect changes it in place on the entry that getData shares
         * with every caller.
         */
        private boolean select;

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public long getProductPeriod() {
            return productPeriod;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
