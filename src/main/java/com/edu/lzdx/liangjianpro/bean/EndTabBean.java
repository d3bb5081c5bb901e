/*
 * Holds a bare list of categories, each ListBean an int categoryId with a category name, without a
 * code and data envelope; getList returns null until the list is filled.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class EndTabBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int categoryId;
        private String category;

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategory() {
            return category;
        }
    }
}
