/*
 * Holds category groups, each with an id, type name and list of categories; each category carries
 * an id, name and check flag. Groups and categories are Serializable and fully settable, so they
 * can be passed between screens and edited. The outer holder is not Serializable.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;
import java.io.Serializable;

public class CategorySearchBean {
    private List<CateBean> cate;

    public List<CateBean> getCate() {
        return cate;
    }

    public static class CateBean implements Serializable {
        private int id;
        private String typeName;
        /**
         * Serializing a CateBean also serializes this list, which succeeds only if the list object
         * itself is Serializable, as ArrayList is.
         */
        private List<CateListBean> cateList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public List<CateListBean> getCateList() {
            return cateList;
        }

        public void setCateList(List<CateListBean> cateList) {
            this.cateList = cateList;
        }

        public static class CateListBean implements Serializable {
            private int id;
            private String cateName;
            /**
             * This flag starts false and is carried through serialization like the other fields.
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
