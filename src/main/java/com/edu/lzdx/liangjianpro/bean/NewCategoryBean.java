/*
 * Holds a category tree in a different shape from NewCategory. Top entries have a name, a zhuanti
 * String and children. Middle entries add an id, type and course count, and leaves carry id, type
 * and name. There are no setters anywhere, so the tree cannot be changed through these classes.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class NewCategoryBean {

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

        /**
         * Top entries have no id field, unlike NewCategory's ListBean, so they can only be told
         * apart by cateName or position.
         */
        public static class ListBean {

            private String cateName;
            /**
             * zhuanti is a single String at both upper levels here, where NewCategory holds a list
             * of ZhuanTiBean objects. The two classes are therefore not interchangeable.
             */
            private String zhuanti;
            private List<ChildrenBeanX> children;

            public String getCateName() {
                return cateName;
            }

            public String getZhuanti() {
                return zhuanti;
            }

            public List<ChildrenBeanX> getChildren() {
                return children;
            }

            public static class ChildrenBeanX {

                private int id;
                private int cateType;
                private String cateName;
                private int courseCount;
                private String zhuanti;
                private List<ChildrenBean> children;

                public int getId() {
                    return id;
                }

                public int getCateType() {
                    return cateType;
                }

                public String getCateName() {
                    return cateName;
                }

                public int getCourseCount() {
                    return courseCount;
                }

                public String getZhuanti() {
                    return zhuanti;
                }

                public List<ChildrenBean> getChildren() {
                    return children;
                }

                public static class ChildrenBean {

                    private int id;
                    private int cateType;
                    private String cateName;

                    public int getId() {
                        return id;
                    }

                    public int getCateType() {
                        return cateType;
                    }

                    public String getCateName() {
                        return cateName;
                    }
                }
            }
        }
    }
}
