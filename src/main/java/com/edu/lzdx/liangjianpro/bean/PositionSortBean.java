/*
 * Wraps a DataBean whose list holds ListBean entries of an id, a category name and a check flag.
 * Unlike most of these beans, ListBean has setters, so its entries can be edited after they are
 * filled.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class PositionSortBean {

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

            private int id;
            private String cateName;
            /**
             * check starts false. getList returns the list without copying it, so setCheck changes
             * the same entry object that every holder of that list sees.
             */
            private boolean check;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
