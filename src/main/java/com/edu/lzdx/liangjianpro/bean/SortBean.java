/*
 * Wraps a code and a DataBean holding two independent lists. cate is a two-level tree in which
 * each CateBean has an id, two names, an icon and a child list of CateListBean entries. type is a
 * flat list of TypeBean name and int type pairs. Nothing here links a TypeBean to a CateBean.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class SortBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CateBean> cate;
        private List<TypeBean> type;

        public List<CateBean> getCate() {
            return cate;
        }

        public List<TypeBean> getType() {
            return type;
        }

        /**
         * A CateBean can change its name through setCateName, but it cannot change its id, icon,
         * typeName or the reference to its child list.
         */
        public static class CateBean {

            private int id;
            private String cateName;
            private String typeName;
            private String icon;
            private List<CateListBean> cateList;

            public int getId() {
                return id;
            }

            public String getCateName() {
                return cateName;
            }

            public void setCateName(String cateName) {
                this.cateName = cateName;
            }

            public String getTypeName() {
                return typeName;
            }

            public String getIcon() {
                return icon;
            }

            public List<CateListBean> getCateList() {
                return cateList;
            }

            /**
             * CateListBean entries are fully editable through their setters. getCateList returns
             * the parent's list itself, so edits to an entry show up in the tree.
             */
            public static class CateListBean {

                private int id;
                private String cateName;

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
            }
        }

        public static class TypeBean {

            private String name;
            /**
             * type is a raw int with a setter, and nothing here checks it against any set of
             * allowed values.
             */
            private int type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
